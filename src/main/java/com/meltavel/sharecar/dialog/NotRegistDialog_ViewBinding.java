/*
 * Connects three clickable views in a NotRegistDialog layout to the dialog's onViewClicked
 * handler, and removes those connections on unbind. The constructor looks up each required view in
 * the source layout and keeps a reference to it. It then attaches a debouncing listener that
 * passes the clicked view on, so the handler can tell the three apart by id. unbind clears the
 * target and every listener, and it can succeed only once per binding.
 */
package com.meltavel.sharecar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class NotRegistDialog_ViewBinding implements Unbinder {
  private NotRegistDialog target;

  /**
   * These views are kept only so that unbind can detach their listeners; the dialog itself gets no
   * field for them.
   */
  private View btCommonBlueClickView;
  private View tvNotRegistCloseClickView;
  private View vNotRegistCloseClickView;

  @UiThread
  public NotRegistDialog_ViewBinding(final NotRegistDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the source layout, and its message string
    // names the method that needed the view.
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "method 'onViewClicked'");
    btCommonBlueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_regist_close, "method 'onViewClicked'");
    tvNotRegistCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_not_regist_close, "method 'onViewClicked'");
    vNotRegistCloseClickView = view;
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
    // A second call fails here, because the first call set target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btCommonBlueClickView.setOnClickListener(null);
    btCommonBlueClickView = null;
    tvNotRegistCloseClickView.setOnClickListener(null);
    tvNotRegistCloseClickView = null;
    vNotRegistCloseClickView.setOnClickListener(null);
    vNotRegistCloseClickView = null;
  }
}
