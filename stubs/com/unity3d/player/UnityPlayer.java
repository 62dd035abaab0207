package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * 替身：Unity 引擎的播放器视图（引擎不在此重建）。UnitySendMessage 把游戏收到的消息写入日志（标签 Unity）。
 */
public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        // Only logs; Unity invokes that GameObject's method.
        Log.i("Unity", gameObject + "." + methodName + " " + message);
    }
}
