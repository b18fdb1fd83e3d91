/*
 * Holds the home page answer in one DataBean. Two banner lists share the ViewpagerBean row, and
 * news titles, icon slots, one time-limited product and a list of recommended products sit beside
 * them. Each product row carries its own list of type tags. Every value is a string or a list of
 * these beans, read through getters only, and nothing is computed here.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the home page: banners, the activity slot, news titles, the icon slots, the
 * time-limited product and the recommended products. Both banner lists share one row shape.
 */
public class IndexBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The top banner carousel.
         */
        private List<ViewpagerBean> viewpager;
        /**
         * The activity slot uses the same row shape as the top banner, so the same binding code
         * can fill both.
         */
        private List<ViewpagerBean> activity_viewpager;
        private List<NewsListBean> news_list;
        private List<IndexIconBean> index_icon;
        /**
         * A single object, not a list, because the page shows just one time-limited product.
         */
        private ProductTimeBean product_time;
        private List<ProductBean> product;

        public DataBean() {
        }

        public List<ViewpagerBean> getViewpager() {
            return viewpager;
        }

        public List<ViewpagerBean> getActivity_viewpager() {
            return activity_viewpager;
        }

        public List<NewsListBean> getNews_list() {
            return news_list;
        }

        public List<IndexIconBean> getIndex_icon() {
            return index_icon;
        }

        public ProductTimeBean getProduct_time() {
            return product_time;
        }

        public List<ProductBean> getProduct() {
            return product;
        }

        /**
         * One banner row: image URL, a mode value, module name and id, explanation, module URL and
         * one further name field.
         */
        public static class ViewpagerBean {
            private String view_imageurl;
            private String view_mode;
            private String model_name;
            private String model_id;
            private String view_explain;
            private String view_moduleurl;
            private String view_inoname;

            public ViewpagerBean() {
            }

            public String getView_imageurl() {
                return view_imageurl;
            }

            public String getView_mode() {
                return view_mode;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getView_explain() {
                return view_explain;
            }

            public String getView_moduleurl() {
                return view_moduleurl;
            }

            public String getView_inoname() {
                return view_inoname;
            }
        }

        /**
         * A news headline with the id used to open it.
         */
        public static class NewsListBean {
            private String news_id;
            private String news_title;

            public NewsListBean() {
            }

            public String getNews_id() {
                return news_id;
            }

            public String getNews_title() {
                return news_title;
            }
        }

        /**
         * model_type, model_id and model_type_name are set only for travel icons.
         */
        public static class IndexIconBean {
            /**
             * Always filled. The type, id and type-name fields that follow exist only on travel
             * icons, so other icons must not read them.
             */
            private String icon_url;
            private String model_name;
            private String model_type;
            private String model_id;
            private String model_type_name;

            public IndexIconBean() {
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getModel_name() {
                return model_name;
            }

            public String getModel_type() {
                return model_type;
            }

            public String getModel_id() {
                return model_id;
            }

            public String getModel_type_name() {
                return model_type_name;
            }
        }

        /**
         * moto_time_limit is "yyyy-MM-dd HH:mm:ss", or null when there is no countdown.
         */
        public static class ProductTimeBean {
            /**
             * Shown in the countdown slot. The title from bs_title sits beside the product name.
             */
            private String pro_id;
            private String pro_name;
            private String bs_title;
            private String img_url;
            /**
             * Parse with "yyyy-MM-dd HH:mm:ss" only after a null check. When it is null, no
             * countdown is shown.
             */
            private String moto_time_limit;

            public ProductTimeBean() {
            }

            public String getPro_id() {
                return pro_id;
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getBs_title() {
                return bs_title;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getMoto_time_limit() {
                return moto_time_limit;
            }
        }

        /**
         * One recommended product with the same fields the tour rows show: image, name, sales,
         * both prices and tags.
         */
        public static class ProductBean {
            private String pro_id;
            private String pro_name;
            private String pro_sell;
            private String type_id;
            private String img_url;
            private String moto_price;
            private String market_price;
            /**
             * The tags drawn under the product. Each row keeps its own list.
             */
            private List<TypeListBean> type_list;

            public ProductBean() {
            }

            public String getPro_id() {
                return pro_id;
            }

            public String getPro_name() {
                return pro_name;
            }

            public String getPro_sell() {
                return pro_sell;
            }

            public String getType_id() {
                return type_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getMoto_price() {
                return moto_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public List<TypeListBean> getType_list() {
                return type_list;
            }

            /**
             * One tag, given as a type id and the name shown on the tag.
             */
            public static class TypeListBean {
                private String type_id;
                private String type_name;

                public TypeListBean() {
                }

                public String getType_id() {
                    return type_id;
                }

                public String getType_name() {
                    return type_name;
                }
            }
        }
    }
}
