/*
 * Binds CityActivity's view fields to the views in a layout, and can remove that binding again.
 * bind looks up six required views by id in source, casts each one to its field's type and stores
 * it on target. The back button and the search icon also get click listeners that forward to
 * target.onViewClicked(View). unbind sets all six fields back to null, so it should only follow
 * bind, and the target must not touch those views afterwards.
 */
package com.dalviro.tianxing.UI.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.MyView.QuickIndexView;
import com.dalviro.tianxing.R;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // each listed view must exist in the layout.
    view = finder.findRequiredView(source, R.id.city_back, "field 'cityBack' and method 'onViewClicked'");
    target.cityBack = finder.castView(view, R.id.city_back, "field 'cityBack'");
    // DebouncingOnClickListener drops taps that arrive while an earlier tap is still being
    // handled, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_search_img, "field 'citySearchImg' and method 'onViewClicked'");
    target.citySearchImg = finder.castView(view, R.id.city_search_img, "field 'citySearchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.city_search, "field 'citySearch'");
    target.citySearch = finder.castView(view, R.id.city_search, "field 'citySearch'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.quickIndexView, "field 'quickIndexView'");
    target.quickIndexView = finder.castView(view, R.id.quickIndexView, "field 'quickIndexView'");
    view = finder.findRequiredView(source, R.id.city_search_list, "field 'citySearchList'");
    target.citySearchList = finder.castView(view, R.id.city_search_list, "field 'citySearchList'");
  }

  /**
   * Only the activity's references are cleared here; the click listeners set in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.cityBack = null;
    target.citySearchImg = null;
    target.citySearch = null;
    target.recyclerView = null;
    target.quickIndexView = null;
    target.citySearchList = null;
  }
}
