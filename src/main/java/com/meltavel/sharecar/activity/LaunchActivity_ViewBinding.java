package com.meltavel.sharecar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

/**
 * Binds LaunchActivity's countdown label; the splash screen has no click targets.
 */
public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // With no explicit root, lookups search the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_counter_down is absent from source or is not a TextView,
    // so a broken layout fails here and not at the first tick.
    target.tvCounterDown = Utils.findRequiredViewAsType(source, R.id.tv_counter_down, "field 'tvCounterDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which are then nulled through the local copy.
    this.target = null;

    // Nulled here, so a countdown tick that arrives later finds no view and skips its update.
    target.tvCounterDown = null;
  }
}
