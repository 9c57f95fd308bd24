/*
 * Resolves individual settings from a CDN configuration document that holds a default section and
 * an optional per-version section, with version values taking precedence over default ones. Scalar
 * strings are resolved key by key, while the PII list and the data-component object are taken
 * whole from one section or the other and never merged. Every method accepts either section as
 * null.
 */
package com.velreza.sdk.configuration;

import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationDataJsonParser {

  /**
   * Empty values count as absent, so a version entry of "" falls through to the default: version
   * {rtd_endpoint:""} with default {rtd_endpoint:"x"} gives "x". Returns null when neither section
   * has a non-empty value.
   */
  public static String getStringParamValue(JSONObject default_params, JSONObject version_params, String param_name) throws JSONException {
    String return_val = null;
    if (version_params != null && !"".equals(version_params.optString(param_name))) {
      return version_params.getString(param_name);
    }
    if (default_params != null && !"".equals(default_params.optString(param_name))) {
      return default_params.getString(param_name);
    }
    return return_val;
  }

  public static boolean checkIfVersionIsDisabled(JSONObject default_params, JSONObject version_params) throws JSONException {
    boolean return_val = false;
    String disabled_versions = getStringParamValue(default_params, version_params, "disabled_versions");
    String cur_version = Build.VERSION.RELEASE;
    if (disabled_versions != null) {
      // The whole Android OS release string must match the pattern: 4\..* matches "4.4" but not
      // "14.0". A malformed pattern throws PatternSyntaxException.
      return_val = Pattern.matches(disabled_versions, cur_version);
    }

    return return_val;
  }

  public static Set<String> parsePIIFields(JSONObject default_params, JSONObject version_params) throws JSONException {
    Set<String> return_val = new HashSet<String>();
    JSONArray pii_fields = null;
    // A version array, even an empty one, replaces the default array entirely; duplicate entries
    // collapse in the set.
    if (version_params != null && version_params.optJSONArray("pii_fields") != null) {
      pii_fields = version_params.getJSONArray("pii_fields");
    }
    else if (default_params != null && default_params.optJSONArray("pii_fields") != null) {
      pii_fields = default_params.getJSONArray("pii_fields");
    }
    if (pii_fields == null) {
      return return_val;
    }
    for (int idx = 0; idx < pii_fields.length(); ++idx) {
      return_val.add(pii_fields.getString(idx));
    }

    return return_val;
  }

  public static Map<DataComponent, String> parseDataComponentPermissions(JSONObject default_params, JSONObject version_params) throws JSONException {
    Map<DataComponent, String> return_val = new HashMap<DataComponent, String>();
    JSONObject data_component_perms = null;
    if (version_params != null && version_params.optJSONObject("data_component_configuration") != null) {
      data_component_perms = version_params.getJSONObject("data_component_configuration");
    }
    else if (default_params != null && default_params.optJSONObject("data_component_configuration") != null) {
      data_component_perms = default_params.getJSONObject("data_component_configuration");
    }
    if (data_component_perms == null) {
      return return_val;
    }
    for (Iterator iter = data_component_perms.keys(); iter.hasNext(); ) {
      String key = (String)iter.next();
      String val = data_component_perms.getString(key);
      // Each key must be an exact DataComponent constant name; an unknown key throws
      // IllegalArgumentException and aborts the whole parse.
      DataComponent data_component = DataComponent.valueOf(key);
      return_val.put(data_component, val);
    }
    // app_data defaults to ON_CHANGE whenever an object was found, but the early return above
    // leaves the map empty, without app_data, when neither section has one.
    if (!return_val.containsKey(DataComponent.app_data)) {
      return_val.put(DataComponent.app_data, "ON_CHANGE");
    }

    return return_val;
  }

}
