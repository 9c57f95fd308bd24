// Missing part of the Velreza SDK fragments (com.velreza.sdk): an SDK error with its details.
// Unchecked, as Worker.checkConfiguration throws it without declaring it.
package com.velreza.sdk.exception;

import java.util.Map;

public class SDKException extends RuntimeException {

    private final SDKErrorEnum error;
    private final Map<String, String> customFields;

    /** customFields values are already JSON-escaped by the callers; it may be null. */
    public SDKException(SDKErrorEnum error, Map<String, String> customFields, Throwable cause) {
        super(error.name(), cause);
        this.error = error;
        this.customFields = customFields;
    }

    public SDKErrorEnum getError() {
        return error;
    }

    public Map<String, String> getCustomFields() {
        return customFields;
    }
}
