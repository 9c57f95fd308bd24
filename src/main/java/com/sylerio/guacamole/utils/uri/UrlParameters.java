package com.sylerio.guacamole.utils.uri;

import java.util.Map;

/**
 * A url taken apart by {@link UrlParameterizer}: scheme/host/port, path and query parameters.
 */
public class UrlParameters {
	private final String mBaseUrl;
	private final String mPath;
	private final Map<String, String> mQueryMap;

	public UrlParameters(String baseUrl, String path, Map<String, String> queryMap) {
		mBaseUrl = baseUrl;
		mPath = path;
		mQueryMap = queryMap;
	}

	/**
	 * The url without its query, which is sent separately as {@link #getQueryMap()}.
	 */
	public String getUrl() {
		// A null path adds nothing, so the url is then the base alone. The path is appended as is,
		// with no separator added.
		return mBaseUrl + (mPath == null ? "" : mPath);
	}

	public String getPath() {
		return mPath;
	}

	public Map<String, String> getQueryMap() {
		return mQueryMap;
	}
}
