/*
 * Holds the details of one car order as a single DataBean: route and times, car, passenger
 * contact, prices, refund rule, invoice data, payment type and car type. Every field is a string
 * read through a getter, and nothing is derived or checked here.
 */
package com.dalviro.tianxing.Bean;

/**
 * Answer of one car order's details. invoice_flag and order_paytype are null when there is no
 * invoice or no payment yet.
 */
public class CarOrderDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_price;
        /**
         * The coupon amount is carried separately from order_price. No total is worked out here.
         */
        private String coupon_price;
        private String start;
        private String start_time;
        private String end;
        private String end_time;
        private String car_name;
        private String user_name;
        private String user_phone;
        private String createtime;
        private String refund_rule;
        /**
         * Readers must check the invoice flag for null before comparing it. Invoice title and code
         * are meaningful only when an invoice exists.
         */
        private String invoice_flag;
        private String invoice_title;
        private String invoice_code;
        /**
         * Null until the order is paid, so code that branches on payment kind has to allow for
         * null.
         */
        private String order_paytype;
        private String car_type;

        public DataBean() {
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getStart() {
            return start;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd() {
            return end;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getCar_name() {
            return car_name;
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

        public String getRefund_rule() {
            return refund_rule;
        }

        public String getInvoice_flag() {
            return invoice_flag;
        }

        public String getInvoice_title() {
            return invoice_title;
        }

        public String getInvoice_code() {
            return invoice_code;
        }

        public String getOrder_paytype() {
            return order_paytype;
        }

        public String getCar_type() {
            return car_type;
        }
    }
}
