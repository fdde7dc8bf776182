/*
 * Delivers the server's order id and notify URL, or a bare failure.
 */
package com.quaratia.gamesdk.model.pay.order;

public interface OrderCallback {
    void onSuccess(String orderId, String notifyUrl);
    void onFail();
}
