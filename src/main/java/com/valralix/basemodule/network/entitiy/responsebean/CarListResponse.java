/*
 * Car list response: a BaseResponse whose data is a list of DataParkingInfo, each pointing at the
 * ParkingInfo of its site. Both nested classes are Serializable, so a whole car can be put into an
 * Intent or Bundle.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 车辆列表
 */
public class CarListResponse extends BaseResponse {

    /**
     * Null when the response has no data key, so callers must check before iterating.
     */
    private ArrayList<DataParkingInfo> data;

    public ArrayList<DataParkingInfo> getData() {
        return data;
    }

    /**
     * licensePlates : 车牌号	<br>
     * <p>
     * brandName / modelName : 品牌 / 型号	<br>
     * <p>
     * zuoweishu : 座位数	<br>
     * <p>
     * cheshenColor : 车身颜色	<br>
     * <p>
     * xvhanglicheng : 续航里程(公里)	<br>
     * <p>
     * chejiahao : 车架号	<br>
     * <p>
     * baoxiandaoqi : 保险到期日	<br>
     * <p>
     * parkingInfo : 所在网点	<br>
     */
    public static class DataParkingInfo implements Serializable {
        /**
         * Every field is a String, including counts, ranges and dates, so any arithmetic or date
         * handling needs parsing first.
         */
        private String id;
        private String licensePlates;
        private String brandName;
        private String modelName;
        private String zuoweishu;
        private String cheshenColor;
        private String xvhanglicheng;
        private String chejiahao;
        private String image;
        private String baoxiandaoqi;
        /**
         * Serialized together with the car, so ParkingInfo must stay Serializable or writing a
         * DataParkingInfo throws NotSerializableException.
         */
        private ParkingInfo parkingInfo;

        public String getId() {
            return id;
        }

        public String getLicensePlates() {
            return licensePlates;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getModelName() {
            return modelName;
        }

        public String getZuoweishu() {
            return zuoweishu;
        }

        public String getCheshenColor() {
            return cheshenColor;
        }

        public String getXvhanglicheng() {
            return xvhanglicheng;
        }

        public String getChejiahao() {
            return chejiahao;
        }

        public String getImage() {
            return image;
        }

        public String getBaoxiandaoqi() {
            return baoxiandaoqi;
        }

        public ParkingInfo getParkingInfo() {
            return parkingInfo;
        }
    }

    /**
     * Site of a car (id, name and address), read through getters only.
     */
    public static class ParkingInfo implements Serializable {
        private String id;
        private String name;
        private String address;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }
    }
}
