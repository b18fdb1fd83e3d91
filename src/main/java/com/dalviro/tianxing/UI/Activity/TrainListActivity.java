/*
 * Shows the bookable runs between two stops for one day and lets the user change the day or the
 * sort order, then fetches again. Start, end, the isCity flag and the date arrive through the
 * launching intent. The date, the sort column code and the sort direction live in fields. Every
 * path (day arrows, date dialog, sort headers, pull to refresh) updates these fields before
 * calling FindLine. FindLine posts them to the server, and JsonLine turns a successful reply into
 * the adapter's list; failures swap the list for the no-network or no-data image.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.TicketListAdapter;
import com.dalviro.tianxing.Bean.TicketListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.MyView.MyTimeDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.DateUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainListActivity extends BaseNoTitleActivity implements OnRefreshListener {


    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.day_back)
    TextView dayBack;
    @Bind(R.id.calendar_img)
    ImageView calendarImg;
    @Bind(R.id.day_text)
    TextView dayText;
    @Bind(R.id.day_up)
    TextView dayUp;
    @Bind(R.id.arrow_down)
    ImageView arrowDown;
    @Bind(R.id.order_num)
    PercentLinearLayout orderNum;
    @Bind(R.id.order_time)
    PercentLinearLayout orderTime;
    @Bind(R.id.order_price)
    PercentLinearLayout orderPrice;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    @Bind(R.id.tittle)
    TextView tittle;
    /**
     * Holds the last successful reply. The item listener reads rows from it by position, so it
     * must match the list the adapter is showing.
     */
    private TicketListBean ticketListBean;
    /**
     * Sort column code sent as "order": 1 for time, 2 for price and 3 for the number column, as
     * set in onViewClicked.
     */
    private int order;
    /**
     * Sort direction sent as "order_rule", either "ASC" or "DESC". initSelect decides which.
     */
    private String order_rule;
    private Intent intent;
    private String start;
    private String isCity;
    private String end;
    /**
     * Selected date kept as separate numbers. Month and day are unpadded as shown to the user and
     * are zero-padded only when FindLine builds the request.
     */
    private int year;
    private int day;
    private int month;
    private MyTimeDialog myTimeDialog;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Must stay above the adapter field. Field initializers run in source order, so this ordering
     * gives the adapter this listener at creation rather than null.
     */
    private TicketListAdapter.OnItemClickListener listener=new TicketListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            Intent intent=new Intent(TrainListActivity.this,TicketDetailsActivity.class);
            // position indexes ticketListBean's data directly. This holds only while the adapter
            // was filled from that same list in JsonLine.
            intent.putExtra("details", ticketListBean.getData().get(position));//该站点的对象
            intent.putExtra("isCity", isCity);
            intent.putExtra("receive_price",ticketListBean.getData().get(position).getReceive_price());//下车
            intent.putExtra("send_price",ticketListBean.getData().get(position).getSend_price());//上车
            intent.putExtra("moto_id",ticketListBean.getData().get(position).getMoto_id());//线路id
            intent.putExtra("coupons_price",ticketListBean.getData().get(position).getCoupons_price());//优惠券是否开启
            startActivity(intent);
        }
    };
    private MyTimeDialog.Builder builder;
    @Bind(R.id.ticket_order_pl)
    PercentLinearLayout ticketOrderPl;
    /**
     * Built when the activity object is constructed, so one adapter is reused for every reply;
     * JsonLine only swaps its list.
     */
    private TicketListAdapter adapter=new TicketListAdapter(this,listener);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate and before the dialog is built. The dialog listener
        // field is already set, because field initializers ran at construction.
        ButterKnife.bind(this);
        builder = new MyTimeDialog.Builder(this);
        builder.setMyDialogListener(myDialogListener);
        myTimeDialog = builder.create();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_train_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        // Each sort header is expected to hold its label at child 0 and its arrow image at child
        // 1. initSelect and onViewClicked rely on the same layout.
        ImageAdapter.scaleViewSize(imgBack,this);//返回键图标的适配
        ImageAdapter.scaleViewSize(calendarImg,this);//日历按钮的适配
        ImageAdapter.scaleViewSize(orderNum.getChildAt(1),this);//初始图标的适配
        ImageAdapter.scaleViewSize(orderTime.getChildAt(1),this);
        ImageAdapter.scaleViewSize(orderPrice.getChildAt(1),this);
        ImageAdapter.scaleViewSize(noData,this);
        ImageAdapter.scaleViewSize(noInternet,this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        start = intent.getStringExtra("start");
        isCity = intent.getStringExtra("isCity");
        end = intent.getStringExtra("end");
        // Each missing date part falls back on its own to today's value from DateUtils.
        year = (intent.getIntExtra("year", DateUtils.getNowYear()));
        month = (intent.getIntExtra("month",DateUtils.getNowMonth()));
        day = (intent.getIntExtra("day", DateUtils.getNowDay()));
        // The label is not padded: month 3 and day 7 display as "3-7 周" followed by the weekday
        // character.
        dayText.setText(month+"-"+ day +" 周"+Week(DateUtils.getWeek(year,month,day)));

        // Time is the initial sort column, so its arrow starts disabled and its label blue,
        // matching order 1 ascending. The first tap on the time header therefore goes straight to
        // descending in initSelect.
        orderTime.getChildAt(1).setEnabled(false);//初始化下箭头为禁止点击
        ((TextView)orderTime.getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));//初始化时间颜色为蓝色
        order=1;//日期最早到最晚
        order_rule="ASC";//排序正序
        // Any value other than "0", including a missing extra, shows the intercity title.
        if ("0".equals(isCity)){
            tittle.setText("车票列表（普通班次）");//判断是哪一班车的列表
        }else {
            tittle.setText("车票列表（城际专车）");
        }
        FindLine();
    }

    /**查找可用班次
     *
     */
    private void FindLine() {
        // Builds the form body from the current fields. For example, month 3 and day 7 become "03"
        // and "07" in begindate, joined to the year with hyphens.
        HashMap<String,String> map=new HashMap<>();
        String m,d;
        m=month<10?"0"+month:""+month;
        d=day<10?"0"+day:""+day;
        map.put("begindate",year+"-"+m+"-"+d);
        map.put("start",start);
        map.put("end",end);
        map.put("device","app");
        // A phone number that was never saved yields the empty-string default, so the key is
        // always sent.
        map.put("user_phone",SPUtils.get(this,"user_phone","").toString());
        map.put("iscity",isCity);
        map.put("order",order+"");//排序方式
        map.put("order_rule",order_rule);//排序规则
        // Both outcomes call refreshComplete(0), so a pull-to-refresh spinner stops whether or not
        // data arrived.
        VolleyRequest.RequestPost(this,Constant.FIND_LINE,"TrainListActivity",map,
                new VolleyInterface(this,VolleyInterface.mListener,VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        try {
                            JsonLine(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A reply that is not valid JSON, or lacks a status, is shown as no
                            // data rather than as a network failure.
                            recyclerView.setVisibility(View.GONE);
                            noInternet.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            recyclerView.refreshComplete(0);
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Transport errors show the no-network image instead, so only one of the
                        // two failure images is visible at a time.
                        recyclerView.setVisibility(View.GONE);
                        noInternet.setVisibility(View.VISIBLE);
                        noData.setVisibility(View.GONE);
                        recyclerView.refreshComplete(0);
                    }
                });
    }

    /**解析约车列表数据
     *
     * @param result
     */
    private void JsonLine(String result) throws JSONException {
        JSONObject jsonObject=new JSONObject(result);
        // Only status "100" counts as success, and any other value shows the no-data image. A
        // missing status key throws JSONException, which the caller answers the same way.
        if ("100".equals(jsonObject.getString("status"))){
            recyclerView.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.GONE);
            // Gson maps the whole reply, not only its data, onto TicketListBean.
            Gson ticketListGson=new Gson();
            ticketListBean=ticketListGson.fromJson(result,TicketListBean.class);
            adapter.setList(ticketListBean.getData());
            // On every successful reply, a fresh wrapper around the same adapter and a new
            // vertical layout manager are set.
            lRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);

            // Marks the list as complete with no further loading, since FindLine sends no page
            // parameter.
            recyclerView.setNoMore(true);//已经加载完
            recyclerView.refreshComplete(0);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(TrainListActivity.this, LinearLayoutManager.VERTICAL,false);
            recyclerView.setLayoutManager(linearLayoutManager);//设置纵向列表
        }else {
            recyclerView.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            recyclerView.refreshComplete(0);
        }

    }

    @Override
    protected void initCtrl() {
        // Pull to refresh calls onRefresh, which reissues FindLine with the date and sort fields
        // unchanged.
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }




    /**返回某天星期几
     *
     * @param weekindex 星期的数
     * @return
     */
    private String Week(int weekindex) {
        // Maps 1 to 7 onto the characters for Monday through Sunday. Any other index returns the
        // empty string, so the label ends with a bare 周.
        String week="";
        switch (weekindex) {
            case 1:
                week="一";
                break;
            case 2:
                week="二";
                break;
            case 3:
                week="三";
                break;
            case 4:
                week="四";
                break;
            case 5:
                week="五";
                break;
            case 6:
                week="六";
                break;
            case 7:
                week="日";
                break;
        }
        return week;
    }
    private MyTimeDialog.Builder.MyDialogListener myDialogListener = new MyTimeDialog.Builder.MyDialogListener() {
        @Override
        public void closeDialog(int y, int m, int d) {
            month = m;
            day = d;
            year = y;
            myTimeDialog.dismiss();
            dayText.setText(month + "-" + day + " 周" + Week(DateUtils.getWeek(year, month, day)));//修改自定义按钮显示的时间
            FindLine();

        }
    };

    @OnClick({R.id.day_back, R.id.day_text, R.id.day_up, R.id.img_back,R.id.order_num, R.id.order_price, R.id.order_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.day_back:
                // Going back is refused only when the shown date equals today exactly. The helper
                // receives the date as "year/month/day", and its reply is split on "/" and read by
                // position.
                if (year==DateUtils.getNowYear() && month==DateUtils.getNowMonth() && day==DateUtils.getNowDay()){
                    ToastUtil.showShort(this,"当前已为最新一天");
                }else {
                    String backDay=DateUtils.getYMDbyNum(year+"/"+month+"/"+day,-1);
                    String[] split1=backDay.split("/");
                    year=Integer.parseInt(split1[0]);
                    month=Integer.parseInt(split1[1]);
                    day=Integer.parseInt(split1[2]);
                    dayText.setText(month+"-"+ day +" 周"+Week(DateUtils.getWeek(year,month,day)));
                    FindLine();
                }
                break;
            case R.id.day_text:
                myTimeDialog.show();
                break;
            case R.id.day_up:
                // Moving forward has no upper limit.
                String upDay=DateUtils.getYMDbyNum(year+"/"+month+"/"+day,1);
                String[] split=upDay.split("/");
                year=Integer.parseInt(split[0]);
                month=Integer.parseInt(split[1]);
                day=Integer.parseInt(split[2]);
                dayText.setText(month+"-"+ day +" 周"+Week(DateUtils.getWeek(year,month,day)));
                FindLine();
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.order_time:
                // Each sort case resets the direction to ASC, re-enables and unselects the other
                // two arrows and turns their labels black, then lets initSelect settle this
                // column. The children reset in each case show that ticketOrderPl holds time at 0,
                // number at 1 and price at 2.
                order_rule ="ASC";
                ((PercentLinearLayout)ticketOrderPl.getChildAt(1)).getChildAt(1).setEnabled(true);//上下箭头其他的还能点击
                ((PercentLinearLayout)ticketOrderPl.getChildAt(2)).getChildAt(1).setEnabled(true);
                ((PercentLinearLayout)ticketOrderPl.getChildAt(1)).getChildAt(1).setSelected(false);//取消其他选中状态
                ((PercentLinearLayout)ticketOrderPl.getChildAt(2)).getChildAt(1).setSelected(false);
                ((TextView)((PercentLinearLayout)ticketOrderPl.getChildAt(1)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));//将其他颜色初始化
                ((TextView)((PercentLinearLayout)ticketOrderPl.getChildAt(2)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));
                initSelect(orderTime);
                // Set after initSelect, which changes only order_rule, so the request carries both
                // the column code and the chosen direction.
                order=1;
                FindLine();
                break;
            case R.id.order_num:
                order_rule ="ASC";
                ((PercentLinearLayout)ticketOrderPl.getChildAt(0)).getChildAt(1).setEnabled(true);
                ((PercentLinearLayout)ticketOrderPl.getChildAt(2)).getChildAt(1).setEnabled(true);
                ((PercentLinearLayout)ticketOrderPl.getChildAt(0)).getChildAt(1).setSelected(false);
                ((PercentLinearLayout)ticketOrderPl.getChildAt(2)).getChildAt(1).setSelected(false);
                ((TextView)((PercentLinearLayout)ticketOrderPl.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));
                ((TextView)((PercentLinearLayout)ticketOrderPl.getChildAt(2)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));
                initSelect(orderNum);
                order=3;
                FindLine();
                break;
            case R.id.order_price:
                order_rule ="ASC";
                ((PercentLinearLayout)ticketOrderPl.getChildAt(1)).getChildAt(1).setEnabled(true);
                ((PercentLinearLayout)ticketOrderPl.getChildAt(0)).getChildAt(1).setEnabled(true);
                ((PercentLinearLayout)ticketOrderPl.getChildAt(1)).getChildAt(1).setSelected(false);
                ((PercentLinearLayout)ticketOrderPl.getChildAt(0)).getChildAt(1).setSelected(false);
                ((TextView)((PercentLinearLayout)ticketOrderPl.getChildAt(1)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));
                ((TextView)((PercentLinearLayout)ticketOrderPl.getChildAt(0)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textBlack));
                initSelect(orderPrice);
                order=2;
                FindLine();
                break;
        }
    }

    /**初始化选择状态，控制是否选择和禁用图片时变色
     *
     * @param linearLayout
     */
    private void initSelect(LinearLayout linearLayout) {
        // The arrow's enabled flag records whether this column was already active. A first tap
        // while the arrow is still enabled only disables it and keeps ASC; later taps flip
        // selected. Tapping number three times in a row gives ASC, DESC, ASC. Switching to another
        // column re-enables this arrow, so coming back starts again at ASC.
        if (linearLayout.getChildAt(1).isEnabled()) {
            linearLayout.getChildAt(1).setEnabled(false);//第一次点击的箭头向下不被选中
        }else {
            if (linearLayout.getChildAt(1).isSelected()) {
                linearLayout.getChildAt(1).setSelected(false);//倒序变正序
                order_rule ="ASC";
            } else {
                linearLayout.getChildAt(1).setSelected(true);//正序变倒序
                order_rule ="DESC";
            }
        }
        ((TextView)linearLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
    }

    @Override
    public void onRefresh() {
        FindLine();
    }
}
