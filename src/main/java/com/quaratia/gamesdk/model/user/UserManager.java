/*
 * Channel login and logout for an activity and a channel name; results go to the UserListener set
 * through setUserListener.
 */
package com.quaratia.gamesdk.model.user;

import android.app.Activity;

/**
 * 渠道的登录，由接入方实现
 */
public interface UserManager {
    void login(Activity activity, String channel, Object customParams);
    void setUserListener(Activity activity, UserListener userListener);
    void logout(Activity activity, String channel, Object customParams);
    void switchAccout();
}
