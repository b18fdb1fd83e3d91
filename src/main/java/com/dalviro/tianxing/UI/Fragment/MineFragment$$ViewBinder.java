/*
 * Connects the MineFragment layout to the fragment's fields and to its single click handler. bind
 * looks up each view ID in source through the Finder, casts the view to the field's type and
 * stores it on the target. For the IDs listed in the fragment's @OnClick, bind also attaches a
 * debouncing listener that passes the clicked view to target.onViewClicked, which then switches on
 * the view's ID. bind must run before the fragment reads any bound field, and unbind undoes only
 * the field assignments.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

/**
 * T is bounded by MineFragment so the binder can write the fragment's package-private fields
 * directly, which works because both classes sit in the same package.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Views are resolved one at a time in a fixed order. The first ID the finder cannot resolve
     * throws, so fields assigned before it stay set and all later ones stay untouched. The quoted
     * description strings only feed that error message and do not affect binding.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each block reassigns it before attaching a
        // listener, so every listener lands on the view found just above it.
        View view;
        // findRequiredView throws instead of returning null when img_head is absent from the
        // inflated layout, so a missing ID shows up at bind time rather than as a later
        // NullPointerException.
        view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
        // castView casts to the declared type of imgHead, which is XCRoundImageView in the
        // fragment; a layout that puts another view class under this ID makes this call throw,
        // naming the field.
        target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it with a post to the main thread, so a quick double tap on any of these
        // views yields a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view funnels into the same method, and the target tells the
                // views apart by p0.getId(), so the argument must be the view that was actually
                // clicked.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_set, "field 'imgSet' and method 'onViewClicked'");
        target.imgSet = finder.castView(view, R.id.img_set, "field 'imgSet'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName' and method 'onViewClicked'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_info, "field 'textInfo' and method 'onViewClicked'");
        target.textInfo = finder.castView(view, R.id.text_info, "field 'textInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // imgInfo gets a field only and no listener, so taps on it never reach onViewClicked.
        view = finder.findRequiredView(source, R.id.img_info, "field 'imgInfo'");
        target.imgInfo = finder.castView(view, R.id.img_info, "field 'imgInfo'");
        // mineRl is likewise bound without a listener.
        view = finder.findRequiredView(source, R.id.mine_rl, "field 'mineRl'");
        target.mineRl = finder.castView(view, R.id.mine_rl, "field 'mineRl'");
        view = finder.findRequiredView(source, R.id.mine_order, "field 'mineOrder' and method 'onViewClicked'");
        target.mineOrder = finder.castView(view, R.id.mine_order, "field 'mineOrder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_ticket, "field 'mineTicket' and method 'onViewClicked'");
        target.mineTicket = finder.castView(view, R.id.mine_ticket, "field 'mineTicket'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_travel, "field 'mineTravel' and method 'onViewClicked'");
        target.mineTravel = finder.castView(view, R.id.mine_travel, "field 'mineTravel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_gate, "field 'mineGate' and method 'onViewClicked'");
        target.mineGate = finder.castView(view, R.id.mine_gate, "field 'mineGate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_quan, "field 'mineQuan' and method 'onViewClicked'");
        target.mineQuan = finder.castView(view, R.id.mine_quan, "field 'mineQuan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_integer, "field 'mineInteger' and method 'onViewClicked'");
        target.mineInteger = finder.castView(view, R.id.mine_integer, "field 'mineInteger'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_chu, "field 'mineChu' and method 'onViewClicked'");
        target.mineChu = finder.castView(view, R.id.mine_chu, "field 'mineChu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_choong, "field 'mineChoong' and method 'onViewClicked'");
        target.mineChoong = finder.castView(view, R.id.mine_choong, "field 'mineChoong'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_people, "field 'minePeople' and method 'onViewClicked'");
        target.minePeople = finder.castView(view, R.id.mine_people, "field 'minePeople'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_share, "field 'mineShare' and method 'onViewClicked'");
        target.mineShare = finder.castView(view, R.id.mine_share, "field 'mineShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_jifen, "field 'mineJifen' and method 'onViewClicked'");
        target.mineJifen = finder.castView(view, R.id.mine_jifen, "field 'mineJifen'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_sett, "field 'mineSett' and method 'onViewClicked'");
        target.mineSett = finder.castView(view, R.id.mine_sett, "field 'mineSett'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_rule, "field 'mineRule' and method 'onViewClicked'");
        target.mineRule = finder.castView(view, R.id.mine_rule, "field 'mineRule'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_mian, "field 'mineMian' and method 'onViewClicked'");
        target.mineMian = finder.castView(view, R.id.mine_mian, "field 'mineMian'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_about, "field 'mineAbout' and method 'onViewClicked'");
        target.mineAbout = finder.castView(view, R.id.mine_about, "field 'mineAbout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_chat, "field 'mineChat' and method 'onViewClicked'");
        target.mineChat = finder.castView(view, R.id.mine_chat, "field 'mineChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on most views are display-only fields that the fragment fills with server data
        // or scales; only bindWechatLl and bindTelLl below also receive click listeners.
        view = finder.findRequiredView(source, R.id.main_title, "field 'mainTitle'");
        target.mainTitle = finder.castView(view, R.id.main_title, "field 'mainTitle'");
        view = finder.findRequiredView(source, R.id.coupon_num, "field 'couponNum'");
        target.couponNum = finder.castView(view, R.id.coupon_num, "field 'couponNum'");
        view = finder.findRequiredView(source, R.id.user_coupon, "field 'userCoupon'");
        target.userCoupon = finder.castView(view, R.id.user_coupon, "field 'userCoupon'");
        view = finder.findRequiredView(source, R.id.user_balance, "field 'userBalance'");
        target.userBalance = finder.castView(view, R.id.user_balance, "field 'userBalance'");
        view = finder.findRequiredView(source, R.id.version_code, "field 'versionCode'");
        target.versionCode = finder.castView(view, R.id.version_code, "field 'versionCode'");
        view = finder.findRequiredView(source, R.id.bing_wechat_logo, "field 'bingWechatLogo'");
        target.bingWechatLogo = finder.castView(view, R.id.bing_wechat_logo, "field 'bingWechatLogo'");
        view = finder.findRequiredView(source, R.id.arrow_right, "field 'arrowRight'");
        target.arrowRight = finder.castView(view, R.id.arrow_right, "field 'arrowRight'");
        // The fragment toggles this row with setClickable at run time, and that decides whether a
        // touch ever reaches the listener attached here.
        view = finder.findRequiredView(source, R.id.bind_wechat_ll, "field 'bindWechatLl' and method 'onViewClicked'");
        target.bindWechatLl = finder.castView(view, R.id.bind_wechat_ll, "field 'bindWechatLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bing_tel_logo, "field 'bingTelLogo'");
        target.bingTelLogo = finder.castView(view, R.id.bing_tel_logo, "field 'bingTelLogo'");
        view = finder.findRequiredView(source, R.id.arrow_right2, "field 'arrowRight2'");
        target.arrowRight2 = finder.castView(view, R.id.arrow_right2, "field 'arrowRight2'");
        // bindTelLl is clickable through this listener, and the fragment also scales it and shows
        // or hides it depending on the login type.
        view = finder.findRequiredView(source, R.id.bind_tel_ll, "field 'bindTelLl' and method 'onViewClicked'");
        target.bindTelLl = finder.castView(view, R.id.bind_tel_ll, "field 'bindTelLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bind_wechat_text, "field 'bindWechatText'");
        target.bindWechatText = finder.castView(view, R.id.bind_wechat_text, "field 'bindWechatText'");
        view = finder.findRequiredView(source, R.id.bind_tel_text, "field 'bindTelText'");
        target.bindTelText = finder.castView(view, R.id.bind_tel_text, "field 'bindTelText'");
        view = finder.findRequiredView(source, R.id.score_text, "field 'scoreText'");
        target.scoreText = finder.castView(view, R.id.score_text, "field 'scoreText'");
        // This is the last lookup; because failures stop at the first missing ID, an error here
        // means every earlier field is already assigned.
        view = finder.findRequiredView(source, R.id.bind_wechat_now_text, "field 'bindWechatNowText'");
        target.bindWechatNowText = finder.castView(view, R.id.bind_wechat_now_text, "field 'bindWechatNowText'");
    }

    /**
     * Drops the view references so a fragment whose view has been destroyed no longer reaches the
     * old hierarchy through these fields; the listeners stay on the old views and still point at
     * target.
     */
    @Override
    public void unbind(T target) {
        // Each field assigned in bind is cleared here, so a field added to bind needs a matching
        // line here or it keeps the destroyed view.
        target.imgHead = null;
        target.imgSet = null;
        target.textName = null;
        target.textInfo = null;
        target.imgInfo = null;
        target.mineRl = null;
        target.mineOrder = null;
        target.mineTicket = null;
        target.mineTravel = null;
        target.mineGate = null;
        target.mineQuan = null;
        target.mineInteger = null;
        target.mineChu = null;
        target.mineChoong = null;
        target.minePeople = null;
        target.mineShare = null;
        target.mineJifen = null;
        target.mineSett = null;
        target.mineRule = null;
        target.mineMian = null;
        target.mineAbout = null;
        target.mineChat = null;
        target.mainTitle = null;
        target.couponNum = null;
        target.userCoupon = null;
        target.userBalance = null;
        target.versionCode = null;
        target.bingWechatLogo = null;
        target.arrowRight = null;
        target.bindWechatLl = null;
        target.bingTelLogo = null;
        target.arrowRight2 = null;
        target.bindTelLl = null;
        target.bindWechatText = null;
        target.bindTelText = null;
        target.scoreText = null;
        target.bindWechatNowText = null;
    }
}
