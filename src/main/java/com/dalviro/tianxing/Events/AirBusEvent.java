/*
 * Carries one selected FindAirportBean entry plus a num string, both set in the constructor and
 * afterwards only read through getters.
 */
package com.dalviro.tianxing.Events;

import com.dalviro.tianxing.Bean.FindAirportBean;

public class AirBusEvent {

    private FindAirportBean.DataBean dataBean;
    private String num;

    public AirBusEvent(FindAirportBean.DataBean dataBean, String num) {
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
