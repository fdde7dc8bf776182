/*
 * Fallback ActivityStub whose every hook writes one debug line and does nothing else; LogUtils.d
 * prints only after LogUtils.isDebug(true), so with debugging off these hooks are silent.
 */
package com.quaratia.gamesdk.model.stub;

import android.app.Activity;
import android.content.Intent;

import com.quaratia.gamesdk.utils.LogUtils;

/**
 * 游戏没有提供 ActivityStub 时使用：没有渠道处理，只打印日志
 */
public class StatActivityStub implements ActivityStub {
    @Override
    public void applicationInit(Activity activity) {
        // Each message starts with the class name, so these lines can be picked out under the
        // SDK's single log tag.
        LogUtils.d("StatActivityStub applicationInit");
    }

    @Override
    public void onCreate(Activity activity) {
        LogUtils.d("StatActivityStub onCreate");
    }

    @Override
    public void onStart(Activity activity) {
        LogUtils.d("StatActivityStub onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtils.d("StatActivityStub onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtils.d("StatActivityStub onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtils.d("StatActivityStub onPause");
    }

    @Override
    public void onStop(Activity activity) {
        LogUtils.d("StatActivityStub onStop");
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtils.d("StatActivityStub onDestroy");
    }

    @Override
    public void applicationDestroy(Activity activity) {
        // Application teardown is logged like any activity hook, and nothing is released.
        LogUtils.d("StatActivityStub applicationDestroy");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Both codes are logged but the Intent is not, so result extras are never printed.
        LogUtils.d("StatActivityStub onActivityResult " + requestCode + " " + resultCode);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.d("StatActivityStub onNewIntent");
    }
}
