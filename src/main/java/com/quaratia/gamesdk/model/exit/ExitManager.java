/*
 * Exit flow for an activity, answering through the ExitCallback passed in.
 */
package com.quaratia.gamesdk.model.exit;

import android.app.Activity;

/**
 * 渠道的退出，由接入方实现
 */
public interface ExitManager {
    void exit(Activity activity, ExitCallback exitCallback);
}
