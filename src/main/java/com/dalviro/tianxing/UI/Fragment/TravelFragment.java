/*
 * Shows a paged, filterable list of travel products with a search box, a start-city spinner and a
 * bar of four filter tabs that open drop-down popups. Most filter changes write a field and call
 * autoRefresh on the SmartRefreshLayout. The refresh and load-more listeners both end in YTravel,
 * which builds POST parameters from those fields, the search text and a type id kept in
 * MyApplication. On status "100" it replaces the adapter data for a fresh load or appends it for
 * load-more. Each success also rebuilds the type popup, the destination tags, the guess header and
 * the start-city list. The popups are created in initView and tied to their tabs in initCtrl.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalviro.tianxing.Adapter.TravelAdapter;
import com.dalviro.tianxing.Adapter.YTravelAdapter;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.TravelBean;
import com.dalviro.tianxing.Bean.TravelBodyBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Interf.TravelInterf;
import com.dalviro.tianxing.MyView.AutoNewLineLayout;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Activity.TravelDetailsActivity;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelFragment extends BaseFragment implements OnItemClickListener, SearchView.OnQueryTextListener {
    private TravelAdapter travelAdapter;
    @Bind(R.id.searchView)
    SearchView searchView;
    @Bind(R.id.refresh_btn)
    ImageView refreshBtn;
    @Bind(R.id.refresh_pll)
    PercentLinearLayout refreshPll;
    @Bind(R.id.spacer)
    Spinner spacer;
    @Bind(R.id.travel_pll)
    PercentLinearLayout travelPll;
    /**
     * Indexed by onItemClick and read for its size before refreshes. The spinner listener replaces
     * it with a new empty list when the city changes.
     */
    private List<TravelInterf> list = new ArrayList<>();
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Sent as page_num. The refresh listener resets it to 0 and each load-more adds one before
     * requesting, so after a refresh the next load-more asks for page 1.
     */
    private int pageNum = 1;
    @Bind(R.id.travel_list)
    RecyclerView YtravelList;
    /**
     * Snapshot of list's size, taken before each refresh trigger.
     */
    private int recyclerNum = 0;
    /**
     * Filter values sent with each request; an empty string means YTravel leaves that parameter
     * out. order and order_rule are set together by the sort popup, and order_rule is only sent
     * when order is non-empty.
     */
    private String days = "";
    private String destination = "";
    private String min_price = "";
    private String max_price = "";
    private String order = "";
    private String order_rule = "";
    private String type_id = "";
    /**
     * Day chip chosen in the filter popup, 1 to 6, or 0 when none is chosen; tv_ok turns it into
     * days.
     */
    private int popDay = 0;
    private int popLowPrice;
    private int popHeightPrice;
    /**
     * Start city sent with every request. It starts as MyApplication.CITY and is replaced by the
     * chosen spinner entry without its last two characters.
     */
    private String city = "";
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    /**
     * Spinner entries. Both the spinner listener and the first-page matching drop each entry's
     * last two characters to get the city, matching the two-character suffix that initData appends
     * to the local city.
     */
    private List<String> cityList = new ArrayList<>();
    /**
     * One popup per tab of travelPll, in tab order: zbyPop lists types (tab 0), znPop lists sort
     * orders (tab 1), mddPop lists destinations (tab 2) and sxPop sets days and price (tab 3).
     */
    private PopupWindow zbyPop;
    private PopupWindow znPop;
    private View zbyPopView;
    private View znPopView;

    /**
     * Containers filled in code: zby_pll gets type rows, zn_pll gets sort rows.
     */
    private PercentLinearLayout zby_pll;
    private PercentLinearLayout zn_pll;
    private PopupWindow mddPop;
    private View mddPopView;

    private PopupWindow sxPop;
    private View sxPopView;

    /**
     * Holds the destination tags built by initMdd; it is emptied before each rebuild.
     */
    private AutoNewLineLayout anl_tags;

    /**
     * Last parsed successful response. The type and destination click listeners read it by index
     * when clicked, and since both popups are rebuilt from each response, those indexes match the
     * rows on screen.
     */
    private TravelBean travelBean;
    /**
     * Shown at the end of initView and again by the retry panel; onFinish dismisses whichever
     * dialog this field holds once a request ends.
     */
    private LoadingDialog loadingDialog;
    /**
     * The adapter actually attached to YtravelList. It receives the list rows through setNewData
     * or addData and the guess header through setHeaderView.
     */
    private YTravelAdapter mYTravelAdapter;
    @Bind(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;

    @Override
    protected int setLayout() {
        return R.layout.fragment_travel;
    }

    /**
     * The popup layouts are inflated with no parent, so each PopupWindow becomes their only
     * holder. Each popup is as wide as the screen and as tall as its content, and the final true
     * makes it focusable.
     */
    @Override
    protected void initView(View view) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        zbyPopView = inflater.inflate(R.layout.zby_pop, null);
        znPopView = inflater.inflate(R.layout.zn_pop, null);
        mddPopView = inflater.inflate(R.layout.mdd_pop, null);
        sxPopView = inflater.inflate(R.layout.sx_pop, null);

        zby_pll = zbyPopView.findViewById(R.id.zby_pll);
        zn_pll = znPopView.findViewById(R.id.zn_pll);
        anl_tags = mddPopView.findViewById(R.id.anl_tags);


        zbyPop = new PopupWindow(zbyPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        znPop = new PopupWindow(znPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mddPop = new PopupWindow(mddPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sxPop = new PopupWindow(sxPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // A non-null background together with outside-touchable lets a popup close itself when the
        // user taps outside it.
        zbyPop.setBackgroundDrawable(new BitmapDrawable());
        zbyPop.setOutsideTouchable(true);
        znPop.setBackgroundDrawable(new BitmapDrawable());
        znPop.setOutsideTouchable(true);
        mddPop.setBackgroundDrawable(new BitmapDrawable());
        mddPop.setOutsideTouchable(true);
        sxPop.setBackgroundDrawable(new BitmapDrawable());
        sxPop.setOutsideTouchable(true);

        // Each interceptor defers to DissMiss. The popups are focusable, so DissMiss returns false
        // for them and touches go on to the popup's own handling.
        zbyPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return DissMiss(event, zbyPop);
            }
        });
        znPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return DissMiss(event, znPop);
            }
        });
        mddPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return DissMiss(event, mddPop);
            }
        });
        sxPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return DissMiss(event, sxPop);
            }
        });

        // The loop index becomes the case number in initZnPopView, so this order must match its
        // switch: 0 clears the order, 1 and 2 sort by price ascending and descending, and 3 sorts
        // by hot, descending.
        String[] arrs = {"智能排序", "价格最低", "价格最高", "人气最高"};
        for (int i = 0; i < arrs.length; i++) {
            initZnPopView(arrs[i], i);
        }


        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryHint("输入景点关键字");
        // The inner text field is found by the support library's search_src_text id so its text
        // size can be set.
        SearchView.SearchAutoComplete searchText = searchView.findViewById(R.id.search_src_text);
        searchText.setTextSize(16);
        if (searchView != null) {
            try {    //--拿到字节码
                Class<?> argClass = searchView.getClass();
                //--指定某个私有属性,mSearchPlate是搜索框父布局的名字
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                //--暴力反射,只有暴力反射才能拿到私有属性
                ownField.setAccessible(true);
                View searchPlate = (View) ownField.get(searchView);
                //--设置背景
                searchPlate.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                // Any reflection failure, such as the private field being absent, is only printed,
                // and the default search plate background stays.
                e.printStackTrace();
            }
        }
        loadingDialog = new LoadingDialog(getActivity());
        // The adapter starts with null data. Rows arrive later from YTravel.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false);
        YtravelList.setLayoutManager(linearLayoutManager);
        mYTravelAdapter = new YTravelAdapter(R.layout.travel2_item, null);
        YtravelList.setAdapter(mYTravelAdapter);
        SmartRefreshLayout.setFooterInsetStart(20);
        // This dialog stays up until the first request reaches onFinish.
        loadingDialog.show();
        setClick();
    }


    /**
     * Opens the detail screen for the tapped row, passing its pro_id. The row is taken from the
     * adapter's own data list at the given position.
     */
    public void setClick() {
        mYTravelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TravelBean.DataBean.ListBean listBean = (TravelBean.DataBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
                intent.putExtra("pro_id", listBean.getPro_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Returns true, which consumes the touch, only for an outside touch on a popup that is not
     * focusable. Every other event returns false, so the popup handles it as usual.
     */
    private boolean DissMiss(MotionEvent event, PopupWindow popupWindow) {
        boolean flag = false;
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (!popupWindow.isFocusable()) {
                flag = true;
            }
        }
        return flag;
    }

    /**
     * Adds one sort row and a divider 2 pixels high to zn_pll. Each row has zero height and weight
     * 1, so the rows share the container's height equally. A click writes order and order_rule,
     * relabels tab 1 of travelPll, closes the popup and calls autoRefresh, which reloads from the
     * first page with the new sort.
     */
    private void initZnPopView(String label, final int i) {
        final TextView textView = new TextView(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        textView.setText(label);
        lp.setMargins(36, 6, 6, 6);
        textView.setTextSize(16);
        textView.setLayoutParams(lp);
        textView.setPadding(6, 16, 6, 16);
        zn_pll.addView(textView);
        View newView = new View(getActivity());
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        newView.setLayoutParams(lp2);
        newView.setBackgroundColor(getResources().getColor(R.color.line));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: tapping the second row (i = 1) sets order "price" and order_rule "ASC".
                // Case 0 sets both to empty, so YTravel sends neither.
                switch (i) {
                    case 0:
                        order = "";
                        order_rule = "";
                        ((TextView) ((PercentLinearLayout) travelPll.getChildAt(1)).getChildAt(0)).setText("智能排序");
                        znPop.dismiss();
                        break;
                    case 1:
                        order = "price";
                        order_rule = "ASC";
                        ((TextView) ((PercentLinearLayout) travelPll.getChildAt(1)).getChildAt(0)).setText("价格最低");
                        znPop.dismiss();
                        break;
                    case 2:
                        order = "price";
                        order_rule = "DESC";
                        ((TextView) ((PercentLinearLayout) travelPll.getChildAt(1)).getChildAt(0)).setText("价格最高");
                        znPop.dismiss();
                        break;
                    case 3:
                        order = "hot";
                        order_rule = "DESC";
                        ((TextView) ((PercentLinearLayout) travelPll.getChildAt(1)).getChildAt(0)).setText("人气最高");
                        znPop.dismiss();
                        break;
                    default:
                        break;
                }
                SmartRefreshLayout.autoRefresh();
            }
        });
        zn_pll.addView(newView);
    }

    /**
     * initData calls this before its own autoRefresh, so the first refresh already finds a
     * listener and reaches YTravel.
     */
    private void initRecyclerLoad() {
        Refresh();
        LoadMore();
    }

    /**
     * pageNum goes up before the request, and YTravel appends the results because first is already
     * false after the first page.
     */
    public void LoadMore() {
        SmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum += 1;
                Logger.i(pageNum + "");
                YTravel();
            }
        });
    }

    /**
     * Resets paging and sets first, so the response replaces the adapter data instead of being
     * added to it. Every filter change that calls autoRefresh comes through here.
     */
    public void Refresh() {
        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 0;
                recyclerNum = list.size();
                first = true;
                YTravel();
            }
        });
    }

    /**
     * Passes the search box and the retry button to ImageAdapter.scaleViewSize for sizing.
     */
    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(searchView, getActivity());
        ImageAdapter.scaleViewSize(refreshBtn, getActivity());
    }


    /**
     * Runs both when the fragment is shown and when it is hidden. If MyApplication holds both a
     * type id and a name, tab 0 shows that name and a refresh runs, and YTravel sends that id in
     * place of the local type_id.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!"".equals(MyApplication.getTravel_id()) && !"".equals(MyApplication.getTravel_Name())) {
            ((TextView) ((PercentLinearLayout) travelPll.getChildAt(0)).getChildAt(0)).setText(MyApplication.getTravel_Name());
            recyclerNum = list.size();
            SmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Creates a TravelAdapter with myListener and shows MyApplication's type name on tab 0 when
     * both id and name are set. It then installs the refresh listeners and seeds the spinner with
     * a single entry, the local city plus its suffix, so the spinner has something to show before
     * the server's start cities arrive.
     */
    @Override
    protected void initData() {
        travelAdapter = new TravelAdapter(getActivity(), myListener);
        if (!"".equals(MyApplication.getTravel_id()) && !"".equals(MyApplication.getTravel_Name())) {
            ((TextView) ((PercentLinearLayout) travelPll.getChildAt(0)).getChildAt(0)).setText(MyApplication.getTravel_Name());
        }
        initRecyclerLoad();
        city = MyApplication.CITY;
        cityList.add(MyApplication.CITY + "出发");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, cityList);
        spacer.setAdapter(adapter);
        spacer.setSelection(0, true);
        // Starts the first load. The refresh listener turns this into a YTravel call with page 0
        // and first set.
        SmartRefreshLayout.autoRefresh();
    }

    /**
     * Builds the request from the filter state and posts it to Constant.TRAVEL, tagged with this
     * fragment. Empty fields are left out, while page_num, a page_size of 10 and city are always
     * sent. Example: with days "3", order "price" and everything else empty, the request carries
     * days, order, order_rule, page_num, page_size and city.
     */
    private void YTravel() {
        Map<String, String> map = new HashMap<>();
        if (!"".equals(days)) {
            map.put("days", days);
        }
        if (!"".equals(destination)) {
            map.put("destination", destination);
        }
        if (!"".equals(min_price)) {
            map.put("min_price", min_price);
        }
        if (!"".equals(max_price)) {
            map.put("max_price", max_price);
        }
        if (!"".equals(order)) {
            map.put("order", order);
            map.put("order_rule", order_rule);
        }
        if (!"".equals(searchStr)) {
            map.put("search_key", searchStr);
        }
        // MyApplication's type id wins over the local type_id when both its id and name are
        // non-empty, so a type chosen elsewhere overrides the type popup until the popup clears
        // it.
        if (!"".equals(MyApplication.getTravel_id()) && !"".equals(MyApplication.getTravel_Name())) {
            map.put("type_id", MyApplication.getTravel_id());
        } else if (!"".equals(type_id)) {
            map.put("type_id", type_id);
        }

        map.put("page_num", pageNum + "");
        map.put("page_size", "10");
        map.put("city", city);
        OkGo.<String>post(Constant.TRAVEL)
                .tag(this)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    // OkGo calls this after success and error alike, so the dialog and both the
                    // refresh and load-more indicators close however the request ends.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        SmartRefreshLayout.finishRefresh();
                        SmartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The status is read from the raw JSON before the full Gson parse. Any
                            // other status leaves the list and the empty-state views as they were,
                            // and a body without a status lands in the catch, where it is only
                            // printed.
                            JSONObject json = new JSONObject(response.body());
                            String status = json.getString("status");
                            if ("100".equals(status)) {
                                YtravelList.setVisibility(View.VISIBLE);
                                noData.setVisibility(View.GONE);
                                noInternet.setVisibility(View.GONE);
                                refreshPll.setVisibility(View.GONE);
                                travelBean = new Gson().fromJson(response.body(), TravelBean.class);
                                // The header is rebuilt from each response's guess entries, for
                                // load-more responses as well as fresh loads.
                                mYTravelAdapter.setHeaderView(getHeardView(travelBean.getData().getGuess()));
                                // cityList is refilled from the server's start cities on every
                                // success, but the spinner only gets a new adapter on a fresh
                                // load.
                                cityList.clear();
                                for (int i = 0; i < travelBean.getData().getStart_city().size(); i++) {
                                    cityList.add(travelBean.getData().getStart_city().get(i).getCity_name());
                                }
                                // first separates a fresh load, set by the refresh listener, from
                                // load-more, so the adapter data is replaced once and added to
                                // after that.
                                if (first) {
                                    first = false;
                                    mYTravelAdapter.setNewData(travelBean.getData().getList());
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, cityList);
                                    spacer.setAdapter(adapter);
                                    SpinnerAdapter spinnerAdapter = spacer.getAdapter();
                                    int k = spinnerAdapter.getCount();
                                    for (int i = 0; i < k; i++) {
                                        // Each entry drops its last two characters before it is
                                        // compared with city. For example, a five-character entry
                                        // is compared by its first three. This moves the spinner
                                        // to the current city, and if nothing matches, the
                                        // selection stays where the new adapter put it.
                                        if (city.equals(spinnerAdapter.getItem(i).toString().substring(0, spinnerAdapter.getItem(i).toString().length() - 2))) {
                                            spacer.setSelection(i, true);
                                            break;
                                        }
                                    }
                                } else {
                                    mYTravelAdapter.addData(travelBean.getData().getList());
                                }
                                // Both popups are emptied before they are rebuilt; otherwise each
                                // response would add another full set of rows.
                                zby_pll.removeAllViews();
                                anl_tags.removeAllViews();
                                initZbyPopView();
                                initMdd();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fills the destination popup with an all-cities tag, then one tag for each end_city in the
     * latest response. Choosing a tag sets destination, or clears it for all cities, relabels tab
     * 2, closes the popup and reloads from the first page.
     */
    private void initMdd() {
        TextView textView1 = new TextView(getActivity());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        textView1.setText("全部城市");
        textView1.setTextSize(16);
        textView1.setPadding(16, 6, 16, 6);
        textView1.setLayoutParams(lp1);
        textView1.setBackground(getResources().getDrawable(R.drawable.mdd_selector));
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                destination = "";
                ((TextView) ((PercentLinearLayout) travelPll.getChildAt(2)).getChildAt(0)).setText("全部城市");
                mddPop.dismiss();
                SmartRefreshLayout.autoRefresh();
            }
        });
        anl_tags.addView(textView1);
        for (int i = 0; i < travelBean.getData().getEnd_city().size(); i++) {
            final int finalI = i;
            TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            textView.setText(travelBean.getData().getEnd_city().get(i).getPro_end());
            textView.setTextSize(16);
            textView.setPadding(16, 6, 16, 6);
            textView.setLayoutParams(lp);
            textView.setBackground(getResources().getDrawable(R.drawable.mdd_selector));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is read from travelBean by index at click time. The tags are
                    // rebuilt from every new travelBean, so the index points into the response
                    // that created them.
                    destination = travelBean.getData().getEnd_city().get(finalI).getPro_end();
                    ((TextView) ((PercentLinearLayout) travelPll.getChildAt(2)).getChildAt(0)).setText(destination);
                    mddPop.dismiss();
                    SmartRefreshLayout.autoRefresh();
                }
            });
            anl_tags.addView(textView);
        }
    }

    /**
     * Fills the type popup with an all-types row, then one row and divider for each type. Both
     * kinds of click clear the type name, id and travel type kept in MyApplication, so YTravel
     * then uses the local type_id, which is empty for the all-types row.
     */
    private void initZbyPopView() {
        TextView textView1 = new TextView(getActivity());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
        textView1.setText("全部");
        lp1.setMargins(36, 6, 6, 6);
        textView1.setTextSize(16);
        textView1.setLayoutParams(lp1);
        textView1.setPadding(6, 16, 6, 16);
        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TextView) ((PercentLinearLayout) travelPll.getChildAt(0)).getChildAt(0)).setText("全部");
                type_id = "";
                zbyPop.dismiss();
                MyApplication.setTravel_Name("");
                MyApplication.setTravel_id("");
                MyApplication.setTravel_type("");
                SmartRefreshLayout.autoRefresh();
            }
        });
        zby_pll.addView(textView1);
        for (int i = 0; i < travelBean.getData().getType().size(); i++) {
            final int finalI = i;
            final TextView textView = new TextView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
            textView.setText(travelBean.getData().getType().get(i).getType_name());
            lp.setMargins(36, 6, 6, 6);
            textView.setTextSize(16);
            textView.setLayoutParams(lp);
            textView.setPadding(6, 16, 6, 1);
            zby_pll.addView(textView);
            View view = new View(getActivity());
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            view.setLayoutParams(lp2);
            view.setBackgroundColor(getResources().getColor(R.color.line));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((TextView) ((PercentLinearLayout) travelPll.getChildAt(0)).getChildAt(0)).setText(travelBean.getData().getType().get(finalI).getType_name());
                    type_id = travelBean.getData().getType().get(finalI).getType_id();
                    MyApplication.setTravel_Name("");
                    MyApplication.setTravel_id("");
                    MyApplication.setTravel_type("");
                    zbyPop.dismiss();
                    SmartRefreshLayout.autoRefresh();
                }
            });
            zby_pll.addView(view);
        }
    }

    /**
     * Wires every control that changes what is loaded: the retry panel, the start-city spinner,
     * the search box, the four filter tabs and the popup dismiss handlers.
     */
    @Override
    protected void initCtrl() {
        refreshPll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each retry makes a new dialog, and onFinish dismisses whichever one
                // loadingDialog then holds.
                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.show();
                recyclerNum = list.size();
                SmartRefreshLayout.autoRefresh();
            }
        });
        spacer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first selection callback is skipped, so the spinner's initial setup neither
                // changes city nor starts a refresh.
                if (isFirst2) {
                    isFirst2 = false;
                } else {
                    String str = cityList.get(i);
                    // Cutting the last two characters turns the entry back into the bare city name
                    // sent as city.
                    city = str.substring(0, str.length() - 2);
                    list = new ArrayList<>();
                    // Pages start at 0, as in the refresh listener: autoRefresh is ignored while a
                    // refresh is still running, and the next load-more then asks for page 1.
                    pageNum = 0;
                    SmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        searchView.setOnQueryTextListener(this);
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spinner is hidden while the search box is open; onClose shows it again.
                spacer.setVisibility(View.GONE);
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                spacer.setVisibility(View.VISIBLE);
                // Clearing searchStr drops search_key from the next request, so the list reloads
                // unfiltered by text.
                searchStr = "";
                recyclerNum = list.size();
                SmartRefreshLayout.autoRefresh();
                // Returning false lets the SearchView carry out its own close handling.
                return false;
            }
        });

        // Each tab is a PercentLinearLayout with the label TextView as child 0 and an indicator as
        // child 1, whose selected state marks the open tab. The loop index picks the popup.
        for (int i = 0; i < travelPll.getChildCount(); i++) {
            final int finalI = i;
            travelPll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a tab that is already marked only greys it out and clears its
                    // indicator. Otherwise ReSetView marks this tab and its popup drops down under
                    // the whole bar.
                    if (((PercentLinearLayout) travelPll.getChildAt(finalI)).getChildAt(1).isSelected()) {
                        ((TextView) ((PercentLinearLayout) travelPll.getChildAt(finalI)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textGray));
                        ((PercentLinearLayout) travelPll.getChildAt(finalI)).getChildAt(1).setSelected(false);
                    } else {
                        switch (finalI) {
                            case 0:
                                ReSetView(view);
                                zbyPop.showAsDropDown(travelPll, 0, 0);
                                break;
                            case 1:
                                ReSetView(view);
                                znPop.showAsDropDown(travelPll, 0, 0);
                                break;
                            case 2:
                                ReSetView(view);
                                mddPop.showAsDropDown(travelPll, 0, 0);
                                break;
                            case 3:
                                ReSetView(view);
                                sxPop.showAsDropDown(travelPll, 0, 0);
                                // The chip and button listeners are set again each time this popup
                                // opens and replace the old ones. The views and the text typed
                                // into sxPopView persist between openings.
                                TextView day1 = sxPopView.findViewById(R.id.day1);
                                TextView day2 = sxPopView.findViewById(R.id.day2);
                                TextView day3 = sxPopView.findViewById(R.id.day3);
                                TextView day4 = sxPopView.findViewById(R.id.day4);
                                TextView day5 = sxPopView.findViewById(R.id.day5);
                                TextView day6 = sxPopView.findViewById(R.id.day6);
                                TextView tv_reset = sxPopView.findViewById(R.id.tv_reset);
                                TextView tv_ok = sxPopView.findViewById(R.id.tv_ok);
                                EditText et_low = sxPopView.findViewById(R.id.et_low);
                                EditText et_height = sxPopView.findViewById(R.id.et_height);
                                TextView[] viewArr = {day1, day2, day3, day4, day5, day6};
                                for (int i = 0; i < viewArr.length; i++) {
                                    TextView textView = viewArr[i];
                                    final int finalI1 = i;
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Only one chip can be chosen: all six are cleared
                                            // before the tapped one is marked, and popDay stores
                                            // its position counting from 1.
                                            for (int j = 0; j < viewArr.length; j++) {
                                                viewArr[j].setTextColor(getResources().getColor(R.color.textGray));
                                                viewArr[j].setSelected(false);
                                            }
                                            textView.setTextColor(getResources().getColor(R.color.white));
                                            textView.setSelected(true);
                                            popDay = finalI1 + 1;
                                        }
                                    });
                                }
                                tv_reset.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        for (int j = 0; j < viewArr.length; j++) {
                                            viewArr[j].setTextColor(getResources().getColor(R.color.textGray));
                                            viewArr[j].setSelected(false);
                                        }
                                        et_height.setText("");
                                        et_low.setText("");
                                        // Reset only clears the popup's own inputs. The applied
                                        // days and prices stay until OK is pressed.
                                        popLowPrice = 0;
                                        popHeightPrice = 0;
                                        popDay = 0;
                                    }
                                });
                                tv_ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Example: the sixth chip gives popDay 6, which is sent as
                                        // days "7", and the third gives "3". With no chip, days
                                        // becomes "0", which is non-empty and so is still sent.
                                        if (popDay > 5) {
                                            days = "7";
                                        } else {
                                            days = popDay + "";
                                        }
                                        if ("".equals(et_low.getText().toString())) {
                                            min_price = "";
                                        } else {
                                            // Parsing and re-stringifying normalises the typed
                                            // number, so "007" is sent as "7".
                                            min_price = Integer.parseInt(et_low.getText().toString()) + "";
                                        }
                                        if ("".equals(et_height.getText().toString())) {
                                            max_price = "";
                                        } else {
                                            max_price = Integer.parseInt(et_height.getText().toString()) + "";
                                        }
                                        sxPop.dismiss();
                                        SmartRefreshLayout.autoRefresh();
                                    }
                                });
                                break;
                            default:
                                break;
                        }
                    }
                }

            });
        }
        // However a popup closes, ReSetOff clears every tab's highlight, so no tab stays marked
        // once its popup is gone.
        zbyPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ReSetOff();
            }
        });
        znPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ReSetOff();
            }
        });
        mddPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ReSetOff();
            }
        });
        sxPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ReSetOff();
            }
        });
    }

    /**
     * Greys every tab's label and clears its indicator. Each child of travelPll is cast to a
     * PercentLinearLayout whose first child is a TextView.
     */
    private void ReSetOff() {
        for (int i = 0; i < travelPll.getChildCount(); i++) {
            ((TextView) ((PercentLinearLayout) travelPll.getChildAt(i)).getChildAt(0)).setTextColor(getResources().getColor(R.color.textGray));
            ((PercentLinearLayout) travelPll.getChildAt(i)).getChildAt(1).setSelected(false);
        }
    }

    /**
     * Clears all tabs first, so only the tapped tab shows the theme colour and a selected
     * indicator.
     */
    private void ReSetView(View view) {
        ReSetOff();
        ((TextView) ((PercentLinearLayout) view).getChildAt(0)).setTextColor(getResources().getColor(R.color.theme_blue));
        ((PercentLinearLayout) view).getChildAt(1).setSelected(true);
    }

    /**
     * Does nothing. List rows are handled by the listener set in setClick.
     */
    @Override
    public void onClick(View view) {
    }

    /**
     * Handed to TravelAdapter in initData; it opens the detail screen for the given product id.
     */
    private TravelAdapter.MyListener myListener = new TravelAdapter.MyListener() {
        @Override
        public void returnProId(String proid) {
            Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
            intent.putExtra("pro_id", proid);
            startActivity(intent);
        }
    };
    /**
     * True from a refresh until its response succeeds; YTravel uses it to choose between replacing
     * and appending rows.
     */
    boolean first = true;
    /**
     * Lets the spinner listener ignore its first callback.
     */
    boolean isFirst2 = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Position 0 is skipped. Other positions index list, with each item cast to TravelBodyBean, to
     * get the product id passed to the detail screen.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position != 0) {
            Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
            intent.putExtra("pro_id", ((TravelBodyBean) list.get(position)).getListBean().getPro_id());
            startActivity(intent);
        }
    }

    private String searchStr = "";

    /**
     * Stores the query for search_key and reloads from the first page. Returning false keeps the
     * SearchView's default submit behaviour.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        searchStr = query;
        recyclerNum = list.size();
        SmartRefreshLayout.autoRefresh();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    /**
     * Builds a new header from travel1_item. The first three guesses fill the row at child 1 of
     * travel_item1, and later guesses fill the row at child 2 from its first slot; for example,
     * guess index 4 goes to slot 1 of the second row. Each text opens the detail screen for its
     * guess's pro_id, so the rows need as many text children as guesses sent.
     */
    public View getHeardView(List<TravelBean.DataBean.GuessBean> guessBean) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.travel1_item, null);
        LinearLayout travel_item1 = view.findViewById(R.id.travel_item1);
        for (int i = 0; i < guessBean.size(); i++) {
            if (i < 3) {
                LinearLayout row = (LinearLayout) travel_item1.getChildAt(1);
                TextView guessText = (TextView) row.getChildAt(i);
                guessText.setText(guessBean.get(i).getPro_end_name());
                final int finalI1 = i;
                guessText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
                        intent.putExtra("pro_id", guessBean.get(finalI1).getPro_id());
                        startActivity(intent);
                    }
                });
            } else {
                LinearLayout row = (LinearLayout) travel_item1.getChildAt(2);
                TextView guessText = (TextView) row.getChildAt(i - 3);
                guessText.setText(guessBean.get(i).getPro_end_name());
                final int finalI1 = i;
                guessText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), TravelDetailsActivity.class);
                        intent.putExtra("pro_id", guessBean.get(finalI1).getPro_id());
                        startActivity(intent);
                    }
                });
            }
        }
        return view;
    }
}
