package com.vivo.ad.nativead;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 替身：一条 vivo 信息流广告，内容来自替身数据文件中的一项。
 */
public class NativeResponse {
    private final JSONObject mAd;
    private final NativeAdListener mListener;

    /**
     * Every field comes from one entry of the bundled JSON, not from a server response. If a key
     * is absent from that entry, getTitle and getDesc give an empty string, and the url, mark and
     * tag getters give null.
     */
    public NativeResponse(JSONObject ad, NativeAdListener listener) {
        mAd = ad;
        mListener = listener;
    }

    public String getTitle() {
        return mAd.optString("title");
    }

    public String getDesc() {
        return mAd.optString("desc");
    }

    public String getIconUrl() {
        return mAd.optString("iconUrl", null);
    }

    /** 没有图片时为 null */
    public List<String> getImgUrl() {
        JSONArray urls = mAd.optJSONArray("imgUrls");
        if (urls == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < urls.length(); i++) {
            list.add(urls.optString(i));
        }
        return list;
    }

    public int[] getImgDimensions() {
        JSONArray size = mAd.optJSONArray("imgDimensions");
        return new int[]{size.optInt(0), size.optInt(1)};
    }

    public int getAdType() {
        return mAd.optInt("adType");
    }

    public int getAPPStatus() {
        return mAd.optInt("appStatus");
    }

    public String getAdMarkUrl() {
        return mAd.optString("adMarkUrl", null);
    }

    public String getAdMarkText() {
        return mAd.optString("adMarkText", null);
    }

    public String getAdTag() {
        return mAd.optString("adTag", null);
    }

    /** 点击广告视图（或按钮）回调 onClick */
    public void registerView(View view, View clickView) {
        View.OnClickListener click = v -> new Handler(Looper.getMainLooper()).post(() -> mListener.onClick(this));
        view.setOnClickListener(click);
        if (clickView != null) {
            clickView.setOnClickListener(click);
        }
    }
}
