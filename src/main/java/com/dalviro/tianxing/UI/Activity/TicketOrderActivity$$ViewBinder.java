/*
 * Connects TicketOrderActivity's annotated fields to the views with the matching ids in the given
 * source. Clicks on the back button, the tab bar and the month-popup trigger are all sent to
 * onViewClicked. The remaining views are only assigned to fields. unbind later sets the same eight
 * fields back to null.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class TicketOrderActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.TicketOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout, so
    // every one of these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so onViewClicked does not run twice for one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Field only: the list has no click binding here, and its content comes from the adapters set
    // in JsonResult.
    view = finder.findRequiredView(source, R.id.order_expandableListView, "field 'orderExpandableListView'");
    target.orderExpandableListView = finder.castView(view, R.id.order_expandableListView, "field 'orderExpandableListView'");
    view = finder.findRequiredView(source, R.id.order_flag, "field 'orderFlag' and method 'onViewClicked'");
    target.orderFlag = finder.castView(view, R.id.order_flag, "field 'orderFlag'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_pop, "field 'orderPop' and method 'onViewClicked'");
    target.orderPop = finder.castView(view, R.id.order_pop, "field 'orderPop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // These last four views are fields only; the click on refreshPll is attached separately in
    // initCtrl.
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
    // Only the fields are cleared; the click listeners set in bind stay on the views themselves.
    target.imgBack = null;
    target.orderExpandableListView = null;
    target.orderFlag = null;
    target.orderPop = null;
    target.noData = null;
    target.noInternet = null;
    target.refreshBtn = null;
    target.refreshPll = null;
  }
}
