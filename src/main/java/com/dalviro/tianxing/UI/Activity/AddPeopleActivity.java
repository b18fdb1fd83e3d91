/*
 * Screen for entering a person's name, ID card number and phone number and posting them to the
 * server. After ButterKnife binds the views in onCreate, initData picks the title from the
 * launching intent. A tap on ok runs the phone check, then the ID card check, and sends the
 * request through AddRider only if both pass. A success status closes the screen; any other status
 * toasts the server's message, and a network error toasts a fixed text.
 */
package com.dalviro.tianxing.UI.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.IdCardUtil;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPeopleActivity extends BaseNoTitleActivity{

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.cardNum)
    EditText cardNum;
    @Bind(R.id.telNum)
    EditText telNum;
    @Bind(R.id.ok)
    Button ok;
    @Bind(R.id.tittle)
    TextView tittle;

    private Intent intent;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_people;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgBack,this);

    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The flag defaults to true, so the layout's title stays unless the caller explicitly
        // passes isticket as false.
        boolean isticket = intent.getBooleanExtra("isticket", true);
        if(!isticket){
            tittle.setText("添加联系人");
        }
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }




    private void AddRider(){
        HashMap<String,String> params=new HashMap<>();
        params.put("rider_name", name.getText().toString());
        params.put("rider_phone", telNum.getText().toString());
        params.put("rider_card", cardNum.getText().toString());
        // user_phone is read from saved preferences with an empty default, so a user with nothing
        // stored sends an empty value.
        params.put("user_phone", (String) SPUtils.get(this,"user_phone",""));
        VolleyRequest.RequestPost(this, Constant.ADD_RIDER, "TrainListActivity", params, new
                VolleyInterface(this,VolleyInterface.mListener,VolleyInterface.mErrorListener){
            @Override
            public void onMySuccess(String result) {
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // Only a status of exactly "100" closes the screen. A missing status key
                    // throws JSONException, which is only printed, so the user sees nothing.
                    if ("100".equals(jsonObject.getString("status"))){
                        finish();
                    }else{
                        Toast.makeText(AddPeopleActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                Toast.makeText(AddPeopleActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 判断手机格式是否正确
     * @param mobiles
     * @return boolean
     */
    public boolean isMobileNO(String mobiles) {
        String telRegex = "[1][123456789]\\d{9}";//"[1]"代表第1位为数字1，"[123456789]"代表第二位可以为1～9，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(mobiles)){
            return false;
        }else{
            // matches needs the whole string to fit. Eleven digits starting with 1 and a nonzero
            // second digit pass, while a leading "10", ten digits or a trailing space fail.
            return mobiles.matches(telRegex);
        }
    }




    @OnClick({R.id.img_back, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ok:
                // The phone check runs first, so when both numbers are bad only the phone message
                // shows. Only a 0 from isCorrect counts as a valid ID card here.
                if (!isMobileNO(telNum.getText().toString())){
                    ToastUtil.showShort(this,"手机号码不符合规范");
                }else if (new IdCardUtil(cardNum.getText().toString()).isCorrect() == 0){
                    AddRider();
                }else{
                    ToastUtil.showShort(this,"身份证号码不符合规范");
                }

                break;
        }
    }
}
