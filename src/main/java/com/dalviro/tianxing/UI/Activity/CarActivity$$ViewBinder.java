/*
 * Fills CarActivity's imgBack and bg fields from the layout and makes a debounced click on
 * img_back call onViewClicked. unbind nulls both fields.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class CarActivity$$ViewBinder<T extends CarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards without the view, since CarActivity.onViewClicked takes no parameter.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.bg = null;
  }
}
