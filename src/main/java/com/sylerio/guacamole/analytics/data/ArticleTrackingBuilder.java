/*
 * Collects article-tracking values into one Android Bundle under fixed keys, using chained setters
 * that each return this. build() returns the same Bundle the builder holds, not a copy, so setter
 * calls made after build() still change a Bundle that was already returned.
 */
package com.sylerio.guacamole.analytics.data;

import android.os.Bundle;

import com.sylerio.guacamole.utils.data.StringUtils;

public class ArticleTrackingBuilder {

    /**
     * Chunk length passed to StringUtils.splitString in setUrl.
     */
    private final static int URL_LENGTH_LIMIT = 100;

    private final Bundle mBundle;

    public ArticleTrackingBuilder() {
        mBundle = new Bundle();
    }

    public ArticleTrackingBuilder setUrl(String url) {
        // Long URLs are split into chunks; the first goes under the base key, the rest under numbered keys
        String[] pieces = StringUtils.splitString(url, URL_LENGTH_LIMIT);

        // The counter starts at 1, in step with i, so numbered keys begin at article_url_1. For
        // example, if three pieces come back, they go under article_url, article_url_1 and
        // article_url_2.
        int bundlePiece = 1;
        for (int i = 1; i < pieces.length; i++) {
            mBundle.putString("article_url" + "_" + bundlePiece++, pieces[i]);
        }
        // Reading pieces[0] needs at least one piece from splitString.
        mBundle.putString("article_url", pieces[0]);
        return this;
    }

    public ArticleTrackingBuilder setType(String type) {
        // putString replaces any earlier value stored under the same key.
        mBundle.putString("article_type", type);
        return this;
    }

    public ArticleTrackingBuilder setBrand(String args) {
        mBundle.putString("article_brand", args);
        return this;
    }

    public ArticleTrackingBuilder setSharingTimestamp(String args) {
        mBundle.putString("sharing_timestamp", args);
        return this;
    }

    public ArticleTrackingBuilder setSharingPlatform(String args) {
        mBundle.putString("sharing_platform", args);
        return this;
    }

    public Bundle build() {
        return mBundle;
    }
}
