/*
 * Generated ButterKnife binder that looks up the back button, the add icon, the add row and the
 * list in the activity's views and stores them in its fields. Back and add clicks are routed to
 * onViewClicked. unbind clears the same four fields.
 */
package com.dalviro.tianxing.UI.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class TravelAddPeopleActivity$$ViewBinder<T extends TravelAddPeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back or add reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cs_add_img, "field 'csAddImg'");
    target.csAddImg = finder.castView(view, R.id.cs_add_img, "field 'csAddImg'");
    view = finder.findRequiredView(source, R.id.cs_add, "field 'csAdd' and method 'onViewClicked'");
    target.csAdd = finder.castView(view, R.id.cs_add, "field 'csAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * Nulling the fields drops the references to the views.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.csAddImg = null;
    target.csAdd = null;
    target.recyclerView = null;
  }
}
