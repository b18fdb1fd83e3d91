/*
 * Binds TravelOrderActivity's seven @Bind fields to their views and wires the back icon's click to
 * onViewClicked. bind looks up each required view in source, casts it to the field's type and
 * stores it on target. unbind sets the same fields back to null so the activity no longer holds
 * references to those views once it is unbound.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public  class TravelOrderActivity$$ViewBinder<T extends TravelOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {


        View view;
        // findRequiredView fails with the quoted field and method description when the layout
        // lacks the id. Each of the seven ids must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");

        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // DebouncingOnClickListener drops rapid repeated taps, so a double tap on the back icon
        // calls onViewClicked and finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.order_flag, "field 'orderFlag'");

        target.orderFlag = finder.castView(view, R.id.order_flag, "field 'orderFlag'");

        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");

        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

        view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");

        target.noData = finder.castView(view, R.id.no_data, "field 'noData'");

        view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");

        target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");

        view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");

        target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");

        view = finder.findRequiredView(source, R.id.refresh_pll, "field 'refreshPll'");

        target.refreshPll = finder.castView(view, R.id.refresh_pll, "field 'refreshPll'");
    }


    /**
     * Clears exactly the fields that bind assigned. The click listener stays attached to the view
     * itself.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;

        target.orderFlag = null;

        target.recyclerView = null;

        target.noData = null;

        target.noInternet = null;

        target.refreshBtn = null;

        target.refreshPll = null;
    }
}
