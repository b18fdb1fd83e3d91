/*
 * Connects CarAddOrderActivity's view fields to the views in its layout, and sends clicks from
 * seven of those views to its single onViewClicked handler. ButterKnife.bind(this) in the activity
 * reaches bind, which looks up each id, casts the view to the field's type and stores it. unbind
 * later clears the same 26 fields. Every lookup is required, so a layout that lacks one of these
 * ids, or holds it under another view class, makes binding throw instead of leaving a null field.
 * The binder keeps no state of its own; all of it lives in the target activity.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

/**
 * T is bounded to CarAddOrderActivity so the binder can write the activity's package-private
 * fields directly. The class holds no fields, so one instance can serve any number of targets.
 */
public class CarAddOrderActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.CarAddOrderActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each listener is attached to whatever view it
        // holds at that moment. A listener setup must therefore stay directly after the lookup it
        // belongs to.
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        // After a click, DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread runs the re-enable it posts. A quick double tap on back or pay
        // therefore reaches onViewClicked once. The clicked view is passed on as p0 so the handler
        // can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = (TextView) finder.castView(view, R.id.text1, "field 'text1'");
        view = finder.findRequiredView(source, R.id.order_price_text, "field 'orderPriceText'");
        target.orderPriceText = (TextView) finder.castView(view, R.id.order_price_text, "field 'orderPriceText'");
        view = finder.findRequiredView(source, R.id.market_price_text, "field 'marketPriceText'");
        target.marketPriceText = (TextView) finder.castView(view, R.id.market_price_text, "field 'marketPriceText'");
        view = finder.findRequiredView(source, R.id.add_img, "field 'addImg'");
        target.addImg = (ImageView) finder.castView(view, R.id.add_img, "field 'addImg'");
        view = finder.findRequiredView(source, R.id.coupon_price_text, "field 'couponPriceText'");
        target.couponPriceText = (TextView) finder.castView(view, R.id.coupon_price_text, "field 'couponPriceText'");
        view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'");
        target.arrowRight = (ImageView) finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
        view = finder.findRequiredView(source, R.id.choose_coupon_pll, "field 'chooseCouponPll' and method 'onViewClicked'");
        target.chooseCouponPll = (com.zhy.android.percent.support.PercentLinearLayout) finder.castView(view, R.id.choose_coupon_pll, "field 'chooseCouponPll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.check_img1, "field 'checkImg1'");
        target.checkImg1 = (ImageView) finder.castView(view, R.id.check_img1, "field 'checkImg1'");
        view = finder.findRequiredView(source, R.id.check_img2, "field 'checkImg2'");
        target.checkImg2 = (ImageView) finder.castView(view, R.id.check_img2, "field 'checkImg2'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = (TextView) finder.castView(view, R.id.money, "field 'money'");
        // The pay button uses the same shared handler, which validates the form before any request
        // is sent.
        view = finder.findRequiredView(source, R.id.topay, "field 'topay' and method 'onViewClicked'");
        target.topay = (TextView) finder.castView(view, R.id.topay, "field 'topay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.person_pll, "field 'personPll' and method 'onViewClicked'");
        target.personPll = (com.zhy.android.percent.support.PercentLinearLayout) finder.castView(view, R.id.person_pll, "field 'personPll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two invoice-type rows are different classes: noPersonPll is a plain LinearLayout and
        // personPll is a PercentLinearLayout. Each cast must match the class the layout declares,
        // or castView throws.
        view = finder.findRequiredView(source, R.id.noPerson_pll, "field 'noPersonPll' and method 'onViewClicked'");
        target.noPersonPll = (android.widget.LinearLayout) finder.castView(view, R.id.noPerson_pll, "field 'noPersonPll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.invoice_tittle, "field 'invoiceTittle'");
        target.invoiceTittle = (com.zhy.android.percent.support.PercentLinearLayout) finder.castView(view, R.id.invoice_tittle, "field 'invoiceTittle'");
        view = finder.findRequiredView(source, R.id.pro_name_edit, "field 'proNameEdit'");
        target.proNameEdit = (android.widget.EditText) finder.castView(view, R.id.pro_name_edit, "field 'proNameEdit'");
        view = finder.findRequiredView(source, R.id.pro_num_edit, "field 'proNumEdit'");
        target.proNumEdit = (android.widget.EditText) finder.castView(view, R.id.pro_num_edit, "field 'proNumEdit'");
        view = finder.findRequiredView(source, R.id.pro_pll, "field 'proPll'");
        target.proPll = (com.zhy.android.percent.support.PercentLinearLayout) finder.castView(view, R.id.pro_pll, "field 'proPll'");
        view = finder.findRequiredView(source, R.id.add_people_pll, "field 'addPeoplePll' and method 'onViewClicked'");
        target.addPeoplePll = (com.zhy.android.percent.support.PercentLinearLayout) finder.castView(view, R.id.add_people_pll, "field 'addPeoplePll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.isOpen_img, "field 'isOpenImg' and method 'onViewClicked'");
        target.isOpenImg = (ImageView) finder.castView(view, R.id.isOpen_img, "field 'isOpenImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.add_text_text, "field 'addTextText'");
        target.addTextText = (TextView) finder.castView(view, R.id.add_text_text, "field 'addTextText'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'nameText'");
        target.nameText = (TextView) finder.castView(view, R.id.name_text, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.tel_text, "field 'telText'");
        target.telText = (TextView) finder.castView(view, R.id.tel_text, "field 'telText'");
        view = finder.findRequiredView(source, R.id.people_info_pll, "field 'peopleInfoPll'");
        target.peopleInfoPll = (com.zhy.android.percent.support.PercentLinearLayout) finder.castView(view, R.id.people_info_pll, "field 'peopleInfoPll'");
        // The activity loads a page into webview in initData and scrolls addorderScrollview back
        // to the top on every resume.
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = (android.webkit.WebView) finder.castView(view, R.id.webview, "field 'webview'");
        view = finder.findRequiredView(source, R.id.addorder_scrollview, "field 'addorderScrollview'");
        target.addorderScrollview = (android.widget.ScrollView) finder.castView(view, R.id.addorder_scrollview, "field 'addorderScrollview'");
    }

    /**
     * Nulls all 26 fields that bind set, so the activity no longer holds the views. The click
     * listeners stay on the views and still refer to target. Calling bind again fills everything
     * in anew, because bind never reads the old values.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.text1 = null;
        target.orderPriceText = null;
        target.marketPriceText = null;
        target.addImg = null;
        target.couponPriceText = null;
        target.arrowRight = null;
        target.chooseCouponPll = null;
        target.checkImg1 = null;
        target.checkImg2 = null;
        target.money = null;
        target.topay = null;
        target.personPll = null;
        target.noPersonPll = null;
        target.invoiceTittle = null;
        target.proNameEdit = null;
        target.proNumEdit = null;
        target.proPll = null;
        target.addPeoplePll = null;
        target.isOpenImg = null;
        target.addTextText = null;
        target.nameText = null;
        target.telText = null;
        target.peopleInfoPll = null;
        target.webview = null;
        target.addorderScrollview = null;
    }
}
