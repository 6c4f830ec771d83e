/*
 * Carries the one cipher string each request sends, and is the only body type HttpMethods'
 * converter will accept.
 */
package com.bravezo.mvp_retrofit2_rxjava.netutils.bean;

/**
 * Request body of the Retrofit calls in netutils.subscribe. CipherConverterFactory in HttpMethods
 * writes it as {"cipher":"..."} through getCipher.
 */
public class BaseBean {

    private String cipher;

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }
}
