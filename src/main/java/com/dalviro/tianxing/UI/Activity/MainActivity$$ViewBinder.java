package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalviro.tianxing.MyView.XCRoundImageView;
import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Each field's view is looked up by its id in the bound layout and cast to the field's type.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, so activity_main must contain all three
    // views.
    view = finder.findRequiredView(source, R.id.main_frameLayout, "field 'mainFrameLayout'");
    target.mainFrameLayout = finder.castView(view, R.id.main_frameLayout, "field 'mainFrameLayout'");
    view = finder.findRequiredView(source, R.id.main_bottom_bar_pl, "field 'mainBottomBarPl'");
    target.mainBottomBarPl = finder.castView(view, R.id.main_bottom_bar_pl, "field 'mainBottomBarPl'");
    view = finder.findRequiredView(source, R.id.main_bottom_bar_travel_img, "field 'mainBottomBarTravelImg'");
    target.mainBottomBarTravelImg = finder.castView(view, R.id.main_bottom_bar_travel_img, "field 'mainBottomBarTravelImg'");
  }

  /**
   * Clearing the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mainFrameLayout = null;
    target.mainBottomBarPl = null;
    target.mainBottomBarTravelImg = null;
  }
}
