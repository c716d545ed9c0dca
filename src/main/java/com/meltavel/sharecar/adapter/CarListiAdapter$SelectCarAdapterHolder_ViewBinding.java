/*
 * ButterKnife binder for the car-list row holder. The constructor looks up each annotated view by
 * id in the row's root view and stores it in the holder's fields, and unbind clears them again. It
 * is created by the holder's ButterKnife.bind call, and unbind may run only once.
 */
package com.meltavel.sharecar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class CarListiAdapter$SelectCarAdapterHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled; unbind sets it to null to mark the bindings as cleared.
   */
  private CarListiAdapter.SelectCarAdapterHolder target;

  @UiThread
  public CarListiAdapter$SelectCarAdapterHolder_ViewBinding(CarListiAdapter.SelectCarAdapterHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field description when the id is missing from the layout.
    // A layout that lacks one of these views therefore fails at binding time, not later through a
    // null field.
    target.view = Utils.findRequiredView(source, R.id.car_list_group, "field 'view'");
    // findRequiredViewAsType also casts the view to the given class and fails if the view has a
    // different type.
    target.ivCarListCarMain = Utils.findRequiredViewAsType(source, R.id.iv_car_list_car_main, "field 'ivCarListCarMain'", ImageView.class);
    target.tvCarListCarxinghao = Utils.findRequiredViewAsType(source, R.id.tv_car_list_carxinghao, "field 'tvCarListCarxinghao'", TextView.class);
    target.tvItemCarlistCarSet = Utils.findRequiredViewAsType(source, R.id.tv_item_carlist_car_set, "field 'tvItemCarlistCarSet'", TextView.class);
    target.tvItemCarlistCarColor = Utils.findRequiredViewAsType(source, R.id.tv_item_carlist_car_color, "field 'tvItemCarlistCarColor'", TextView.class);
    target.llItemCarlistCarColorGroup = Utils.findRequiredViewAsType(source, R.id.ll_item_carlist_car_color_group, "field 'llItemCarlistCarColorGroup'", LinearLayout.class);
    target.btCommonBlue = Utils.findRequiredViewAsType(source, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    target.tvItemCarlistCarXuhangli = Utils.findRequiredViewAsType(source, R.id.tv_item_carlist_car_xuhangli, "field 'tvItemCarlistCarXuhangli'", TextView.class);
    target.llItemCarlistCarXuhangGroup = Utils.findRequiredViewAsType(source, R.id.ll_item_carlist_car_xuhang_group, "field 'llItemCarlistCarXuhangGroup'", LinearLayout.class);
    target.tvItemCarlistCarPaizhao = Utils.findRequiredViewAsType(source, R.id.tv_item_carlist_car_paizhao, "field 'tvItemCarlistCarPaizhao'", TextView.class);
    target.tvCarListStopAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_list_stop_address, "field 'tvCarListStopAddress'", TextView.class);
    target.tvCarListStopName = Utils.findRequiredViewAsType(source, R.id.tv_car_list_stop_name, "field 'tvCarListStopName'", TextView.class);
    target.tvCarListWangdianHolder = Utils.findRequiredViewAsType(source, R.id.tv_car_list_wangdian_holder, "field 'tvCarListWangdianHolder'", TextView.class);
    target.ivCarStopAddressIc = Utils.findRequiredViewAsType(source, R.id.iv_car_stop_address_ic, "field 'ivCarStopAddressIc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarListiAdapter.SelectCarAdapterHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above trips on any later call.
    this.target = null;

    // Dropping the view references means the holder no longer keeps those views reachable after
    // unbinding.
    target.view = null;
    target.ivCarListCarMain = null;
    target.tvCarListCarxinghao = null;
    target.tvItemCarlistCarSet = null;
    target.tvItemCarlistCarColor = null;
    target.llItemCarlistCarColorGroup = null;
    target.btCommonBlue = null;
    target.tvItemCarlistCarXuhangli = null;
    target.llItemCarlistCarXuhangGroup = null;
    target.tvItemCarlistCarPaizhao = null;
    target.tvCarListStopAddress = null;
    target.tvCarListStopName = null;
    target.tvCarListWangdianHolder = null;
    target.ivCarStopAddressIc = null;
  }
}
