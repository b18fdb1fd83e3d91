package com.dalviro.tianxing.UI.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.JumpGateFragmentEvent;
import com.dalviro.tianxing.Events.JumpTicketFragmentEvent;
import com.dalviro.tianxing.Events.JumpTravelFragmentEvent;
import com.dalviro.tianxing.MyView.XCRoundImageView;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Fragment.GateFragment;
import com.dalviro.tianxing.UI.Fragment.IndexFragment;
import com.dalviro.tianxing.UI.Fragment.MineFragment;
import com.dalviro.tianxing.UI.Fragment.TicketFragment;
import com.dalviro.tianxing.UI.Fragment.TravelFragment;
import com.dalviro.tianxing.Utils.AppUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.LogUtil;
import com.dalviro.tianxing.Utils.UpdateManager;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.maning.updatelibrary.InstallUtils;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    @Bind(R.id.main_frameLayout)
    FrameLayout mainFrameLayout;
    @Bind(R.id.main_bottom_bar_pl)
    PercentLinearLayout mainBottomBarPl;
    @Bind(R.id.main_bottom_bar_travel_img)
    XCRoundImageView mainBottomBarTravelImg;
    private static final String PRV_SELINDEX = "PREV_SELINDEX";
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private static final String[] FRAGMENT_TAG = {"index", "ticket", "travel", "gate", "mine"};
    // 上次按返回键的时间
    private long lastBack = 0;
    // 当前选中的Tab的索引值
    private int selindex = 0;
    /* 保存Fragment对象 */
    private IndexFragment indexFragment;
    private TicketFragment ticketFragment;
    private TravelFragment travelFragment;
    private GateFragment gateFragment;
    private MineFragment mineFragment;
    private Intent WelIntent;
    private UpdateManager mUpdateManager;
    private String updateMsg = "有最新的软件包哦，亲快下载吧~";
    private Dialog noticeDialog;

    private Dialog downloadDialog;

    private ProgressBar mProgress;

    private int progress;


    /**
     * Posting through this handler keeps ProgressBar and dialog updates on the thread that created
     * it, whichever thread the download callbacks arrive on.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    downloadDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    /* 是否中断下载过程 */
    private boolean interceptFlag = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //更新检测
        mUpdateManager = new UpdateManager(this);
        isMoment();
        ButterKnife.bind(this);
        // Views must be bound before initFragment, because setSelect reads mainBottomBarPl.
        initFragment(savedInstanceState);
        // Registration is paired with the unregister in onDestroy. The @Subscribe jump handlers
        // only run while this activity is registered.
        EventBus.getDefault().register(this);
    }

    private void isMoment() {
        final Map<String, String> map = new HashMap<String, String>();
        //RequestPost（自定义volley请求,Activity名称,网址名称，对应网址上的kay值，向服务器传递的参数）
        VolleyRequest.RequestPost(MainActivity.this, Constant.UpdataApp, "UpdataApp", map, new VolleyInterface(MainActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {

            //请求网址成功会调用此处
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    LogUtil.e("ceshi", ">>>" + result);
                    String code = jsonObject.getString("code");
                    String url = jsonObject.getString("url");
                    String localVersion = AppUtils.getVersionName(MainActivity.this);
                    // The server code is parsed as an integer and compared with the local version
                    // number. The user is prompted only when it is strictly greater, so an equal
                    // version shows no dialog.
                    if (Integer.parseInt(code) > AppUtils.getVersionNum(MainActivity.this)) {
                        Update(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //请求网址失败会报此错误
            @Override
            public void onMyError(VolleyError error) {

            }
        });
    }

    //提示更新
    private void Update(String Url) {
        showNoticeDialog(Url);
    }

    private void showNoticeDialog(final String Url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMsg);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The download dialog must exist before the download starts. The handler uses the
                // mProgress and downloadDialog fields that showDownloadDialog assigns.
                showDownloadDialog();
                StartDownLoad(Url);


            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        noticeDialog = builder.create();
        noticeDialog.show();
    }

    private void StartDownLoad(String Url) {
        InstallUtils installUtils = new InstallUtils(this, Url, "xingtu", new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {
                Log.i("ceshi", "InstallUtils---onStart");
            }

            @Override
            public void onComplete(String path) {
                Log.i("ceshi", "InstallUtils---onComplete:" + path);
                // A download the user cancelled is not installed.
                if (interceptFlag) {
                    return;
                }

                // The downloaded package is installed only if its signatures match this app's.
                // Otherwise the user sees a failure toast and nothing is installed.
                if (!isSignedLikeThisApp(path)) {
                    Toast.makeText(MainActivity.this, "安装失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                InstallUtils.installAPK(MainActivity.this, path, new InstallUtils.InstallCallBack() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(MainActivity.this, "正在安装程序", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        Toast.makeText(MainActivity.this, "安装失败:" + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            // Progress messages go through mHandler rather than touching views here.
            @Override
            public void onLoading(long total, long current) {
                Log.i("ceshi", "InstallUtils----onLoading:-----total:" + total + ",current:" + current);
                // A finished download closes the dialog. Total 0 with current 0 also lands here,
                // so no division by zero occurs.
                if (total == current) {
                    mHandler.sendEmptyMessage(DOWN_OVER);
                } else {
                    // Float division avoids integer truncation to 0. For example, current 512 of
                    // total 2048 gives 25.
                    progress = (int) ((((float) current) / ((float) total)) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                }
            }

            @Override
            public void onFail(Exception e) {
                Log.i("ceshi", "InstallUtils---onFail:" + e.getMessage());
            }
        });

        installUtils.downloadAPK();
    }

    /**
     * Returns true only when both packages report at least one signature and the two signature
     * sets are equal. Order does not matter.
     */
    private boolean isSignedLikeThisApp(String path) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        // An unreadable archive, or one without signatures, is rejected.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to read this app's own package info also counts as a mismatch.
            return false;
        }
    }

    /*
    * 显示下载进度对话框
    * */
    private void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("软件版本更新");
        View v = LayoutInflater.from(this).inflate(R.layout.progress, null);
        mProgress = (ProgressBar) v.findViewById(R.id.progress);
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                interceptFlag = true;
            }
        });
        downloadDialog = builder.create();
        downloadDialog.show();
    }

    /*
    * 恢复已保存的Fragment并显示选中的标签
    * */
    private void initFragment(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragments. Re-fetching
        // them by tag lets setSelect show the existing instances instead of adding duplicates.
        if (savedInstanceState != null) {
            // If the key is absent, the current selindex (0) is kept.
            selindex = savedInstanceState.getInt(PRV_SELINDEX, selindex);
            indexFragment = (IndexFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[0]);
            ticketFragment = (TicketFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[1]);
            travelFragment = (TravelFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[2]);
            gateFragment = (GateFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[3]);
            mineFragment = (MineFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG[4]);
        }
        setSelect(selindex);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PRV_SELINDEX, selindex);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
    }

    /**
     * Each bottom bar child and the separate travel image are rescaled for the screen.
     */
    @Override
    protected void initAdapter() {
        for (int i = 0; i < mainBottomBarPl.getChildCount(); i++) {
            ImageAdapter.scaleViewSize(mainBottomBarPl.getChildAt(i), this);
        }
        ImageAdapter.scaleViewSize(mainBottomBarTravelImg, this);
    }

    String telNum, deviceId, productName, productId;

    @Override
    protected void initData() {
        WelIntent = getIntent();

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        //手机号码
        if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // One of the two permissions does not cover both reads (and from Android 10 no
            // ordinary app may read the device id); what cannot be read is not sent.
            try {
                telNum = tm.getLine1Number();
                deviceId = tm.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            productName = Build.BRAND;
            productId = Build.MODEL;
            UpInfo();
        }
    }

    //信息上传
    private void UpInfo() {
        final Map<String, String> map = new HashMap<String, String>();
        // Null values are left out of the request map rather than sent.
        if (telNum != null) {
            map.put("telNum", telNum);
            LogUtil.e("ceshi", "aaa" + telNum);
        }
        if (deviceId != null) {
            map.put("deviceId", deviceId);
            LogUtil.e("ceshi", "aaa" + deviceId);
        }
        if (productName != null) {
            map.put("productName", productName);
            LogUtil.e("ceshi", "aaa" + productName);
        }
        if (productId != null) {
            map.put("productId", productId);
            LogUtil.e("ceshi", "aaa" + productId);
        }
        // The version is sent only when it is non-empty, while "device" is always sent.
        if (!"".equals(AppUtils.getVersionName(this))) {
            //获取版本号
            map.put("versionNumber", AppUtils.getVersionName(this));
        }
        map.put("device", "android");
        //RequestPost（自定义volley请求,Activity名称,网址名称，对应网址上的kay值，向服务器传递的参数）
        VolleyRequest.RequestPost(MainActivity.this, Constant.UpInfo, "UpInfo", map, new VolleyInterface(MainActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {

            //请求网址成功会调用此处
            @Override
            public void onMySuccess(String result) {
                LogUtil.e("ceshi", ">>>success>>>>>>>>>>>>>>>");
            }

            //请求网址失败会报此错误
            @Override
            public void onMyError(VolleyError error) {
                LogUtil.e("ceshi", ">>>error>>>>>>>>>>>>>>>" + error);

            }
        });
    }

    @Override
    protected void initCtrl() {
        mainBottomBarTravelImg.setOnClickListener(this);

        for (int i = 0; i < mainBottomBarPl.getChildCount(); i++) {
            // The child index is used as the tab index. The bottom bar children must therefore
            // stay in the same order as the cases 0–4 in setSelect.
            final int finalI = i;
            mainBottomBarPl.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reSetValue();
                    setSelect(finalI);
                }
            });
        }
    }

    /*
    * 显示选择的标签对应的Fragment
    * */
    private void setSelect(int i) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (i) {
            case 0:
                selindex = i;
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    // The tag must match FRAGMENT_TAG, since initFragment looks fragments up by it
                    // after recreation.
                    fragmentTransaction.add(R.id.main_frameLayout, indexFragment, FRAGMENT_TAG[i]);
                } else {
                    fragmentTransaction.show(indexFragment);
                }
                // Only the chosen tab is marked selected here. Callers clear the others first with
                // reSetValue.
                mainBottomBarPl.getChildAt(i).setSelected(true);
                break;
            case 1:
                selindex = i;
                if (ticketFragment == null) {
                    ticketFragment = new TicketFragment();
                    fragmentTransaction.add(R.id.main_frameLayout, ticketFragment, FRAGMENT_TAG[i]);
                } else {
                    fragmentTransaction.show(ticketFragment);
                }
                mainBottomBarPl.getChildAt(i).setSelected(true);
                break;
            case 2:
                selindex = i;
                if (travelFragment == null) {
                    travelFragment = new TravelFragment();
                    fragmentTransaction.add(R.id.main_frameLayout, travelFragment, FRAGMENT_TAG[i]);
                } else {
                    fragmentTransaction.show(travelFragment);
                }
                mainBottomBarPl.getChildAt(i).setSelected(true);
                break;
            case 3:
                selindex = i;
                if (gateFragment == null) {
                    gateFragment = new GateFragment();
                    fragmentTransaction.add(R.id.main_frameLayout, gateFragment, FRAGMENT_TAG[i]);
                } else {
                    fragmentTransaction.show(gateFragment);
                }
                mainBottomBarPl.getChildAt(i).setSelected(true);
                break;
            case 4:
                selindex = i;
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.main_frameLayout, mineFragment, FRAGMENT_TAG[i]);
                } else {
                    fragmentTransaction.show(mineFragment);
                }
                mainBottomBarPl.getChildAt(i).setSelected(true);
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (indexFragment != null) {
            fragmentTransaction.hide(indexFragment);
        }
        if (ticketFragment != null) {
            fragmentTransaction.hide(ticketFragment);
        }
        if (travelFragment != null) {
            fragmentTransaction.hide(travelFragment);
        }
        if (gateFragment != null) {
            fragmentTransaction.hide(gateFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    /*
    * 设置全部底部导航为未选中背景
    * */
    private void reSetValue() {
        for (int i = 0; i < mainBottomBarPl.getChildCount(); i++) {
            mainBottomBarPl.getChildAt(i).setSelected(false);
        }
    }

    /**
     * The travel image sits outside the bottom bar loop in initCtrl, so it gets its own handler,
     * which selects tab 2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_bottom_bar_travel_img:
                reSetValue();
                setSelect(2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 两秒内再按一次返回键才退出
     */
    @Override
    public void onBackPressed() {
        // A first press, or a press more than 2000 ms after the previous one, shows the toast. For
        // example, presses at 10000 and 11500 ms exit, while a press at 12500 ms warns again.
        if (lastBack == 0 || (System.currentTimeMillis() - lastBack) > 2000) {
            Toast.makeText(this, "再按一次返回退出程序!", Toast.LENGTH_SHORT).show();
            lastBack = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Each jump event clears the bottom bar selection and then switches tab on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpTicket(JumpTicketFragmentEvent jumpTicketFragmentEvent) {
        reSetValue();
        setSelect(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpTravel(JumpTravelFragmentEvent jumpTravelFragmentEvent) {
        reSetValue();
        setSelect(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void JumpGate(JumpGateFragmentEvent jumpGateFragmentEvent) {
        reSetValue();
        setSelect(3);
    }

}
