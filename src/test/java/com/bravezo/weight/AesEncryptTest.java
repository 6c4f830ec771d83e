/*
 * Encrypts request fields with AesEncrypt and reads them back with the test server's
 * Server.decode. GetAesMore must carry the given fields plus the session's uuid and token. GetAes
 * must carry exactly two fields, one of which is the token.
 */
package com.bravezo.weight;

import com.bravezo.AppTest;
import com.bravezo.server.Server;

import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;

public class AesEncryptTest extends AppTest {

    @Test
    public void theServerReadsTheFieldsAndTheSessionFromTheCipher() throws Exception {
        Map<String, String> p = Server.decode(AesEncrypt.GetAesMore(new StringBuffer("orderNo=A1&type=2&")));
        assertEquals("A1", p.get("orderNo"));
        assertEquals("2", p.get("type"));
        assertEquals(session.uuid, p.get("uuid"));
        assertEquals(session.token, p.get("token"));

        Map<String, String> only = Server.decode(AesEncrypt.GetAes());
        assertEquals(2, only.size());
        assertEquals(session.token, only.get("token"));
    }
}
