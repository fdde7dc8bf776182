/*
 * Wires a game to one distribution channel by forwarding each SDK call to pluggable manager
 * objects for login, payment, exit, extra game data, order creation, device registration,
 * parameters, event recording, updates and the floating menu. The instance init runs once, and it
 * flips a shared flag that every activity-lifecycle callback except applicationDestroy checks
 * before reaching the activity stub. The static init(Context) reads manifest settings, fetches
 * parameters and only then registers the device. Pay validates and enriches PayParams, records the
 * request, and in channel mode creates a server order before calling the channel pay manager;
 * login success is likewise routed through a channel exchange in that mode.
 */
package com.quaratia.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.commons.EnvironmentSDK;
import com.quaratia.gamesdk.model.exit.ExitCallback;
import com.quaratia.gamesdk.model.exit.ExitManager;
import com.quaratia.gamesdk.model.extData.DefaultExtDataManagerImpl;
import com.quaratia.gamesdk.model.extData.ExtData;
import com.quaratia.gamesdk.model.extData.ExtDataManager;
import com.quaratia.gamesdk.model.floatcenter.FloatCenterManager;
import com.quaratia.gamesdk.model.init.device.DefaultDeviceManagerImpl;
import com.quaratia.gamesdk.model.init.device.DeviceCallback;
import com.quaratia.gamesdk.model.init.device.DeviceManager;
import com.quaratia.gamesdk.model.init.params.DefaultParamsManagerImpl;
import com.quaratia.gamesdk.model.init.params.ParamsCallback;
import com.quaratia.gamesdk.model.init.params.ParamsManager;
import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayManager;
import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.pay.order.DefaultOrderManagerImpl;
import com.quaratia.gamesdk.model.pay.order.Order;
import com.quaratia.gamesdk.model.pay.order.OrderCallback;
import com.quaratia.gamesdk.model.pay.order.OrderManager;
import com.quaratia.gamesdk.model.record.DefaultRecordManagerImpl;
import com.quaratia.gamesdk.model.record.RecordManager;
import com.quaratia.gamesdk.model.stub.ActivityStub;
import com.quaratia.gamesdk.model.stub.InitCallback;
import com.quaratia.gamesdk.model.stub.StatActivityStub;
import com.quaratia.gamesdk.model.update.AppUpdateCallBack;
import com.quaratia.gamesdk.model.update.AppUpdateManager;
import com.quaratia.gamesdk.model.user.DefaultExchangeChannelManagerImpl;
import com.quaratia.gamesdk.model.user.ExchangeChannelCallback;
import com.quaratia.gamesdk.model.user.ExchangeChannelManager;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.model.user.UserListener;
import com.quaratia.gamesdk.model.user.UserManager;
import com.quaratia.gamesdk.utils.CacheUtil;
import com.quaratia.gamesdk.utils.CommonUtils;
import com.quaratia.gamesdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Lifecycle callbacks that the interface declares are split here: recording runs on every call,
 * while the activity stub only runs after init has been called.
 */
public class CommonChannelsSDK implements ISDK {

    private UserManager userManager;
    private PayManager payManager;
    private ExtDataManager extDataManager;
    private ExitManager exitManager;
    /**
     * Static so the static init(Context) can reach it; each constructor call replaces it for every
     * instance, not just the new one.
     */
    private static RecordManager recordManager;
    private ExchangeChannelManager exchangeChannelManager;
    private OrderManager orderManager;
    /**
     * Static for the same reason as recordManager; init(Context) skips parameter and device setup
     * while this or deviceManager is null.
     */
    private static ParamsManager paramsManager;
    private FloatCenterManager floatCenterManager;
    private ActivityStub activityStub;
    /**
     * Set true once by init and never reset, so a second init call on the same instance is
     * ignored.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);

    private AppUpdateCallBack updateCallBack;
    private static DeviceManager deviceManager;
    private static AppUpdateManager appUpdateManager;

    /**
     * For extra data, channel exchange, order, device, params and record managers, null means the
     * Default implementation. The user, pay, exit, update and float managers and the stub are kept
     * exactly as passed, so null there disables the matching feature.
     */
    public CommonChannelsSDK(ActivityStub activityStub, UserManager userManager, PayManager payManager, ExitManager exitManager, ExtDataManager extData, ExchangeChannelManager exchangeChannel, OrderManager order, DeviceManager device, ParamsManager params, RecordManager record, AppUpdateManager appUpdateManager,FloatCenterManager floatCenterManager){
        this.activityStub = activityStub;
        this.userManager = userManager;
        this.payManager = payManager;
        this.exitManager = exitManager;
        this.extDataManager = extData == null ? new DefaultExtDataManagerImpl() : extData;
        this.exchangeChannelManager = exchangeChannel == null ? new DefaultExchangeChannelManagerImpl() : exchangeChannel;
        this.orderManager = order == null ? new DefaultOrderManagerImpl() : order;
        // Writes a static field through this, so the value is shared by all instances.
        this.deviceManager = device == null ? new DefaultDeviceManagerImpl() : device;
        this.paramsManager = params == null ? new DefaultParamsManagerImpl() : params;
        this.recordManager = record == null ? new DefaultRecordManagerImpl() : record;
        this.appUpdateManager = appUpdateManager;
        this.floatCenterManager=floatCenterManager;
    }

    /**
     * Always uses a new default extra-data manager and defaults for every other optional manager,
     * with no app update manager.
     */
    public CommonChannelsSDK(ActivityStub activityStub ,UserManager userManager, PayManager payManager, ExitManager exitManager,FloatCenterManager floatCenterManager) {
        this(activityStub, userManager, payManager, exitManager, new DefaultExtDataManagerImpl(), null,  null, null, null, null, null,floatCenterManager);
    }

    public CommonChannelsSDK(UserManager userManager, PayManager payManager, ExitManager exitManager, ExtDataManager extDataManager,FloatCenterManager floatCenterManager) {
        // Uses StatActivityStub as the activity stub when the caller supplies none.
        this(new StatActivityStub(), userManager, payManager, exitManager, extDataManager, null, null, null, null, null, null,floatCenterManager);
    }

    public CommonChannelsSDK(ActivityStub activityStub, UserManager userManager, PayManager payManager, ExitManager exitManager, ExtDataManager extDataManager,FloatCenterManager floatCenterManager) {
        this(activityStub, userManager, payManager, exitManager, extDataManager, null, null, null, null, null, null,floatCenterManager);
    }

    /**
     * Only variant besides the full one that lets the caller supply its own record manager.
     */
    public CommonChannelsSDK(ActivityStub activityStub, UserManager userManager, PayManager payManager, ExitManager exitManager, ExtDataManager extDataManager, RecordManager recordManager,FloatCenterManager floatCenterManager) {
        this(activityStub, userManager, payManager, exitManager, extDataManager, null, null, null, null, recordManager, null, floatCenterManager);
    }


    /**
     * Leaves every instance field null and does not touch the static managers, so they keep values
     * from any earlier constructor call.
     */
    public CommonChannelsSDK(){

    }


    @Override
    public void init(final Activity activity, final InitCallback initCallback) {
        LogUtils.d("CommonGameSDK call init method");
        // The flag is set before the runnable runs, so lifecycle calls made between now and the UI
        // thread run already reach the stub.
        if (initialized.compareAndSet(false, true)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shared setup runs before the stub's applicationInit, and onInitSuccess fires
                    // right after without waiting for the parameter or device callbacks started
                    // here.
                    init(activity);
                    activityStub.applicationInit(activity);
                    initCallback.onInitSuccess();
                }
            });
        }
    }


    /**
     * Exceptions from environment detection, utility setup and record init are only logged, so the
     * parameter and device steps below still run after a failure there.
     */
    public static void init(final Context context) {
        try {
            detectEnvironment(context);
            CommonUtils.init(context);
            recordManager.init(context);
        } catch (Exception e) {
            LogUtils.e("读取配置信息异常" + e.toString());
        }
        // Device registration is nested in the parameters success callback, so it never runs if
        // fetching parameters fails.
        if (paramsManager != null && deviceManager != null) {
            CacheUtil.getInstance().initCacheFolder(context);
            paramsManager.getParams(context, new ParamsCallback() {
                @Override
                public void onSuccess() {
                    deviceManager.register(context, new DeviceCallback() {
                        @Override
                        public void onSuccess() {
                            // Passes the device id from Constants to the recorder only after
                            // registration succeeds.
                            recordManager.device(context, Constants.DEVICE_ID);
                            LogUtils.d("注册设备成功");
                        }

                        @Override
                        public void onFail() {
                            LogUtils.e("注册设备失败");
                        }
                    });
                    LogUtils.d("获取系统参数成功");
                }

                @Override
                public void onFail() {
                    LogUtils.e("获取系统参数失败");
                }
            });
        } else {
            LogUtils.e("paramsManager 或 deviceManager 没有实例化");
        }


    }

    /**
     * 设置版本更新回调
     * @param activity
     * @param callBack
     */
    public void update(Activity activity, AppUpdateCallBack callBack) {
        // The callback is stored even when no update manager exists; then nothing is sent and the
        // callback is never invoked.
        updateCallBack = callBack;
        if (appUpdateManager != null && updateCallBack != null) {
            Map<String,Object> updateInfo = new HashMap<String,Object>();
            /**
             * 应用版本
             */
            updateInfo.put("appVersion",Constants.APP_VERSION);
            /**
             * 渠道名称
             */
            updateInfo.put("channelName",Constants.CHANNEL_LABEL);
            /**
             * 渠道编号
             */
            updateInfo.put("channelCode",Constants.CHANNEL_ID);
            /**
             * 媒体编码
             */
            updateInfo.put("mediaChannelCode",Constants.MEDIA_CHANNEL_CODE);
            /**
             * AppKey 应用密钥
             */
            updateInfo.put("appkey",Constants.APPKEY);
            // The map carries app version, channel label and id, media channel code and app key.
            appUpdateManager.update(activity, updateInfo, updateCallBack);
        }
    }

    /**
     * 功能悬浮框开启的方法
     */
    public void toShowFloatCenter(boolean isShow){
        // Without a float center manager the call is silently ignored.
        if(floatCenterManager!=null){
            floatCenterManager.showFloatCenter(isShow);
        }
    }
    /**
     *
     * @param activity
     * @param params
     */
    @Override
    public void login(final Activity activity, final Object params) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the channel read from the activity alongside the caller's params.
                userManager.login(activity, CommonUtils.getChannel(activity), params);
            }
        });
    }

    /**
     * 登录回调
     * @param activity
     * @param userListener
     */
    @Override
    public void setUserListener(final Activity activity, final UserListener userListener) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
            return;
        }
        // Wraps the caller's listener so that saving, channel exchange and recording happen before
        // the caller is told.
        userManager.setUserListener(activity, new UserListener() {
            @Override
            public void onLoginSuccess(final User user, final Object extra) {
                // Saves the user before any exchange, so a failed exchange still leaves this user
                // stored.
                CommonUtils.saveUser(user, "");
                // In channel mode the channel user is exchanged first, and the caller then
                // receives the exchanged user rather than the original.
                if (CommonUtils.getChannelMode(activity)) {
                    exchangeChannelManager.exchange(activity, user, new ExchangeChannelCallback() {
                        @Override
                        public void onSuccess(User user, Object custom) {
                            // Login is recorded only on this exchanged path; the non-channel
                            // branch below reports success without recording.
                            recordManager.login(user);
                            userListener.onLoginSuccess(user, extra);
                        }

                        @Override
                        public void onFail(String reason, Object custom) {
                            userListener.onLoginFailed(reason, extra);
                        }
                    },null);
                } else {
                    userListener.onLoginSuccess(user, extra);
                }
            }

            @Override
            public void onLoginFailed(String reason, Object extra) {
                userListener.onLoginFailed(reason, extra);
            }

            @Override
            public void onLogout(Object extra) {
                // Logout is recorded before the caller's listener runs.
                recordManager.logout();
                userListener.onLogout(extra);
            }
        });
    }

    @Override
    public void setExtData(final Activity activity, final String gameInfo) {
        if (extDataManager == null) {
            LogUtils.e("extDataManager is not implement");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                extDataManager.setExtData(activity, gameInfo);
            }
        });
    }

    /**
     * 支付
     * @param activity
     * @param payParams
     * @param payCallBack
     */
    @Override
    public void pay(final Activity activity, final PayParams payParams, final PayCallBack payCallBack) {
        if (payManager == null) {
            LogUtils.e("payManager is not implement");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Every validation toast below appears only when Constants.IS_DEBUG is true;
                // otherwise invalid values pass straight through to the order.
                final int num =payParams.getCount();
                if(Constants.IS_DEBUG&& num<=0){
                    Toast.makeText(activity, "count 商品数量不能为0！", Toast.LENGTH_LONG).show();
                    return;
                }
                // Matches strings made only of CJK characters in U+4E00 to U+9FA5, and also the
                // empty string.
                Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5]*$");
                String goodsName = payParams.getChargePointName();
                // A pure-CJK name becomes the item name and gets the count prefixed. For count 10
                // and name 金币, itemName is 金币 and chargePointName is 10金币; a name with Latin
                // letters or digits is left alone.
                if(goodsName != null && pattern.matcher(goodsName).matches()){
                    payParams.setItemName(goodsName);
                    goodsName = num+goodsName;
                    payParams.setChargePointName(goodsName);
                    goodsName = payParams.getChargePointName();
                }
                // Checked after the prefixing, so an empty name has already become the count, such
                // as 10, and passes this check.
                if(Constants.IS_DEBUG&& TextUtils.isEmpty(goodsName)){
                    Toast.makeText(activity, "chargePointName 不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                String  itemName = payParams.getItemName();
                if(Constants.IS_DEBUG&& TextUtils.isEmpty(itemName)){
                    Toast.makeText(activity, "itemName 不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                double amount = payParams.getAmount();
                // Only an exact zero is rejected; negative amounts pass.
                if(Constants.IS_DEBUG&& amount==0){
                    Toast.makeText(activity, "amount 支付金额不能为0！", Toast.LENGTH_LONG).show();
                    return;
                }
                String orderNo = payParams.getOrderNo();
                if(Constants.IS_DEBUG&& TextUtils.isEmpty(orderNo)){
                    Toast.makeText(activity, "orderNo 不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                String goodsId = payParams.getGoodsId();
                if(Constants.IS_DEBUG&& TextUtils.isEmpty(goodsId)){
                    Toast.makeText(activity, "goodsId 不能为空！", Toast.LENGTH_LONG).show();
                    return;
                }
                // The order fields come from the caller's params, Constants and the ExtData
                // singleton; price and count become strings, so amount 6 gives 6.0 and count 10
                // gives 10.
                final   Order order = new Order();
                /**
                 * 开发商CP订单号
                 */
                order.setPushInfo(orderNo);
                /**
                 * AppKey
                 */
                order.setAppkey(Constants.APPKEY);
                /**
                 * 渠道编号
                 */
                order.setChannelCode(Constants.CHANNEL_ID);
                /**
                 * 媒体编码
                 */
                order.setMediaChannelCode(Constants.MEDIA_CHANNEL_CODE);
                /**
                 * 商品名称
                 */
                order.setGoodsName(goodsName);
                /**
                 * 商品编码
                 */
                order.setGoodsCode(goodsId);
                /**
                 * 商品价格/金额
                 */
                order.setGoodsPrice(""+amount);
                /**
                 * 特殊通知地址
                 */
                order.setExpandNotify(payParams.getCallbackUrl());
                /**
                 * 商品数量
                 */
                order.setGoodsNumber(""+num);
                // Reads the user stored by the login listener, so pay expects a completed login
                // first.
                User user = CommonUtils.getUser();
                order.setUserId(user.getUserId());
                // Party name and zone id are joined with no separator, for example east and 12
                // give east12.
                order.setGroupId(ExtData.getInstance().getPartyName() + ExtData.getInstance().getZoneId());
                order.setRoleId(ExtData.getInstance().getRoleId());
                order.setRoleName(ExtData.getInstance().getRoleName());
                // The pay request is recorded before the order step, so it is logged even if
                // creating the order fails.
                recordManager.payRequest(payParams);
                // In channel mode the channel pay only starts after a server order exists, and the
                // server's order id and notify url overwrite the caller's values.
                if (CommonUtils.getChannelMode(activity)) {
                    orderManager.createOrder(activity, order, new OrderCallback() {
                        @Override
                        public void onSuccess(String orderId, String notifyUrl) {
                            payParams.setOrderNo(orderId);
                            payParams.setCallbackUrl(notifyUrl);
                            payManager.pay(activity, payParams, payCallBack);
                        }

                        @Override
                        public void onFail() {
                            // In this case the channel pay manager is never called.
                            payCallBack.onFail("ecology sdk创建订单失败");
                        }
                    });
                } else {
                    payParams.setCallbackUrl(payParams.getCallbackUrl());
                    payManager.pay(activity, payParams, payCallBack);
                }
            }
        });
    }

    /**
     * 登出
     * @param activity
     * @param params
     */
    @Override
    public void logout(final Activity activity, final Object params) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userManager.logout(activity, CommonUtils.getChannel(activity), params);
            }
        });
    }

    /**
     * 设置退出游戏回调
     * @param activity
     * @param exitCallback
     */
    @Override
    public void exit(final Activity activity, final ExitCallback exitCallback) {
        if (exitManager == null) {
            LogUtils.e("exitManager is not implement");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                exitManager.exit(activity, exitCallback);
            }
        });
    }

    /**
     * 记录游戏信息
     * @param activity
     * @param eventId
     * @param values
     */
    @Override
    public void recordData(final Activity activity,final String eventId, final Map<String,Object> values){
        // Called directly on the calling thread with no null check, unlike the other forwarding
        // methods.
        recordManager.recordExtData(activity, eventId, values);
    }

    /**
     * 切换账号
     * @param activity
     */
    @Override
    public void switchAccout(final Activity activity) {
        if (userManager == null) {
            LogUtils.e("userManager is not implement");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userManager.switchAccout();
            }
        });
    }

    @Override
    public String getOtherValue(Context context, String key) {

        // Returns null for any key.
        return null;
    }

    @Override
    public void onCreate(Activity activity) {
        // Recording runs whether or not init was called; only the stub call is gated.
        recordManager.onCreate(activity);
        if (initialized.get()) {
            activityStub.onCreate(activity);
        }else {
            LogUtils.i("uninitialized,not called onCreate");
        }
    }


    @Override
    public void onStart(Activity activity) {
        // Start, restart, stop, activity-result and new-intent calls are not recorded, only gated
        // for the stub.
        if (initialized.get()) {
            activityStub.onStart(activity);
        }else {
            LogUtils.i("uninitialized,not called onStart");
        }
    }

    @Override
    public void onRestart(Activity activity) {
        if (initialized.get()) {
            activityStub.onRestart(activity);
        }else {
            LogUtils.i("uninitialized,not called onRestart");
        }
    }

    @Override
    public void onResume(Activity activity) {
        recordManager.onResume(activity);
        if (initialized.get()) {
            activityStub.onResume(activity);
        }
        else {
            LogUtils.i("uninitialized,not called onResume");
        }
    }

    @Override
    public void onPause(Activity activity) {
        recordManager.onPause(activity);
        if (initialized.get()) {
            activityStub.onPause(activity);
        }else {
            LogUtils.i("uninitialized,not called onPause");
        }
    }

    @Override
    public void onStop(Activity activity) {
        if (initialized.get()) {
            activityStub.onStop(activity);
        }else {
            LogUtils.i("uninitialized,not called onStop");
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        recordManager.onDestroy(activity);
        if (initialized.get()) {
            activityStub.onDestroy(activity);
        }else {
            LogUtils.i("uninitialized,not called onDestroy");
        }
    }

    @Override
    public void applicationDestroy(Activity activity) {
        // Not gated by the init flag, unlike the other lifecycle forwards.
        activityStub.applicationDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (initialized.get()) {
            activityStub.onActivityResult(activity, requestCode, resultCode, data);
        }else {
            LogUtils.i("uninitialized,not called onActivityResult");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (initialized.get()) {
            activityStub.onNewIntent(intent);
        }else {
            LogUtils.i("uninitialized,not called onNewIntent");
        }
    }


    private static void detectEnvironment(Context context) {
        // Only the exact text true in the debugMode manifest meta switches on debug logging and
        // the development environment; any other value or a missing entry changes nothing.
        String env = CommonUtils.getManifestMeta(context, "debugMode");
        if ("true".equals(env)) {
            LogUtils.isDebug(true);
            EnvironmentSDK.getInstance().setToDevEnvironment();
        }

    }
}
