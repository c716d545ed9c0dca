package com.valralix.basemodule.network;

import android.text.TextUtils;

import com.valralix.basemodule.network.entitiy.base.BaseResponse;
import com.valralix.basemodule.network.entitiy.requestbean.IdentityRequestBean;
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
import com.valralix.basemodule.utils.ToastUtil;
import com.valralix.basemodule.utils.UserManger;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p/>
 * Use the NetClient to request API
 **/

public class NetClient {

	public static String BASE_URL = "https://www.carshare.example/";
	public static String IP_ADDR_H5 ;//网络
	private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
	private final NetService mHBService;

	ObservableTransformer schedulersTransformer =
			new ObservableTransformer() {
				@Override
				public ObservableSource apply(@NonNull Observable observable) {
					return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
				}
			};

	static {
		initApi();
	}

	/**
	 * Construct NetClient
	 */
	private NetClient() {
		//各种拦截器
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(60L, TimeUnit.SECONDS)
		       .connectTimeout(60L, TimeUnit.SECONDS);
		builder
				.addInterceptor(new HeaderInterceptor());
		builder
				.addInterceptor(new TokenAddIntercept());
		OkHttpClient client = builder.build();
		//初始化okhttp的工作交给retrofit
		final Retrofit retrofit = new Retrofit.Builder().client(client)
		                                                .addConverterFactory(GsonConverterFactory.create())
		                                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
		                                                .baseUrl(BASE_URL)
		                                                .build();

		mHBService = retrofit.create(NetService.class);
	}

	/**
	 * Get Client Instance
	 */
	public static NetClient getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 系统属性 sharecar.baseUrl 有值时替换 BASE_URL
	 */
	public static void initApi() {
		String url = System.getProperty("sharecar.baseUrl");
		if (url != null && !url.isEmpty()) {
			BASE_URL = url.endsWith("/") ? url : url + "/";
		}
	}

	private <T> ObservableTransformer<T, T> applySchedulers() {
		return (ObservableTransformer<T, T>) schedulersTransformer;
	}


	private static class SingletonHolder {
		private static final NetClient INSTANCE = new NetClient();
	}


	public void login(String tel, String dynamicCode, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                  Observer<LoginBean>
			                  subscriber) {
		mHBService.login(tel, dynamicCode)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestCode(String phone, String vliad, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                        Observer<BaseResponse> subscriber) {
		mHBService.requestCode(phone, vliad)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestUserMessage(String htken, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<LoginBean> subscriber) {
		mHBService.requestUserMessage(htken)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void getOrderPayStatus(String htken, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<BaseResponse> subscriber) {
		mHBService.getOrderPayStatus(htken)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}


	public void requestAlipayUserid(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<BaseResponse> subscriber) {
		mHBService.requestAlipayUserid(UserManger.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void fundAuthOrderAppFreeze(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                io.reactivex.Observer<BaseResponse> subscriber) {
		mHBService.fundAuthOrderAppFreeze(UserManger.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void requestCarPrice(LifecycleProvider<ActivityEvent> lifecycleProvider,
								io.reactivex.Observer<CarPriceResponse> subscriber) {
		if (!TextUtils.isEmpty(UserManger.getInstance().getUserToken())) {
			mHBService.requestCarPrice(UserManger.getInstance().getUserToken())
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}else{
			mHBService.requestCarPrice()
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}

	}

	public void requestPayBaozhengjin(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<BaseResponse> subscriber) {
		mHBService.requestPayBaoZhenjin(UserManger.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}
	public void requestWePay(String orderNo,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<WePayResponse> subscriber) {
		mHBService.requestPayWeiXIn(UserManger.getInstance().getUserToken(),orderNo)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}
	public void requestALipayPay(String orderNo,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<AliPayResponse> subscriber) {
		mHBService.requestAliPay(UserManger.getInstance().getUserToken(),orderNo)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void requestCarParkCarList(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<CarStopResponse> subscriber) {
		mHBService.requestCarStopList()
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestCarList(String parkID, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                           io.reactivex.Observer<CarListResponse> subscriber) {
		mHBService.requestCarList(parkID)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}
	public void requestOrderBegin(String paleNo,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                         io.reactivex.Observer<BaseResponse> subscriber) {
		if (UserManger.getInstance().isLogin()) {
			mHBService.requestOrderBegin(UserManger.getInstance().getUserToken(),paleNo)
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
	}

	public void requestCarPaiList(String token, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<CarPaiResponse> subscriber) {
		mHBService.requestCarPaiList(token)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestLoadAppVersion(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<UpdateResponse> subscriber) {
		mHBService.requestLoadAppVersion()
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void getNoReadMessageCount(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<BaseResponse> subscriber) {
		if (UserManger.getInstance().isLogin()) {
			mHBService.getNoReadMessageCount(UserManger.getInstance().getUserToken())
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
	}



	public void requestorderReportEnd(String orderID,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<BaseResponse> subscriber) {
		mHBService.requestorderReportEnd(UserManger.getInstance().getUserToken(),orderID)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}


	public void requescancelOrder(String orderID,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<BaseResponse> subscriber) {
		mHBService.requescancelOrder(UserManger.getInstance().getUserToken(),orderID)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestNotOkOrder(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<BaseResponse> subscriber) {
		if (!TextUtils.isEmpty(UserManger.getInstance().getUserToken())) {
			mHBService.requestNotOkOrder(UserManger.getInstance().getUserToken())
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
		}

	public void getOrderFee(String orderID,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<OrderPriceResponse> subscriber) {
		if (!TextUtils.isEmpty(UserManger.getInstance().getUserToken())) {
			mHBService.getOrderFee(UserManger.getInstance().getUserToken(),orderID)
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
	}

	public void requestCarOrder(int carId, String parkID, int payType, LifecycleProvider<ActivityEvent>
			lifecycleProvider,
	                            io.reactivex.Observer<BaseResponse> subscriber) {
		mHBService.requestCarOrder(UserManger.getInstance().getUserToken(), carId, parkID, payType)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void requestCarReport(int reportType, int achieveState, int page, int pagesize,
	                             String startTime, String endTime,
	                             LifecycleProvider<ActivityEvent>
			                             lifecycleProvider,
	                             io.reactivex.Observer<CarPaiResponse> subscriber) {
		mHBService.requestCarReport(reportType, achieveState, page, pagesize, startTime, endTime, UserManger
				.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}


	public void requestCarListByElement(int element, String condition, LifecycleProvider<ActivityEvent>
			lifecycleProvider,
	                                    io.reactivex.Observer<CarListResponse> subscriber) {
		mHBService.requestCarListByElement(element, condition)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestCarOption(String carId, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                             io.reactivex.Observer<CarListResponse> subscriber) {
		if (UserManger.getInstance().isLogin()) {
			mHBService.requestCarOption(UserManger.getInstance().getCarId(), UserManger.getInstance().getUserToken(),
					carId)
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		} else {
			ToastUtil.show("请先登录~");
		}
	}
	public void requestchooseEndParking( LifecycleProvider<ActivityEvent> lifecycleProvider,
	                             io.reactivex.Observer<ParkResponse> subscriber) {
		if (UserManger.getInstance().isLogin()) {
			mHBService.requestchooseEndParking(UserManger.getInstance().getOrderId(), UserManger.getInstance().getUserToken())
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		} else {
			ToastUtil.show("请先登录~");
		}
	}

	public void requestUpload(UploadResponse responseRequest, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                          io.reactivex.Observer<UploadResponse> subscriber) {
		mHBService.requestUpload(responseRequest.getBase64String())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestIdentity(IdentityRequestBean response, LifecycleProvider<ActivityEvent>
			lifecycleProvider,
	                            io.reactivex.Observer<BaseResponse> subscriber) {

		mHBService.requestIdentity(response.getToken(),response.getCardImage1(),response.getCardImage2(),response.getCardImage3(),response.getName(),response.getCardNo(),response.getIsRenlian(),response.getDriverImage1(),response.getDriverImage2(),response.getDriverNo())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);

	}
}
