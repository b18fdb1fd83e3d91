/*
 * Binds GetCouponActivity's seven annotated view fields to views found by id in the source,
 * casting each to the field's declared type, and routes back-button taps to onViewClicked through
 * a debounced listener. unbind nulls the same seven fields. The refresh panel and the
 * jump-to-coupon text are only bound here; the activity attaches their click listeners itself in
 * initCtrl.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class GetCouponActivity$$ViewBinder<T extends GetCouponActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The listener goes on the img_back view just looked up, before the shared view variable is
    // reused for the next lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    // Cast to the field's type, LRecyclerView; a layout whose recyclerView id is another widget
    // type makes this cast fail.
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_pll, "field 'refreshPll'");
    target.refreshPll = finder.castView(view, R.id.refresh_pll, "field 'refreshPll'");
    view = finder.findRequiredView(source, R.id.jumpToCoupon, "field 'jumpToCoupon'");
    target.jumpToCoupon = finder.castView(view, R.id.jumpToCoupon, "field 'jumpToCoupon'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them; every field bound above needs a line here
    // so the activity holds no view after unbinding.
    target.imgBack = null;
    target.recyclerView = null;
    target.noData = null;
    target.noInternet = null;
    target.refreshBtn = null;
    target.refreshPll = null;
    target.jumpToCoupon = null;
  }
}
