/*
 * Wires ChoosePeopleActivity's back button, confirm view, add row, list and add icon into its
 * fields. The three clickable views get a debouncing listener that calls onViewClicked. Each
 * lookup fails when its id is missing from the layout, and unbind sets all five fields back to
 * null.
 */
package com.dalviro.tianxing.UI.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class ChoosePeopleActivity$$ViewBinder<T extends ChoosePeopleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // csOk and csAdd share the single onViewClicked method with imgBack, which tells them apart by
    // the clicked view's id.
    view = finder.findRequiredView(source, R.id.cs_ok, "field 'csOk' and method 'onViewClicked'");
    target.csOk = finder.castView(view, R.id.cs_ok, "field 'csOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cs_add, "field 'csAdd' and method 'onViewClicked'");
    target.csAdd = finder.castView(view, R.id.cs_add, "field 'csAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView and csAddImg get no listener because they are not in the @OnClick list.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.cs_add_img, "field 'csAddImg'");
    target.csAddImg = finder.castView(view, R.id.cs_add_img, "field 'csAddImg'");
  }

  @Override
  public void unbind(T target) {
    target.imgBack = null;
    target.csOk = null;
    target.csAdd = null;
    target.recyclerView = null;
    target.csAddImg = null;
  }
}
