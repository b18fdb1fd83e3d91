/*
 * Holds the news list in fields read only through getters; no code here sets them, so each stays
 * null until it is filled from outside the class.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the news list; createtime starts with the yyyy-MM-dd date.
 */
public class NewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String news_id;
        private String news_title;
        /**
         * Only the first ten characters form the date, so substring(0, 10) extracts it.
         */
        private String createtime;

        public DataBean() {
        }

        public String getNews_id() {
            return news_id;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
