/*
 * Wraps a list of TravelBean guess entries behind TravelInterf, with a plain getter and setter;
 * getType always returns the fixed value 0.
 */
package com.dalviro.tianxing.Bean;

import com.dalviro.tianxing.Interf.TravelInterf;

import java.util.List;

public class TravelHeadBean implements TravelInterf {
    private List<TravelBean.DataBean.GuessBean> guessBeanList;

    public List<TravelBean.DataBean.GuessBean> getGuessBeanList() {
        return guessBeanList;
    }

    public void setGuessBeanList(List<TravelBean.DataBean.GuessBean> guessBeanList) {
        this.guessBeanList = guessBeanList;
    }

    @Override
    public int getType() {
        return 0;
    }
}
