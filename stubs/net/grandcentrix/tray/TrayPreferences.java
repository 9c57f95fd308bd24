// Stand-in for the Tray library (net.grandcentrix.tray, not served): a module of preferences kept
// in SharedPreferences. The original shares them between processes; here one process is enough.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

import net.grandcentrix.tray.core.OnTrayPreferenceChangeListener;
import net.grandcentrix.tray.core.TrayItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrayPreferences {

    private final String mModule;
    private final SharedPreferences mPreferences;
    private final List<OnTrayPreferenceChangeListener> mListeners = new CopyOnWriteArrayList<>();
    // Held here because SharedPreferences keeps its listeners only weakly. Going through
    // SharedPreferences also tells other instances of the same module about a change.
    private final SharedPreferences.OnSharedPreferenceChangeListener mChangeListener = (prefs, key) -> {
        Collection<TrayItem> items = Collections.singletonList(new TrayItem(getModule(), key, prefs.getString(key, null)));
        for (OnTrayPreferenceChangeListener listener : mListeners) {
            listener.onTrayPreferenceChanged(items);
        }
    };

    public TrayPreferences(Context context, String module, int version) {
        mModule = module;
        mPreferences = context.getSharedPreferences("tray_" + module, Context.MODE_PRIVATE);
    }

    public String getModule() {
        return mModule;
    }

    // Values are stored as strings, as Tray does, and parsed on read.
    public boolean put(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    public boolean put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public boolean put(String key, boolean value) {
        return put(key, String.valueOf(value));
    }

    public boolean remove(String key) {
        return mPreferences.edit().remove(key).commit();
    }

    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        String value = mPreferences.getString(key, null);
        return value == null ? defaultValue : Integer.parseInt(value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        String value = mPreferences.getString(key, null);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public Collection<TrayItem> getAll() {
        List<TrayItem> items = new ArrayList<>();
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            items.add(new TrayItem(mModule, entry.getKey(), String.valueOf(entry.getValue())));
        }
        return items;
    }

    public void registerOnTrayPreferenceChangeListener(OnTrayPreferenceChangeListener listener) {
        if (mListeners.isEmpty()) {
            mPreferences.registerOnSharedPreferenceChangeListener(mChangeListener);
        }
        mListeners.add(listener);
    }

    public void unregisterOnTrayPreferenceChangeListener(OnTrayPreferenceChangeListener listener) {
        mListeners.remove(listener);
        if (mListeners.isEmpty()) {
            mPreferences.unregisterOnSharedPreferenceChangeListener(mChangeListener);
        }
    }
}
