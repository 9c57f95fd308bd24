/*
 * Request body for the account-linking call, naming the station to link.
 */
package com.global.guacamole.data.bff.account

data class AccountLinkingBody(
    val station: String
)
