/*
 * Creates an order on the server: every Order field is posted under a key of the same name, and
 * the reply's orderId and notifyUrl go to OrderCallback on the main thread.
 */
package com.quaratia.gamesdk.model.pay.order;

import android.app.Activity;

import com.quaratia.gamesdk.utils.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 在平台服务器创建订单
 */
public class DefaultOrderManagerImpl implements OrderManager {
    @Override
    public void createOrder(Activity activity, Order order, final OrderCallback callback) {
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("pushInfo", order.getPushInfo());
        body.put("appkey", order.getAppkey());
        body.put("channelCode", order.getChannelCode());
        body.put("mediaChannelCode", order.getMediaChannelCode());
        body.put("goodsName", order.getGoodsName());
        body.put("goodsCode", order.getGoodsCode());
        // Price and count pass through as the strings the Order holds, e.g. "6.00" and "1", with
        // no parsing or checks here.
        body.put("goodsPrice", order.getGoodsPrice());
        body.put("expandNotify", order.getExpandNotify());
        body.put("goodsNumber", order.getGoodsNumber());
        body.put("userId", order.getUserId());
        body.put("groupId", order.getGroupId());
        body.put("roleId", order.getRoleId());
        body.put("roleName", order.getRoleName());
        HttpUtils.post("order/create", body, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                callback.onSuccess(result.optString("orderId"), result.optString("notifyUrl"));
            }

            @Override
            public void onFail(String reason) {
                // HttpUtils has already logged the reason, so only the bare failure is forwarded.
                callback.onFail();
            }
        });
    }
}
