/*
 * Holds a chosen ticket coupon's id and price as unparsed strings, set once in the constructor;
 * only the type separates it from CheckCouponEvent.
 */
package com.dalviro.tianxing.Events;

/**
 * 选择车票优惠券
 */
public class CheckTicketCouponEvent {

        private String coupon_id;
        private String coupon_price;

        public CheckTicketCouponEvent(String coupon_id, String coupon_price) {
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
