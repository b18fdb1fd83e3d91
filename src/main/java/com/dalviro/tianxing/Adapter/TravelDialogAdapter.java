/*
 * Same calendar grid as TimeAdapter, but here the selection marks a two-line TimeHolder2 cell
 * instead of a single-line one. A click also hands the listener the clicked item's getLine2Str as
 * a date string. getLineNum picks the layout and getType the painting of single-line cells.
 * setData sets the list and selected position; each click moves the selection and redraws all
 * cells.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.DateBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.TimeHolder1;
import com.dalviro.tianxing.ViewHolder.TimeHolder2;

import java.util.List;

public class TravelDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<DateBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Position of the selected cell. Only a TimeHolder2 cell at this position gets the time_circle
     * background.
     */
    int flag;

    public TravelDialogAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        mOnItemClickListener = listener;
    }

    public void setData(List<DateBean> list, int flag) {
        this.list = list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.time_line1_item, parent, false);
            holder = new TimeHolder1(view);
            view.setOnClickListener(this);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.time_line2_item, parent, false);
            holder = new TimeHolder2(view);
            view.setOnClickListener(this);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageAdapter.scaleViewSize(holder.itemView, context);
        if (holder instanceof TimeHolder1) {
            // A recycled cell may have been a blue weekend header, so its text colour starts over.
            ((TimeHolder1) holder).textView.setTextColor(context.getResources().getColor(R.color.textBlack));
            switch (list.get(position).getType()) {
                case 0:
                    ((TimeHolder1) holder).textView.setText(list.get(position).getLine1Str() + "");
                    // Compares with the resource id itself, so only items holding
                    // R.color.theme_blue get the blue background and white text.
                    if (list.get(position).getBackColor() == R.color.theme_blue) {
                        ((TimeHolder1) holder).textView.setBackgroundColor(context.getResources().getColor(R.color.theme_blue));
                        ((TimeHolder1) holder).textView.setTextColor(Color.WHITE);
                    } else {
                        ((TimeHolder1) holder).textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    }
                    break;
                case 1:
                    ((TimeHolder1) holder).textView.setText(list.get(position).getDay() + "");
                    ((TimeHolder1) holder).textView.setBackgroundColor(context.getResources().getColor(R.color.textQGray));
                    break;
                // Differs from type 1 only in its white background; single-line cells never show
                // the selection here.
                case 2:
                    ((TimeHolder1) holder).textView.setText(list.get(position).getDay() + "");
                    ((TimeHolder1) holder).textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    break;
            }
        } else {
            ((TimeHolder2) holder).text1.setText(list.get(position).getDay() + "");
            ((TimeHolder2) holder).text2.setText(list.get(position).getLine2Str());
            // The else branch resets a recycled cell that was once selected back to white.
            if (position == flag) {
                ((TimeHolder2) holder).ll_bg.setBackground(context.getResources().getDrawable(R.mipmap.time_circle));
            } else {
                ((TimeHolder2) holder).ll_bg.setBackgroundColor(Color.WHITE);
            }
        }
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getLineNum();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * The tag holds the bound position and is read for both the listener and the date lookup.
     * Clicking a single-line cell also moves flag, so after the redraw no two-line cell stays
     * circled.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag(), list.get((int) v.getTag()).getLine2Str());
            flag = ((int) v.getTag());
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String date);
    }
}
