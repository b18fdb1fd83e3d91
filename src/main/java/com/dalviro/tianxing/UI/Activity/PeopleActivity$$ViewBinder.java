/*
 * Looks up six views of a PeopleActivity by resource id, stores them in its fields, and sends
 * clicks on two of them to onViewClicked. unbind clears the same six fields again.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class PeopleActivity$$ViewBinder<T extends PeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the description
    // text names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cs_add_img, "field 'csAddImg'");
    target.csAddImg = finder.castView(view, R.id.cs_add_img, "field 'csAddImg'");
    view = finder.findRequiredView(source, R.id.cs_add, "field 'csAdd' and method 'onViewClicked'");
    target.csAdd = finder.castView(view, R.id.cs_add, "field 'csAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
  }

  /**
   * Drops the view references so the activity holds none after unbinding. Listeners already set on
   * the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.csAddImg = null;
    target.csAdd = null;
    target.recyclerView = null;
    target.noData = null;
    target.noInternet = null;
  }
}
