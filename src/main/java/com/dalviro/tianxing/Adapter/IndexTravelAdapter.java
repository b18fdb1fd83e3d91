/*
 * Renders travel products as travel2_item cards with an image, title, struck-through market price,
 * starting price, sales count and up to six coloured tag chips built at bind time. The list holds
 * TravelInterf items, but binding casts each one to TravelBodyBean and reads its list bean, so
 * only that kind of item can be shown. A tap on a card is passed to MyListener with the row
 * position. setList only stores the list, so the caller triggers refreshes.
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

import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.Bean.TravelBodyBean;
import com.dalviro.tianxing.Interf.TravelInterf;
import com.dalviro.tianxing.MyView.PercentTextView;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.TravelHolder2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class IndexTravelAdapter extends RecyclerView.Adapter{

    private Context context;

    private int flag=0;
    /**
     * Tag backgrounds by tag index, from tag 0 with travel1_shape to tag 5 with travel6_shape.
     * Having six entries is why the tag list is capped at six.
     */
    private int bgArr[]={R.drawable.travel1_shape,R.drawable.travel2_shape,
            R.drawable.travel3_shape,R.drawable.travel4_shape,R.drawable.travel5_shape,R.drawable.travel6_shape
    };
    private List<TravelInterf> list;

    /**
     * Receives card taps. It is supplied at construction and never replaced.
     */
    private MyListener myListener;


    public IndexTravelAdapter(Context context,MyListener myListener) {
        this.context = context;
        this.myListener=myListener;
    }

    public void setList(List<TravelInterf> list) {
        // There is no notifyDataSetChanged here, so the caller must refresh after swapping lists.
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.travel2_item,parent,false);
        RecyclerView.ViewHolder holder=new TravelHolder2(view);
        // The image is scaled once per created holder rather than on each bind, so recycled
        // holders keep the size.
        ImageAdapter.scaleViewSize(((TravelHolder2) holder).img,context);




        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //图片
        ImageLoader.getInstance().displayImage(((TravelBodyBean)list.get(position)).getListBean().getImg_url(),
                ((TravelHolder2) holder).img
        );
        //标题
        ((TravelHolder2) holder).title.setText(((TravelBodyBean)list.get(position)).getListBean().getPro_name());





        //总价
        ((TravelHolder2) holder).zongPrice.setText("门市价￥"+((TravelBodyBean)list.get(position)).getListBean().getMarket_price());
        //一定要给这个字段添加中划线效果，否则不会增加中划线
        ((TravelHolder2) holder).zongPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //一定要增加此语句才能达到最终的抗锯齿的效果
        ((TravelHolder2) holder).zongPrice.getPaint().setAntiAlias(true);

        //便宜价格
        ((TravelHolder2) holder).price.setText("￥"+((TravelBodyBean)list.get(position)).getListBean().getMoto_price()+"起");

        //总销量
        ((TravelHolder2) holder).num.setText("已售" + ((TravelBodyBean)list.get(position)).getListBean().getPro_sell());

        ((TravelHolder2) holder).item_pll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when this row was bound, because the listener is
                // rebuilt on every bind.
                myListener.onClickItem(position);
            }
        });



        ((TravelHolder2) holder).line1.removeAllViews();
        ((TravelHolder2) holder).line2.removeAllViews();
        // Tags are drawn only for 1 to 6 entries; an empty list or one with more than six shows no
        // tags. Both rows were cleared just above because a recycled holder still holds the
        // previous item's chips.
        if(((TravelBodyBean)list.get(position)).getListBean().getType_list().size()>0&&((TravelBodyBean)list.get(position)).getListBean().getType_list().size()<=6){
            for (int i = 0; i < ((TravelBodyBean) list.get(position)).getListBean().getType_list().size(); i++) {
                PercentTextView textView = new PercentTextView(context);//动态创建布局
                textView.setText(((TravelBodyBean)list.get(position)).getListBean().getType_list().get(i).getType_name());
                // i stays below 6 inside this branch, so bgArr[i] is always in range.
                textView.setBackground(context.getResources().getDrawable(bgArr[i]));
                // Padding and margin scale with screen width. With PhoneWidth 1080, the left
                // padding is (int)21.6 = 21, and the right padding and right margin are (int)32.4
                // = 32.
                textView.setPadding((int) (MyApplication.PhoneWidth * .02), 0,
                        (int) (MyApplication.PhoneWidth * .03), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins(0,0, (int) (MyApplication.PhoneWidth * .03), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lp);
                textView.setTextSizePercent(.56f);
                //前三个放第一行，其余放第二行
                if (i < 3) {
                    ((TravelHolder2) holder).line1.addView(textView);
                } else {
                    ((TravelHolder2) holder).line2.addView(textView);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns each item's own type, but onCreateViewHolder ignores viewType and inflates the
        // same layout for every type.
        return list.get(position).getType();
    }

    /**
     * Implemented by whoever hosts the list, to react to a card tap with its position.
     */
    public interface MyListener{
        void onClickItem(int position);
    }


}
