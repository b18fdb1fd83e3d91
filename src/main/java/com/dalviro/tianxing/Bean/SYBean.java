package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the pickup check: the pickup times and places offered.
 */
public class SYBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String start_time;
        private String start_place;

        public DataBean() {
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStart_place() {
            return start_place;
        }
    }
}
