package com.bravezo.bean;

/**
 * Declared as a field in the present code; none of its values is read, so it has no fields.
 */
public class ZFBBean {
}
