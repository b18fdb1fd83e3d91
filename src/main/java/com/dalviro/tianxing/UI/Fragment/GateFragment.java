/*
 * Shows a spinner of cities that chooses which service types load, and each type becomes a titled
 * tab with a page in the view pager. initData seeds the spinner with the app's current city and
 * calls GetCityList. A successful reply fills cityList, and initCity selects the matching city and
 * calls GetTypeList, which labels the tabs and builds the pages. Both requests share the loading
 * dialog and the no-data, no-internet and refresh views, and isGetCityList records which request
 * the refresh button retries.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.GateFragmentAdapter;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Bean.CityListBean;
import com.dalviro.tianxing.Bean.TypeListBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.MyView.LoadingDialog;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Fragment.GateFragments.BusFragment;
import com.dalviro.tianxing.UI.Fragment.GateFragments.CarFragment;
import com.dalviro.tianxing.UI.Fragment.GateFragments.SpecialCarFragment;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.google.gson.Gson;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页接送机
 */
public class GateFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.spacer)
    Spinner spacer;
    @Bind(R.id.gate_tittle_prl)
    PercentRelativeLayout gateTittlePrl;
    @Bind(R.id.gate_viewPager)
    ViewPager gateViewPager;
    @Bind(R.id.tittle_pll)
    PercentLinearLayout tittlePll;
    /**
     * Page fragments for the three recognised type codes; each is replaced whenever a new type
     * list arrives.
     */
    private CarFragment carFragment;
    private SpecialCarFragment specialCarFragment;
    private BusFragment busFragment;
    /**
     * Pages handed to the view pager, in the order their types appear in the type-list reply;
     * rebuilt from empty on each successful type request.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private GateFragmentAdapter gateFragmentAdapter;

    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    @Bind(R.id.refresh_btn)
    ImageView refreshBtn;
    @Bind(R.id.refresh_pll)
    PercentLinearLayout refreshPll;

    private CityListBean cityListBean;
    private TypeListBean typeListBean;
    private LoadingDialog loadingDialog;
    /**
     * Name of the city to preselect once the city list loads; initCity compares it with each
     * spinner entry by exact string equality.
     */
    private String city = "";
    /**
     * Spinner entries. After the city list loads it holds city names in the same order as
     * cityListBean's data, so a spinner position is also an index into that data.
     */
    private List<String> cityList = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.fragment_gate;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(refreshBtn, getActivity());

    }

    @Override
    protected void initData() {

        // The spinner is seeded with the app's current city so it shows an entry until the network
        // list arrives, and initCity selects that city once the list is in.
        city = MyApplication.CITY;
        cityList.add(MyApplication.CITY);
        loadingDialog = new LoadingDialog(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item, cityList);
        spacer.setAdapter(adapter);
        spacer.setSelection(0, true);
        loadingDialog.show();
        GetCityList();

    }

    //获取城市列表信息
    private void GetCityList() {
        HashMap<String, String> map = new HashMap<>();
        VolleyRequest.RequestPost(getActivity(), Constant.CITY_LIST, "CITY_LIST", map, new VolleyInterface(getActivity(), VolleyInterface.mListener,
                VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // Only a status field equal to the string "100" counts as success. Any other
                    // value shows the no-data image, and a reply that is not JSON or lacks status
                    // lands in the catch.
                    if ("100".equals(new JSONObject(result).getString("status"))) {
                        loadingDialog.dismiss();
                        noData.setVisibility(View.GONE);
                        refreshPll.setVisibility(View.GONE);
                        noInternet.setVisibility(View.GONE);
                        Gson cityListGson = new Gson();
                        cityListBean = cityListGson.fromJson(result, CityListBean.class);

                        // A fresh list replaces the seed entry; the spinner keeps showing the old
                        // adapter until initCity installs one over this list.
                        cityList = new ArrayList<>();
                        for (int i = 0; i < cityListBean.getData().size(); i++) {
                            cityList.add(cityListBean.getData().get(i).getCity_name());
                        }
                        // The type-list request that initCity may start dismisses this dialog on
                        // both its success and error paths.
                        loadingDialog = new LoadingDialog(getActivity());
                        loadingDialog.show();
                        initCity();

                    } else {
                        loadingDialog.dismiss();
                        noData.setVisibility(View.VISIBLE);
                        refreshPll.setVisibility(View.GONE);
                        noInternet.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    noData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onMyError(VolleyError error) {

                loadingDialog.dismiss();
                noData.setVisibility(View.GONE);
                refreshPll.setVisibility(View.VISIBLE);
                // Marks the city list as the request to retry, so a tap on the refresh area calls
                // GetCityList again.
                isGetCityList = true;
                noInternet.setVisibility(View.VISIBLE);
                loadingDialog.dismiss();


            }
        });
    }

    //获取所有种类列表信息
    private void GetTypeList(String city_id, final String city) {
        HashMap<String, String> map = new HashMap<>();
        // The city id is the only request parameter; the city argument is not sent but is passed
        // to each page fragment.
        map.put("city_id", city_id);

        VolleyRequest.RequestPost(getActivity(), Constant.TYPE_LIST, "TYPE_LIST", map, new VolleyInterface(getActivity(), VolleyInterface.mListener,
                VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {

                    loadingDialog.dismiss();
                    if ("100".equals(new JSONObject(result).getString("status"))) {
                        noData.setVisibility(View.GONE);
                        noInternet.setVisibility(View.GONE);
                        refreshPll.setVisibility(View.GONE);
                        // Once the pager is shown, initTittle resets the highlight to tab 0, the
                        // page a freshly set adapter starts on.
                        gateViewPager.setVisibility(View.VISIBLE);
                        //初始化标题
                        initTittle();

                        fragmentList = new ArrayList<>();
                        Gson typeListGson = new Gson();
                        typeListBean = typeListGson.fromJson(result, TypeListBean.class);


                        // Tab i is shown and labelled with type i's name, and a page is added only
                        // for the codes car, car_airport and bus_airport. For a reply with types
                        // car then bus_airport, tabs 0 and 1 get those names and the pager gets a
                        // CarFragment then a BusFragment.
                        for (int i = 0; i < typeListBean.getData().size(); i++) {
                            tittlePll.getChildAt(i).setVisibility(View.VISIBLE);
                            ((TextView) (((PercentLinearLayout) tittlePll.getChildAt(i)).getChildAt(0))).setText(typeListBean.getData().get(i).getType_name());
                            switch (typeListBean.getData().get(i).getType_code()) {
                                case "car":
                                    carFragment = CarFragment.newInstance(typeListBean.getData().get(i).getCar_list(), city);
                                    fragmentList.add(carFragment);
                                    break;
                                case "car_airport":
                                    specialCarFragment = SpecialCarFragment.newInstance(typeListBean.getData().get(i).getCar_list(), city);
                                    fragmentList.add(specialCarFragment);
                                    break;
                                case "bus_airport":
                                    busFragment = BusFragment.newInstance(typeListBean.getData().get(i).getCar_list(), city);
                                    fragmentList.add(busFragment);
                                    break;
                            }
                        }
                        // A new adapter over the rebuilt list replaces the previous one, so pages
                        // from an earlier city leave the pager.
                        gateFragmentAdapter = new GateFragmentAdapter(getFragmentManager(), fragmentList);
                        gateViewPager.setAdapter(gateFragmentAdapter);
                    } else {
                        loadingDialog.dismiss();
                        noData.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        refreshPll.setVisibility(View.GONE);
                        gateViewPager.setVisibility(View.GONE);
                    }
                    loadingDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onMyError(VolleyError error) {
                loadingDialog.dismiss();
                noData.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
                refreshPll.setVisibility(View.VISIBLE);
                // Marks the type list as the request to retry; the refresh handler then reloads
                // types for the spinner's current position.
                isGetCityList = false;
                gateViewPager.setVisibility(View.GONE);



            }
        });
    }

    /**
     * Each tab is a PercentLinearLayout whose child 0 is the title TextView and child 1 a marker
     * view. All titles turn gray with markers hidden, then tab 0 turns red with its marker shown.
     */
    private void initTittle() {
        for (int i = 0; i < tittlePll.getChildCount(); i++) {
            ((TextView) (((PercentLinearLayout) tittlePll.getChildAt(i)).getChildAt(0))).setTextColor(
                    getResources().getColor(R.color.textGray));
            ((PercentLinearLayout) tittlePll.getChildAt(i)).getChildAt(1).setVisibility(View.INVISIBLE);
        }
        ((TextView) (((PercentLinearLayout) tittlePll.getChildAt(0)).getChildAt(0))).setTextColor(
                getResources().getColor(R.color.red));
        ((PercentLinearLayout) tittlePll.getChildAt(0)).getChildAt(1).setVisibility(View.VISIBLE);
    }

    /**
     * Lets initCity run only once; after the first successful city list, later replies do not
     * rebuild the spinner.
     */
    boolean first = true;

    private void initCity() {
        if (first) {
            //          城市列表
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    R.layout.spinner_item, cityList);
            spacer.setAdapter(adapter);

            first = false;
            SpinnerAdapter spinnerAdapter = spacer.getAdapter();
            int k = spinnerAdapter.getCount();
            // Preselects the first entry whose text equals city and loads its types. With cities
            // A, B, C and city B, position 1 is selected and the id from cityListBean's entry 1 is
            // sent. If no entry matches, nothing is selected and no type request starts.
            for (int i = 0; i < k; i++) {
                if (city.equals(spinnerAdapter.getItem(i).toString())) {
                    spacer.setSelection(i, true);
                    GetTypeList(cityListBean.getData().get(i).getCity_id(), cityListBean.getData().get(i).getCity_name());
                    break;
                }
            }
        }
    }

    /**
     * True at start and after a city-list failure, false after a type-list failure; only the
     * refresh click handler reads it.
     */
    boolean isGetCityList = true;

    @Override
    protected void initCtrl() {
        refreshPll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGetCityList) {
                    GetCityList();
                } else {
                    // Retries the type list for the city currently shown in the spinner, relying
                    // on the spinner position indexing cityListBean's data.
                    GetTypeList(cityListBean.getData().get(spacer.getSelectedItemPosition()).getCity_id(), cityListBean.getData().get(spacer.getSelectedItemPosition()).getCity_name());
                }
            }
        });
        gateViewPager.addOnPageChangeListener(this);
        // Each tab click moves the pager to the page with the same index; finalI copies the loop
        // variable so each listener keeps its own index.
        for (int i = 0; i < tittlePll.getChildCount(); i++) {
            final int finalI = i;
            tittlePll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gateViewPager.setCurrentItem(finalI);
                }
            });
        }

        spacer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // All tabs are hidden first; GetTypeList shows again only those for which the new
                // city returns a type.
                for (int i = 0; i < tittlePll.getChildCount(); i++) {
                    tittlePll.getChildAt(i).setVisibility(View.GONE);
                }
                // Until the city list has loaded there is no data to index, so choosing the seed
                // entry only hides the tabs.
                if (cityListBean != null) {
                    loadingDialog.show();
                    GetTypeList(cityListBean.getData().get(position).getCity_id(), cityListBean.getData().get(position).getCity_name());
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same highlighting as initTittle but for the selected position, so swiping pages and
        // tapping tabs keep the title row in step.
        for (int i = 0; i < tittlePll.getChildCount(); i++) {
            ((TextView) (((PercentLinearLayout) tittlePll.getChildAt(i)).getChildAt(0))).setTextColor(
                    getResources().getColor(R.color.textGray));
            ((PercentLinearLayout) tittlePll.getChildAt(i)).getChildAt(1).setVisibility(View.INVISIBLE);
        }
        ((TextView) (((PercentLinearLayout) tittlePll.getChildAt(position)).getChildAt(0))).setTextColor(
                getResources().getColor(R.color.red));
        ((PercentLinearLayout) tittlePll.getChildAt(position)).getChildAt(1).setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills every @Bind field from the inflated root view, and ButterKnife.unbind in
        // onDestroyView clears them again through the generated binder.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
