/*
 * A single operation that takes a base url and a path and returns one url String.
 */
package com.sylerio.guacamole.utils.uri;

public interface IUriUtils {
	String buildUrlAsString(String baseUrl, String path);
}
