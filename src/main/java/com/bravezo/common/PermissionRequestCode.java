/*
 * Distinct integer request codes, one for each permission request, so a result callback can tell
 * which request it is answering.
 */
package com.bravezo.common;

public class PermissionRequestCode {

    /**
     * Codes run from 1 to 11 without gaps or duplicates, so a new entry needs an unused value such
     * as 12 to stay distinguishable.
     */
    public  final static int  REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 1; //SD卡读写

    public final static  int BAIDU_READ_PHONE_STATE = 2;//读取设备信息
    public  final static int BAIDU_ACCESS_COARSE_LOCATION = 3; //定位信息
    public final static   int BAIDU_ACCESS_FINE_LOCATION = 4;//访问精确信息的权限
    public final static   int BAIDU_READ_EXTERNAL_STORAGE = 5;// 读取外存储器的权限
    public final static   int BAIDU_WRITE_EXTERNAL_STORAGE = 6;// 写入外存储器的权限
    public final static   int CAMERA = 7;// 相机权限
    public final static   int CALL_PHONE_NUMBER = 8;//拨打电话权限
    public final static   int READ_LOGS = 9;//读取日志
    public final static   int SET_DEBUG_APP = 10;//读取开发者信息
    public final static   int SYSTEM_ALERT_WINDOW = 11;//悬浮窗信息


}
