/*
 * Describes a gallery mapped from JSON: title, stand-first text, a related gallery path, and its
 * ordered pages read from the items array.
 */
package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class GalleryDTO implements Serializable {

    private final String title;
    @SerializedName("stand_first")
    private final String description;
    @SerializedName("related_gallery")
    private final String relatedGalleryPath;
    @SerializedName("items")
    private final List<GalleryPageDTO> pages;

    /**
     * Gives every field an empty value instead of null; the builder and all-args constructor keep
     * whatever they are given.
     */
    public GalleryDTO() {
        title = "";
        description = "";
        relatedGalleryPath = "";
        pages = new ArrayList<>();
    }
}
