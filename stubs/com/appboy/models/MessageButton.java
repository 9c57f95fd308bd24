// Stand-in for the Braze (Appboy) SDK (not served): a button of an in-app message.
package com.appboy.models;

import android.net.Uri;

public class MessageButton {
    private final Uri uri;

    public MessageButton(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
