// Stand-in for the RudderStack SDK (not served): the traits of the identified user.
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class RudderTraits {

    private final Map<String, Object> traits = new LinkedHashMap<>();

    public RudderTraits put(String key, Object value) {
        traits.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return traits.toString();
    }
}
