/*
 * Binds StoredHistoryActivity's back button, tab container and list by id for ButterKnife, and
 * routes back-button clicks through a debouncing listener to onViewClicked; unbind clears those
 * three fields. Each id must exist in the layout with a view that fits the field's type, or bind
 * fails.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class StoredHistoryActivity$$ViewBinder<T extends StoredHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tittle_select, "field 'tittleSelect'");
    target.tittleSelect = finder.castView(view, R.id.tittle_select, "field 'tittleSelect'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.tittleSelect = null;
    target.recyclerView = null;
  }
}
