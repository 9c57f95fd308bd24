/*
 * Represents one entry in a news listing, such as a related article, with its title, link, content
 * type, badge and images mapped from JSON. Lombok supplies getters and toString, and publishDate
 * is the only field with a setter. The hand-written equals and hashCode use the same four fields,
 * so items matching on title, url, type and badge count as one key in sets and maps.
 */
package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@ToString
public class NewsContentItemDTO implements Serializable {

    /**
     * Shared placeholder with an empty title and url, null type and badge, and empty image URLs.
     */
    public static final NewsContentItemDTO EMPTY = new NewsContentItemDTO();

    private final String title;
    private final String url;
    private final ContentType type;
    @SerializedName("badge")
    private final NewsType newsType;
    private final NewsContentImageDTO images;
    @Setter
    @SerializedName("publish_date")
    private Date publishDate;

    public NewsContentItemDTO() {
        this("");
    }

    public NewsContentItemDTO(String title) {
        this.title = title;
        this.url = "";
        // Type and badge stay null here, so readers of these getters must handle null.
        this.type = null;
        this.newsType = null;
        this.images = new NewsContentImageDTO();
    }

    public NewsContentItemDTO(String title, String url, ContentType type, NewsType newsType, NewsContentImageDTO images) {
        this.title = title;
        this.url = url;
        this.type = type;
        this.newsType = newsType;
        this.images = images;
    }

    // Equality ignores images and publish date.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, not instanceof, so a subclass instance never equals a
        // base one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewsContentItemDTO that = (NewsContentItemDTO) o;
        // Null-safe: two null titles count as equal, and the url check below works the same way.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        // Type and badge are compared by reference, so they match only when they are the same
        // instance or both null.
        if (type != that.type) {
            return false;
        }
        return newsType == that.newsType;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals checks, with each null counting as 0, so equal
        // items share a hash.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (newsType != null ? newsType.hashCode() : 0);
        return result;
    }
}
