/*
 * Order cost reply made of two plain nested beans: a fee breakdown under data and the vehicle used
 * under carInfo. Every value, including times and distances, is kept as a string exactly as
 * received, with no parsing or formatting here, so callers convert as needed. Either part is null
 * when the reply omits it.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

/**
 * 订单费用
 */
public class OrderPriceResponse extends BaseResponse{

    /**
     * Fee and usage figures of the order, held in DataParkingInfo.
     */
    private DataParkingInfo data;

    /**
     * Vehicle the order used, held in CarInfoParkingInfo.
     */
    private CarInfoParkingInfo carInfo;

    public DataParkingInfo getData() {
        return data;
    }

    public void setData(DataParkingInfo data) {
        this.data = data;
    }

    public CarInfoParkingInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoParkingInfo carInfo) {
        this.carInfo = carInfo;
    }

    /**
     * Nine string fields with plain getters and setters; only the first three carry notes on their
     * meaning.
     */
    public static class DataParkingInfo {

        private String orderTime;   //用车时间
        private String orderLicheng;//公里数
        private String beginDate;      //开始时间
        /**
         * allFee is taken as given from the reply and is not summed here from the fee fields that
         * follow it.
         */
        private String allFee;
        private String lichengFee;
        private String shichangFee;
        private String baoxianFee;
        private String packageFee;
        private String jichuFee;

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getOrderLicheng() {
            return orderLicheng;
        }

        public void setOrderLicheng(String orderLicheng) {
            this.orderLicheng = orderLicheng;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getShichangFee() {
            return shichangFee;
        }

        public void setShichangFee(String shichangFee) {
            this.shichangFee = shichangFee;
        }

        public String getBaoxianFee() {
            return baoxianFee;
        }

        public void setBaoxianFee(String baoxianFee) {
            this.baoxianFee = baoxianFee;
        }

        public String getLichengFee() {
            return lichengFee;
        }

        public void setLichengFee(String lichengFee) {
            this.lichengFee = lichengFee;
        }

        public String getAllFee() {
            return allFee;
        }

        public void setAllFee(String allFee) {
            this.allFee = allFee;
        }

        public String getPackageFee() {
            return packageFee;
        }

        public void setPackageFee(String packageFee) {
            this.packageFee = packageFee;
        }

        public String getJichuFee() {
            return jichuFee;
        }

        public void setJichuFee(String jichuFee) {
            this.jichuFee = jichuFee;
        }
    }


    /**
     * image : 车辆图片	<br>
     *
     * id : 车辆id	<br>
     *
     * xvhang : 续航里程	<br>
     *
     * plates : 车牌号码	<br>
     */

    public static class CarInfoParkingInfo {
        /**
         * Vehicle details shown with the order; the image value is stored as given and is not
         * loaded here.
         */
        private String image;
        private String plates;
        /**
         * Kept as a string like the other fields, so any numeric comparison needs a conversion
         * first.
         */
        private String xvhang;
        private String id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPlates() {
            return plates;
        }

        public void setPlates(String plates) {
            this.plates = plates;
        }

        public String getXvhang() {
            return xvhang;
        }

        public void setXvhang(String xvhang) {
            this.xvhang = xvhang;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
