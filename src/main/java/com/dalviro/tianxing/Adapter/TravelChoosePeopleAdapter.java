/*
 * Lists saved travellers with masked ID card and phone numbers. A tap on a row's check area
 * reports that row's PeopleBean. setList replaces the data and refreshes the whole list. It has to
 * be called before the adapter is queried, since getItemCount reads the list directly.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.PeopleBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.TravelChooseHolder;

import java.util.List;

public class TravelChoosePeopleAdapter extends RecyclerView.Adapter {
    private List<PeopleBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;

    public TravelChoosePeopleAdapter(Context context,OnItemClickListener mOnItemClickListener) {
        this.context=context;
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public void setList(List<PeopleBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(context).inflate(R.layout.travel_choose_item,parent,false);
        RecyclerView.ViewHolder holder=new TravelChooseHolder(view);
        ImageAdapter.scaleViewSize(holder.itemView,context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PeopleBean peopleBean=list.get(position);
        ((TravelChooseHolder)holder).cs_name.setText(peopleBean.getRider_name());
        ((TravelChooseHolder)holder).cs_num.setText("身份证号："+peopleBean.getRider_card().substring(0,5)+"*****"+peopleBean.getRider_card().substring(12,18));
        ((TravelChooseHolder)holder).cs_telNum.setText("电话号："+peopleBean.getRider_phone().substring(0,3)+"*****"+peopleBean.getRider_phone().substring(7,11));
        ((TravelChooseHolder)holder).cs_check_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(list.get(position));
            }
        });
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(PeopleBean bean);
    }

}
