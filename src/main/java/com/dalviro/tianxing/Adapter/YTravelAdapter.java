package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Tour list of the travel tab: one travel2_item row per product, filled like TravelAdapter's
 * product rows (image, title, struck-through market price, price, sales and up to six tags).
 */
public class YTravelAdapter extends BaseQuickAdapter<TravelBean.DataBean.ListBean, BaseViewHolder> {

    public YTravelAdapter(int layoutResId, List<TravelBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelBean.DataBean.ListBean item) {
        Context context = helper.itemView.getContext();
        ImageView img = helper.getView(R.id.img);
        // Scaling keeps the view's first size, so doing it on every bind gives the same result.
        ImageAdapter.scaleViewSize(img, context);
        ImageLoader.getInstance().displayImage(item.getImg_url(), img);
        ((TextView) helper.getView(R.id.title)).setText(item.getPro_name());
        ((TextView) helper.getView(R.id.num)).setText("已售" + item.getPro_sell());
        TextView zongPrice = helper.getView(R.id.zongPrice);
        zongPrice.setText("门市价￥" + item.getMarket_price());
        zongPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        zongPrice.getPaint().setAntiAlias(true);
        ((TextView) helper.getView(R.id.price)).setText("￥" + item.getMoto_price() + "起");
        LinearLayout line1 = helper.getView(R.id.line1);
        LinearLayout line2 = helper.getView(R.id.line2);
        line1.removeAllViews();
        line2.removeAllViews();
        TravelAdapter.addTypeTags(context, item.getType_list(), line1, line2);
    }
}
