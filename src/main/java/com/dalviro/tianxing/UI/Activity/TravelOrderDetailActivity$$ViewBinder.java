/*
 * Connects a TravelOrderDetailActivity to its layout: bind looks up twenty views by resource id
 * from the given source and stores each in the matching field of the target. Three of those views
 * also get a click listener that forwards to the target's onViewClicked. unbind clears the same
 * twenty fields, so bind has to run before any field is used, and unbind only once the views are
 * no longer needed.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class TravelOrderDetailActivity$$ViewBinder<T extends TravelOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with an exception if its id is absent from the inflated layout. A
   * layout change that drops any of these ids therefore breaks the screen at bind time, instead of
   * leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message when the view can't be found or cast.
    // castView converts the found View to the field's declared type and fails if the types don't
    // match.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // fast double tap on the back arrow reaches onViewClicked once. All three listeners share that
    // one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tittle, "field 'tittle' and method 'onViewClicked'");
    target.tittle = finder.castView(view, R.id.tittle, "field 'tittle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_time, "field 'detailTime'");
    target.detailTime = finder.castView(view, R.id.detail_time, "field 'detailTime'");
    view = finder.findRequiredView(source, R.id.info_pll, "field 'infoPll'");
    target.infoPll = finder.castView(view, R.id.info_pll, "field 'infoPll'");
    view = finder.findRequiredView(source, R.id.time_pll, "field 'timePll'");
    target.timePll = finder.castView(view, R.id.time_pll, "field 'timePll'");
    view = finder.findRequiredView(source, R.id.detail_rule, "field 'detailRule'");
    target.detailRule = finder.castView(view, R.id.detail_rule, "field 'detailRule'");
    view = finder.findRequiredView(source, R.id.rule_pll, "field 'rulePll' and method 'onViewClicked'");
    target.rulePll = finder.castView(view, R.id.rule_pll, "field 'rulePll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
    target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view = finder.findRequiredView(source, R.id.children_num, "field 'childrenNum'");
    target.childrenNum = finder.castView(view, R.id.children_num, "field 'childrenNum'");
    view = finder.findRequiredView(source, R.id.moto_date, "field 'motoDate'");
    target.motoDate = finder.castView(view, R.id.moto_date, "field 'motoDate'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.createtime, "field 'createtime'");
    target.createtime = finder.castView(view, R.id.createtime, "field 'createtime'");
    view = finder.findRequiredView(source, R.id.order_paytype, "field 'orderPaytype'");
    target.orderPaytype = finder.castView(view, R.id.order_paytype, "field 'orderPaytype'");
    // btn gets no listener here; the activity attaches its click handler only after a successful
    // detail response, so taps before that do nothing.
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view = finder.findRequiredView(source, R.id.order_coupon, "field 'orderCoupon'");
    target.orderCoupon = finder.castView(view, R.id.order_coupon, "field 'orderCoupon'");
  }

  /**
   * Sets every field filled in bind back to null so the activity stops holding the views; the
   * click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tittle = null;
    target.detailTime = null;
    target.infoPll = null;
    target.timePll = null;
    target.detailRule = null;
    target.rulePll = null;
    target.orderId = null;
    target.orderPrice = null;
    target.orderNum = null;
    target.childrenNum = null;
    target.motoDate = null;
    target.userName = null;
    target.userPhone = null;
    target.noData = null;
    target.noInternet = null;
    target.createtime = null;
    target.orderPaytype = null;
    target.btn = null;
    target.orderCoupon = null;
  }
}
