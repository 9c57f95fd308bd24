// Stand-in for the Gigya SDK (not served): a raw JSON answer of a sent request.
package com.gigya.android.sdk.api;

import com.google.gson.Gson;

public class GigyaApiResponse {
    private final String json;

    public GigyaApiResponse(String json) {
        this.json = json;
    }

    public String asJson() {
        return json;
    }

    public <V> V parseTo(Class<V> type) {
        return new Gson().fromJson(json, type);
    }

    @Override
    public String toString() {
        return json;
    }
}
