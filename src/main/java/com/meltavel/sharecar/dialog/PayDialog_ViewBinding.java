/*
 * Binds the four view fields of PayDialog and routes taps on them, and on the close view, to its
 * onViewClicked. Each required view is looked up once. Where the dialog has a field for it, the
 * view is cast to that field's type and stored on the target. The same View is also kept here, so
 * that unbind can remove its listener. unbind nulls the dialog's fields and every listener, and a
 * second call throws.
 */
package com.meltavel.sharecar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.meltavel.sharecar.R;

public class PayDialog_ViewBinding implements Unbinder {
  private PayDialog target;

  /**
   * These are kept only for unbind. The close view has no field on the dialog, so this class holds
   * the only reference to it.
   */
  private View weixinClickView;
  private View zhifubaoClickView;
  private View yueClickView;
  private View btCommonBlueClickView;
  private View closeClickView;

  @UiThread
  public PayDialog_ViewBinding(final PayDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click, which is why the description string mentions
    // both.
    view = Utils.findRequiredView(source, R.id.stv_pay_dialog_weixin, "field 'stvPayDialogWeixin' and method 'onViewClicked'");
    // castView fails when the found view is not a SuperTextView, and its message names the field
    // it was meant for.
    target.stvPayDialogWeixin = Utils.castView(view, R.id.stv_pay_dialog_weixin, "field 'stvPayDialogWeixin'", SuperTextView.class);
    weixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_pay_dialog_zhifubao, "field 'stvPayDialogZhifubao' and method 'onViewClicked'");
    target.stvPayDialogZhifubao = Utils.castView(view, R.id.stv_pay_dialog_zhifubao, "field 'stvPayDialogZhifubao'", SuperTextView.class);
    zhifubaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_pay_dialog_yue, "field 'stvPayDialogYue' and method 'onViewClicked'");
    target.stvPayDialogYue = Utils.castView(view, R.id.stv_pay_dialog_yue, "field 'stvPayDialogYue'", SuperTextView.class);
    yueClickView = view;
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
    // The close view is bound for clicks only, so there is no castView step.
    view = Utils.findRequiredView(source, R.id.v_pay_dialog_close, "method 'onViewClicked'");
    closeClickView = view;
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
    // The target is copied to a local before this.target is cleared, so the dialog's fields can
    // still be nulled afterward.
    PayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to the old layout; any later use of
    // these fields finds null.
    target.stvPayDialogWeixin = null;
    target.stvPayDialogZhifubao = null;
    target.stvPayDialogYue = null;
    target.btCommonBlue = null;

    weixinClickView.setOnClickListener(null);
    weixinClickView = null;
    zhifubaoClickView.setOnClickListener(null);
    zhifubaoClickView = null;
    yueClickView.setOnClickListener(null);
    yueClickView = null;
    btCommonBlueClickView.setOnClickListener(null);
    btCommonBlueClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
