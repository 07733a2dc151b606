/*
 * Stores strings in two private SharedPreferences files, "info" for general keys and the user id
 * and "gesture" for the gesture password, both reached through the SuperviseApplication instance.
 * Writers pass values through AesUtil.encrypt, and readers pass non-empty stored values through
 * AesUtil.decrypt, so values must be both written and read through this class to match. Every
 * write uses commit, which saves synchronously.
 */
package com.welmelor.supervise.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmelor.supervise.SuperviseApplication;

public class PreferenceUtil {
	private static final String PREFS_NAME_INFO = "info";
	private static final String PREFS_NAME_GESTURE = "gesture";
	private static final String KEY_GESTURE_PWD = "gesture_pwd";
	
	public static final String KEY_USER_ID = "user_id";
	
	public static SharedPreferences getMyPreferences(){
		return SuperviseApplication.getInstance().getSharedPreferences(PREFS_NAME_INFO, Context.MODE_PRIVATE);
	}
	
	//手势密码存储
	public static SharedPreferences getMyGesture(){
		return SuperviseApplication.getInstance().getSharedPreferences(PREFS_NAME_GESTURE, Context.MODE_PRIVATE);
	}
	
	public static void setPref(String key, String value){
		SharedPreferences.Editor editor = getMyPreferences().edit();
		//存时加密
		try {
			// If encryption throws, the exception is only printed and the original value is stored
			// as is.
			value=AesUtil.encrypt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		editor.putString(key, value);
		editor.commit();
	}
	
	public static String getPref(String key){
		// A missing key gives "", which is returned without calling decrypt.
		String str=getMyPreferences().getString(key,"");
		//取时解密
		if(str.length()>0){
			try {
				// If decryption throws, the stored string is returned unchanged.
				str=AesUtil.decrypt(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}
	
	public static void removePrefByKey(String key){
		SharedPreferences.Editor editor = getMyPreferences().edit();
		// Keys are stored unencrypted, so removal uses the plain key.
		editor.remove(key);
		editor.commit();
	}
	
	/**
	 * Same as setPref with KEY_USER_ID, so getUser or getPref(KEY_USER_ID) reads it back.
	 */
	public static void setUse(String value){
		try {
			value=AesUtil.encrypt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = getMyPreferences().edit();
		editor.putString(KEY_USER_ID, value);
		editor.commit();
	}
	
	public static String getUser(){
		String str=getMyPreferences().getString(KEY_USER_ID,"");
		//取时解密
		if(str.length()>0){
			try {
				str=AesUtil.decrypt(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}

	/**
	 * 清除数据
	 */
	public static void reMoveAll() {
		// Clears the whole "info" file, including the user id; the gesture file is left alone.
		SharedPreferences.Editor editor = getMyPreferences().edit();
		editor.clear();
		editor.commit();
	}
	
	//手势密码存储
	public static void setGesturePref(String value){
		//存时加密
		try {
			value=AesUtil.encrypt(value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SharedPreferences.Editor editor = getMyGesture().edit();
		editor.putString(KEY_GESTURE_PWD, value);
		editor.commit();
	}
	
	//手势密码获取
	public static String getGesturePref(){
		String str=getMyGesture().getString(KEY_GESTURE_PWD,"");
		//取时解密
		if(str.length()>0){
			try {
				str=AesUtil.decrypt(str);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return str;
	}
	
	/**
	 * Clears the entire "gesture" file, not a single key.
	 */
	public static void removeGesturePrefByKey(){
		SharedPreferences.Editor editor = getMyGesture().edit();
		editor.clear();
		editor.commit();
	}
}
