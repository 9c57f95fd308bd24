/*
 * Response of the account-linking call, carrying the issued token string.
 */
package com.global.guacamole.data.bff.account

data class AccountLinkingResponse(
    val token: String
)
