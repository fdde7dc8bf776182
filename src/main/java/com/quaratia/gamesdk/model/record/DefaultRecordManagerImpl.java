/*
 * Turns each RecordManager call into one POST to the record endpoint, with a body holding the
 * event name, the current Constants.DEVICE_ID and a data map. Lifecycle events send the activity
 * class name, login sends the user id and payment sends the PayParams fields. Sends are
 * fire-and-forget: the reply's count is logged in debug mode, and failures are left to HttpUtils.
 */
package com.quaratia.gamesdk.model.record;

import android.app.Activity;
import android.content.Context;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.utils.HttpUtils;
import com.quaratia.gamesdk.utils.LogUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 每次调用向平台服务器提交一条事件，失败只打印日志
 */
public class DefaultRecordManagerImpl implements RecordManager {

    @Override
    public void init(Context context) {
        // Events without details still send an empty data map, so the body always has the same
        // three keys.
        record("init", new HashMap<String, Object>());
    }

    @Override
    public void device(Context context, String deviceId) {
        record("device", data("deviceId", deviceId));
    }

    @Override
    public void login(User user) {
        // Only the user id is recorded and the token is left out; user must not be null.
        record("login", data("userId", user.getUserId()));
    }

    @Override
    public void logout() {
        record("logout", new HashMap<String, Object>());
    }

    @Override
    public void payRequest(PayParams payParams) {
        // The helper returns a mutable map so the remaining payment fields can be added; count and
        // amount stay numeric in the JSON.
        Map<String, Object> data = data("count", payParams.getCount());
        data.put("chargePointName", payParams.getChargePointName());
        data.put("itemName", payParams.getItemName());
        data.put("amount", payParams.getAmount());
        data.put("orderNo", payParams.getOrderNo());
        data.put("goodsId", payParams.getGoodsId());
        data.put("callbackUrl", payParams.getCallbackUrl());
        record("payRequest", data);
    }

    @Override
    public void recordExtData(Activity activity, String eventId, Map<String, Object> values) {
        // The game chooses the event name, and values becomes the data map itself.
        record(eventId, values);
    }

    @Override
    public void onCreate(Activity activity) {
        // getName gives the full class name, e.g. com.example.MainActivity, so different
        // activities are told apart.
        record("onCreate", data("activity", activity.getClass().getName()));
    }

    @Override
    public void onResume(Activity activity) {
        record("onResume", data("activity", activity.getClass().getName()));
    }

    @Override
    public void onPause(Activity activity) {
        record("onPause", data("activity", activity.getClass().getName()));
    }

    @Override
    public void onDestroy(Activity activity) {
        record("onDestroy", data("activity", activity.getClass().getName()));
    }

    private static Map<String, Object> data(String key, Object value) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put(key, value);
        return data;
    }

    private void record(final String event, Map<String, Object> data) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("event", event);
        // Read at send time, so events recorded before device registration succeeds carry whatever
        // value the field held then.
        body.put("deviceId", Constants.DEVICE_ID);
        body.put("data", data);
        HttpUtils.post("record", body, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                LogUtils.d("记录事件 " + event + "，服务器共 " + result.optInt("count") + " 条");
            }

            @Override
            public void onFail(String reason) {
                // 失败原因已由 HttpUtils 打印
            }
        });
    }
}
