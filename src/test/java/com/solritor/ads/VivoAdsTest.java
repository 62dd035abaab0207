/*
 * Drives the ad layer under Robolectric. Banner, interstitial, rewarded video and native ads are
 * requested through AdsInterfaceImpl or the managers, and the tests check the views, dialogs and
 * results that follow. SDK callbacks arrive as main-looper messages, so each test moves the paused
 * clock forward with idleFor before it asserts. setUp clears the four manager singletons and
 * builds a fresh UnityPlayerActivity, so no state passes from one test to the next. Load failures
 * are caused by re-initialising VivoAdManager with an empty id, after which the tests expect error
 * 40200.
 */
package com.solritor.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ads.AdsError;
import com.example.paydemo.R;
import com.ixrero.mhyxt.vivo.UnityPlayerActivity;
import com.solritor.ads.ads.AdsListen;
import com.solritor.ads.ads.BaseAds;
import com.solritor.ads.manager.BannerManager;
import com.solritor.ads.manager.InterstitialManager;
import com.solritor.ads.manager.NativeManager;
import com.solritor.ads.manager.VideoManager;
import com.solritor.ads.util.AdsLoadListUtil;
import com.solritor.ads.util.ScreenInfoUtils;
import com.vivo.mobilead.manager.VivoAdManager;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VivoAdsTest {
    /**
     * Application passed to VivoAdManager.init when a test wants later loads to fail.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;

    /** 记录游戏收到的播放结果（及次数），也记录广告的加载结果 */
    private static class Result implements AdsPlayListen, AdsListen {
        /**
         * Stays null until the first result, so assertNull means nothing has been reported yet;
         * results counts every report, which shows up duplicates.
         */
        Boolean success;
        AdsError error;
        int results;

        @Override
        public void success() {
            success = true;
            results++;
        }

        @Override
        public void fail(AdsError error) {
            success = false;
            this.error = error;
            results++;
        }

        @Override
        public void onAdReady() {
            success();
        }

        /**
         * Keeps only code and msg in the AdsError and drops desc, so tests can check only those
         * two.
         */
        @Override
        public void onAdFail(String msg, int code, String desc) {
            fail(new AdsError(code, msg));
        }
    }

    @Before
    public void setUp() {
        // 各管理器是单例，Activity 销毁前一直用它：每个测试从新的游戏界面开始
        for (Class<?> manager : Arrays.asList(BannerManager.class, InterstitialManager.class, NativeManager.class, VideoManager.class)) {
            // Derives the static field name from the class name by lowering its first letter, e.g.
            // BannerManager gives bannerManager; ReflectionHelpers throws if a manager keeps its
            // instance under another name.
            String field = manager.getSimpleName().substring(0, 1).toLowerCase() + manager.getSimpleName().substring(1);
            ReflectionHelpers.setStaticField(manager, field, null);
        }
        // Created after the reset, so the managers built during the test bind to this activity.
        activity = Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    /** 先处理已到期的消息，再让时间前进 */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void bannerShowsAtBottom() {
        AdsInterfaceImpl.playBanner(activity, new Result());
        idleFor(10);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // The banner is expected on top, as the last child added to the decor view.
        View banner = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals("广告", ((TextView) banner).getText().toString());
        assertEquals(View.VISIBLE, banner.getVisibility());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // Expected to be the full real screen width and one fourteenth of the real height, e.g.
        // 2800 px high gives 200.
        assertEquals(ScreenInfoUtils.getRealWidth(activity), params.width);
        assertEquals(ScreenInfoUtils.getRealHeight(activity) / 14, params.height);
    }

    @Test
    public void bannerShowsOnRecreatedGameScreen() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        AdsInterfaceImpl.playBanner(controller.get(), new Result());
        idleFor(10);
        // recreate destroys the old activity and builds a new one; the second request must attach
        // the banner to the new window and not to the destroyed one.
        Activity recreated = controller.recreate().get();
        AdsInterfaceImpl.playBanner(recreated, new Result());
        idleFor(10);
        FrameLayout decor = (FrameLayout) recreated.getWindow().getDecorView();
        assertTrue(decor.getChildAt(decor.getChildCount() - 1) instanceof TextView);
    }

    @Test
    public void interstitialPlayedReportsSuccess() {
        Result result = new Result();
        AdsInterfaceImpl.playInterstial(activity, result);
        idleFor(10);
        // getLatestDialog returns the last dialog created, here the interstitial.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Boolean.TRUE, result.success);
    }

    @Test
    public void interstitialLoadFailureReportsSdkErrorAndLeavesNoAd() {
        // Re-initialising with an empty id must come before the play call; the load is then
        // expected to fail with the SDK error.
        VivoAdManager.getInstance().init(app, "");
        Result result = new Result();
        AdsInterfaceImpl.playInterstial(activity, result);
        idleFor(10);
        assertEquals(Boolean.FALSE, result.success);
        assertEquals(40200, result.error.code);
        assertEquals("SDK未初始化", result.error.errMsg);
        // Reads the private adsList to check that the failed ad was dropped and not kept for
        // later.
        List<?> ads = ReflectionHelpers.getField(InterstitialManager.getInstance(activity), "adsList");
        assertTrue(ads.isEmpty());
    }

    @Test
    public void videoPlayedToEndReportsSuccess() {
        Result result = new Result();
        AdsInterfaceImpl.playVideo(activity, result);
        // The video is expected to last five seconds: there is no result after 4000 ms, and the
        // success comes after 1000 ms more.
        idleFor(4000);
        assertNull(result.success);
        idleFor(1000);
        assertEquals(Boolean.TRUE, result.success);
        // A further step checks that the success is reported only once.
        idleFor(10);
        assertEquals(1, result.results);
    }

    @Test
    public void videoClosedEarlyFails() {
        Result result = new Result();
        AdsInterfaceImpl.playVideo(activity, result);
        idleFor(1000);
        // Closing at 1000 ms, before the end, must report failure.
        VideoManager.getInstance(activity).onBackPressed();
        idleFor(10);
        assertEquals(Boolean.FALSE, result.success);
    }

    /** 按广告内容选出的信息流布局 */
    private static int layoutOf(Dialog dialog) {
        // The checks run in this order and the first marker found wins; a dialog with none of them
        // counts as the tiny-image layout.
        if (dialog.findViewById(R.id.tv_desc) != null) {
            return R.layout.layout_stream_no_image;
        } else if (dialog.findViewById(R.id.ll_multi_image) != null) {
            return R.layout.layout_stream_multi_image;
        } else if (dialog.findViewById(R.id.ll_app_info) != null) {
            return R.layout.layout_stream_large_image;
        }
        return R.layout.layout_stream_tiny_image;
    }

    @Test
    public void nativeAdsShowEachLayoutAtGivenGeometryAndAreRemoved() {
        NativeManager manager = NativeManager.getInstance(activity);
        // Kept as a float so the products below use float math, like the expected values.
        float width = ScreenInfoUtils.getRealWidth(activity);
        int height = ScreenInfoUtils.getRealHeight(activity);
        Set<Integer> layouts = new HashSet<>();
        List<Dialog> dialogs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // From the asserts, 0.1 is the top as a fraction of height, and 0.2 and 0.8 are the
            // left and right edges as fractions of width; 0.5 is not checked. E.g. a 1080×1920 px
            // screen gives x 216, y 192 and width 648.
            manager.load(0.1f, 0.5f, 0.2f, 0.8f, null);
            idleFor(10);
            assertTrue(manager.hasAd());
            // Called with a null listener; the dialog is expected to show at once, with no idling.
            manager.showAd(null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            assertEquals((int) (0.2f * width), params.x);
            assertEquals((int) (0.1f * height), params.y);
            assertEquals((int) ((0.8f - 0.2f) * width), params.width);
            layouts.add(layoutOf(dialog));
            dialogs.add(dialog);
        }
        // Four loads must give four different layouts, so each layout is shown once.
        assertEquals(4, layouts.size());
        // One call is expected to dismiss all four dialogs.
        manager.removeNativeAds();
        for (Dialog dialog : dialogs) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void nativeLoadReportsReadyOrSdkError() {
        Result ready = new Result();
        NativeManager.getInstance(activity).load(ready);
        idleFor(10);
        assertEquals(Boolean.TRUE, ready.success);
        // From here on the SDK is uninitialised, so the second load must fail; the load that
        // succeeds has to come first.
        VivoAdManager.getInstance().init(app, "");
        Result failed = new Result();
        NativeManager.getInstance(activity).load(failed);
        idleFor(10);
        assertEquals(40200, failed.error.code);
    }

    @Test
    public void adsLoadStartsAllFourLoads() {
        // One idle step is expected to be enough for all four loads to finish.
        VivoAdsManager.adsLoad(activity);
        idleFor(10);
        assertTrue(BannerManager.getInstance(activity).hasAd());
        assertTrue(InterstitialManager.getInstance(activity).hasAd());
        assertTrue(NativeManager.getInstance(activity).hasAd());
        assertTrue(VideoManager.getInstance(activity).hasAd());
    }

    private BaseAds ad(boolean ready, int loadState) {
        // BannerAds serves as a concrete BaseAds; the list helpers are tested only through isReady
        // and loadState.
        BaseAds ad = new com.solritor.ads.ads.BannerAds(activity);
        ad.isReady = ready;
        ad.loadState = loadState;
        return ad;
    }

    @Test
    public void loadListPopsFirstReadyAndRemovesFailed() {
        // The names give each ad's role in this test: removeFailAds is expected to drop state 2,
        // and popAds to take only ready ads.
        BaseAds loading = ad(false, 0);
        BaseAds failed = ad(false, 2);
        BaseAds first = ad(true, 1);
        BaseAds second = ad(true, 1);
        List<BaseAds> list = new ArrayList<>(Arrays.asList(loading, failed, first, second));
        AdsLoadListUtil.removeFailAds(list);
        assertEquals(Arrays.asList(loading, first, second), list);
        // popAds returns and removes the first ready ad in list order, then returns null once none
        // is ready, leaving the not-ready ad in place.
        assertSame(first, AdsLoadListUtil.popAds(list));
        assertSame(second, AdsLoadListUtil.popAds(list));
        assertNull(AdsLoadListUtil.popAds(list));
        assertEquals(Arrays.asList(loading), list);
    }
}
