package com.dalviro.tianxing.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the car-service types of a city. car_list is one object per type; its bounds are
 * whole numbers (day offsets and hours, upper bound excluded).
 */
public class TypeListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type_name;
        private String type_code;
        private CarListBean car_list;

        public DataBean() {
        }

        public String getType_name() {
            return type_name;
        }

        public String getType_code() {
            return type_code;
        }

        public CarListBean getCar_list() {
            return car_list;
        }

        /**
         * Serializable because the car pages receive it in their arguments or as an extra.
         */
        public static class CarListBean implements Serializable {
            private String mindate;
            private String maxdate;
            private String mintime;
            private String maxtime;
            private List<InfoListBean> info_list;

            public CarListBean() {
            }

            public String getMindate() {
                return mindate;
            }

            public String getMaxdate() {
                return maxdate;
            }

            public String getMintime() {
                return mintime;
            }

            public String getMaxtime() {
                return maxtime;
            }

            public List<InfoListBean> getInfo_list() {
                return info_list;
            }

            public static class InfoListBean implements Serializable {
                private String car_id;
                private String car_name;

                public InfoListBean() {
                }

                public String getCar_id() {
                    return car_id;
                }

                public String getCar_name() {
                    return car_name;
                }
            }
        }
    }
}
