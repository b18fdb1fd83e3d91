/*
 * Feeds a RecyclerView of stations in three row kinds: one hot block at position 0, then for each
 * group a letter header followed by that group's stations. Row positions are never stored. itemAt
 * walks the groups from position 1 to find a row, and getItemCount adds up the same layout, so the
 * two must change together. Clicks leave through BtnClick: hot buttons call ClickBtn and station
 * rows call ItemClick, each with the station name. The group list is held by reference and handed
 * back unchanged by getData.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalviro.tianxing.Bean.CitiesBean;
import com.dalviro.tianxing.R;

import java.util.List;

/**
 * Station list: position 0 is the hot-station block, then each group is one letter header followed
 * by its stations. CityActivity's index jump counts rows the same way, so the order must stay.
 */
public class CitiesAdapter extends RecyclerView.Adapter {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder to pick the
     * layout.
     */
    private static final int HOT = 0, LETTER = 1, STATION = 2;
    private Context context;
    /**
     * Groups in display order; their letters and station counts fix every row position after 0.
     */
    private List<CitiesBean.DataBean.GroupBean> list;
    /**
     * Stations shown as buttons inside the single hot row.
     */
    private List<CitiesBean.DataBean.StationListBean> hot;
    private BtnClick btnClick;

    public CitiesAdapter(Context context, List<CitiesBean.DataBean.GroupBean> list,
                         List<CitiesBean.DataBean.StationListBean> hot, BtnClick btnClick) {
        this.context = context;
        this.list = list;
        this.hot = hot;
        this.btnClick = btnClick;
    }

    public List<CitiesBean.DataBean.GroupBean> getData() {
        return list;
    }

    /**
     * The group's letter for a header row, or the station for a station row (position > 0).
     */
    private Object itemAt(int position) {
        // Drop the hot row, then spend one step per header and one per station. With group A of 2
        // stations and group B of 1, position 4 gives p=3, then A brings p to 2 and then to 0, and
        // B returns "B". Position 5 runs the same way to B's first station.
        int p = position - 1;
        for (CitiesBean.DataBean.GroupBean group : list) {
            if (p == 0) {
                return group.getAlifName();
            }
            p--;
            if (p < group.getAddressList().size()) {
                return group.getAddressList().get(p);
            }
            p -= group.getAddressList().size();
        }
        // Null only when the position lies past the last row.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HOT;
        }
        // Headers come back as the group's String letter and stations as beans, so the instanceof
        // test tells the two apart.
        return itemAt(position) instanceof String ? LETTER : STATION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HOT ? R.layout.city_hot_item
                : viewType == LETTER ? R.layout.city_letter_item : R.layout.city_item;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // A bare holder is enough because binding reads itemView directly. The letter and station
        // layouts must have a TextView as their root, since onBindViewHolder casts itemView to
        // one.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // The hot block is rebuilt on every bind of position 0, so changes to the hot list
            // show once that row binds again.
            bindHot(holder.itemView.findViewById(R.id.hot_pll));
            return;
        }
        Object item = itemAt(position);
        if (item instanceof String) {
            ((TextView) holder.itemView).setText((String) item);
            return;
        }
        final String name = ((CitiesBean.DataBean.StationListBean) item).getName();
        ((TextView) holder.itemView).setText(name);
        // The listener is set again on each bind, so a recycled row reports its current station
        // and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnClick.ItemClick(name);
            }
        });
    }

    /**
     * Three hot stations per row.
     */
    private void bindHot(LinearLayout hotPll) {
        // The holder may be rebound, and without this clear the old buttons would pile up below
        // the new ones.
        hotPll.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < hot.size(); i++) {
            // A new row starts at every third station. For example, 7 hot stations give rows of 3,
            // 3 and 1. The weight sum of 3 keeps a lone last button one third wide instead of
            // stretching it.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(3);
                hotPll.addView(row);
            }
            final String name = hot.get(i).getName();
            TextView btn = (TextView) LayoutInflater.from(context).inflate(R.layout.city_item, row, false);
            // Width 0 with weight 1 out of a sum of 3 gives each button exactly a third of the
            // row.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(8, 8, 8, 8);
            btn.setLayoutParams(lp);
            btn.setGravity(Gravity.CENTER);
            btn.setText(name);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnClick.ClickBtn(name);
                }
            });
            row.addView(btn);
        }
    }

    @Override
    public int getItemCount() {
        // Start at 1 for the hot row. Each group then adds its header plus its stations, so an
        // empty group list gives 1.
        int count = 1;
        for (CitiesBean.DataBean.GroupBean group : list) {
            count += 1 + group.getAddressList().size();
        }
        return count;
    }

    /**
     * Callbacks for the two click sources. Both get the station's display name.
     */
    public interface BtnClick {
        void ClickBtn(String station);

        void ItemClick(String station);
    }
}
