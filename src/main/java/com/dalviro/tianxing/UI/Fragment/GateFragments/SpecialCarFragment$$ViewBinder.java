/*
 * Connects SpecialCarFragment's inflated layout to its fields and click handling through
 * ButterKnife's ViewBinder contract. bind finds each view by resource id in the given source and
 * casts it into the matching field of the target. For each of the eleven clickable views it also
 * installs a debouncing listener that forwards to the target's single onViewClicked(View) handler,
 * which tells the views apart by id. unbind clears the same fields after the view is torn down, so
 * bind must run before any of them is read.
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
 * The type parameter lets the binder accept SpecialCarFragment or a subclass. It assigns the
 * target's package-private fields directly, so it must stay in the fragment's package.
 */
public class SpecialCarFragment$$ViewBinder<T extends com.dalviro.tianxing.UI.Fragment.GateFragments.SpecialCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, and each findRequiredView overwrites it. A listener
    // must therefore be attached before the next lookup replaces the view.
    View view;
    // findRequiredView throws, with the quoted field and method names in its message, when the id
    // is absent from the inflated layout. A renamed or removed id then fails at binding time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.jie_pll, "field 'jiePll' and method 'onViewClicked'");
    // castView checks the found view against the field's type, a PercentLinearLayout here, and
    // names the field if the layout declares another widget type.
    target.jiePll = finder.castView(view, R.id.jie_pll, "field 'jiePll'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. Quick double taps then cannot open two dialogs or start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same handler, which switches on view.getId(). A new
        // clickable id therefore needs a listener here, an entry in the fragment's @OnClick list,
        // and a case in that switch.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.song_pll, "field 'songPll' and method 'onViewClicked'");
    target.songPll = finder.castView(view, R.id.song_pll, "field 'songPll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and stored. Making one clickable in the
    // fragment also needs a listener here.
    view = finder.findRequiredView(source, R.id.air_num_img, "field 'airNumImg'");
    target.airNumImg = finder.castView(view, R.id.air_num_img, "field 'airNumImg'");
    view = finder.findRequiredView(source, R.id.start_time_img, "field 'startTimeImg'");
    target.startTimeImg = finder.castView(view, R.id.start_time_img, "field 'startTimeImg'");
    view = finder.findRequiredView(source, R.id.time_choose_text, "field 'timeChooseText' and method 'onViewClicked'");
    target.timeChooseText = finder.castView(view, R.id.time_choose_text, "field 'timeChooseText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.start_pos_img, "field 'startPosImg'");
    target.startPosImg = finder.castView(view, R.id.start_pos_img, "field 'startPosImg'");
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
    view = finder.findRequiredView(source, R.id.type_prl, "field 'typePrl'");
    target.typePrl = finder.castView(view, R.id.type_prl, "field 'typePrl'");
    view = finder.findRequiredView(source, R.id.line_type_big_text, "field 'lineTypeBigText'");
    target.lineTypeBigText = finder.castView(view, R.id.line_type_big_text, "field 'lineTypeBigText'");
    view = finder.findRequiredView(source, R.id.arrow_4, "field 'arrow4'");
    target.arrow4 = finder.castView(view, R.id.arrow_4, "field 'arrow4'");
    view = finder.findRequiredView(source, R.id.type_big_prl, "field 'typeBigPrl'");
    target.typeBigPrl = finder.castView(view, R.id.type_big_prl, "field 'typeBigPrl'");
    view = finder.findRequiredView(source, R.id.end_pos_img, "field 'endPosImg'");
    target.endPosImg = finder.castView(view, R.id.end_pos_img, "field 'endPosImg'");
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
    view = finder.findRequiredView(source, R.id.type_img, "field 'typeImg'");
    target.typeImg = finder.castView(view, R.id.type_img, "field 'typeImg'");
    view = finder.findRequiredView(source, R.id.arrow_3, "field 'arrow3'");
    target.arrow3 = finder.castView(view, R.id.arrow_3, "field 'arrow3'");
    view = finder.findRequiredView(source, R.id.time_pll, "field 'timePll'");
    target.timePll = finder.castView(view, R.id.time_pll, "field 'timePll'");
    view = finder.findRequiredView(source, R.id.start_ym, "field 'startYm'");
    target.startYm = finder.castView(view, R.id.start_ym, "field 'startYm'");
    view = finder.findRequiredView(source, R.id.start_wt, "field 'startWt'");
    target.startWt = finder.castView(view, R.id.start_wt, "field 'startWt'");
    view = finder.findRequiredView(source, R.id.end_ym, "field 'endYm'");
    target.endYm = finder.castView(view, R.id.end_ym, "field 'endYm'");
    view = finder.findRequiredView(source, R.id.end_wt, "field 'endWt'");
    target.endWt = finder.castView(view, R.id.end_wt, "field 'endWt'");
    view = finder.findRequiredView(source, R.id.time_big_pll, "field 'timeBigPll'");
    target.timeBigPll = finder.castView(view, R.id.time_big_pll, "field 'timeBigPll'");
    view = finder.findRequiredView(source, R.id.specialcar_main, "field 'specialcarMain'");
    target.specialcarMain = finder.castView(view, R.id.specialcar_main, "field 'specialcarMain'");
    // The check image's handler toggles its selected state, and that state decides whether the
    // next button is enabled.
    view = finder.findRequiredView(source, R.id.specialcar_check_img, "field 'specialcarCheckImg' and method 'onViewClicked'");
    target.specialcarCheckImg = finder.castView(view, R.id.specialcar_check_img, "field 'specialcarCheckImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.specialcar_rule_text, "field 'specialcarRuleText' and method 'onViewClicked'");
    target.specialcarRuleText = finder.castView(view, R.id.specialcar_rule_text, "field 'specialcarRuleText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click on the next button runs the fragment's full validation and order request.
    view = finder.findRequiredView(source, R.id.specialcar_next_btn, "field 'specialcarNextBtn' and method 'onViewClicked'");
    target.specialcarNextBtn = finder.castView(view, R.id.specialcar_next_btn, "field 'specialcarNextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.air_text, "field 'airText' and method 'onViewClicked'");
    target.airText = finder.castView(view, R.id.air_text, "field 'airText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_type_text, "field 'carTypeText' and method 'onViewClicked'");
    target.carTypeText = finder.castView(view, R.id.car_type_text, "field 'carTypeText'");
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
  }

  /**
   * ButterKnife.unbind in the fragment's onDestroyView calls this. Only the fields are set to
   * null; the listeners stay on the detached views.
   */
  @Override
  public void unbind(T target) {
    target.jiePll = null;
    target.songPll = null;
    target.airNumImg = null;
    target.startTimeImg = null;
    target.timeChooseText = null;
    target.startPosImg = null;
    target.startText = null;
    target.arrow1 = null;
    target.startPosText = null;
    target.typePrl = null;
    target.lineTypeBigText = null;
    target.arrow4 = null;
    target.typeBigPrl = null;
    target.endPosImg = null;
    target.endText = null;
    target.arrow2 = null;
    target.endPosText = null;
    target.typeImg = null;
    target.arrow3 = null;
    target.timePll = null;
    target.startYm = null;
    target.startWt = null;
    target.endYm = null;
    target.endWt = null;
    target.timeBigPll = null;
    target.specialcarMain = null;
    target.specialcarCheckImg = null;
    target.specialcarRuleText = null;
    target.specialcarNextBtn = null;
    target.airText = null;
    target.carTypeText = null;
    target.airTimeText = null;
  }
}
