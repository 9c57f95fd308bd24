/*
 * Holds an article's handheld and tablet image URLs, with Lombok getters.
 */
package com.global.guacamole.data.news;

import lombok.Data;

@Data
public class ArticleImageDTO {

    private final String handheld;
    private final String tablet;
}
