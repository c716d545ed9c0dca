/*
 * Connects PayDepositActivity to its layout: it looks up each required view, stores it in the
 * matching activity field, and routes clicks on the deposit step icon, the blue button and the
 * yellow credit button to onViewClicked. References to the clickable views are kept so unbind can
 * detach their listeners and clear every field it set.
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

public class PayDepositActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private PayDepositActivity target;

  private View icIdentityStepBaozhengjinView;

  private View btCommonBlueView;

  private View btCommonYellowZhimaView;

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    target.icIdentityStepIdcard = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_idcard, "field 'icIdentityStepIdcard'", ImageView.class);
    target.icIdentityStepFace = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_face, "field 'icIdentityStepFace'", ImageView.class);
    target.icIdentityStepJiashizheng = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_jiashizheng, "field 'icIdentityStepJiashizheng'", ImageView.class);
    // Fetched as a plain view first because it is both stored in a field and given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ic_identity_step_baozhengjin, "field 'icIdentityStepBaozhengjin' and method 'onViewClicked'");
    target.icIdentityStepBaozhengjin = Utils.castView(view, R.id.ic_identity_step_baozhengjin, "field 'icIdentityStepBaozhengjin'", ImageView.class);
    icIdentityStepBaozhengjinView = view;
    // A debounced listener, so rapid repeated taps do not all reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdentityPayDepositTitle = Utils.findRequiredViewAsType(source, R.id.tv_identity_pay_deposit_title, "field 'tvIdentityPayDepositTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'btCommonBlue' and method 'onViewClicked'");
    target.btCommonBlue = Utils.castView(view, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    btCommonBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The yellow button has no field in the activity, so only its listener is set and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_common_yellow_zhima, "method 'onViewClicked'");
    btCommonYellowZhimaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second call throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icIdentityStepIdcard = null;
    target.icIdentityStepFace = null;
    target.icIdentityStepJiashizheng = null;
    target.icIdentityStepBaozhengjin = null;
    target.tvIdentityPayDepositTitle = null;
    target.btCommonBlue = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    icIdentityStepBaozhengjinView.setOnClickListener(null);
    icIdentityStepBaozhengjinView = null;
    btCommonBlueView.setOnClickListener(null);
    btCommonBlueView = null;
    btCommonYellowZhimaView.setOnClickListener(null);
    btCommonYellowZhimaView = null;
  }
}
