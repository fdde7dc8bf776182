/*
 * Runs a channel update check from a map of update details, answering through AppUpdateCallBack.
 */
package com.quaratia.gamesdk.model.update;

import android.app.Activity;

import java.util.Map;

/**
 * 渠道的版本更新，由接入方实现
 */
public interface AppUpdateManager {
    void update(Activity activity, Map<String, Object> updateInfo, AppUpdateCallBack callBack);
}
