// Stand-in for the Getui push runtime's EncryptUtils: only the members the tasks in
// com.igexin.push.core.c call.
package com.igexin.push.util;

import java.nio.charset.Charset;

/**
 * The push runtime's storage encoding: XOR with a fixed key. XOR is its own inverse, so
 * getBytesEncrypted applied to stored bytes gives the plain bytes back.
 */
public class EncryptUtils {

    private static final byte[] KEY = "GT-push-runtime!".getBytes(Charset.forName("UTF-8"));

    private EncryptUtils() {
    }

    public static byte[] getBytesEncrypted(byte[] data) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        }
        return out;
    }
}
