/*
 * Static wrappers around one private SharedPreferences file, "UserPref", that store strings,
 * booleans and ints. Every key passes through the same prefix, so a put and a get with the same
 * key meet on one stored entry. Writes use commit, which writes to disk synchronously, and its
 * success result is discarded.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
  private static String PrefFileName = "UserPref";
  /**
   * Prepended to each caller key, so "level" is stored as "PrefKey_level".
   */
  private static String PrefKey_Pre = "PrefKey_";

  private static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PrefFileName, Context.MODE_PRIVATE);
  }

  public static void putString(Context context, String key, String value) {
    SharedPreferences mPreferences = SharedPref.getPreferences(context);
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putString(PrefKey_Pre + key, value);
    // commit blocks until the write finishes, so calls from the UI thread wait on disk I/O.
    editor.commit();
  }

  public static void putBoolean(Context context, String key, boolean value) {
    SharedPreferences mPreferences = SharedPref.getPreferences(context);
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putBoolean(PrefKey_Pre + key, value);
    editor.commit();
  }

  public static void putInt(Context context, String key, int value) {
    SharedPreferences mPreferences = SharedPref.getPreferences(context);
    SharedPreferences.Editor editor = mPreferences.edit();
    editor.putInt(PrefKey_Pre + key, value);
    editor.commit();
  }

  public static String getString(Context context, String key, String defValue) {
    SharedPreferences mPreferences = SharedPref.getPreferences(context);
    // Missing keys yield defValue; a key stored with another type makes the getter throw
    // ClassCastException.
    return mPreferences.getString(PrefKey_Pre + key, defValue);
  }

  public static boolean getBoolean(Context context, String key, boolean defValue) {
    SharedPreferences mPreferences = SharedPref.getPreferences(context);
    return mPreferences.getBoolean(PrefKey_Pre + key, defValue);
  }

  public static int getInt(Context context, String key, int defValue) {
    SharedPreferences mPreferences = SharedPref.getPreferences(context);
    return mPreferences.getInt(PrefKey_Pre + key, defValue);
  }
}
