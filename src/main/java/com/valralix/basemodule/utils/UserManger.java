/*
 * Keeps one process-wide user object, which is loaded lazily from the JSON that UserSP stores, or
 * created empty when nothing loads, and is always given a LocalData before it is returned. The
 * status checks read the login response's data and compare its verification and deposit fields
 * against fixed string codes. Car, order, order-type and park values live in LocalData;
 * refreshUser carries them across a reload from storage. Logging out swaps in an empty instance,
 * clears storage, then posts that instance on the default EventBus. Every instance method goes
 * through getInstance(), so it reads the shared object whatever instance it is called on.
 */
package com.valralix.basemodule.utils;

import android.text.TextUtils;
import android.util.Log;

import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;

import org.greenrobot.eventbus.EventBus;

public class UserManger extends LoginBean {

	private UserManger() {
	}

	private static UserManger singleton = null;

	/**
	 * Storage is read only when nothing is cached; a null from storage falls back to an empty
	 * object, and the LocalData step runs on both paths, so callers can use getLocalData() without
	 * a null check.
	 */
	public static UserManger getInstance() {
		if (singleton == null) {
			singleton = UserSP.getInstance().getUserInfo();
		}

		if (null == singleton) {
			singleton = new UserManger();
		}
		if (singleton.getLocalData() == null)
			singleton.setLocalData(new LocalData());

		return singleton;
	}




	public boolean  isRenzheng(){
		UserManger userManger = getInstance();
		if(userManger == null || userManger.getData() == null) return false;
		if(TextUtils.equals(userManger.getData().getIsRenzheng(), "2")){
			return true;
		}
		return false;
	}

	public boolean  isRenzhengIng(){
		UserManger userManger = getInstance();
		if(userManger == null || userManger.getData() == null) return false;
		if(TextUtils.equals(userManger.getData().getIsRenzheng(), "1")){
			return true;
		}
		return false;
	}

	/**
	 * Short-circuits from left to right, so the verification and deposit checks run only for a
	 * user who has a token.
	 */
	public boolean  isAllOk(){
		return isLogin() &&
				isRenzheng() &&
				isBaozhengjin();
	}

	/**
	 * Unlike the other checks, missing data counts as not verified (true); the codes "0" and "3"
	 * both count.
	 */
	public boolean isNotRenzheng(){
		UserManger userManger = getInstance();
		if(userManger == null || userManger.getData() == null) return true;
		return TextUtils.equals("0", userManger.getData().getIsRenzheng()) || TextUtils.equals("3", userManger.getData().getIsRenzheng());
	}


	/**
	 * Either flag set to "1" is enough; the deposit flag is checked first.
	 */
	public boolean  isBaozhengjin(){
		UserManger userManger = getInstance();
		if(userManger == null || userManger.getData() == null) return false;
		if(TextUtils.equals("1", userManger.getData().getIsBaozhengjin())){
			return true;
		}
		if(TextUtils.equals("1", userManger.getData().getIsZhima())){
			return true;
		}
		return false;
	}

	public boolean isLogin() {
        UserManger userManger = getInstance();
        if (userManger == null) return false;
        return userManger != null && !TextUtils.isEmpty(userManger.getUserToken());
    }


    /**
     * Never returns null, so isLogin only needs an emptiness test.
     */
    public String getUserToken() {
        if (getInstance() == null) return "";
        String token = getInstance().getToken();
        if (token == null) {
            return "";
        }
        return token;
    }


	/**
	 * 刷新 userinfo
	 */
    public void refreshUser() {
		// Saved before the cache is dropped so that the values kept in memory survive the reload
		// from storage.
		LocalData localData = singleton.getLocalData();
		// Reloaded through getInstance, so an empty user takes the place of one that is not
		// stored or whose JSON does not parse.
		singleton = null;
		getInstance().setLocalData(localData);
    }


	/**
	 * @return 获取 车ID
	 */
    public int getCarId() {
		// Falls back to 0 when no car id is set; a stored "12" gives 12, while a non-numeric id
		// makes parseInt throw.
		return getLocalData() == null ||
				       getLocalData().getCarId() == null
				       ?0:Integer.parseInt(getLocalData().carId);
	}
	/**
	 * 设置 车ID
	 */
	public void setCarId(String carId) {
		getLocalData().setCarId(carId);
	}


	public void setOrderType(ReportType orderType){
		getLocalData().setOrderType(orderType);
	}

	/*
	before 1
	after 0
	 */
	public int getOrderType(){
		// An unset type counts as BEFORE, so a new user gets 1.
		ReportType orderType = getLocalData().orderType;
		if(orderType == null) return 1;
		return getLocalData().orderType == ReportType.BEFORE?1:0;
	}


	public void setOrderId(String orderId){
		getLocalData().setOrderid(orderId);
	}
	public int getOrderId(){
		try{
			Log.e("10070", "getOrderId: 0--  " + getLocalData().getOrderid());
			// parseInt also throws for a null id, and the catch turns that and any other failure
			// into 0.
			return Integer.parseInt(getLocalData().getOrderid());
		}
		catch(Exception e){
			Log.e("10070", "getOrderId: --- " +e.getMessage() + "----" + e.toString() );
			return 0;
		}
	}


	/**
	 * 退出登陆 动作
	 */
	public void logOut() {
		// Replaced before UserSP.logout runs, so the reset there (which calls getInstance) acts on
		// this new empty object, and the same object is posted to subscribers.
		singleton = new UserManger();
    	UserSP.getInstance().logout();

		EventBus.getDefault().post(singleton);

	}

	public LocalData getLocalData() {
		return localData;
	}

	public void setLocalData(LocalData localData) {
		this.localData = localData;
	}


	public LocalData localData;

    /**
     * Changes only the cached data; it is not written back to storage, and it needs getData() to
     * be non-null.
     */
    public void setIsRenZhengIng() {
		getInstance().getData().setIsRenzheng("1");
	}

	public static class LocalData {

		private String carId;

		private String orderid;

		private boolean isZhiMa;

		private ReportType orderType;

		private String parkId;

		public String getParkId() {
			return parkId;
		}

		public void setParkId(String parkId) {
			this.parkId = parkId;
		}

		public ReportType getOrderType() {
			return orderType;
		}

		public void setOrderType(ReportType orderType) {
			this.orderType = orderType;
		}

		public String getCarId() {
			return carId;
		}

		public void setCarId(String carId) {
			this.carId = carId;
		}

		public String getOrderid() {
			return orderid;
		}

		public void setOrderid(String orderid) {
			this.orderid = orderid;
		}

		public boolean isZhiMa() {
			return isZhiMa;
		}

		public void setZhiMa(boolean zhiMa) {
			isZhiMa = zhiMa;
		}
	}



	public enum ReportType{BEFORE,AFTER}

	public void setParkId(String parkId){
		getLocalData().setParkId(parkId);
	}
	/**
	 * The catch covers a null LocalData; an unset park id still comes back as null, not "".
	 */
	public String getParkId(){
		String parkId = "";
		try{
			parkId = getLocalData().getParkId();
		}catch(Exception ex){
			parkId = "";
		}
		return parkId;
	}

}
