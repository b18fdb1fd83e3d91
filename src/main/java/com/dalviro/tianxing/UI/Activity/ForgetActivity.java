/*
 * Resets a forgotten password using a phone number, an SMS code and a new six-character password.
 * Pressing re_send checks the number, starts a 60-second countdown on the send button and requests
 * a code. Pressing re_login checks the number and password length, and then ForgetPwd posts the
 * phone, the MD5 hash of the password and the code. On status 100 the phone is stored,
 * FinishLoginActivityEvent is posted and the screen closes, while onDestroy cancels any running
 * countdown.
 */
package com.dalviro.tianxing.UI.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.Events.FinishLoginActivityEvent;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.Utils.CountDownTimerUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.MD5Util;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.ToastUtil;
import com.dalviro.tianxing.Utils.UiUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置密码界面
 */
public class ForgetActivity extends BaseActivity {
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.title_rl)
	PercentRelativeLayout titleRl;
	@Bind(R.id.re_ma)
	EditText reMa;
	@Bind(R.id.re_send)
	TextView reSend;
	@Bind(R.id.re_pwd)
	EditText rePwd;
	@Bind(R.id.re_login)
	Button reLogin;
	@Bind(R.id.img1)
	ImageView img1;
	@Bind(R.id.re_user)
	EditText reUser;
	@Bind(R.id.img2)
	ImageView img2;
	@Bind(R.id.img4)
	ImageView img4;
	CountDownTimerUtils countDownTimerUtils;

	@Override
	protected int setLayout() {
		return R.layout.activity_forget;
	}

	@Override
	protected void initView() {
		// Moves the title bar down by the status bar height; the cast assumes titleRl sits in a
		// LinearLayout.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleRl.getLayoutParams();
		lp.setMargins(0, UiUtils.getStatusBarHeight(), 0, 0);
		titleRl.setLayoutParams(lp);
	}

	@Override
	protected void initAdapter() {
		ImageAdapter.scaleViewSize(img1, this);
		ImageAdapter.scaleViewSize(img2, this);
		ImageAdapter.scaleViewSize(img4, this);
		ImageAdapter.scaleViewSize(imgBack, this);
	}

	@Override
	protected void initData() {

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

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The field stays null until a valid send press, and cancelling keeps the timer from
		// running after the activity is gone.
		if (countDownTimerUtils != null) countDownTimerUtils.cancel();
	}

	@OnClick({ R.id.img_back, R.id.re_send, R.id.re_login })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.re_send:
			if (isMobileNO(reUser.getText().toString())) {
				// The timer runs 60 * 1000 ms in 1000 ms ticks on reSend; each valid press makes a
				// new timer and replaces the field. An invalid number does nothing and shows no
				// toast.
				countDownTimerUtils = new CountDownTimerUtils(reSend, 60 * 1000, 1000);
				countDownTimerUtils.start();
				SendSms();
			}
			break;
		case R.id.re_login:
			if (isMobileNO(reUser.getText().toString())) {
				// Only the length is checked: exactly 6 characters of any kind. The SMS code field
				// is sent without a check.
				if (rePwd.getText().toString().length() == 6)
					ForgetPwd();
				else
					ToastUtil.showShort(ForgetActivity.this, "请输入6位密码");
			} else
				ToastUtil.showShort(ForgetActivity.this, "请输入正确手机号");
			break;
		case R.id.img_back:
			finish();
			break;
		}
	}

	/*
	 * 获取验证码
	 */
	private void SendSms() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_phone", reUser.getText().toString());
		map.put("type", "pwd");
		VolleyRequest.RequestPost(ForgetActivity.this, Constant.SEND_SMS, "RegisterActivity", map, new VolleyInterface(ForgetActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
			@Override
			public void onMySuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					if ("100".equals(object.getString("status"))) {
						Toast.makeText(ForgetActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(ForgetActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyError(VolleyError error) {
				Toast.makeText(ForgetActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public boolean isMobileNO(String mobiles) {
		// matches() needs the whole string to fit, so 13812345678 (11 digits, second digit 3)
		// passes, while 10812345678 or any 12-digit string fails.
		String telRegex = "[1][123456789]\\d{9}";// "[1]"代表第1位为数字1，"[123456789]"代表第二位可以为1、2、3、4、5、6、7、8、9，"\\d{9}"代表后面是可以是0～9的数字，有9位。
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(telRegex);
	}

	private void ForgetPwd() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("user_phone", reUser.getText().toString());
		// The server receives the MD5Util hash of the new password, not the text as typed.
		map.put("new_password", MD5Util.getMD5(rePwd.getText().toString()));
		map.put("code", reMa.getText().toString());
		VolleyRequest.RequestPost(ForgetActivity.this, Constant.FORGET_PWD, "FORGET_PWD", map, new VolleyInterface(ForgetActivity.this, VolleyInterface.mListener, VolleyInterface.mErrorListener) {
			@Override
			public void onMySuccess(String result) {
				try {
					JSONObject object = new JSONObject(result);
					if ("100".equals(object.getString("status"))) {
						// This is the same user_phone key that CouponsActivity reads for its
						// requests.
						SPUtils.put(ForgetActivity.this, "user_phone", reUser.getText().toString());
						Toast.makeText(ForgetActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
						// Any subscriber to FinishLoginActivityEvent can close itself before this
						// screen finishes.
						EventBus.getDefault().post(new FinishLoginActivityEvent());
						finish();
					} else {
						Toast.makeText(ForgetActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onMyError(VolleyError error) {
				Toast.makeText(ForgetActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
