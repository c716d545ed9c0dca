/*
 * Binds RefundCarView's annotated fields and its onViewClicked handler to views in the inflated
 * layout, and undoes both in unbind. The constructor looks up each id as a required view and casts
 * it to the field's type. For the five clickable ids it also installs a debouncing listener that
 * forwards to target.onViewClicked. It keeps its own reference to each clicked view so unbind can
 * detach those listeners after the target's fields have been cleared. unbind may run only once,
 * and the target reference is the guard against a second call.
 */
package com.meltavel.sharecar.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.meltavel.sharecar.R;

public class RefundCarView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  private RefundCarView target;

  /**
   * If a listener is added or removed, both the bind and the unbind parts must change together.
   */
  private View tvCarRefundHelpClickView;

  private View tvCarRefundOpenDoorClickView;

  private View btCommonBlueRefundClickView;

  private View tvCarRefundCloseDoorClickView;

  private View tvCarRefundSearchClickView;

  @UiThread
  public RefundCarView_ViewBinding(RefundCarView target) {
    // RefundCarView is the root of its own inflated layout, so the view is also the source
    // searched for every id.
    this(target, target);
  }

  @UiThread
  public RefundCarView_ViewBinding(final RefundCarView target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once, cast into the field, saved for unbind,
    // then given its listener.
    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing from the layout,
    // and a cast error if the view's class does not match. A layout change that drops or retypes
    // one of these views therefore fails at bind time rather than on first use.
    target.tvItemRefundCarXuhangli = Utils.findRequiredViewAsType(source, R.id.tv_item_refund_car_xuhangli, "field 'tvItemRefundCarXuhangli'", TextView.class);
    target.llItemCarlistCarXuhangGroup = Utils.findRequiredViewAsType(source, R.id.ll_item_carlist_car_xuhang_group, "field 'llItemCarlistCarXuhangGroup'", LinearLayout.class);
    target.tvDialogCarRefundChepai = Utils.findRequiredViewAsType(source, R.id.tv_dialog_car_refund_chepai, "field 'tvDialogCarRefundChepai'", TextView.class);
    target.ivCarRefundCarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_car_refund_car_photo, "field 'ivCarRefundCarPhoto'", ImageView.class);
    target.ivCarRefundZongFeiyong = Utils.findRequiredViewAsType(source, R.id.iv_car_refund_zong_feiyong, "field 'ivCarRefundZongFeiyong'", TextView.class);
    target.ivCarRefundDanwei = Utils.findRequiredViewAsType(source, R.id.iv_car_refund_danwei, "field 'ivCarRefundDanwei'", TextView.class);
    target.llCarRefundCarFeiyong = Utils.findRequiredViewAsType(source, R.id.ll_car_refund_car_feiyong, "field 'llCarRefundCarFeiyong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_refund_search, "field 'tvCarRefundSearch' and method 'onViewClicked'");
    target.tvCarRefundSearch = Utils.castView(view, R.id.tv_car_refund_search, "field 'tvCarRefundSearch'", SuperTextView.class);
    tvCarRefundSearchClickView = view;
    // The debouncing listener drops further taps until the main thread has handled the current
    // one. Rapid repeat taps on search therefore do not queue several honk requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_refund_help, "field 'tvCarRefundHelp' and method 'onViewClicked'");
    target.tvCarRefundHelp = Utils.castView(view, R.id.tv_car_refund_help, "field 'tvCarRefundHelp'", SuperTextView.class);
    tvCarRefundHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_common_blue_refund, "field 'btCommonBlueRefund' and method 'onViewClicked'");
    target.btCommonBlueRefund = Utils.castView(view, R.id.bt_common_blue_refund, "field 'btCommonBlueRefund'", Button.class);
    btCommonBlueRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clHomeFefundGroup = Utils.findRequiredViewAsType(source, R.id.cl_home_fefund_group, "field 'clHomeFefundGroup'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_refund_open_door, "field 'tvCarRefundOpenDoor' and method 'onViewClicked'");
    target.tvCarRefundOpenDoor = Utils.castView(view, R.id.tv_car_refund_open_door, "field 'tvCarRefundOpenDoor'", SuperTextView.class);
    tvCarRefundOpenDoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_refund_close_door, "field 'tvCarRefundCloseDoor' and method 'onViewClicked'");
    target.tvCarRefundCloseDoor = Utils.castView(view, R.id.tv_car_refund_close_door, "field 'tvCarRefundCloseDoor'", SuperTextView.class);
    tvCarRefundCloseDoorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCarRefundZongShichang = Utils.findRequiredViewAsType(source, R.id.iv_car_refund_zong_shichang, "field 'ivCarRefundZongShichang'", TextView.class);
    target.ivCarRefundZongXingche = Utils.findRequiredViewAsType(source, R.id.iv_car_refund_zong_xingche, "field 'ivCarRefundZongXingche'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field. The rest of the method can still
    // use it, while a second unbind finds null and throws.
    RefundCarView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of a view field on RefundCarView throws NullPointerException until it is
    // bound again.
    target.tvItemRefundCarXuhangli = null;
    target.llItemCarlistCarXuhangGroup = null;
    target.tvDialogCarRefundChepai = null;
    target.ivCarRefundCarPhoto = null;
    target.ivCarRefundZongFeiyong = null;
    target.ivCarRefundDanwei = null;
    target.llCarRefundCarFeiyong = null;
    target.tvCarRefundSearch = null;
    target.tvCarRefundHelp = null;
    target.btCommonBlueRefund = null;
    target.clHomeFefundGroup = null;
    target.tvCarRefundOpenDoor = null;
    target.tvCarRefundCloseDoor = null;
    target.ivCarRefundZongShichang = null;
    target.ivCarRefundZongXingche = null;

    // Listeners are removed through the saved views because the target's fields are already null
    // here. Removing them also drops each anonymous listener's reference back to the target.
    tvCarRefundSearchClickView.setOnClickListener(null);
    tvCarRefundSearchClickView = null;
    tvCarRefundHelpClickView.setOnClickListener(null);
    tvCarRefundHelpClickView = null;
    btCommonBlueRefundClickView.setOnClickListener(null);
    btCommonBlueRefundClickView = null;
    tvCarRefundOpenDoorClickView.setOnClickListener(null);
    tvCarRefundOpenDoorClickView = null;
    tvCarRefundCloseDoorClickView.setOnClickListener(null);
    tvCarRefundCloseDoorClickView = null;
  }
}
