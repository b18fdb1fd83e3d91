/*
 * Holds a user's travel orders, each a DataBean of id, price, product, departure date and
 * ccb_flag/ccb_msg strings, read only through getters.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the travel-order list.
 */
public class TravelOrderBean {
    private List<DataBean> data;

    /**
     * Returns the stored list, not a copy, or null when never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_price;
        private String pro_id;
        private String pro_name;
        /**
         * moto_date is a single string here, whereas the details answer splits a date into moto_y,
         * moto_m and moto_d.
         */
        private String moto_date;
        private String ccb_flag;
        private String ccb_msg;

        public DataBean() {
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getPro_id() {
            return pro_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getMoto_date() {
            return moto_date;
        }

        public String getCcb_flag() {
            return ccb_flag;
        }

        public String getCcb_msg() {
            return ccb_msg;
        }
    }
}
