/*
 * Binds LoginActivity's phone field, notice text, next button, agreement checkbox and checkbox
 * label by id, and routes taps on the next button and the skip text to onViewClicked. The next
 * button is both stored in a field and given a listener, so it is found once as a plain View and
 * then cast. The skip text gets only a listener. unbind clears every field and listener and fails
 * if called twice.
 */
package com.meltavel.sharecar.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginNextClickView;

  private View tvLoginSkipLoginClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etLoginPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etLoginPhonenumber'", EditText.class);
    target.tvLoginAttention = Utils.findRequiredViewAsType(source, R.id.tv_login_attention, "field 'tvLoginAttention'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_login_next, "field 'btnLoginNext' and method 'onViewClicked'");
    // castView checks that the view already found is a Button, which avoids a second lookup.
    target.btnLoginNext = Utils.castView(view, R.id.btn_login_next, "field 'btnLoginNext'", Button.class);
    btnLoginNextClickView = view;
    // The debouncing listener drops rapid repeat taps, so requestYZM is not triggered twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // requestYZM reads this checkbox. A missing id fails here at bind time instead of at the first
    // tap.
    target.cb_login = Utils.findRequiredViewAsType(source, R.id.cb_login, "field 'cb_login'", CheckBox.class);
    target.cb_login_text = Utils.findRequiredViewAsType(source, R.id.cb_login_text, "field 'cb_login_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_skip_login, "method 'onViewClicked'");
    tvLoginSkipLoginClickView = view;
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
    LoginActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginPhonenumber = null;
    target.tvLoginAttention = null;
    target.btnLoginNext = null;
    target.cb_login = null;
    target.cb_login_text = null;

    // The listeners are cleared so the views stop referencing the activity after unbind.
    btnLoginNextClickView.setOnClickListener(null);
    btnLoginNextClickView = null;
    tvLoginSkipLoginClickView.setOnClickListener(null);
    tvLoginSkipLoginClickView = null;
  }
}
