package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the station list: the hot stations, the stations grouped by initial letter, and the
 * flat list the search box matches against. Every station is an object with at least its name.
 */
public class CitiesBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<StationListBean> hot_station;
        private List<GroupBean> group;
        private List<StationListBean> station_list;

        public DataBean() {
        }

        public List<StationListBean> getHot_station() {
            return hot_station;
        }

        public List<GroupBean> getGroup() {
            return group;
        }

        public List<StationListBean> getStation_list() {
            return station_list;
        }

        /**
         * alifName is the upper-case index letter of the group.
         */
        public static class GroupBean {
            private String alifName;
            private List<StationListBean> addressList;

            public GroupBean() {
            }

            public String getAlifName() {
                return alifName;
            }

            public List<StationListBean> getAddressList() {
                return addressList;
            }
        }

        /**
         * full_piyin is upper case.
         */
        public static class StationListBean {
            private String name;
            private String first_letter;
            private String full_piyin;

            public StationListBean() {
            }

            public String getName() {
                return name;
            }

            public String getFirst_letter() {
                return first_letter;
            }

            public String getFull_piyin() {
                return full_piyin;
            }
        }
    }
}
