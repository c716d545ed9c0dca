/*
 * Connects CarIdentityActivity's annotated fields to views in its layout, routes clicks on six of
 * them to onViewClicked, and undoes both on unbind. The constructor looks up each view by id,
 * casts it to the field's type, and stores it on the activity. For each clickable view it also
 * keeps a private reference and attaches a debouncing listener. unbind clears the target first,
 * then nulls every activity field and detaches each listener, so a second call fails fast.
 */
package com.meltavel.sharecar.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.widget.IdentityStepView;

public class CarIdentityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind relies on its null state to detect a repeated
   * call.
   */
  private CarIdentityActivity target;

  /**
   * These private copies of the clickable views exist so that unbind can still remove their
   * listeners after the activity's own fields have been nulled.
   */
  private View icIdentityStepFaceView;

  private View icIdentityStepJiashizhengView;

  private View isIdentityCarPotFrontView;

  private View isIdentityCarPotBackView;

  private View btCommonBlueView;

  private View etIndentityCartpotNumberView;

  @UiThread
  public CarIdentityActivity_ViewBinding(CarIdentityActivity target) {
    // Using the window's decor view as the root lets every lookup search the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarIdentityActivity_ViewBinding(final CarIdentityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type. Views with no click binding keep no private reference.
    target.icIdentityStepIdcard = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_idcard, "field 'icIdentityStepIdcard'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ic_identity_step_face, "field 'icIdentityStepFace' and method 'onViewClicked'");
    target.icIdentityStepFace = Utils.castView(view, R.id.ic_identity_step_face, "field 'icIdentityStepFace'", ImageView.class);
    icIdentityStepFaceView = view;
    // DebouncingOnClickListener forwards the click to doClick, which passes the clicked view along
    // so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_identity_step_jiashizheng, "field 'icIdentityStepJiashizheng' and method 'onViewClicked'");
    target.icIdentityStepJiashizheng = Utils.castView(view, R.id.ic_identity_step_jiashizheng, "field 'icIdentityStepJiashizheng'", ImageView.class);
    icIdentityStepJiashizhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icIdentityStepBaozhengjin = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_baozhengjin, "field 'icIdentityStepBaozhengjin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.is_identity_car_pot_front, "field 'isIdentityCarPotFront' and method 'onViewClicked'");
    target.isIdentityCarPotFront = Utils.castView(view, R.id.is_identity_car_pot_front, "field 'isIdentityCarPotFront'", IdentityStepView.class);
    isIdentityCarPotFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_identity_car_pot_back, "field 'isIdentityCarPotBack' and method 'onViewClicked'");
    target.isIdentityCarPotBack = Utils.castView(view, R.id.is_identity_car_pot_back, "field 'isIdentityCarPotBack'", IdentityStepView.class);
    isIdentityCarPotBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'btCommonBlue' and method 'onViewClicked'");
    target.btCommonBlue = Utils.castView(view, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    btCommonBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit text gets a click listener too, matching its id in the activity's @OnClick list.
    view = Utils.findRequiredView(source, R.id.et_indentity_cartpot_number, "field 'et_indentity_cartpot_number' and method 'onViewClicked'");
    target.et_indentity_cartpot_number = Utils.castView(view, R.id.et_indentity_cartpot_number, "field 'et_indentity_cartpot_number'", EditText.class);
    etIndentityCartpotNumberView = view;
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
    CarIdentityActivity target = this.target;
    // A repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icIdentityStepIdcard = null;
    target.icIdentityStepFace = null;
    target.icIdentityStepJiashizheng = null;
    target.icIdentityStepBaozhengjin = null;
    target.isIdentityCarPotFront = null;
    target.isIdentityCarPotBack = null;
    target.btCommonBlue = null;
    target.et_indentity_cartpot_number = null;

    // Clearing each listener means these views no longer hold the anonymous classes that reference
    // the activity.
    icIdentityStepFaceView.setOnClickListener(null);
    icIdentityStepFaceView = null;
    icIdentityStepJiashizhengView.setOnClickListener(null);
    icIdentityStepJiashizhengView = null;
    isIdentityCarPotFrontView.setOnClickListener(null);
    isIdentityCarPotFrontView = null;
    isIdentityCarPotBackView.setOnClickListener(null);
    isIdentityCarPotBackView = null;
    btCommonBlueView.setOnClickListener(null);
    btCommonBlueView = null;
    etIndentityCartpotNumberView.setOnClickListener(null);
    etIndentityCartpotNumberView = null;
  }
}
