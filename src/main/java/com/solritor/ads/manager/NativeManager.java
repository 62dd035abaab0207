/*
 * Queues native ads and shows each one inside a NativeDialog over the Activity. A dialog is built
 * with custom geometry or default values, and load records it beside the new ad. showAd pops the
 * first ready ad and puts its view into the current dialog. removeNativeAds dismisses every
 * recorded dialog.
 */
package com.solritor.ads.manager;

import android.app.Activity;
import android.app.Dialog;

import com.solritor.ads.ads.AdsListen;
import com.solritor.ads.ads.AdsShowListen;
import com.solritor.ads.ads.BaseAds;
import com.solritor.ads.ads.NativeAds;
import com.solritor.ads.util.AdsLoadListUtil;
import com.solritor.ads.util.ScreenInfoUtils;
import com.solritor.ads.view.NativeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 信息流广告
 */

public class NativeManager implements BaseManager {

    private Activity context;

    private List<BaseAds> adsList = new ArrayList<>();

    private static NativeManager nativeManager;

    private NativeDialog dialog;

    private List<NativeDialog> dialogList;

    private NativeManager(Activity context) {
        this.context = context;
        dialogList = new ArrayList<>();
    }

    /**
     * The dialog built here stays in the field, so later load(listen) calls reuse this geometry.
     */
    public void load(float height, float width, float centerX, float centerY, AdsListen listen) {
        dialog = new NativeDialog(context, height, width, centerX, centerY);
        load(listen);
    }

    @Override
    public void load(AdsListen listen) {
        if (dialog == null) {
            // These defaults apply only when no dialog exists yet, meaning no earlier load has
            // run.
            dialog = new NativeDialog(context, 0.6f, 0.9f, 0.05f, 0.95f);
        }
        int realHeight = ScreenInfoUtils.getRealHeight(dialog.getContext());
        int realWidth = ScreenInfoUtils.getRealWidth(dialog.getContext());
        // The ad is sized from the dialog context's real screen height and width.
        adsList.add(new NativeAds(context, realHeight, realWidth).load(listen));
        // One dialog may be recorded many times when several loads reuse it.
        dialogList.add(dialog);
    }

    @Override
    public void showAd(AdsShowListen listen) {
        NativeAds nativeAds = (NativeAds) AdsLoadListUtil.popAds(adsList);
        nativeAds.show(listen);
        // The dialog shown is the one in the field, the latest created, whichever ad was popped.
        dialog.setAdsView(nativeAds.getViewAds()).show();
    }

    @Override
    public boolean hasAd() {
        return AdsLoadListUtil.containsReady(adsList);
    }

    @Override
    public void removeFailAd() {
        AdsLoadListUtil.removeFailAds(adsList);
    }

    public void removeNativeAds() {
        // 倒序关闭，关闭后在列表里删除
        for (int i = dialogList.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogList.get(i);
            dialog.dismiss();
            dialog.cancel();
            // remove(Object) drops the first equal entry, so with duplicates it may not be index
            // i, but the list still shrinks by one each pass.
            dialogList.remove(dialog);
        }
    }

    public static NativeManager getInstance(Activity context) {
        if (nativeManager == null || nativeManager.context.isDestroyed()) {
            nativeManager = new NativeManager(context);
        }
        return nativeManager;
    }

}
