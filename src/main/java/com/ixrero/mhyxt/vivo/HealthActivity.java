/*
 * Shows the activity_health screen without a title bar and sets up HidePopup on it. After 5000 ms
 * it opens UnityPlayerActivity and finishes itself.
 */
package com.ixrero.mhyxt.vivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.example.libhide.HidePopup;

import java.util.Timer;
import java.util.TimerTask;

public class HealthActivity extends Activity {

    private Activity mActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_health);
        mActivity = this;
        HidePopup.initPopup(mActivity);
        Timer timer = new Timer();
        // The task runs on the Timer's own thread and cancels the timer on its first run, so it
        // fires once.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                Intent intent = new Intent(mActivity, UnityPlayerActivity.class);
                startActivity(intent);
                finish();
            }
        }, 5000);

    }
    /**
     * Consuming every key-up skips the default Activity handling, so back cannot close this screen
     * before the timer fires.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return true;
    }
}
