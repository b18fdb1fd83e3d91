package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the drop-off check: the drop-off places offered.
 */
public class SendBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String end_place;

        public DataBean() {
        }

        public String getEnd_place() {
            return end_place;
        }
    }
}
