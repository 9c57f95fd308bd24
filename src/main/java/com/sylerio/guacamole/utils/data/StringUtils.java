package com.sylerio.guacamole.utils.data;

import android.text.SpannableStringBuilder;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Cuts {@code text} into pieces of at most {@code limit} characters; an empty text gives one
     * empty piece.
     */
    public static String[] splitString(String text, int limit) {
        // Ceiling division with at least one piece, and limit must be positive. Example: 10
        // characters with limit 4 gives 3 pieces of 4, 4 and 2.
        int count = Math.max(1, (text.length() + limit - 1) / limit);
        String[] pieces = new String[count];
        for (int i = 0; i < count; i++) {
            pieces[i] = text.substring(Math.min(i * limit, text.length()), Math.min((i + 1) * limit, text.length()));
        }
        return pieces;
    }

    /**
     * A SpannableStringBuilder whose spanned append can be chained.
     */
    public static class SpannableStringBuilderCompat extends SpannableStringBuilder {
        @Override
        public SpannableStringBuilderCompat append(CharSequence text, Object what, int flags) {
            int start = length();
            append(text);
            setSpan(what, start, length(), flags);
            return this;
        }
    }
}
