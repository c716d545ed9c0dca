/*
 * Connects a SearchAddressAdapter.SearchAddressAdapterHolder to its row layout. The constructor
 * finds four required views by id in the source view, one image and three text views, and assigns
 * each to its holder field, failing if an id is absent or a view has another type. unbind nulls
 * those fields and drops the holder, so a second call throws IllegalStateException.
 */
package com.meltavel.sharecar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class SearchAddressAdapter$SearchAddressAdapterHolder_ViewBinding implements Unbinder {
  private SearchAddressAdapter.SearchAddressAdapterHolder target;

  @UiThread
  public SearchAddressAdapter$SearchAddressAdapterHolder_ViewBinding(
      SearchAddressAdapter.SearchAddressAdapterHolder target, View source) {
    this.target = target;

    target.ivItemSearchAddress = Utils.findRequiredViewAsType(source, R.id.iv_item_search_address, "field 'ivItemSearchAddress'", ImageView.class);
    target.tvItemSearchAddressName = Utils.findRequiredViewAsType(source, R.id.tv_item_search_address_name, "field 'tvItemSearchAddressName'", TextView.class);
    target.tvItemSearchAddressDistance = Utils.findRequiredViewAsType(source, R.id.tv_item_search_address_distance, "field 'tvItemSearchAddressDistance'", TextView.class);
    target.tv_item_search_address_address = Utils.findRequiredViewAsType(source, R.id.tv_item_search_address_address, "field 'tv_item_search_address_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAddressAdapter.SearchAddressAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the fields, which is what makes any later unbind call
    // hit the null check above.
    this.target = null;

    target.ivItemSearchAddress = null;
    target.tvItemSearchAddressName = null;
    target.tvItemSearchAddressDistance = null;
    target.tv_item_search_address_address = null;
  }
}
