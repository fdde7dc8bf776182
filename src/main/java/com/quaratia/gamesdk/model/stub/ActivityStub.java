/*
 * Lifecycle hooks for a channel: one for each Activity callback from onCreate to onDestroy, plus
 * activity results, new intents, and application-level init and destroy. All but onNewIntent
 * receive the game's Activity.
 */
package com.quaratia.gamesdk.model.stub;

import android.app.Activity;
import android.content.Intent;

/**
 * 渠道对游戏 Activity 生命周期的处理，由 CommonChannelsSDK 转发
 */
public interface ActivityStub {
    void applicationInit(Activity activity);
    void onCreate(Activity activity);
    void onStart(Activity activity);
    void onRestart(Activity activity);
    void onResume(Activity activity);
    void onPause(Activity activity);
    void onStop(Activity activity);
    void onDestroy(Activity activity);
    void applicationDestroy(Activity activity);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onNewIntent(Intent intent);
}
