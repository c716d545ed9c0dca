/*
 * Shows a fixed list of cars that CarElementPresenter passes in the start Bundle. Refresh and
 * load-more are turned off, so the empty onRefresh and onLoadMore are never triggered.
 */
package com.meltavel.sharecar.home;

import android.os.Bundle;
import android.util.Log;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.adapter.CarListiAdapter;
import com.valralix.basemodule.base.BaseListActivity;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class CarListActivity extends BaseListActivity<CarListiAdapter> {
    @Override
    protected CarListiAdapter getAdapter() {
        return new CarListiAdapter(R.layout.layout_item_car_list_adapter,this);
    }

    @Override
    protected void initRvView() {
        setTitle("车辆筛选");
        srf.setEnableLoadMore(false);
        srf.setEnableRefresh(false);
        Bundle extras = getIntent().getExtras();
        // The list is read from the "data" extra. The next line reads element 0, so the list must
        // be non-empty; the presenter starts this screen only when it is.
        ArrayList<CarListResponse.DataParkingInfo> data = (ArrayList<CarListResponse.DataParkingInfo>) extras.getSerializable("data");
        Log.e(TAG, "initRvView: --- "+data.get(0).getBaoxiandaoqi() );
        adapter.addData(data);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    protected void onDestroy() {
        // The adapter is released before super.onDestroy runs.
        adapter.onDestory();
        super.onDestroy();
    }
}
