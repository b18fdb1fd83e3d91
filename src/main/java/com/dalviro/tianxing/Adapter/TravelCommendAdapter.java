/*
 * Shows recommended products from one TravelCommendBean: each card has an image, starting price,
 * name and sold count. A tapped card's position goes out through MyItemListener.
 * setTravelCommendBean replaces the whole bean and refreshes the list. Until it is called the bean
 * is null, and getItemCount dereferences it.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.TravelCommendBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.TravelCommendHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TravelCommendAdapter extends RecyclerView.Adapter {

    private TravelCommendBean travelCommendBean;
    private Context context;
    private MyItemListener myItemListener;

    public TravelCommendAdapter(Context context, MyItemListener myItemListener) {
        this.context = context;
        this.myItemListener = myItemListener;
    }

    public void setTravelCommendBean(TravelCommendBean travelCommendBean) {
        this.travelCommendBean = travelCommendBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.travel_commend_item, parent, false);
        RecyclerView.ViewHolder holder = new TravelCommendHolder(view);
        ImageAdapter.scaleViewSize(holder.itemView, context);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Images load asynchronously through the Universal Image Loader singleton, which has to be
        // initialised before the first bind.
        ImageLoader.getInstance().displayImage(travelCommendBean.getData().get(position).getImg_url(),((TravelCommendHolder)holder).img);
        ((TravelCommendHolder) holder).price.setText("￥" + travelCommendBean.getData().get(position).getMoto_price() + "起");
        ((TravelCommendHolder) holder).tittle.setText(travelCommendBean.getData().get(position).getPro_name());
        ((TravelCommendHolder) holder).num.setText("已售" + travelCommendBean.getData().get(position).getPro_sell());
        ((TravelCommendHolder) holder).item_pll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myItemListener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from getData().size(), so every bound position indexes that same list.
        return travelCommendBean.getData().size();
    }

    public interface MyItemListener {
        void onClick(int position);
    }
}
