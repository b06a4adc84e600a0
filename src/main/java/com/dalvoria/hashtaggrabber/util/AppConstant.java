/*
 * Static helpers over the default SharedPreferences of the given context. Each call fetches the
 * preferences again, so a value set through one helper is seen by the next get.
 */
package com.dalvoria.hashtaggrabber.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Get and set of the app's shared preferences. An unset key gives false, null or 0.
 */
public class AppConstant {

	/**
	 * Every helper goes through this one method, so all keys live in the same default preferences
	 * file.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBooleanSharedPreference(Context context, String key) {
		return getPreferences(context).getBoolean(key, false);
	}

	public static String getStringSharedPreference(Context context, String key) {
		return getPreferences(context).getString(key, null);
	}

	public static void setStringSharedPreference(Context context, String key, String value) {
		// commit writes synchronously, so a read right after sees the value. Its boolean success
		// result is dropped.
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static long getLongSharedPreference(Context context, String key) {
		return getPreferences(context).getLong(key, 0);
	}

	public static void setLongSharedPreference(Context context, String key, long value) {
		getPreferences(context).edit().putLong(key, value).commit();
	}
}
