/*
 * Registers this device, reporting the outcome through DeviceCallback.
 */
package com.quaratia.gamesdk.model.init.device;

import android.content.Context;

public interface DeviceManager {
    void register(Context context, DeviceCallback callback);
}
