/*
 * Holds a news item's promo, filmstrip and list image URLs, mapped from the handheld-size JSON
 * keys.
 */
package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class NewsContentImageDTO implements Serializable {

    @SerializedName("promo_handheld")
    private final String promoImageUrl;
    @SerializedName("filmstrip_handheld")
    private final String filmstripImageUrl;
    @SerializedName("list_handheld")
    private final String listImageUrl;

    /**
     * Every URL starts empty, so a key missing from the JSON leaves an empty string rather than
     * null.
     */
    public NewsContentImageDTO() {
        promoImageUrl = "";
        filmstripImageUrl = "";
        listImageUrl = "";
    }
}
