/*
 * Drives the launch chain one screen at a time. RequestActivity asks for permissions and, after a
 * one-second wait, is expected to open one of two splash screens according to the server's
 * priority. Each splash either falls back to the other or moves on to HealthActivity, which opens
 * UnityPlayerActivity after five seconds. AndroidPlugin's static fields carry the server's answer
 * between screens, so setUp resets them and tearDown stops the server. Real sleeps let background
 * work advance, while idleFor advances the main looper's clock.
 */
package com.ixrero.mhyxt.vivo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.solritor.plugin.AndroidPlugin;
import com.strategy.StrategyServer;
import com.sun.net.httpserver.HttpServer;
import com.vivo.mobilead.manager.VivoAdManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void setUp() {
        // Static fields keep their values from one test to the next, so each test starts with
        // mCanShowTTSdk false and mPriority 0.
        AndroidPlugin.mCanShowTTSdk = false;
        AndroidPlugin.mPriority = 0;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serveStrategy(String json) throws Exception {
        File file = File.createTempFile("strategy", ".json");
        Files.writeString(file.toPath(), json);
        server = StrategyServer.start(file);
        // Points AndroidPlugin's strategy request at the local server.
        AndroidPlugin.mStrategyUrl = StrategyServer.url(server);
        // 先发一次请求，免得 OkHttp 首次加载的耗时挤占 RequestActivity 的 1 秒等待
        new OkHttpClient().newCall(new Request.Builder().url(AndroidPlugin.mStrategyUrl).build()).execute().close();
    }

    /** 先处理已到期的消息，再让时间前进 */
    private static void idleFor(long millis) {
        // Running the messages due now before the clock moves keeps zero-delay work from mixing
        // with delayed work.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** 已有全部权限时，RequestActivity 等 1 秒后按服务器策略的优先级打开开屏 */
    private String splashAfterRequest() throws Exception {
        // All three permissions are granted up front, so no permission request appears and
        // RequestActivity goes straight to its timed wait.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RequestActivity activity = Robolectric.setupActivity(RequestActivity.class);
        // 1500 ms of real time covers the one-second wait plus time for the strategy request.
        Thread.sleep(1500);
        assertTrue(activity.isFinishing());
        return next(activity);
    }

    @Test
    public void priorityZeroOpensVivoSplash() throws Exception {
        // Example: result 1 with priority 0 should open SplashShowActivity and set mCanShowTTSdk
        // true. The next test's result 0 with priority 1 should open SplashShowOtherActivity and
        // leave it false.
        serveStrategy("{\"result\":1,\"strategy\":\"A\",\"priority\":0}");
        assertEquals(SplashShowActivity.class.getName(), splashAfterRequest());
        assertTrue(AndroidPlugin.mCanShowTTSdk);
    }

    @Test
    public void priorityOneOpensCsjSplash() throws Exception {
        serveStrategy("{\"result\":0,\"strategy\":\"B\",\"priority\":1}");
        assertEquals(SplashShowOtherActivity.class.getName(), splashAfterRequest());
        assertFalse(AndroidPlugin.mCanShowTTSdk);
    }

    @Test
    public void failedStrategyRequestKeepsValues() throws Exception {
        serveStrategy("{}");
        // Stopping the server right after starting it makes the request fail, so the preset values
        // true and 1 must survive untouched.
        server.stop(0);
        AndroidPlugin.mCanShowTTSdk = true;
        AndroidPlugin.mPriority = 1;
        AndroidPlugin.canShowTTSdk(Robolectric.setupActivity(Activity.class));
        // Half a second of real time for the request attempt to finish.
        Thread.sleep(500);
        assertTrue(AndroidPlugin.mCanShowTTSdk);
        assertEquals(1, AndroidPlugin.mPriority);
    }

    @Test
    public void deniedPermissionOpensSettingsAndFinishes() throws Exception {
        serveStrategy("{\"result\":1,\"strategy\":\"A\",\"priority\":0}");
        RequestActivity activity = Robolectric.setupActivity(RequestActivity.class);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(3, asked.length);
        // Result codes 0, -1, 0 deny only the second permission. -1 equals
        // PackageManager.PERMISSION_DENIED.
        activity.onRequestPermissionsResult(1, asked, new int[]{0, -1, 0});
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Other intents may be queued first, so the loop drains the queue until the settings
        // intent appears. If none does, it throws NullPointerException.
        while (!Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("package:" + app.getPackageName(), intent.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void partlyGrantedAsksOnlyForTheRest() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RequestActivity activity = Robolectric.setupActivity(RequestActivity.class);
        // Only the two permissions not yet granted should be requested, in this order.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }

    /** vivo 开屏没有广告（SDK 以空媒体 id 初始化）时的去向 */
    private String afterVivoSplashWithoutAd() throws Exception {
        VivoAdManager.getInstance().init(app, "");
        SplashShowActivity activity = Robolectric.setupActivity(SplashShowActivity.class);
        // 700 ms of real time plus 100 ms of looper time let the ad request finish and its result
        // be posted back.
        Thread.sleep(700);
        idleFor(100);
        assertTrue(activity.isFinishing());
        return next(activity);
    }

    @Test
    public void vivoSplashWithoutAdOpensCsjSplashWhenAllowed() throws Exception {
        AndroidPlugin.mCanShowTTSdk = true;
        // The no-ad path branches on mCanShowTTSdk. True should lead to SplashShowOtherActivity;
        // false, as left by setUp, should lead to HealthActivity.
        assertEquals(SplashShowOtherActivity.class.getName(), afterVivoSplashWithoutAd());
    }

    @Test
    public void vivoSplashWithoutAdOpensHealthWhenNotAllowed() throws Exception {
        assertEquals(HealthActivity.class.getName(), afterVivoSplashWithoutAd());
    }

    @Test
    public void vivoSplashAdEndOpensHealth() throws Exception {
        SplashShowActivity activity = Robolectric.setupActivity(SplashShowActivity.class);
        Thread.sleep(700);
        // Here no empty media id is set and the activity is expected to stay open. Another 3000 ms
        // of looper time should then end the ad and start HealthActivity.
        idleFor(100);
        assertFalse(activity.isFinishing());
        idleFor(3000);
        assertEquals(HealthActivity.class.getName(), next(activity));
    }

    @Test
    public void vivoSplashRemovesEveryViewItAdded() throws Exception {
        SplashShowActivity activity = Robolectric.setupActivity(SplashShowActivity.class);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        // onCreate 盖上白色底层，广告视图随后再盖一层
        int withCover = decor.getChildCount();
        Thread.sleep(700);
        idleFor(100);
        // Example: if onCreate leaves n children, showing the ad gives n+1. removeSplashView must
        // then leave n-1, taking away both the ad and the white cover.
        assertEquals(withCover + 1, decor.getChildCount());
        activity.removeSplashView();
        assertEquals(withCover - 1, decor.getChildCount());
    }

    @Test
    public void csjSplashAdEndOpensHealth() {
        SplashShowOtherActivity activity = Robolectric.setupActivity(SplashShowOtherActivity.class);
        idleFor(100);
        assertFalse(activity.isFinishing());
        idleFor(3000);
        assertTrue(activity.isFinishing());
        assertEquals(HealthActivity.class.getName(), next(activity));
    }

    @Test
    public void csjSplashWithoutAdOpensVivoSplashWhenItComesFirst() {
        // After TTAdSdk is re-initialised with an empty app id, mPriority 1 should send the no-ad
        // case to SplashShowActivity.
        TTAdSdk.init(app, new TTAdConfig.Builder().appId("").build());
        AndroidPlugin.mPriority = 1;
        SplashShowOtherActivity activity = Robolectric.setupActivity(SplashShowOtherActivity.class);
        idleFor(100);
        assertTrue(activity.isFinishing());
        assertEquals(SplashShowActivity.class.getName(), next(activity));
    }

    @Test
    public void healthOpensGameAfterFiveSeconds() throws Exception {
        HealthActivity activity = Robolectric.setupActivity(HealthActivity.class);
        // The real sleeps bracket the five-second delay: the activity is not finishing at 4 s but
        // is by 5.5 s.
        Thread.sleep(4000);
        assertFalse(activity.isFinishing());
        Thread.sleep(1500);
        assertTrue(activity.isFinishing());
        assertEquals(UnityPlayerActivity.class.getName(), next(activity));
    }
}
