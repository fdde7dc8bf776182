/*
 * Tells the caller whether device registration succeeded, without detail.
 */
package com.quaratia.gamesdk.model.init.device;

public interface DeviceCallback {
    void onSuccess();
    void onFail();
}
