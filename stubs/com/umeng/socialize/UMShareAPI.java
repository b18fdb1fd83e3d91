// Stand-in for the Umeng share SDK's UMShareAPI: answers as the service does on a device without the WeChat, QQ or Weibo apps.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

public class UMShareAPI {

    static final String NOT_INSTALLED = "未安装该应用";

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMAuthListener signIn;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** There is no stored sign-in to remove, so this completes at once. The action code is 0. */
    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, 0, new HashMap<String, String>());
    }

    /** Sign-in needs the platform's app, so this fails at once; the listener is kept for the sign-in's answer. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        signIn = listener;
        listener.onError(platform, 0, new Exception(NOT_INSTALLED));
    }

    /** The listener of the last sign-in asked for, which the sign-in's answer goes to. */
    public UMAuthListener signInListener() {
        return signIn;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
