/*
 * Hosts a UnityPlayer as the whole content view of a title-less activity, and publishes itself
 * through AndroidPlugin.mActivity.
 */
package com.ixrero.mhyxt.vivo;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.solritor.plugin.AndroidPlugin;
import com.unity3d.player.UnityPlayer;

// 游戏界面：Unity 的 UnityPlayer 作为内容视图
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        AndroidPlugin.mActivity = this;
    }
}
