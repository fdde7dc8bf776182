/*
 * Answers JSON by path: device/register and user/exchange give sequential ids (D1, U1) that repeat
 * for a known key, order/create refuses a price that is not positive, and record keeps events. Bad
 * JSON or a refused request gives 400 with the reason. handle is synchronized, so the counters
 * stay consistent across requests.
 */
package com.quaratia.platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the SDK's platform server (not the real server), for the dev environment at
 * http://localhost:8089/. JSON in and out: HTTP 200, or 400 with {"msg": reason}. It takes no
 * payment, so its orders stay unpaid. Tests start it in-process; main takes another port.
 */
public class PlatformServer implements HttpHandler {
    public static final int PORT = 8089;
    /** the events that "record" has kept */
    public final List<JSONObject> events = new CopyOnWriteArrayList<JSONObject>();
    /** the orders that "order/create" has made, all unpaid */
    public final List<JSONObject> orders = new CopyOnWriteArrayList<JSONObject>();
    private final Map<String, String> devices = new HashMap<String, String>();
    private final Map<String, String> users = new HashMap<String, String>();
    private HttpServer mServer;

    public static PlatformServer start(int port) throws IOException {
        PlatformServer platform = new PlatformServer();
        platform.mServer = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        platform.mServer.createContext("/", platform);
        platform.mServer.start();
        return platform;
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        start(port);
        System.out.println("platform server stand-in on http://localhost:" + port + "/");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println("platform server: " + path + " " + body);
        int status = 200;
        String answer;
        try {
            answer = answer(path, new JSONObject(body)).toString();
        } catch (IllegalArgumentException | JSONException e) {
            status = 400;
            answer = "{\"msg\": " + JSONObject.quote(e.getMessage()) + "}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private JSONObject answer(String path, JSONObject request) throws JSONException {
        JSONObject answer = new JSONObject();
        switch (path) {
            case "params":
                return answer.put("appkey", required(request, "appkey")).put("channelCode", text(request, "channelCode"));
            case "device/register":
                String androidId = text(request, "androidId");
                if (!devices.containsKey(androidId)) {
                    devices.put(androidId, "D" + (devices.size() + 1));
                }
                return answer.put("deviceId", devices.get(androidId));
            case "user/exchange":
                required(request, "token");
                String channelUser = text(request, "channelCode") + "/" + text(request, "userId");
                if (!users.containsKey(channelUser)) {
                    users.put(channelUser, "U" + (users.size() + 1));
                }
                return answer.put("userId", users.get(channelUser)).put("token", UUID.randomUUID().toString());
            case "order/create":
                double price;
                try {
                    price = Double.parseDouble(text(request, "goodsPrice"));
                } catch (NumberFormatException e) {
                    price = 0;
                }
                if (!(price > 0)) {
                    throw new IllegalArgumentException("goodsPrice is not a positive number");
                }
                String notifyUrl = text(request, "expandNotify");
                if (notifyUrl.isEmpty()) {
                    notifyUrl = "http://localhost:" + mServer.getAddress().getPort() + "/order/notify";
                }
                orders.add(request);
                return answer.put("orderId", "O" + orders.size()).put("notifyUrl", notifyUrl);
            case "record":
                events.add(request);
                return answer.put("count", events.size());
            default:
                throw new IllegalArgumentException("unknown path " + path);
        }
    }

    /** a field's text, empty for a missing or null one */
    private static String text(JSONObject request, String key) {
        return request.isNull(key) ? "" : request.optString(key);
    }

    private static String required(JSONObject request, String key) {
        String value = text(request, key);
        if (value.isEmpty()) {
            throw new IllegalArgumentException(key + " is empty");
        }
        return value;
    }
}
