/*
 * Holds the departures found by a schedule search, each a DataBean of strings read only through
 * getters. Only DataBean, not the outer class, can be serialized.
 */
package com.dalviro.tianxing.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the schedule search: one entry per departure. The prices are decimal strings.
 */
public class TicketListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable because the chosen schedule is handed to the detail screen as an extra.
     */
    public static class DataBean implements Serializable {
        /**
         * Every field is a String, so the whole object serializes; a field of a non-Serializable
         * type would make writing it throw NotSerializableException. With no serialVersionUID
         * declared, Java derives one from the class shape, so adding or removing a field changes
         * it.
         */
        private String moto_id;
        private String start;
        private String end;
        private String departure_time;
        private String runtime;
        /**
         * As strings, prices must be parsed before any sum: "12.5" + "3" concatenates to "12.53"
         * rather than adding up.
         */
        private String fullprice;
        private String coupons_price;
        private String receive_price;
        private String send_price;
        private String seat_overplus;

        public DataBean() {
        }

        public String getMoto_id() {
            return moto_id;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public String getDeparture_time() {
            return departure_time;
        }

        public String getRuntime() {
            return runtime;
        }

        public String getFullprice() {
            return fullprice;
        }

        public String getCoupons_price() {
            return coupons_price;
        }

        public String getReceive_price() {
            return receive_price;
        }

        public String getSend_price() {
            return send_price;
        }

        public String getSeat_overplus() {
            return seat_overplus;
        }
    }
}
