/*
 * Parking site list response: a BaseResponse whose data is a list of sites with their position and
 * current car count.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

import java.util.List;

/**
 * 停车网点列表
 */
public class CarStopResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * nowCount : 网点当前可用车辆数	<br>
     */
    public static class DataBean {
        private String id;
        private String name;
        /**
         * Coordinates arrive as strings. Convert them with Double.parseDouble before use; it
         * throws on an empty or malformed value.
         */
        private String latitude;
        private String longitude;
        private String nowCount;
        private String address;

        public String getId() {
            return id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getNowCount() {
            return nowCount;
        }
    }
}
