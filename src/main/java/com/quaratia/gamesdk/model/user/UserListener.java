/*
 * Login success, login failure and logout events, each with a caller-supplied extra.
 */
package com.quaratia.gamesdk.model.user;

public interface UserListener {
    void onLoginSuccess(User user, Object extra);
    void onLoginFailed(String reason, Object extra);
    void onLogout(Object extra);
}
