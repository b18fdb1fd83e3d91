package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.TextView;

import com.dalviro.tianxing.R;

/**
 * 积分商城. No page of the shop is known, so the screen only says that it is not open yet.
 */
public class ShopActivity extends BaseNoTitleActivity {

    private TextView titleBack;

    @Override
    protected int setLayout() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        titleBack = (TextView) findViewById(R.id.title_back);
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initCtrl() {
        titleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
