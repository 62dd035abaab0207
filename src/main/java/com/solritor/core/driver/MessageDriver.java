/*
 * Maps names to handler objects; sendMessage passes an argument map to the named handler and
 * relays its result to a listener. Each send wraps the caller's listener so that only the first
 * reply reaches it, whether success, failure, thrown exception or timeout. addAllMethod merges
 * another driver's handlers into this one.
 */
package com.solritor.core.driver;

import com.solritor.core.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class MessageDriver {

    /**
     * A plain HashMap; registering a name twice keeps the last handler.
     */
    private Map<String, MessageMethod> methodMap = new HashMap<String, MessageMethod>();    //方法映射表

    protected void putMethod(String methodName, MessageMethod methodObject) {
        methodMap.put(methodName, methodObject);
    }

    public Map<String, MessageMethod> getMethodMap() {
        return methodMap;
    }

    /**
     * Entries from the given driver replace same-named ones here; null is ignored, and this is
     * returned for chaining.
     */
    public MessageDriver addAllMethod(MessageDriver driver) {
        if (driver == null) return this;
        methodMap.putAll(driver.getMethodMap());
        return this;
    }

    /**
     * A timeout of -1 means no timeout thread is started.
     */
    public boolean sendMessage(String methodName, Map<String, Object> argsMap) {
        return sendMessage(methodName, argsMap, -1, null);
    }

    public boolean sendMessage(String methodName, Map<String, Object> argsMap, ReplyListener l) {
        return sendMessage(methodName, argsMap, -1, l);
    }

    // 若timeoutInSecond小于0则不考虑timeout
    public boolean sendMessage(final String methodName, final Map<String, Object> argsMap, final int timeoutInSecond, final ReplyListener l) {
        // A one-element array lets the anonymous listener flip the flag; the first reply sets it
        // and later ones are dropped. With a null listener, every reply is dropped.
        final boolean[] replyStatus = {false};
        final ReplyListener listener = new ReplyListener() {
            @Override
            public void onReply(MessageError error, Object data) {
                if (l != null && !replyStatus[0]) {
                    replyStatus[0] = true;
                    l.onReply(error, data);
                }
            }
        };
        MessageMethod method = methodMap.get(methodName);
        // An unknown name returns false and no reply is ever sent.
        if (method == null) return false;
        // The handler may call back at once or later; an exception it throws becomes a 500
        // MethodInvokeError reply.
        try {
            method.invoke(argsMap, new MessageCallback() {
                @Override
                public void success(Object data) {
                    System.out.println(" ============= success =========== " + data);
                    listener.onReply(null, data);
                }

                @Override
                public void fail(MessageError error) {
                    listener.onReply(error, null);
                }
            });
        } catch (Exception e) {
            listener.onReply(new MessageError(500, "MethodInvokeError", e.getMessage()), null);
        }

        // Example: a timeout of 3 sleeps 3000 ms and then sends ReplyTimeOut, which the flag drops
        // if a reply came first. The thread runs even when a reply has already arrived, and 0
        // sends the timeout right after invoke returns.
        if (timeoutInSecond >= 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(timeoutInSecond * 1000);
                        listener.onReply(new MessageError(500, "ReplyTimeOut", "client reply timeout"), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

        // True means only that a handler was found, not that it succeeded.
        return true;
    }

    public interface MessageMethod {
        void invoke(Map<String, Object> argsMap, MessageCallback callback);
    }

    public interface MessageCallback {
        void success(Object data);

        void fail(MessageError error);
    }

    public interface ReplyListener {

        void onReply(MessageError error, Object result);
    }

    public static class MessageError {

        int    code;
        String domain;
        String message;

        public MessageError(int code, String domain, String message) {
            this.code = code;
            this.domain = domain;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getDomain() {
            return domain;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            // Gives a JSON object with code, domain and message keys.
            Map map = new HashMap();
            map.put("code", code);
            map.put("domain", domain);
            map.put("message", message);
            return JsonUtil.toJson(map);
        }
    }
}
