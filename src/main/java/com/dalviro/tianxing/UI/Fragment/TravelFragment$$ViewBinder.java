/*
 * Connects the travel fragment's layout views to its fields and later lets them go. bind looks up
 * each view by id through the finder, casts it to the field's type and assigns it. unbind sets the
 * same nine fields back to null, so a field added to or removed from one method must be changed in
 * the other as well.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dalviro.tianxing.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.android.percent.support.PercentLinearLayout;

public class TravelFragment$$ViewBinder<T extends TravelFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView and castView both receive the quoted field
   * description for their error message, so a missing id or a wrong view type names the field it
   * was meant to fill.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local holds each looked-up view only until it is cast. Each id is looked up on its own,
    // so the order of the pairs does not matter.
    view = finder.findRequiredView(source, R.id.travel_list, "field 'YtravelList'");
    target.YtravelList = finder.<RecyclerView>castView(view, R.id.travel_list, "field 'YtravelList'");
    view = finder.findRequiredView(source, R.id.travel_pll, "field 'travelPll'");
    target.travelPll = finder.<PercentLinearLayout>castView(view, R.id.travel_pll, "field 'travelPll'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.<ImageView>castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.no_internet, "field 'noInternet'");
    target.noInternet = finder.<ImageView>castView(view, R.id.no_internet, "field 'noInternet'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.<SearchView>castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.spacer, "field 'spacer'");
    target.spacer = finder.<Spinner>castView(view, R.id.spacer, "field 'spacer'");
    view = finder.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn'");
    target.refreshBtn = finder.<ImageView>castView(view, R.id.refresh_btn, "field 'refreshBtn'");
    view = finder.findRequiredView(source, R.id.refresh_pll, "field 'refreshPll'");
    target.refreshPll = finder.<PercentLinearLayout>castView(view, R.id.refresh_pll, "field 'refreshPll'");
    view = finder.findRequiredView(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'");
    target.SmartRefreshLayout = finder.<SmartRefreshLayout>castView(view, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'");
  }

  /**
   * Clearing the fields drops the fragment's references to a torn-down view tree. The fragment
   * reaches this through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.YtravelList = null;
    target.travelPll = null;
    target.noData = null;
    target.noInternet = null;
    target.searchView = null;
    target.spacer = null;
    target.refreshBtn = null;
    target.refreshPll = null;
    target.SmartRefreshLayout = null;
  }
}
