/*
 * Holds a user's ticket orders. Each DataBean is one order with route, departure, price and status
 * strings, and its list carries one ListBean per ticket. Fields are read through getters only,
 * except a ticket's order_flag, the single value callers can change in place.
 */
package com.dalviro.tianxing.Bean;

import java.util.List;

/**
 * Answer of the ticket-order list: orders, each with its tickets in list.
 */
public class TicketOrderBean {
    private List<DataBean> data;

    /**
     * Returns the list itself, so changes made by a caller show in this object; it is null when
     * never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_price;
        private String line_start;
        private String line_end;
        private String moto_begindate;
        private String moto_begintime;
        private String order_inserttime;
        /**
         * ticket_number is a String kept apart from list, and nothing here checks it against
         * list.size().
         */
        private String ticket_number;
        private String tag;
        private String iscity;
        /**
         * ccb_flag and ccb_msg come as a pair, as they also do on TravelOrderBean and
         * TravelOrderDetailBean orders.
         */
        private String ccb_flag;
        private String ccb_msg;
        /**
         * Null, not empty, when the order carries no list, so a loop over getList() needs a null
         * check first.
         */
        private List<ListBean> list;

        public DataBean() {
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_price() {
            return order_price;
        }

        public String getLine_start() {
            return line_start;
        }

        public String getLine_end() {
            return line_end;
        }

        public String getMoto_begindate() {
            return moto_begindate;
        }

        public String getMoto_begintime() {
            return moto_begintime;
        }

        public String getOrder_inserttime() {
            return order_inserttime;
        }

        public String getTicket_number() {
            return ticket_number;
        }

        public String getTag() {
            return tag;
        }

        public String getIscity() {
            return iscity;
        }

        public String getCcb_flag() {
            return ccb_flag;
        }

        public String getCcb_msg() {
            return ccb_msg;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One ticket of the order. It repeats order_id, so a ticket can be matched to its DataBean
         * by that value.
         */
        public static class ListBean {
            private String order_id;
            private String icode;
            private String rider_name;
            private String rider_phone;
            private String rider_card;
            private String seat_number;
            /**
             * ticket_price, coupon_price and refund_price are strings, so any sum or difference
             * means parsing each one first.
             */
            private String ticket_price;
            private String coupon_price;
            private String refund_price;
            private String print_tag;
            private String ticket_tag;
            private String check_tag;
            private String order_flag;

            public ListBean() {
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getIcode() {
                return icode;
            }

            public String getRider_name() {
                return rider_name;
            }

            public String getRider_phone() {
                return rider_phone;
            }

            public String getRider_card() {
                return rider_card;
            }

            public String getSeat_number() {
                return seat_number;
            }

            public String getTicket_price() {
                return ticket_price;
            }

            public String getCoupon_price() {
                return coupon_price;
            }

            public String getRefund_price() {
                return refund_price;
            }

            public String getPrint_tag() {
                return print_tag;
            }

            public String getTicket_tag() {
                return ticket_tag;
            }

            public String getCheck_tag() {
                return check_tag;
            }

            public String getOrder_flag() {
                return order_flag;
            }

            /**
             * The only setter in this file: a caller can update one ticket's order_flag in place.
             * Because getList returns the stored list, the change shows to anything holding the
             * same order.
             */
            public void setOrder_flag(String order_flag) {
                this.order_flag = order_flag;
            }
        }
    }
}
