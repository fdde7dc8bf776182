/*
 * Result of a channel payment: a result string or a failure reason.
 */
package com.quaratia.gamesdk.model.pay;

public interface PayCallBack {
    void onSuccess(String result);
    void onFail(String reason);
}
