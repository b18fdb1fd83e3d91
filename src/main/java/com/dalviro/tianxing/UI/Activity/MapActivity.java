/*
 * Keyword search flow. search checks the keyword and starts an async AMap place search limited to
 * cityName. onPoiSearched refills poiItems and rows together, so a list position matches its
 * PoiItem. A row click passes that item to choose, which posts one event and finishes. Extras are
 * read once in initData. isJie only affects the title, while type and isStart choose the event.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dalviro.tianxing.Events.BusMapEvent;
import com.dalviro.tianxing.Events.CarEndEvent;
import com.dalviro.tianxing.Events.CarStartEvent;
import com.dalviro.tianxing.Events.SpecialCarMapEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.AMapUtil;
import com.dalviro.tianxing.Utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks a place in the "cityName" city by keyword and posts it to the caller: BusMapEvent for type
 * "巴士", SpecialCarMapEvent for "专车", and with no type CarStartEvent or CarEndEvent by "isStart".
 * The loadLong sent with a point is its straight-line distance in km from "startLatLonPoint".
 */
public class MapActivity extends BaseNoTitleActivity implements PoiSearch.OnPoiSearchListener {

    private TextView titleBack, tittle, mapSearch;
    private EditText mapEdit;
    private ListView mapList;
    private Intent intent;
    /**
     * Read from the "isStart" extra. It sets the title only when there is no type, and with no
     * type it chooses a start or an end event.
     */
    private boolean isStart;
    private boolean isJie;
    private String cityName;
    private String type;
    /**
     * Reference point for the distance sent with every pick except a car start.
     */
    private LatLonPoint startLatLonPoint;
    /**
     * poiItems and rows are kept in step, index for index. The list shows rows, and clicks read
     * poiItems at the same position.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        titleBack = (TextView) findViewById(R.id.title_back);
        tittle = (TextView) findViewById(R.id.tittle);
        mapSearch = (TextView) findViewById(R.id.map_search);
        mapEdit = (EditText) findViewById(R.id.map_edit);
        mapList = (ListView) findViewById(R.id.map_list);
    }

    @Override
    protected void initAdapter() {
        // Each row's "name" and "address" values go into map_item's two text views. The adapter
        // holds this rows list, so later changes appear after notifyDataSetChanged.
        adapter = new SimpleAdapter(this, rows, R.layout.map_item,
                new String[]{"name", "address"}, new int[]{R.id.map_name, R.id.map_address});
        mapList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        isStart = intent.getBooleanExtra("isStart", false);
        isJie = intent.getBooleanExtra("isJie", false);
        cityName = intent.getStringExtra("cityName");
        type = intent.getStringExtra("type");
        startLatLonPoint = intent.getParcelableExtra("startLatLonPoint");
        // The airport forms pick the end when meeting a flight (isJie) and the start otherwise.
        boolean pickStart = type == null ? isStart : !isJie;
        tittle.setText(pickStart ? "选择出发地" : "选择目的地");
    }

    @Override
    protected void initCtrl() {
        titleBack.setOnClickListener(this);
        mapSearch.setOnClickListener(this);
        mapList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes poiItems directly, which works because onPoiSearched fills
                // both lists in the same order.
                choose(poiItems.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.map_search:
                // The keyword is trimmed, so input of only spaces counts as empty.
                search(mapEdit.getText().toString().trim());
                break;
        }
    }

    private void search(String keyword) {
        // An empty keyword shows a toast and starts no search.
        if ("".equals(keyword)) {
            ToastUtil.showShort(this, "请输入地点");
            return;
        }
        // The app asks no consent of its own before AMap's services (its location starts unasked),
        // so the search is told the user has seen and agreed to their terms.
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // An empty type string leaves the place category open. The city limit keeps results inside
        // cityName.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityName);
        query.setCityLimit(true);
        try {
            PoiSearch poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(this);
            // The results arrive later in onPoiSearched.
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            // If the search cannot be created, its message is shown and the list stays as it was.
            ToastUtil.showShort(this, e.getErrorMessage());
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // Both lists are cleared before checking the code, so a failed search also empties the old
        // results.
        poiItems.clear();
        rows.clear();
        // Rows are filled only on the success code with a non-null result.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && poiResult != null) {
            for (PoiItem item : poiResult.getPois()) {
                Map<String, String> row = new HashMap<>();
                row.put("name", item.getTitle());
                row.put("address", item.getSnippet());
                poiItems.add(item);
                rows.add(row);
            }
        }
        adapter.notifyDataSetChanged();
        // Covers both a failed search and one with no hits.
        if (rows.isEmpty()) {
            ToastUtil.showShort(this, "没有找到相关地点");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    private void choose(PoiItem item) {
        String name = item.getTitle();
        LatLonPoint point = item.getLatLonPoint();
        String address = item.getSnippet();
        // Only a car start sends no distance. Every other case measures from startLatLonPoint.
        if (type == null && isStart) {
            EventBus.getDefault().post(new CarStartEvent(name, point, address));
        } else {
            // mileage is sent in kilometres.
            String loadLong = String.valueOf(AMapUtils.calculateLineDistance(
                    AMapUtil.convertToLatLng(startLatLonPoint), AMapUtil.convertToLatLng(point)) / 1000);
            // calculateLineDistance gives metres, so 2500 m is sent as "2.5". Any case not matched
            // below, including no type with isStart false, posts CarEndEvent.
            if ("巴士".equals(type)) {
                EventBus.getDefault().post(new BusMapEvent(name, point, loadLong, address));
            } else if ("专车".equals(type)) {
                EventBus.getDefault().post(new SpecialCarMapEvent(name, point, loadLong, address));
            } else {
                EventBus.getDefault().post(new CarEndEvent(name, point, loadLong, address));
            }
        }
        // The screen closes after one pick, whichever event was posted.
        finish();
    }
}
