package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.MyView.PercentTextView;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Tour list of the travel tab: one travel2_item row per product, filled like TravelAdapter's
 * product rows (image, title, struck-through market price, price, sales and up to six tags).
 */
public class YTravelAdapter extends BaseQuickAdapter<TravelBean.DataBean.ListBean, BaseViewHolder> {

    private int bgArr[] = {
            R.drawable.travel1_shape,
            R.drawable.travel2_shape,
            R.drawable.travel3_shape,
            R.drawable.travel4_shape,
            R.drawable.travel5_shape,
            R.drawable.travel6_shape};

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
        // Same rule as TravelAdapter: tags only for 1 to 6 types, the first three on line1.
        List<TravelBean.DataBean.ListBean.TypeListBean> types = item.getType_list();
        if (types.size() > 0 && types.size() <= 6) {
            for (int i = 0; i < types.size(); i++) {
                PercentTextView textView = new PercentTextView(context);
                textView.setText(types.get(i).getType_name());
                textView.setBackground(context.getResources().getDrawable(bgArr[i]));
                textView.setPadding((int) (MyApplication.PhoneWidth * 0.02), 0, (int) (MyApplication.PhoneWidth * 0.03), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.setMargins(0, 0, (int) (MyApplication.PhoneWidth * 0.03), 0);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(lp);
                textView.setTextSizePercent(0.56f);
                if (i < 3) {
                    line1.addView(textView);
                } else {
                    line2.addView(textView);
                }
            }
        }
    }
}
