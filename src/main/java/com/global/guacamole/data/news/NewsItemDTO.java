package com.global.guacamole.data.news;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * One page of the "more news" list.
 */
@Data
public class NewsItemDTO implements Serializable {

    /**
     * Gson sets this final field by reflection; when the JSON lacks it, it stays null.
     */
    private final List<NewsContentItemDTO> items;
}
