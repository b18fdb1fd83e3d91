/*
 * Holds the recommended products as a list of DataBean, each with an id, name, image address,
 * price and pro_sell string read only through getters.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the recommended travel products under the ticket search.
 */
public class TravelCommendBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String pro_id;
        private String pro_name;
        private String img_url;
        /**
         * moto_price and pro_sell are strings, so showing or comparing them as numbers needs
         * parsing first.
         */
        private String moto_price;
        private String pro_sell;

        public DataBean() {
        }

        public String getPro_id() {
            return pro_id;
        }

        public String getPro_name() {
            return pro_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getMoto_price() {
            return moto_price;
        }

        public String getPro_sell() {
            return pro_sell;
        }
    }
}
