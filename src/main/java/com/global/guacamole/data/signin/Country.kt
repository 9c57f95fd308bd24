/*
 * Country choices for sign-in, each carrying a string code.
 */
package com.global.guacamole.data.signin

enum class Country(val code: String) {
    UK("UK"),
    OTHER("Other")
}
