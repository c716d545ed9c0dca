/*
 * Binds eleven view fields of RefundlDialog and routes taps on four of them to onViewClicked.
 * Views that take no clicks are found and cast in a single step, while clickable views are found
 * once, cast into their field and also kept here. unbind nulls every field, detaches the four
 * listeners and throws if it is called twice.
 */
package com.meltavel.sharecar.dialog;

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

public class RefundlDialog_ViewBinding implements Unbinder {
  private RefundlDialog target;

  /**
   * This class keeps only the four views that receive clicks, because those are the only listeners
   * unbind has to remove.
   */
  private View danweiClickView;
  private View searchClickView;
  private View helpClickView;
  private View blueRefundClickView;

  @UiThread
  public RefundlDialog_ViewBinding(final RefundlDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one call. It fails with the field name when the
    // id is missing or the view has another type.
    target.tvItemRefundCarXuhangli = Utils.findRequiredViewAsType(source, R.id.tv_item_refund_car_xuhangli, "field 'tvItemRefundCarXuhangli'", TextView.class);
    target.llItemCarlistCarXuhangGroup = Utils.findRequiredViewAsType(source, R.id.ll_item_carlist_car_xuhang_group, "field 'llItemCarlistCarXuhangGroup'", LinearLayout.class);
    target.tvDialogCarRefundChepai = Utils.findRequiredViewAsType(source, R.id.tv_dialog_car_refund_chepai, "field 'tvDialogCarRefundChepai'", TextView.class);
    target.ivCarRefundCarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_car_refund_car_photo, "field 'ivCarRefundCarPhoto'", ImageView.class);
    target.ivCarRefundZongFeiyong = Utils.findRequiredViewAsType(source, R.id.iv_car_refund_zong_feiyong, "field 'ivCarRefundZongFeiyong'", TextView.class);
    // This view is both a field and a click source, so it is found once with findRequiredView and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.iv_car_refund_danwei, "field 'ivCarRefundDanwei' and method 'onViewClicked'");
    target.ivCarRefundDanwei = Utils.castView(view, R.id.iv_car_refund_danwei, "field 'ivCarRefundDanwei'", TextView.class);
    danweiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup is independent of the others, so the order of these bindings has no effect on
    // the result.
    target.llCarRefundCarFeiyong = Utils.findRequiredViewAsType(source, R.id.ll_car_refund_car_feiyong, "field 'llCarRefundCarFeiyong'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_car_refund_search, "field 'tvCarRefundSearch' and method 'onViewClicked'");
    target.tvCarRefundSearch = Utils.castView(view, R.id.tv_car_refund_search, "field 'tvCarRefundSearch'", SuperTextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_refund_help, "field 'tvCarRefundHelp' and method 'onViewClicked'");
    target.tvCarRefundHelp = Utils.castView(view, R.id.tv_car_refund_help, "field 'tvCarRefundHelp'", SuperTextView.class);
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound with a listener that calls onViewClicked like the other three, so its tap
    // arrives at the same handler.
    view = Utils.findRequiredView(source, R.id.bt_common_blue_refund, "field 'btCommonBlueRefund' and method 'onViewClicked'");
    target.btCommonBlueRefund = Utils.castView(view, R.id.bt_common_blue_refund, "field 'btCommonBlueRefund'", Button.class);
    blueRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clHomeFefundGroup = Utils.findRequiredViewAsType(source, R.id.cl_home_fefund_group, "field 'clHomeFefundGroup'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before clearing this.target keeps the fields reachable for nulling
    // while still marking the binding as cleared.
    RefundlDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eleven fields are nulled, including those bound by findRequiredViewAsType that have no
    // listener to remove.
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

    // Only four listeners are removed, because only these four views had listeners set in the
    // constructor.
    danweiClickView.setOnClickListener(null);
    danweiClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;
    blueRefundClickView.setOnClickListener(null);
    blueRefundClickView = null;
  }
}
