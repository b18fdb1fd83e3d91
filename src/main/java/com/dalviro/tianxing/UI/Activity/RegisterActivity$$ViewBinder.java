/*
 * Connects RegisterActivity's fields to the views of its layout and sends clicks back to it. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on target. The back arrow, send-code and register views also get a listener that calls
 * target.onViewClicked. unbind later clears every field that bind set.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class RegisterActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup, before the variable is overwritten.
    View view;
    // findRequiredView throws an exception quoting this description when the id is absent from the
    // layout, so every id used in this method must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    // castView casts to the field's declared type, ImageView here; a different view type in the
    // layout fails at this point instead of at first use.
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops clicks that arrive before the reset posted after the last
    // handled click has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_rl, "field 'titleRl'");
    target.titleRl = finder.castView(view, R.id.title_rl, "field 'titleRl'");
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.re_user, "field 'reUser'");
    target.reUser = finder.castView(view, R.id.re_user, "field 'reUser'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.re_pwd, "field 'rePwd'");
    target.rePwd = finder.castView(view, R.id.re_pwd, "field 'rePwd'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.re_pwdd, "field 'rePwdd'");
    target.rePwdd = finder.castView(view, R.id.re_pwdd, "field 'rePwdd'");
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.re_ma, "field 'reMa'");
    target.reMa = finder.castView(view, R.id.re_ma, "field 'reMa'");
    // The send-code view gets the same forwarding listener; onViewClicked tells the three click
    // sources apart by view id.
    view = finder.findRequiredView(source, R.id.re_send, "field 'reSend' and method 'onViewClicked'");
    target.reSend = finder.castView(view, R.id.re_send, "field 'reSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.re_login, "field 'reLogin' and method 'onViewClicked'");
    target.reLogin = finder.castView(view, R.id.re_login, "field 'reLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img5, "field 'img5'");
    target.img5 = finder.castView(view, R.id.img5, "field 'img5'");
    view = finder.findRequiredView(source, R.id.re_invitation, "field 'reInvitation'");
    target.reInvitation = finder.castView(view, R.id.re_invitation, "field 'reInvitation'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.imgBack = null;
    target.titleRl = null;
    target.img1 = null;
    target.reUser = null;
    target.img2 = null;
    target.rePwd = null;
    target.img3 = null;
    target.rePwdd = null;
    target.img4 = null;
    target.reMa = null;
    target.reSend = null;
    target.reLogin = null;
    target.img5 = null;
    target.reInvitation = null;
  }
}
