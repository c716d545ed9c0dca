/*
 * Shows the filter screen as two grids, distance in three columns and pai in four, both using
 * SelectCarPaiAdapter with the same item layout. CarElementPresenter fills the grids through
 * setCarDistanceData and setCarPaiList. The confirm button passes both adapters' current lists
 * back to the presenter.
 */
package com.meltavel.sharecar.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.OnClick;

import com.meltavel.sharecar.R;
import com.meltavel.sharecar.adapter.SelectCarPaiAdapter;
import com.valralix.basemodule.base.BaseActivity;
import com.valralix.basemodule.network.entitiy.responsebean.CarPaiResponse;

import java.util.ArrayList;
import java.util.List;

public class CarElementSelectActivity extends BaseActivity {
    public static int REQUESTCODE_SELECT_CAR_ELEMENT = 300;
    public static int RESULTCODE_SELECT_CAR_ELEMENT = 301;
    private RecyclerView rvDistance;
    private RecyclerView rvPai;
    private SelectCarPaiAdapter carDistanceAdapter;
    private SelectCarPaiAdapter carPaiAdapter;
    private CarElementPresenter carElementPresenter;

    @Override
    public int bindLayout() {
        return R.layout.layout_activity_carselect;
    }

    @Override
    public void initView() {
        rvDistance = findViewById(R.id.rv_car_element__distance);
        rvPai = findViewById(R.id.rv_car_element_pai);
        rvDistance.setLayoutManager(new GridLayoutManager(this,3));
        rvPai.setLayoutManager(new GridLayoutManager(this,4));
        carDistanceAdapter = new SelectCarPaiAdapter(R.layout.layout_item_car_pai_tv,this);
        carPaiAdapter = new SelectCarPaiAdapter(R.layout.layout_item_car_pai_tv,this);
        rvPai.setAdapter(carPaiAdapter);
        rvDistance.setAdapter(carDistanceAdapter);
        setTitle("筛选");
        // The presenter is created after both adapters exist, because loadCarDistanceData calls
        // back into setCarDistanceData at once, and the pai response later calls setCarPaiList.
        carElementPresenter = new CarElementPresenter(this);
        carElementPresenter.loadCarDistanceData();
        carElementPresenter.requestCarPai();

    }

    @Override
    public void initData() {

    }


    private void requestCarListByElement() {

    }

    @OnClick(R.id.bt_select_sure)
    public void onViewClicked() {
        // The adapters' lists go back unchanged, and the isSelect flag on each entry decides which
        // pai and distance are used.
        carElementPresenter.requestCarListByElement(carPaiAdapter.getData(),carDistanceAdapter.getData());
    }

    public void setCarPaiList(List<CarPaiResponse.DataBean> data) {
        carPaiAdapter.setNewData(data);
    }
    public void setCarDistanceData(ArrayList<CarPaiResponse.DataBean> carDistanceData) {
        carDistanceAdapter.setNewData(carDistanceData);
    }
}
