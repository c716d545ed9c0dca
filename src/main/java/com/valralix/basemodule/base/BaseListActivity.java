/*
 * Wires a pull-to-refresh layout and a RecyclerView from a shared list layout to subclass code.
 * The activity itself listens for refresh and load-more, subclasses supply the adapter and further
 * setup, and the protected helpers drive the refresh layout's indicators and switches.
 */
package com.valralix.basemodule.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valralix.basemodule.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 基础设置 srf+ rv
 */
public abstract class BaseListActivity<T extends RecyclerView.Adapter> extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    protected RecyclerView rv;
    protected SmartRefreshLayout srf;
    protected T adapter;

    @Override
    public int bindLayout() {
        return R.layout.layout_activtiy_base_list;
    }

    @Override
    public void initView() {
        srf = findViewById(R.id.srf_history_bill);
        rv = findViewById(R.id.rv_history_bill);

        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);

        // The layout manager is set before getAdapter is called, and initRvView runs last so it
        // sees the assigned adapter.
        rv.setLayoutManager(getLayoutManger());
        adapter = getAdapter();
        rv.setAdapter(adapter);

        initRvView();
    }

    /**
     * Defaults to a vertical linear list built on mContext; override for grids or other
     * arrangements.
     */
    protected RecyclerView.LayoutManager getLayoutManger() {
        return new LinearLayoutManager(mContext);
    }


    abstract protected void initRvView();

    abstract protected T getAdapter();


    /**
     * These helpers do nothing until initView has found the refresh layout.
     */
    protected void finishRefresh() {
        if (srf != null)
            srf.finishRefresh();
    }

    protected void finishLoadMore() {
        if (srf != null)
            srf.finishLoadMore();
    }

    protected void enableLoadMore(boolean enable) {
        if (srf != null)
            srf.setEnableLoadMore(enable);
    }

    protected void enableRefresh(boolean enable) {
        if (srf != null)
            srf.setEnableRefresh(enable);
    }

    @Override
    protected void onDestroy() {
        // Detaches the adapter from the RecyclerView before the base class tears down.
        rv.setAdapter(null);
        super.onDestroy();
    }
}
