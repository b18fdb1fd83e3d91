/*
 * Shows a web page whose title, URL, button label and jump target all come from the starting
 * intent, and turns the bottom button into a jump elsewhere in the app. The button checks
 * model_name: "ticket" posts a ticket event and closes, and "recharge" opens StoredActivity, or
 * LoginActivity when no phone is stored. Any other value opens TravelDetailsActivity for model_id,
 * or clears the shared travel values and posts a travel event when model_id is empty. The WebView
 * runs JavaScript and is destroyed together with the activity.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Events.JumpTicketFragmentEvent;
import com.dalviro.tianxing.Events.JumpTravelFragmentEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.SPUtils;
import com.zhy.android.percent.support.PercentRelativeLayout;

import org.greenrobot.eventbus.EventBus;

public class InOH5Activity extends BaseNoTitleActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tittle)
    TextView tittle;
    @Bind(R.id.tittle_prl)
    PercentRelativeLayout tittlePrl;
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id.btn)
    TextView btn;
    private String tittleStr;
    private String url;
    private Intent intent;
    /**
     * Starts as "" but initData overwrites it with getStringExtra, which returns null when the
     * intent has no such extra.
     */
    private String model_id = "";
    private String view_inoname;
    private String model_name;

    @Override
    protected int setLayout() {
        return R.layout.activity_in_oh5;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        tittleStr = intent.getStringExtra("tittle");
        url = intent.getStringExtra("url");
        model_id = intent.getStringExtra("model_id");
        view_inoname = intent.getStringExtra("view_inoname");
        model_name = intent.getStringExtra("model_name");
        tittle.setText(tittleStr);
        WebSettings webSettings = webview.getSettings();
        // JavaScript is enabled and scripts may open windows without a user gesture, so the loaded
        // page can run its own scripts and pop-ups.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webview.loadUrl(url);
        btn.setText(view_inoname);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.e("ceshi", model_name);
                LogUtil.e("ceshi", model_id);
                // "ticket" is checked first, then "recharge"; every other value, including an
                // unexpected one, takes the travel branch.
                if (model_name.equals("ticket")) {
                    EventBus.getDefault().post(new JumpTicketFragmentEvent());
                    // Clears the application-wide IsZC flag before the page closes, after the
                    // ticket event has been posted.
                    MyApplication.setIsZC(false);
                    finish();
                } else if(model_name.equals("recharge")){
                    // An empty stored phone opens LoginActivity instead; this branch never calls
                    // finish, so the web page stays beneath whichever screen opens.
                    if ("".equals(SPUtils.get(InOH5Activity.this, "user_phone", "").toString())) {
                        Intent intent = new Intent(InOH5Activity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent= new Intent(InOH5Activity.this,StoredActivity.class);
                        startActivity(intent);
                    }
                }else {
                    // A non-empty model_id, e.g. "12", is passed on as pro_id; an empty one clears
                    // the three shared travel values before the event is posted and the page
                    // closes.
                    if (!"".equals(model_id)) {
                        Intent intent = new Intent(InOH5Activity.this, TravelDetailsActivity.class);
                        intent.putExtra("pro_id",model_id);
                        startActivity(intent);
                    } else {
                        MyApplication.setTravel_Name("");
                        MyApplication.setTravel_id("");
                        MyApplication.setTravel_type("");
                        EventBus.getDefault().post(new JumpTravelFragmentEvent());
                        finish();
                    }

                }


            }
        });
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to an external browser.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书错误时取消加载
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs; the null check covers the case
        // where binding never filled the field.
        if (webview != null) {
            webview.destroy();
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        // Only img_back is listed in @OnClick, so it is the only case that can occur here, and it
        // closes the page.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
