/*
 * Walks the app from its launcher activity to UnityPlayerActivity under Robolectric. Along the way
 * it grants any requested permissions and opens each activity that gets started. It then sends an
 * "init" message through AndroidPlugin and prints the log lines tagged Unity. A local HTTP server
 * started by StrategyServer from a JSON file supplies AndroidPlugin's strategy address. The
 * finally block stops that server even when the walk fails.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixrero.mhyxt.vivo.UnityPlayerActivity;
import com.solritor.plugin.AndroidPlugin;
import com.strategy.StrategyServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动入口：mvn -q test -Dtest=AppLaunch [-Dstrategy=FILE]。
 * 起策略服务替身，从清单的启动 Activity 开始，像一个同意全部权限、耐心等待的用户那样走到游戏界面，
 * 再像游戏一样发 init 命令。
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {

    @Test
    public void launch() throws Exception {
        // Prints the logs collected before the test started, then streams all later log lines
        // straight to standard output.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        HttpServer server = StrategyServer.start(new File(System.getProperty("strategy", "stubs/strategy.json")));
        AndroidPlugin.mStrategyUrl = StrategyServer.url(server);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // Only the last permission request is answered. new int[n] is zero-filled, and zero
            // equals PackageManager.PERMISSION_GRANTED.
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                Thread.sleep(1000); // 用户看过权限弹窗再点同意
                shadowOf(app).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
            }
            // Sixty-second limit, checked only on rounds where no activity was started.
            long deadline = System.currentTimeMillis() + 60_000;
            while (!(activity instanceof UnityPlayerActivity)) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                // An intent without a component is implicit, for example a system settings screen.
                // It is printed and skipped instead of opened.
                if (next != null && next.getComponent() == null) {
                    System.out.println("System screen: " + next.getAction());
                } else if (next != null) {
                    activity = open(next);
                } else if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("stuck on " + activity.getClass().getName());
                } else {
                    Thread.sleep(50);
                    // The real sleep lets background threads progress. idleFor then moves the main
                    // looper's clock so delayed messages in the current activity can fire.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                }
            }
            AndroidPlugin.sendMessage("1", "init", "{}");
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
                System.out.println("UnitySendMessage: " + item.msg);
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds the class named by the intent's component and runs it through create, start and
     * resume. An implicit intent makes getComponent return null, and this line throws.
     */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getName());
        return activity;
    }
}
