/*
 * Code list response: a BaseResponse whose data is a list of id and name pairs, each with a local
 * selection flag.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

import java.util.List;

/**
 * 编码列表（车辆品牌）
 */
public class CarPaiResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * select 只在本地用于选中状态
     */
    public static class DataBean {
        private int id;
        private String name;
        /**
         * Starts false on each parsed item, so selection must be set again after every fresh load.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
