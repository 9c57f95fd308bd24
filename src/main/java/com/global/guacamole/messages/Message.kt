package com.global.guacamole.messages

/**
 * A message shown to the user through the message bus; its kind (confirmation or error) is its subclass.
 */
abstract class Message {
    /**
     * Subclasses supply all three values; title and subtitle are non-null.
     */
    abstract val title: String
    abstract val subtitle: String
    abstract val duration: Int
}
