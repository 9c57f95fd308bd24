/*
 * A runtime exception whose message starts with a fixed marker labeling it as expected.
 */
package com.global.configuration.ui

class DebugTestException(message: String) : RuntimeException("[Expected Exception] $message")
