/*
 * Carries a list of PeopleBean entries; the public field keeps the reference passed in, not a
 * copy.
 */
package com.dalviro.tianxing.Events;

import com.dalviro.tianxing.Bean.PeopleBean;

import java.util.List;

public class ChoosePeopleEvent{
    public List<PeopleBean> list;

    public ChoosePeopleEvent(List<PeopleBean> list) {
        this.list = list;
    }

    public List<PeopleBean> getList() {
        return list;
    }
}
