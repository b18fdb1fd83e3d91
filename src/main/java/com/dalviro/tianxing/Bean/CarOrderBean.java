/*
 * Holds one page of the car-order list. Each DataBean is an order row with its id, price, start
 * and end places, start and creation times, type and car names, and refund rule and amount, all
 * kept as strings.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the car-order list (one page).
 */
public class CarOrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order row. Prices and times stay as strings, so any arithmetic or date comparison must
     * parse them first.
     */
    public static class DataBean {
        private String order_id;
        private String order_price;
        private String start;
        private String end;
        private String start_time;
        private String createtime;
        private String type_name;
        private String car_type;
        private String refund_rule;
        /**
         * The refund amount is kept apart from order_price and is not worked out here.
         */
        private String refund_price;

        public DataBean() {
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getType_name() {
            return type_name;
        }

        public String getCar_type() {
            return car_type;
        }

        public String getRefund_rule() {
            return refund_rule;
        }

        public String getRefund_price() {
            return refund_price;
        }
    }
}
