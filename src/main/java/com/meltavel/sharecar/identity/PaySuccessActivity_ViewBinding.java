/*
 * Binds PaySuccessActivity's button and two text views from the given root view and sends
 * debounced clicks on the button to onViewClicked. unbind clears those fields and the button's
 * listener, and throws if called a second time.
 */
package com.meltavel.sharecar.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View btCommonBlueView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain view because the button is both stored in a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'btCommonBlue' and method 'onViewClicked'");
    target.btCommonBlue = Utils.castView(view, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    btCommonBlueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_pay_success_result = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_result, "field 'tv_pay_success_result'", TextView.class);
    target.tv_iden_message = Utils.findRequiredViewAsType(source, R.id.tv_iden_message, "field 'tv_iden_message'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCommonBlue = null;
    target.tv_pay_success_result = null;
    target.tv_iden_message = null;

    // Removing the listener drops the view's reference back to the activity.
    btCommonBlueView.setOnClickListener(null);
    btCommonBlueView = null;
  }
}
