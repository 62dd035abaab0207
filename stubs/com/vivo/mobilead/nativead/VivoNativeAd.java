package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * 替身：vivo 信息流广告。每次加载依次取 native_ads.json 中的下一条广告。
 */
public class VivoNativeAd {
    private static JSONArray sAds;
    private static int sNext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final NativeAdParams mParams;
    private final NativeAdListener mListener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        final VivoAdError error = VivoAdManager.getInstance().checkLoad(mParams.positionId);
        if (error != null) {
            mHandler.post(() -> mListener.onNoAD(error));
            return;
        }
        final NativeResponse response = new NativeResponse(nextAd(), mListener);
        mHandler.post(() -> mListener.onADLoaded(Collections.singletonList(response)));
    }

    private static synchronized JSONObject nextAd() {
        try {
            if (sAds == null) {
                try (InputStream in = VivoNativeAd.class.getResourceAsStream("native_ads.json")) {
                    sAds = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
            // Entries cycle in file order instead of being fetched from vivo's servers. For
            // example, with 3 entries, the first four loads return entries 0, 1, 2 and then 0
            // again.
            return sAds.getJSONObject(sNext++ % sAds.length());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("native_ads.json", e);
        }
    }
}
