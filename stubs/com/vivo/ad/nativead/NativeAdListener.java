package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/** 替身：vivo 信息流广告回调 */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> list);

    void onNoAD(AdError adError);

    void onClick(NativeResponse nativeResponse);
}
