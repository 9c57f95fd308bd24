/*
 * Carries an optional value and an optional error, both null by default.
 */
package com.global.guacamole.utils.rx

class ValueError<out T>(val value: T? = null, val error: Throwable? = null)
