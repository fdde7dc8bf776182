/*
 * Tests drive CommonChannelsSDK under Robolectric with recording fakes for the channel's stub,
 * user manager, pay, exit, update and float hooks, and with a local PlatformServer that the SDK's
 * dev environment talks to. Every test gets a fresh server, an activity whose application metadata
 * holds the SDK settings, and a new SDK whose game listener is already set. Server-backed steps
 * finish asynchronously, so tests poll with await, which also runs tasks queued on the main
 * looper. The shared calls list keeps every fake call in order, and most tests compare it exactly,
 * so an extra or reordered call fails them.
 */
package com.quaratia.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.quaratia.gamesdk.commons.Constants;
import com.quaratia.gamesdk.commons.EnvironmentSDK;
import com.quaratia.gamesdk.model.extData.ExtData;
import com.quaratia.gamesdk.model.pay.PayCallBack;
import com.quaratia.gamesdk.model.pay.PayParams;
import com.quaratia.gamesdk.model.record.DefaultRecordManagerImpl;
import com.quaratia.gamesdk.model.stub.StatActivityStub;
import com.quaratia.gamesdk.model.user.User;
import com.quaratia.gamesdk.model.user.UserListener;
import com.quaratia.gamesdk.model.user.UserManager;
import com.quaratia.gamesdk.utils.CommonUtils;
import com.quaratia.platform.PlatformServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Robolectric supplies the real Activity, Bundle, Looper, log and toast classes the SDK uses, plus
 * shadows to inspect logs and toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonChannelsSDKTest {
    /**
     * A new server per test, so its id counters start again at D1, U1 and O1; its events and
     * orders lists hold what the SDK sent.
     */
    private PlatformServer server;
    private Activity activity;
    /**
     * Tests remove keys after setUp, and the outcome still changes, so the SDK reads these values
     * when it is called rather than in its constructor.
     */
    private Bundle meta;
    /** what the channel's managers, the stub and the game's callbacks were called with */
    private final List<String> calls = new ArrayList<String>();
    /**
     * Filled when setUp registers the game listener; tests call it to play the channel reporting a
     * login or logout.
     */
    private UserListener channelListener;
    /**
     * Null means the channel's pay hook was never reached.
     */
    private PayParams paid;
    private CommonChannelsSDK sdk;

    private final StatActivityStub stub = new StatActivityStub() {
        @Override
        public void applicationInit(Activity activity) {
            calls.add("applicationInit");
        }

        @Override
        public void onStart(Activity activity) {
            calls.add("stub onStart");
        }

        @Override
        public void applicationDestroy(Activity activity) {
            calls.add("applicationDestroy");
        }
    };

    /**
     * Recording the channel name shows which label the SDK passes on, which the tests expect to be
     * CHANNEL_LABEL from the metadata.
     */
    private final UserManager userManager = new UserManager() {
        @Override
        public void login(Activity activity, String channel, Object customParams) {
            calls.add("login " + channel + " " + customParams);
        }

        @Override
        public void setUserListener(Activity activity, UserListener userListener) {
            channelListener = userListener;
        }

        @Override
        public void logout(Activity activity, String channel, Object customParams) {
            calls.add("logout " + channel + " " + customParams);
        }

        @Override
        public void switchAccout() {
            calls.add("switchAccout");
        }
    };

    /**
     * The game's side: success records the user id, so tests can tell the channel's id c1 from the
     * platform's exchanged U1.
     */
    private final UserListener gameListener = new UserListener() {
        @Override
        public void onLoginSuccess(User user, Object extra) {
            calls.add("success " + user.getUserId());
        }

        @Override
        public void onLoginFailed(String reason, Object extra) {
            calls.add("failed " + reason);
        }

        @Override
        public void onLogout(Object extra) {
            calls.add("logout " + extra);
        }
    };

    /**
     * Success records nothing because the pay hook in setUp never calls back; only failures are
     * checked.
     */
    private final PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void onSuccess(String result) {
        }

        @Override
        public void onFail(String reason) {
            calls.add("pay failed " + reason);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Binding fails if the previous test's server still holds the port, which is why tearDown
        // waits before stopping.
        server = PlatformServer.start(PlatformServer.PORT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        meta = new Bundle();
        meta.putBoolean("debugMode", true);
        meta.putString("APPKEY", "key1");
        meta.putInt("CHANNEL_ID", 1001);
        meta.putString("MEDIA_CHANNEL_CODE", "media1");
        meta.putString("CHANNEL_LABEL", "testChannel");
        meta.putBoolean("channelMode", true);
        activity.getApplicationInfo().metaData = meta;
        // records sent before init go to the stand-in server too; init itself must turn debug on
        EnvironmentSDK.getInstance().setToDevEnvironment();
        // Constants are static and survive between tests; clearing DEVICE_ID keeps the await
        // conditions from passing on an earlier test's value.
        Constants.IS_DEBUG = false;
        Constants.DEVICE_ID = null;
        // The pay hook only keeps the params and never answers, the exit hook calls onExit at
        // once, and the update and float hooks record their arguments.
        sdk = new CommonChannelsSDK(stub, userManager, (a, params, callBack) -> paid = params,
                (a, exitCallback) -> exitCallback.onExit(), null, null, null, null, null, null,
                (a, info, callBack) -> calls.add("update " + info), isShow -> calls.add("float " + isShow));
        // Besides storing the game listener, this leads the SDK to give the user manager its own
        // listener, caught in channelListener.
        sdk.setUserListener(activity, gameListener);
    }

    @After
    public void tearDown() throws Exception {
        // lets the requests still on their way finish before the next test's server takes the port
        Thread.sleep(200);
        // Runs callbacks still queued on the main looper, so none of them fires during the next
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /**
     * Up to 500 rounds of 10 ms, about five seconds; the final assertTrue fails the test when the
     * condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Returns the first recorded event with that name, or null; iterating while the server thread
     * appends works because the list is copy-on-write.
     */
    private JSONObject event(String name) {
        for (JSONObject event : server.events) {
            if (name.equals(event.optString("event"))) {
                return event;
            }
        }
        return null;
    }

    /**
     * Waits for device registration before logging in, then plays the channel reporting user c1;
     * on a fresh server the exchange numbers this first user U1.
     */
    private void initAndLogin() throws Exception {
        sdk.init(activity, () -> calls.add("inited"));
        await(() -> Constants.DEVICE_ID != null && event("device") != null);
        channelListener.onLoginSuccess(new User("c1", "channelToken"), null);
        await(() -> calls.contains("success U1"));
    }

    /**
     * The item name is left unset, which the debug pay test relies on to reach its second check.
     */
    private static PayParams payParams(int count, String name, double amount) {
        PayParams params = new PayParams();
        params.setCount(count);
        params.setChargePointName(name);
        params.setAmount(amount);
        params.setOrderNo("cp1");
        params.setGoodsId("g1");
        return params;
    }

    @Test
    public void initSetsUpOnceAndRegistersTheDevice() throws Exception {
        // Calling init twice is expected to run applicationInit and the ready callback once each.
        sdk.init(activity, () -> calls.add("inited"));
        sdk.init(activity, () -> calls.add("inited"));
        await(() -> Constants.DEVICE_ID != null && event("device") != null);
        assertEquals(Arrays.asList("applicationInit", "inited"), calls);
        assertTrue(Constants.IS_DEBUG);
        assertEquals("key1", Constants.APPKEY);
        assertEquals("1001", Constants.CHANNEL_ID);
        assertEquals("media1", Constants.MEDIA_CHANNEL_CODE);
        assertEquals("testChannel", Constants.CHANNEL_LABEL);
        // D1 because the server is new and this is the first androidId it has seen.
        assertEquals("D1", Constants.DEVICE_ID);
        assertEquals("D1", event("device").getJSONObject("data").getString("deviceId"));
    }

    @Test
    public void refusedParamsRegisterNoDevice() throws Exception {
        // Without APPKEY the server's params path answers 400, so init is expected to log the
        // failure, still call back, and register no device.
        meta.remove("APPKEY");
        sdk.init(activity, () -> calls.add("inited"));
        await(() -> ShadowLog.getLogs().stream().anyMatch(log -> "获取系统参数失败".equals(log.msg)));
        assertNull(Constants.DEVICE_ID);
        assertEquals(Arrays.asList("applicationInit", "inited"), calls);
    }

    @Test
    public void loginLogoutAndSwitchReachTheChannel() {
        // Runs without init, yet the user manager is expected to get the metadata's channel label.
        sdk.login(activity, "p1");
        sdk.logout(activity, "p2");
        sdk.switchAccout(activity);
        assertEquals(Arrays.asList("login testChannel p1", "logout testChannel p2", "switchAccout"), calls);
    }

    @Test
    public void channelModeLoginExchangesRecordsAndReports() throws Exception {
        initAndLogin();
        // The saved user keeps the channel's id c1 while the game receives the exchanged U1.
        assertEquals("c1", CommonUtils.getUser().getUserId());
        await(() -> event("login") != null);
        assertEquals("U1", event("login").getJSONObject("data").getString("userId"));

        // A channel user with an empty token is expected to reach the game as a failure.
        channelListener.onLoginSuccess(new User("c2", ""), null);
        await(() -> calls.contains("failed token is empty"));

        // The game hears the logout at once, while the logout record arrives later through the
        // server.
        channelListener.onLogout("bye");
        assertTrue(calls.contains("logout bye"));
        await(() -> event("logout") != null);
    }

    @Test
    public void loginOutsideChannelModeReportsTheChannelUser() {
        // Without channelMode there is no exchange: the game gets c1 straight away and no await is
        // needed.
        meta.remove("channelMode");
        channelListener.onLoginSuccess(new User("c1", "channelToken"), null);
        assertEquals(Collections.singletonList("success c1"), calls);
        assertEquals("c1", CommonUtils.getUser().getUserId());
    }

    @Test
    public void extDataReadsJsonAndIgnoresOtherText() {
        sdk.setExtData(activity, "{\"roleId\":\"r1\",\"roleName\":\"勇者\",\"zoneId\":\"z1\",\"partyName\":\"p1\"}");
        // Text that is not JSON is expected to leave the earlier role values in place.
        sdk.setExtData(activity, "not json");
        ExtData extData = ExtData.getInstance();
        assertEquals("r1", extData.getRoleId());
        assertEquals("勇者", extData.getRoleName());
        assertEquals("z1", extData.getZoneId());
        assertEquals("p1", extData.getPartyName());
    }

    @Test
    public void channelModePayCreatesTheServerOrderFirst() throws Exception {
        initAndLogin();
        sdk.setExtData(activity, "{\"roleId\":\"r1\",\"roleName\":\"勇者\",\"zoneId\":\"z1\",\"partyName\":\"p1\"}");
        sdk.pay(activity, payParams(3, "金币", 6), payCallBack);
        await(() -> paid != null);
        // O1 is the server's first order; the callback URL is the server's notifyUrl, since no
        // expandNotify was sent; the charge point is count plus name, 3 and 金币 giving 3金币.
        assertEquals("O1", paid.getOrderNo());
        assertEquals("http://localhost:8089/order/notify", paid.getCallbackUrl());
        assertEquals("3金币", paid.getChargePointName());
        assertEquals("金币", paid.getItemName());
        JSONObject order = server.orders.get(0);
        assertEquals("cp1", order.getString("pushInfo"));
        assertEquals("key1", order.getString("appkey"));
        assertEquals("1001", order.getString("channelCode"));
        // groupId is partyName followed by zoneId, p1 then z1; userId is the channel's c1, not U1;
        // price 6 is sent as the double's text 6.0.
        assertEquals("p1z1", order.getString("groupId"));
        assertEquals("r1", order.getString("roleId"));
        assertEquals("c1", order.getString("userId"));
        assertEquals("6.0", order.getString("goodsPrice"));
        assertEquals("3", order.getString("goodsNumber"));
        await(() -> event("payRequest") != null);
    }

    @Test
    public void refusedOrderFailsThePayment() throws Exception {
        initAndLogin();
        // Amount -1 makes the server refuse the order because the price is not positive, so the
        // game's pay callback gets the failure and the channel is never asked to pay.
        PayParams params = payParams(1, "gold", -1);
        params.setItemName("gold");
        sdk.pay(activity, params, payCallBack);
        await(() -> calls.contains("pay failed ecology sdk创建订单失败"));
        assertNull(paid);
    }

    @Test
    public void payOutsideChannelModeKeepsTheCallersValues() {
        meta.remove("channelMode");
        // Saved directly, since this test runs no login.
        CommonUtils.saveUser(new User("c1", "channelToken"), "");
        PayParams params = payParams(1, "gold", 6);
        params.setItemName("gold");
        params.setCallbackUrl("http://game/notify");
        sdk.pay(activity, params, payCallBack);
        assertEquals("cp1", paid.getOrderNo());
        assertEquals("http://game/notify", paid.getCallbackUrl());
        assertEquals("gold", paid.getChargePointName());
        // Outside channel mode the order number and callback URL are the caller's and no server
        // order is made.
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void debugPayStopsAtAnEmptyField() {
        // In debug mode pay checks fields in order and toasts the first empty one: count 0 first,
        // then the unset item name.
        Constants.IS_DEBUG = true;
        sdk.pay(activity, payParams(0, "金币", 6), payCallBack);
        assertEquals("count 商品数量不能为0！", ShadowToast.getTextOfLatestToast());
        sdk.pay(activity, payParams(1, "gold", 6), payCallBack);
        assertEquals("itemName 不能为空！", ShadowToast.getTextOfLatestToast());
        assertNull(paid);
    }

    @Test
    public void exitReachesTheChannel() {
        sdk.exit(activity, () -> calls.add("exited"));
        assertEquals(Collections.singletonList("exited"), calls);
    }

    @Test
    public void recordDataReachesTheServer() throws Exception {
        sdk.init(activity, () -> calls.add("inited"));
        await(() -> Constants.DEVICE_ID != null && event("device") != null);
        // The recorded event carries its data and the device id that init registered.
        sdk.recordData(activity, "levelUp", Collections.<String, Object>singletonMap("level", 3));
        await(() -> event("levelUp") != null);
        assertEquals(3, event("levelUp").getJSONObject("data").getInt("level"));
        assertEquals("D1", event("levelUp").getString("deviceId"));
    }

    @Test
    public void otherValueIsNull() {
        assertNull(sdk.getOtherValue(activity, "any"));
    }

    @Test
    public void lifecycleReachesTheStubOnlyAfterInit() throws Exception {
        // Built with the shorter constructor and a record manager that logs onCreate, to check
        // which lifecycle calls pass before init.
        sdk = new CommonChannelsSDK(stub, userManager, null, null, null, new DefaultRecordManagerImpl() {
            @Override
            public void onCreate(Activity activity) {
                calls.add("record onCreate");
            }
        }, null);
        sdk.onCreate(activity);
        sdk.onStart(activity);
        sdk.applicationDestroy(activity);
        sdk.init(activity, () -> calls.add("inited"));
        sdk.onStart(activity);
        // Expected: onCreate reaches the record manager, onStart before init reaches no one,
        // applicationDestroy reaches the stub even before init, and onStart after init does.
        assertEquals(Arrays.asList("record onCreate", "applicationDestroy", "applicationInit", "inited", "stub onStart"), calls);
    }

    @Test
    public void updateSendsTheAppInfo() {
        Constants.APPKEY = "key2";
        Constants.APP_VERSION = "1.2";
        sdk.update(activity, hasUpdate -> { });
        Map<String, Object> info = new java.util.HashMap<String, Object>();
        info.put("appVersion", "1.2");
        info.put("channelName", Constants.CHANNEL_LABEL);
        info.put("channelCode", Constants.CHANNEL_ID);
        info.put("mediaChannelCode", Constants.MEDIA_CHANNEL_CODE);
        info.put("appkey", "key2");
        // The check compares map text, so the SDK's map must list the same keys in the same order
        // as this HashMap.
        assertEquals(Collections.singletonList("update " + info), calls);
    }

    @Test
    public void floatCenterReachesTheChannel() {
        sdk.toShowFloatCenter(true);
        assertEquals(Collections.singletonList("float true"), calls);
    }
}
