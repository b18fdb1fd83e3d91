/*
 * Holds the flight look-up answer as a list of matching flights. Each gives departure and arrival
 * city and airport, the two scheduled times, and the airport position as one string.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the flight look-up. The scheduled times are "yyyy-MM-dd HH:mm:ss"; airport_gps is
 * "lat,lng".
 */
public class FindAirportBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String depCity;
        private String arrCity;
        private String depPort;
        private String arrPort;
        private String depScheduled;
        private String arrScheduled;
        /**
         * Splitting on the comma gives the latitude first and the longitude second, both still as
         * text.
         */
        private String airport_gps;

        public DataBean() {
        }

        public String getDepCity() {
            return depCity;
        }

        public String getArrCity() {
            return arrCity;
        }

        public String getDepPort() {
            return depPort;
        }

        public String getArrPort() {
            return arrPort;
        }

        public String getDepScheduled() {
            return depScheduled;
        }

        public String getArrScheduled() {
            return arrScheduled;
        }

        public String getAirport_gps() {
            return airport_gps;
        }
    }
}
