// Missing part of the Velreza SDK fragments (com.velreza.sdk): hashes the app defines for the
// device, sent with the device data.
package com.velreza.sdk.data;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeviceInfo {

    private final Map<String, String> hashes = new LinkedHashMap<>();

    public DeviceInfo put(String name, String hash) {
        hashes.put(name, hash);
        return this;
    }

    public Map<String, String> getHashes() {
        return hashes;
    }
}
