/*
 * Kinds of My Radio message; reporting a listener event is the only one.
 */
package com.global.guacamole.data.myradio.types;

public enum MyRadioMessageType {
    REPORT_EVENT
}
