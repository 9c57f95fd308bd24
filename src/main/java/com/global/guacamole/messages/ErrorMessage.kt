/*
 * Message with a required title; subtitle defaults to empty and duration to zero.
 */
package com.global.guacamole.messages

data class ErrorMessage(
        override val title: String,
        override val subtitle: String = "",
        override val duration: Int = 0) : Message()
