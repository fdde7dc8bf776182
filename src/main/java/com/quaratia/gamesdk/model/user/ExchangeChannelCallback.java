/*
 * Returns the exchanged user or a reason, echoing the caller's custom object.
 */
package com.quaratia.gamesdk.model.user;

public interface ExchangeChannelCallback {
    void onSuccess(User user, Object custom);
    void onFail(String reason, Object custom);
}
