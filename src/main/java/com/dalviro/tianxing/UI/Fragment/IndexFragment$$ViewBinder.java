/*
 * Connects an IndexFragment to the views of its inflated layout. bind looks up each layout id in
 * source through the Finder, casts the view to the type of the matching target field and stores it
 * there. For the eleven clickable views it also installs a listener that forwards the tap to
 * target.onViewClicked. unbind clears the same fields again, so it must follow bind for the same
 * target. It leaves the click listeners on the old views. ButterKnife.bind and ButterKnife.unbind
 * in the fragment are the calls that reach these two methods.
 */
package com.dalviro.tianxing.UI.Fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

/**
 * T is bounded by IndexFragment so bind can assign the fragment's package-private view fields and
 * call onViewClicked directly. Sharing the fragment's package is what gives this class that
 * access.
 */
public class IndexFragment$$ViewBinder<T extends com.dalviro.tianxing.UI.Fragment.IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first fills it and then casts it,
    // so a listener installed right after a cast attaches to the view that was just found.
    View view;
    // findRequiredView throws when the id is absent from source and names the field from the
    // description string, so every id here must exist in the inflated layout. castView likewise
    // fails with that description when the view's class does not match the field type.
    view = finder.findRequiredView(source, R.id.index_banner, "field 'indexBanner'");
    target.indexBanner = finder.castView(view, R.id.index_banner, "field 'indexBanner'");
    view = finder.findRequiredView(source, R.id.index_news, "field 'indexNews'");
    target.indexNews = finder.castView(view, R.id.index_news, "field 'indexNews'");
    // The description names both the field and the click method, so a missing view reports both of
    // its uses.
    view = finder.findRequiredView(source, R.id.index_icon1, "field 'indexIcon1' and method 'onViewClicked'");
    target.indexIcon1 = finder.castView(view, R.id.index_icon1, "field 'indexIcon1'");
    // DebouncingOnClickListener drops clicks that land before the main thread runs the reset it
    // posts after the first one, so a double tap does not launch two screens. doClick passes the
    // clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_icon2, "field 'indexIcon2' and method 'onViewClicked'");
    target.indexIcon2 = finder.castView(view, R.id.index_icon2, "field 'indexIcon2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_icon3, "field 'indexIcon3' and method 'onViewClicked'");
    target.indexIcon3 = finder.castView(view, R.id.index_icon3, "field 'indexIcon3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_icon4, "field 'indexIcon4' and method 'onViewClicked'");
    target.indexIcon4 = finder.castView(view, R.id.index_icon4, "field 'indexIcon4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_icon5, "field 'indexIcon5' and method 'onViewClicked'");
    target.indexIcon5 = finder.castView(view, R.id.index_icon5, "field 'indexIcon5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_icon6, "field 'indexIcon6' and method 'onViewClicked'");
    target.indexIcon6 = finder.castView(view, R.id.index_icon6, "field 'indexIcon6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_icon7, "field 'indexIcon7' and method 'onViewClicked'");
    target.indexIcon7 = finder.castView(view, R.id.index_icon7, "field 'indexIcon7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_icon8, "field 'indexIcon8' and method 'onViewClicked'");
    target.indexIcon8 = finder.castView(view, R.id.index_icon8, "field 'indexIcon8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next views only become fields, with no listener. The fragment later fills or hides them.
    view = finder.findRequiredView(source, R.id.index_time_icon, "field 'indexTimeIcon'");
    target.indexTimeIcon = finder.castView(view, R.id.index_time_icon, "field 'indexTimeIcon'");
    view = finder.findRequiredView(source, R.id.index_time_text, "field 'indexTimeText'");
    target.indexTimeText = finder.castView(view, R.id.index_time_text, "field 'indexTimeText'");
    view = finder.findRequiredView(source, R.id.index_recyclerView, "field 'indexRecyclerView'");
    target.indexRecyclerView = finder.castView(view, R.id.index_recyclerView, "field 'indexRecyclerView'");
    view = finder.findRequiredView(source, R.id.index_clock, "field 'indexClock'");
    target.indexClock = finder.castView(view, R.id.index_clock, "field 'indexClock'");
    view = finder.findRequiredView(source, R.id.index_hour, "field 'indexHour'");
    target.indexHour = finder.castView(view, R.id.index_hour, "field 'indexHour'");
    view = finder.findRequiredView(source, R.id.index_minute, "field 'indexMinute'");
    target.indexMinute = finder.castView(view, R.id.index_minute, "field 'indexMinute'");
    view = finder.findRequiredView(source, R.id.index_second, "field 'indexSecond'");
    target.indexSecond = finder.castView(view, R.id.index_second, "field 'indexSecond'");
    view = finder.findRequiredView(source, R.id.index_time_tittle, "field 'indexTimeTittle'");
    target.indexTimeTittle = finder.castView(view, R.id.index_time_tittle, "field 'indexTimeTittle'");
    // The countdown block is clickable as a whole layout, not through its children.
    view = finder.findRequiredView(source, R.id.index_time_pll, "field 'indexTimePll' and method 'onViewClicked'");
    target.indexTimePll = finder.castView(view, R.id.index_time_pll, "field 'indexTimePll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dou1, "field 'dou1'");
    target.dou1 = finder.castView(view, R.id.dou1, "field 'dou1'");
    view = finder.findRequiredView(source, R.id.dou2, "field 'dou2'");
    target.dou2 = finder.castView(view, R.id.dou2, "field 'dou2'");
    view = finder.findRequiredView(source, R.id.text_more, "field 'textMore' and method 'onViewClicked'");
    target.textMore = finder.castView(view, R.id.text_more, "field 'textMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshlayout'");
    target.refreshlayout = finder.castView(view, R.id.refreshlayout, "field 'refreshlayout'");
    view = finder.findRequiredView(source, R.id.myscrollview, "field 'myscrollview'");
    target.myscrollview = finder.castView(view, R.id.myscrollview, "field 'myscrollview'");
    view = finder.findRequiredView(source, R.id.td_local, "field 'tdLocal'");
    target.tdLocal = finder.castView(view, R.id.td_local, "field 'tdLocal'");
    // tdShare's clicks reach the share branch of onViewClicked, which checks the login state
    // before sharing.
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
    view = finder.findRequiredView(source, R.id.local, "field 'local'");
    target.local = finder.castView(view, R.id.local, "field 'local'");
    view = finder.findRequiredView(source, R.id.new_img, "field 'newImg'");
    target.newImg = finder.castView(view, R.id.new_img, "field 'newImg'");
  }

  /**
   * Clears every field that bind set, in the same order, so the fragment drops its references to
   * the old view tree. The views keep the listeners installed in bind, and those listeners still
   * reference the target.
   */
  @Override
  public void unbind(T target) {
    target.indexBanner = null;
    target.indexNews = null;
    target.indexIcon1 = null;
    target.indexIcon2 = null;
    target.indexIcon3 = null;
    target.indexIcon4 = null;
    target.indexIcon5 = null;
    target.indexIcon6 = null;
    target.indexIcon7 = null;
    target.indexIcon8 = null;
    target.indexTimeIcon = null;
    target.indexTimeText = null;
    target.indexRecyclerView = null;
    target.indexClock = null;
    target.indexHour = null;
    target.indexMinute = null;
    target.indexSecond = null;
    target.indexTimeTittle = null;
    target.indexTimePll = null;
    target.dou1 = null;
    target.dou2 = null;
    target.textMore = null;
    target.refreshlayout = null;
    target.myscrollview = null;
    target.tdLocal = null;
    target.tdShare = null;
    target.tdTittle = null;
    target.local = null;
    target.newImg = null;
  }
}
