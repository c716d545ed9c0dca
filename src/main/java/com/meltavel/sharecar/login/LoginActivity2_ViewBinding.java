/*
 * Connects LoginActivity2 to its layout. The constructor looks up the code view and the countdown
 * text by id, stores them in the activity's fields, and hooks the back icon and next button to
 * onViewClicked. unbind undoes this and may run only once.
 */
package com.meltavel.sharecar.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;
import com.valralix.basemodule.widget.VerificationCodeView;

public class LoginActivity2_ViewBinding implements Unbinder {
  private LoginActivity2 target;

  private View ivLogin2BackClickView;

  private View btnLoginNextClickView;

  @UiThread
  public LoginActivity2_ViewBinding(LoginActivity2 target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity2_ViewBinding(final LoginActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // description goes into the message.
    target.verificationcodeview = Utils.findRequiredViewAsType(source, R.id.verificationcodeview, "field 'verificationcodeview'", VerificationCodeView.class);
    target.tvLogin2Coutime = Utils.findRequiredViewAsType(source, R.id.tv_login2_coutime, "field 'tvLogin2Coutime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_login2_back, "method 'onViewClicked'");
    ivLogin2BackClickView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a fast
    // double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_next, "method 'onViewClicked'");
    btnLoginNextClickView = view;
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
    LoginActivity2 target = this.target;
    // A second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verificationcodeview = null;
    target.tvLogin2Coutime = null;

    // The listeners are removed so the views no longer hold the activity.
    ivLogin2BackClickView.setOnClickListener(null);
    ivLogin2BackClickView = null;
    btnLoginNextClickView.setOnClickListener(null);
    btnLoginNextClickView = null;
  }
}
