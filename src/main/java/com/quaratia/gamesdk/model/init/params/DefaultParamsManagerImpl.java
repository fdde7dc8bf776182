/*
 * Posts the app key, channel code, media channel code and app version to the params endpoint and
 * reports only success or failure; all four values come from Constants, so CommonUtils.init must
 * have run first.
 */
package com.quaratia.gamesdk.model.init.params;

import android.content.Context;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.utils.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 向平台服务器获取系统参数
 */
public class DefaultParamsManagerImpl implements ParamsManager {
    @Override
    public void getParams(Context context, final ParamsCallback callback) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("appkey", Constants.APPKEY);
        body.put("channelCode", Constants.CHANNEL_ID);
        body.put("mediaChannelCode", Constants.MEDIA_CHANNEL_CODE);
        body.put("appVersion", Constants.APP_VERSION);
        HttpUtils.post("params", body, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // The response body is not passed on, and this callback runs on the main thread.
                callback.onSuccess();
            }

            @Override
            public void onFail(String reason) {
                callback.onFail();
            }
        });
    }
}
