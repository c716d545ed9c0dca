package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper (not served): the base of the adapters' holders.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Only the constructor; the library's holder also has view helpers such as getView and
     * setText.
     */
    public BaseViewHolder(View view) {
        super(view);
    }
}
