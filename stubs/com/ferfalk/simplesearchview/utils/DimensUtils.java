// Stand-in for SimpleSearchView's DimensUtils (com.ferfalk.simplesearchview, not served).
package com.ferfalk.simplesearchview.utils;

import android.content.Context;

public final class DimensUtils {

    private DimensUtils() {
    }

    public static int convertDpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
