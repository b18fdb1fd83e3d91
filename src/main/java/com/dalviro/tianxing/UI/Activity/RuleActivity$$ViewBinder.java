/*
 * Connects RuleActivity's fields to its layout views and forwards clicks to it. bind resolves each
 * id in source through the finder, casts the view to the field's type and stores it on target. The
 * back arrow and the four rows pll1 to pll4 also get a listener calling target.onViewClicked,
 * while the icons and arrows are only stored. unbind clears all thirteen fields again.
 */
package com.dalviro.tianxing.UI.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

public class RuleActivity$$ViewBinder<T extends com.dalviro.tianxing.UI.Activity.RuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws here with this description in the message, so the layout must contain
    // every id looked up in this method.
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'");
    // The debouncing listener ignores a click that lands before the reset posted after the
    // previous one has run, so a quick double tap opens a page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.arrow1, "field 'arrow1'");
    // Each arrow is cast to the field's ImageView type; a mismatched view type in the layout fails
    // here.
    target.arrow1 = finder.castView(view, R.id.arrow1, "field 'arrow1'");
    view = finder.findRequiredView(source, R.id.img2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.arrow2, "field 'arrow2'");
    target.arrow2 = finder.castView(view, R.id.arrow2, "field 'arrow2'");
    view = finder.findRequiredView(source, R.id.img3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.arrow3, "field 'arrow3'");
    target.arrow3 = finder.castView(view, R.id.arrow3, "field 'arrow3'");
    view = finder.findRequiredView(source, R.id.img4, "field 'img4'");
    target.img4 = finder.castView(view, R.id.img4, "field 'img4'");
    view = finder.findRequiredView(source, R.id.arrow4, "field 'arrow4'");
    target.arrow4 = finder.castView(view, R.id.arrow4, "field 'arrow4'");
    // The rows are the click targets; their icons and arrows get no listener of their own.
    view = finder.findRequiredView(source, R.id.pll1, "field 'pll1' and method 'onViewClicked'");
    target.pll1 = finder.castView(view, R.id.pll1, "field 'pll1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pll2, "field 'pll2' and method 'onViewClicked'");
    target.pll2 = finder.castView(view, R.id.pll2, "field 'pll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pll3, "field 'pll3' and method 'onViewClicked'");
    target.pll3 = finder.castView(view, R.id.pll3, "field 'pll3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pll4, "field 'pll4' and method 'onViewClicked'");
    target.pll4 = finder.castView(view, R.id.pll4, "field 'pll4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only references are dropped; the listeners set in bind remain on the views.
    target.imgBack = null;
    target.img1 = null;
    target.arrow1 = null;
    target.img2 = null;
    target.arrow2 = null;
    target.img3 = null;
    target.arrow3 = null;
    target.img4 = null;
    target.arrow4 = null;
    target.pll1 = null;
    target.pll2 = null;
    target.pll3 = null;
    target.pll4 = null;
  }
}
