/*
 * Holds one gallery image's URLs at four pixel densities, read from the 1x to 4x JSON keys.
 */
package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class GalleryImageDTO implements Serializable {

    /**
     * Shared instance with all four URLs empty, used as a page's default image.
     */
    static final GalleryImageDTO EMPTY = new GalleryImageDTO();

    @SerializedName("1x")
    private final String mdpiUrl;
    @SerializedName("2x")
    private final String xhdpiUrl;
    @SerializedName("3x")
    private final String xxhdpiUrl;
    @SerializedName("4x")
    private final String xxxhdpiUrl;

    public GalleryImageDTO() {
        this("");
    }

    /**
     * Puts the same URL into all four density fields.
     */
    public GalleryImageDTO(String url) {
        mdpiUrl = url;
        xhdpiUrl = url;
        xxhdpiUrl = url;
        xxxhdpiUrl = url;
    }
}
