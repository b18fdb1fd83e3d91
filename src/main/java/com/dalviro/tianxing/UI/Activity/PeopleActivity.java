/*
 * Lists the riders stored for the phone number kept in SPUtils under "user_phone", and adds, edits
 * and deletes them through Volley POST requests. One bottom popup with three text fields serves
 * both add and edit. The isAdd flag, set by the add row or by a PeopleModify event, decides which
 * request the save button sends, and rider_id carries the row being edited. Delete and modify
 * requests arrive as EventBus events carrying a row position, which indexes allPeopleBean from the
 * latest load. Each successful add, edit or delete reloads the list through ShowRider, and
 * pull-to-refresh does the same.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Adapter.PeopleAdapter;
import com.dalviro.tianxing.Bean.AllPeopleBean;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.PeopleDeleteEvent;
import com.dalviro.tianxing.Events.PeopleModifyEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.IdCardUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so the list's pull gesture calls onRefresh once initCtrl registers
 * this activity.
 */
public class PeopleActivity extends BaseNoTitleActivity implements OnRefreshListener {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.cs_add_img)
    ImageView csAddImg;
    @Bind(R.id.cs_add)
    PercentLinearLayout csAdd;
    @Bind(R.id.recyclerView)
    LRecyclerView recyclerView;
    @Bind(R.id.no_data)
    ImageView noData;
    @Bind(R.id.no_internet)
    ImageView noInternet;
    /**
     * Id of the rider being edited. Only PeopleModify sets it and only EditRider sends it, so
     * after an add it still holds the last edited row's id.
     */
    private String rider_id;
    /**
     * Created once and reused. Each successful load hands it new data and wraps it in a fresh
     * LRecyclerViewAdapter.
     */
    private PeopleAdapter adapter = new PeopleAdapter(this);
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    private View popView;
    private PopupWindow popupWindow;
    private EditText edit1;
    private EditText edit2;
    private EditText edit3;
    private TextView btn_cancel;
    private TextView btn_save;
    /**
     * True for the add flow and false for the edit flow. The save button reads it to choose
     * between AddRider and EditRider.
     */
    private boolean isAdd = false;
    /**
     * Last list parsed by JsonShowRider. It stays null until a load succeeds, and row positions
     * from delete and modify events index into its data list.
     */
    private AllPeopleBean allPeopleBean;

    @Override
    protected int setLayout() {
        return R.layout.activity_people;
    }

    @Override
    protected void initView() {
        // The popup layout is inflated once without a parent and reused for every add and edit, so
        // its fields are cleared or refilled before each show.
        popView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.people_pop, null);
        // The final true makes the popup focusable, so its EditTexts can take keyboard input.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /* 初始化控件 */
        edit1 = (EditText) popView.findViewById(R.id.edit1);
        edit2 = (EditText) popView.findViewById(R.id.edit2);
        edit3 = (EditText) popView.findViewById(R.id.edit3);
        btn_cancel = (TextView) popView.findViewById(R.id.btn_cancel);
        btn_save = (TextView) popView.findViewById(R.id.btn_save);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the phone number in edit2 first, then the ID number in
                // edit3. The name in edit1 is sent unchecked, even when empty.
                if (isMobileNO(edit2.getText().toString())) {
                    IdCardUtil idCardUtil = new IdCardUtil(edit3.getText().toString());
                    // A result of 0 from isCorrect counts as a valid ID number. Any other value
                    // shows the invalid-ID toast and sends nothing.
                    if (idCardUtil.isCorrect() == 0) {
                        if (isAdd) {
                            AddRider();
                        } else {
                            EditRider();
                        }
                    } else {
                        ToastUtil.showShort(PeopleActivity.this, "身份证号码不符合规范");
                    }

                } else {
                    ToastUtil.showShort(PeopleActivity.this, "手机号码不符合规范");
                }

            }
        });
    }

    /**
     * Posts the three popup fields with the stored user phone. On status "100" it reloads the list
     * and closes the popup. Otherwise it shows the server's message and leaves the popup open for
     * correction.
     */
    private void AddRider() {
        HashMap<String, String> map = new HashMap<>();
        map.put("rider_name", edit1.getText().toString());
        map.put("rider_phone", edit2.getText().toString());
        map.put("rider_card", edit3.getText().toString());
        // Falls back to an empty string when no phone is stored, so the request is still sent.
        map.put("user_phone", (String) SPUtils.get(this, "user_phone", ""));
        VolleyRequest.RequestPost(this, Constant.ADD_RIDER, "ADD_RIDER", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("100".equals(object.getString("status"))) {
                        Toast.makeText(PeopleActivity.this, "增加成功", Toast.LENGTH_SHORT).show();
                        ShowRider();
                        popupWindow.dismiss();
                    } else {
                        Toast.makeText(PeopleActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON, or that lacks status or message, ends here with no
                    // toast and the popup left open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(PeopleActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the same fields as AddRider plus rider_id, which PeopleModify set from the chosen row.
     * On success the popup closes before the reload starts.
     */
    private void EditRider() {
        HashMap<String, String> map = new HashMap<>();
        map.put("rider_name", edit1.getText().toString());
        map.put("rider_phone", edit2.getText().toString());
        map.put("rider_card", edit3.getText().toString());
        map.put("rider_id", rider_id);
        map.put("user_phone", (String) SPUtils.get(this, "user_phone", ""));
        VolleyRequest.RequestPost(this, Constant.EDIT_RIDER, "EDIT_RIDER", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("100".equals(object.getString("status"))) {
                        Toast.makeText(PeopleActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        popupWindow.dismiss();
                        ShowRider();
                    } else {
                        ToastUtil.showShort(PeopleActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(PeopleActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(csAddImg, this);
        ImageAdapter.scaleViewSize(imgBack, this);
        ImageAdapter.scaleViewSize(noData, this);
        ImageAdapter.scaleViewSize(noInternet, this);
    }

    @Override
    protected void initData() {
        // First list load. Later loads come from pull-to-refresh and from a successful add, edit
        // or delete.
        ShowRider();
    }

    /**
     * Loads all riders for the stored user phone. A network failure shows only the no-internet
     * image. A reply that fails to parse is printed and leaves the views as they were.
     */
    private void ShowRider() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", (SPUtils.get(this, "user_phone", "")).toString());
        VolleyRequest.RequestPost(this, Constant.SHOW_RIDER, "SHOW_RIDER", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JsonShowRider(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                recyclerView.setVisibility(View.GONE);
                noData.setVisibility(View.GONE);
                noInternet.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Status "100" shows the list and parses the whole reply with Gson into AllPeopleBean. Any
     * other status shows the no-data image instead. After either branch exactly one of the three
     * views is visible.
     */
    private void JsonShowRider(String result) throws JSONException {
        JSONObject jsonObject = new JSONObject(result);
        if ("100".equals(jsonObject.getString("status"))) {
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
            noInternet.setVisibility(View.GONE);
            Gson gson = new Gson();
            allPeopleBean = gson.fromJson(result, AllPeopleBean.class);
            adapter.setAllPeopleBean(allPeopleBean);
            // A new wrapper and layout manager are set on each load, so the list is rebuilt from
            // the new data rather than updated in place.
            lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(lRecyclerViewAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Tells the LRecyclerView that loading has finished, which ends a pull-to-refresh
            // started through onRefresh.
            recyclerView.refreshComplete(1);
        } else {
            // Hiding the list means rows from an earlier load are no longer shown, although
            // allPeopleBean still holds them.
            recyclerView.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noInternet.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initCtrl() {
        recyclerView.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click listeners through
        // PeopleActivity$$ViewBinder.
        ButterKnife.bind(this);
        // Registration lets the two @Subscribe methods receive events, and the unregister in
        // onDestroy ends that.
        EventBus.getDefault().register(this);
    }

    /**
     * Both ids also get listeners from the view binder, and both routes call this method with the
     * clicked view.
     */
    @OnClick({R.id.cs_add, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cs_add:
                // Clears text left by an earlier add or edit, because the popup views are shared,
                // then switches the save button to the add flow.
                edit1.setText("");
                edit2.setText("");
                edit3.setText("");
                edit1.setHint("请输入姓名");
                edit2.setHint("请输入手机号");
                edit3.setHint("请输入身份证号");
                isAdd = true;
                popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        ShowRider();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PeopleDelete(PeopleDeleteEvent peopleDeleteEvent) {
        dialogCancle(peopleDeleteEvent.getPosition());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PeopleModify(PeopleModifyEvent peopleModifyEvent) {
        edit1.setText(allPeopleBean.getData().get(peopleModifyEvent.getPosition()).getRider_name());
        edit2.setText(allPeopleBean.getData().get(peopleModifyEvent.getPosition()).getRider_phone());
        edit3.setText(allPeopleBean.getData().get(peopleModifyEvent.getPosition()).getRider_card());
        isAdd = false;
        rider_id = allPeopleBean.getData().get(peopleModifyEvent.getPosition()).getRider_id();
        popupWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only the positive button leads to DelRider, with the same position. The negative button just
     * closes the dialog.
     */
    protected void dialogCancle(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除联系人？");
        builder.setTitle("提示");
        builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DelRider(position);
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }

    /**
     * Identifies the rider by ID card number together with the user phone, not by rider_id. On
     * status "100" the list reloads; otherwise the server's message is shown.
     */
    private void DelRider(final int position) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", (SPUtils.get(this, "user_phone", "")).toString());
        // The card is read from allPeopleBean when the user confirms, not when the event arrived.
        map.put("rider_card", allPeopleBean.getData().get(position).getRider_card());
        VolleyRequest.RequestPost(this, Constant.DEL_RIDER, "DEL_RIDER", map, new VolleyInterface(this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if ("100".equals(object.getString("status"))) {
                        ToastUtil.showShort(PeopleActivity.this, "删除成功");
                        ShowRider();
                    } else {
                        ToastUtil.showShort(PeopleActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(PeopleActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false for null or empty input, then requires the whole string to match the pattern.
     */
    public boolean isMobileNO(String mobiles) {
        // The pattern is eleven digits: a 1, a second digit from 1 to 9, then nine more. For
        // example "13812345678" matches, "10812345678" fails on its second digit, and "1381234567"
        // fails with only ten digits.
        String telRegex = "[1][123456789]\\d{9}";
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }
}
