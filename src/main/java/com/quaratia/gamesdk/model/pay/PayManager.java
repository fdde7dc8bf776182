/*
 * Starts a channel payment for an activity, answering through PayCallBack.
 */
package com.quaratia.gamesdk.model.pay;

import android.app.Activity;

/**
 * 渠道的支付，由接入方实现
 */
public interface PayManager {
    void pay(Activity activity, PayParams payParams, PayCallBack payCallBack);
}
