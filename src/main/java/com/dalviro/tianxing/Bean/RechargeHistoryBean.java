/*
 * Holds the recharge history as a list of entries, each a recharge_time and a recharge_price kept
 * as strings.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the recharge history.
 */
public class RechargeHistoryBean {
    private List<DataBean> data;

    /**
     * Returns the stored list itself, or null when data was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String recharge_time;
        private String recharge_price;

        public DataBean() {
        }

        public String getRecharge_time() {
            return recharge_time;
        }

        public String getRecharge_price() {
            return recharge_price;
        }
    }
}
