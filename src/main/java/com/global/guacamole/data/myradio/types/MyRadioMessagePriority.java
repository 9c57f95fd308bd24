/*
 * Priorities that a My Radio message can be sent with.
 */
package com.global.guacamole.data.myradio.types;

public enum MyRadioMessagePriority {
    NORMAL, ADDITION, NEXTSLOT
}
