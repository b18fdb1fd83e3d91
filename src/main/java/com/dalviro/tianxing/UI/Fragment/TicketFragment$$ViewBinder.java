/*
 * Connects TicketFragment to its inflated layout. bind looks up each view by resource id, casts it
 * to the declared field type and stores it on the fragment, and gives eight of the views click
 * listeners that forward to onViewClicked. unbind clears the same eighteen fields, so a view added
 * to one method must also be added to the other.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.MyView.ListViewForScrollView;
import com.dalviro.tianxing.MyView.MyScrollView;
import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The bound T lets one binder serve TicketFragment and its subclasses; it writes the fragment's
 * package-visible fields directly, which is why it lives in the same package.
 */
public class TicketFragment$$ViewBinder<T extends TicketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what the Finder searches, here the fragment's root view. findRequiredView throws,
   * quoting the description string, when an id is absent, so a layout missing any id stops binding
   * at that view and leaves the later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener attaches to the view found
    // just above it; moving a listener away from its lookup would attach it to a different view.
    View view;
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that needed this id.
    view = finder.findRequiredView(source, R.id.ticket_bus_pl, "field 'ticketBusPl' and method 'onViewClicked'");
    target.ticketBusPl = finder.castView(view, R.id.ticket_bus_pl, "field 'ticketBusPl'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a fast double tap reaches onViewClicked once. target is
    // final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // triangleImg gets no listener; the fragment only changes its selected state and size.
    view = finder.findRequiredView(source, R.id.triangle_img, "field 'triangleImg'");
    target.triangleImg = finder.castView(view, R.id.triangle_img, "field 'triangleImg'");
    view = finder.findRequiredView(source, R.id.ticket_car_pl, "field 'ticketCarPl' and method 'onViewClicked'");
    target.ticketCarPl = finder.castView(view, R.id.ticket_car_pl, "field 'ticketCarPl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ticketPointPl has no listener; initAdapter only resizes its first two children.
    view = finder.findRequiredView(source, R.id.ticket_point_pl, "field 'ticketPointPl'");
    target.ticketPointPl = finder.castView(view, R.id.ticket_point_pl, "field 'ticketPointPl'");
    view = finder.findRequiredView(source, R.id.ticket_start_text, "field 'ticketStartText' and method 'onViewClicked'");
    target.ticketStartText = finder.castView(view, R.id.ticket_start_text, "field 'ticketStartText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ticket_end_text, "field 'ticketEndText' and method 'onViewClicked'");
    target.ticketEndText = finder.castView(view, R.id.ticket_end_text, "field 'ticketEndText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ticket_change_img, "field 'ticketChangeImg' and method 'onViewClicked'");
    target.ticketChangeImg = finder.castView(view, R.id.ticket_change_img, "field 'ticketChangeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ticketTimePl, like ticketPointPl, is bound for resizing its children; the date is picked by
    // tapping ticketTimeText.
    view = finder.findRequiredView(source, R.id.ticket_time_pl, "field 'ticketTimePl'");
    target.ticketTimePl = finder.castView(view, R.id.ticket_time_pl, "field 'ticketTimePl'");
    // ticketArrowSelector is only resized; the list toggle reads the selected state of
    // ticketListshowPl's third child, not this field.
    view = finder.findRequiredView(source, R.id.ticket_arrow_selector, "field 'ticketArrowSelector'");
    target.ticketArrowSelector = finder.castView(view, R.id.ticket_arrow_selector, "field 'ticketArrowSelector'");
    // This container's tap toggles the history list's visibility in onViewClicked.
    view = finder.findRequiredView(source, R.id.ticket_listshow_pl, "field 'ticketListshowPl' and method 'onViewClicked'");
    target.ticketListshowPl = finder.castView(view, R.id.ticket_listshow_pl, "field 'ticketListshowPl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ticket_time_text, "field 'ticketTimeText' and method 'onViewClicked'");
    target.ticketTimeText = finder.castView(view, R.id.ticket_time_text, "field 'ticketTimeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ticket_find_btn, "field 'ticketFindBtn' and method 'onViewClicked'");
    target.ticketFindBtn = finder.castView(view, R.id.ticket_find_btn, "field 'ticketFindBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining six fields take no click binding; list item taps are wired in the fragment's
    // initCtrl and the grid's through its adapter.
    view = finder.findRequiredView(source, R.id.ticket_list, "field 'ticketList'");
    target.ticketList = finder.castView(view, R.id.ticket_list, "field 'ticketList'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.hot_img, "field 'hotImg'");
    target.hotImg = finder.castView(view, R.id.hot_img, "field 'hotImg'");
    view = finder.findRequiredView(source, R.id.bus_text, "field 'busText'");
    target.busText = finder.castView(view, R.id.bus_text, "field 'busText'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'cityText'");
    target.cityText = finder.castView(view, R.id.city_text, "field 'cityText'");
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'myscrollview'");
    target.myscrollview = finder.castView(view, R.id.myscrollview, "field 'myscrollview'");
  }

  /**
   * Nulls each bound field so the fragment holds no views after its view is gone. The click
   * listeners set in bind stay on the views themselves, and any fragment code reading these fields
   * after this gets null.
   */
  @Override
  public void unbind(T target) {
    target.ticketBusPl = null;
    target.triangleImg = null;
    target.ticketCarPl = null;
    target.ticketPointPl = null;
    target.ticketStartText = null;
    target.ticketEndText = null;
    target.ticketChangeImg = null;
    target.ticketTimePl = null;
    target.ticketArrowSelector = null;
    target.ticketListshowPl = null;
    target.ticketTimeText = null;
    target.ticketFindBtn = null;
    target.ticketList = null;
    target.recyclerView = null;
    target.hotImg = null;
    target.busText = null;
    target.cityText = null;
    target.myscrollview = null;
  }
}
