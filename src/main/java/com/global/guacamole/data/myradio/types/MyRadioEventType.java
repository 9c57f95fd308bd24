package com.global.guacamole.data.myradio.types;

/**
 * What the listener did with a track, as reported to My Radio.
 */
public enum MyRadioEventType {
    /**
     * Without SerializedName, Gson uses these names as written, so renaming one changes the wire
     * value.
     */
    COMPLETED, SKIP, THUMB_UP, THUMB_DOWN
}
