package com.meltavel.sharecar.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.meltavel.sharecar.R;
import com.valralix.basemodule.widget.banner.BannerView;

/**
 * Binds HomeActivity's eighteen fields; the ten ids of its @OnClick list all route to
 * onViewClicked, and their views are kept so unbind can detach the listeners.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View view2131624201;

  private View view2131624204;

  private View view2131624207;

  private View view2131624210;

  private View view2131624213;

  private View view2131624216;

  private View view2131624219;

  private View view2131624222;

  private View view2131624225;

  private View view2131624228;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // An activity binds against its decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cl_home_not_regist_group, "field 'clHomeNotRegistGroup' and method 'onViewClicked'");
    target.clHomeNotRegistGroup = Utils.castView(view, R.id.cl_home_not_regist_group, "field 'clHomeNotRegistGroup'", ConstraintLayout.class);
    view2131624201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_menu, "field 'ivHomeMenu' and method 'onViewClicked'");
    target.ivHomeMenu = Utils.castView(view, R.id.iv_home_menu, "field 'ivHomeMenu'", ImageView.class);
    view2131624204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_srarch, "field 'ivHomeSrarch' and method 'onViewClicked'");
    target.ivHomeSrarch = Utils.castView(view, R.id.iv_home_srarch, "field 'ivHomeSrarch'", ImageView.class);
    view2131624207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_select, "field 'ivHomeSelect' and method 'onViewClicked'");
    target.ivHomeSelect = Utils.castView(view, R.id.iv_home_select, "field 'ivHomeSelect'", ImageView.class);
    view2131624210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_location, "field 'ivHomeLocation' and method 'onViewClicked'");
    target.ivHomeLocation = Utils.castView(view, R.id.iv_home_location, "field 'ivHomeLocation'", ImageView.class);
    view2131624213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_contact, "field 'ivHomeContact' and method 'onViewClicked'");
    target.ivHomeContact = Utils.castView(view, R.id.iv_home_contact, "field 'ivHomeContact'", ImageView.class);
    view2131624216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wehotelDrawerNavView = Utils.findRequiredViewAsType(source, R.id.wehotel_drawer_nav_view, "field 'wehotelDrawerNavView'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.left_view = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'left_view'", HomeLeftView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.ivHomeTitle = Utils.findRequiredViewAsType(source, R.id.iv_home_title, "field 'ivHomeTitle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.bt_common_blue, "field 'button'", Button.class);
    view2131624219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ic_car_list_calcel, "field 'home_ic_car_list_calcel' and method 'onViewClicked'");
    target.home_ic_car_list_calcel = view;
    view2131624222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fl_home_dialog_group = Utils.findRequiredViewAsType(source, R.id.fl_home_dialog_group, "field 'fl_home_dialog_group'", FrameLayout.class);
    target.bv_home_car_list = Utils.findRequiredViewAsType(source, R.id.bv_home_car_list, "field 'bv_home_car_list'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.ac_refund_car, "field 'ac_refund_car' and method 'onViewClicked'");
    target.ac_refund_car = Utils.castView(view, R.id.ac_refund_car, "field 'ac_refund_car'", RefundCarView.class);
    view2131624225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeIdenMessage = Utils.findRequiredViewAsType(source, R.id.tv_home_iden_message, "field 'tvHomeIdenMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_delete_regist, "field 'ivHomeDeleteRegist' and method 'onViewClicked'");
    target.ivHomeDeleteRegist = Utils.castView(view, R.id.iv_home_delete_regist, "field 'ivHomeDeleteRegist'", ImageView.class);
    view2131624228 = view;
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
    HomeActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHomeNotRegistGroup = null;
    target.ivHomeMenu = null;
    target.ivHomeSrarch = null;
    target.ivHomeSelect = null;
    target.ivHomeLocation = null;
    target.ivHomeContact = null;
    target.wehotelDrawerNavView = null;
    target.drawerLayout = null;
    target.left_view = null;
    target.mapView = null;
    target.ivHomeTitle = null;
    target.button = null;
    target.home_ic_car_list_calcel = null;
    target.fl_home_dialog_group = null;
    target.bv_home_car_list = null;
    target.ac_refund_car = null;
    target.tvHomeIdenMessage = null;
    target.ivHomeDeleteRegist = null;

    view2131624201.setOnClickListener(null);
    view2131624201 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
    view2131624207.setOnClickListener(null);
    view2131624207 = null;
    view2131624210.setOnClickListener(null);
    view2131624210 = null;
    view2131624213.setOnClickListener(null);
    view2131624213 = null;
    view2131624216.setOnClickListener(null);
    view2131624216 = null;
    view2131624219.setOnClickListener(null);
    view2131624219 = null;
    view2131624222.setOnClickListener(null);
    view2131624222 = null;
    view2131624225.setOnClickListener(null);
    view2131624225 = null;
    view2131624228.setOnClickListener(null);
    view2131624228 = null;
  }
}
