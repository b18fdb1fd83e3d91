/*
 * Holds a chosen coupon's id and price as strings, fixed at construction; CheckCarCouponEvent and
 * CheckTicketCouponEvent have the same shape.
 */
package com.dalviro.tianxing.Events;

/**
 * 选择优惠券
 */
public class CheckCouponEvent {

        private String coupon_id;
        private String coupon_price;

        public CheckCouponEvent(String coupon_id, String coupon_price) {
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
