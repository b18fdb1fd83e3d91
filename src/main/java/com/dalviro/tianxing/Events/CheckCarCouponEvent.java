/*
 * Passes a chosen car coupon as two strings, its id and price; the price stays a String and is not
 * parsed here.
 */
package com.dalviro.tianxing.Events;

/**
 * 选择用车优惠券
 */
public class CheckCarCouponEvent {

    private String coupon_id;
    private String coupon_price;

    public CheckCarCouponEvent(String coupon_id, String coupon_price) {
        this.coupon_id = coupon_id;
        this.coupon_price = coupon_price;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }



}
