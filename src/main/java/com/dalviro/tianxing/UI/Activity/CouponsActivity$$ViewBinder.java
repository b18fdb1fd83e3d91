/*
 * Connects CouponsActivity's annotated view fields to the views in its layout and sends their
 * clicks to its one click handler. bind looks up each id with findRequiredView and casts it into
 * the matching field. For img_back, history and get_coupon_btn it also attaches a listener that
 * calls onViewClicked. unbind clears the same eight fields so the activity no longer holds the
 * views.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class CouponsActivity$$ViewBinder<T extends CouponsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that depend on this id, so a missing
    // required view reports what needed it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener ignores a click that comes right after one it has already handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history, "field 'history' and method 'onViewClicked'");
    target.history = finder.castView(view, R.id.history, "field 'history'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views are bound as fields only and get no listener.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.coupon_num, "field 'couponNum'");
    target.couponNum = finder.castView(view, R.id.coupon_num, "field 'couponNum'");
    view = finder.findRequiredView(source, R.id.get_coupon_btn, "field 'getCouponBtn' and method 'onViewClicked'");
    target.getCouponBtn = finder.castView(view, R.id.get_coupon_btn, "field 'getCouponBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_coupon_pll, "field 'getCouponPll'");
    target.getCouponPll = finder.castView(view, R.id.get_coupon_pll, "field 'getCouponPll'");
  }

  /**
   * This nulls exactly the fields set in bind, and the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.history = null;
    target.recyclerView = null;
    target.noData = null;
    target.noInternet = null;
    target.couponNum = null;
    target.getCouponBtn = null;
    target.getCouponPll = null;
  }
}
