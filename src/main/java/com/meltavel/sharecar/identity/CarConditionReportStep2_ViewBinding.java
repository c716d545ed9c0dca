/*
 * Wires a CarConditionReportStep2 activity to its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields and attaches debounced click listeners, and
 * unbind reverses all of that. Fifteen car-area text views forward clicks to onViewClickedCar, and
 * the orange and blue buttons forward clicks to onViewClicked. Each call passes the clicked view,
 * so one handler serves many views. The binding keeps its own reference to every clickable view
 * because unbind nulls the activity's fields before it detaches the listeners.
 */
package com.meltavel.sharecar.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

/**
 * Each instance binds exactly one target, and only once; binding again after unbind needs a new
 * instance.
 */
public class CarConditionReportStep2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value is how unbind detects
   * a second call.
   */
  private CarConditionReportStep2 target;

  /**
   * Like the other sixteen ...ClickView fields, this holds the view found for tv_car_top_left so
   * that unbind can still remove its listener after target.tvCarTopLeft has been set to null.
   */
  private View tvCarTopLeftClickView;

  private View tvCarTopTopClickView;

  private View tvCarTopRightClickView;

  private View tvCarBottomRightClickView;

  private View tvCarBottomLeftClickView;

  private View tvCarBottomCenterLeftClickView;

  private View tvCarBottomCenterRightClickView;

  private View tvCarLeftOneClickView;

  private View tvCarLeftTwoClickView;

  private View tvCarLeftThreeClickView;

  private View tvCarLeftFourClickView;

  private View tvCarRightOneClickView;

  private View tvCarRightTwoClickView;

  private View tvCarRightThreeClickView;

  private View tvCarRightFourClickView;

  private View btCommonOrangeClickView;

  private View btCommonBlueClickView;

  @UiThread
  public CarConditionReportStep2_ViewBinding(CarConditionReportStep2 target) {
    // Searches from the window's decor view, so the activity must already have its content view
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarConditionReportStep2_ViewBinding(final CarConditionReportStep2 target, View source) {
    // The listeners below capture the final target parameter, not this field, so clearing this
    // field in unbind does not stop them; unbind removes them explicitly.
    this.target = target;

    // Each findRequired call throws if the id is missing from source, and the typed form also
    // throws if the view is not of the given class; the quoted text names the field in that error
    // message.
    target.icIdentityStepIdcard = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_idcard, "field 'icIdentityStepIdcard'", ImageView.class);
    target.tvIndentityStepIdcardMessage = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_idcard_message, "field 'tvIndentityStepIdcardMessage'", TextView.class);
    // Bound as a plain View, so no type check is made for this field or for vLineIdenStep2.
    target.vLineIdenStep1 = Utils.findRequiredView(source, R.id.v_line_iden_step1, "field 'vLineIdenStep1'");
    target.icIdentityStepFace = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_face, "field 'icIdentityStepFace'", ImageView.class);
    target.tvIndentityStep2 = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_2, "field 'tvIndentityStep2'", TextView.class);
    target.vLineIdenStep2 = Utils.findRequiredView(source, R.id.v_line_iden_step2, "field 'vLineIdenStep2'");
    target.icIdentityStepJiashizheng = Utils.findRequiredViewAsType(source, R.id.ic_identity_step_jiashizheng, "field 'icIdentityStepJiashizheng'", ImageView.class);
    target.tvIndentityStep3 = Utils.findRequiredViewAsType(source, R.id.tv_indentity_step_3, "field 'tvIndentityStep3'", TextView.class);
    target.ivCarBodyMainBody = Utils.findRequiredViewAsType(source, R.id.iv_car_body_main_body, "field 'ivCarBodyMainBody'", ImageView.class);
    // view is reused for every click-bound lookup: it is found once, cast for the field, and the
    // same uncast reference is kept for unbind.
    View view;
    // The message names both the field and the handler because this one lookup serves both
    // bindings, so a missing id is reported against both.
    view = Utils.findRequiredView(source, R.id.tv_car_top_left, "field 'tvCarTopLeft' and method 'onViewClickedCar'");
    target.tvCarTopLeft = Utils.castView(view, R.id.tv_car_top_left, "field 'tvCarTopLeft'", TextView.class);
    tvCarTopLeftClickView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, and that
    // flag is shared by all debounced listeners, so a quick tap on a second car area right after
    // this one may be ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so that onViewClickedCar can tell the fifteen car areas apart,
        // for example by their ids.
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_top_top, "field 'tvCarTopTop' and method 'onViewClickedCar'");
    target.tvCarTopTop = Utils.castView(view, R.id.tv_car_top_top, "field 'tvCarTopTop'", TextView.class);
    tvCarTopTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_top_right, "field 'tvCarTopRight' and method 'onViewClickedCar'");
    target.tvCarTopRight = Utils.castView(view, R.id.tv_car_top_right, "field 'tvCarTopRight'", TextView.class);
    tvCarTopRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    // The two baselines are bound between the top and bottom groups but get no listener.
    target.vTopBaseline = Utils.findRequiredView(source, R.id.v_top_baseline, "field 'vTopBaseline'");
    target.vBottomBaseline = Utils.findRequiredView(source, R.id.v_bottom_baseline, "field 'vBottomBaseline'");
    view = Utils.findRequiredView(source, R.id.tv_car_bottom_right, "field 'tvCarBottomRight' and method 'onViewClickedCar'");
    target.tvCarBottomRight = Utils.castView(view, R.id.tv_car_bottom_right, "field 'tvCarBottomRight'", TextView.class);
    tvCarBottomRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_bottom_left, "field 'tvCarBottomLeft' and method 'onViewClickedCar'");
    target.tvCarBottomLeft = Utils.castView(view, R.id.tv_car_bottom_left, "field 'tvCarBottomLeft'", TextView.class);
    tvCarBottomLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_bottom_center_left, "field 'tvCarBottomCenterLeft' and method 'onViewClickedCar'");
    target.tvCarBottomCenterLeft = Utils.castView(view, R.id.tv_car_bottom_center_left, "field 'tvCarBottomCenterLeft'", TextView.class);
    tvCarBottomCenterLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_bottom_center_right, "field 'tvCarBottomCenterRight' and method 'onViewClickedCar'");
    target.tvCarBottomCenterRight = Utils.castView(view, R.id.tv_car_bottom_center_right, "field 'tvCarBottomCenterRight'", TextView.class);
    tvCarBottomCenterRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    // The left and right sides each bind four areas, one to four, all to the same handler as the
    // top and bottom areas.
    view = Utils.findRequiredView(source, R.id.tv_car_left_one, "field 'tvCarLeftOne' and method 'onViewClickedCar'");
    target.tvCarLeftOne = Utils.castView(view, R.id.tv_car_left_one, "field 'tvCarLeftOne'", TextView.class);
    tvCarLeftOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_left_two, "field 'tvCarLeftTwo' and method 'onViewClickedCar'");
    target.tvCarLeftTwo = Utils.castView(view, R.id.tv_car_left_two, "field 'tvCarLeftTwo'", TextView.class);
    tvCarLeftTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_left_three, "field 'tvCarLeftThree' and method 'onViewClickedCar'");
    target.tvCarLeftThree = Utils.castView(view, R.id.tv_car_left_three, "field 'tvCarLeftThree'", TextView.class);
    tvCarLeftThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_left_four, "field 'tvCarLeftFour' and method 'onViewClickedCar'");
    target.tvCarLeftFour = Utils.castView(view, R.id.tv_car_left_four, "field 'tvCarLeftFour'", TextView.class);
    tvCarLeftFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_right_one, "field 'tvCarRightOne' and method 'onViewClickedCar'");
    target.tvCarRightOne = Utils.castView(view, R.id.tv_car_right_one, "field 'tvCarRightOne'", TextView.class);
    tvCarRightOneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_right_two, "field 'tvCarRightTwo' and method 'onViewClickedCar'");
    target.tvCarRightTwo = Utils.castView(view, R.id.tv_car_right_two, "field 'tvCarRightTwo'", TextView.class);
    tvCarRightTwoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_right_three, "field 'tvCarRightThree' and method 'onViewClickedCar'");
    target.tvCarRightThree = Utils.castView(view, R.id.tv_car_right_three, "field 'tvCarRightThree'", TextView.class);
    tvCarRightThreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_right_four, "field 'tvCarRightFour' and method 'onViewClickedCar'");
    target.tvCarRightFour = Utils.castView(view, R.id.tv_car_right_four, "field 'tvCarRightFour'", TextView.class);
    tvCarRightFourClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickedCar(p0);
      }
    });
    // The two buttons go to onViewClicked instead of onViewClickedCar, which keeps button actions
    // apart from car-area taps.
    view = Utils.findRequiredView(source, R.id.bt_common_orange, "field 'btCommonOrange' and method 'onViewClicked'");
    target.btCommonOrange = Utils.castView(view, R.id.bt_common_orange, "field 'btCommonOrange'", Button.class);
    btCommonOrangeClickView = view;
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
    // The image list and the remark box are bound last and get no listener, so this binding adds
    // no input handling for them.
    target.rv_car_report2_addimg = Utils.findRequiredViewAsType(source, R.id.rv_car_report2_addimg, "field 'rv_car_report2_addimg'", RecyclerView.class);
    target.et_report2_remark = Utils.findRequiredViewAsType(source, R.id.et_report2_remark, "field 'et_report2_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local before clearing it, so the rest of the method can still reach
    // the activity.
    CarConditionReportStep2 target = this.target;
    // A second unbind fails fast here instead of hitting the already nulled click views below with
    // a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all thirty view fields so the activity no longer holds these views; any later use of
    // them by the activity gets null.
    target.icIdentityStepIdcard = null;
    target.tvIndentityStepIdcardMessage = null;
    target.vLineIdenStep1 = null;
    target.icIdentityStepFace = null;
    target.tvIndentityStep2 = null;
    target.vLineIdenStep2 = null;
    target.icIdentityStepJiashizheng = null;
    target.tvIndentityStep3 = null;
    target.ivCarBodyMainBody = null;
    target.tvCarTopLeft = null;
    target.tvCarTopTop = null;
    target.tvCarTopRight = null;
    target.vTopBaseline = null;
    target.vBottomBaseline = null;
    target.tvCarBottomRight = null;
    target.tvCarBottomLeft = null;
    target.tvCarBottomCenterLeft = null;
    target.tvCarBottomCenterRight = null;
    target.tvCarLeftOne = null;
    target.tvCarLeftTwo = null;
    target.tvCarLeftThree = null;
    target.tvCarLeftFour = null;
    target.tvCarRightOne = null;
    target.tvCarRightTwo = null;
    target.tvCarRightThree = null;
    target.tvCarRightFour = null;
    target.btCommonOrange = null;
    target.btCommonBlue = null;
    target.rv_car_report2_addimg = null;
    target.et_report2_remark = null;

    // Each listener holds the activity through its captured target, so it is detached before the
    // view reference is dropped. This relies on every click field having been set, which the
    // constructor guarantees because it throws on any missing view.
    tvCarTopLeftClickView.setOnClickListener(null);
    tvCarTopLeftClickView = null;
    tvCarTopTopClickView.setOnClickListener(null);
    tvCarTopTopClickView = null;
    tvCarTopRightClickView.setOnClickListener(null);
    tvCarTopRightClickView = null;
    tvCarBottomRightClickView.setOnClickListener(null);
    tvCarBottomRightClickView = null;
    tvCarBottomLeftClickView.setOnClickListener(null);
    tvCarBottomLeftClickView = null;
    tvCarBottomCenterLeftClickView.setOnClickListener(null);
    tvCarBottomCenterLeftClickView = null;
    tvCarBottomCenterRightClickView.setOnClickListener(null);
    tvCarBottomCenterRightClickView = null;
    tvCarLeftOneClickView.setOnClickListener(null);
    tvCarLeftOneClickView = null;
    tvCarLeftTwoClickView.setOnClickListener(null);
    tvCarLeftTwoClickView = null;
    tvCarLeftThreeClickView.setOnClickListener(null);
    tvCarLeftThreeClickView = null;
    tvCarLeftFourClickView.setOnClickListener(null);
    tvCarLeftFourClickView = null;
    tvCarRightOneClickView.setOnClickListener(null);
    tvCarRightOneClickView = null;
    tvCarRightTwoClickView.setOnClickListener(null);
    tvCarRightTwoClickView = null;
    tvCarRightThreeClickView.setOnClickListener(null);
    tvCarRightThreeClickView = null;
    tvCarRightFourClickView.setOnClickListener(null);
    tvCarRightFourClickView = null;
    btCommonOrangeClickView.setOnClickListener(null);
    btCommonOrangeClickView = null;
    btCommonBlueClickView.setOnClickListener(null);
    btCommonBlueClickView = null;
  }
}
