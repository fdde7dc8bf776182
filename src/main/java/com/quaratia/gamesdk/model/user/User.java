/*
 * Immutable pair of user id and token; both are fixed at construction and may be null.
 */
package com.quaratia.gamesdk.model.user;

public class User {
    private String userId;
    private String token;

    public User(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
