/*
 * Binds the car-order detail activity's views and click handlers as ButterKnife's generated
 * binder, which ButterKnife.bind finds by the activity's class name. bind looks up each view by
 * resource id in the source, casts it to the field's declared type and stores it on the target. It
 * attaches a debouncing click listener to the back image and the rule row, and both forward to the
 * target's onViewClicked. unbind clears the same fields afterwards so the activity holds no view
 * references once bound views are released.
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
 * The type parameter lets this binder serve CarOrderDetailActivity and any subclass, since every
 * field it writes is declared on that class.
 */
public class CarOrderDetailActivity$$ViewBinder<T extends CarOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; each castView call uses it straight after the
        // matching findRequiredView call, so the pairs must stay together.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and the quoted
        // description names the field and method in that error. castView does the same when the
        // view is not of the field's type.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
        // DebouncingOnClickListener drops further clicks on any bound view until the main thread
        // next runs, so a double tap on back cannot call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views are field-only bindings; no listener is attached here.
        view = finder.findRequiredView(source, R.id.detail_time, "field 'detailTime'");
        target.detailTime = finder.castView(view, R.id.detail_time, "field 'detailTime'");
        view = finder.findRequiredView(source, R.id.order_id, "field 'orderId'");
        target.orderId = finder.castView(view, R.id.order_id, "field 'orderId'");
        view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice'");
        target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
        view = finder.findRequiredView(source, R.id.order_coupon, "field 'orderCoupon'");
        target.orderCoupon = finder.castView(view, R.id.order_coupon, "field 'orderCoupon'");
        view = finder.findRequiredView(source, R.id.car_type, "field 'carType'");
        target.carType = finder.castView(view, R.id.car_type, "field 'carType'");
        view = finder.findRequiredView(source, R.id.car_type_pll, "field 'carTypePll'");
        target.carTypePll = finder.castView(view, R.id.car_type_pll, "field 'carTypePll'");
        view = finder.findRequiredView(source, R.id.start_time, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.start_time, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.start, "field 'start'");
        target.start = finder.castView(view, R.id.start, "field 'start'");
        view = finder.findRequiredView(source, R.id.end_time, "field 'endTime'");
        target.endTime = finder.castView(view, R.id.end_time, "field 'endTime'");
        view = finder.findRequiredView(source, R.id.end_time_pll, "field 'endTimePll'");
        target.endTimePll = finder.castView(view, R.id.end_time_pll, "field 'endTimePll'");
        view = finder.findRequiredView(source, R.id.end, "field 'end'");
        target.end = finder.castView(view, R.id.end, "field 'end'");
        view = finder.findRequiredView(source, R.id.info_pll, "field 'infoPll'");
        target.infoPll = finder.castView(view, R.id.info_pll, "field 'infoPll'");
        view = finder.findRequiredView(source, R.id.createtime, "field 'createtime'");
        target.createtime = finder.castView(view, R.id.createtime, "field 'createtime'");
        view = finder.findRequiredView(source, R.id.order_paytype, "field 'orderPaytype'");
        target.orderPaytype = finder.castView(view, R.id.order_paytype, "field 'orderPaytype'");
        view = finder.findRequiredView(source, R.id.time_pll, "field 'timePll'");
        target.timePll = finder.castView(view, R.id.time_pll, "field 'timePll'");
        view = finder.findRequiredView(source, R.id.detail_rule, "field 'detailRule'");
        target.detailRule = finder.castView(view, R.id.detail_rule, "field 'detailRule'");
        // This row shares onViewClicked with the back image; the method tells the two apart by
        // view id.
        view = finder.findRequiredView(source, R.id.rule_pll, "field 'rulePll' and method 'onViewClicked'");
        target.rulePll = finder.castView(view, R.id.rule_pll, "field 'rulePll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener is set on btn here; the activity attaches its own click listener once the
        // order detail has loaded.
        view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
        target.btn = finder.castView(view, R.id.btn, "field 'btn'");
        view = finder.findRequiredView(source, R.id.prompt_end, "field 'promptEnd'");
        target.promptEnd = finder.castView(view, R.id.prompt_end, "field 'promptEnd'");
        view = finder.findRequiredView(source, R.id.car_name, "field 'carName'");
        target.carName = finder.castView(view, R.id.car_name, "field 'carName'");
        view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
        target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
        view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
        target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
        view = finder.findRequiredView(source, R.id.type_pll, "field 'typePll'");
        target.typePll = finder.castView(view, R.id.type_pll, "field 'typePll'");
        view = finder.findRequiredView(source, R.id.invoice_flag, "field 'invoiceFlag'");
        target.invoiceFlag = finder.castView(view, R.id.invoice_flag, "field 'invoiceFlag'");
        view = finder.findRequiredView(source, R.id.invoice_title, "field 'invoiceTitle'");
        target.invoiceTitle = finder.castView(view, R.id.invoice_title, "field 'invoiceTitle'");
        view = finder.findRequiredView(source, R.id.invoice_code, "field 'invoiceCode'");
        target.invoiceCode = finder.castView(view, R.id.invoice_code, "field 'invoiceCode'");
        view = finder.findRequiredView(source, R.id.invoice_pll, "field 'invoicePll'");
        target.invoicePll = finder.castView(view, R.id.invoice_pll, "field 'invoicePll'");
        view = finder.findRequiredView(source, R.id.invoice_head_pll, "field 'invoiceHeadPll'");
        target.invoiceHeadPll = finder.castView(view, R.id.invoice_head_pll, "field 'invoiceHeadPll'");
        // Both the id and the field keep the spelling "invoivce", so the layout, the R constant
        // and the activity field must all match it.
        view = finder.findRequiredView(source, R.id.invoivce_num_pll, "field 'invoivceNumPll'");
        target.invoivceNumPll = finder.castView(view, R.id.invoivce_num_pll, "field 'invoivceNumPll'");
    }

    /**
     * Only the activity's references are cleared; listeners attached in bind stay on the views
     * themselves. Every field that bind assigns is set back to null here.
     */
    @Override
    public void unbind(T target) {
        target.imgBack = null;
        target.detailTime = null;
        target.orderId = null;
        target.orderPrice = null;
        target.orderCoupon = null;
        target.carType = null;
        target.carTypePll = null;
        target.startTime = null;
        target.start = null;
        target.endTime = null;
        target.endTimePll = null;
        target.end = null;
        target.infoPll = null;
        target.createtime = null;
        target.orderPaytype = null;
        target.timePll = null;
        target.detailRule = null;
        target.rulePll = null;
        target.btn = null;
        target.promptEnd = null;
        target.carName = null;
        target.userName = null;
        target.userPhone = null;
        target.typePll = null;
        target.invoiceFlag = null;
        target.invoiceTitle = null;
        target.invoiceCode = null;
        target.invoicePll = null;
        target.invoiceHeadPll = null;
        target.invoivceNumPll = null;
    }
}
