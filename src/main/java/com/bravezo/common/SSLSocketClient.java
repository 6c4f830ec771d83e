/*
 * Builds TLS pieces that trust one certificate from the app's assets. getInputStream opens the
 * asset, getSSlSocketFactory turns that stream into a socket factory, and getHostnameVerifier
 * supplies the verifier. Failures are printed and surface as null rather than being thrown.
 */
package com.bravezo.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class SSLSocketClient extends MyApplication {
    //获取这个SSLSocketFactory
    public static SSLSocketFactory getSSlSocketFactory(InputStream certificates) {
        SSLContext sslContext = null;
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate ca;
            try {
                ca = certificateFactory.generateCertificate(certificates);
            } finally {
                // Closed in finally so the stream is released even when parsing fails. Each stream
                // can therefore serve only one factory build.
                certificates.close();
            }

            // 创建一个默认类型的KeyStore，存储我们信任的证书
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store, so the single certificate entry is the
            // only trust anchor.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // 创建一个TrustManager，仅把KeyStore中的证书做为信任的锚点
            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            trustManagerFactory.init(keyStore);

            // 使用TrustManager来验证服务器证书
            sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Null when an exception occurs before the context is created, for example when the
        // certificate cannot be parsed.
        return sslContext != null ? sslContext.getSocketFactory() : null;
    }

    //获取证书(读取证书 的输入流  设置证书服务器验证通过)
    public static InputStream getInputStream() {
        InputStream inputStream = null;
        Context context = MyApplication.getInstance();
        try {
            // A missing asset yields null here, and getSSlSocketFactory then ends in its catch and
            // returns a null factory.
            inputStream = context.getAssets().open("cert.pem");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    //创建一个域名校验规则：
    public static HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {

                // Delegates to the platform default verifier, so host name matching follows the
                // standard checks.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        };
    }


}
