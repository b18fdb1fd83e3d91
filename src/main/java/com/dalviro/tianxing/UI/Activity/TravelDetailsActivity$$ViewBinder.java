/*
 * Connects the view fields of TravelDetailsActivity and its onViewClicked handler to the views of
 * the inflated layout. ButterKnife runs this when the activity calls ButterKnife.bind(this). bind
 * looks up each id through the Finder, casts the view to the field's declared type and stores it
 * on the target. The back, share and showOrder views also get a click listener that forwards to
 * target.onViewClicked. unbind clears exactly the fields that bind set, so a field added to one
 * method needs the same change in the other.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.MyView.MyScrollView;
import com.dalviro.tianxing.R;
import com.youth.banner.Banner;
import com.zhy.android.percent.support.PercentLinearLayout;

public class TravelDetailsActivity$$ViewBinder<T extends TravelDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a pair of calls: findRequiredView fails with the quoted description when the id
   * is absent from source, then castView converts the view to the field's type. Because of this, a
   * layout without any one of these ids stops binding at that point, and later fields stay null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.td_webView, "field 'tdWebView'");
    target.tdWebView = finder.castView(view, R.id.td_webView, "field 'tdWebView'");
    view = finder.findRequiredView(source, R.id.td_back, "field 'tdBack' and method 'onViewClicked'");
    target.tdBack = finder.castView(view, R.id.td_back, "field 'tdBack'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. All three
    // clickable views share the single target.onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The share view reuses the same forwarding pattern as the back view; its field is assigned
    // before the listener so the handler can rely on it.
    view = finder.findRequiredView(source, R.id.td_share, "field 'tdShare' and method 'onViewClicked'");
    target.tdShare = finder.castView(view, R.id.td_share, "field 'tdShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.td_tittle, "field 'tdTittle'");
    target.tdTittle = finder.castView(view, R.id.td_tittle, "field 'tdTittle'");
    view = finder.findRequiredView(source, R.id.td_scrollView, "field 'tdScrollView'");
    target.tdScrollView = finder.castView(view, R.id.td_scrollView, "field 'tdScrollView'");
    view = finder.findRequiredView(source, R.id.td_banner, "field 'tdBanner'");
    target.tdBanner = finder.castView(view, R.id.td_banner, "field 'tdBanner'");
    view = finder.findRequiredView(source, R.id.td_title_text, "field 'tdTitleText'");
    target.tdTitleText = finder.castView(view, R.id.td_title_text, "field 'tdTitleText'");
    view = finder.findRequiredView(source, R.id.moto_price, "field 'motoPrice'");
    target.motoPrice = finder.castView(view, R.id.moto_price, "field 'motoPrice'");
    view = finder.findRequiredView(source, R.id.market_price, "field 'marketPrice'");
    target.marketPrice = finder.castView(view, R.id.market_price, "field 'marketPrice'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.td_time_pll, "field 'tdTimePll'");
    target.tdTimePll = finder.castView(view, R.id.td_time_pll, "field 'tdTimePll'");
    view = finder.findRequiredView(source, R.id.show_price, "field 'showPrice'");
    target.showPrice = finder.castView(view, R.id.show_price, "field 'showPrice'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // showOrder is the third and last view wired to onViewClicked; the remaining views are bound
    // as fields only.
    view = finder.findRequiredView(source, R.id.showOrder, "field 'showOrder' and method 'onViewClicked'");
    target.showOrder = finder.castView(view, R.id.showOrder, "field 'showOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.td_webView2, "field 'tdWebView2'");
    target.tdWebView2 = finder.castView(view, R.id.td_webView2, "field 'tdWebView2'");
    view = finder.findRequiredView(source, R.id.td_webView3, "field 'tdWebView3'");
    target.tdWebView3 = finder.castView(view, R.id.td_webView3, "field 'tdWebView3'");
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = finder.castView(view, R.id.line, "field 'line'");
    view = finder.findRequiredView(source, R.id.barsc, "field 'barsc'");
    target.barsc = finder.castView(view, R.id.barsc, "field 'barsc'");
    view = finder.findRequiredView(source, R.id.linesc, "field 'linesc'");
    target.linesc = finder.castView(view, R.id.linesc, "field 'linesc'");
  }

  /**
   * Only the field references on the target are cleared. The click listeners set in bind stay
   * attached to the views themselves, and nothing here removes them.
   */
  @Override
  public void unbind(T target) {
    target.tdWebView = null;
    target.tdBack = null;
    target.tdShare = null;
    target.tdTittle = null;
    target.tdScrollView = null;
    target.tdBanner = null;
    target.tdTitleText = null;
    target.motoPrice = null;
    target.marketPrice = null;
    target.num = null;
    target.message = null;
    target.tdTimePll = null;
    target.showPrice = null;
    target.time = null;
    target.showOrder = null;
    target.bar = null;
    target.tdWebView2 = null;
    target.tdWebView3 = null;
    target.line = null;
    target.barsc = null;
    target.linesc = null;
  }
}
