/*
 * Connects TestActivity's seven clickable buttons to onViewClicked and its two button fields to
 * their views, and reverses both in unbind. Every lookup searches under the activity window's
 * decor view. Only btTestPayactivity has both a field and a listener. btTestPayactivity2 has a
 * field only, and the other six ids have listeners only.
 */
package com.meltavel.sharecar.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class TestActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind and null afterwards; it doubles as the already-cleared check.
   */
  private TestActivity target;

  /**
   * Clicked views are held here because six of them have no field on the activity, so unbind could
   * not reach them any other way.
   */
  private View btTestPayactivityClickView;

  private View btTestGotomaoClickView;

  private View btTestLogoutClickView;

  private View btTestRefundActivityClickView;

  private View btTestRefundCarDialogClickView;

  private View btTestReportCarActivityClickView;

  private View btTestPayDialogClickView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // An activity is not itself a view, so its decor view is searched instead. The layout must
    // already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Found as a required view: if the layout lacks this id, IllegalStateException is thrown with
    // the quoted text in its message.
    view = Utils.findRequiredView(source, R.id.bt_test_payactivity, "field 'btTestPayactivity' and method 'onViewClicked'");
    target.btTestPayactivity = Utils.castView(view, R.id.bt_test_payactivity, "field 'btTestPayactivity'", Button.class);
    btTestPayactivityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Assigned only, with no listener, so tapping this button triggers nothing from here.
    target.btTestPayactivity2 = Utils.findRequiredViewAsType(source, R.id.bt_test_payactivity2, "field 'btTestPayactivity2'", Button.class);
    // The message names only the method because this id has no field. The found view is kept just
    // for its listener and the later removal of it.
    view = Utils.findRequiredView(source, R.id.bt_test_gotomao, "method 'onViewClicked'");
    btTestGotomaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_logout, "method 'onViewClicked'");
    btTestLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_refund_car_dialog, "method 'onViewClicked'");
    btTestRefundCarDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_pay_dialog, "method 'onViewClicked'");
    btTestPayDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_report_car_activity, "method 'onViewClicked'");
    btTestReportCarActivityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_refund_activity, "method 'onViewClicked'");
    btTestRefundActivityClickView = view;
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
    TestActivity target = this.target;
    // A second call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTestPayactivity = null;
    target.btTestPayactivity2 = null;

    // Each listener is detached through its saved view before the reference is dropped. The
    // buttons then no longer hold listeners that point back to the activity.
    btTestPayactivityClickView.setOnClickListener(null);
    btTestPayactivityClickView = null;
    btTestGotomaoClickView.setOnClickListener(null);
    btTestGotomaoClickView = null;
    btTestLogoutClickView.setOnClickListener(null);
    btTestLogoutClickView = null;
    btTestRefundCarDialogClickView.setOnClickListener(null);
    btTestRefundCarDialogClickView = null;
    btTestPayDialogClickView.setOnClickListener(null);
    btTestPayDialogClickView = null;
    btTestReportCarActivityClickView.setOnClickListener(null);
    btTestReportCarActivityClickView = null;
    btTestRefundActivityClickView.setOnClickListener(null);
    btTestRefundActivityClickView = null;
  }
}
