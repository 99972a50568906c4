/*
 * Static helpers that read and write single values in the app's default SharedPreferences, one
 * pair of methods per value type. Each write opens its own editor and commits it before returning.
 * Lists are stored as a JSON string under one key and decoded again with Gson on read.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class PreferenceUtil {

	public static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		// Every method fetches the default preferences from the given context on each call, so all
		// of them share one store.
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getBoolean(key, defaultValue);
	}

	public static void putBoolean(Context context, String key,
			boolean value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putBoolean(key, value);
		// commit() writes synchronously and returns a success flag, which is ignored here.
		edit.commit();
	}

	public static long getLong(Context context, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as 0L; there is no caller-supplied default.
		return pref.getLong(key, 0L);
	}

	public static void putLong(Context context, String key, long value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putLong(key, value);
		edit.commit();
	}

	/**
	 * Unlike the other helpers, the value parameter comes before the key in both getInt and
	 * putInt.
	 */
	public static int getInt(Context context, int defaultValue, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getInt(key, defaultValue);
	}

	public static void putInt(Context context, int value, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		edit.putInt(key, value);
		edit.commit();
	}

	public static float getFloat(Context context, String key, float defaultValue) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		return pref.getFloat(key, defaultValue);
	}

	public static String getString(Context context, String key) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as the empty string, so absence and a stored "" look the same.
		return pref.getString(key, "");
	}

	public static void putString(Context context, String key, String value) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		// On SharedPreferences a null value removes the key rather than storing null.
		edit.putString(key, value);
		edit.commit();
	}

	/**
	 * 指定したキーの値を削除します。
	 *
	 * @param context SharedPreferenceを取得する為のコンテキスト
	 * @param key 削除する項目
	 */
	public static void remove(Context context , String key) {
	    SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
	    SharedPreferences.Editor edit = pref.edit();
	    edit.remove(key);
	    edit.commit();
	}

	/**
	 * List形式で値を取得します。
	 * <p>内部的にJsonに変換します。
	 */
	public static <T> List<T> getList(Context context, String key, List<T> defaultList) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		// Null is used as the default here so that a missing key can be told apart from any stored
		// JSON.
		String keyList = pref.getString(key, null);
		if (keyList == null) {
			return defaultList;
		} else {
			try {
				Gson gson = new Gson();
				// The stored JSON is decoded as an ArrayList of String whatever T is, e.g. the
				// text ["a","b"] yields a two-element list of "a" and "b".
				return gson.fromJson(keyList, new TypeToken<ArrayList<String>>(){}.getType());
			} catch (JsonSyntaxException e) {
				// Malformed JSON yields a new empty list, not defaultList.
				return new ArrayList<T>(0);
			}
		}
	}

	/**
	 * List形式で値を保存します。
	 * <p>内部的にJsonに変換します。
	 */
	public static <T> void putList(Context context, String key, List<T> list) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = pref.edit();
		// Storing a null list writes "[]", so a later getList returns an empty list instead of its
		// default.
		if (list == null) { // 空として保存
			list = new ArrayList<T>();
		}
		Gson gson = new Gson();
		edit.putString(key, gson.toJson(list));
		edit.commit();
	}
}
