/*
 * Lists the user's history in two tabs, payments and top-ups, fetched for the phone number saved
 * in SPUtils. isPay picks the endpoint GetHistory posts to, and in JsonResult it also picks the
 * bean type Gson parses and the mode StoredHisAdapter is built in. Each tab listener in initCtrl
 * resets both tab styles through ReSetColor, highlights its own tab, sets isPay and fetches again.
 * The first fetch from initData loads the payment list, since isPay starts true.
 */
package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.StoredHisAdapter;
import com.dalviro.tianxing.Bean.PayHistoryBean;
import com.dalviro.tianxing.Bean.RechargeHistoryBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredHistoryActivity extends BaseNoTitleActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tittle_select)
    PercentLinearLayout tittleSelect;

    /**
     * true selects the payment history and false the top-up history; GetHistory and JsonResult
     * both read it.
     */
    private boolean isPay = true;
    private RechargeHistoryBean rechargeHistoryBean;
    private PayHistoryBean payHistoryBean;
    private StoredHisAdapter adapter;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_stored_history;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initData() {
        GetHistory();
    }

    private void GetHistory() {

        String url = "";
        if (isPay) {
            url = Constant.PAY_HISTORY;
        } else {
            url = Constant.RECHARGE_HISTORY;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(this, "user_phone", "").toString());
        VolleyRequest.RequestPost(this, url, "history", map, new VolleyInterface(StoredHistoryActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonResult(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    private void JsonResult(String result) throws JSONException {

        JSONObject object = new JSONObject(result);

        if ("100".equals(object.getString("status"))) {
            Gson gson = new Gson();
            // isPay is read when the response arrives, so the bean type follows the tab selected
            // at that moment rather than the tab that sent the request.
            if (isPay) {
                // Gson maps the whole response, status and message included, onto PayHistoryBean,
                // not just a data object.
                payHistoryBean = gson.fromJson(result, PayHistoryBean.class);
                // Every successful response builds a fresh adapter and layout manager, replacing
                // the previous list entirely rather than updating it.
                adapter = new StoredHisAdapter(this, isPay);
                adapter.setPayHistoryBean(payHistoryBean);
                recyclerView.setAdapter(adapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            } else {
                rechargeHistoryBean = gson.fromJson(result, RechargeHistoryBean.class);
                adapter = new StoredHisAdapter(this, isPay);
                adapter.setRechargeHistoryBean(rechargeHistoryBean);
                recyclerView.setAdapter(adapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(linearLayoutManager);
            }

        } else {
            // A status other than "100" shows the server's message, and the previous list stays.
            Toast.makeText(this, object.getString("message"), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void initCtrl() {

        // tittleSelect needs at least two children, each a PercentLinearLayout whose child 0 is
        // the tab's TextView and child 1 its underline view; the casts here and in ReSetColor fail
        // otherwise.
        tittleSelect.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReSetColor();

                ((TextView) ((PercentLinearLayout) tittleSelect.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
                ((PercentLinearLayout) tittleSelect.getChildAt(0)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.theme_blue));

                // Set before GetHistory so that the request goes to PAY_HISTORY.
                isPay = true;
                GetHistory();

            }
        });

        tittleSelect.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ReSetColor();

                ((TextView) ((PercentLinearLayout) tittleSelect.getChildAt(1)).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
                ((PercentLinearLayout) tittleSelect.getChildAt(1)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.theme_blue));

                // Switches to RECHARGE_HISTORY; tapping the tab that is already active still
                // fetches again.
                isPay = false;
                GetHistory();
            }
        });
    }

    /**
     * Grays both tab labels and gives both underlines the line color, so the caller only has to
     * highlight one tab afterwards.
     */
    private void ReSetColor() {
        ((TextView) ((PercentLinearLayout) tittleSelect.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textGray));
        ((TextView) ((PercentLinearLayout) tittleSelect.getChildAt(1)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textGray));
        ((PercentLinearLayout) tittleSelect.getChildAt(0)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.line));
        ((PercentLinearLayout) tittleSelect.getChildAt(1)).getChildAt(1).setBackgroundColor(getResources().getColor(R.color.line));
    }

    @Override
    public void onClick(View view) {

    }


    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        // img_back is the only id bound to this handler, so its single case closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
