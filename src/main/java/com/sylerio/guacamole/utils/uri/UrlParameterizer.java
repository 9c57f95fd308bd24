/*
 * Splits a full URL or a bare path into base, path and query parameters, keeping the first value
 * for each name.
 */
package com.sylerio.guacamole.utils.uri;

import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UrlParameterizer {
	@Inject
	UrlParameterizer() {
	}

	public UrlParameters fromUrl(String url) {
		Uri uri = Uri.parse(url);
		return new UrlParameters(uri.buildUpon().clearQuery().path("").build().toString(), uri.getPath(), UriUtils.getUriParams(uri));
	}

	public UrlParameters fromPath(String path) {
		// A placeholder host lets a relative path such as "/a?x=1" parse; the base is then
		// returned empty.
		Uri uri = Uri.parse("http://base.com" + path);

		return new UrlParameters("", uri.getPath(), UriUtils.getUriParams(uri));
	}
}
