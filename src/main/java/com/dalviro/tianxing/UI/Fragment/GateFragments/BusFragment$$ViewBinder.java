/*
 * Binds the bus-booking screen's views into a BusFragment and routes their clicks to it, following
 * the Butter Knife 7 binder contract. bind looks up each required view in the source by resource
 * id, casts it into the matching package-private field of the target, and gives 11 of the views a
 * debouncing click listener that forwards to target.onViewClicked. unbind later clears the fields
 * it set. bind must run before the fragment touches any bound field, and unbind only after the
 * fragment is done with them. A missing view or a view of the wrong type stops binding with an
 * exception.
 */
package com.dalviro.tianxing.UI.Fragment.GateFragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * The type bound T lets the binder write BusFragment's package-private fields directly, so this
 * class must stay in the same package as the fragment.
 */
public class BusFragment$$ViewBinder<T extends BusFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted description names the
    // field in that error; castView then casts to the field's declared type and throws on a
    // mismatch.
    view = finder.findRequiredView(source, R.id.air_img, "field 'airImg'");
    target.airImg = finder.castView(view, R.id.air_img, "field 'airImg'");
    view = finder.findRequiredView(source, R.id.air_text, "field 'airText' and method 'onViewClicked'");
    target.airText = finder.castView(view, R.id.air_text, "field 'airText'");
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap reaches onViewClicked once; every wired view shares that one handler,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.air_time_text, "field 'airTimeText' and method 'onViewClicked'");
    target.airTimeText = finder.castView(view, R.id.air_time_text, "field 'airTimeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_img, "field 'timeImg' and method 'onViewClicked'");
    target.timeImg = finder.castView(view, R.id.time_img, "field 'timeImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views whose description names only a field get no listener; they are only stored for the
    // fragment to change text, visibility or size.
    view = finder.findRequiredView(source, R.id.start_text, "field 'startText'");
    target.startText = finder.castView(view, R.id.start_text, "field 'startText'");
    view = finder.findRequiredView(source, R.id.arrow_1, "field 'arrow1'");
    target.arrow1 = finder.castView(view, R.id.arrow_1, "field 'arrow1'");
    view = finder.findRequiredView(source, R.id.start_pos_text, "field 'startPosText' and method 'onViewClicked'");
    target.startPosText = finder.castView(view, R.id.start_pos_text, "field 'startPosText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_pll, "field 'startPll'");
    target.startPll = finder.castView(view, R.id.start_pll, "field 'startPll'");
    view = finder.findRequiredView(source, R.id.end_text, "field 'endText'");
    target.endText = finder.castView(view, R.id.end_text, "field 'endText'");
    view = finder.findRequiredView(source, R.id.arrow_2, "field 'arrow2'");
    target.arrow2 = finder.castView(view, R.id.arrow_2, "field 'arrow2'");
    view = finder.findRequiredView(source, R.id.end_pos_text, "field 'endPosText' and method 'onViewClicked'");
    target.endPosText = finder.castView(view, R.id.end_pos_text, "field 'endPosText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_pll, "field 'endPll'");
    target.endPll = finder.castView(view, R.id.end_pll, "field 'endPll'");
    view = finder.findRequiredView(source, R.id.arrow_3, "field 'arrow3'");
    target.arrow3 = finder.castView(view, R.id.arrow_3, "field 'arrow3'");
    view = finder.findRequiredView(source, R.id.car_type_text, "field 'carTypeText' and method 'onViewClicked'");
    target.carTypeText = finder.castView(view, R.id.car_type_text, "field 'carTypeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_main, "field 'carMain'");
    target.carMain = finder.castView(view, R.id.car_main, "field 'carMain'");
    view = finder.findRequiredView(source, R.id.bus_check_img, "field 'busCheckImg' and method 'onViewClicked'");
    target.busCheckImg = finder.castView(view, R.id.bus_check_img, "field 'busCheckImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_rule_text, "field 'busRuleText' and method 'onViewClicked'");
    target.busRuleText = finder.castView(view, R.id.bus_rule_text, "field 'busRuleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bus_next_btn, "field 'busNextBtn' and method 'onViewClicked'");
    target.busNextBtn = finder.castView(view, R.id.bus_next_btn, "field 'busNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.isJie_img, "field 'isJieImg' and method 'onViewClicked'");
    target.isJieImg = finder.castView(view, R.id.isJie_img, "field 'isJieImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_choose_text, "field 'timeChooseText' and method 'onViewClicked'");
    target.timeChooseText = finder.castView(view, R.id.time_choose_text, "field 'timeChooseText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field bind set, in the same order, so the fragment holds no views after its view
   * is destroyed; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // After this, any fragment code that still reads a bound field, such as a late event handler,
    // gets null.
    target.airImg = null;
    target.airText = null;
    target.airTimeText = null;
    target.timeImg = null;
    target.startText = null;
    target.arrow1 = null;
    target.startPosText = null;
    target.startPll = null;
    target.endText = null;
    target.arrow2 = null;
    target.endPosText = null;
    target.endPll = null;
    target.arrow3 = null;
    target.carTypeText = null;
    target.carMain = null;
    target.busCheckImg = null;
    target.busRuleText = null;
    target.busNextBtn = null;
    target.isJieImg = null;
    target.timeChooseText = null;
  }
}
