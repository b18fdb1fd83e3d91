/*
 * Connects TravelAddOrderActivity's view fields to the views of its layout through ButterKnife,
 * and later disconnects them. bind looks up each id in source, casts the view to the field's
 * declared type and stores it on target. For the eleven clickable views it also attaches a
 * debouncing listener that forwards the click to target.onViewClicked, which tells the views apart
 * by id. unbind clears the same twenty-four fields, so it is meant to follow a bind on the same
 * target.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * T is bounded to the activity so the binder can write its package-private fields directly. A
 * field renamed or retyped in the activity has to change here as well, or the assignments no
 * longer match.
 */
public class TravelAddOrderActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.TravelAddOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description text if an id is absent from the searched
   * layout, so every id listed here must exist in activity_travel_add_order.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup. The cast result goes to the field, while the
    // click listener is attached to the raw view that was found.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // Every click listener in this method forwards to the single onViewClicked.
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // previous one, so a very fast double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pro_name, "field 'proName'");
    target.proName = finder.castView(view, R.id.pro_name, "field 'proName'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.moto_price, "field 'motoPrice'");
    target.motoPrice = finder.castView(view, R.id.moto_price, "field 'motoPrice'");
    view = finder.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = finder.castView(view, R.id.del, "field 'del'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view = finder.findRequiredView(source, R.id.add, "field 'add' and method 'onViewClicked'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.moto_cprice, "field 'motoCprice'");
    target.motoCprice = finder.castView(view, R.id.moto_cprice, "field 'motoCprice'");
    view = finder.findRequiredView(source, R.id.cdel, "field 'cdel' and method 'onViewClicked'");
    target.cdel = finder.castView(view, R.id.cdel, "field 'cdel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cedit, "field 'cedit'");
    target.cedit = finder.castView(view, R.id.cedit, "field 'cedit'");
    view = finder.findRequiredView(source, R.id.cadd, "field 'cadd' and method 'onViewClicked'");
    target.cadd = finder.castView(view, R.id.cadd, "field 'cadd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'");
    target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
    // coupon_pll gets its listener here even though the activity may later turn off its clickable
    // flag when the product takes no coupons.
    view = finder.findRequiredView(source, R.id.coupon_pll, "field 'couponPll' and method 'onViewClicked'");
    target.couponPll = finder.castView(view, R.id.coupon_pll, "field 'couponPll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_right2, "field 'arrowRight2'");
    target.arrowRight2 = finder.castView(view, R.id.arrow_right2, "field 'arrowRight2'");
    view = finder.findRequiredView(source, R.id.people1_pll, "field 'people1Pll' and method 'onViewClicked'");
    target.people1Pll = finder.castView(view, R.id.people1_pll, "field 'people1Pll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.people2_pll, "field 'people2Pll' and method 'onViewClicked'");
    target.people2Pll = finder.castView(view, R.id.people2_pll, "field 'people2Pll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allPrice, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.allPrice, "field 'allPrice'");
    // add_order is the order submit trigger, and like the other clickable views its clicks pass
    // through the debouncing listener first.
    view = finder.findRequiredView(source, R.id.add_order, "field 'addOrder' and method 'onViewClicked'");
    target.addOrder = finder.castView(view, R.id.add_order, "field 'addOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tel_num, "field 'telNum'");
    target.telNum = finder.castView(view, R.id.tel_num, "field 'telNum'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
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
    view = finder.findRequiredView(source, R.id.coupon_num, "field 'couponNum'");
    target.couponNum = finder.castView(view, R.id.coupon_num, "field 'couponNum'");
  }

  /**
   * Sets each field that bind assigned back to null, so the target no longer holds the views. The
   * listeners attached in bind are not removed from the views here.
   */
  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.proName = null;
    target.time = null;
    target.motoPrice = null;
    target.del = null;
    target.edit = null;
    target.add = null;
    target.motoCprice = null;
    target.cdel = null;
    target.cedit = null;
    target.cadd = null;
    target.arrowRight = null;
    target.couponPll = null;
    target.arrowRight2 = null;
    target.people1Pll = null;
    target.people2Pll = null;
    target.allPrice = null;
    target.addOrder = null;
    target.name = null;
    target.telNum = null;
    target.textView = null;
    target.yhxyImg = null;
    target.yhxyText = null;
    target.couponNum = null;
  }
}
