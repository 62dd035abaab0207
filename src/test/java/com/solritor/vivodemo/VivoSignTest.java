/*
 * Checks order signing. VivoSign.getSignature must be stable for equal orders and must change with
 * every field. VivoSignUtils.getVivoSign must match a digest built by hand.
 */
package com.solritor.vivodemo;

import com.solritor.vivodemo.bean.OrderBean;
import com.solritor.vivodemo.util.VivoSignUtils;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class VivoSignTest {
    /**
     * Thirteen values: the first six build the order and the last seven its role info.
     */
    private static final String[] FIELDS = {"cp-001", "ext", "https://notify.example/pay", "600", "钻石", "60钻石",
            "100", "3", "25", "公会", "r-9", "勇者", "一区"};

    private static OrderBean order(String[] f) {
        return new OrderBean(f[0], f[1], f[2], f[3], f[4], f[5],
                new OrderBean.RoleInfoBean(f[6], f[7], f[8], f[9], f[10], f[11], f[12]));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x restores the leading zeros that BigInteger drops, giving 32 hex digits.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void sameOrderSignsTheSame() {
        // The clone gives equal values in a separate array.
        assertEquals(VivoSign.getSignature(order(FIELDS)), VivoSign.getSignature(order(FIELDS.clone())));
    }

    @Test
    public void everySignedFieldChangesTheSignature() {
        String signature = VivoSign.getSignature(order(FIELDS));
        for (int i = 0; i < FIELDS.length; i++) {
            String[] changed = FIELDS.clone();
            // Appends x to one field at a time; if a field leaves the signature unchanged, the
            // message names the changed array.
            changed[i] = changed[i] + "x";
            assertNotEquals(Arrays.toString(changed), signature, VivoSign.getSignature(order(changed)));
        }
    }

    @Test
    public void signatureSortsFieldsSkipsEmptyOnesAndAddsKeyDigest() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", "1");
        params.put("c", "");
        params.put("d", null);
        // Expected: keys sorted, empty and null values skipped, pairs joined with &, then the MD5
        // of the key appended and the whole string hashed; here that is a=1&b=2& plus md5("key").
        assertEquals(md5("a=1&b=2&" + md5("key")), VivoSignUtils.getVivoSign(params, "key"));
        assertNotEquals(VivoSignUtils.getVivoSign(params, "key"), VivoSignUtils.getVivoSign(params, "key2"));
    }
}
