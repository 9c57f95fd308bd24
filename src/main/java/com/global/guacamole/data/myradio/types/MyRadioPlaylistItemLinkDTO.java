/*
 * Serializable link entry with a type, a URL and an expiry in seconds read from the JSON key
 * expiry.
 */
package com.global.guacamole.data.myradio.types;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class MyRadioPlaylistItemLinkDTO implements Serializable {
    /**
     * Named type strings; type is free text, so any other value is stored unchanged.
     */
    public static final String AAC_64_TYPE = "AAC_64";
    public static final String PRESENTER_LINK_TYPE = "CLICKABLE_URL";

    @Getter
    private final String type;
    @Getter
    private final String url;
    @Getter
    @SerializedName("expiry")
    private final long expirySeconds;

    public MyRadioPlaylistItemLinkDTO(String type, String url, long expirySeconds) {
        this.type = type;
        this.url = url;
        this.expirySeconds = expirySeconds;
    }
}
