/*
 * Response that holds only the id of the return site beside the common fields.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

/**
 * 还车网点
 */
public class ParkResponse extends BaseResponse {

    private String parkingId;

    public String getParkingId() {
        return parkingId;
    }
}
