/*
 * Eager singleton holding the base URL that HttpUtils prepends to every path. The URL is read once
 * per request, so switching environments affects only requests started afterwards, and the switch
 * also turns debugging on.
 */
package com.quaratia.gamesdk.commons;

/**
 * 平台服务器地址，默认正式环境
 */
public class EnvironmentSDK {
    private static final EnvironmentSDK instance = new EnvironmentSDK();
    private String mBaseUrl = "https://sdk.quaratia.com/";

    public static EnvironmentSDK getInstance() {
        return instance;
    }

    /**
     * 切换到测试环境，并打开调试
     */
    public void setToDevEnvironment() {
        mBaseUrl = "http://localhost:8089/";
        Constants.IS_DEBUG = true;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }
}
