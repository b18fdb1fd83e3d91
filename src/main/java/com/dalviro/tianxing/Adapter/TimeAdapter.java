/*
 * Renders a calendar grid as RecyclerView cells and keeps one selected cell. Each DateBean's
 * getLineNum picks the layout (1 for the single-line TimeHolder1 cell, anything else for the
 * two-line TimeHolder2 cell), and its getType picks how a single-line cell is painted. setData
 * replaces the list and the selected position together. Each click reports the position to the
 * listener, moves the selection there and redraws every cell. Only type-2 day cells show the
 * selection.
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

/**
 * The adapter is its own click listener for every cell and reads the position back from the view
 * tag that onBindViewHolder sets.
 */
public class TimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<DateBean> list;
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Adapter position of the selected cell, compared directly with bind positions. A value that
     * matches no type-2 cell shows no circle.
     */
    int flag;

    public TimeAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        mOnItemClickListener = listener;
    }

    /**
     * Must run before the RecyclerView asks for the count or view types, because those read list
     * directly. For example, setData(days, 10) circles position 10 if that item is type 2.
     */
    public void setData(List<DateBean> list, int flag) {
        this.list = list;
        this.flag = flag;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Follows getItemViewType, so lineNum 1 gets time_line1_item and every other value gets
        // time_line2_item.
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Runs on every bind, not only at creation, so recycled views go through it again.
        ImageAdapter.scaleViewSize(holder.itemView, context);
        if (holder instanceof TimeHolder1) {
            // Type 0 shows getLine1Str text, type 1 a gray day, type 2 a white, selectable day.
            // Any other type leaves the recycled view's text and background untouched. A recycled cell
            // may have been a blue weekend header, so its text colour starts over.
            ((TimeHolder1) holder).textView.setTextColor(context.getResources().getColor(R.color.textBlack));
            switch (list.get(position).getType()) {
                case 0:
                    ((TimeHolder1) holder).textView.setText(list.get(position).getLine1Str() + "");
                    // Compares against the resource id, not a colour value. Only items holding
                    // R.color.theme_blue get the blue background and white text; the others get
                    // the layout's white background and black text.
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
                case 2:
                    ((TimeHolder1) holder).textView.setText(list.get(position).getDay() + "");
                    ((TimeHolder1) holder).textView.setBackgroundColor(context.getResources().getColor(R.color.white));
                    // Only the selected type-2 cell gets the time_circle image. The else branch is
                    // needed so a recycled cell that was once selected loses the circle.
                    if (position == flag) {
                        ((TimeHolder1) holder).textView.setBackground(context.getResources().getDrawable(R.mipmap.time_circle));
                    } else {
                        ((TimeHolder1) holder).textView.setBackgroundColor(Color.WHITE);
                    }
                    break;
            }
        } else {
            ((TimeHolder2) holder).text1.setText(list.get(position).getDay() + "");
            ((TimeHolder2) holder).text2.setText(list.get(position).getLine2Str());
        }
        // onClick reads this tag as the position, so it must be refreshed on each bind as holders
        // move between positions.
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
     * Without a listener this does nothing, not even select. With one, the listener sees the click
     * first, then flag takes the tagged position and the whole list rebinds, which clears the old
     * circle. Clicking a type-0 or type-1 cell moves flag too, so no circle remains on screen.
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
            flag = ((int) v.getTag());
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
