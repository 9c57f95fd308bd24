/*
 * Serializable presenter link mapped from snake_case JSON keys. With no setters, only the
 * package-private constructor, the builder or Gson fill its fields.
 */
package com.global.guacamole.data.myradio.types;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@EqualsAndHashCode
@ToString
public class MyRadioPresenterLinkDTO implements Serializable {
    /**
     * Shared sentinel with empty strings and a null content type; value equality lets a link be
     * tested against it.
     */
    public static final MyRadioPresenterLinkDTO INVALID = new MyRadioPresenterLinkDTO("", "", "", null);

    @Getter
    private String title;
    @Getter
    @SerializedName("content_url")
    private String contentUrl;
    @Getter
    @SerializedName("image_url")
    private String imageUrl;
    @Getter
    @SerializedName("content_type")
    private MyRadioPresenterLinkContentType contentType;
}
