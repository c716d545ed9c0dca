/*
 * Butter Knife view binding for CarConditionReportStep1. The constructor looks up each annotated
 * view under the given root, stores it into the activity's field, and gives the four clickable
 * views a debouncing click listener that forwards to onViewClicked. unbind undoes both, clearing
 * the fields and listeners so the activity no longer holds its views.
 */
package com.meltavel.sharecar.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.widget.IdentityStepView;

public class CarConditionReportStep1_ViewBinding implements Unbinder {
  private CarConditionReportStep1 target;

  /**
   * The clickable views are held so unbind can detach their listeners.
   */
  private View isvCarMainSideClickView;
  private View isvCarOffSideClickView;
  private View isvCarTailSideClickView;
  private View btCommonBlueClickView;

  /**
   * Used for an activity: binds against its window's decor view, which contains the whole content
   * layout.
   */
  @UiThread
  public CarConditionReportStep1_ViewBinding(CarConditionReportStep1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConditionReportStep1_ViewBinding(final CarConditionReportStep1 target, View source) {
    this.target = target;

    View view;
    target.icIdentityStepIdcard = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_idcard, "field 'icIdentityStepIdcard'", ImageView.class);
    target.tvIndentityStepIdcardMessage = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_idcard_message, "field 'tvIndentityStepIdcardMessage'", TextView.class);
    target.vLineIdenStep1 = Utils.findRequiredView(source, R.id.v_line_iden_step1, "field 'vLineIdenStep1'");
    target.icIdentityStepFace = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_face, "field 'icIdentityStepFace'", ImageView.class);
    target.vLineIdenStep2 = Utils.findRequiredView(source, R.id.v_line_iden_step2, "field 'vLineIdenStep2'");
    target.icIdentityStepJiashizheng = Utils.findRequiredView(source, R.id.ic_identity_step_jiashizheng, "field 'icIdentityStepJiashizheng'");
    // For clickable views, one lookup serves both the field and the listener; the description
    // names both, so an error for a missing view points at each use.
    view = Utils.findRequiredView(source, R.id.isv_car_main_side, "field 'isvCarMainSide' and method 'onViewClicked'");
    target.isvCarMainSide = Utils.castView(view, R.id.isv_car_main_side, "field 'isvCarMainSide'", IdentityStepView.class);
    isvCarMainSideClickView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // has run, and that state is shared across all such listeners, so of two sides tapped at once
    // only the first reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_car_off_side, "field 'isvCarOffSide' and method 'onViewClicked'");
    target.isvCarOffSide = Utils.castView(view, R.id.isv_car_off_side, "field 'isvCarOffSide'", IdentityStepView.class);
    isvCarOffSideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_car_tail_side, "field 'isvCarTailSide' and method 'onViewClicked'");
    target.isvCarTailSide = Utils.castView(view, R.id.isv_car_tail_side, "field 'isvCarTailSide'", IdentityStepView.class);
    isvCarTailSideClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'btCommonBlue' and method 'onViewClicked'");
    target.btCommonBlue = Utils.castView(view, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    btCommonBlueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndentityStep2 = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_2, "field 'tvIndentityStep2'", TextView.class);
    target.tvIndentityStep3 = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_3, "field 'tvIndentityStep3'", TextView.class);
    target.sv_report_group = Utils.findRequiredViewAsType(source, R.id.sv_report_group, "field 'sv_report_group'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConditionReportStep1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a second unbind fail with the exception above
    // instead of running again.
    this.target = null;

    target.icIdentityStepIdcard = null;
    target.tvIndentityStepIdcardMessage = null;
    target.vLineIdenStep1 = null;
    target.icIdentityStepFace = null;
    target.vLineIdenStep2 = null;
    target.icIdentityStepJiashizheng = null;
    target.isvCarMainSide = null;
    target.isvCarOffSide = null;
    target.isvCarTailSide = null;
    target.btCommonBlue = null;
    target.tvIndentityStep2 = null;
    target.tvIndentityStep3 = null;
    target.sv_report_group = null;

    // Listeners are detached because each holds the activity through target, and leaving them
    // would keep the activity reachable from its views.
    isvCarMainSideClickView.setOnClickListener(null);
    isvCarMainSideClickView = null;
    isvCarOffSideClickView.setOnClickListener(null);
    isvCarOffSideClickView = null;
    isvCarTailSideClickView.setOnClickListener(null);
    isvCarTailSideClickView = null;
    btCommonBlueClickView.setOnClickListener(null);
    btCommonBlueClickView = null;
  }
}
