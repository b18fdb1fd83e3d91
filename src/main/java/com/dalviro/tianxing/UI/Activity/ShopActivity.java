package com.dalviro.tianxing.UI.Activity;

import com.dalviro.tianxing.Constants.Constant;

/**
 * 积分商城: H5Activity showing the backend's points-shop page (tag "shop").
 */
public class ShopActivity extends H5Activity {

    @Override
    protected void initData() {
        getIntent().putExtra("tittle", "积分商城").putExtra("url", Constant.HTML_URL + "shop");
        super.initData();
    }
}
