package com.dalviro.tianxing.Bean;

import com.dalviro.tianxing.Interf.TravelInterf;

/**
 * A product row of the travel lists; type 1, the head row being type 0.
 */
public class TravelBodyBean implements TravelInterf {
    private TravelBean.DataBean.ListBean listBean;

    public TravelBean.DataBean.ListBean getListBean() {
        return listBean;
    }

    public void setListBean(TravelBean.DataBean.ListBean listBean) {
        this.listBean = listBean;
    }

    @Override
    public int getType() {
        return 1;
    }
}
