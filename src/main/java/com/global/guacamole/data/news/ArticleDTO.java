/*
 * Holds one news article mapped from JSON, with stand_first, publish_date and related_articles
 * renamed onto Java fields; images is the only field with a setter.
 */
package com.global.guacamole.data.news;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;
import lombok.RequiredArgsConstructor;

@Data
@RequiredArgsConstructor
public class ArticleDTO {
    private final String title;
    private final String body;
    @SerializedName("stand_first")
    private final String description;
    @SerializedName("publish_date")
    private final Date publishDate;
    @SerializedName("related_articles")
    private final List<NewsContentItemDTO> relatedArticles;
    private ArticleImageDTO images;

    /**
     * Fills every final field with an empty string, the current time or an empty list; images
     * stays null.
     */
    public ArticleDTO() {
        this("", "", "", new Date(), new ArrayList<NewsContentItemDTO>());
    }
}
