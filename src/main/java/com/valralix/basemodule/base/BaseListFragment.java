/*
 * Wires a pull-to-refresh layout and a RecyclerView, looked up in the fragment's inflated view,
 * with this fragment as refresh and load-more listener; subclasses supply the adapter and further
 * setup.
 */
package com.valralix.basemodule.base;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valralix.basemodule.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    protected RecyclerView rv;
    protected SmartRefreshLayout srf;
    protected RecyclerView.Adapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.layout_activtiy_base_list;
    }

    @Override
    public void initView() {
        // Looked up through mContextView, which holds the list layout inside the base frame
        // because BaseFragment inflates bindLayout before calling initView.
        srf = mContextView.findViewById(R.id.srf_history_bill);
        rv = mContextView.findViewById(R.id.rv_history_bill);

        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);

        rv.setLayoutManager(getLayoutManger());

        adapter = getAdapter();

        rv.setAdapter(adapter);

        initRvView();
    }

    protected RecyclerView.LayoutManager getLayoutManger() {
        // Built on the holding activity, so it needs the fragment attached.
        return new LinearLayoutManager(getHoldingActivity());
    }


    protected abstract void initRvView();

    protected abstract RecyclerView.Adapter getAdapter();


    @Override
    public void onDestroy() {
        // Clears the view references before the base class unbinds ButterKnife.
        srf = null;
        rv = null;
        super.onDestroy();
    }
}
