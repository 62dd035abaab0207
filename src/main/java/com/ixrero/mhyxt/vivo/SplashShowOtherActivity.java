/*
 * Alternative splash screen built on a different SplashActivity base, with the same routing hooks
 * as SplashShowActivity. A shown ad leads to HealthActivity. With no ad, it moves to
 * SplashShowActivity when AndroidPlugin.mPriority is 1 and otherwise goes to HealthActivity.
 */
package com.ixrero.mhyxt.vivo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.activity.SplashActivity;
import com.solritor.plugin.AndroidPlugin;

public class SplashShowOtherActivity extends SplashActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public  void finishSplashAds(){
        super.finishSplashAds();
        Intent intent = new Intent(SplashShowOtherActivity.this,HealthActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public  void finishSplashWithNoAds(){
        super.finishSplashWithNoAds();
        // 初始化失败的话 跳其他
        if(AndroidPlugin.mPriority == 1) {
            Intent intent = new Intent(SplashShowOtherActivity.this, SplashShowActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(SplashShowOtherActivity.this, HealthActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return true;
    }
}
