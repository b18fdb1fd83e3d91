package com.dalviro.tianxing.UI.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * onCreateView inflates setLayout(); subclasses bind their views on the returned root. The init
 * methods run from onActivityCreated, after the subclass's onCreateView has returned, in the order
 * initView, initAdapter, initData, initCtrl. It does not register with EventBus.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(setLayout(), container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView(getView());
        initAdapter();
        initData();
        initCtrl();
    }

    /** 布局 id */
    protected abstract int setLayout();

    /** 初始化控件，view 为根布局 */
    protected abstract void initView(View view);

    /** 按屏幕尺寸缩放控件 */
    protected abstract void initAdapter();

    /** 初始化数据 */
    protected abstract void initData();

    /** 设置监听 */
    protected abstract void initCtrl();
}
