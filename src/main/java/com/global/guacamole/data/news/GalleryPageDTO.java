/*
 * Holds one gallery page: its title, description, slug and image set read from the images key.
 * Width and height are the only fields that can change after construction.
 */
package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class GalleryPageDTO implements Serializable {

    private final String title;
    private final String description;
    private final String slug;
    @SerializedName("images")
    private final GalleryImageDTO imageUrl;
    /**
     * Both start at 0 until a setter assigns them.
     */
    private int height;
    private int width;

    public GalleryPageDTO() {
        title = "";
        description = "";
        slug = "";
        // Pages built without data share one empty image instance rather than holding null.
        imageUrl = GalleryImageDTO.EMPTY;
    }

    public GalleryPageDTO(String title, String description, GalleryImageDTO imageUrl) {
        // The slug defaults to an empty string.
        this(title, description, imageUrl, "");
    }

    public GalleryPageDTO(String title, String description, GalleryImageDTO imageUrl, String slug) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.slug = slug;
    }
}
