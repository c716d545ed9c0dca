/*
 * Groups app-wide string constants: request keys, vehicle command names, web page addresses built
 * from the network base URL, and SharedPreferences keys.
 */
package com.valralix.basemodule.utils;

import com.valralix.basemodule.network.NetClient;

public class AppConstants {

    //请求参数要求
    public class Key {
        public static final String ALIPAY_ID = "YOUR_ALIPAY_APP_ID";
        public static final String ALIPAY_KEY = "YOUR_ALIPAY_PRIVATE_KEY";
        public static final String HONG_RUAN_ID = "YOUR_HONG_RUAN_APP_ID";
        public static final String HONG_RUAN_KEY = "YOUR_HONG_RUAN_KEY";
    }

    //车操作
    public static final class CarOption {
        /**
         * Each command value equals its field name.
         */
        public static final String unlock = "unlock";  //解锁/关轮锁
        public static final String start = "start";    //点火/拔车钥匙
        public static final String lock = "lock";      //锁电门/锁车
        public static final String honk = "honk";      //鸣笛
        public static final String flash = "flash";     //闪灯
        public static final String find = "find";      //查找车辆
    }

    public static final class H5WebPage {

        /**
         * These fields are static but not final and are computed once when H5WebPage is first
         * loaded, so reassigning H5BaseURL later does not change the addresses built from it.
         */
        public static String H5BaseURL = NetClient.BASE_URL + "app/";
        /**
         * Each address ends in "?", so callers append query parameters directly without adding a
         * separator.
         */
        public static String H5_MY_WALLET = H5BaseURL + "toMyWallet.do?";
        public static String H5_MY_TRAVEL = H5BaseURL + "toMyZCOrder.do?";
        public static String H5_MY_JIAOTONG_WEIFA = H5BaseURL + "toJTWZ.do?";
        /**
         * Shares its path with H5_MY_MY_LEFT_HELP; likewise H5_MY_REFUND_CAR and H5_侧边栏_开始还车 point
         * to the same page.
         */
        public static String H5_MY_MY_KEFU_CENTER = H5BaseURL + "toKFZX.do?";
        public static String H5_MY_MY_LEFT_MESSAGE = H5BaseURL + "myNews.do?";
        public static String H5_MY_MY_LEFT_SETTING = H5BaseURL + "toSetting.do?";
        public static String H5_MY_MY_LEFT_HELP = H5BaseURL + "toKFZX.do?";

        public static String H5_侧边栏_个人信息 =H5BaseURL + "toPersonal.do?";
        public static String H5_侧边栏_费用说明 =H5BaseURL + "toFYSM.do?";
        public static String H5_侧边栏_网点详情 =H5BaseURL + "toParking.do?";
        public static String H5_侧边栏_开始还车 =H5BaseURL + "toCkeckCar.do?";

        public static String H5_注册_注册协议_注意事项 = H5BaseURL + "noticeInfo.do?";
        public static String H5_用车_用车费用结算 = H5BaseURL + "orderEnd.do?";

        public static String H5_MY_REFUND_CAR = H5WebPage.H5BaseURL + "toCkeckCar.do?";

    }


    //sharedPreferences的key
    public class SPKey{
        /**
         * Keys under which JSON text is stored; renaming one leaves previously saved values
         * unreachable under the new key.
         */
        public static final String USER_INFO = "userinfo_json";
        public static final String USER_APPLY_STATE_INFO = "user_apply_state_json";
    }


}
