/*
 * Connects GateFragment's annotated view fields to the views of its layout. bind looks up each of
 * the eight ids in the source view and assigns the cast result to the matching field, and unbind
 * clears the same eight fields. ButterKnife.bind and ButterKnife.unbind drive these two methods
 * from the fragment's view lifecycle.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * 注册控件
 */

public class GateFragment$$ViewBinder<T extends GateFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each id is found with findRequiredView, so a layout missing any of them makes binding
        // fail rather than leave a null field. The quoted text names the field in that failure
        // message.
        View view;
        view = finder.findRequiredView(source, R.id.spacer, "field 'spacer'");
        // castView checks the found view against the field type, here Spinner, so a layout that
        // puts another widget under that id fails at bind time.
        target.spacer = (Spinner) finder.castView(view, R.id.spacer, "field 'spacer'");
        view = finder.findRequiredView(source, R.id.gate_tittle_prl, "field 'gateTittlePrl'");
        target.gateTittlePrl = (PercentRelativeLayout) finder.castView(view, R.id.gate_tittle_prl, "field 'gateTittlePrl'");
        view = finder.findRequiredView(source, R.id.gate_viewPager, "field 'gateViewPager'");
        target.gateViewPager = (ViewPager) finder.castView(view, R.id.gate_viewPager, "field 'gateViewPager'");
        view = finder.findRequiredView(source, R.id.tittle_pll, "field 'tittlePll'");
        target.tittlePll = (PercentLinearLayout) finder.castView(view, R.id.tittle_pll, "field 'tittlePll'");
        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
        target.noData = (ImageView) finder.castView(view, R.id.no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
        target.noInternet = (ImageView) finder.castView(view, R.id.no_internet, "field 'noInternet'");
        view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
        target.refreshBtn = (ImageView) finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
        view = finder.findRequiredView(source, R.id.refresh_pll, "field 'refreshPll'");
        target.refreshPll = (PercentLinearLayout) finder.castView(view, R.id.refresh_pll, "field 'refreshPll'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the fragment's references to views that belong to a destroyed
        // view hierarchy.
        target.spacer = null;
        target.gateTittlePrl = null;
        target.gateViewPager = null;
        target.tittlePll = null;
        target.noData = null;
        target.noInternet = null;
        target.refreshBtn = null;
        target.refreshPll = null;
    }
}
