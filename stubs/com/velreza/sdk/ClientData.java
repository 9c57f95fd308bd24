// Missing part of the Velreza SDK fragments (com.velreza.sdk): what one report or rtd call works
// with, as VelrezaReporter.prepareData fills it.
package com.velreza.sdk;

import android.content.Context;

import com.velreza.sdk.data.AdIdHandler;
import com.velreza.sdk.data.DeviceInfo;

import java.util.Map;

public class ClientData {

    private Context context;
    private String apiKey;
    private boolean debugMode;
    private DeviceInfo deviceInfo;
    private Map<String, String> appData;
    private AdIdHandler adIdHandler;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /** User defined hashes; may be null. */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /** The app's own values for this report; values may be null. */
    public Map<String, String> getAppData() {
        return appData;
    }

    public void setAppData(Map<String, String> appData) {
        this.appData = appData;
    }

    public AdIdHandler getAdIdHandler() {
        return adIdHandler;
    }

    public void setAdIdHandler(AdIdHandler adIdHandler) {
        this.adIdHandler = adIdHandler;
    }
}
