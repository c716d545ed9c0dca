/*
 * Connects a ReportCarAdapter.SelectCarAdapterHolder to its item layout. The constructor finds
 * four required views by id in the source view, casts each one to its expected type and stores it
 * in the matching holder field. The binder keeps the holder so that unbind can later null those
 * same four fields.
 */
package com.meltavel.sharecar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class ReportCarAdapter$SelectCarAdapterHolder_ViewBinding implements Unbinder {
  private ReportCarAdapter.SelectCarAdapterHolder target;

  @UiThread
  public ReportCarAdapter$SelectCarAdapterHolder_ViewBinding(
      ReportCarAdapter.SelectCarAdapterHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so the layout must contain all four ids.
    target.ivCarReport = Utils.findRequiredViewAsType(source, R.id.iv_car_report, "field 'ivCarReport'", ImageView.class);
    target.tvCarReport = Utils.findRequiredViewAsType(source, R.id.tv_car_report, "field 'tvCarReport'", TextView.class);
    target.ivCarReportGroup = Utils.findRequiredViewAsType(source, R.id.iv_car_report_group, "field 'ivCarReportGroup'", LinearLayout.class);
    target.iv_car_report_delete = Utils.findRequiredViewAsType(source, R.id.iv_car_report_delete, "field 'iv_car_report_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportCarAdapter.SelectCarAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCarReport = null;
    target.tvCarReport = null;
    target.ivCarReportGroup = null;
    target.iv_car_report_delete = null;
  }
}
