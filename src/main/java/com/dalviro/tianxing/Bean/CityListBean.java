/*
 * Holds the car-service city list, where each DataBean pairs a city id with its display name.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the car-service city list.
 */
public class CityListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String city_id;
        private String city_name;

        public DataBean() {
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
