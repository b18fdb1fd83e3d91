/*
 * Holds the coupon centre's list. Its rows have the same fields as CouponBean's plus a claim flag,
 * so a screen can show a coupon and whether it can still be taken.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the coupon centre: the claimable coupons; isflag "0" means not yet claimed.
 */
public class GetCouBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String coupon_id;
        private String coupon_price;
        private String coupon_type;
        private String coupon_type_name;
        private String coupon_start;
        private String coupon_end;
        private String coupon_explain;
        /**
         * Only the exact string "0" means the coupon is unclaimed, and any other value counts as
         * claimed.
         */
        private String isflag;

        public DataBean() {
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public String getCoupon_type_name() {
            return coupon_type_name;
        }

        public String getCoupon_start() {
            return coupon_start;
        }

        public String getCoupon_end() {
            return coupon_end;
        }

        public String getCoupon_explain() {
            return coupon_explain;
        }

        public String getIsflag() {
            return isflag;
        }
    }
}
