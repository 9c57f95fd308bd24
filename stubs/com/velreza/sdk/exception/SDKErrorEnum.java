// Missing part of the Velreza SDK fragments (com.velreza.sdk): the kinds of error the SDK records.
package com.velreza.sdk.exception;

public enum SDKErrorEnum {
    GENERAL_SDK_ERROR,
    GENERAL_CONFIGURATION_PARSE_ERROR,
    LOCAL_CONFIGURATION_PARSING_ERROR,
    CDN_CONFIGURATION_PARSING_ERROR,
    GET_DATA_FROM_CDN_ERROR,
    DECISION_MAKER_ERROR,
    SEND_DATA_TO_VELREZA_ERROR
}
