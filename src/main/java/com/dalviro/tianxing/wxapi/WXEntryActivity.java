/*
 * Hands WeChat callbacks to Umeng's WXCallbackActivity, adding no behaviour of its own.
 */
package com.dalviro.tianxing.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
