/*
 * Holds the resolved SDK settings, starting from built-in defaults (disabled, check time 60,
 * Android ID delivery on, SHA256 hashing) that the factory overwrites field by field.
 * getJsonObject serializes the state under the camel-case keys that
 * ConfigurationManagerFactory.createConfigurationManagerFromSharedPreferences reads back. Endpoint
 * getters fall back to the default URLs and substitute the API key placeholder. Setters store the
 * given map and set by reference, so later changes made by a caller show through.
 */
package com.velreza.sdk.configuration;

import com.velreza.sdk.crypto.HashAlgorithm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationManager  {

  private static final String API_KEY_PATTERN = "<apiKey>";
  public static final String CDN_DEFAULT_ENDPOINT = "https://cdn.adsdk.example/sdk/"+ API_KEY_PATTERN +"/android/mobile-sdk.json";
  private static final String ERROR_REPORT_DEFAULT_ENDPOINT = "https://www.adsdk.example/AppError/";

  /**
   * Starts true, so a manager built from CDN data lacking a default section stays disabled.
   */
  private boolean disabled = true;

  private Map<DataComponent, String> dataComponentConfiguration = new HashMap<DataComponent, String>();

  private String velrezaEndPoint;

  private String rtdEndPoint;

  private String optoutEndPoint;

  private String cdnEndpoint;

  private String errorReportingEndpoint;

  private long configurationCheckTime = 60;

  private boolean deliverAndroidId = true;

  private Set<String> piiFields = new HashSet<String>();

  private HashAlgorithm hashMethod = HashAlgorithm.SHA256;

  /**
   * Optional strings are omitted when null and piiFields when empty, but disabled,
   * configurationCheckTime, deliverAndroidId and dataComponentConfiguration are always written
   * because the shared-preferences factory reads them with required getters that throw when a key
   * is absent.
   */
  public JSONObject getJsonObject() throws JSONException {
    JSONObject configuration = new JSONObject();
    configuration.put("disabled", disabled);
    if (velrezaEndPoint != null)
      configuration.put("velrezaEndPoint", velrezaEndPoint);
    if (rtdEndPoint != null)
      configuration.put("rtdEndPoint", rtdEndPoint);
    if (optoutEndPoint != null)
      configuration.put("optoutEndPoint", optoutEndPoint);
    if (errorReportingEndpoint!= null)
      configuration.put("errorReportingURL", errorReportingEndpoint);
    if (cdnEndpoint != null) {
      configuration.put("cdnEndpoint", cdnEndpoint);
    }
    if (hashMethod != null) {
      configuration.put("hashMethod", hashMethod.name());
    }
    if (piiFields != null && piiFields.isEmpty() == false) {
      JSONArray piiFieldsJsonArray = new JSONArray();
      for (String field: piiFields) {
        piiFieldsJsonArray.put(field);
      }
      configuration.put("piiFields", piiFieldsJsonArray);
    }
    configuration.put("configurationCheckTime",configurationCheckTime);
    configuration.put("deliverAndroidId", isDeliverAndroidId());
    JSONObject dataComponentConfigurationJson = new JSONObject();
    for (DataComponent dataComponent : dataComponentConfiguration.keySet()) {
      dataComponentConfigurationJson.put(dataComponent.name(), dataComponentConfiguration.get(dataComponent));
    }
    configuration.put("dataComponentConfiguration", dataComponentConfigurationJson);
    return configuration;
  }

  public boolean isDisabled() {
    return disabled;
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public Map<DataComponent, String> getDataComponentConfiguration() {
    return dataComponentConfiguration;
  }

  public void setDataComponentConfiguration(Map<DataComponent, String> dataComponentConfiguration) {
    this.dataComponentConfiguration = dataComponentConfiguration;
  }

  public String getVelrezaEndPoint() {
    return velrezaEndPoint;
  }

  public String rtdEndPoint() {
    return rtdEndPoint;
  }

  public String optoutEndPoint() {
    return optoutEndPoint;
  }

  public void setVelrezaEndPoint(String velrezaEndPoint) {
    this.velrezaEndPoint = velrezaEndPoint;
  }

  public void setRtdEndPoint(String rtdEndPoint) {
    this.rtdEndPoint = rtdEndPoint;
  }

  public void setOptoutEndPoint(String optoutEndPoint) {
    this.optoutEndPoint = optoutEndPoint;
  }

  public long getConfigurationCheckTime() {
    return configurationCheckTime;
  }

  /**
   * Takes a boxed Long; passing null throws NullPointerException on unboxing.
   */
  public void setConfigurationCheckTime(Long configurationCheckTime) {
    this.configurationCheckTime = configurationCheckTime;
  }

  /**
   * Only the presence of the key is checked; its value, such as ON_CHANGE, is not consulted.
   */
  public boolean isDataComponentPermitted(DataComponent dataComponent) {
    return dataComponentConfiguration.containsKey(dataComponent);
  }

  public boolean isDeliverAndroidId() {
    return deliverAndroidId;
  }

  public void setDeliverAndroidId(boolean deliverAndroidId) {
    this.deliverAndroidId = deliverAndroidId;
  }

  public String getCdnEndpoint(String apiKey) {
    String url = CDN_DEFAULT_ENDPOINT;
    if (cdnEndpoint!=null) {
      url = cdnEndpoint;
    }
    return url.replaceAll(API_KEY_PATTERN, apiKey);
  }

  public void setCdnEndpoint(String cdnEndpoint) {
    this.cdnEndpoint = cdnEndpoint;
  }

  public String getErrorReportingEndpoint(String apiKey) {
    String endPoint = ERROR_REPORT_DEFAULT_ENDPOINT;

    if (errorReportingEndpoint != null) {
      endPoint = errorReportingEndpoint;
    }
    // The default error URL contains no placeholder, so the key is inserted only when a custom
    // endpoint carries one.
    return endPoint.replaceAll(API_KEY_PATTERN, apiKey);

  }

  public void setErrorReportingEndpoint(String errorReportingEndpoint) {
    this.errorReportingEndpoint = errorReportingEndpoint;
  }

  public static String getDefaultCDNEndPoint(String apiKey) {
    return CDN_DEFAULT_ENDPOINT.replaceAll(API_KEY_PATTERN, apiKey);
  }

  public static String getDefaultErrorEndPoint(String apiKey) {
    return ERROR_REPORT_DEFAULT_ENDPOINT.replaceAll(API_KEY_PATTERN, apiKey);
  }

  public HashAlgorithm getHashMethod() {
    return hashMethod;
  }

  public void setHashMethod(String hashMethod) {
    // The name must match a HashAlgorithm constant exactly; otherwise valueOf throws and the
    // previous value stays.
    this.hashMethod = HashAlgorithm.valueOf(hashMethod);
  }

  /**
   * Returns the live set; the shared-preferences factory adds entries to it directly.
   */
  public Set<String> getPiiFields() {
    return piiFields;
  }

  public void setPiiFields(Set<String> piiFields) {
    this.piiFields = piiFields;
  }
}
