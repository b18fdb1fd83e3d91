/*
 * Holds one PeopleBean, but unlike CarChoosePeopleEvent it has only the default constructor, so
 * setPeopleBean must be called to fill it.
 */
package com.dalviro.tianxing.Events;

import com.dalviro.tianxing.Bean.PeopleBean;

public class TravelChooseEvent {
    private PeopleBean peopleBean;

    public PeopleBean getPeopleBean() {
        return peopleBean;
    }

    public void setPeopleBean(PeopleBean peopleBean) {
        this.peopleBean = peopleBean;
    }
}
