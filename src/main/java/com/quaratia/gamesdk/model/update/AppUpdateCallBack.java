/*
 * Tells the caller whether the channel found an update.
 */
package com.quaratia.gamesdk.model.update;

public interface AppUpdateCallBack {
    void onUpdate(boolean hasUpdate);
}
