// Stand-in for the Gigya SDK (not served): the account fields the app reads, filled from JSON by Gson.
package com.gigya.android.sdk.account.models;

import com.gigya.android.sdk.session.SessionInfo;
import com.google.gson.annotations.SerializedName;

public class GigyaAccount {
    @SerializedName("UID")
    private String uid;
    @SerializedName("UIDSignature")
    private String uidSignature;
    private long signatureTimestamp;
    private String loginProvider;
    private Profile profile;
    private SessionInfo sessionInfo;

    public String getUid() {
        return uid;
    }

    public String getUidSignature() {
        return uidSignature;
    }

    public long getSignatureTimestamp() {
        return signatureTimestamp;
    }

    public String getLoginProvider() {
        return loginProvider;
    }

    public Profile getProfile() {
        return profile;
    }

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }
}
