/*
 * Lists saved passengers from an AllPeopleBean in people_item rows, showing the name plus a masked
 * ID number and phone. The modify and delete buttons post PeopleModifyEvent and PeopleDeleteEvent
 * on the default EventBus with the row position, and the registered subscribers act on it.
 * setAllPeopleBean only stores the data, so the caller refreshes.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.AllPeopleBean;
import com.dalviro.tianxing.Events.PeopleDeleteEvent;
import com.dalviro.tianxing.Events.PeopleModifyEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.PeopleHolder;

import org.greenrobot.eventbus.EventBus;

public class PeopleAdapter extends RecyclerView.Adapter {
    private Context context;

    private AllPeopleBean allPeopleBean;

    public PeopleAdapter(Context context) {
        this.context = context;
    }

    public void setAllPeopleBean(AllPeopleBean allPeopleBean) {
        this.allPeopleBean = allPeopleBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.people_item,parent,false);
        RecyclerView.ViewHolder holder=new PeopleHolder(view);
        // The row and both buttons are scaled once per created holder, not on each bind.
        ImageAdapter.scaleViewSize(holder.itemView,context);
        ImageAdapter.scaleViewSize(((PeopleHolder) holder).modify,context);
        ImageAdapter.scaleViewSize(((PeopleHolder) holder).delete,context);
        return holder;
    }

    /**
     * The card keeps characters 0 to 4 and 12 to 17 with five stars between, so an 18-character
     * card shows 5 + 5 + 6 = 16 characters; a card shorter than 18 makes substring throw. The
     * phone keeps characters 0 to 2 and 7 to 10 and needs at least 11 characters, so an 11-digit
     * number shows 3 digits, *****, then 4 digits.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //常购中的名字
        ((PeopleHolder) holder).cs_name.setText(allPeopleBean.getData().get(position).getRider_name());
        //卡号
        ((PeopleHolder) holder).cs_num.setText("身份证号：" + allPeopleBean.getData().get(position).getRider_card().substring(0,5)
                + "*****"+ allPeopleBean.getData().get(position).getRider_card().substring(12,18));
        //电话号
        ((PeopleHolder) holder).cs_telNum.setText("电话号：" + allPeopleBean.getData().get(position).getRider_phone().substring(0,3) +
                "*****"+ allPeopleBean.getData().get(position).getRider_phone().substring(7,11));

        //修改
        ((PeopleHolder) holder).modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Carries the position captured at bind time, so the receiver maps it back into
                // the same bean list.
                EventBus.getDefault().post(new PeopleModifyEvent(position));
            }
        });

        //删除
        ((PeopleHolder) holder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PeopleDeleteEvent(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws until setAllPeopleBean has been called.
        return allPeopleBean.getData().size();
    }
}
