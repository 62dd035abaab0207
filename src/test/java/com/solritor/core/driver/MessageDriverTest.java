/*
 * Checks how MessageDriver answers calls in four cases: a handler's own failure, a thrown
 * exception, a second reply and no reply at all. The anonymous subclass registers four handlers
 * with putMethod in its instance initializer. The listener records each error and result and
 * releases the latch on the first reply.
 */
package com.solritor.core.driver;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MessageDriverTest {
    private final List<MessageDriver.MessageError> errors = new ArrayList<>();
    private final List<Object> replies = new ArrayList<>();
    private final CountDownLatch replied = new CountDownLatch(1);

    private final MessageDriver driver = new MessageDriver() {
        {
            putMethod("fail", (args, callback) -> callback.fail(new MessageError(401, "Pay", "no money")));
            putMethod("throw", (args, callback) -> {
                // Expected to become an error with code 500, domain MethodInvokeError and the
                // exception's message.
                throw new IllegalStateException("broken");
            });
            putMethod("twice", (args, callback) -> {
                callback.success("first");
                callback.success("second");
            });
            putMethod("silent", (args, callback) -> {
            });
        }
    };

    private final MessageDriver.ReplyListener listener = (error, result) -> {
        errors.add(error);
        replies.add(result);
        replied.countDown();
    };

    @Test
    public void failingMethodAnswersItsError() {
        // Returns true for a registered name; the reply is read right away, so it must arrive
        // during the call.
        assertTrue(driver.sendMessage("fail", null, listener));
        assertEquals("no money", errors.get(0).getMessage());
        assertEquals(401, errors.get(0).getCode());
    }

    @Test
    public void throwingMethodAnswersInvokeError() {
        driver.sendMessage("throw", null, listener);
        assertEquals(500, errors.get(0).getCode());
        assertEquals("MethodInvokeError", errors.get(0).getDomain());
        assertEquals("broken", errors.get(0).getMessage());
    }

    @Test
    public void replyIsGivenOnce() {
        // The second success must be dropped, and the success reply carries a null error.
        driver.sendMessage("twice", null, 0, listener);
        assertEquals(1, replies.size());
        assertEquals("first", replies.get(0));
        assertNull(errors.get(0));
    }

    @Test
    public void silentMethodTimesOut() throws Exception {
        // Nothing ever answers, so the only reply can be the driver's timeout; await gives false
        // after five seconds if none comes.
        driver.sendMessage("silent", null, 0, listener);
        assertTrue(replied.await(5, TimeUnit.SECONDS));
        assertEquals("ReplyTimeOut", errors.get(0).getDomain());
    }
}
