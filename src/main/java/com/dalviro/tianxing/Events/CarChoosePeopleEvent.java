/*
 * Carries one chosen PeopleBean, unlike the list in ChoosePeopleEvent; it is set only through the
 * constructor.
 */
package com.dalviro.tianxing.Events;

import com.dalviro.tianxing.Bean.PeopleBean;

public class CarChoosePeopleEvent {
    private PeopleBean peopleBean;

    public CarChoosePeopleEvent(PeopleBean peopleBean) {
        this.peopleBean = peopleBean;
    }

    public PeopleBean getPeopleBean() {
        return peopleBean;
    }

    }
