/*
 * Static helpers that read and write key-value pairs through SecuritySharedPreference. init must
 * run once before any other call, or getSharedPreferences throws. A null or empty file name picks
 * a default file named after the package. Every read and write builds a new
 * SecuritySharedPreference for the chosen file, and every write ends with a synchronous commit
 * whose result is returned.
 */
package com.valralix.basemodule.utils.sputils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 一个利用SharedPreferences快速持久化数据的工具类。
 */
public class Utils2SharedPreferences {
    private static Context mContext;
    private static String DEFAULT_SP_NAME;
    private static String DEFAULT_SP_PASSWORD;

    // The specific key to determine whether using release api in debug build
    public static String IS_DEBUG_AS_RELEASE_API = "IS_DEBUG_AS_RELEASE_API";
    // The sharedPreference which will be save forever
    public static String SP_FOREVER = "SP_FOREVER";
    // The specific key of login phone number
    public static String SP_FOREVER_USER_PHONE_NUMBER = "SP_FOREVER_USER_PHONE_NUMBER";
    

    /**
     * Must be called before any read or write, since all of them need mContext.
     */
    public static void init(Context context){
        if(context == null) {
            throw new IllegalArgumentException("context cannot be null.");
        }
        // The application context is kept so that the static field does not hold on to the
        // caller's own context.
        mContext = context.getApplicationContext();
        DEFAULT_SP_NAME = mContext.getPackageName() + "_preferences_secure";
        DEFAULT_SP_PASSWORD = "SP_PASSWORD_PLACEHOLDER";
    }

    public static SecuritySharedPreference getSharedPreferences(String spName){
        if(mContext == null) {
            throw new IllegalStateException("Please invoke init method first.");
        }
        // Both branches open the file in private mode; only the name differs.
        return TextUtils.isEmpty(spName) ?
                new SecuritySharedPreference(mContext, DEFAULT_SP_NAME, Context.MODE_PRIVATE):
                new SecuritySharedPreference(mContext, spName, Context.MODE_PRIVATE);
    }

    public static boolean put(String key , Object value ){
        return put(null,key,value);
    }

    /**
     * The two-argument overload passes a null name, so it always writes to the default file.
     */
    public static boolean put(String spName ,String key , Object value ){

        if(TextUtils.isEmpty(key)) {
            // Only an empty key is rejected; a null value is stored as "" just below.
            throw new RuntimeException("key or value cannot be null.");
        }

        if(value == null) {
            value = "";
        }

        SecuritySharedPreference sp = getSharedPreferences(spName);

        SharedPreferences.Editor editor = sp.edit();

        // Only String, Boolean, Float, Integer and Long are written. Any other type is skipped,
        // yet the empty commit still runs and its result is returned.
        if(value instanceof String) {
            editor.putString(key, String.valueOf(value));
        } else if(value instanceof Boolean){
            editor.putBoolean(key, Boolean.parseBoolean(value.toString()));
        } else if(value instanceof Float){
            editor.putFloat(key, (Float)value);
        } else if(value instanceof Integer){
            editor.putInt(key, (Integer)value);
        } else if(value instanceof Long){
            editor.putLong(key, (Long)value);
        }

        return editor.commit();
    }

    public static boolean putAll(String key , List<?> list ){
        return putAll(null,key,list);
    }

    /**
     * The first element decides the type for the whole list, so a later element of another type
     * throws ClassCastException. Each element is stored under the key with its index appended, so
     * key "ids" with three items writes "ids0", "ids1" and "ids2". A null or empty list throws.
     */
    public static boolean putAll(String spName ,String key , List<?> list ){

        if(TextUtils.isEmpty(key) || list == null ||list.size() <=0 ) {
            throw new RuntimeException("key or list cannot be null.");
        }

        SharedPreferences.Editor editor = getSharedPreferences(spName).edit();

        int size = list.size();
        if(list.get(0) instanceof String) {
            for(int i=0; i< size;i++){
                editor.putString(key+i,(String) list.get(i));
            }
        } else if(list.get(0) instanceof Long){
            for(int i=0; i< size;i++){
                editor.putLong(key+i,(Long)list.get(i));
            }
        } else if(list.get(0) instanceof Float){
            for(int i=0; i< size;i++){
                editor.putFloat(key+i,(Float)list.get(i));
            }
        } else if(list.get(0) instanceof Integer){
            for(int i=0; i< size;i++){
                // Integers are written as longs here, so they must be read back with getLong(key +
                // i), not getInt.
                editor.putLong(key+i,(Integer)list.get(i));
            }
        } else if(list.get(0) instanceof Boolean){
            for(int i=0; i< size;i++){
                editor.putBoolean(key+i,(Boolean)list.get(i));
            }
        }

        return editor.commit();
    }

    public static Map<String,?> getAll(){
        return getAll(null);
    }
    /**
     * 获得sp中所有的数据
     */
    public static Map<String,?> getAll(String spName ){

        return getSharedPreferences(spName).getAll();

    }


    public static boolean getBoolean(String key ){
        return getBoolean(null,key);
    }

    /**
     * A missing key yields false; the numeric getters below yield 0 in the same case.
     */
    public static boolean getBoolean(String spName,String key ){
        return getSharedPreferences(spName).getBoolean(key,false);
    }

    public static long getLong(String key ){
        return getLong(null,key);
    }

    public static long getLong(String spName,String key ){
        return getSharedPreferences(spName).getLong(key,0);
    }

    public static float getFloat(String key ){
        return getFloat(null,key);
    }

    public static float getFloat(String spName,String key ){
        return getSharedPreferences(spName).getFloat(key,0);
    }

    public static int getInt(String key ){
        return getInt(null,key);
    }

    public static int getInt(String spName,String key ){
        return getSharedPreferences(spName).getInt(key,0);
    }

    public static String getString(String key ) {
        return getString(null,key);
    }

    public static String getString(String spName,String key ) {
        // A missing key yields "", not null.
        return getSharedPreferences(spName).getString(key, "");
    }

    public static boolean remove(String key){
        return remove(null,key);
    }

    public static boolean remove(String spName,String key){
        SharedPreferences.Editor editor = getSharedPreferences(spName).edit();
        // Applies to the named file only; the one-argument overload targets the default file.
        editor.remove(key);
        return editor.commit();
    }

    public static boolean clear(){
        return clear(null);
    }

    public static boolean clear(String spName){
        SharedPreferences.Editor editor = getSharedPreferences(spName).edit();
        // Clears every key in that one file; other files are left as they are.
        editor.clear();
        return editor.commit();
    }
}
