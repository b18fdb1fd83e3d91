/*
 * Pairs a travel list entry with an item type, so that a multi-type adapter from
 * BaseRecyclerViewAdapterHelper can pick a layout through getItemType. The type is fixed at
 * construction, while the entry can be replaced later through its setter.
 */
package com.dalviro.tianxing.MultiItem;

import com.dalviro.tianxing.Bean.TravelBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class YTravelitem implements MultiItemEntity {


    private int itemType;
    /**
     * Intended values for itemType; the constructor accepts any int without checking it.
     */
    public static final int HEARD = 1;
    public static final int BODY = 2;

    public TravelBean.DataBean.ListBean getGuessBean() {
        return guessBean;
    }

    public void setGuessBean(TravelBean.DataBean.ListBean guessBean) {
        this.guessBean = guessBean;
    }

    private TravelBean.DataBean.ListBean guessBean;



    public YTravelitem(int itemType, TravelBean.DataBean.ListBean guessBean) {
        this.itemType = itemType;
        this.guessBean = guessBean;

    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
