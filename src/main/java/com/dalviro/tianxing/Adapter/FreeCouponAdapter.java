/*
 * Binds free coupons from a FreeCouBean into free_coupon_item rows, showing only the start date,
 * end date and rule text, with no amount or type label. setFreeCouBean replaces the data and
 * refreshes all rows.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.FreeCouBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.ViewHolder.FreeCouponHolder;

public class FreeCouponAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Null until setFreeCouBean runs. getItemCount reads it directly, so it must be set before the
     * list is laid out.
     */
    private FreeCouBean freeCouBean;

    public FreeCouponAdapter(Context context) {
        this.context = context;
    }

    public void setFreeCouBean(FreeCouBean freeCouBean) {
        this.freeCouBean = freeCouBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.free_coupon_item, parent, false);
        return new FreeCouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position indexes straight into the bean's data list, so that list's order is the
        // display order.
        FreeCouBean.DataBean coupon = freeCouBean.getData().get(position);
        //有效时间
        ((FreeCouponHolder) holder).coupon_end.setText(coupon.getCoupon_end() + "止");
        //规则说明
        ((FreeCouponHolder) holder).coupon_explain.setText(coupon.getCoupon_explain());
        //开始时间
        ((FreeCouponHolder) holder).coupon_start.setText(coupon.getCoupon_start() + "至");
    }

    @Override
    public int getItemCount() {
        return freeCouBean.getData().size();
    }
}
