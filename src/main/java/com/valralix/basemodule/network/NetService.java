/*
 * Declares the app server's HTTP endpoints as a Retrofit interface. Each method maps to a relative
 * path under API_PATH, which Retrofit resolves against the base URL of the instance that creates
 * it, and returns an RxJava Observable that emits the converted response bean. Most calls are GETs
 * whose arguments become query parameters, and many of them carry a token. Two names are
 * overloaded on one path: requestCarStopList is sent once as a POST with a converted body and once
 * as a bare GET, and requestCarPrice is sent with or without a token. requestUpload alone sends
 * form fields instead of a query string.
 */
package com.valralix.basemodule.network;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.requestbean.LoginRequestBean;
import com.valralix.basemodule.network.entitiy.requestbean.UploadResponse;
import com.valralix.basemodule.network.entitiy.responsebean.AliPayResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarListResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPaiResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarPriceResponse;
import com.valralix.basemodule.network.entitiy.responsebean.CarStopResponse;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.network.entitiy.responsebean.OrderPriceResponse;
import com.valralix.basemodule.network.entitiy.responsebean.ParkResponse;
import com.valralix.basemodule.network.entitiy.responsebean.UpdateResponse;
import com.valralix.basemodule.network.entitiy.responsebean.WePayResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口定义处
 */
public interface NetService {
    /**
     * app地址
     */
    static final String API_PATH = "api/";        //地址

    /**
     * Relative path prefix in the same form as API_PATH. The trailing slash lets an endpoint name
     * be appended by plain concatenation: FILE_PATH + "x.do" gives "fileUpload/x.do". Because it
     * has no leading slash, Retrofit resolves it beneath the base URL's path rather than from the
     * host root.
     */
    static final String FILE_PATH = "fileUpload/";        //文件上传地址

    /**
     * 基础接口，发送验证码
     *
     * @param phone
     * @param codeType 发送的短信类型
     */
    @GET(API_PATH + "sendShortMessage.do")
    Observable<BaseResponse> requestCode(@Query("phone") String phone, @Query("type") String codeType);

    /**
     * 基础接口，登录
     *
     * @param phone
     * @param shortCode
     */
    @GET(API_PATH + "appLogin.do")
    Observable<LoginBean> login(@Query("phone") String phone, @Query("shortCode") String shortCode);

    /**
     * 获取订单支付状态
     */
    @GET(API_PATH + "getOrderPayStatus.do")
    Observable<BaseResponse> getOrderPayStatus(@Query("token") String token);

    /**
     * 获取未读消息数量
     */
    @GET(API_PATH + "getNoReadMessageCount.do")
    Observable<BaseResponse> getNoReadMessageCount(@Query("token") String token);


    /**
     * 新接口，获取车辆列表
     */
    @GET(API_PATH + "loadParkingCarList.do")
    Observable<CarListResponse> requestCarList(@Query("id") String id);

    /**
     * 新接口，获取车辆信息
     */
    @GET(API_PATH + "searchCarList.do")
    Observable<CarListResponse> requestCarListByElement(@Query("sysCodeInfoByCarBrand.id") int sysCodeInfoByCarBrand, @Query("searchLicheng") String searchLicheng);


    /**
     * 新接口，获取运营套餐列表
     */

    @GET(API_PATH + "loadPackageInfoList.do")
    Observable<CarPriceResponse> requestCarPrice();

    @GET(API_PATH + "loadPackageInfoList.do")
    Observable<CarPriceResponse> requestCarPrice(@Query("token") String token);


    /**
     * 新接口，上传图片
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/x-www-form-urlencoded;charset=UTF-8"})
    @POST(API_PATH + "base64Upload.do")
    Observable<UploadResponse> requestUpload(@Field("base64String") String base64String);


    /**
     * 新接口，实名认证
     */
    @GET(API_PATH + "sysUserInfoRenzheng.do")
    Observable<BaseResponse> requestIdentity(@Query("token") String token,
                                             @Query("cardImage1") String cardImage1,
                                             @Query("cardImage2") String cardImage2,
                                             @Query("cardImage3") String cardImage3,
                                             @Query("name") String name,
                                             @Query("cardNo") String cardNo,
                                             @Query("isRenlian") String isRenlian,
                                             @Query("driverImage1") String driverImage1,
                                             @Query("driverImage2") String driverImage2,
                                             @Query("driverNo") String driverNo);

    /**
     * Posts a JSON body to the parking-list endpoint. Its overload below takes no arguments and
     * queries the same list with GET.
     */
    @POST(API_PATH + "loadParkingInfoList.do")
    Observable<CarStopResponse> requestCarStopList(@Body LoginRequestBean bean);


    /**
     * 提交订单
     */
    @GET(API_PATH + "submitCarOrder.do")
    Observable<BaseResponse> requestCarOrder(@Query("token") String token,
                                             @Query("carInfo.id") int carInfoId,
                                             @Query("packageInfo.id") String packageId,
                                             @Query("isHavebaoxian") int isHavebaoxian);

    /**
     * 获取停车场列表
     */
    @GET(API_PATH + "loadParkingInfoList.do")
    Observable<CarStopResponse> requestCarStopList(

    );

    /**
     * 车辆操作
     */
    @GET(API_PATH + "carOperation.do")
    Observable<CarListResponse> requestCarOption(@Query("id") int id,
                                                 @Query("token") String token,
                                                 @Query("operation") String operation
    );

    /**
     * 获取支付宝用户ID
     */
    @GET(API_PATH + "getAlipayUserid.do")
    Observable<BaseResponse> requestAlipayUserid(@Query("token") String token
    );

    /**
     * 支付宝
     */
    @GET(API_PATH + "appToAlipay.do")
    Observable<AliPayResponse> requestAliPay(@Query("token") String token,
                                             @Query("id") String id);

    /**
     * 开始订单
     */
    @GET(API_PATH + "orderBegin.do")
    Observable<BaseResponse> requestOrderBegin(@Query("token") String token,
                                               @Query("id") String id);

    /**
     * 上报车况
     */
    @GET(API_PATH + "orderCarReportEdit.do")
    Observable<CarPaiResponse> requestCarReport(@Query("orderInfo.id") int  orderInfo,@Query("carInfo.id") int  carInfo,@Query("type") int  type,
                                                @Query("carPosition") int  carPosition, @Query("images") String  images, @Query("remark") String  remark,@Query("token") String  token);

    /**
     * 获取没有结束的订单
     */
    @GET(API_PATH + "loadOrderNoEnd.do")
    Observable<BaseResponse> requestNotOkOrder(@Query("token") String token);


    /**
     * 选择还车停车场
     */
    @GET(API_PATH + "chooseEndParking.do")
    Observable<ParkResponse> requestchooseEndParking(@Query("id") int id,
                                                     @Query("token") String token);

    /**
     * 结束订单
     */
    @GET(API_PATH + "orderReportEnd.do")
    Observable<BaseResponse> requestorderReportEnd(@Query("token") String token,
                                                   @Query("id") String id);


    /**
     * 获取车牌列表
     *
     */
    @GET(API_PATH + "getCodePidList.do")
    Observable<CarPaiResponse> requestCarPaiList(@Query("pid") String pid
    );


    /**
     * 获取用户信息
     *
     */
    @GET(API_PATH + "getSysUserInfo.do")
    Observable<LoginBean> requestUserMessage(@Query("token") String token
    );



    /**
     * 获取订单结束时的价格
     *
     */
    @GET(API_PATH + "getOrderFee.do")
    Observable<OrderPriceResponse> getOrderFee(@Query("token") String token,
                                               @Query("id") String id
    );


    /**
     * 冻结支付宝资金
     *
     */
    @GET(API_PATH + "fundAuthOrderAppFreeze.do")
    Observable<BaseResponse> fundAuthOrderAppFreeze(@Query("token") String token

    );


    /**
     * 微信支付
     */
    @GET(API_PATH + "appToWXpay.do")
    Observable<WePayResponse> requestPayWeiXIn(@Query("token") String token,
                                               @Query("id") String orderId);



    /**
     * 支付保证金
     */
    @GET(API_PATH + "submitBZJOrder.do")
    Observable<BaseResponse> requestPayBaoZhenjin(@Query("token") String token
    );


    /**
     * 取消订单
     */
    @GET(API_PATH + "cancelOrder.do")
    Observable<BaseResponse> requescancelOrder(@Query("token") String token,
                                               @Query("id") String id);

    /**
     * 判断版本更新
     */
    @GET(API_PATH + "loadAppVersion.do")
    Observable<UpdateResponse> requestLoadAppVersion();
}
