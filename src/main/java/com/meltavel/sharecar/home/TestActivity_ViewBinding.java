package com.meltavel.sharecar.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

/**
 * Binds TestActivity's buttons. Only two of the seven clickable ids are kept as fields. The rest
 * are stored only so unbind can detach their listeners.
 */
public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View view2131624145;

  private View view2131624135;

  private View view2131624134;

  private View view2131624142;

  private View view2131624138;

  private View view2131624144;

  private View view2131624143;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    // An activity uses its window's decor view as the lookup root. This requires the content view
    // to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_test_payactivity, "field 'btTestPayactivity' and method 'onViewClicked'");
    target.btTestPayactivity = Utils.castView(view, R.id.bt_test_payactivity, "field 'btTestPayactivity'", Button.class);
    view2131624145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btTestPayactivity2 is a required view with no click handler. The layout must contain it, or
    // binding throws.
    target.btTestPayactivity2 = Utils.findRequiredViewAsType(source, R.id.bt_test_payactivity2, "field 'btTestPayactivity2'", Button.class);
    // For views bound to a method only, the description names just the method. A missing id still
    // throws.
    view = Utils.findRequiredView(source, R.id.bt_test_gotomao, "method 'onViewClicked'");
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_logout, "method 'onViewClicked'");
    view2131624134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_refund_car_dialog, "method 'onViewClicked'");
    view2131624138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_pay_dialog, "method 'onViewClicked'");
    view2131624143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_report_car_activity, "method 'onViewClicked'");
    view2131624144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_test_refund_activity, "method 'onViewClicked'");
    view2131624142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can be called only once. A second call throws IllegalStateException. Clearing the listeners
   * releases the activity reference held by each anonymous listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btTestPayactivity = null;
    target.btTestPayactivity2 = null;

    view2131624145.setOnClickListener(null);
    view2131624145 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624134.setOnClickListener(null);
    view2131624134 = null;
    view2131624138.setOnClickListener(null);
    view2131624138 = null;
    view2131624143.setOnClickListener(null);
    view2131624143 = null;
    view2131624144.setOnClickListener(null);
    view2131624144 = null;
    view2131624142.setOnClickListener(null);
    view2131624142 = null;
  }
}
