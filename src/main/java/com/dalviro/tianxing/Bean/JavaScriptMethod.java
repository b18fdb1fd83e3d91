package com.dalviro.tianxing.Bean;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.UI.Activity.PayActivity;

/**
 * Bridge the direct-bus pages reach as window.javaInterface.
 */
public class JavaScriptMethod {

    private Activity activity;

    public JavaScriptMethod(Activity activity, WebView webView) {
        this.activity = activity;
    }

    /**
     * Whether the address is one of the app's own pages, on Constant.HOST: only those are given
     * this bridge.
     */
    public static boolean isAppPage(String url) {
        return url != null && url.startsWith(Constant.HOST + "/");
    }

    /**
     * For shouldOverrideUrlLoading of a web view holding this bridge: the app's own pages load in
     * it (false); any other address opens outside the app, away from the bridge (true).
     */
    public static boolean opensElsewhere(Activity activity, String url) {
        if (isAppPage(url)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // Nothing on the device opens it: the page stays as it is.
        }
        return true;
    }

    /**
     * Called by a page as javaInterface.toPay(order_id, order_price); opens the pay screen for a
     * direct-bus order (isCity "5").
     */
    @JavascriptInterface
    public void toPay(String order_id, String order_price) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_price", order_price);
        intent.putExtra("isCity", "5");
        activity.startActivity(intent);
    }
}
