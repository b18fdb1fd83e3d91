/*
 * Holds the free-ride ticket list. Each ticket carries only its validity start, validity end and
 * explanation text.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the free-ride ticket list.
 */
public class FreeCouBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String coupon_start;
        private String coupon_end;
        private String coupon_explain;

        public DataBean() {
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
    }
}
