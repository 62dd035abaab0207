/*
 * Bridges Unity and Android. Unity calls sendMessage with a message id, a command and JSON
 * parameters, and these are routed through a MessageDriver whose registered methods reply through
 * a callback. Each reply, whether success or error, is wrapped by buildResult into a JSON string
 * and sent back to the Unity object BFRManager by sendToUnity. canShowTTSdk separately fetches an
 * ad strategy over HTTP into static fields. mActivity must be set before sendMessage is called,
 * because showTips posts to it.
 */
package com.solritor.plugin;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.solritor.core.driver.MessageDriver;
import com.solritor.core.utils.JsonUtil;
import com.solritor.core.utils.StringUtil;
import com.unity3d.player.UnityPlayer;
import com.utils.HttpFunc;
import com.utils.Strategy;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class AndroidPlugin {
    private static String TAG = AndroidPlugin.class.getSimpleName();
    public static Activity mActivity;
    public static Boolean mCanPlayBanner = false;
    /**
     * 服务器策略：mCanShowTTSdk 为 true 时可展示穿山甲广告；mPriority 为 0 时 vivo 开屏优先，否则穿山甲优先。
     */
    public static Boolean mCanShowTTSdk = false;
    public static int mPriority = 0;
    // 广告策略地址
    public static String mStrategyUrl = "https://strategy.example/ads/strategy";
    /**
     * Commands are registered in this instance initializer; only init exists, and it replies with
     * code 0 and data initSuccess.
     */
    private static MessageDriver messageDriver = new MessageDriver() {
        {
            putMethod("init", new MessageMethod() {
                @Override
                public void invoke(Map<String, Object> arg, MessageCallback callback) {
                    callback.success(buildResult(new State(0),"initSuccess"));
                }
            });

        }
    };

    /**
     * 发送消息到sdk
     *
     * @param messageId 消息id
     * @param cmd       命令
     * @param paramsJson json string
     */
    public static void sendMessage(final String messageId, final String cmd, String paramsJson) {
        Log.e(TAG, "sendMessage messageId : " + messageId + " cmd : " + cmd + " paramsJson :" + paramsJson);

        // The toast is shown on every call before dispatching, whatever the command is.
        showTips();

        // The parameters are decoded into a map first. The reply listener turns a driver error
        // into code -1000 with the error's message, and otherwise forwards data unchanged.
        boolean cmdMatched = messageDriver.sendMessage(cmd, JsonUtil.jsonToMap(paramsJson), -1, new MessageDriver.ReplyListener() {
            @Override
            public void onReply(MessageDriver.MessageError error, Object data) {
                if (error != null) {
                    sendToUnity(messageId, cmd, buildResult(new State(-1000, error.getMessage()), null));
                } else {
                    sendToUnity(messageId, cmd, data);
                }
            }
        });
        // A command with no registered method still gets a reply: for cmd foo, Unity receives code
        // -1000 and msg no cmd: foo.
        if (!cmdMatched) {
            sendToUnity(messageId, cmd, buildResult(new State(-1000, "no cmd: " + cmd), null));
        }
    }

    /**
     * 向服务器获取广告策略（{"result":1,"strategy":"A","priority":0}），失败时保持原值
     */
    public static void canShowTTSdk(Activity activity) {
        // The request is asynchronous, so both fields keep their previous values until a response
        // arrives. A network failure or a status outside 2xx is only logged and leaves them
        // unchanged.
        HttpFunc.getAsync(mStrategyUrl, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "canShowTTSdk fail : " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "canShowTTSdk fail : " + response.code());
                    return;
                }
                // Example: a body of {"result":1,"priority":0} sets mCanShowTTSdk to true and
                // mPriority to 0; any result other than 1 sets mCanShowTTSdk to false.
                Strategy strategy = JSON.parseObject(response.body().string(), Strategy.class);
                mCanShowTTSdk = strategy.getResult() == 1;
                mPriority = strategy.getPriority();
            }
        });
    }

    /**
     * 向unity发送消息
     *
     * @param id   本次消息id
     * @param data 要发送的数据
     */
    private static void sendToUnity(final String id, String cmd, Object data) {
        // When StringUtil reports the id as empty, nothing is sent, so a caller without an id
        // never receives a reply.
        if (StringUtil.isEmpty(id)) {
            return;
        }
        Map map = new HashMap<>();
        map.put("id", id);
        map.put("data", data);
        // data is usually the JSON string built by buildResult, so it arrives as a string nested
        // inside the id/data envelope. For init, for example, the data field holds the text of the
        // object with code 0 and data initSuccess.
        UnityPlayer.UnitySendMessage("BFRManager", "onMessage", JsonUtil.toJson(map));
    }

    /**
     * Returns null for a null state. The msg and data keys are left out when they are null, so a
     * plain success carries only code.
     */
    private static String buildResult(State state, Object data) {
        if (state == null) {
            return null;
        }
        Map map = new HashMap<>();
        map.put("code", state.code);
        if (state.msg != null) {
            map.put("msg", state.msg);
        }
        if (data != null) {
            map.put("data", data);
        }
        System.out.println(" ========== build Result : " + JsonUtil.toJson(map) + " =============== ");
        return JsonUtil.toJson(map);
    }

    private static boolean isVideo(String eventName) {
        return eventName.equals("TimeReward") || eventName.equals("SceneLevelUp");
    }

    private static boolean isInter(String eventName) {
        return eventName.equals("DanceEnd") || eventName.equals("Setup") || eventName.equals("ExtLevelUp") || eventName.equals("ExtWorld");
    }

    /**
     * Reply status: within this class, 0 means success, and -1000 covers both driver errors and
     * unknown commands.
     */
    public static class State {
        public int code;
        public String msg;

        public State(int code) {
            this.code = code;
        }

        public State(int code, String msg) {
            this(code);
            this.msg = msg;
        }
    }

    public static class VideoTriggerData {
        public String type = "normalAds";
        public String eventName;
        public String id;

        /**
         * The id is set to the event name, so both fields carry the same value.
         */
        public VideoTriggerData(String eventName) {
            this.eventName = eventName;
            this.id = eventName;
        }
    }

    public static class VideoSucData {
        public String type = "normalAds";
        public String eventName;

        public VideoSucData(String eventName) {
            this.eventName = eventName;
        }

    }

    /**
     * The toast is posted to the UI thread because a Toast must be shown there; mActivity must be
     * non-null by this point.
     */
    private static void showTips() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, "暂无广告", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
