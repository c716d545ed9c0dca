/*
 * ButterKnife binder for CarElementSelectActivity. It finds bt_select_sure under the given view
 * and routes debounced clicks to onViewClicked. unbind clears the listener and both references,
 * and a second unbind throws.
 */
package com.meltavel.sharecar.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class CarElementSelectActivity_ViewBinding implements Unbinder {
  private CarElementSelectActivity target;

  private View btSelectSure;

  @UiThread
  public CarElementSelectActivity_ViewBinding(CarElementSelectActivity target) {
    // Without an explicit source view, bindings are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarElementSelectActivity_ViewBinding(final CarElementSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_select_sure, "method 'onViewClicked'");
    btSelectSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btSelectSure.setOnClickListener(null);
    btSelectSure = null;
  }
}
