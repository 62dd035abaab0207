/*
 * Sends game commands through AndroidPlugin.sendMessage and reads the messages that reach Unity
 * from log entries under the tag Unity. Each message is PREFIX followed by JSON that holds the
 * request id and a data string, which is itself JSON. send also expects the toast 暂无广告 after every
 * command.
 */
package com.solritor.plugin;

import android.os.Looper;

import com.ixrero.mhyxt.vivo.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidPluginTest {
    private static final String PREFIX = "BFRManager.onMessage ";

    @Before
    public void setUp() {
        // 游戏界面把自己交给 AndroidPlugin
        Robolectric.setupActivity(UnityPlayerActivity.class);
    }

    /** 游戏发命令，返回 Unity 收到的消息 */
    private static List<ShadowLog.LogItem> send(String id, String cmd, String params) {
        // Cleared first so that only this command's messages are counted.
        ShadowLog.clear();
        AndroidPlugin.sendMessage(id, cmd, params);
        // Runs the posted work that delivers the reply.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂无广告", ShadowToast.getTextOfLatestToast());
        return ShadowLog.getLogsForTag("Unity");
    }

    private static JSONObject reply(String id, String cmd) throws Exception {
        List<ShadowLog.LogItem> received = send(id, cmd, "{}");
        assertEquals(1, received.size());
        assertTrue(received.get(0).msg.startsWith(PREFIX));
        JSONObject message = new JSONObject(received.get(0).msg.substring(PREFIX.length()));
        assertEquals(id, message.getString("id"));
        return message;
    }

    @Test
    public void initAnswersSuccess() throws Exception {
        // data is compared as text, so key order and spacing must match exactly.
        assertEquals("{\"code\":0,\"data\":\"initSuccess\"}", reply("1", "init").getString("data"));
    }

    @Test
    public void unknownCmdAnswersNoCmd() throws Exception {
        JSONObject data = new JSONObject(reply("2", "login").getString("data"));
        assertEquals(-1000, data.getInt("code"));
        assertEquals("no cmd: login", data.getString("msg"));
    }

    @Test
    public void emptyIdSendsNothing() {
        // With an empty id, no message may reach Unity.
        assertTrue(send("", "init", "").isEmpty());
    }
}
