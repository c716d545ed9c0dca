/*
 * Runs the car filter screen for CarElementSelectActivity. It fetches the pai list from NetClient
 * and builds six distance ranges locally, then hands both lists to the activity for display. When
 * the user confirms, requestCarListByElement takes the first selected entry of each list and turns
 * the distance name into a "min-max" string. It then requests matching cars, and a non-empty
 * result opens CarListActivity with the list in a Bundle under "data".
 */
package com.meltavel.sharecar.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.valralix.basemodule.network.ApiException;
import com.valralix.basemodule.network.NetClient;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPaiResponse;
import com.valralix.basemodule.network.observer.ActivityProgressObserver;

import java.util.ArrayList;
import java.util.List;

public class CarElementPresenter  {
    private static final String TAG = "CarElementPresenter";
    CarElementSelectActivity carElementSelectActivity;
    /**
     * Kept across calls so that loadCarDistanceData refills the same list instead of allocating a
     * new one.
     */
    private ArrayList<CarPaiResponse.DataBean> carDistanceData;

    public CarElementPresenter(CarElementSelectActivity carElementSelectActivity) {
        this.carElementSelectActivity = carElementSelectActivity;
    }
    public void requestCarPai() {
            // The response reaches onNext on an observer tied to the activity, so the activity
            // must outlive the request.
            NetClient.getInstance().requestCarPaiList("105013", carElementSelectActivity, new ActivityProgressObserver<CarPaiResponse>(carElementSelectActivity) {
                @Override
                public void onNext(CarPaiResponse carPaiResponse) {
                    super.onNext(carPaiResponse);
                    List<CarPaiResponse.DataBean> data = carPaiResponse.getData();
                    // The first entry is preselected, so confirming works without a tap. An empty
                    // list leaves the adapter empty, and confirming then hits the empty check in
                    // requestCarListByElement.
                    if (data.size() != 0) {
                        data.get(0).setSelect(true);
                        carElementSelectActivity.setCarPaiList(data);
                    }
                }
            });

    }

    public void loadCarDistanceData() {
        if (carDistanceData == null) {
            carDistanceData = new ArrayList<>();
        }else {
            carDistanceData.clear();
        }
        // Exactly one option, the first, starts selected, which mirrors the pai list's default.
        // The last option, 不限, is mapped to an open range when the filter is sent.
        CarPaiResponse.DataBean distanceOption1 = new CarPaiResponse.DataBean();
        distanceOption1.setName("0-100");
        distanceOption1.setSelect(true);
        CarPaiResponse.DataBean distanceOption2 = new CarPaiResponse.DataBean();
        distanceOption2.setName("100-200");
        distanceOption2.setSelect(false);
        CarPaiResponse.DataBean distanceOption3 = new CarPaiResponse.DataBean();
        distanceOption3.setName("200-300");
        distanceOption3.setSelect(false);
        CarPaiResponse.DataBean distanceOption4 = new CarPaiResponse.DataBean();
        distanceOption4.setName("300-400");
        distanceOption4.setSelect(false);
        CarPaiResponse.DataBean distanceOption5 = new CarPaiResponse.DataBean();
        distanceOption5.setName("400-500");
        distanceOption5.setSelect(false);
        CarPaiResponse.DataBean distanceOption6 = new CarPaiResponse.DataBean();
        distanceOption6.setName("不限");
        distanceOption6.setSelect(false);

        carDistanceData.add(distanceOption1);
        carDistanceData.add(distanceOption2);
        carDistanceData.add(distanceOption3);
        carDistanceData.add(distanceOption4);
        carDistanceData.add(distanceOption5);
        carDistanceData.add(distanceOption6);
        carElementSelectActivity.setCarDistanceData(carDistanceData);
    }
    //筛选
    public void requestCarListByElement(List<CarPaiResponse.DataBean> paiList, List<CarPaiResponse.DataBean> distanceList) {
        // This also covers confirming before requestCarPai has delivered any data.
        if (paiList == null || paiList.size() == 0) {
            carElementSelectActivity.showToast("数据异常，请稍后重试~");
            return;
        }
        CarPaiResponse.DataBean selectPaiData = null;
        CarPaiResponse.DataBean selectDistanceData = null;
        // Only the first selected entry is used, so any later selected entries are ignored.
        for (int i = 0; i < paiList.size(); i++) {
            CarPaiResponse.DataBean carPaiBean = paiList.get(i);
            if (carPaiBean.isSelect()) {
                selectPaiData = carPaiBean;
                break;
            }
        }
        for (int i = 0; i < distanceList.size(); i++) {
            CarPaiResponse.DataBean carPaiBean = distanceList.get(i);
            if (carPaiBean.isSelect()) {
                selectDistanceData = carPaiBean;
                break;
            }
        }
        if (selectDistanceData == null || selectPaiData == null) {
            carElementSelectActivity.showToast("数据异常，请稍后重试~");
            return;
        }
        String name = selectDistanceData.getName();
        //不限
        if (TextUtils.equals("不限", name)) {
            // 不限 is sent as the range 0-99999999, so the distance filter takes the same "min-max"
            // form as the other options.
            name = "0-99999999";
        }else if (!name.contains("-")) {
            // Range names such as "0-100" are sent as they are. A purely numeric name N becomes
            // the range (N-100)-N, so "300" is sent as "200-300".
            try {
                int licheng = Integer.parseInt(name);
                name = (licheng - 100) +"-"+ licheng;
            } catch (Exception e) {
                carElementSelectActivity.showToast("数据异常，请稍后重试~");
            }
        }
        // The request sends the selected pai id and a range string such as "100-200".
        NetClient.getInstance().requestCarListByElement(selectPaiData.getId(), name,carElementSelectActivity,new ActivityProgressObserver<CarListResponse>(carElementSelectActivity){
            @Override
            public void onNext(CarListResponse carListResponse) {
                super.onNext(carListResponse);
                ArrayList<CarListResponse.DataParkingInfo> carList = carListResponse.getData();

                if (carList == null || carList.size() == 0) {
                    carElementSelectActivity.showToast("该条件下暂无车辆，请重新选择~");
                }else {
                    Bundle bundle = new Bundle();
                    // The key "data" must match the key CarListActivity reads in initRvView.
                    bundle.putSerializable("data",carList);
                    carElementSelectActivity.startActivity(CarListActivity.class,bundle);
                }
                Log.e(TAG, "onNext: " );
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                Log.e(TAG, "onError: --- "+e.getMessage() );
            }
        });
    }



}
