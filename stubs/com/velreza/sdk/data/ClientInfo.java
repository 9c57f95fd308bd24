// Missing part of the Velreza SDK fragments (com.velreza.sdk): one harvest, as fields per data
// component. Its JSON form is the snapshot Worker keeps to compare the next harvest with.
package com.velreza.sdk.data;

import com.velreza.sdk.configuration.ConfigurationManager;
import com.velreza.sdk.configuration.DataComponent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class ClientInfo {

    static final String ADVERTISER_ID = "xl8Id";
    private static final String LIMITED_TRACKING = "limited_tracking";

    private final Map<DataComponent, Map<String, String>> components;
    private final boolean limitedTracking;

    public ClientInfo(Map<DataComponent, Map<String, String>> components, boolean limitedTracking) {
        this.components = components;
        this.limitedTracking = limitedTracking;
    }

    public IdentifiersData getIdentifiersData() {
        return new IdentifiersData(getComponent(DataComponent.identifiers).get(ADVERTISER_ID), limitedTracking);
    }

    public Map<String, String> getComponent(DataComponent component) {
        Map<String, String> fields = components.get(component);
        return fields != null ? fields : Collections.<String, String>emptyMap();
    }

    public String toJson(boolean pretty) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(LIMITED_TRACKING, limitedTracking);
        for (Map.Entry<DataComponent, Map<String, String>> component : components.entrySet()) {
            json.put(component.getKey().name(), new JSONObject(component.getValue()));
        }
        return pretty ? json.toString(2) : json.toString();
    }

    /** Components the configuration no longer permits are left out. */
    public static ClientInfo fromJson(String data, ConfigurationManager configurationManager) throws JSONException {
        JSONObject json = new JSONObject(data);
        Map<DataComponent, Map<String, String>> components = new EnumMap<>(DataComponent.class);
        for (DataComponent component : DataComponent.values()) {
            JSONObject fieldsJson = json.optJSONObject(component.name());
            if (fieldsJson == null || (component != DataComponent.identifiers
                    && !configurationManager.isDataComponentPermitted(component))) {
                continue;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            for (Iterator<String> keys = fieldsJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fields.put(key, fieldsJson.getString(key));
            }
            components.put(component, fields);
        }
        return new ClientInfo(components, json.optBoolean(LIMITED_TRACKING));
    }

    /** Every field as a query parameter; the advertising id goes with its id type. */
    public void toQueryParams(HttpUrl.Builder builder) {
        for (Map<String, String> fields : components.values()) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                builder.addQueryParameter(field.getKey(), field.getValue());
            }
        }
        if (getIdentifiersData().getAdvertiserId() != null) {
            builder.addQueryParameter("idtype", "AAID");
        }
    }
}
