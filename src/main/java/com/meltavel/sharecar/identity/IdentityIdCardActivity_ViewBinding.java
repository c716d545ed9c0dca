/*
 * Binds the activity's layout views to its fields and sends clicks on the three step views and the
 * submit button to onViewClicked. The constructor looks up each id under the given root view, and
 * a missing view or one of the wrong type fails the binding. unbind clears every field and
 * listener and refuses to run a second time.
 */
package com.meltavel.sharecar.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.widget.IdentityStepView;

public class IdentityIdCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound marker.
   */
  private IdentityIdCardActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity's
   * fields have been cleared.
   */
  private View isvStepFaceView;
  private View isvStepIdcardFrontView;
  private View isvStepIdcardBackView;
  private View btCommonBlueView;

  @UiThread
  public IdentityIdCardActivity_ViewBinding(IdentityIdCardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityIdCardActivity_ViewBinding(final IdentityIdCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.icIdentityStepIdcard = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_idcard, "field 'icIdentityStepIdcard'", ImageView.class);
    target.tvIndentityStepIdcardMessage = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_idcard_message, "field 'tvIndentityStepIdcardMessage'", TextView.class);
    target.vLineIdenStep1 = Utils.findRequiredView(source, R.id.v_line_iden_step1, "field 'vLineIdenStep1'");
    target.icIdentityStepFace = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_face, "field 'icIdentityStepFace'", ImageView.class);
    target.vLineIdenStep2 = Utils.findRequiredView(source, R.id.v_line_iden_step2, "field 'vLineIdenStep2'");
    target.icIdentityStepJiashizheng = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_jiashizheng, "field 'icIdentityStepJiashizheng'", ImageView.class);
    target.vLineIdenStep3 = Utils.findRequiredView(source, R.id.v_line_iden_step3, "field 'vLineIdenStep3'");
    target.icIdentityStepBaozhengjin = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_baozhengjin, "field 'icIdentityStepBaozhengjin'", ImageView.class);
    // The view is looked up once and serves both as the field and as the click source, which is
    // why the message names both uses.
    view = Utils.findRequiredView(source, R.id.isv_step_face, "field 'isvStepFace' and method 'onViewClicked'");
    target.isvStepFace = Utils.castView(view, R.id.isv_step_face, "field 'isvStepFace'", IdentityStepView.class);
    isvStepFaceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap does not start two captures.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_step_idcard_front, "field 'isvStepIdcardFront' and method 'onViewClicked'");
    target.isvStepIdcardFront = Utils.castView(view, R.id.isv_step_idcard_front, "field 'isvStepIdcardFront'", IdentityStepView.class);
    isvStepIdcardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.isv_step_idcard_back, "field 'isvStepIdcardBack' and method 'onViewClicked'");
    target.isvStepIdcardBack = Utils.castView(view, R.id.isv_step_idcard_back, "field 'isvStepIdcardBack'", IdentityStepView.class);
    isvStepIdcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etIndentityName = Utils.findRequiredViewAsType(source, R.id.et_indentity_name, "field 'etIndentityName'", EditText.class);
    target.etIndentityIdcardNumber = Utils.findRequiredViewAsType(source, R.id.et_indentity_idcard_number, "field 'etIndentityIdcardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'btCommonBlue' and method 'onViewClicked'");
    target.btCommonBlue = Utils.castView(view, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    btCommonBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sv_identity_idcard = Utils.findRequiredViewAsType(source, R.id.sv_identity_idcard, "field 'sv_identity_idcard'", ScrollView.class);
    target.iv_test = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'iv_test'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityIdCardActivity target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.icIdentityStepIdcard = null;
    target.tvIndentityStepIdcardMessage = null;
    target.vLineIdenStep1 = null;
    target.icIdentityStepFace = null;
    target.vLineIdenStep2 = null;
    target.icIdentityStepJiashizheng = null;
    target.vLineIdenStep3 = null;
    target.icIdentityStepBaozhengjin = null;
    target.isvStepFace = null;
    target.isvStepIdcardFront = null;
    target.isvStepIdcardBack = null;
    target.etIndentityName = null;
    target.etIndentityIdcardNumber = null;
    target.btCommonBlue = null;
    target.sv_identity_idcard = null;
    target.iv_test = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous listeners.
    isvStepFaceView.setOnClickListener(null);
    isvStepFaceView = null;
    isvStepIdcardFrontView.setOnClickListener(null);
    isvStepIdcardFrontView = null;
    isvStepIdcardBackView.setOnClickListener(null);
    isvStepIdcardBackView = null;
    btCommonBlueView.setOnClickListener(null);
    btCommonBlueView = null;
  }
}
