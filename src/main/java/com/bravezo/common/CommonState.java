/*
 * Holds process-wide mutable static state: a status-code message map, several flags, a token, a
 * bank name and page indexes. Each value starts at a fixed default until other code changes it.
 */
package com.bravezo.common;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

public class CommonState {

    private static String status_obj = "{'-9999': '系统异常','-999': '系统异常','351':'该标的已下线'}";
    public static HashMap<String,String> status = new HashMap<String, String>();
    public static boolean isHavePassword = false;
    public static String  AesKey = "AES_KEY_16_CHARS";
    public static String  token = "" ;
    public static String  Current_Bank ;
    public static boolean isOpened = false;
    static {
        // Runs once, when the class is first loaded, and replaces the empty map with one parsed
        // from the single-quoted JSON text, keyed by code strings.
        status =  JSON.parseObject(status_obj,HashMap.class);
    }

    public static int Current_Index = 1;
    public static int Current_Index_CREDIT = 1;
    public static int Current_Index_HB = 1;
    public static int Current_Index_Home= 1;
    public static boolean isCheckVersion = false;

    
}
