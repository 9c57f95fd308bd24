/*
 * Serializable screen name and hashtag pair read from the JSON keys "screenname" and "hashtag",
 * with equality and hash code based on both fields.
 */
package com.global.guacamole.data.services;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@ToString
public class TwitterDTO implements Serializable {

    /**
     * Shared instance with both fields empty; it equals any object built with the no-arg
     * constructor.
     */
    public static final TwitterDTO EMPTY = new TwitterDTO();

    @SerializedName("screenname")
    String screenName;
    String hashtag;

    public TwitterDTO() {
        this("", "");
    }

    public TwitterDTO(String screenName, String hashtag) {
        this.screenName = screenName;
        this.hashtag = hashtag;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TwitterDTO)) {
            return false;
        }
        TwitterDTO other = (TwitterDTO) o;
        // Null-safe field comparison: two nulls count as equal, while a null and a non-null value
        // do not.
        if (screenName == null ? other.screenName != null : !screenName.equals(other.screenName)) {
            return false;
        }
        return hashtag == null ? other.hashtag == null : hashtag.equals(other.hashtag);
    }

    @Override
    public int hashCode() {
        // Combines both fields in two steps: for example, with both null the result is (59 + 43) *
        // 59 + 43 = 6061.
        int result = 59 + (screenName == null ? 43 : screenName.hashCode());
        return result * 59 + (hashtag == null ? 43 : hashtag.hashCode());
    }

}
