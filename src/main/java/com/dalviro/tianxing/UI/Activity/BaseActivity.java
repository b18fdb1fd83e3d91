package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.view.WindowManager;

/**
 * Same contract as BaseNoTitleActivity, with a translucent status bar: the content is drawn under
 * it, so these screens pad their title bars by UiUtils.getStatusBarHeight().
 */
public abstract class BaseActivity extends BaseNoTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
    }
}
