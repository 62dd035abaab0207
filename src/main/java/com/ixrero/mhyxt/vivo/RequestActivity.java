/*
 * Entry screen that waits for permissions and then hands off to one of two splash screens. If
 * PermissionUtil returns zero or less in onCreate, navigation starts after 1000 ms. Otherwise
 * onRequestPermissionsResult decides: it moves on after 500 ms when request 1 comes back fully
 * granted, or else opens this app's system settings page and closes. nextActivity runs on a Timer
 * thread and reads AndroidPlugin.mPriority to pick the splash.
 */
package com.ixrero.mhyxt.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.solritor.ads.util.PermissionUtil;
import com.solritor.plugin.AndroidPlugin;

import java.util.Timer;
import java.util.TimerTask;

public class RequestActivity extends Activity
{
    private Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // 去除系统自带的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Window features must be requested before content is added, so the no-title request comes
        // before super.onCreate.
        super.onCreate(savedInstanceState);

        AndroidPlugin.canShowTTSdk(this);
        mActivity = this;

        int hasPermission = PermissionUtil.checkPermission(this);
        if (hasPermission <= 0) {
            nextActivity(1000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, an empty result or a request code other than 1 takes the settings branch; for
        // example, results {GRANTED, DENIED} make the check return false.
        if (requestCode == 1 && hasAllPermissionsGranted(grantResults)) {
            nextActivity(500);
        } else {
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults)
    {
        // 请求被打断时结果为空，按未授权处理
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    private void nextActivity(int intervalTime)
    {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run()
            {
                // Cancelling after the single run lets the Timer's background thread end.
                timer.cancel();
                // Priority 0 picks SplashShowActivity; every other value picks
                // SplashShowOtherActivity.
                if (AndroidPlugin.mPriority == 0) {
                    Intent intent = new Intent(mActivity, SplashShowActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(mActivity, SplashShowOtherActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };

        timer.schedule(task, intervalTime);
    }

    /**
     * Returning true for every key-up also consumes Back, whose default handling would otherwise
     * finish this screen while the timer is pending.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return true;
    }
}
