/*
 * Eager singleton that makes sure an SDK folder exists under the app's cache directory; an
 * existing folder is left alone, and a failed mkdirs is only logged.
 */
package com.quaratia.gamesdk.utils;

import android.content.Context;

import java.io.File;

public class CacheUtil {
    private static final CacheUtil instance = new CacheUtil();

    public static CacheUtil getInstance() {
        return instance;
    }

    /**
     * 在应用缓存目录下创建 SDK 的文件夹
     */
    public void initCacheFolder(Context context) {
        File folder = new File(context.getCacheDir(), "quaratia");
        if (!folder.exists() && !folder.mkdirs()) {
            LogUtils.e("创建缓存目录失败");
        }
    }
}
