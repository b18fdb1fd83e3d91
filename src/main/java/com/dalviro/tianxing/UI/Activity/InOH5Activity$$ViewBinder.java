/*
 * Binds InOH5Activity's five annotated views by id, casting each to its field type, and sends
 * back-button taps, together with the tapped view, to onViewClicked(View), which switches on the
 * view id. unbind nulls all five fields again.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class InOH5Activity$$ViewBinder<T extends InOH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The clicked view is passed on so that the activity's id switch can tell which view fired;
    // only img_back is routed through this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tittle, "field 'tittle'");
    target.tittle = finder.castView(view, R.id.tittle, "field 'tittle'");
    view = finder.findRequiredView(source, R.id.tittle_prl, "field 'tittlePrl'");
    target.tittlePrl = finder.castView(view, R.id.tittle_prl, "field 'tittlePrl'");
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    // Clears each field that bind set, so the activity holds no reference to the layout's views
    // afterwards.
    target.imgBack = null;
    target.tittle = null;
    target.tittlePrl = null;
    target.webview = null;
    target.btn = null;
  }
}
