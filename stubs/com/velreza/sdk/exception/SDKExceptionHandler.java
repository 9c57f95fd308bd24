// Missing part of the Velreza SDK fragments (com.velreza.sdk): collects the errors of one run and
// posts them to the error endpoints.
package com.velreza.sdk.exception;

import com.velreza.sdk.http.CommManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SDKExceptionHandler {

    private final String apiKey;
    private final List<SDKException> errors = new ArrayList<>();

    public SDKExceptionHandler(String apiKey) {
        this.apiKey = apiKey;
    }

    public synchronized void addError(SDKException exception) {
        errors.add(exception);
    }

    public synchronized boolean reportedErrors() {
        return !errors.isEmpty();
    }

    /** Built as text because the callers hand in custom field values already escaped. */
    public synchronized String toJson() {
        StringBuilder json = new StringBuilder("{\"api_key\":\"").append(escapeJsonString(apiKey))
                .append("\",\"platform\":\"android\",\"errors\":[");
        for (int i = 0; i < errors.size(); i++) {
            SDKException error = errors.get(i);
            json.append(i == 0 ? "{" : ",{").append("\"error\":\"").append(error.getError().name())
                    .append("\",\"cause\":\"").append(escapeJsonString(String.valueOf(error.getCause()))).append('"');
            if (error.getCustomFields() != null) {
                for (Map.Entry<String, String> field : error.getCustomFields().entrySet()) {
                    json.append(",\"").append(field.getKey()).append("\":\"").append(field.getValue()).append('"');
                }
            }
            json.append('}');
        }
        return json.append("]}").toString();
    }

    /** Sends to each distinct endpoint; a failed send is dropped, there is nowhere left to report it. */
    public void reportErrors(String internalEndPoint, String externalEndPoint) {
        String json = toJson();
        for (String endPoint : new String[]{externalEndPoint, internalEndPoint.equals(externalEndPoint) ? null : internalEndPoint}) {
            if (endPoint == null) continue;
            try {
                CommManager.callRestService(endPoint, json);
            } catch (Exception ignored) {
            }
        }
    }

    /** The text as it goes between the quotes of a JSON string. */
    public static String escapeJsonString(String value) {
        if (value == null) return null;
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
