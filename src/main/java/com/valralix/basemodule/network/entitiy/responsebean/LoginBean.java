/*
 * Login and user info response. The token sits at the top level beside the common fields, and data
 * holds the phone and account statuses. Setters let a caller store a changed token or data.
 */
package com.valralix.basemodule.network.entitiy.responsebean;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;

/**
 * 登录/用户信息
 */
public class LoginBean extends BaseResponse {

    private String token;
    private DataBean data;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * phone : 手机号		<br>
     * <p>
     * isRenzheng : 实名认证 0 未认证 1 审核中 2 已认证 3 未通过		<br>
     * <p>
     * isBaozhengjin : 保证金 1 已缴纳		<br>
     * <p>
     * isZhima : 芝麻信用免押 1 已授权		<br>
     */
    public static class DataBean {
        private String phone;
        /**
         * Every status is a String, so checks must compare text such as "2" rather than numbers;
         * an absent field is null.
         */
        private String isRenzheng;
        private String isBaozhengjin;
        private String isZhima;

        public String getPhone() {
            return phone;
        }

        public String getIsRenzheng() {
            return isRenzheng;
        }

        public void setIsRenzheng(String isRenzheng) {
            this.isRenzheng = isRenzheng;
        }

        public String getIsBaozhengjin() {
            return isBaozhengjin;
        }

        public String getIsZhima() {
            return isZhima;
        }
    }
}
