/*
 * Lazily creates one shared wrapper around the private crashSp SharedPreferences file, taken from
 * the VivoAdManager context, and uses it to write, read and clear string entries. getInstance
 * builds the instance under double-checked locking on a volatile field, so the context must be
 * ready before its first call.
 */
package com.vivo.mobilead.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.util.VADLog;

public class CrashSpManager {

    private volatile static CrashSpManager instance;

    private CrashSpManager() {
        if (sharedPreferences == null) {
            synchronized (lock) {
                if (sharedPreferences == null) {
                    // Field initializers run before this constructor body, so lock and spName are
                    // already set here.
                    sharedPreferences = VivoAdManager.getInstance().getCtx().getSharedPreferences(spName, Context.MODE_PRIVATE);
                }
            }
        }
    }

    public static CrashSpManager getInstance() {
        if (instance == null) {
            synchronized (CrashSpManager.class) {
                if (instance == null) {
                    instance = new CrashSpManager();
                }
            }
        }
        return instance;
    }

    private volatile Object lock = new Object();

    private final String spName = "crashSp";

    private String logTag = "CrashSpManager";

    private SharedPreferences sharedPreferences;

    public void putString2( String key, String value) {
        // commit writes synchronously and its result is not checked, so the log line runs whether
        // or not the write succeeded.
        sharedPreferences.edit().putString(key, value).commit();
        VADLog.w(logTag, "save " + key + "success !");
    }

    public String getString(String key) {
        // A missing key yields an empty string, never null.
        return sharedPreferences.getString(key,"");
    }

    public void deleteExceptionInfo(){
        // The entry is blanked with an empty string, not removed, so getString keeps returning
        // empty for it.
        if (!TextUtils.isEmpty(sharedPreferences.getString("exceptionInfo",""))){
            sharedPreferences.edit().putString("exceptionInfo","").commit();
            VADLog.w(logTag, "delelte errrorInfo sp  success! ");
        }
    }
}
