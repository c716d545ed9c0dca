/*
 * Connects HomeActivity's layout to its fields and its click handling. The constructor looks up
 * every view by id in the source and casts it to the field's type. For each click target it
 * installs a debounced listener that forwards the clicked view to onViewClicked, where the id
 * decides the action. unbind runs once: it clears every field, then every listener, so the views
 * drop their references to the activity. Views bound for clicks are kept in their own fields
 * because unbind still needs them after the activity's fields are nulled.
 */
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
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private HomeActivity target;

  /**
   * Each ClickView field holds the view whose listener unbind must remove; they are set in the
   * constructor in the same order.
   */
  private View clHomeNotRegistGroupClickView;

  private View ivHomeMenuClickView;

  private View ivHomeSrarchClickView;

  private View ivHomeSelectClickView;

  private View ivHomeLocationClickView;

  private View ivHomeContactClickView;

  private View btCommonBlueClickView;

  private View homeIcCarListCalcelClickView;

  private View acRefundCarClickView;

  private View ivHomeDeleteRegistClickView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // An activity binds against its decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Used directly when the source is not the decor view, for example a view inflated on its own.
   */
  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused for every view that is both a field and a click target.
    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // without this group fails here rather than later.
    view = Utils.findRequiredView(source, R.id.cl_home_not_regist_group, "field 'clHomeNotRegistGroup' and method 'onViewClicked'");
    // castView checks the type separately, so a wrong widget class in the layout is reported with
    // the field name.
    target.clHomeNotRegistGroup = Utils.castView(view, R.id.cl_home_not_regist_group, "field 'clHomeNotRegistGroup'", ConstraintLayout.class);
    clHomeNotRegistGroupClickView = view;
    // DebouncingOnClickListener ignores taps that follow too closely, so one tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onViewClicked can tell the ten ids apart.
        target.onViewClicked(p0);
      }
    });
    // The menu, search, select, location and contact icons follow the same find, cast, store and
    // listen pattern.
    view = Utils.findRequiredView(source, R.id.iv_home_menu, "field 'ivHomeMenu' and method 'onViewClicked'");
    target.ivHomeMenu = Utils.castView(view, R.id.iv_home_menu, "field 'ivHomeMenu'", ImageView.class);
    ivHomeMenuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_srarch, "field 'ivHomeSrarch' and method 'onViewClicked'");
    target.ivHomeSrarch = Utils.castView(view, R.id.iv_home_srarch, "field 'ivHomeSrarch'", ImageView.class);
    ivHomeSrarchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_select, "field 'ivHomeSelect' and method 'onViewClicked'");
    target.ivHomeSelect = Utils.castView(view, R.id.iv_home_select, "field 'ivHomeSelect'", ImageView.class);
    ivHomeSelectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_location, "field 'ivHomeLocation' and method 'onViewClicked'");
    target.ivHomeLocation = Utils.castView(view, R.id.iv_home_location, "field 'ivHomeLocation'", ImageView.class);
    ivHomeLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_contact, "field 'ivHomeContact' and method 'onViewClicked'");
    target.ivHomeContact = Utils.castView(view, R.id.iv_home_contact, "field 'ivHomeContact'", ImageView.class);
    ivHomeContactClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The drawer, navigation frame, side menu, map and title are fields only, with no click
    // listener.
    target.wehotelDrawerNavView = Utils.findRequiredViewAsType(source, R.id.wehotel_drawer_nav_view, "field 'wehotelDrawerNavView'", FrameLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    // left_view must be a HomeLeftView in the layout, or the lookup throws.
    target.left_view = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'left_view'", HomeLeftView.class);
    // The field is named mapView but the layout id is map.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.ivHomeTitle = Utils.findRequiredViewAsType(source, R.id.iv_home_title, "field 'ivHomeTitle'", ImageView.class);
    // The shared blue button id binds to the field named button here.
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'button' and method 'onViewClicked'");
    target.button = Utils.castView(view, R.id.bt_common_blue, "field 'button'", Button.class);
    btCommonBlueClickView = view;
    // Same debounced forwarding as the other targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No cast is applied here, so the field takes the view as it was found.
    view = Utils.findRequiredView(source, R.id.home_ic_car_list_calcel, "field 'home_ic_car_list_calcel' and method 'onViewClicked'");
    target.home_ic_car_list_calcel = view;
    homeIcCarListCalcelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dialog frame and the banner list are looked up without listeners.
    target.fl_home_dialog_group = Utils.findRequiredViewAsType(source, R.id.fl_home_dialog_group, "field 'fl_home_dialog_group'", FrameLayout.class);
    target.bv_home_car_list = Utils.findRequiredViewAsType(source, R.id.bv_home_car_list, "field 'bv_home_car_list'", BannerView.class);
    view = Utils.findRequiredView(source, R.id.ac_refund_car, "field 'ac_refund_car' and method 'onViewClicked'");
    // ac_refund_car is a RefundCarView and also a click target.
    target.ac_refund_car = Utils.castView(view, R.id.ac_refund_car, "field 'ac_refund_car'", RefundCarView.class);
    acRefundCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text for the identity prompt; it is not a click target.
    target.tvHomeIdenMessage = Utils.findRequiredViewAsType(source, R.id.tv_home_iden_message, "field 'tvHomeIdenMessage'", TextView.class);
    // This is the last of the ten click targets; its view is stored for unbind like the rest.
    view = Utils.findRequiredView(source, R.id.iv_home_delete_regist, "field 'ivHomeDeleteRegist' and method 'onViewClicked'");
    target.ivHomeDeleteRegist = Utils.castView(view, R.id.iv_home_delete_regist, "field 'ivHomeDeleteRegist'", ImageView.class);
    ivHomeDeleteRegistClickView = view;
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
    // Calling unbind twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eighteen fields are cleared before the listeners, so the activity keeps no views after
    // unbind.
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

    // Each stored click view loses its listener, which held the activity through the captured
    // target, and is then dropped.
    clHomeNotRegistGroupClickView.setOnClickListener(null);
    clHomeNotRegistGroupClickView = null;
    ivHomeMenuClickView.setOnClickListener(null);
    ivHomeMenuClickView = null;
    ivHomeSrarchClickView.setOnClickListener(null);
    ivHomeSrarchClickView = null;
    ivHomeSelectClickView.setOnClickListener(null);
    ivHomeSelectClickView = null;
    ivHomeLocationClickView.setOnClickListener(null);
    ivHomeLocationClickView = null;
    ivHomeContactClickView.setOnClickListener(null);
    ivHomeContactClickView = null;
    btCommonBlueClickView.setOnClickListener(null);
    btCommonBlueClickView = null;
    homeIcCarListCalcelClickView.setOnClickListener(null);
    homeIcCarListCalcelClickView = null;
    acRefundCarClickView.setOnClickListener(null);
    acRefundCarClickView = null;
    ivHomeDeleteRegistClickView.setOnClickListener(null);
    ivHomeDeleteRegistClickView = null;
  }
}
