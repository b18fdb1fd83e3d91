/*
 * Connects the ticket-details screen's views to TicketDetailsActivity and releases them again.
 * bind looks up each view id in the given source, casts the view to the type of the matching
 * activity field and stores it there. Five of those views also get a click listener that passes
 * the tapped view to the activity's onViewClicked, which then switches on the view id. unbind
 * clears the same eighteen fields that bind filled.
 */
package com.dalviro.tianxing.UI.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.MyView.MyScrollView;
import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The type bound lets this binder serve TicketDetailsActivity or a subclass of it. Every field it
 * writes must stay accessible from this package, because it assigns them directly.
 */
public class TicketDetailsActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.TicketDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. The listeners below call target with the view
    // they are handed, so reassigning this variable later does not change where a click goes.
    View view;
    // findRequiredView throws, with the quoted description, when the layout has no view with this
    // id. Renaming an id therefore has to be matched here, in the activity's @Bind and in its
    // @OnClick list, or the screen fails when it is bound.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call. A double
    // tap on back or pay therefore reaches onViewClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dl_start, "field 'dlStart' and method 'onViewClicked'");
    target.dlStart = finder.castView(view, R.id.dl_start, "field 'dlStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    // Views bound without a method in their description get no listener. Only the five ids named
    // in the activity's @OnClick annotation receive one.
    view = finder.findRequiredView(source, R.id.dl_line, "field 'dlLine'");
    target.dlLine = finder.castView(view, R.id.dl_line, "field 'dlLine'");
    view = finder.findRequiredView(source, R.id.dl_end, "field 'dlEnd'");
    target.dlEnd = finder.castView(view, R.id.dl_end, "field 'dlEnd'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.dl_time, "field 'dlTime'");
    target.dlTime = finder.castView(view, R.id.dl_time, "field 'dlTime'");
    view = finder.findRequiredView(source, R.id.dl_price, "field 'dlPrice'");
    target.dlPrice = finder.castView(view, R.id.dl_price, "field 'dlPrice'");
    view = finder.findRequiredView(source, R.id.dl_add, "field 'dlAdd'");
    target.dlAdd = finder.castView(view, R.id.dl_add, "field 'dlAdd'");
    view = finder.findRequiredView(source, R.id.dl_add_pl, "field 'dlAddPl' and method 'onViewClicked'");
    target.dlAddPl = finder.castView(view, R.id.dl_add_pl, "field 'dlAddPl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.topay, "field 'topay' and method 'onViewClicked'");
    target.topay = finder.castView(view, R.id.topay, "field 'topay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo'");
    target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'myscrollview'");
    target.myscrollview = finder.castView(view, R.id.myscrollview, "field 'myscrollview'");
    view = finder.findRequiredView(source, R.id.dl_morebtn, "field 'dlMorebtn'");
    target.dlMorebtn = finder.castView(view, R.id.dl_morebtn, "field 'dlMorebtn'");
    view = finder.findRequiredView(source, R.id.dl_coupon_pl, "field 'dlCouponPl' and method 'onViewClicked'");
    target.dlCouponPl = finder.castView(view, R.id.dl_coupon_pl, "field 'dlCouponPl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void doClick(android.view.View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.dl_coupon_text, "field 'dlCouponText'");
    target.dlCouponText = finder.castView(view, R.id.dl_coupon_text, "field 'dlCouponText'");
  }

  /**
   * Sets every field that bind filled back to null, so the activity stops holding the views. Code
   * that reads these fields after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.dlStart = null;
    target.dlLine = null;
    target.dlEnd = null;
    target.textView2 = null;
    target.dlTime = null;
    target.dlPrice = null;
    target.dlAdd = null;
    target.dlAddPl = null;
    target.recyclerView = null;
    target.money = null;
    target.topay = null;
    target.textInfo = null;
    target.webview = null;
    target.myscrollview = null;
    target.dlMorebtn = null;
    target.dlCouponPl = null;
    target.dlCouponText = null;
  }
}
