/*
 * Gender choices for sign-in, each mapped to a one-letter code.
 */
package com.global.guacamole.data.signin

enum class Gender(val code: String) {
    FEMALE("f"),
    MALE("m"),
    UNSPECIFIED("u")
}
