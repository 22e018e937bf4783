/*
 * Eagerly created, process-wide singleton. The token field is volatile, so a value set on one
 * thread is seen by the others.
 */
package com.torrelix.common.net;

/**
 * The signed-in user's session for this run of the app.
 */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();
    private volatile String token;

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
