/*
 * Pairs a dialog label with an expiration in seconds; -100 marks forever.
 */
package com.global.configuration.ui

data class SessionTimeItem(val name: String, val expire: Int)
