package com.sylerio.guacamole.utils.uri;

import android.net.Uri;

import java.util.Map;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Inject;

public class UriUtils implements IUriUtils {
	@Inject
	public UriUtils() {
	}

	/**
	 * Maps every query parameter name to its first value.
	 * Repeated parameter names like: ?name=test&name=123 keep only the first value.
	 */
	public static Map<String, String> getUriParams(Uri uri) {
		// Collectors.toMap throws on duplicate keys, but getQueryParameterNames yields each name
		// once, so repeats cannot collide here.
		return StreamSupport.stream(uri.getQueryParameterNames())
				.collect(Collectors.toMap(key -> key, uri::getQueryParameter));
	}

	@Override
	public String buildUrlAsString(String baseUrl, String path) {
		// path() replaces any path already in baseUrl rather than appending to it.
		return Uri.parse(baseUrl).buildUpon().path(path).build().toString();
	}
}
