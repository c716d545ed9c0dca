/*
 * Binds CarConditionReportStep3's step-indicator views, the blue button and the report text view
 * from a view hierarchy. It attaches a debounced listener that calls onViewClicked with the
 * button. unbind clears every bound field on the activity, detaches that listener and can run only
 * once per instance.
 */
package com.meltavel.sharecar.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class CarConditionReportStep3_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private CarConditionReportStep3 target;

  /**
   * Kept separately because unbind nulls target.btCommonBlue before it removes the listener.
   */
  private View btCommonBlueClickView;

  @UiThread
  public CarConditionReportStep3_ViewBinding(CarConditionReportStep3 target) {
    // Searches from the decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConditionReportStep3_ViewBinding(final CarConditionReportStep3 target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source, and the typed form also throws
    // if the view has a different type.
    target.icIdentityStepIdcard = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_idcard, "field 'icIdentityStepIdcard'", ImageView.class);
    target.tvIndentityStepIdcardMessage = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_idcard_message, "field 'tvIndentityStepIdcardMessage'", TextView.class);
    target.vLineIdenStep1 = Utils.findRequiredView(source, R.id.v_line_iden_step1, "field 'vLineIdenStep1'");
    target.icIdentityStepFace = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_face, "field 'icIdentityStepFace'", ImageView.class);
    target.tvIndentityStep2 = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_2, "field 'tvIndentityStep2'", TextView.class);
    target.vLineIdenStep2 = Utils.findRequiredView(source, R.id.v_line_iden_step2, "field 'vLineIdenStep2'");
    target.icIdentityStepJiashizheng = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_jiashizheng, "field 'icIdentityStepJiashizheng'", ImageView.class);
    target.tvIndentityStep3 = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_3, "field 'tvIndentityStep3'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'btCommonBlue' and method 'onViewClicked'");
    target.btCommonBlue = Utils.castView(view, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    btCommonBlueClickView = view;
    // The listener captures the final target parameter, so it keeps calling the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the button; the order only decides which missing view is reported first.
    target.tv_car_report_3 = Utils.findRequiredViewAsType(source, R.id.tv_car_report_3, "field 'tv_car_report_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarConditionReportStep3 target = this.target;
    // Guards against unbinding twice, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icIdentityStepIdcard = null;
    target.tvIndentityStepIdcardMessage = null;
    target.vLineIdenStep1 = null;
    target.icIdentityStepFace = null;
    target.tvIndentityStep2 = null;
    target.vLineIdenStep2 = null;
    target.icIdentityStepJiashizheng = null;
    target.tvIndentityStep3 = null;
    target.btCommonBlue = null;
    target.tv_car_report_3 = null;

    // Removing the listener drops its hold on the activity; the view reference is cleared next.
    btCommonBlueClickView.setOnClickListener(null);
    btCommonBlueClickView = null;
  }
}
