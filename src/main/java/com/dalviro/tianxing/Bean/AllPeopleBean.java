/*
 * Holds the rider list answer. Each DataBean is one rider, with id, name, phone and card as
 * strings, and is read only through getters.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the rider list.
 */
public class AllPeopleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One rider. No setters exist, so values are read exactly as they arrived.
     */
    public static class DataBean {
        private String rider_id;
        private String rider_name;
        private String rider_phone;
        private String rider_card;

        public DataBean() {
        }

        public String getRider_id() {
            return rider_id;
        }

        public String getRider_name() {
            return rider_name;
        }

        public String getRider_phone() {
            return rider_phone;
        }

        public String getRider_card() {
            return rider_card;
        }
    }
}
