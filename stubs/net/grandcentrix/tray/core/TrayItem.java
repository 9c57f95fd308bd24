// Stand-in for the Tray library (net.grandcentrix.tray, not served): one stored preference.
package net.grandcentrix.tray.core;

public class TrayItem {

    private final String mModule;
    private final String mKey;
    private final String mValue;

    public TrayItem(String module, String key, String value) {
        mModule = module;
        mKey = key;
        mValue = value;
    }

    public String module() {
        return mModule;
    }

    public String key() {
        return mKey;
    }

    /** Null when the key was removed. */
    public String value() {
        return mValue;
    }

    @Override
    public String toString() {
        return mModule + "/" + mKey + "=" + mValue;
    }
}
