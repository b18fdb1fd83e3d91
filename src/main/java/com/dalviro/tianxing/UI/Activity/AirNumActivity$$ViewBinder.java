/*
 * Binds AirNumActivity's twelve view fields to the views with the matching ids and wires three of
 * those views to its onViewClicked method. bind resolves each id through the Finder, casts the
 * view to the field's type and assigns it. Only img_back, search_btn and time_choose_text get a
 * click listener. unbind sets every field back to null so the target no longer holds its views.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class AirNumActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.AirNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a
    // renamed or removed view breaks binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound without a listener are only stored in fields; the activity attaches their
    // behaviour itself.
    view = finder.findRequiredView(source, R.id.air_img, "field 'airImg'");
    target.airImg = finder.castView(view, R.id.air_img, "field 'airImg'");
    view = finder.findRequiredView(source, R.id.air_text, "field 'airText'");
    target.airText = finder.castView(view, R.id.air_text, "field 'airText'");
    view = finder.findRequiredView(source, R.id.time_img, "field 'timeImg'");
    target.timeImg = finder.castView(view, R.id.time_img, "field 'timeImg'");
    view = finder.findRequiredView(source, R.id.time_choose_text, "field 'timeChooseText' and method 'onViewClicked'");
    target.timeChooseText = finder.castView(view, R.id.time_choose_text, "field 'timeChooseText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.his_text, "field 'hisText'");
    target.hisText = finder.castView(view, R.id.his_text, "field 'hisText'");
    view = finder.findRequiredView(source, R.id.his_pll1, "field 'hisPll1'");
    target.hisPll1 = finder.castView(view, R.id.his_pll1, "field 'hisPll1'");
    view = finder.findRequiredView(source, R.id.his_pll2, "field 'hisPll2'");
    target.hisPll2 = finder.castView(view, R.id.his_pll2, "field 'hisPll2'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.castView(view, R.id.no_internet, "field 'noInternet'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same twelve fields that bind set, one for one.
    target.imgBack = null;
    target.searchBtn = null;
    target.airImg = null;
    target.airText = null;
    target.timeImg = null;
    target.timeChooseText = null;
    target.hisText = null;
    target.hisPll1 = null;
    target.hisPll2 = null;
    target.listView = null;
    target.noData = null;
    target.noInternet = null;
  }
}
