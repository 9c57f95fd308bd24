/*
 * Keeps one VariableUrl per Uri in a map that lives in a single injected instance. set writes a
 * value into the entry for a Uri, and fromUri reads that entry back.
 */
package com.global.core.player.models;

import android.net.Uri;

import com.global.core.player.types.VariableUrl;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.data.MapUtilsKt;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class VariableUrlsProvider {
    private static final Logger LOG = Logger.FACTORY.create(VariableUrlsProvider.class);

    private final Map<Uri, VariableUrl> mUriVariableUrlMap = new HashMap<>();

    @Inject
    VariableUrlsProvider() {
    }

    public void set(Uri uri, String value) {
        // putIfAbsent's result is used as the entry for this uri, built with VariableUrl::new when
        // the map lacks one, so repeated calls update the same object.
        VariableUrl variableUrl = MapUtilsKt.putIfAbsent(mUriVariableUrlMap, uri, VariableUrl::new);
        variableUrl.set(value);
    }

    public VariableUrl fromUri(Uri uri) {
        // Returns null for a Uri that set has never been given.
        return mUriVariableUrlMap.get(uri);
    }
}
