package com.sylerio.guacamole.utils;

import android.content.Intent;

import com.global.core.behavioral.activity.IBehaviorActivity;

public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * Opens the system chooser to share plain text: subject and body, with the title heading the
     * chooser.
     */
    public static void openDefaultShareSheet(IBehaviorActivity activity, String title, String subject, String body) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
        // createChooser shows the picker every time, even when the user has a default app for
        // sharing text.
        activity.getCompatActivity().startActivity(Intent.createChooser(shareIntent, title));
    }
}
