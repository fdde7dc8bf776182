/*
 * Creates an order for an activity, answering through OrderCallback.
 */
package com.quaratia.gamesdk.model.pay.order;

import android.app.Activity;

public interface OrderManager {
    void createOrder(Activity activity, Order order, OrderCallback callback);
}
