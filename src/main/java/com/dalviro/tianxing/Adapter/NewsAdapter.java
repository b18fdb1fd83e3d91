/*
 * Shows a ranked news list in which each news_item row gets a rank icon, an optional rank number,
 * the title and a bracketed date. Data comes from a NewsBean set through setNewsBean, which does
 * not refresh the list itself.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.NewsBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.ViewHolder.NewsHolder;

public class NewsAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Indexes 0 to 2 are the icons for the first three rows; index 3 is the shared icon for every
     * later row.
     */
    private int bgArr[]={R.mipmap.new_a,R.mipmap.new_b,R.mipmap.new_c,R.mipmap.new_d};
    private NewsBean newsBean;

    public NewsAdapter(Context context) {
        this.context = context;
    }

    public void setNewsBean(NewsBean newsBean) {
        // Must run before layout, because getItemCount reads newsBean directly.
        this.newsBean = newsBean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.news_item,parent,false);
        RecyclerView.ViewHolder holder=new NewsHolder(view);
        ImageAdapter.scaleViewSize(((NewsHolder) holder).img,context);
        ImageAdapter.scaleViewSize(((NewsHolder) holder).prl,context);
        ImageAdapter.scaleViewSize(holder.itemView,context);

        return holder;
    }

    /**
     * For position 3 and up, position+1 is added as an int before the string concatenation, so
     * position 3 shows "4". createtime must have at least 10 characters or substring(0,10) throws;
     * those first ten characters are wrapped in brackets.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //前三条用单独的图标，其余显示序号
        if(position<3){
            ((NewsHolder) holder).img.setImageResource(bgArr[position]);
            ((NewsHolder) holder).num.setText("");
        }else{
            ((NewsHolder) holder).img.setImageResource(bgArr[3]);

            ((NewsHolder) holder).num.setText(position+1+"");
        }

        //新闻标题
        ((NewsHolder) holder).info.setText(newsBean.getData().get(position).getNews_title());
        //新闻时间

        ((NewsHolder) holder).time.setText("["+ newsBean.getData().get(position).getCreatetime().substring(0,10) +"]");


    }

    @Override
    public int getItemCount() {
        return newsBean.getData().size();
    }



}
