/*
 * Shows a menu of four rule pages and opens the chosen one. Each row pll1 to pll4 starts
 * H5Activity with a title and an address taken from Constant, and the back arrow closes the
 * screen. onViewClicked chooses between these by view id. Views are bound in onCreate and passed
 * to ImageAdapter.scaleViewSize in initAdapter.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * @ 规则须知页面
 */

public class RuleActivity extends BaseNoTitleActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.img1)
    ImageView img1;
    @Bind(R.id.arrow1)
    ImageView arrow1;
    @Bind(R.id.img2)
    ImageView img2;
    @Bind(R.id.arrow2)
    ImageView arrow2;
    @Bind(R.id.img3)
    ImageView img3;
    @Bind(R.id.arrow3)
    ImageView arrow3;
    @Bind(R.id.img4)
    ImageView img4;
    @Bind(R.id.arrow4)
    ImageView arrow4;
    @Bind(R.id.pll1)
    PercentLinearLayout pll1;
    @Bind(R.id.pll2)
    PercentLinearLayout pll2;
    @Bind(R.id.pll3)
    PercentLinearLayout pll3;
    @Bind(R.id.pll4)
    PercentLinearLayout pll4;


    @Override
    protected int setLayout() {
        return R.layout.activity_rule;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(img1, this);
        ImageAdapter.scaleViewSize(img2, this);
        ImageAdapter.scaleViewSize(img3, this);
        ImageAdapter.scaleViewSize(img4, this);
        ImageAdapter.scaleViewSize(arrow1, this);
        ImageAdapter.scaleViewSize(arrow2, this);
        ImageAdapter.scaleViewSize(arrow3, this);
        ImageAdapter.scaleViewSize(arrow4, this);
        // The row containers are passed to scaleViewSize as well as the icons and arrows.
        ImageAdapter.scaleViewSize(pll1, this);
        ImageAdapter.scaleViewSize(pll2, this);
        ImageAdapter.scaleViewSize(pll3, this);
        ImageAdapter.scaleViewSize(pll4, this);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks in the content view, so it comes after super.onCreate; the fields are null
        // before it.
        ButterKnife.bind(this);
    }

    /**
     * The binder attaches a forwarding listener to exactly these five views, so they are the only
     * ids that reach this switch.
     */
    @OnClick({R.id.img_back, R.id.pll1, R.id.pll2, R.id.pll3, R.id.pll4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back only finishes this activity, returning to whatever started it.
                finish();
                break;
            case R.id.pll1:
                // Each branch builds a fresh Intent. The extra keys "tittle" and "url" are spelled
                // as here, and whatever reads them must use the same strings.
                Intent intent1 = new Intent(this, H5Activity.class);
                intent1.putExtra("tittle", "退改签规则");
                // Each row takes its address from its own Constant field: gz_tgq, gz_ccxz, gz_qpxz
                // and gz_gpxz for rows one to four.
                intent1.putExtra("url", Constant.gz_tgq);
                startActivity(intent1);
                break;
            case R.id.pll2:
                Intent intent2 = new Intent(this, H5Activity.class);
                intent2.putExtra("tittle", "乘车须知");
                intent2.putExtra("url", Constant.gz_ccxz);
                startActivity(intent2);
                break;
            case R.id.pll3:
                Intent intent3 = new Intent(this, H5Activity.class);
                intent3.putExtra("tittle", "取票须知");
                intent3.putExtra("url", Constant.gz_qpxz);
                startActivity(intent3);
                break;
            case R.id.pll4:
                Intent intent4 = new Intent(this, H5Activity.class);
                intent4.putExtra("tittle", "购票须知");
                intent4.putExtra("url", Constant.gz_gpxz);
                startActivity(intent4);
                break;
        }
    }
}
