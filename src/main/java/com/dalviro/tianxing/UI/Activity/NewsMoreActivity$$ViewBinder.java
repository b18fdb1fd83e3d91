/*
 * Wires NewsMoreActivity's back button and list view after the layout is inflated. bind looks up
 * each required view by id, casts it into the target's field and sends back-button clicks to
 * onViewClicked through a debouncing listener. unbind clears both fields.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewsMoreActivity$$ViewBinder<T extends NewsMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the main
    // thread's next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.imgBack = null;
    target.recyclerView = null;
  }
}
