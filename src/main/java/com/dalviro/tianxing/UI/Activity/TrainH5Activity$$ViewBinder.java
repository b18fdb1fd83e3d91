/*
 * Connects a TrainH5Activity's fields to the views in its inflated layout. bind looks up each view
 * by id, casts it to the field's type and stores it. Clicks on the back image and on text1 go
 * through a debouncing listener to the activity's onViewClicked. unbind sets the same six fields
 * back to null so the activity stops holding the views.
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

public class TrainH5Activity$$ViewBinder<T extends TrainH5Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from the layout, so every
    // id bound here must exist in activity_train_h5.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores a second click that arrives before the first has finished
    // dispatching, so a quick double tap runs onViewClicked once.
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
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.tittle = null;
    target.tittlePrl = null;
    target.line = null;
    target.webview = null;
    target.text1 = null;
  }
}
