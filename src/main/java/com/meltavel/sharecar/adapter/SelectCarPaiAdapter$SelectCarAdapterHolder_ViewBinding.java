/*
 * Connects a SelectCarPaiAdapter.SelectCarAdapterHolder to its row by finding its one required
 * text view by id and storing it in the holder's field. A missing id or wrong view type fails at
 * that point. unbind nulls the field and the holder reference, so a second call throws
 * IllegalStateException.
 */
package com.meltavel.sharecar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class SelectCarPaiAdapter$SelectCarAdapterHolder_ViewBinding implements Unbinder {
  private SelectCarPaiAdapter.SelectCarAdapterHolder target;

  @UiThread
  public SelectCarPaiAdapter$SelectCarAdapterHolder_ViewBinding(
      SelectCarPaiAdapter.SelectCarAdapterHolder target, View source) {
    this.target = target;

    target.tv_car_select_adapter = Utils.findRequiredViewAsType(source, R.id.tv_car_select_adapter, "field 'tv_car_select_adapter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarPaiAdapter.SelectCarAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_select_adapter = null;
  }
}
