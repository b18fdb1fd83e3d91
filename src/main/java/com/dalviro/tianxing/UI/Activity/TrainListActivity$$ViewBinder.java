/*
 * Wires TrainListActivity's views from a layout source into its fields, routes their clicks to a
 * single handler, and clears those fields again. bind looks up each id with the finder and casts
 * it to the field's declared type. For the seven clickable ids it also attaches a listener that
 * forwards the clicked view to onViewClicked, which then switches on the view's id. unbind sets
 * the same fourteen fields back to null, so the activity must not touch them afterwards until bind
 * runs again.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class TrainListActivity$$ViewBinder<T extends TrainListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If an id is missing from the source, the finder fails with an error
   * naming the field and method given in the description string. A layout change that drops one of
   * these ids therefore breaks binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached to the view just found,
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not fire two requests. All seven handlers pass the view on
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_back, "field 'dayBack' and method 'onViewClicked'");
    target.dayBack = finder.castView(view, R.id.day_back, "field 'dayBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The calendar and arrow images are bound only as fields. No click handler is attached to them
    // here.
    view = finder.findRequiredView(source, R.id.calendar_img, "field 'calendarImg'");
    target.calendarImg = finder.castView(view, R.id.calendar_img, "field 'calendarImg'");
    view = finder.findRequiredView(source, R.id.arrow_down, "field 'arrowDown'");
    target.arrowDown = finder.castView(view, R.id.arrow_down, "field 'arrowDown'");
    view = finder.findRequiredView(source, R.id.day_up, "field 'dayUp' and method 'onViewClicked'");
    target.dayUp = finder.castView(view, R.id.day_up, "field 'dayUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.day_text, "field 'dayText' and method 'onViewClicked'");
    target.dayText = finder.castView(view, R.id.day_text, "field 'dayText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ticket_order_pl, "field 'ticketOrderPl'");
    target.ticketOrderPl = finder.castView(view, R.id.ticket_order_pl, "field 'ticketOrderPl'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime' and method 'onViewClicked'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_num, "field 'orderNum' and method 'onViewClicked'");
    target.orderNum = finder.castView(view, R.id.order_num, "field 'orderNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_price, "field 'orderPrice' and method 'onViewClicked'");
    target.orderPrice = finder.castView(view, R.id.order_price, "field 'orderPrice'");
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
    view = finder.findRequiredView(source, R.id.tittle, "field 'tittle'");
    target.tittle = finder.castView(view, R.id.tittle, "field 'tittle'");
  }

  /**
   * Clears exactly the fields that bind assigned, in the same order. Listeners already set on the
   * views are left in place.
   */
  @Override public void unbind(T target) {
    target.imgBack = null;
    target.dayBack = null;
    target.calendarImg = null;
    target.arrowDown = null;
    target.dayUp = null;
    target.dayText = null;
    target.ticketOrderPl = null;
    target.orderTime = null;
    target.orderNum = null;
    target.orderPrice = null;
    target.recyclerView = null;
    target.noData = null;
    target.noInternet = null;
    target.tittle = null;
  }
}
