/*
 * Shows stored-value history in stored_history_item rows, either payments or recharges, as chosen
 * once by the constructor flag. Only the bean that matches the flag is read: a payment list needs
 * setPayHistoryBean and a recharge list needs setRechargeHistoryBean, and the setter must run
 * before layout. Neither setter refreshes the list.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.PayHistoryBean;
import com.dalviro.tianxing.Bean.RechargeHistoryBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.StoredHisHolder;

/**
 * 储值的消费与充值记录，flag为true时显示消费
 */
public class StoredHisAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Fixed per adapter: true means payments and false means recharges.
     */
    private boolean flag;
    private PayHistoryBean payHistoryBean;
    /**
     * Not read while flag is true, just as payHistoryBean is not read while flag is false.
     */
    private RechargeHistoryBean rechargeHistoryBean;

    public StoredHisAdapter(Context context, boolean flag) {
        this.context = context;
        this.flag = flag;
    }

    public void setPayHistoryBean(PayHistoryBean payHistoryBean) {
        this.payHistoryBean = payHistoryBean;
    }

    public void setRechargeHistoryBean(RechargeHistoryBean rechargeHistoryBean) {
        this.rechargeHistoryBean = rechargeHistoryBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.stored_history_item, parent, false);
        RecyclerView.ViewHolder holder = new StoredHisHolder(view);
        ImageAdapter.scaleViewSize(holder.itemView, context);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Payments get a "-" prefix in red and recharges a "+" prefix in theme_blue, so an amount
        // of 50 shows as -50 next to 消费 or +50 next to 充值.
        if (flag) {
            ((StoredHisHolder) holder).time.setText(payHistoryBean.getData().get(position).getInsert_time());
            ((StoredHisHolder) holder).price.setText("-" + payHistoryBean.getData().get(position).getOrder_price());
            ((StoredHisHolder) holder).price.setTextColor(context.getResources().getColor(R.color.red));
            ((StoredHisHolder) holder).flag_text.setText("消费");
        } else {
            ((StoredHisHolder) holder).time.setText(rechargeHistoryBean.getData().get(position).getRecharge_time());
            ((StoredHisHolder) holder).price.setText("+" + rechargeHistoryBean.getData().get(position).getRecharge_price());
            ((StoredHisHolder) holder).price.setTextColor(context.getResources().getColor(R.color.theme_blue));
            ((StoredHisHolder) holder).flag_text.setText("充值");
        }

    }

    @Override
    public int getItemCount() {
        // The count comes from the same bean that the bind branch reads, so every position indexes
        // the list that supplied it.
        return flag ? payHistoryBean.getData().size() : rechargeHistoryBean.getData().size();
    }
}
