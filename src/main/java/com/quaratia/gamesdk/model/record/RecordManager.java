/*
 * Recording hooks called at init, device registration, login, logout, payment requests,
 * game-defined events and four activity lifecycle steps; the default implementation sends one
 * event per call.
 */
package com.quaratia.gamesdk.model.record;

import android.app.Activity;
import android.content.Context;

import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.user.User;

import java.util.Map;

/**
 * 事件记录
 */
public interface RecordManager {
    void init(Context context);
    void device(Context context, String deviceId);
    void login(User user);
    void logout();
    void payRequest(PayParams payParams);
    void recordExtData(Activity activity, String eventId, Map<String, Object> values);
    void onCreate(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onDestroy(Activity activity);
}
