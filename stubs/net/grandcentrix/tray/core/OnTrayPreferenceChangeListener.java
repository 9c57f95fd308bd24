// Stand-in for the Tray library (net.grandcentrix.tray, not served): change callback.
package net.grandcentrix.tray.core;

import java.util.Collection;

public interface OnTrayPreferenceChangeListener {

    void onTrayPreferenceChanged(Collection<TrayItem> items);
}
