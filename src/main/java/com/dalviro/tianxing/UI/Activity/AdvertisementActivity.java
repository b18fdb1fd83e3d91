/*
 * Screen that shows the advertisement layout and has no view, data or click setup of its own;
 * other activities open it through startAdvertisementActivity.
 */
package com.dalviro.tianxing.UI.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalviro.tianxing.R;

public class AdvertisementActivity extends BaseActivity {

    /**
     * Starts the screen from the given activity with no extras; the calling activity is not
     * finished.
     */
    public static void startAdvertisementActivity(Activity activity){
        Intent intent = new Intent(activity, AdvertisementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_advertisement;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {

    }
}
