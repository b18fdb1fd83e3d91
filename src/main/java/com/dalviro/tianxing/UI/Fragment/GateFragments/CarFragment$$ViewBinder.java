/*
 * Connects the views of a CarFragment layout to the fragment's fields and sends their clicks to
 * one handler. bind looks up each id in the source, casts the view to the field's type, and for
 * the fourteen clickable ids installs a DebouncingOnClickListener that passes the view to
 * target.onViewClicked, which then dispatches on the view id. unbind clears all twenty-five view
 * fields so the fragment no longer points at a destroyed view hierarchy. bind must run before any
 * bound field is read, and CarFragment calls unbind from onDestroyView.
 */
package com.dalviro.tianxing.UI.Fragment.GateFragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalviro.tianxing.R;

/**
 * Typed on the fragment class so bind and unbind can write its package-private view fields
 * directly; ButterKnife locates this binder through the target class name.
 */
public class CarFragment$$ViewBinder<T extends com.dalviro.tianxing.UI.Fragment.GateFragments.CarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // carMain gets no click handler; the fragment later resizes it from the screen width.
    view = finder.findRequiredView(source, R.id.car_main, "field 'carMain'");
    target.carMain = finder.castView(view, R.id.car_main, "field 'carMain'");
    // An id bound to both a field and onViewClicked is looked up once, and that same view receives
    // both the cast field and the listener.
    view = finder.findRequiredView(source, R.id.car_check_img, "field 'carCheckImg' and method 'onViewClicked'");
    target.carCheckImg = finder.castView(view, R.id.car_check_img, "field 'carCheckImg'");
    // DebouncingOnClickListener drops clicks that follow each other too quickly, so a double tap
    // does not trigger the handler twice. doClick passes the clicked view on so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in bind, so each listener keeps the fragment reachable for as long as
        // the view holds the listener.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_rule_text, "field 'carRuleText' and method 'onViewClicked'");
    target.carRuleText = finder.castView(view, R.id.car_rule_text, "field 'carRuleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_pos_img, "field 'startPosImg'");
    target.startPosImg = finder.castView(view, R.id.start_pos_img, "field 'startPosImg'");
    view = finder.findRequiredView(source, R.id.car_next_btn, "field 'carNextBtn' and method 'onViewClicked'");
    target.carNextBtn = finder.castView(view, R.id.car_next_btn, "field 'carNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_pos_img, "field 'endPosImg'");
    target.endPosImg = finder.castView(view, R.id.end_pos_img, "field 'endPosImg'");
    view = finder.findRequiredView(source, R.id.arrow_1, "field 'arrow1'");
    target.arrow1 = finder.castView(view, R.id.arrow_1, "field 'arrow1'");
    view = finder.findRequiredView(source, R.id.arrow_2, "field 'arrow2'");
    target.arrow2 = finder.castView(view, R.id.arrow_2, "field 'arrow2'");
    // carTypeText opens the vehicle list, and its text is later compared against a prompt string
    // to tell whether a vehicle was chosen.
    view = finder.findRequiredView(source, R.id.car_type_text, "field 'carTypeText' and method 'onViewClicked'");
    target.carTypeText = finder.castView(view, R.id.car_type_text, "field 'carTypeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_3, "field 'arrow3'");
    target.arrow3 = finder.castView(view, R.id.arrow_3, "field 'arrow3'");
    view = finder.findRequiredView(source, R.id.time_choose_text, "field 'timeChooseText' and method 'onViewClicked'");
    target.timeChooseText = finder.castView(view, R.id.time_choose_text, "field 'timeChooseText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.line_type_big_text, "field 'lineTypeBigText' and method 'onViewClicked'");
    target.lineTypeBigText = finder.castView(view, R.id.line_type_big_text, "field 'lineTypeBigText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arrow_4, "field 'arrow4'");
    target.arrow4 = finder.castView(view, R.id.arrow_4, "field 'arrow4'");
    // typePrl/typeBigPrl and timePll/timeBigPll are the one-way and round-trip row pairs that the
    // fragment swaps by visibility, so both members of each pair must be bound.
    view = finder.findRequiredView(source, R.id.type_prl, "field 'typePrl'");
    target.typePrl = finder.castView(view, R.id.type_prl, "field 'typePrl'");
    view = finder.findRequiredView(source, R.id.type_big_prl, "field 'typeBigPrl'");
    target.typeBigPrl = finder.castView(view, R.id.type_big_prl, "field 'typeBigPrl'");
    view = finder.findRequiredView(source, R.id.line_type_text, "field 'lineTypeText' and method 'onViewClicked'");
    target.lineTypeText = finder.castView(view, R.id.line_type_text, "field 'lineTypeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_pll, "field 'timePll'");
    target.timePll = finder.castView(view, R.id.time_pll, "field 'timePll'");
    // startWt, startYm, endYm and endWt each get their own listener, but onViewClicked treats the
    // two start views alike and the two end views alike.
    view = finder.findRequiredView(source, R.id.start_wt, "field 'startWt' and method 'onViewClicked'");
    target.startWt = finder.castView(view, R.id.start_wt, "field 'startWt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_ym, "field 'endYm' and method 'onViewClicked'");
    target.endYm = finder.castView(view, R.id.end_ym, "field 'endYm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_wt, "field 'endWt' and method 'onViewClicked'");
    target.endWt = finder.castView(view, R.id.end_wt, "field 'endWt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time_big_pll, "field 'timeBigPll'");
    target.timeBigPll = finder.castView(view, R.id.time_big_pll, "field 'timeBigPll'");
    view = finder.findRequiredView(source, R.id.start_pos, "field 'startPos' and method 'onViewClicked'");
    target.startPos = finder.castView(view, R.id.start_pos, "field 'startPos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_pos, "field 'endPos' and method 'onViewClicked'");
    target.endPos = finder.castView(view, R.id.end_pos, "field 'endPos'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_ym, "field 'startYm' and method 'onViewClicked'");
    target.startYm = finder.castView(view, R.id.start_ym, "field 'startYm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // driverEat is the last binding; onViewClicked toggles its selected state together with the
    // driver_price value sent for round trips.
    view = finder.findRequiredView(source, R.id.driver_eat, "field 'driverEat' and method 'onViewClicked'");
    target.driverEat = finder.castView(view, R.id.driver_eat, "field 'driverEat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the field references. The views keep their click listeners, and through them the
   * link to target, until the view hierarchy itself is released.
   */
  @Override
  public void unbind(T target) {
    // This list must name every field set in bind; a field left out would keep its old view
    // referenced after onDestroyView.
    target.carMain = null;
    target.carCheckImg = null;
    target.carRuleText = null;
    target.startPosImg = null;
    target.carNextBtn = null;
    target.endPosImg = null;
    target.arrow1 = null;
    target.arrow2 = null;
    target.carTypeText = null;
    target.arrow3 = null;
    target.timeChooseText = null;
    target.lineTypeBigText = null;
    target.arrow4 = null;
    target.typePrl = null;
    target.typeBigPrl = null;
    target.lineTypeText = null;
    target.timePll = null;
    target.startWt = null;
    target.endYm = null;
    target.endWt = null;
    target.timeBigPll = null;
    target.startPos = null;
    target.endPos = null;
    target.startYm = null;
    target.driverEat = null;
  }
}
