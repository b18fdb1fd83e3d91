/*
 * Wires CarOrderActivity's annotated views for ButterKnife. bind looks up seven views in the given
 * source, casts each to its field type and stores it on the target. It also attaches debounced
 * click handlers to the back image and the tab row. unbind drops those references again.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zhy.android.percent.support.PercentLinearLayout;

public class CarOrderActivity$$ViewBinder<T extends CarOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, so
    // a missing view stops binding here. The quoted string is only used to describe the field in
    // that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener forwards the click to onViewClicked and ignores repeat clicks
    // until the main thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_pll, "field 'orderPll' and method 'onViewClicked'");
    target.orderPll = finder.castView(view, R.id.order_pll, "field 'orderPll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five views get only a field reference. Their click handling, if any, is set up by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_pll, "field 'refreshPll'");
    target.refreshPll = finder.castView(view, R.id.refresh_pll, "field 'refreshPll'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the activity's views be released. Listeners already attached to
    // those views are not removed here.
    target.imgBack = null;
    target.orderPll = null;
    target.recyclerView = null;
    target.noData = null;
    target.noInternet = null;
    target.refreshBtn = null;
    target.refreshPll = null;
  }
}
