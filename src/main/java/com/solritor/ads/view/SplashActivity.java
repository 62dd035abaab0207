/*
 * Lays a white layer over the activity's decor view, then half a second later asks SplashAds to
 * show on the UI thread. Children present when the activity is created are recorded, so
 * removeSplashView can strip everything added later and leave the originals. Pause, resume and
 * back events go to an optional ActivityBridge and to the SplashAds instance while it exists, and
 * back and home keys are swallowed until the ad reports a jump.
 */
package com.solritor.ads.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solritor.ads.ads.SplashAds;
import com.vivo.ad.video.ActivityBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

// 开屏广告的Activity，在DecorView上叠加一层白色背景的view来显示广告
public class SplashActivity extends Activity {
    /**
     * Snapshot of the decor view's children before any splash views are added.
     */
    private List<View> mChildList = new ArrayList<>();
    private ViewGroup splashBackground;
    private FrameLayout frameLayout ;
    private ActivityBridge mActivityBridge;

    public SplashAds splashAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast relies on the decor view being a FrameLayout.
        frameLayout = (FrameLayout) this.getWindow().getDecorView();

        for (int i = 0; i < frameLayout.getChildCount(); i++) {
            mChildList.add(frameLayout.getChildAt(i));
        }

        this.splashBackground = new FrameLayout(SplashActivity.this);
        this.splashBackground.setBackgroundColor(Color.WHITE);

        // Added after the snapshot, so removeSplashView will remove it.
        frameLayout.addView(this.splashBackground);

        splashAds = new SplashAds(SplashActivity.this);

        // The timer fires once after 500 ms on a background thread; cancelling ends its thread,
        // and the show call is posted back to the UI thread because it touches views.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        splashAds.show(null);
                    }
                });

            }
        }, 500);
    }


    public void  removeSplashView(){
        // Walking from the last index keeps removals from shifting children not yet visited.
        for (int i = frameLayout.getChildCount() - 1; i >= 0; i--) {
            if (!mChildList.contains(frameLayout.getChildAt(i))){
                frameLayout.removeView(frameLayout.getChildAt(i));
            }
        }
        // Once null, onPause and onResume skip the ad and onKeyDown stops blocking keys.
        splashAds = null;
    }


    public void finishSplashAds() {
    }

    public void finishSplashWithNoAds() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mActivityBridge != null) {
            mActivityBridge.onPause();
        }
        if (splashAds != null) {
            splashAds.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mActivityBridge != null) {
            mActivityBridge.onResume();
        }

        if (splashAds != null) {
            splashAds.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back handling runs only if no bridge is set or the bridge does not consume
        // the press.
        if (mActivityBridge == null || !mActivityBridge.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so back and home do nothing until the ad is gone or
        // isJumped is set.
        if (splashAds != null && !splashAds.isJumped ) {
            //  对开屏广告，屏蔽返回键和Home键
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_HOME:
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnActivityBridge(ActivityBridge activityBridge) {
        mActivityBridge = activityBridge;
    }


}
