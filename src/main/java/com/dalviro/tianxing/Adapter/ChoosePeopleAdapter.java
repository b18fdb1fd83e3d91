/*
 * Lets the user tick passengers in a list of PeopleBean rows, each showing a name with a masked ID
 * number and phone number. setList keeps the caller's list reference. Tapping a row's check area
 * swaps in a new PeopleBean with the choose flag flipped, rebinds every row, and hands the whole
 * list to the OnItemClickListener. The list is changed in place, so the caller's list and the one
 * passed to the callback are the same object and hold the current selection.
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
import com.dalviro.tianxing.ViewHolder.ChoosePeopleHolder;

import java.util.List;

/**
 * 乘车人信息适配器，用于多选乘车人
 */

public class ChoosePeopleAdapter extends RecyclerView.Adapter{
    private List<PeopleBean> list;
    private Context context;
    //构造器
    public ChoosePeopleAdapter(Context context,OnItemClickListener listener){
        this.context = context;
        // The field's null initializer sits further down in the source but runs before this
        // constructor body, so the listener assigned here is kept.
        this.mOnItemClickListener = listener;
    }
    public void setList(List<PeopleBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.choose_recyclerview_item,parent,false);
        RecyclerView.ViewHolder holder = new ChoosePeopleHolder(view);
        ImageAdapter.scaleViewSize(holder.itemView, context);
        ImageAdapter.scaleViewSize(((ChoosePeopleHolder)holder).cs_img,context);

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final PeopleBean peopleBean = list.get(position);
        String num,tel;
        ((ChoosePeopleHolder)holder).cs_name.setText(peopleBean.getRider_name());
        // The card must have at least 18 characters or substring throws. An 18-character card
        // keeps characters 0–4 and 12–17, and the seven characters in between are replaced by five
        // asterisks.
        num = "身份证号："+peopleBean.getRider_card().substring(0,5)+"*****"+
                peopleBean.getRider_card().substring(12,18);
        ((ChoosePeopleHolder)holder).cs_num.setText(num);
        // The phone must have at least 11 characters. An 11-digit number keeps its first 3 and
        // last 4 digits, and five asterisks replace the middle four.
        tel = "电话号：" + peopleBean.getRider_phone().substring(0,3)+"*****"+
                peopleBean.getRider_phone().substring(7,11);
        ((ChoosePeopleHolder)holder).cs_telNum.setText(tel);
        ((ChoosePeopleHolder)holder).cs_img.setSelected(list.get(position).isChoose());
        ((ChoosePeopleHolder)holder).cs_check_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle follows the icon's current selected state, which onBindViewHolder set
                // from isChoose().
                if(((ChoosePeopleHolder)holder).cs_img.isSelected()){
                    ((ChoosePeopleHolder)holder).cs_img.setSelected(false);
                    // Only phone, card, name and id are copied into the replacement bean, so any
                    // other field of the old bean is not carried over.
                    PeopleBean p = new PeopleBean();
                    p.setChoose(false);
                    p.setRider_phone(peopleBean.getRider_phone());
                    p.setRider_card(peopleBean.getRider_card());
                    p.setRider_name(peopleBean.getRider_name());
                    p.setRider_id(peopleBean.getRider_id());
                    list.set(position,p);
                    notifyDataSetChanged();
                }else{
                    ((ChoosePeopleHolder)holder).cs_img.setSelected(true);
                    PeopleBean p = new PeopleBean();
                    p.setChoose(true);
                    p.setRider_phone(peopleBean.getRider_phone());
                    p.setRider_card(peopleBean.getRider_card());
                    p.setRider_name(peopleBean.getRider_name());
                    p.setRider_id(peopleBean.getRider_id());
                    list.set(position,p);
                    notifyDataSetChanged();
                }
                // This runs after either branch, so the callback receives the list with this row's
                // new choose flag already stored.
                mOnItemClickListener.onItemClick(list);
            }
        });

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //设置点击接口
    private OnItemClickListener mOnItemClickListener =null;

    public interface OnItemClickListener
    {
        void onItemClick(List<PeopleBean> list);
    }
}
