/*
 * Static settings read by every request builder; values stay null, and IS_DEBUG false, until
 * written, and each read sees the latest write.
 */
package com.quaratia.gamesdk.commons;

/**
 * SDK 全局参数，由 CommonUtils.init、EnvironmentSDK 与设备注册填写
 */
public class Constants {
    public static boolean IS_DEBUG = false;
    public static String APPKEY;
    public static String CHANNEL_ID;
    public static String MEDIA_CHANNEL_CODE;
    public static String CHANNEL_LABEL;
    public static String APP_VERSION;
    public static String DEVICE_ID;
}
