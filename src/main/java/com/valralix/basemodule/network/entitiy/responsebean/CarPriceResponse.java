/*
 * Holds the vehicle pricing reply, a basic fee map plus a list of packages, as one process-wide
 * instance cached in SharedPreferences under the key "CarPriceResponse". getInstance builds it
 * lazily: it tries the stored JSON first, then an asset loader, then an empty object. setInstance
 * persists a new object and replaces the cached one. One static Gson serves both the save and load
 * paths, and it is only created inside getInstance. Package lists handed out by getData always
 * have their selection flags cleared first.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.utils.sputils.Utils2SharedPreferences;

import java.util.List;
import java.util.Objects;

/**
 * 车多少钱
 */
public class CarPriceResponse extends BaseResponse {

    private BasicMapBean basicMap;
    private List<DataBean> data;

    /**
     * Later calls return the same object without touching storage until setInstance replaces it.
     * When nothing is stored, the asset step also yields null, so the result is an empty instance
     * whose basicMap and data are null.
     */
    public static CarPriceResponse getInstance() {

        // Must run before the SharedPreferences lookup below, which parses with this Gson.
        if (gson == null) {
            gson = new Gson();
        }

        if (singleton == null) {
            singleton = getCarPriceResponse();
        }

        if (singleton == null) {
            singleton = getCarpriceFromAsset();
        }

        if (singleton == null) {
            singleton = new CarPriceResponse();
        }

        return singleton;
    }

    /**
     * Instance method acting on static state: the argument, not this object, is saved and becomes
     * what getInstance returns. Passing null skips saving but still clears the cached instance, so
     * the next getInstance reloads from storage.
     */
    public void setInstance(CarPriceResponse singleton) {
        savaCarPriceResponse(singleton);
        CarPriceResponse.singleton = singleton;
    }

    /**
     * Private, so objects come only from getInstance or from Gson deserialization.
     */
    private CarPriceResponse() {

    }

    private static CarPriceResponse singleton;
    private static Gson gson;

    public BasicMapBean getBasicMap() {
        return basicMap;
    }

    public void setBasicMap(BasicMapBean basicMap) {
        this.basicMap = basicMap;
    }

    /**
     * Returns the live list, not a copy, after resetting every package to unselected, so any
     * selection a caller set is lost on the next call.
     */
    public List<DataBean> getData() {
        replaceDateBeanSelect();
        return data;
    }

    /**
     * Null or empty lists are left untouched.
     */
    private void replaceDateBeanSelect() {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(false);
            }
        }
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Relies on getInstance having already created gson. A null argument writes nothing and leaves
     * the previously stored JSON in place.
     */
    public static void savaCarPriceResponse(CarPriceResponse carPriceResponse) {
        if (carPriceResponse != null) {
            Utils2SharedPreferences.put("CarPriceResponse", gson.toJson(carPriceResponse));
        }
    }

    /**
     * A missing entry and JSON that Gson rejects both yield null, so getInstance falls through to
     * the next source instead of failing.
     */
    public static CarPriceResponse getCarPriceResponse() {

        String carPriceResponse = Utils2SharedPreferences.getString("CarPriceResponse");
        if (carPriceResponse == null || carPriceResponse == "") {
            return null;
        } else {
            try {
                return gson.fromJson(carPriceResponse, CarPriceResponse.class);
            } catch (JsonSyntaxException jse) {
                return null;
            }
        }
    }

    private static CarPriceResponse getCarpriceFromAsset() {
        return null;
    }

    /**
     * jifeiguize : 计费规则				<br>
     * <p>
     * peichangshuoming : 赔偿说明	<br>
     * <p>
     * baoxianFee : 保险费		<br>
     * <p>
     * baozhengjin : 保证金		<br>
     * <p>
     * distancePrice : 里程单价		<br>
     * <p>
     * basicFee : 基础费	<br>
     * <p>
     * minutesPrice: 分钟单价		<br>
     */

    public static class BasicMapBean {

        /**
         * Every pricing value arrives and stays a string; no numeric parsing happens here.
         */
        private String peichangshuoming;
        private String baoxianFee;
        private String baozhengjin;
        private String distancePrice;
        private String basicFee;
        private String id;
        private String jifeiguize;
        private String minutesPrice;

        public String getPeichangshuoming() {
            return peichangshuoming;
        }

        public void setPeichangshuoming(String peichangshuoming) {
            this.peichangshuoming = peichangshuoming;
        }

        public String getBaozhengjin() {
            return baozhengjin;
        }

        public void setBaozhengjin(String baozhengjin) {
            this.baozhengjin = baozhengjin;
        }

        public String getMinutesPrice() {
            return minutesPrice;
        }

        public void setMinutesPrice(String minutesPrice) {
            this.minutesPrice = minutesPrice;
        }

        public String getBaoxianFee() {
            return baoxianFee;
        }

        public void setBaoxianFee(String baoxianFee) {
            this.baoxianFee = baoxianFee;
        }

        public String getDistancePrice() {
            return distancePrice;
        }

        public void setDistancePrice(String distancePrice) {
            this.distancePrice = distancePrice;
        }

        public String getBasicFee() {
            return basicFee;
        }

        public void setBasicFee(String basicFee) {
            this.basicFee = basicFee;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getJifeiguize() {
            return jifeiguize;
        }

        public void setJifeiguize(String jifeiguize) {
            this.jifeiguize = jifeiguize;
        }
    }


    /**
     *     price : 套餐金额	<br>
     *
     *     name : 套餐名		<br>
     *
     *     distance : 套餐配给公里数	<br>
     *
     *     times : 配给时长(分钟）	<br>
     */

    public static class DataBean {
        /**
         * Client-side flag for the chosen package; it is serialized with the other fields when the
         * response is saved.
         */
        private boolean isSelected = false;
        private String distance;
        private String name;
        private String times;
        private String id;
        private String price;

        /**
         * Equality and hashing include isSelected, so the same package compares unequal once its
         * flag changes, which affects lookups in sets, maps and list searches.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            return isSelected == dataBean.isSelected &&
                    Objects.equals(name, dataBean.name) &&
                    Objects.equals(times, dataBean.times) &&
                    Objects.equals(id, dataBean.id) &&
                    Objects.equals(distance, dataBean.distance) &&
                    Objects.equals(price, dataBean.price);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, times, id, distance, price, isSelected);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
