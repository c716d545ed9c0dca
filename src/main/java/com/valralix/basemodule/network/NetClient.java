/*
 * Builds one Retrofit service for the app's HTTP API and wraps each endpoint in a method that runs
 * the same RxJava chain. Each request method calls the NetService endpoint, maps the result
 * through a new ShareResponseFunc, runs the work on the io scheduler with results delivered on the
 * Android main thread, binds the stream to the caller's activity lifecycle, and subscribes the
 * caller's observer. Many calls read the user token, car id or order id from UserManger. Some skip
 * the request, or show a toast, when there is no login. BASE_URL is settled by the static
 * initializer before the singleton's Retrofit instance reads it on the first getInstance call.
 */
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

	/**
	 * Read only when the singleton is constructed, so changing it after the first getInstance call
	 * does not affect the existing Retrofit instance.
	 */
	public static String BASE_URL = "https://www.carshare.example/";
	public static String IP_ADDR_H5 ;//网络
	private static final MediaType CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded");
	private final NetService netService;

	/**
	 * A shared raw-typed transformer. subscribeOn(io) runs the network call off the main thread,
	 * and observeOn(mainThread) delivers results where the observer may touch views.
	 */
	ObservableTransformer schedulersTransformer =
			new ObservableTransformer() {
				@Override
				public ObservableSource apply(@NonNull Observable observable) {
					return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
				}
			};

	static {
		// Runs at class initialization, before SingletonHolder can build the client, so a
		// system-property override is in place when Retrofit reads BASE_URL.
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
		// OkHttp application interceptors run in the order they are added, so HeaderInterceptor
		// sees each request before TokenAddIntercept does.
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

		// Gson converts the response bodies, and the RxJava2 adapter makes NetService methods
		// return Observables, which the map and compose steps below need.
		netService = retrofit.create(NetService.class);
	}

	/**
	 * Get Client Instance
	 */
	public static NetClient getInstance() {
		// The holder class is initialized only on the first call, and JVM class initialization
		// runs once, so every caller shares one NetClient built with the BASE_URL of that moment.
		return SingletonHolder.INSTANCE;
	}

	/**
	 * 系统属性 sharecar.baseUrl 有值时替换 BASE_URL
	 */
	public static void initApi() {
		String url = System.getProperty("sharecar.baseUrl");
		if (url != null && !url.isEmpty()) {
			// Retrofit rejects a base URL whose path does not end in a slash, so one is appended:
			// a value ending in /api becomes /api/. A null or empty property keeps the default.
			BASE_URL = url.endsWith("/") ? url : url + "/";
		}
	}

	private <T> ObservableTransformer<T, T> applySchedulers() {
		// An unchecked cast of the raw transformer. It holds for any T because subscribeOn and
		// observeOn leave the item type unchanged.
		return (ObservableTransformer<T, T>) schedulersTransformer;
	}


	private static class SingletonHolder {
		private static final NetClient INSTANCE = new NetClient();
	}


	public void login(String tel, String dynamicCode, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                  Observer<LoginBean>
			                  subscriber) {
		// Every request method follows this order. map sits upstream of observeOn, so the response
		// check runs on the io thread. The scheduler step comes next. The lifecycle binding comes
		// last before subscribe, so the subscription is disposed when the activity reaches the
		// paired lifecycle event.
		netService.login(tel, dynamicCode)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestCode(String phone, String codeType, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                        Observer<BaseResponse> subscriber) {
		netService.requestCode(phone, codeType)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestUserMessage(String token, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<LoginBean> subscriber) {
		// The token is passed in by the caller instead of being read from UserManger, as most
		// methods below do.
		netService.requestUserMessage(token)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void getOrderPayStatus(String token, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<BaseResponse> subscriber) {
		netService.getOrderPayStatus(token)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}


	public void requestAlipayUserid(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<BaseResponse> subscriber) {
		// The token is read from UserManger at call time, with no login check, unlike
		// requestOrderBegin.
		netService.requestAlipayUserid(UserManger.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void fundAuthOrderAppFreeze(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                io.reactivex.Observer<BaseResponse> subscriber) {
		netService.fundAuthOrderAppFreeze(UserManger.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void requestCarPrice(LifecycleProvider<ActivityEvent> lifecycleProvider,
								io.reactivex.Observer<CarPriceResponse> subscriber) {
		// Chooses between the two endpoint overloads. With a non-empty token the price request
		// carries it; otherwise the tokenless variant is called. Both feed the same observer.
		if (!TextUtils.isEmpty(UserManger.getInstance().getUserToken())) {
			netService.requestCarPrice(UserManger.getInstance().getUserToken())
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}else{
			netService.requestCarPrice()
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}

	}

	public void requestPayBaozhengjin(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<BaseResponse> subscriber) {
		netService.requestPayBaoZhenjin(UserManger.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}
	public void requestWePay(String orderNo,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<WePayResponse> subscriber) {
		// The order number comes from the caller and the token from UserManger. requestALipayPay
		// follows the same shape but yields an AliPayResponse instead of a WePayResponse.
		netService.requestPayWeiXIn(UserManger.getInstance().getUserToken(),orderNo)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}
	public void requestALipayPay(String orderNo,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                               io.reactivex.Observer<AliPayResponse> subscriber) {
		netService.requestAliPay(UserManger.getInstance().getUserToken(),orderNo)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void requestCarParkCarList(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<CarStopResponse> subscriber) {
		netService.requestCarStopList()
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestCarList(String parkID, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                           io.reactivex.Observer<CarListResponse> subscriber) {
		// Sends no token, like the car park list, plate list and version lookups.
		netService.requestCarList(parkID)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}
	public void requestOrderBegin(String orderId,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                         io.reactivex.Observer<BaseResponse> subscriber) {
		// When no user is logged in, nothing is requested and the observer is never subscribed, so
		// it gets no callback at all.
		if (UserManger.getInstance().isLogin()) {
			netService.requestOrderBegin(UserManger.getInstance().getUserToken(),orderId)
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
	}

	public void requestCarPaiList(String pid, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<CarPaiResponse> subscriber) {
		netService.requestCarPaiList(pid)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestLoadAppVersion(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<UpdateResponse> subscriber) {
		netService.requestLoadAppVersion()
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void getNoReadMessageCount(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<BaseResponse> subscriber) {
		// Skips the request silently when not logged in, the same as requestOrderBegin.
		if (UserManger.getInstance().isLogin()) {
			netService.getNoReadMessageCount(UserManger.getInstance().getUserToken())
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
	}



	public void requestorderReportEnd(String orderID,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                                  io.reactivex.Observer<BaseResponse> subscriber) {
		netService.requestorderReportEnd(UserManger.getInstance().getUserToken(),orderID)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}


	public void requescancelOrder(String orderID,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<BaseResponse> subscriber) {
		netService.requescancelOrder(UserManger.getInstance().getUserToken(),orderID)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestNotOkOrder(LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<BaseResponse> subscriber) {
		// Guarded by a non-empty token instead of isLogin. With no token, the observer gets no
		// callback.
		if (!TextUtils.isEmpty(UserManger.getInstance().getUserToken())) {
			netService.requestNotOkOrder(UserManger.getInstance().getUserToken())
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
		}

	public void getOrderFee(String orderID,LifecycleProvider<ActivityEvent> lifecycleProvider,
	                              io.reactivex.Observer<OrderPriceResponse> subscriber) {
		// Uses the same token guard as requestNotOkOrder, and the order id comes from the caller.
		if (!TextUtils.isEmpty(UserManger.getInstance().getUserToken())) {
			netService.getOrderFee(UserManger.getInstance().getUserToken(),orderID)
			          .map(new ShareResponseFunc<>())
			          .compose(applySchedulers())
			          .compose(lifecycleProvider.bindToLifecycle())
			          .subscribe(subscriber);
		}
	}

	public void requestCarOrder(int carId, String packageId, int isHavebaoxian, LifecycleProvider<ActivityEvent>
			lifecycleProvider,
	                            io.reactivex.Observer<BaseResponse> subscriber) {
		// Sends the stored token first, then carId and isHavebaoxian as ints and packageId as a
		// string.
		netService.requestCarOrder(UserManger.getInstance().getUserToken(), carId, packageId, isHavebaoxian)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}



	public void requestCarReport(int orderId, int carId, int type, int carPosition,
	                             String images, String remark,
	                             LifecycleProvider<ActivityEvent>
			                             lifecycleProvider,
	                             io.reactivex.Observer<CarPaiResponse> subscriber) {
		// The token goes last here, after the report fields, while most calls pass it first.
		netService.requestCarReport(orderId, carId, type, carPosition, images, remark, UserManger
				.getInstance().getUserToken())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}


	public void requestCarListByElement(int element, String condition, LifecycleProvider<ActivityEvent>
			lifecycleProvider,
	                                    io.reactivex.Observer<CarListResponse> subscriber) {
		// element and condition are passed through unchanged, and no token is sent.
		netService.requestCarListByElement(element, condition)
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestCarOption(String operation, LifecycleProvider<ActivityEvent> lifecycleProvider,
	                             io.reactivex.Observer<CarListResponse> subscriber) {
		if (UserManger.getInstance().isLogin()) {
			// Both the car id and the token come from UserManger. Without a login the user gets a
			// toast and the observer is not subscribed.
			netService.requestCarOption(UserManger.getInstance().getCarId(), UserManger.getInstance().getUserToken(),
					operation)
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
			// The order id is read from UserManger rather than taken as a parameter. A missing
			// login gets the same toast as in requestCarOption.
			netService.requestchooseEndParking(UserManger.getInstance().getOrderId(), UserManger.getInstance().getUserToken())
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
		// Only the bean's Base64 string is sent, and the observer receives an UploadResponse
		// mapped from the reply.
		netService.requestUpload(responseRequest.getBase64String())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);
	}

	public void requestIdentity(IdentityRequestBean identity, LifecycleProvider<ActivityEvent>
			lifecycleProvider,
	                            io.reactivex.Observer<BaseResponse> subscriber) {

		// Unpacks ten fields from the bean in a fixed order, starting with the bean's own token,
		// which stands in for the UserManger lookup used elsewhere.
		netService.requestIdentity(identity.getToken(),identity.getCardImage1(),identity.getCardImage2(),identity.getCardImage3(),identity.getName(),identity.getCardNo(),identity.getIsRenlian(),identity.getDriverImage1(),identity.getDriverImage2(),identity.getDriverNo())
		          .map(new ShareResponseFunc<>())
		          .compose(applySchedulers())
		          .compose(lifecycleProvider.bindToLifecycle())
		          .subscribe(subscriber);

	}
}
