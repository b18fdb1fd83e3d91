/*
 * Holds the spending history, where each entry pairs an insert_time with an order_price, both kept
 * as strings.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the stored-value spending history.
 */
public class PayHistoryBean {
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, or null when data was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String insert_time;
        private String order_price;

        public DataBean() {
        }

        public String getInsert_time() {
            return insert_time;
        }

        public String getOrder_price() {
            return order_price;
        }
    }
}
