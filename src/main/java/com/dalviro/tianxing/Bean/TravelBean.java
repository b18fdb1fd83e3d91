/*
 * Holds the travel product page in one DataBean: the guess, start_city, end_city and type lists,
 * plus the product list itself. Unlike the list answers, data is a single object. ListBean alone
 * has setters, so product rows can be built or edited by callers; TravelBodyBean wraps one as a
 * list row.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the travel product list (also of the products a coupon applies to).
 */
public class TravelBean {
    /**
     * Null when never set, and in that case getData().getList() throws NullPointerException.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GuessBean> guess;
        private List<StartCityBean> start_city;
        private List<EndCityBean> end_city;
        private List<TypeBean> type;
        /**
         * Each of the five lists is null, not empty, when never set.
         */
        private List<ListBean> list;

        public DataBean() {
        }

        public List<GuessBean> getGuess() {
            return guess;
        }

        public List<StartCityBean> getStart_city() {
            return start_city;
        }

        public List<EndCityBean> getEnd_city() {
            return end_city;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class GuessBean {
            private String pro_id;
            private String pro_end_name;

            public GuessBean() {
            }

            public String getPro_id() {
                return pro_id;
            }

            public String getPro_end_name() {
                return pro_end_name;
            }
        }

        /**
         * city_name is the departure city followed by a two-character suffix.
         */
        public static class StartCityBean {
            /**
             * To get the departure city, drop the last two characters with substring(0, length() -
             * 2): for a city_name of length 5 this keeps the first three. A name shorter than two
             * characters makes substring throw StringIndexOutOfBoundsException.
             */
            private String city_name;

            public StartCityBean() {
            }

            public String getCity_name() {
                return city_name;
            }
        }

        public static class EndCityBean {
            private String pro_end;

            public EndCityBean() {
            }

            public String getPro_end() {
                return pro_end;
            }
        }

        public static class TypeBean {
            /**
             * type_id also appears on ListBean and in its type_list, all as strings; nothing here
             * checks that they match.
             */
            private String type_id;
            private String type_name;

            public TypeBean() {
            }

            public String getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }
        }

        public static class ListBean {
            private String pro_id;
            private String pro_name;
            /**
             * pro_sell, moto_price and market_price are strings, so compare them as numbers only
             * after parsing, since "9" sorts after "10" as a string.
             */
            private String pro_sell;
            private String type_id;
            private String img_url;
            private String moto_price;
            private String market_price;
            /**
             * Null, not empty, when unset; setType_list replaces the reference and stores the
             * caller's list as is.
             */
            private List<TypeListBean> type_list;

            public ListBean() {
            }

            public String getPro_id() {
                return pro_id;
            }

            /**
             * Setters store their arguments directly with no checks, so null or empty values are
             * kept as given.
             */
            public void setPro_id(String pro_id) {
                this.pro_id = pro_id;
            }

            public String getPro_name() {
                return pro_name;
            }

            public void setPro_name(String pro_name) {
                this.pro_name = pro_name;
            }

            public String getPro_sell() {
                return pro_sell;
            }

            public void setPro_sell(String pro_sell) {
                this.pro_sell = pro_sell;
            }

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getMoto_price() {
                return moto_price;
            }

            public void setMoto_price(String moto_price) {
                this.moto_price = moto_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public List<TypeListBean> getType_list() {
                return type_list;
            }

            public void setType_list(List<TypeListBean> type_list) {
                this.type_list = type_list;
            }

            /**
             * Inside ListBean the simple name TypeListBean means this nested class, which shadows
             * the package's top-level TypeListBean. Outside it, the nested one must be named in
             * qualified form or imported.
             */
            public static class TypeListBean {
                private String type_id;
                private String type_name;

                public TypeListBean() {
                }

                public String getType_id() {
                    return type_id;
                }

                public void setType_id(String type_id) {
                    this.type_id = type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }
            }
        }
    }
}
