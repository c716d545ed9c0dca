/*
 * Thin Gson wrappers that convert objects to JSON and back, each call using a new Gson.
 */
package com.valralix.basemodule.utils;

import android.util.Log;

import com.google.gson.Gson;

public class ComJsonUtils {
    static String TAG = "ComJsonUtils";

    /**
     * 将数据结构转换成json，失败时返回空字符串
     */
    public static String parseBeanToJson(Object object) {
        Gson gson = new Gson();
        String result = "";
        try {
            result = gson.toJson(object);
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
        return result;
    }

    /**
     * 解析服务器返回的json
     *
     * @param json json字符串
     */
    public static <T> T parseJsonToBean(String json, Class cls) {
        Gson gson = new Gson();
        // Unlike the serializer, this does not catch parse errors; they propagate to the caller,
        // and the result is cast unchecked to whatever type the call site expects.
        return (T) gson.fromJson(json, cls);
    }
}
