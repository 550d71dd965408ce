/*
 * Holds the analytics key and channel, the ad app and position IDs, and the SDK app ID that other
 * classes read.
 */
package com.tordeza.extremeforkliftchallenge3d;

public class MyKeyManager {
    public static String appkey = "YOUR_UMENG_APPKEY";
    public static String channe = "vivo";

    public static String GG_appid = "YOUR_AD_APPID";// 广告的appid
    public static String GG_PosID = "YOUR_AD_POSID";//广告的PosID

    public static String appid = "YOUR_VIVO_APPID";//SDK的appid
}
