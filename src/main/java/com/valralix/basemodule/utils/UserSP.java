/*
 * Saves the login response as Gson JSON under the USER_INFO key and rebuilds a UserManger from
 * that JSON. Each save reloads the UserManger singleton. Logout deletes the stored JSON and resets
 * the singleton's token, data and local data in place.
 */
package com.valralix.basemodule.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valralix.basemodule.network.entitiy.responsebean.LoginBean;
import com.valralix.basemodule.utils.sputils.Utils2SharedPreferences;

/**
 * UserInfoSP
 *
 */
public class UserSP {
	private static final String TAG = "UserSP";
	private static final boolean DEBUG = false;
	private static Gson gson = new Gson();


	private UserSP(){
	}

	private static class Holder{
	static UserSP instance = new UserSP();
}

	public boolean isUserInfoChange(LoginBean data){
		// Both sides are trimmed, so whitespace at the ends does not count as a change.
		return !TextUtils.equals(gson.toJson(data).trim(),
				Utils2SharedPreferences.getString(AppConstants.SPKey.USER_INFO).trim());
	}


	public static UserSP getInstance(){
		return Holder.instance;
	}


	public void savaUserInfo(LoginBean data) {
		if(data != null){
			Utils2SharedPreferences.put(AppConstants.SPKey.USER_INFO,gson.toJson(data));
		}
		// Runs even for null data, so the singleton is rebuilt from whatever is already stored.
		UserManger.getInstance().refreshUser();
	}


	public UserManger getUserInfo() {
		String json = Utils2SharedPreferences.getString(AppConstants.SPKey.USER_INFO);

		// if json is null
		// meaning the user has not log in to the app.
		if(json == null){
			return null;
		}else{
			try {
				// A parse failure yields null like missing data does, which makes getInstance fall
				// back to an empty user.
				return gson.fromJson(json,UserManger.class);
			}catch (JsonSyntaxException e){
				return  null;
			}
		}
	}


	public void logout(){
		Utils2SharedPreferences.remove(AppConstants.SPKey.USER_INFO);

    // 同步重置 UserManger
    UserManger userManger = UserManger.getInstance();
    userManger.setToken("");
    userManger.setData(new LoginBean.DataBean());
    userManger.setLocalData(new UserManger.LocalData());
	}
}
