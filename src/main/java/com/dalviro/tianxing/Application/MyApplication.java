package com.dalviro.tianxing.Application;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;

/**
 * Holds the state the screens share (chosen city, pending travel filter, ticket tab, payment kind)
 * and the Volley queue every VolleyRequest goes through.
 */
public class MyApplication extends Application {
    public static Context context;
    //当前城市
    public static String CITY = "沈阳";
    //屏幕宽度 px
    public static int PhoneWidth;
    //支付的订单类型，微信支付回调据此跳转
    public static String isCity = "";
    //车票页是否显示城际
    private static boolean isZC = false;
    //旅游页的筛选类型
    private static String travel_id = "";
    private static String travel_Name = "";
    private static String travel_type = "";
    private static RequestQueue queues;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        PhoneWidth = getResources().getDisplayMetrics().widthPixels;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options).build());
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }

    /**
     * The queue of every VolleyRequest, started on first use. Built by hand rather than with
     * Volley.newRequestQueue, whose code also names the Apache HTTP client that newer platforms no
     * longer ship.
     */
    public static RequestQueue getHttpQueues() {
        if (queues == null) {
            queues = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            queues.start();
        }
        return queues;
    }

    /**
     * 取消该标签下未完成的请求
     */
    public static void cancelRequestsByTag(String tag) {
        if (queues != null) {
            queues.cancelAll(tag);
        }
    }

    public static boolean isZC() {
        return isZC;
    }

    public static void setIsZC(boolean isZC) {
        MyApplication.isZC = isZC;
    }

    public static String getTravel_id() {
        return travel_id;
    }

    public static void setTravel_id(String travel_id) {
        MyApplication.travel_id = travel_id;
    }

    public static String getTravel_Name() {
        return travel_Name;
    }

    public static void setTravel_Name(String travel_Name) {
        MyApplication.travel_Name = travel_Name;
    }

    public static void setTravel_type(String travel_type) {
        MyApplication.travel_type = travel_type;
    }
}
