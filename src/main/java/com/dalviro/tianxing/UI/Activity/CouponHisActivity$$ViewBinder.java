/*
 * Binds CouponHisActivity's back button, coupon list and its two placeholder images to views
 * looked up by id in source. Binding fails with the quoted description when any of these views is
 * absent. The back button's listener calls target.onViewClicked() with no argument. unbind clears
 * all four fields and should only follow bind.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CouponHisActivity$$ViewBinder<T extends CouponHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Taps that arrive while an earlier one is still being handled are dropped, so a quick double
    // tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.recyclerView = null;
    target.noData = null;
    target.noInternet = null;
  }
}
