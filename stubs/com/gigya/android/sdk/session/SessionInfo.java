// Stand-in for the Gigya SDK (not served): a sign-in session; expirationTime 0 means it does not expire.
package com.gigya.android.sdk.session;

public class SessionInfo {
    private final String sessionToken;
    private final String sessionSecret;
    private final long expirationTime;

    public SessionInfo(String sessionSecret, String sessionToken, long expirationTime) {
        this.sessionSecret = sessionSecret;
        this.sessionToken = sessionToken;
        this.expirationTime = expirationTime;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getSessionSecret() {
        return sessionSecret;
    }

    public long getExpirationTime() {
        return expirationTime;
    }

    public boolean isValid() {
        return sessionToken != null && (expirationTime == 0 || expirationTime > System.currentTimeMillis());
    }
}
