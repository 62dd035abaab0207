/*
 * Feeds an order result into the handler that app start-up stored in VivoUnionSDK, then reads the
 * completion lines logged under the tag VivoUnionSDK. Without the shadow, the test expects no
 * completion. With PaidUnionSDK, the order query answers that the order is paid, and exactly one
 * completion must follow.
 */
package com.solritor.vivodemo;

import android.os.Looper;

import com.vivo.unionsdk.open.OrderResultEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.QueryOrderCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App 启动时 AdsInterfaceImpl.init 注册的订单结果处理 */
@RunWith(RobolectricTestRunner.class)
public class OrderResultTest {

    /** 只在测试里：联运 SDK 把订单答成“已支付” */
    @Implements(VivoUnionSDK.class)
    public static class PaidUnionSDK {
        @Implementation
        public static void queryOrderResult(String cpOrderNumber, String transNo, String productPrice, QueryOrderCallback callback) {
            // Answers at once with code 0 and the same order fields, so the handler is given a
            // paid order.
            callback.onResult(0, new OrderResultInfo(cpOrderNumber, transNo, productPrice));
        }
    }

    private static List<ShadowLog.LogItem> completionsAfterResult(String cpOrderNumber) {
        // Read from the private static field, so the handler exists only if app start-up
        // registered it.
        OrderResultEventHandler handler = ReflectionHelpers.getStaticField(VivoUnionSDK.class, "sOrderResultEventHandler");
        ShadowLog.clear();
        // The transaction number is built from the order number, e.g. cp-2 gives t-cp-2, so the
        // log line shows both.
        handler.process(new OrderResultInfo(cpOrderNumber, "t-" + cpOrderNumber, "600"));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("VivoUnionSDK");
    }

    @Test
    public void unpaidOrderSendsNoCompletion() {
        assertTrue(completionsAfterResult("cp-1").isEmpty());
    }

    /**
     * instrumentedPackages makes Robolectric instrument the SDK package; without it the shadow
     * would not replace queryOrderResult.
     */
    @Test
    @Config(shadows = PaidUnionSDK.class, instrumentedPackages = "com.vivo.unionsdk.open")
    public void paidOrderSendsCompletion() {
        List<ShadowLog.LogItem> completions = completionsAfterResult("cp-2");
        assertEquals(1, completions.size());
        assertEquals("complete order cp-2 t-cp-2", completions.get(0).msg);
    }
}
