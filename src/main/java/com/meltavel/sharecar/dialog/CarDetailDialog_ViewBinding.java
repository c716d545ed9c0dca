/*
 * Wires CarDetailDialog's views. Each bound field is looked up in the given source view and cast
 * to its type. The book button and the close icon get debounced listeners that forward to
 * onViewClicked. unbind clears every field and listener and can run only once. The click views are
 * kept in fields only so that unbind can detach their listeners.
 */
package com.meltavel.sharecar.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

/**
 * Binds CarDetailDialog's seven fields and its two click targets; the close view has no field,
 * only a listener.
 */
public class CarDetailDialog_ViewBinding implements Unbinder {
  private CarDetailDialog target;

  private View btCommonBlueClickView;
  private View closeClickView;

  /**
   * Only this constructor exists, so the caller must pass the dialog's inflated root as source.
   */
  @UiThread
  public CarDetailDialog_ViewBinding(final CarDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and its message names the field.
    target.ivCarDetailCarPhoto = Utils.findRequiredViewAsType(source, R.id.iv_car_detail_car_photo, "field 'ivCarDetailCarPhoto'", ImageView.class);
    target.tvCarDetailChepai = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_chepai, "field 'tvCarDetailChepai'", TextView.class);
    target.tvCarDetailXinghao = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_xinghao, "field 'tvCarDetailXinghao'", TextView.class);
    target.tvCarDetailMessage = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_message, "field 'tvCarDetailMessage'", TextView.class);
    target.rvCarDetailTaocan = Utils.findRequiredViewAsType(source, R.id.rv_car_detail_taocan, "field 'rvCarDetailTaocan'", RecyclerView.class);
    target.cbCarDetailBaoxian = Utils.findRequiredViewAsType(source, R.id.cb_car_detail_baoxian, "field 'cbCarDetailBaoxian'", CheckBox.class);
    // The button is both a field and a click target, so it is found once, cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.bt_common_blue, "field 'btCommonBlue' and method 'onViewClicked'");
    target.btCommonBlue = Utils.castView(view, R.id.bt_common_blue, "field 'btCommonBlue'", Button.class);
    btCommonBlueClickView = view;
    // Debounced, so a double tap on the book button sends one order.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_car_detail_close, "method 'onViewClicked'");
    closeClickView = view;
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
    CarDetailDialog target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarDetailCarPhoto = null;
    target.tvCarDetailChepai = null;
    target.tvCarDetailXinghao = null;
    target.tvCarDetailMessage = null;
    target.rvCarDetailTaocan = null;
    target.cbCarDetailBaoxian = null;
    target.btCommonBlue = null;

    // Listeners are removed so the views no longer hold the dialog through the anonymous classes.
    btCommonBlueClickView.setOnClickListener(null);
    btCommonBlueClickView = null;
    closeClickView.setOnClickListener(null);
    closeClickView = null;
  }
}
