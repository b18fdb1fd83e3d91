/*
 * Shows the user's account page: a profile header, coupon, balance and points figures, the WeChat
 * and phone binding rows, and a menu of entries that open other screens. onResume reads the login
 * state from SPUtils preferences, fills the header and calls Mine. Mine posts to Constant.MINE and
 * passes the reply to JsonMine, which fills the figures and picks which binding rows show. All
 * taps arrive in onViewClicked, which makes most entries depend on a non-empty stored user_phone.
 * WeChat rebinding chains Umeng callbacks from clearAuthListener to loginListener to BindWx, which
 * refreshes through Mine again, and the stored keys user_phone, isWechat, uid, name and iconurl
 * tie all these paths together.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.dalviro.tianxing.Application.MyApplication;
import com.dalviro.tianxing.Constants.Constant;
import com.dalviro.tianxing.MyView.XCRoundImageView;
import com.dalviro.tianxing.R;
import com.dalviro.tianxing.UI.Activity.CarOrderActivity;
import com.dalviro.tianxing.UI.Activity.ChangePwdActivity;
import com.dalviro.tianxing.UI.Activity.CouponsActivity;
import com.dalviro.tianxing.UI.Activity.FreeCouponActivity;
import com.dalviro.tianxing.UI.Activity.H5Activity;
import com.dalviro.tianxing.UI.Activity.LoginActivity;
import com.dalviro.tianxing.UI.Activity.OldUserActivity;
import com.dalviro.tianxing.UI.Activity.OrderH5Activity;
import com.dalviro.tianxing.UI.Activity.PeopleActivity;
import com.dalviro.tianxing.UI.Activity.RegisterActivity;
import com.dalviro.tianxing.UI.Activity.RuleActivity;
import com.dalviro.tianxing.UI.Activity.ShopActivity;
import com.dalviro.tianxing.UI.Activity.StoredActivity;
import com.dalviro.tianxing.UI.Activity.TicketOrderActivity;
import com.dalviro.tianxing.UI.Activity.TravelOrderActivity;
import com.dalviro.tianxing.Utils.AppUtils;
import com.dalviro.tianxing.Utils.ImageAdapter;
import com.dalviro.tianxing.Utils.SPUtils;
import com.dalviro.tianxing.Utils.VolleyInterface;
import com.dalviro.tianxing.Utils.VolleyRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    @Bind(R.id.img_head)
    XCRoundImageView imgHead;
    @Bind(R.id.img_set)
    ImageView imgSet;
    @Bind(R.id.text_name)
    TextView textName;
    @Bind(R.id.text_info)
    TextView textInfo;
    @Bind(R.id.img_info)
    ImageView imgInfo;
    @Bind(R.id.mine_rl)
    PercentRelativeLayout mineRl;
    /**
     * Each menu row is a PercentLinearLayout whose first child initAdapter scales and whose ID is
     * routed to onViewClicked.
     */
    @Bind(R.id.mine_order)
    PercentLinearLayout mineOrder;
    @Bind(R.id.mine_ticket)
    PercentLinearLayout mineTicket;
    @Bind(R.id.mine_travel)
    PercentLinearLayout mineTravel;
    @Bind(R.id.mine_gate)
    PercentLinearLayout mineGate;
    @Bind(R.id.mine_quan)
    PercentLinearLayout mineQuan;
    @Bind(R.id.mine_integer)
    PercentLinearLayout mineInteger;
    @Bind(R.id.mine_chu)
    PercentLinearLayout mineChu;
    @Bind(R.id.mine_choong)
    PercentLinearLayout mineChoong;
    @Bind(R.id.mine_people)
    PercentLinearLayout minePeople;
    @Bind(R.id.mine_share)
    PercentLinearLayout mineShare;
    @Bind(R.id.mine_jifen)
    PercentLinearLayout mineJifen;
    @Bind(R.id.mine_sett)
    PercentLinearLayout mineSett;
    @Bind(R.id.mine_rule)
    PercentLinearLayout mineRule;
    @Bind(R.id.mine_mian)
    PercentLinearLayout mineMian;
    @Bind(R.id.mine_about)
    PercentLinearLayout mineAbout;
    @Bind(R.id.main_title)
    TextView mainTitle;
    @Bind(R.id.coupon_num)
    TextView couponNum;
    @Bind(R.id.user_coupon)
    TextView userCoupon;
    @Bind(R.id.user_balance)
    TextView userBalance;
    @Bind(R.id.mine_chat)
    PercentLinearLayout mineChat;
    @Bind(R.id.version_code)
    TextView versionCode;
    /**
     * The logos and arrows are only scaled in initAdapter; the rows bindWechatLl and bindTelLl are
     * what JsonMine shows, hides and makes clickable.
     */
    @Bind(R.id.bing_wechat_logo)
    ImageView bingWechatLogo;
    @Bind(R.id.arrow_right)
    ImageView arrowRight;
    @Bind(R.id.bind_wechat_ll)
    PercentLinearLayout bindWechatLl;
    @Bind(R.id.bing_tel_logo)
    ImageView bingTelLogo;
    @Bind(R.id.arrow_right2)
    ImageView arrowRight2;
    @Bind(R.id.bind_tel_ll)
    PercentLinearLayout bindTelLl;
    @Bind(R.id.bind_wechat_text)
    TextView bindWechatText;
    @Bind(R.id.bind_tel_text)
    TextView bindTelText;
    @Bind(R.id.score_text)
    TextView scoreText;
    @Bind(R.id.bind_wechat_now_text)
    TextView bindWechatNowText;

    /**
     * Binding runs on the root returned by super before it is handed back, so the fields are set
     * before any later lifecycle code reads them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initAdapter() {
        ImageAdapter.scaleViewSize(imgHead, getActivity());
        ImageAdapter.scaleViewSize(imgInfo, getActivity());
        ImageAdapter.scaleViewSize(imgSet, getActivity());
        ImageAdapter.scaleViewSize(bingWechatLogo, getActivity());
        ImageAdapter.scaleViewSize(bingTelLogo, getActivity());
        ImageAdapter.scaleViewSize(bindTelLl, getActivity());
        ImageAdapter.scaleViewSize(arrowRight, getActivity());
        ImageAdapter.scaleViewSize(arrowRight2, getActivity());
        // getChildAt(0) takes each row's first child, so the layout must keep the element to be
        // scaled first in every row; an empty row would pass null to scaleViewSize.
        ImageAdapter.scaleViewSize(mineOrder.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineTicket.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineTravel.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineGate.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineQuan.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineInteger.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineChu.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineChoong.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(minePeople.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineShare.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineJifen.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineSett.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineRule.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineMian.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineAbout.getChildAt(0), getActivity());
        ImageAdapter.scaleViewSize(mineChat.getChildAt(0), getActivity());
    }

    @Override
    protected void initData() {
        // Shows the version name from AppUtils after a fixed label, so the text is the label
        // followed by the versionName string.
        versionCode.setText("当前版本:" + AppUtils.getVersionName(getContext()));
        // Sends the first account request; onResume sends another each time it finds a stored
        // user.
        Mine();
    }

    /**
     * Posts the account query under the tag "MINE", which onDestroyView uses to cancel it. On
     * success JsonMine parses the reply, and a JSON error is only logged.
     */
    private void Mine() {
        HashMap<String, String> map = new HashMap<>();
        // user_phone is sent only when a phone is stored; with no login the request goes out with
        // an empty parameter map.
        if (!"".equals(SPUtils.get(getActivity(), "user_phone", ""))) {
            map.put("user_phone", SPUtils.get(getActivity(), "user_phone", "").toString());
        }
        VolleyRequest.RequestPost(getActivity(), Constant.MINE, "MINE", map, new VolleyInterface(getActivity(),
                VolleyInterface.mListener, VolleyInterface.mErrorListener) {
            @Override
            public void onMySuccess(String result) {
                try {
                    // JsonMine can throw midway, for example when data lacks user_point after
                    // couponNum, userBalance and userCoupon were already set; the catch keeps that
                    // partial update.
                    JsonMine(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMyError(VolleyError error) {
                // A network failure only shows a toast, and the figures keep their previous
                // values.
                Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only status "100" changes anything; any other status leaves every view as it was. Inside
     * that branch the four figures are set first, then one of three binding layouts is chosen.
     */
    private void JsonMine(String result) throws JSONException {
        JSONObject object = new JSONObject(result);
        String status = object.getString("status");
        if ("100".equals(status)) {
            JSONObject data = object.getJSONObject("data");
            // Counts get a unit suffix added to the server string, so coupon_num "3" shows as
            // "3张"; user_balance is shown exactly as sent.
            couponNum.setText(data.getString("coupon_num") + "张");
            userBalance.setText(data.getString("user_balance"));
            userCoupon.setText(data.getString("user_coupon") + "张");
            scoreText.setText((data.getString("user_point") + "分"));
            // The stored isWechat flag is checked before the server's openid. For a WeChat login
            // both rows show, the phone row becomes clickable for a phone change and the WeChat
            // row is locked.
            if ((Boolean) SPUtils.get(getActivity(), "isWechat", false)) {
                bindTelLl.setVisibility(View.VISIBLE);
                bindWechatLl.setVisibility(View.VISIBLE);
                bindTelText.setText("已绑定手机" + SPUtils.get(getActivity(), "user_phone", "").toString());
                bindWechatText.setText("已绑定微信");
                bindWechatNowText.setVisibility(View.GONE);
                bindTelLl.setClickable(true);
                bindWechatLl.setClickable(false);
            } else if ("".equals(data.getString("openid"))) {
//                可以绑定
                bindWechatLl.setVisibility(View.VISIBLE);
                // Empty openid: only the WeChat row shows, clickable, with the binding offer text,
                // and bindWechatNowText keeps whatever visibility it had.
                bindTelLl.setVisibility(View.GONE);
                bindWechatText.setText("绑定微信+100积分");
                bindWechatLl.setClickable(true);
            } else {
//                不可以绑定
                bindTelLl.setVisibility(View.GONE);
                // Non-empty openid: the WeChat row shows as bound and is made unclickable, so the
                // bind_wechat_ll case in onViewClicked cannot start a rebind.
                bindWechatLl.setVisibility(View.VISIBLE);
                bindWechatText.setText("已绑定微信");
                bindWechatNowText.setVisibility(View.GONE);
                bindWechatLl.setClickable(false);
            }
        }
    }

    @Override
    protected void initCtrl() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cancel runs before unbind because a late MINE reply would call JsonMine on fields
        // that unbind nulls. BindWx uses a different tag and is not cancelled here; its callbacks
        // check isAdded instead.
        MyApplication.cancelRequestsByTag("MINE");
        ButterKnife.unbind(this);
    }

    /**
     * Each ID listed here gets a debounced listener in the generated binder, and an ID dropped
     * from this list no longer reaches the switch below.
     */
    @OnClick({R.id.img_head, R.id.mine_order, R.id.mine_ticket, R.id.mine_gate, R.id.mine_share, R.id.bind_wechat_ll,
            R.id.mine_travel, R.id.mine_choong, R.id.mine_chu, R.id.mine_integer, R.id.mine_quan, R.id.bind_tel_ll,
            R.id.mine_people, R.id.mine_rule, R.id.mine_sett, R.id.mine_jifen, R.id.mine_mian, R.id.mine_about, R
            .id.img_set, R.id.text_name, R.id.text_info, R.id.mine_chat})
    public void onViewClicked(View view) {
        // Entries that need an account check the stored user_phone and send a user with an empty
        // value to LoginActivity. img_set, mine_jifen, mine_sett, mine_rule, mine_mian,
        // mine_about, mine_chat and the two binding rows skip that check.
        switch (view.getId()) {
            case R.id.img_head:
                // The header picture and name act only when logged out; with a stored phone, a tap
                // on them does nothing.
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.text_name:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.img_set:
                Intent intent_change = new Intent(getActivity(), ChangePwdActivity.class);
                startActivity(intent_change);
                break;
            case R.id.text_info:
                // The label text doubles as login state. onResume sets it to the logout text when
                // a phone is stored and to the register text otherwise, so this comparison picks
                // between the logout dialog and the register screen.
                if (textInfo.getText().toString().equals("退出登录")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("是否退出登录？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A WeChat login first drops its Umeng authorization, and the local
                            // reset then happens in exitAuthListener.onComplete; if that call
                            // errors, nothing is cleared and the user stays logged in.
                            if ((Boolean) SPUtils.get(getActivity(), "isWechat", false)) {
                                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN,
                                        exitAuthListener);
                            } else {
                                // Non-WeChat logout clears all preferences and resets the header
                                // and the binding rows directly, the same steps as
                                // exitAuthListener.onComplete and the logged-out branch of
                                // onResume.
                                SPUtils.clear(getActivity());
                                textName.setText("未登录");
                                textInfo.setText("立即注册");
                                bindWechatLl.setVisibility(View.GONE);
                                bindTelLl.setVisibility(View.GONE);
                                imgHead.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                                        .xingtu_head));
                            }
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                } else if (textInfo.getText().toString().equals("立即注册")) {
                    Intent intent = new Intent(getActivity(), RegisterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_order:
                String user_phone = SPUtils.get(getActivity(), "user_phone", "").toString();
                if ("".equals(user_phone)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent order_intent = new Intent(getActivity(), OrderH5Activity.class);
                    order_intent.putExtra("tittle", "订单列表");
                    // Base64 with '+' and '/' swapped for '-' and '_' gives the URL-safe alphabet
                    // with padding kept, the same as Base64.URL_SAFE with NO_WRAP; for example
                    // "12" encodes to "MTI=", which goes into the query unchanged.
                    String encodedPhone = Base64.encodeToString(user_phone.getBytes(), Base64.NO_WRAP).replace('+', '-').replace('/', '_');
                    order_intent.putExtra("url", Constant.TRAIN_ORDER + "?user_phone=" + encodedPhone);
                    startActivity(order_intent);
                }
                break;
            case R.id.mine_ticket:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TicketOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_travel:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), TravelOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_gate:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent_gate = new Intent(getActivity(), CarOrderActivity.class);
                    startActivity(intent_gate);
                }
                break;
            case R.id.mine_quan:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CouponsActivity.class);
                    // CouponsActivity receives the state extra "0" from this entry.
                    intent.putExtra("state", "0");
                    startActivity(intent);
                }
                break;
            case R.id.mine_integer:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), FreeCouponActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.mine_chu:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), StoredActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_choong:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ShopActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.mine_people:
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), PeopleActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.mine_share:
                // Guests can tap share too: when logged out, a dialog offers login, and only a
                // stored phone leads on to MineShared.
                if ("".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("您还未登录，登录后分享会有积分奖励哦！");
                    builder.setTitle("提示");
                    builder.setPositiveButton("去登陆", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    MineShared();
                }
                break;

            // mine_jifen opens ShopActivity without a login check, while mine_choong opens the
            // same screen only after one.
            case R.id.mine_jifen:
                Intent intent_shop = new Intent(getActivity(), ShopActivity.class);
                startActivity(intent_shop);
                break;
            case R.id.mine_sett:
                Intent intent1 = new Intent(getActivity(), ChangePwdActivity.class);
                startActivity(intent1);
                break;
            case R.id.mine_rule:
                Intent intent2 = new Intent(getActivity(), RuleActivity.class);
                startActivity(intent2);
                break;
            case R.id.mine_mian:
                Intent intent3 = new Intent(getActivity(), H5Activity.class);
                intent3.putExtra("tittle", "免责声明");
                intent3.putExtra("url", Constant.mzsm);
                startActivity(intent3);
                break;
            case R.id.mine_about:
                Intent intent4 = new Intent(getActivity(), H5Activity.class);
                intent4.putExtra("tittle", "关于悦行");
                intent4.putExtra("url", Constant.gywm);
                startActivity(intent4);
                break;
            case R.id.mine_chat:
                Intent intent_chat = new Intent();
                intent_chat.setAction(Intent.ACTION_DIAL);
                // Builds a tel: URI from a fixed string; ACTION_DIAL only pre-fills the dialer and
                // needs no call permission.
                Uri data = Uri.parse("tel:" + "000000000");
                intent_chat.setData(data);
                startActivity(intent_chat);
                break;
            case R.id.bind_wechat_ll:
                // Starts the rebind chain by revoking the WeChat authorization.
                // clearAuthListener.onComplete then requests platform info, and loginListener
                // passes the returned uid to BindWx.
                UMShareAPI.get(getActivity()).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, clearAuthListener);
                break;
            case R.id.bind_tel_ll:
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("是否要更换绑定手机号码，再次绑定不会增加积分？");
                builder.setTitle("提示");
                builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent4 = new Intent(getActivity(), OldUserActivity.class);
                        // Passes the stored WeChat uid, name and icon URL, each an empty string if
                        // absent, along with type "1" and the title under the key "tittle".
                        intent4.putExtra("wechat_id", SPUtils.get(getActivity(), "uid", "").toString());
                        intent4.putExtra("wechat_name", SPUtils.get(getActivity(), "name", "").toString());
                        intent4.putExtra("wechat_iconurl", SPUtils.get(getActivity(), "iconurl", "").toString());
                        intent4.putExtra("type", "1");
                        intent4.putExtra("tittle","更换手机号");
                        startActivity(intent4);
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.show();
                break;
        }
    }

//-------------------------------更换绑定------------------------------------------

    /**
     * 第三方登陆回调
     * 微信取消绑定
     */
    UMAuthListener clearAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Runs only after the revocation succeeds, and the platform info request reports to
            // loginListener; a cancelled revocation does nothing, so the old binding stays.
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, loginListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
    /**
     * 第三方登陆回调
     */
    UMAuthListener loginListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The "uid" entry of the returned map becomes the openid sent to the server; if the
            // entry is missing, null reaches BindWx and goes into the request map as is.
            BindWx(map.get("uid"));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(getActivity(), "失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
    /**
     * 退出微信授权
     */
    UMAuthListener exitAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Runs after a WeChat logout's authorization is removed. It clears every preference,
            // including user_phone and isWechat, so the next onResume treats the user as logged
            // out.
            SPUtils.clear(getActivity());
            textName.setText("未登录");
            textInfo.setText("立即注册");
            bindWechatLl.setVisibility(View.GONE);
            bindTelLl.setVisibility(View.GONE);
            imgHead.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                    .xingtu_head));
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Toast.makeText(getActivity(), "取消了", Toast.LENGTH_LONG).show();
        }
    };
    // ---------------------------------分享-----------------------------------------
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(getActivity(), "您的分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), "您的分享取消了", Toast.LENGTH_SHORT).show();
        }
    };


    // -----------------------------------网络请求------------------------------------

    /**
     * 绑定更换微信
     */
    private void BindWx(String uid) {
        // Sends the stored phone together with the new WeChat uid as openid; with no stored phone
        // the value is an empty string.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_phone", SPUtils.get(getActivity(), "user_phone", "").toString());
        map.put("openid", uid);
        // The tag is "RegisterActivity", not "MINE", so the cancel in onDestroyView does not stop
        // this request; the isAdded checks in both callbacks keep a late reply from touching a
        // detached fragment.
        VolleyRequest.RequestPost(getActivity(), Constant.BINDING_WX, "RegisterActivity", map, new
                VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        if (!isAdded()) return;
                        try {
                            JSONObject object = new JSONObject(result);
                            String status = object.getString("status");
                            // On status "100" the WeChat row is locked as bound at once, then Mine
                            // fetches again so the figures and rows match the server; any other
                            // status shows the server's message field.
                            if ("100".equals(status)) {
                                Toast.makeText(getActivity(), "绑定成功", Toast.LENGTH_SHORT).show();
                                bindTelLl.setVisibility(View.GONE);
                                bindWechatLl.setVisibility(View.VISIBLE);
                                bindWechatText.setText("已绑定微信");
                                bindWechatNowText.setVisibility(View.GONE);
                                bindWechatLl.setClickable(false);
                                Mine();
                            } else {
                                Toast.makeText(getActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        if (!isAdded()) return;
                        Toast.makeText(getActivity(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 分享
     */
    private void MineShared() {
        // The share link adds the stored phone as a raw path segment after Constant.SHARE_HTML and
        // "user_phone/", unlike the Base64 form used for the order list; this method is reached
        // only with a stored phone.
        UMWeb web = new UMWeb(Constant.SHARE_HTML + "user_phone/" + SPUtils.get(getActivity(), "user_phone", "")
                .toString());
        web.setTitle("悦行");
        web.setThumb(new UMImage(getActivity(), "https://www.tourapp.example/api/Public/images/logo.png"));
        web.setDescription("旅游、住宿、美食、特色产品，总有一样是你的最爱，快来下载吧");
        // The panel offers Sina Weibo, QQ, WeChat and WeChat Moments, and the outcome comes back
        // through umShareListener.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener).open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which Umeng uses to finish the authorization
        // and share calls started from this fragment when the platform app returns.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, for example after returning from LoginActivity, so the header
        // follows the stored login. WeChat logins show the stored avatar and name, phone logins
        // show the phone, and only a logged-in user triggers Mine.
        if (!"".equals(SPUtils.get(getActivity(), "user_phone", "").toString())) {
            if ((Boolean) SPUtils.get(getActivity(), "isWechat", false)) {
                ImageLoader.getInstance().displayImage(SPUtils.get(getActivity(), "iconurl", "").toString(), imgHead);
                textName.setText(SPUtils.get(getActivity(), "name", "").toString());
            } else {
                textName.setText(SPUtils.get(getActivity(), "user_phone", "").toString());
            }
            textInfo.setText("退出登录");

            Mine();
        } else {
            // Logged out: the header is reset and the binding rows hidden, while the figures from
            // an earlier login keep their last values.
            textName.setText("未登录");
            textInfo.setText("立即注册");
            bindWechatLl.setVisibility(View.GONE);
            bindTelLl.setVisibility(View.GONE);
            imgHead.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                    .xingtu_head));
        }
    }
}
