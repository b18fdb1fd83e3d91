// Stand-in for the Umeng share SDK's ShareAction: sharing needs a platform's app, so open() reports an error to the callback.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction opened;

    private SHARE_MEDIA[] platforms = new SHARE_MEDIA[0];
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /** The share last opened, as the service received it. */
    public static ShareAction opened() {
        return opened;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public SHARE_MEDIA[] getDisplayList() {
        return platforms;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public UMWeb getMedia() {
        return web;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public UMShareListener getCallback() {
        return callback;
    }

    public void open() {
        opened = this;
        if (callback != null) {
            callback.onError(platforms.length > 0 ? platforms[0] : null, new Exception(UMShareAPI.NOT_INSTALLED));
        }
    }
}
