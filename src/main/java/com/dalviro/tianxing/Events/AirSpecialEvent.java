/*
 * Same two fields as AirBusEvent, an airport entry and a num string, fixed at construction; only
 * the class type differs.
 */
package com.dalviro.tianxing.Events;

import com.dalviro.tianxing.Bean.FindAirportBean;

public class AirSpecialEvent {
    private FindAirportBean.DataBean dataBean;
    private String num;

    public AirSpecialEvent(FindAirportBean.DataBean dataBean, String num) {
        this.dataBean = dataBean;
        this.num = num;
    }

    public FindAirportBean.DataBean getDataBean() {
        return dataBean;
    }

    public String getNum() {
        return num;
    }
}
