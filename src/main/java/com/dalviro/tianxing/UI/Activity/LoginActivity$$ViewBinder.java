/*
 * Binds LoginActivity's views: bind looks up each id in the source through the finder and casts it
 * into the matching field of the target. For img_back, login_btn, register_btn, wechat_logo and
 * forget_text it also attaches a debouncing listener that passes the clicked view to
 * onViewClicked. unbind clears the nine view fields so the activity no longer holds them;
 * forget_text has no field, so it is never cleared.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

/**
 * T only needs to be a LoginActivity or a subclass, since the binder touches nothing but the
 * fields and onViewClicked that LoginActivity declares.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this description, when the id is absent from the layout, so
    // every id looked up here must exist in that layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.titleRl = finder.castView(view, R.id.title_rl, "field 'titleRl'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userImg = finder.castView(view, R.id.user_img, "field 'userImg'");
    view = finder.findRequiredView(source, R.id.user_edit, "field 'userEdit'");
    target.userEdit = finder.castView(view, R.id.user_edit, "field 'userEdit'");
    view = finder.findRequiredView(source, R.id.pwd_img, "field 'pwdImg'");
    target.pwdImg = finder.castView(view, R.id.pwd_img, "field 'pwdImg'");
    view = finder.findRequiredView(source, R.id.pwd_edit, "field 'pwdEdit'");
    target.pwdEdit = finder.castView(view, R.id.pwd_edit, "field 'pwdEdit'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'onViewClicked'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wechat_logo, "field 'wechatLogo' and method 'onViewClicked'");
    target.wechatLogo = finder.castView(view, R.id.wechat_logo, "field 'wechatLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // forget_text is bound for its click only, with no field to assign.
    view = finder.findRequiredView(source, R.id.forget_text, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views; only the activity's field references are dropped.
    target.imgBack = null;
    target.titleRl = null;
    target.userImg = null;
    target.userEdit = null;
    target.pwdImg = null;
    target.pwdEdit = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.wechatLogo = null;
  }
}
