/*
 * Posts the channel user's id and token with the app key and channel code, then answers with a new
 * User built from the server's userId and token. custom is handed back untouched on both paths, so
 * the caller can match replies to requests.
 */
package com.quaratia.gamesdk.model.user;

import android.app.Activity;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.utils.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 把渠道用户提交到平台服务器，换回平台用户
 */
public class DefaultExchangeChannelManagerImpl implements ExchangeChannelManager {
    @Override
    public void exchange(Activity activity, User user, final ExchangeChannelCallback callback, final Object custom) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("appkey", Constants.APPKEY);
        body.put("channelCode", Constants.CHANNEL_ID);
        body.put("userId", user.getUserId());
        body.put("token", user.getToken());
        HttpUtils.post("user/exchange", body, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                // Missing fields in the reply become empty strings, not null, through optString.
                callback.onSuccess(new User(result.optString("userId"), result.optString("token")), custom);
            }

            @Override
            public void onFail(String reason) {
                callback.onFail(reason, custom);
            }
        });
    }
}
