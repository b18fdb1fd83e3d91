/*
 * Binds a list of coupons into coupon_item rows, writing the validity range, rule text, amount and
 * a usage-restriction label into each CouponHolder. The data arrives as a whole CouponBean through
 * setCouponBean, which also refreshes the list. getItemCount and onBindViewHolder both read that
 * bean's data list, so the bean has to be set before the RecyclerView lays out. The state string
 * fixed at construction styles every row the same way.
 */
package com.dalviro.tianxing.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalviro.tianxing.Bean.CouponBean;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.ViewHolder.CouponHolder;

public class CouponAdapter extends RecyclerView.Adapter {

    private Context context;
    private CouponBean couponBean;
    /**
     * Chosen once per adapter. Only "1" changes the row look in onBindViewHolder; "0", "2" and any
     * other value leave the row as inflated.
     */
    private String state;

    public CouponAdapter(Context context,String state) {
        this.context = context;
        this.state=state;
    }

    public void setCouponBean(CouponBean couponBean) {
        this.couponBean = couponBean;
        // Rebinds every visible row, since the whole bean is swapped rather than single items.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false);
        return new CouponHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Start and end get 至 and 止 suffixes, so the two fields read as a range. The amount gets
        // 元优惠券, so 20 shows as 20元优惠券.
        CouponBean.DataBean coupon = couponBean.getData().get(position);
        //有效时间
        ((CouponHolder) holder).coupon_end.setText(coupon.getCoupon_end() +"止");
        //规则说明
        ((CouponHolder) holder).coupon_explain.setText(coupon.getCoupon_explain());
        //优惠券金额
        ((CouponHolder) holder).coupon_price.setText(coupon.getCoupon_price()+ "元优惠券");
        //开始时间
        ((CouponHolder) holder).coupon_start.setText(coupon.getCoupon_start()+ "至");
        // Each listed type writes the label 仅限<type name>使用. Only travel_part shows coupon_more;
        // every other listed type hides it. A type not listed falls to default and leaves both
        // views as the holder last had them. A null coupon_type throws NullPointerException, as
        // any switch on a null String does.
        switch (coupon.getCoupon_type()) {
            case "ticket":
                //仅限门券使用
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "travel":
                //仅限旅游团使用
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "car":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "airport":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "intercity":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "bus":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "general_bus":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "intercity_bus":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.GONE);
                break;
            case "travel_part":
                ((CouponHolder) holder).type_name.setText("仅限" + coupon.getCoupon_type_name() + "使用" );
                ((CouponHolder) holder).coupon_more.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }


        switch (state){
            case "0":
                break;
            // Marks the row as expired by selecting coupon_prl and showing date_off. Because state
            // is the same for every row, all rows of this adapter get this look, and no branch
            // clears it.
            case "1":
                //换背景并显示失效标记
                ((CouponHolder) holder).coupon_prl.setSelected(true);
                ((CouponHolder) holder).date_off.setVisibility(View.VISIBLE);

                break;
            case "2":
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Throws if setCouponBean has not been called yet, since couponBean starts null.
        return couponBean.getData().size();
    }



}
