/*
 * Binds SearchActivity's views. The constructor finds the address field, cancel text and result
 * list in the source view, assigns them to the activity's fields and wires a debounced click on
 * the cancel view to onViewClicked. unbind, allowed once, nulls those fields and removes the click
 * listener.
 */
package com.meltavel.sharecar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the listener it installed.
   */
  private View tvSearchSearchCancelClickView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches from the window's decor view, so the layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if the id is missing or has the wrong type; the text names
    // the field in that error.
    target.etSearchSearchAddress = Utils.findRequiredViewAsType(source, R.id.et_search_search_address, "field 'etSearchSearchAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_search_cancel, "field 'tvSearchSearchCancel' and method 'onViewClicked'");
    target.tvSearchSearchCancel = Utils.castView(view, R.id.tv_search_search_cancel, "field 'tvSearchSearchCancel'", TextView.class);
    tvSearchSearchCancelClickView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked and its finish are not
    // run twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvSearchAddressList = Utils.findRequiredViewAsType(source, R.id.rv_search_address_list, "field 'rvSearchAddressList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer holds the activity.
    this.target = null;

    target.etSearchSearchAddress = null;
    target.tvSearchSearchCancel = null;
    target.rvSearchAddressList = null;

    tvSearchSearchCancelClickView.setOnClickListener(null);
    tvSearchSearchCancelClickView = null;
  }
}
