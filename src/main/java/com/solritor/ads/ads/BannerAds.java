/*
 * Wraps a vivo banner ad. The constructor sets the refresh interval and back-URL info on the
 * builder. load creates a VivoBannerAd whose listener updates isReady and loadState and forwards
 * the result to the optional AdsListen. On failure it also calls removeFailAd on the BannerManager
 * for the activity. show does nothing in this class.
 */
package com.solritor.ads.ads;

import android.app.Activity;
import android.util.Log;

import com.solritor.ads.manager.BannerManager;
import com.solritor.vivodemo.util.FileUtil;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.VivoAdError;

public class BannerAds extends BaseAds {
    /**
     * Applied to the builder once, in the constructor, so changing this field afterwards does not
     * change the builder.
     */
    public int refreshInterval = 15;
    public VivoBannerAd mVivoBannerAd;
    public BannerAdParams.Builder builder = new BannerAdParams
            .Builder(FileUtil.from().getBannerId());

    public BannerAds(Activity context) {
        super(context);
        this.builder.setRefreshIntervalSeconds(refreshInterval);
        BackUrlInfo backUrlInfo = new BackUrlInfo("", "我是Banner的 btn_Name");
        this.builder.setBackUrlInfo(backUrlInfo);
    }

    @Override
    public BaseAds load(AdsListen listen) {
        // Each load builds a new VivoBannerAd from the current builder and replaces the previous
        // reference; no separate load call is made on it.
        mVivoBannerAd = new VivoBannerAd(context, builder.build(), new IAdListener() {
            @Override
            public void onAdReady() {
                isReady = true;
                loadState = 1;
                Log.e("", "BannerAds：广告加载成功");
                if (listen != null) listen.onAdReady();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.e("", "BannerAds：广告加载失败" + vivoAdError.getErrorMsg()+vivoAdError.getErrorCode());
                loadState = 2;
                // A failed load removes the ad from the manager before the listener is told, so
                // the manager no longer holds it when onAdFail runs.
                BannerManager.getInstance(context).removeFailAd();
                if (listen != null) listen.onAdFail(vivoAdError.getErrorMsg(), vivoAdError.getErrorCode(), "");
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {
                Log.e("", "BannerAds：广告展示成功");
            }

            @Override
            public void onAdClosed() {

            }
        });

        return this;
    }

    @Override
    public void show(AdsShowListen listen) {
    }
}
