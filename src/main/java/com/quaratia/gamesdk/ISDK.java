/*
 * Lists what a game calls on a channel SDK: one-time init, account, extra game data, payment,
 * exit, event recording and lookups, plus activity and application lifecycle hooks the host
 * activity forwards.
 */
package com.quaratia.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quaratia.gamesdk.model.exit.ExitCallback;
import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.quaratia.gamesdk.model.user.UserListener;

import java.util.Map;

public interface ISDK {
    /**
     * The callback reports when setup is done; implementations may ignore repeat calls.
     */
    void init(final Activity activity, final InitCallback initCallback);
    void login(final Activity activity, final Object customParams);
    void setUserListener(Activity activity, final UserListener userListener);
    void setExtData(Activity activity, final String gameInfo);
    void pay(Activity activity, final PayParams payParams, final PayCallBack payCallBack);
    void logout(final Activity activity, final Object customParams);
    void exit(Activity activity, final ExitCallback exitCallback);
    void recordData(final Activity activity,final String eventId, final Map<String,Object> values);
    void switchAccout(final Activity activity);
    /**
     * Looks up a channel-specific value by key; null may mean none.
     */
    String getOtherValue(final Context context, final String key);
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void onNewIntent(final Intent intent);
    void applicationDestroy(Activity activity);
    /**
     * Meant to be called from the host activity's matching callback with its arguments unchanged.
     */
    void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data);

}
