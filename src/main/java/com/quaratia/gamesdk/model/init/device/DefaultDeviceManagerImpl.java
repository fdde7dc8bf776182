/*
 * Registers the device by posting the app key, channel code, the Settings.Secure ANDROID_ID and
 * Build.MODEL, then stores the returned deviceId globally before signalling success; failure
 * reasons are logged by HttpUtils and dropped here.
 */
package com.quaratia.gamesdk.model.init.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.utils.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 在平台服务器注册设备，得到的设备号存入 Constants.DEVICE_ID
 */
public class DefaultDeviceManagerImpl implements DeviceManager {
    @Override
    public void register(Context context, final DeviceCallback callback) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("appkey", Constants.APPKEY);
        body.put("channelCode", Constants.CHANNEL_ID);
        body.put("androidId", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        body.put("model", Build.MODEL);
        HttpUtils.post("device/register", body, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Stored before callback.onSuccess runs, so code called from the callback, such as
                // the record manager, already sees the new id; a reply without deviceId stores an
                // empty string.
                Constants.DEVICE_ID = result.optString("deviceId");
                callback.onSuccess();
            }

            @Override
            public void onFail(String reason) {
                callback.onFail();
            }
        });
    }
}
