/*
 * Collects the identity-verification form in one shared instance: three ID-card images, name, card
 * number, a face-check flag, two driving-licence images, the licence file number and a token,
 * matching the parameters of NetService.requestIdentity. Values are set through setters and
 * checked by isIdCardIndenSuccess and isCarPortIdenSuccess. Each of these checks its fields in a
 * fixed order, shows a toast for the first missing or invalid one and returns false, or returns
 * true when all pass. No method clears the fields, so values persist until they are overwritten.
 */
package com.valralix.basemodule.network.entitiy.requestbean;

import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.valralix.basemodule.utils.ToastUtil;

public class IdentityRequestBean {
    private static IdentityRequestBean singleton;

    private IdentityRequestBean() {

    }

    /**
     * Creates the instance on the first call and returns that same object on every later call. All
     * callers therefore read and write one set of fields for as long as the class stays loaded.
     */
    public static IdentityRequestBean getInstance() {
        {

            if (singleton == null) {
                singleton = new IdentityRequestBean();

            }
            return singleton;
        }
    }

    private String cardImage1;
    private String cardImage2;

    public String getCardImage1() {
        return cardImage1;
    }

    public void setCardImage1(String cardImage1) {
        this.cardImage1 = cardImage1;
    }

    public String getCardImage2() {
        return cardImage2;
    }

    public void setCardImage2(String cardImage2) {
        this.cardImage2 = cardImage2;
    }

    public String getCardImage3() {
        return cardImage3;
    }

    public void setCardImage3(String cardImage3) {
        this.cardImage3 = cardImage3;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getIsRenlian() {
        return isRenlian;
    }

    public void setIsRenlian(String isRenlian) {
        this.isRenlian = isRenlian;
    }

    public String getDriverImage1() {
        return driverImage1;
    }

    public void setDriverImage1(String driverImage1) {
        this.driverImage1 = driverImage1;
    }

    public String getDriverImage2() {
        return driverImage2;
    }

    public void setDriverImage2(String driverImage2) {
        this.driverImage2 = driverImage2;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    private String cardImage3;
    private String name;
    private String cardNo;
    private String isRenlian;
    private String driverImage1;
    private String driverImage2;
    private String driverNo;

    /**
     * Checks only the ID-card part, in this order: the three card images, the name, a non-empty
     * card number, then the number's format via RegexUtils.isIDCard18. For example, with every
     * field set but cardNo "12345", the empty check passes and the format check fails. The toast
     * then asks for a correct 18-digit number and false is returned. The face flag and the driver
     * fields are not examined here.
     */
    public boolean isIdCardIndenSuccess() {
        try {
            if (TextUtils.isEmpty(getCardImage1())) {
                ToastUtil.show("请上传手持身份证半身照");
                return false;
            } else if (TextUtils.isEmpty(getCardImage2())) {
                ToastUtil.show("请上传您身份证人像面");
                return false;
            } else if (TextUtils.isEmpty(getCardImage3())) {
                ToastUtil.show("请上传您身份证国徽面");
                return false;
            } else if (TextUtils.isEmpty(getName())) {
                ToastUtil.show("请输入真实姓名");
                return false;
            } else if (TextUtils.isEmpty(getCardNo())) {
                ToastUtil.show("请输入证件号码");
                return false;
            } else if (!RegexUtils.isIDCard18(getCardNo())) {
                ToastUtil.show("请输入正确的18位身份证号码");
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            // Any exception thrown inside the checks is reported as a generic service error and
            // counts as a failed check.
            ToastUtil.show("服务异常，请稍后重试");
            return false;
        }
    }

    @Override
    public String toString() {
        // Lists every form field except token.
        return "IdentityRequestBean{" +
                "cardImage1='" + cardImage1 + '\'' +
                ", cardImage2='" + cardImage2 + '\'' +
                ", cardImage3='" + cardImage3 + '\'' +
                ", name='" + name + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", isRenlian='" + isRenlian + '\'' +
                ", driverImage1='" + driverImage1 + '\'' +
                ", driverImage2='" + driverImage2 + '\'' +
                ", driverNo='" + driverNo + '\'' +
                '}';
    }

    private String token;

    /**
     * Checks the driving-licence part: the first image, the second image, then the file number,
     * stopping at the first empty one and showing its toast. Unlike isIdCardIndenSuccess it has no
     * try/catch, so an exception reaches the caller.
     */
    public boolean isCarPortIdenSuccess() {
        if (TextUtils.isEmpty(getDriverImage1())) {
            ToastUtil.show("上传您驾驶证的正本");
            return false;

        } else if (TextUtils.isEmpty(getDriverImage2())) {
            ToastUtil.show("上传您驾驶证的副本");
            return false;
        } else if (TextUtils.isEmpty(getDriverNo())) {
            ToastUtil.show("请输入档案编号");
            return false;
        } else {
            return true;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
