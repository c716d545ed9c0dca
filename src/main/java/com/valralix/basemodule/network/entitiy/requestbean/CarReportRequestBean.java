/*
 * Mutable holder for a car-condition report: order and car ids, report type, car position, three
 * side-image strings, a remark and a token. Each is exposed through a plain getter and setter with
 * no checks or conversion.
 */
package com.valralix.basemodule.network.entitiy.requestbean;

public class CarReportRequestBean {
    private int orderInfo;
    private int carInfo;
    private int type;
    private int carPosition;
    private String imagesMainSide;
    private String imagesOffSide;

    public int getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(int orderInfo) {
        this.orderInfo = orderInfo;
    }

    public int getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(int carInfo) {
        this.carInfo = carInfo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCarPosition() {
        return carPosition;
    }

    public void setCarPosition(int carPosition) {
        this.carPosition = carPosition;
    }

    public String getImagesMainSide() {
        return imagesMainSide;
    }

    public void setImagesMainSide(String imagesMainSide) {
        this.imagesMainSide = imagesMainSide;
    }

    public String getImagesOffSide() {
        return imagesOffSide;
    }

    public void setImagesOffSide(String imagesOffSide) {
        this.imagesOffSide = imagesOffSide;
    }

    public String getImagesWeiSide() {
        return imagesWeiSide;
    }

    public void setImagesWeiSide(String imagesWeiSide) {
        this.imagesWeiSide = imagesWeiSide;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * These fields are declared after the accessors, which is legal in Java, and the getters above
     * read these same fields.
     */
    private String imagesWeiSide;
    private String remark;
    private String token;
    /**
     * Reads no field and returns true in every state, unlike the method of the same name in
     * IdentityRequestBean, which checks its fields.
     */
    public boolean isIdCardIndenSuccess(){
        return true;
    }

}
