/*
 * Static helpers that store and read JSON and string values as strings in private
 * SharedPreferences files selected by name. JSON is written with toString() and parsed back on
 * load. Each write opens its own editor and commits it, so every call persists one change on its
 * own.
 */
package com.velreza.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper for saving, loading and removing values in the application's shared preferences.
 */
public class SharedPreferencesHandler {

    public static void saveJSONObject(Context context, String prefrencesName, String prefrencesKey, JSONObject jsonObject) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(prefrencesName, Context.MODE_PRIVATE);
        editor = settings.edit();
        // commit() writes synchronously on the calling thread, so the value is on disk when the
        // method returns.
        editor.putString(prefrencesKey, jsonObject.toString());
        editor.commit();
    }

    public static void saveJSONArray(Context context, String prefrencesName, String prefrencesKey, JSONArray jsonArray) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(prefrencesName, Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putString(prefrencesKey, jsonArray.toString());
        editor.commit();
    }

    public static JSONObject loadJSONObject(Context context, String prefrencesName, String key) throws JSONException {
        SharedPreferences preferences = context.getSharedPreferences(prefrencesName,
                Context.MODE_PRIVATE);
        String data = preferences.getString(key, null);
        // A missing key gives null rather than an exception; a stored string that is not a JSON
        // object makes the JSONObject constructor throw JSONException.
        if (data == null)
            return null;
        else
            return new JSONObject(data);
    }

    public static String loadString(Context context, String prefrencesName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(prefrencesName,
                Context.MODE_PRIVATE);
        // Returns null when the key was never saved.
        String data = preferences.getString(key, null);
        return data;
    }

    public static void saveString(Context context, String prefrencesName, String prefrencesKey, String data) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;
        settings = context.getSharedPreferences(prefrencesName, Context.MODE_PRIVATE);
        editor = settings.edit();
        // Passing null as data removes the key, because Editor.putString treats null like remove.
        editor.putString(prefrencesKey, data);
        editor.commit();
    }


    /**
     * Like loadJSONObject, returns null when the key is absent.
     */
    public static JSONArray loadJSONArray(Context context, String prefrencesName, String key) throws JSONException {
        // A stored string that is not a JSON array throws JSONException.
        SharedPreferences preferences = context.getSharedPreferences(prefrencesName,
                Context.MODE_PRIVATE);
        String data = preferences.getString(key, null);
        if (data == null)
            return null;
        else
            return new JSONArray(data);
    }

    public static void remove(Context context, String prefrencesName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(prefrencesName,
                Context.MODE_PRIVATE);
        // The contains check means no editor is opened or committed when the key is already
        // absent.
        if (preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();
        }
    }

}
