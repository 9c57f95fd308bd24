// Missing part of the Velreza SDK fragments (com.velreza.sdk): harvests what the configuration
// permits: the advertising identity, device data and the app's values, personal fields hashed.
package com.velreza.sdk.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.velreza.sdk.ClientData;
import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.configuration.DataComponent;
import com.velreza.sdk.exception.SDKErrorEnum;
import com.velreza.sdk.exception.SDKException;
import com.velreza.sdk.exception.SDKExceptionHandler;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataCollector {

    private final ConfigurationManager configurationManager;
    private final ClientData clientData;
    private final SDKExceptionHandler excHandler;

    public DataCollector(ConfigurationManager configurationManager, ClientData clientData, SDKExceptionHandler excHandler) {
        this.configurationManager = configurationManager;
        this.clientData = clientData;
        this.excHandler = excHandler;
    }

    public ClientInfo harvest() {
        Context context = clientData.getContext();
        Map<DataComponent, Map<String, String>> components = new EnumMap<>(DataComponent.class);

        Map<String, String> identifiers = new LinkedHashMap<>();
        boolean limitedTracking = false;
        try {
            AdvertisingIdClient.Info info = clientData.getAdIdHandler().getAdIdInfo();
            if (info != null) {
                limitedTracking = info.isLimitAdTrackingEnabled();
                if (info.getId() != null) {
                    identifiers.put(ClientInfo.ADVERTISER_ID, info.getId());
                }
            }
        } catch (Exception exception) {
            // Without an advertising id the callers send nothing.
            excHandler.addError(new SDKException(SDKErrorEnum.GENERAL_SDK_ERROR, null, exception));
        }
        if (configurationManager.isDeliverAndroidId()) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null) {
                identifiers.put("android_id", configurationManager.getHashMethod().hash(androidId));
            }
        }
        components.put(DataComponent.identifiers, identifiers);

        if (configurationManager.isDataComponentPermitted(DataComponent.device_data)) {
            Map<String, String> device = new LinkedHashMap<>();
            device.put("os", "android");
            device.put("os_version", Build.VERSION.RELEASE);
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("model", Build.MODEL);
            if (clientData.getDeviceInfo() != null) {
                device.putAll(clientData.getDeviceInfo().getHashes());
            }
            components.put(DataComponent.device_data, device);
        }

        if (configurationManager.isDataComponentPermitted(DataComponent.app_data)) {
            Map<String, String> app = new LinkedHashMap<>();
            app.put("app_id", context.getPackageName());
            if (clientData.getAppData() != null) {
                for (Map.Entry<String, String> entry : clientData.getAppData().entrySet()) {
                    String value = entry.getValue();
                    if (value == null) continue;
                    app.put(entry.getKey(), configurationManager.getPiiFields().contains(entry.getKey())
                            ? configurationManager.getHashMethod().hash(value) : value);
                }
            }
            components.put(DataComponent.app_data, app);
        }
        return new ClientInfo(components, limitedTracking);
    }
}
