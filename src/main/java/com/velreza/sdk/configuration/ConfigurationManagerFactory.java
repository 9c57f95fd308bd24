/*
 * Builds a ConfigurationManager from either of two JSON sources: the CDN document, resolved
 * through ConfigurationDataJsonParser with a per-app-version section overriding the default
 * section, or the flat object that ConfigurationManager.getJsonObject produced and that was stored
 * in shared preferences. The CDN path stops early when the document lacks a default section or
 * when the OS release matches the disabled pattern, leaving the remaining settings at their
 * built-in defaults. Each optional value is applied only when present, so anything not configured
 * keeps the manager's default.
 */
package com.velreza.sdk.configuration;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigurationManagerFactory {

  public static ConfigurationManager createConfigurationManagerFromCDN(String cdnConfigurationData, String appVersion) throws Exception {

    ConfigurationManager configManager = new ConfigurationManager();
    // Malformed JSON throws JSONException here, which propagates to the caller.
    JSONObject cdnJsonConfigurationData = new JSONObject(cdnConfigurationData);
    JSONObject defaultParams = cdnJsonConfigurationData.optJSONObject("default");
    if (defaultParams == null) {
      // Without a default section the manager keeps its initial disabled value of true.
      return configManager;
    }
    // The version section is looked up with the app version string as a top-level key and may be
    // null: with {"default":{"rtd_endpoint":"a"},"2.1":{"rtd_endpoint":"b"}}, appVersion "2.1"
    // yields "b" and "2.0" yields "a".
    JSONObject versionParams = cdnJsonConfigurationData.optJSONObject(appVersion);
    boolean disabled = ConfigurationDataJsonParser.checkIfVersionIsDisabled(defaultParams,versionParams);
    configManager.setDisabled(disabled);
    // A disabled manager carries only the flag; endpoints and the other settings are left at their
    // defaults.
    if (disabled) return configManager;

    String velreza_endpoint = ConfigurationDataJsonParser.getStringParamValue(defaultParams,versionParams,
            "velreza_endpoint");
    if (velreza_endpoint != null) {
      configManager.setVelrezaEndPoint(velreza_endpoint);
    }
    String rtd_endpoint = ConfigurationDataJsonParser.getStringParamValue(defaultParams, versionParams,
            "rtd_endpoint" );
    if (rtd_endpoint != null) {
      configManager.setRtdEndPoint(rtd_endpoint);
    }
    String optout_endpoint = ConfigurationDataJsonParser.getStringParamValue(defaultParams, versionParams,
            "optout_endpoint");
    if (optout_endpoint != null) {
      configManager.setOptoutEndPoint(optout_endpoint);
    }
    String error_reporting_endpoint = ConfigurationDataJsonParser.getStringParamValue(defaultParams,versionParams,
            "error_reporting_endpoint");
    if (error_reporting_endpoint != null) {
      configManager.setErrorReportingEndpoint(error_reporting_endpoint);
    }
    String cdn_endpoint = ConfigurationDataJsonParser.getStringParamValue(defaultParams,versionParams,
            "cdn_endpoint");
    if (cdn_endpoint != null) {
      configManager.setCdnEndpoint(cdn_endpoint);
    }
    String hash_method = ConfigurationDataJsonParser.getStringParamValue(defaultParams,versionParams,
            "hash_method");
    if (hash_method != null) {
      configManager.setHashMethod(hash_method);
    }
    String configuration_chech_time = ConfigurationDataJsonParser.getStringParamValue(defaultParams, versionParams,
            "configuration_check_time");
    if (configuration_chech_time != null) {
      // The value must parse as a whole number: "120" works, while "120.5" throws
      // NumberFormatException.
      configManager.setConfigurationCheckTime(Long.parseLong(configuration_chech_time));
    }
    String deliver_android_id = ConfigurationDataJsonParser.getStringParamValue(defaultParams, versionParams,
            "deliver_android_id");
    if (deliver_android_id != null) {
      // Boolean.parseBoolean yields true only for "true" in any letter case; any other text, such
      // as "yes", turns delivery off.
      configManager.setDeliverAndroidId(Boolean.parseBoolean(deliver_android_id));
    }
    Set<String> pii_fields = ConfigurationDataJsonParser.parsePIIFields(defaultParams, versionParams);
    // An empty set from the parser still replaces the manager's default set.
    if (pii_fields != null) {
      configManager.setPiiFields(pii_fields);
    }
    Map<DataComponent, String> dataComponentPermissions =
            ConfigurationDataJsonParser.parseDataComponentPermissions(defaultParams, versionParams);
    if (dataComponentPermissions != null) {
      // A CDN document with no data-component object in either section yields an empty map, so
      // isDataComponentPermitted then returns false for every component, app_data included.
      configManager.setDataComponentConfiguration(dataComponentPermissions);
    }

    return configManager;
  }

  public static ConfigurationManager createConfigurationManagerFromSharedPreferences(String velrezaConfSharedPreferences) throws Exception {
    JSONObject velrezaConfJson = new JSONObject(velrezaConfSharedPreferences);
    ConfigurationManager configManager = new ConfigurationManager();
    // disabled, configurationCheckTime, deliverAndroidId and dataComponentConfiguration are
    // required and throw JSONException if missing, which getJsonObject guards against by always
    // writing them.
    boolean disabledFlag = velrezaConfJson.getBoolean("disabled");
    configManager.setDisabled(disabledFlag);
    // optString returns an empty string for absent keys, so an empty value means nothing was
    // stored and the manager default stays.
    String velrezaEndPoint = velrezaConfJson.optString("velrezaEndPoint");
    if (!"".equals(velrezaEndPoint))
      configManager.setVelrezaEndPoint(velrezaEndPoint);
    String rtdEndPoint = velrezaConfJson.optString("rtdEndPoint");
    if (!"".equals(rtdEndPoint))
      configManager.setRtdEndPoint(rtdEndPoint);
    String optoutEndPoint = velrezaConfJson.optString("optoutEndPoint");
    if (!"".equals(optoutEndPoint))
      configManager.setOptoutEndPoint(optoutEndPoint);
    String errorReportingURL = velrezaConfJson.optString("errorReportingURL");
    if (!"".equals(errorReportingURL))
      configManager.setErrorReportingEndpoint(errorReportingURL);
    String hashMethodName = velrezaConfJson.optString("hashMethod");
    if (!"".equals(hashMethodName))
      configManager.setHashMethod(hashMethodName);
    String cdnEndpoint = velrezaConfJson.optString("cdnEndpoint");
    if (!"".equals(cdnEndpoint)) {
      configManager.setCdnEndpoint(cdnEndpoint);
    }
    JSONArray piiFieldsJson = velrezaConfJson.optJSONArray("piiFields");
    if (piiFieldsJson != null) {
      for (int idx = 0; idx < piiFieldsJson.length(); ++idx) {
        String curPIIField = piiFieldsJson.getString(idx);
        // Entries are added to the manager's own default set rather than to a new one.
        configManager.getPiiFields().add(curPIIField);
      }
    }
    long configurationCheckTime = velrezaConfJson.getLong("configurationCheckTime");
    configManager.setConfigurationCheckTime(configurationCheckTime);
    boolean deliverAndroidIdFlag = velrezaConfJson.getBoolean("deliverAndroidId");
    configManager.setDeliverAndroidId(deliverAndroidIdFlag);
    Map<DataComponent, String> dataComponentConfiguration = new HashMap<DataComponent, String>();
    JSONObject dataComponentConfigurationJson = velrezaConfJson.getJSONObject("dataComponentConfiguration");
    for (Iterator dataComponentIter = dataComponentConfigurationJson.keys(); dataComponentIter.hasNext();) {
      String dataComponentName = (String)dataComponentIter.next();
      String handlingResolution = dataComponentConfigurationJson.getString(dataComponentName);
      // Unlike the CDN path, no app_data default is added, so the map is restored exactly as
      // stored; an unknown name throws IllegalArgumentException.
      DataComponent dataComponent = DataComponent.valueOf(dataComponentName);
      dataComponentConfiguration.put(dataComponent, handlingResolution);
    }
    configManager.setDataComponentConfiguration(dataComponentConfiguration);
    return configManager;
  }

}
