/*
 * Exercises the ad managers on a fresh UnityPlayerActivity. It covers banner placement, the
 * interstitial dialog and its close callback, rewarded-video timing, showing on a recreated
 * activity, a refused load, and which AdsError codes stop the next ad. Result records outcomes
 * through both listener interfaces. idleFor moves the main looper clock so posted ad events fire.
 */
package com.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.AdsError;
import com.ads.AdsPlayListen;
import com.ads.AdsShowListen;
import com.ads.InterstitialAds;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ixrero.mhyxt.vivo.UnityPlayerActivity;
import com.manager.BannerManager;
import com.manager.InterstitialManager;
import com.manager.VideoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CsjAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SdkManager sdk = SdkManager.getInstance();
    private Activity activity;

    /** 记录游戏收到的播放结果，也记录广告的展示结果 */
    private static class Result implements AdsPlayListen, AdsShowListen {
        /**
         * A boxed Boolean lets null mean that no callback has arrived yet, as distinct from false.
         */
        Boolean success;
        AdsError error;

        @Override
        public void success() {
            success = true;
        }

        @Override
        public void fail(AdsError error) {
            success = false;
            this.error = error;
        }
    }

    @Before
    public void setUp() {
        // 各管理器是单例，Activity 销毁前一直用它：每个测试从新的游戏界面开始
        ReflectionHelpers.setStaticField(BannerManager.class, "bannerManager", null);
        ReflectionHelpers.setStaticField(InterstitialManager.class, "interstitialManager", null);
        ReflectionHelpers.setStaticField(VideoManager.class, "videoManager", null);
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    /** 先处理已到期的消息，再让时间前进 */
    private static void idleFor(long millis) {
        // No real time passes, so only main-looper work advances here.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsAtBottom() {
        sdk.playBanner(activity, new Result());
        idleFor(10);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // The banner is expected to be the last child added to the decor view: a TextView reading
        // 广告, anchored bottom-center.
        View banner = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("广告", ((TextView) banner).getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
    }

    @Test
    public void interstitialShowsDialogAndReportsSuccessWhenClosed() {
        Result result = new Result();
        sdk.playInterstial(activity, result);
        idleFor(10);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Null here shows that success is reported only once the dialog is dismissed.
        assertNull(result.success);
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(10);
        assertEquals(Boolean.TRUE, result.success);
    }

    @Test
    public void closedInterstitialIsNotShownAgain() {
        // Builds an InterstitialAds directly, bypassing the manager, with null listeners for the
        // load and the first show.
        InterstitialAds ad = (InterstitialAds) new InterstitialAds(activity).load(null);
        idleFor(10);
        ad.show(null);
        ShadowDialog.getLatestDialog().dismiss();
        idleFor(10);
        Result again = new Result();
        ad.show(again);
        // A second show on the closed ad should report failure instead of opening another dialog.
        assertEquals(Boolean.FALSE, again.success);
    }

    @Test
    public void videoReportsSuccessWhenCompleted() {
        Result loaded = new Result();
        sdk.hasVideo(activity, loaded);
        idleFor(10);
        assertEquals(Boolean.TRUE, loaded.success);
        Result played = new Result();
        sdk.playVideo(activity, played);
        // Example: after 4000 ms the video has not finished. After 5000 ms in total, success
        // arrives and the manager no longer holds an ad.
        idleFor(4000);
        assertNull(played.success);
        idleFor(1000);
        assertEquals(Boolean.TRUE, played.success);
        assertFalse(VideoManager.getInstance(activity).hasAd());
    }

    @Test
    public void videoShowsOnRecreatedGameScreen() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        sdk.hasVideo(controller.get(), new Result());
        idleFor(10);
        // recreate destroys and rebuilds the activity, so the loaded video must appear on the new
        // window's decor view.
        Activity recreated = controller.recreate().get();
        sdk.playVideo(recreated, new Result());
        idleFor(10);
        FrameLayout decor = (FrameLayout) recreated.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof TextView);
    }

    @Test
    public void refusedLoadReportsCodeAndLeavesNoAd() {
        // An empty app id makes the load fail. The asserted error code must reach the listener,
        // and adsList must end up empty.
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("").build());
        Result result = new Result();
        sdk.playInterstial(activity, result);
        idleFor(10);
        assertEquals(Boolean.FALSE, result.success);
        assertEquals(40016, result.error.code);
        List<?> ads = ReflectionHelpers.getField(InterstitialManager.getInstance(activity), "adsList");
        assertTrue(ads.isEmpty());
    }

    @Test
    public void onlyCancelStopsTheNextAd() {
        // Among these three, only PlayCancel makes isNeedPlayNext return false. PlayError and a
        // raw code both allow the next ad.
        assertFalse(new AdsError(AdsError.PlayCancel, "").isNeedPlayNext());
        assertTrue(new AdsError(AdsError.PlayError, "").isNeedPlayNext());
        assertTrue(new AdsError(40016, "").isNeedPlayNext());
    }
}
