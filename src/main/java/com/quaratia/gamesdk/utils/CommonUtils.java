/*
 * Copies manifest meta-data and the app version into Constants, answers channel questions from the
 * same meta-data, and keeps the logged-in user in a static field.
 */
package com.quaratia.gamesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.model.user.User;

public class CommonUtils {
    /**
     * One user for the whole process, null until saveUser runs; each later save replaces it.
     */
    private static User mUser;

    /**
     * 从宿主应用的 manifest meta-data 读取配置
     */
    public static void init(Context context) throws PackageManager.NameNotFoundException {
        // Run this before any request builder, since they read these Constants; a missing key
        // leaves its constant null instead of failing.
        Constants.APPKEY = getManifestMeta(context, "APPKEY");
        Constants.CHANNEL_ID = getManifestMeta(context, "CHANNEL_ID");
        Constants.MEDIA_CHANNEL_CODE = getManifestMeta(context, "MEDIA_CHANNEL_CODE");
        Constants.CHANNEL_LABEL = getManifestMeta(context, "CHANNEL_LABEL");
        // Only this call can throw NameNotFoundException, because the meta-data lookups catch it
        // themselves.
        Constants.APP_VERSION = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    /**
     * @return meta-data 的值，没有时返回 null
     */
    public static String getManifestMeta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || metaData.get(key) == null) {
                return null;
            }
            // meta-data values may be Integer, Boolean or Float, so String.valueOf turns 123 into
            // "123" and true into "true".
            return String.valueOf(metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("读取 meta-data 失败: " + key);
            return null;
        }
    }

    public static String getChannel(Context context) {
        return getManifestMeta(context, "CHANNEL_LABEL");
    }

    /**
     * 渠道模式：用户与订单经过平台服务器
     */
    public static boolean getChannelMode(Context context) {
        // True only for the exact text "true"; a missing key or any other value gives false.
        return "true".equals(getManifestMeta(context, "channelMode"));
    }

    public static void saveUser(User user, String extra) {
        mUser = user;
    }

    public static User getUser() {
        return mUser;
    }
}
