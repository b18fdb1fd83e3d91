/*
 * Connects StoredActivity's views and click handling for ButterKnife. bind looks up fifteen views
 * by id in source and stores each one in the matching field of target. It gives eight of those
 * views a debouncing click listener that passes the clicked view to target.onViewClicked. unbind
 * clears the same fifteen fields. The field names and the set of clickable ids match the @Bind and
 * @OnClick annotations in StoredActivity, so any change made there has to be made here too.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class StoredActivity$$ViewBinder<T extends StoredActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that includes the quoted description when the id is
   * missing from source, so every listed id must exist in the layout. castView then converts the
   * view to the field's declared type, so a layout view of a different class also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bill, "field 'bill' and method 'onViewClicked'");
    target.bill = finder.castView(view, R.id.bill, "field 'bill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // warning, moreImg, userBalance and the other fields bound without a listener are only looked
    // up here; their clicks are not routed to onViewClicked.
    view = finder.findRequiredView(source, R.id.warning, "field 'warning'");
    target.warning = finder.castView(view, R.id.warning, "field 'warning'");
    view = finder.findRequiredView(source, R.id.more_img, "field 'moreImg'");
    target.moreImg = finder.castView(view, R.id.more_img, "field 'moreImg'");
    view = finder.findRequiredView(source, R.id.more_pll, "field 'morePll' and method 'onViewClicked'");
    target.morePll = finder.castView(view, R.id.more_pll, "field 'morePll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_balance, "field 'userBalance'");
    target.userBalance = finder.castView(view, R.id.user_balance, "field 'userBalance'");
    view = finder.findRequiredView(source, R.id.user_coupon, "field 'userCoupon'");
    target.userCoupon = finder.castView(view, R.id.user_coupon, "field 'userCoupon'");
    view = finder.findRequiredView(source, R.id.activity_price, "field 'activityPrice'");
    target.activityPrice = finder.castView(view, R.id.activity_price, "field 'activityPrice'");
    // couponPricePll gets the shared listener as well. StoredActivity also gives each of its
    // children its own listener, and onViewClicked has no case for this id.
    view = finder.findRequiredView(source, R.id.coupon_price_pll, "field 'couponPricePll' and method 'onViewClicked'");
    target.couponPricePll = finder.castView(view, R.id.coupon_price_pll, "field 'couponPricePll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.price_pll, "field 'pricePll' and method 'onViewClicked'");
    target.pricePll = finder.castView(view, R.id.price_pll, "field 'pricePll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hot, "field 'hot'");
    target.hot = finder.castView(view, R.id.hot, "field 'hot'");
    view = finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.coupon = finder.castView(view, R.id.coupon, "field 'coupon'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onViewClicked'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yhxy_img, "field 'yhxyImg' and method 'onViewClicked'");
    target.yhxyImg = finder.castView(view, R.id.yhxy_img, "field 'yhxyImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yhxy_text, "field 'yhxyText' and method 'onViewClicked'");
    target.yhxyText = finder.castView(view, R.id.yhxy_text, "field 'yhxyText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same fifteen fields that bind set; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.bill = null;
    target.warning = null;
    target.moreImg = null;
    target.morePll = null;
    target.userBalance = null;
    target.userCoupon = null;
    target.activityPrice = null;
    target.couponPricePll = null;
    target.pricePll = null;
    target.hot = null;
    target.coupon = null;
    target.ok = null;
    target.yhxyImg = null;
    target.yhxyText = null;
  }
}
