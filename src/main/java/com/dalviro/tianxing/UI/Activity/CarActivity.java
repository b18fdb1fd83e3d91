/*
 * Shows a static screen of two images scaled by ImageAdapter, with a back arrow that closes it. No
 * data is loaded and no other controls are wired.
 */
package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;

public class CarActivity extends BaseNoTitleActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.bg)
    ImageView bg;

    @Override
    protected int setLayout() {
        return R.layout.activity_car;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(bg, this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // imgBack and bg are null until this call binds them.
        ButterKnife.bind(this);
    }

    /**
     * The back arrow only finishes this activity.
     */
    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
