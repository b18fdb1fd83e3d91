/*
 * Holds one travel product: its images, its info block, and its departures in moto_list. Each
 * MotoListBean is one date with year, month, day, weekday, prices, stock and a children flag.
 * Every nested type implements Serializable, so the whole tree can be written as one extra.
 */
package com.dalviro.tianxing.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the travel product details. Serializable, nested classes too, because the order
 * screen receives it as an extra. moto_m and moto_d are two-digit strings; the moto prices and
 * moto_stock are whole numbers.
 */
public class TravelDetailsBean implements Serializable {
    /**
     * No serialVersionUID is declared in any of these classes, so Java derives one from each class
     * shape, and changing fields changes it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * The List fields are declared as interfaces, so serialization works only if the list
         * objects actually held are Serializable, as ArrayList is.
         */
        private List<ImageListBean> image_list;
        private InfoBean info;
        private List<MotoListBean> moto_list;

        public DataBean() {
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }

        public InfoBean getInfo() {
            return info;
        }

        public List<MotoListBean> getMoto_list() {
            return moto_list;
        }

        public static class ImageListBean implements Serializable {
            private String img_url;

            public ImageListBean() {
            }

            public String getImg_url() {
                return img_url;
            }
        }

        public static class InfoBean implements Serializable {
            private String pro_name;
            private String moto_price;
            private String market_price;
            private String pro_sell;
            private String message;
            private String pro_coupon_flag;

            public InfoBean() {
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getMoto_price() {
                return moto_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getPro_sell() {
                return pro_sell;
            }

            public String getMessage() {
                return message;
            }

            public String getPro_coupon_flag() {
                return pro_coupon_flag;
            }
        }

        public static class MotoListBean implements Serializable {
            private String moto_id;
            private String moto_y;
            /**
             * A month comes as "03", not "3". Integer.parseInt("03") gives 3, and two-digit
             * strings of fixed width sort the same as their numbers.
             */
            private String moto_m;
            private String moto_d;
            private String moto_week;
            /**
             * Integer.parseInt reads these: for example, moto_stock "3" gives 3, while a blank or
             * null string throws NumberFormatException instead.
             */
            private String moto_price;
            private String moto_cprice;
            private String moto_stock;
            /**
             * moto_children_flag, like InfoBean's pro_coupon_flag, is a string, and nothing here
             * maps it to a boolean.
             */
            private String moto_children_flag;

            public MotoListBean() {
            }

            public String getMoto_id() {
                return moto_id;
            }

            public String getMoto_y() {
                return moto_y;
            }

            public String getMoto_m() {
                return moto_m;
            }

            public String getMoto_d() {
                return moto_d;
            }

            public String getMoto_week() {
                return moto_week;
            }

            public String getMoto_price() {
                return moto_price;
            }

            public String getMoto_cprice() {
                return moto_cprice;
            }

            public String getMoto_stock() {
                return moto_stock;
            }

            public String getMoto_children_flag() {
                return moto_children_flag;
            }
        }
    }
}
