/*
 * Sends one POST per call: a new thread serializes the map as UTF-8 JSON to the base URL plus path
 * and reads the whole reply. It then posts the outcome to the main looper, so callbacks always run
 * on the main thread. Because each call gets its own thread, replies to two calls may arrive in
 * either order.
 */
package com.quaratia.gamesdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.quaratia.gamesdk.commons.EnvironmentSDK;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 向平台服务器 POST JSON：在子线程请求，在主线程回调
 */
public class HttpUtils {

    public interface HttpCallback {
        void onSuccess(JSONObject result);

        void onFail(String reason);
    }

    public static void post(final String path, final Map<String, Object> body, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                String reason = null;
                try {
                    // The base URL is read when the thread runs, so a later environment switch
                    // affects only requests not yet started.
                    HttpURLConnection conn = (HttpURLConnection) new URL(EnvironmentSDK.getInstance().getBaseUrl() + path).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(new JSONObject(body).toString().getBytes("UTF-8"));
                    out.close();
                    int code = conn.getResponseCode();
                    // Any code other than 200, including other 2xx codes, reads the error stream
                    // and takes the failure path.
                    InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] bytes = new byte[1024];
                    // read returns -1 at the end of the stream, which ends the loop.
                    for (int n; (n = in.read(bytes)) > 0; ) {
                        buffer.write(bytes, 0, n);
                    }
                    in.close();
                    // Both success and error bodies must be JSON; a body that fails to parse lands
                    // in the catch and becomes the reason.
                    JSONObject json = new JSONObject(buffer.toString("UTF-8"));
                    if (code == HttpURLConnection.HTTP_OK) {
                        result = json;
                    } else {
                        // For example, code 500 with body {"msg":"bad appkey"} gives the reason
                        // bad appkey.
                        reason = json.optString("msg");
                    }
                } catch (Exception e) {
                    // Any exception, from connecting through parsing, becomes the reason text, so
                    // failure is the only other outcome.
                    reason = e.toString();
                }
                final JSONObject answer = result;
                final String failReason = reason;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (answer != null) {
                            callback.onSuccess(answer);
                        } else {
                            LogUtils.e(path + " 请求失败: " + failReason);
                            callback.onFail(failReason);
                        }
                    }
                });
            }
        }).start();
    }
}
