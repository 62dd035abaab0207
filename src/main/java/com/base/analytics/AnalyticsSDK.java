/*
 * Static entry points for event tracking. appInit configures the tracking components at
 * application start, forwards activity resume and pause, and sends an appInit event. sdkInit
 * passes an activity to c.a_2 and sends a sdkInit event. setGlobalParam and customEvent both hand
 * their data to d, so every global parameter and event goes through d.
 */
package com.base.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.base.analytics.h.d;
import com.base.analytics.j.c;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点工具
 * 配置埋点SDK的公共信息
 */
public class AnalyticsSDK {
    public static final String TAG = "AnalyticsSDK";

    /**
     * 当应用启动时初始化SDK
     */
    public static void appInit(Application app, String hostName, String appKey, final String channel) {
        // The first value joins host name and app key, for example "shop" and "k1" give "shop_k1".
        com.base.analytics.p.a_2.a().a(app, hostName + "_" + appKey);
        com.base.analytics.p.a_2.a().a("sdk_version", "1");
        com.base.analytics.p.a_2.a().a("device-id", com.base.analytics.g.a_2.a(app));

        //初始化参数
        c conf = c.a(hostName, appKey)
                .e("https://log.example/clientlog/mars_client_log")
                .f("https://log.example/time")
                .g("YOUR_APP_SECRET")
                .c(com.base.analytics.g.a_2.a(app));
        // The configuration reaches d before any global parameter or event below is passed to d.
        d.a(app, conf);

        com.base.analytics.d.a_2.a().a(app);
        //获取基础参数
        setGlobalParam("deviceInfo", com.base.analytics.d.a_2.a().d());
        //获取IDFA的异步回调
        com.base.analytics.d.a_2.a().a(app, new com.base.analytics.d.a_2.a_3() {
            @Override
            public void a(com.base.analytics.d.a_2 data) {
                setGlobalParam("deviceInfo", data.d());
                setGlobalParam("idfa", data.Z());
            }
        });
        //获取android_id
        setGlobalParam("android_id", com.base.analytics.d.a_2.a().c(app));
        //Activity恢复和暂停时通知埋点SDK
        com.base.analytics.c.a_2.a().a(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                com.base.analytics.h.d.a();
            }
            @Override
            public void onActivityPaused(Activity activity) {
                com.base.analytics.h.d.b();
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        Map<String , Object> eventMap = new HashMap<String , Object>();
        // A null channel is sent as an empty string, so the appInit event always carries the key.
        eventMap.put("channel",channel == null ? "":channel);
        customEvent("appInit",eventMap);
    }

    /**
     * 在Activity中初始化并发送sdkInit事件
     */
    public static void sdkInit(Activity context) {
        com.base.analytics.c.a_2.a().a(context);
        // The event is sent with a null parameter map.
        customEvent("sdkInit",null);
    }

    /**
     * 设置全局参数(新增或修改)
     */
    public static void setGlobalParam(String key, Object value) {
        d.a(key, value);
    }

    /**
     * 客户自定义埋点事件
     */
    public static void customEvent(String eventCode, Map<String, Object> params) {
        try {
            // Nested Map values are replaced inside the caller's own map with JSONObject copies.
            // For example, {"user": {"id": 1}} ends up with a JSONObject under "user". Only
            // top-level entries are converted, and a null map is passed on as null.
            if (params != null) {
                Iterator iter = params.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    if (entry.getValue() != null && entry.getValue() instanceof Map) {
                        entry.setValue(new JSONObject((Map) entry.getValue()));
                    }
                }
            }
            d.a(eventCode, params);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

    }
}
