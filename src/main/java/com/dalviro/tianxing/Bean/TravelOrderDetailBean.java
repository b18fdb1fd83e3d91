/*
 * Holds one travel order in a single DataBean: product, departure, counts, prices, buyer, creation
 * time, payment type and refund. Every field is a string read through a getter, so the class
 * itself checks and converts nothing.
 */
package com.dalviro.tianxing.Bean;

/**
 * Answer of one travel order's details; an empty order_paytype means unpaid.
 */
public class TravelOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String pro_name;
        private String moto_date;
        private String moto_week;
        private String order_price;
        /**
         * order_num and children_num are counts kept as strings, so Integer.parseInt is needed
         * before any arithmetic.
         */
        private String order_num;
        private String children_num;
        private String coupon_price;
        private String user_name;
        private String user_phone;
        private String createtime;
        /**
         * A field that was never set stays null rather than empty. String.isEmpty() throws
         * NullPointerException on null, while android.text.TextUtils.isEmpty treats both null and
         * empty as empty.
         */
        private String order_paytype;
        /**
         * refund_price, like coupon_price and order_price, is a string and must be parsed before
         * any arithmetic.
         */
        private String refund_price;
        private String ccb_flag;
        private String ccb_msg;

        public DataBean() {
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getMoto_date() {
            return moto_date;
        }

        public String getMoto_week() {
            return moto_week;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getChildren_num() {
            return children_num;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_phone() {
            return user_phone;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getOrder_paytype() {
            return order_paytype;
        }

        public String getRefund_price() {
            return refund_price;
        }

        public String getCcb_flag() {
            return ccb_flag;
        }

        public String getCcb_msg() {
            return ccb_msg;
        }
    }
}
