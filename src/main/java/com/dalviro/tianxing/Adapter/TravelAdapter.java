/*
 * Shows a travel product list made of header rows of guessed destinations and product rows.
 * getItemViewType takes each TravelInterf's getType. Type 0 builds a TravelHolder1 and is bound as
 * a TravelHeadBean; every other type builds a TravelHolder2 and is bound as a TravelBodyBean.
 * Tapping a destination sends its product id through MyListener. Product rows fill their tag rows
 * through addTypeTags.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.Bean.TravelBodyBean;
import com.dalviro.tianxing.Bean.TravelHeadBean;
import com.dalviro.tianxing.Interf.TravelInterf;
import com.dalviro.tianxing.MyView.PercentTextView;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.TravelHolder1;
import com.dalviro.tianxing.ViewHolder.TravelHolder2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.List;

public class TravelAdapter extends RecyclerView.Adapter {
    private List<TravelInterf> list;
    private int flag=0;
    private Context context;
    /**
     * Receives the pro_id of a destination tapped in a header row.
     */
    private MyListener myListener;
    /**
     * One background per tag slot, indexed by the tag's position. This caps a product at six tags,
     * which the check in addTypeTags enforces.
     */
    private static int bgArr[] = {
            R.drawable.travel1_shape,
            R.drawable.travel2_shape,
            R.drawable.travel3_shape,
            R.drawable.travel4_shape,
            R.drawable.travel5_shape,
            R.drawable.travel6_shape};

    public TravelAdapter(Context context, MyListener myListener) {
        this.context=context;
        this.myListener = myListener;
    }

    /**
     * Stores the list without notifyDataSetChanged, so callers must refresh afterwards. A list
     * must be set before the adapter is attached, because getItemCount and getItemViewType read it
     * directly.
     */
    public void setList(List<TravelInterf> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        // Must agree with getItemViewType: binding a type-0 item to a TravelHolder2 would fail the
        // TravelBodyBean cast, and the reverse fails too.
        if(viewType==0){
            View view=LayoutInflater.from(context).inflate(R.layout.travel1_item,parent,false);
            holder=new TravelHolder1(view);
            ImageAdapter.scaleViewSize(((TravelHolder1) holder).heart,context);
            ImageAdapter.scaleViewSize(holder.itemView,context);
        }else {
            View view=LayoutInflater.from(context).inflate(R.layout.travel2_item,parent,false);
            holder=new TravelHolder2(view);
            ImageAdapter.scaleViewSize(((TravelHolder2) holder).img,context);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TravelHolder1) {
            // Destination i goes into travel_item1's child 1 row when i is 0–2, and into its child
            // 2 row at index i-3 otherwise. For example, i = 4 fills the second text of the second
            // row. Cells beyond the list's size keep the text and listener of whatever was bound
            // there before.
            for (int i=0;i<((TravelHeadBean) list.get(position)).getGuessBeanList().size();i++){
                // Copied to a final local so each anonymous listener captures its own index. The
                // list and position are read again when the click happens.
                final int finalI=i;
                if(i<3) {
                    ((TextView) ((PercentLinearLayout) ((TravelHolder1) holder).travel_item1.getChildAt(1)).getChildAt(i)).setText(((TravelHeadBean) list.get(position)).getGuessBeanList().get(i).getPro_end_name());
                    ((TextView) ((PercentLinearLayout) ((TravelHolder1) holder).travel_item1.getChildAt(1)).getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myListener.returnProId(((TravelHeadBean) list.get(position)).getGuessBeanList().get(finalI).getPro_id());
                        }
                    });
                }else {
                    ((TextView) ((PercentLinearLayout) ((TravelHolder1) holder).travel_item1.getChildAt(2)).getChildAt(i-3)).setText(((TravelHeadBean) list.get(position)).getGuessBeanList().get(i).getPro_end_name());
                    ((TextView) ((PercentLinearLayout) ((TravelHolder1) holder).travel_item1.getChildAt(2)).getChildAt(i-3)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myListener.returnProId(((TravelHeadBean) list.get(position)).getGuessBeanList().get(finalI).getPro_id());
                        }
                    });
                }
            }
        } else {
            ImageLoader.getInstance().displayImage(((TravelBodyBean) list.get(position)).getListBean().getImg_url(), ((TravelHolder2) holder).img);
            ((TravelHolder2) holder).title.setText(((TravelBodyBean) list.get(position)).getListBean().getPro_name());
            ((TravelHolder2) holder).num.setText("已售" + ((TravelBodyBean) list.get(position)).getListBean().getPro_sell());
            ((TravelHolder2) holder).zongPrice.setText("门市价￥" + ((TravelBodyBean) list.get(position)).getListBean().getMarket_price());
            ((TravelHolder2) holder).zongPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
            ((TravelHolder2) holder).zongPrice.getPaint().setAntiAlias(true);//设置画笔的锯齿效果
            ((TravelHolder2) holder).price.setText("￥" + ((TravelBodyBean) list.get(position)).getListBean().getMoto_price() + "起");
            ((TravelHolder2) holder).line1.removeAllViews();
            ((TravelHolder2) holder).line2.removeAllViews();
            addTypeTags(context, ((TravelBodyBean) list.get(position)).getListBean().getType_list(), ((TravelHolder2) holder).line1, ((TravelHolder2) holder).line2);
        }
    }

    /**
     * Fills a product's two tag rows with its types; YTravelAdapter's rows use it too.
     */
    static void addTypeTags(Context context, List<TravelBean.DataBean.ListBean.TypeListBean> types, LinearLayout line1, LinearLayout line2) {
        // An empty list, or one with more than six types, adds no tags at all rather than a
        // partial set.
        if(types.size()>0&&types.size()<=6){
            for (int i = 0; i < types.size(); i++) {
                PercentTextView textView = new PercentTextView(context);
                textView.setText(types.get(i).getType_name());
                textView.setBackground(context.getResources().getDrawable(bgArr[i]));
                // Padding and margin scale with screen width. At PhoneWidth 1080 the left padding
                // is (int) 21.6 = 21 px, and the right padding and right margin are (int) 32.4 =
                // 32 px.
                textView.setPadding((int) (MyApplication.PhoneWidth * 0.02), 0, (int) (MyApplication.PhoneWidth * 0.03), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, 0, (int) (MyApplication.PhoneWidth * 0.03), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lp);
                textView.setTextSizePercent(0.56f);
                // Tags 0–2 fill line1 and tags 3–5 fill line2.
                if (i < 3) {
                    line1.addView(textView);
                } else {
                    line2.addView(textView);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // This type decides both the holder class and the bean cast used in onBindViewHolder.
        return list.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface MyListener {
        void returnProId(String pr_id);
    }
}
