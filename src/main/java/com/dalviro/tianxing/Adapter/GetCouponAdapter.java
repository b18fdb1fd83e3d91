/*
 * Binds claimable coupons from a GetCouBean into getcou_item rows, using the holder fields for
 * dates, rule text, amount, restriction label and the expired marker. Data arrives only through
 * setGetCouBean, which refreshes all rows. getItemCount and onBindViewHolder read the bean, so it
 * must be set before layout. Each row's marker depends on that coupon's own isflag rather than on
 * an adapter-wide state.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.GetCouBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.ViewHolder.CouponHolder;

/**
 * 领取优惠券
 * Lists coupons that can be claimed. It shares CouponHolder with CouponAdapter.
 */
public class GetCouponAdapter extends RecyclerView.Adapter {


    private Context context;
    /**
     * Starts null and is replaced as a whole by setGetCouBean.
     */
    private GetCouBean getCouBean;


    public GetCouponAdapter(Context context) {
        this.context = context;
    }

    public void setGetCouBean(GetCouBean getCouBean) {
        this.getCouBean = getCouBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.getcou_item, parent, false);
        // getcou_item must contain every view that CouponHolder looks up, because the holder class
        // is shared with the coupon_item layout.
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetCouBean.DataBean coupon = getCouBean.getData().get(position);
        //有效时间
        ((CouponHolder) holder).coupon_end.setText(coupon.getCoupon_end() + "止");
        //规则说明
        ((CouponHolder) holder).coupon_explain.setText(coupon.getCoupon_explain());
        //优惠券金额
        ((CouponHolder) holder).coupon_price.setText(coupon.getCoupon_price() + "元优惠券");
        //开始时间
        ((CouponHolder) holder).coupon_start.setText(coupon.getCoupon_start() + "至");
        // Every listed type writes 仅限<type name>使用; for example, a type name of 门票 gives 仅限门票使用.
        // Unlike CouponAdapter, coupon_more is never touched here.
        switch (coupon.getCoupon_type()) {
            case "ticket":
                //仅限门券使用
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "travel":
                //仅限旅游团使用
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "car":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "airport":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "intercity":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "bus":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "general_bus":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "intercity_bus":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            case "travel_part":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用");
                break;
            // An unknown type leaves type_name as the recycled holder had it. In the isflag check
            // below, only the exact string "0" hides date_off; null or any other value shows it.
            default:
                break;
        }

        //isflag为"0"时隐藏失效标记，否则显示
        if ("0".equals(coupon.getIsflag())) {
            ((CouponHolder) holder).date_off.setVisibility(View.GONE);
        } else {
            ((CouponHolder) holder).date_off.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // The row count is the size of the bean's data list, so it throws while getCouBean is
        // still null.
        return getCouBean.getData().size();
    }
}
