/*
 * Serializable value holding a score and thumb-up and thumb-down counts; the fields are final, so
 * Lombok's @Data yields getters, equals, hashCode and toString but no setters.
 */
package com.global.guacamole.data.myradio;

import java.io.Serializable;

import lombok.Data;

/**
 * DTO holding the score and thumbs information.
 */
@Data
public class MyRadioUserActionsDTO implements Serializable {
    private final float score;
    private final int thumbUpCount, thumbDownCount;

    public MyRadioUserActionsDTO() {
        // The chained assignment zeroes all three fields.
        score = thumbUpCount = thumbDownCount = 0;
    }

    public MyRadioUserActionsDTO(float score, int thumbUpCount, int thumbDownCount) {
        this.score = score;
        this.thumbUpCount = thumbUpCount;
        this.thumbDownCount = thumbDownCount;
    }
}
