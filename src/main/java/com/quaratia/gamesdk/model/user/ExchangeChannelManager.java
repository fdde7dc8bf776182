/*
 * Takes an opaque custom object that the callback receives back unchanged.
 */
package com.quaratia.gamesdk.model.user;

import android.app.Activity;

/**
 * 用渠道用户换取平台用户
 */
public interface ExchangeChannelManager {
    void exchange(Activity activity, User user, ExchangeChannelCallback callback, Object custom);
}
