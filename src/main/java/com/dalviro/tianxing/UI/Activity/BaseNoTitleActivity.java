package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base of the screens without a title bar. onCreate sets the layout from setLayout(), binds the
 * views, then runs initView, initAdapter, initData and initCtrl in that order. It does not register
 * with EventBus; screens with @Subscribe methods do that themselves.
 */
public abstract class BaseNoTitleActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayout());
        // The init methods read @Bind fields, so the views are bound here first. The subclass's own
        // ButterKnife.bind after super.onCreate binds the same views again.
        ButterKnife.bind(this);
        initView();
        initAdapter();
        initData();
        initCtrl();
    }

    /** 布局 id */
    protected abstract int setLayout();

    /** 初始化控件 */
    protected abstract void initView();

    /** 按屏幕尺寸缩放控件 */
    protected abstract void initAdapter();

    /** 初始化数据 */
    protected abstract void initData();

    /** 设置监听 */
    protected abstract void initCtrl();
}
