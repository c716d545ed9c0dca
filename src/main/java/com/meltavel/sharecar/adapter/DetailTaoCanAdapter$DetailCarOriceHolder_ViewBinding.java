/*
 * ButterKnife binder for the package row holder. It looks up the one price text view by id,
 * failing with the quoted field name if the view is absent, and unbind clears it once and throws
 * if called again.
 */
package com.meltavel.sharecar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltavel.sharecar.R;

public class DetailTaoCanAdapter$DetailCarOriceHolder_ViewBinding implements Unbinder {
    private DetailTaoCanAdapter.DetailCarOriceHolder target;

    @UiThread
    public DetailTaoCanAdapter$DetailCarOriceHolder_ViewBinding(DetailTaoCanAdapter.DetailCarOriceHolder target, View
            source) {
        this.target = target;

        target.tv_car_detail_price = Utils.findRequiredViewAsType(source, R.id
                .tv_car_detail_price, "field 'tv_car_detail_price'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailTaoCanAdapter.DetailCarOriceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so a repeated unbind hits the check above.
        this.target = null;

        target.tv_car_detail_price = null;
    }
}
