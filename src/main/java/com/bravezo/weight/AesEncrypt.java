/*
 * Builds the single cipher field that goes with each request. The caller's query string gets the
 * stored session identity appended, and the whole text is then AES-encrypted and Base64-encoded.
 * GetAesMore and GetAes share identity() and encrypt().
 */
package com.bravezo.weight;

import android.content.Context;
import android.util.Base64;

import com.bravezo.common.CommonState;
import com.bravezo.common.MyApplication;
import com.bravezo.utils.SpUtils;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求参数加密：每个请求只发一个 cipher 字段
 * <p>
 * AES/ECB/PKCS5Padding with the UTF-8 bytes of CommonState.AesKey, Base64 without line breaks.
 * The session's uuid and token from SpUtils always ride at the end of the plain text, and the
 * server decrypts the same way, so the format must stay exactly as built here.
 */
public class AesEncrypt {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Encrypts "params&uuid=...&token=...". No "&" is added when params is empty or already ends
     * with one. Takes a String or a StringBuffer.
     */
    public static String GetAesMore(CharSequence params) {
        StringBuilder plain = new StringBuilder(params);
        // Example: "a=1" becomes "a=1&uuid=U&token=T", "a=1&" gets no second "&", and "" becomes
        // just "uuid=U&token=T".
        if (plain.length() > 0 && plain.charAt(plain.length() - 1) != '&') {
            plain.append("&");
        }
        plain.append(identity());
        return encrypt(plain.toString());
    }

    /**
     * Encrypts only "uuid=...&token=...", for calls that need nothing but the session.
     */
    public static String GetAes() {
        return encrypt(identity());
    }

    private static String identity() {
        Context context = MyApplication.getInstance();
        // Missing keys read as empty, which gives "uuid=&token=" before login.
        return "uuid=" + SpUtils.getString(context, "uuid", "")
                + "&token=" + SpUtils.getString(context, "token", "");
    }

    private static String encrypt(String plain) {
        try {
            // A new Cipher is made on every call, so no cipher object is shared between calls or
            // threads.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CommonState.AesKey.getBytes(UTF_8), "AES"));
            // NO_WRAP keeps the output on one line, so no line breaks end up inside the posted
            // value.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Only a missing AES provider or a bad key length gets here.
            throw new IllegalStateException(e);
        }
    }
}
