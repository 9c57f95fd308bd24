/*
 * Wraps the Amazon account-linking settings, which arrive as one nested object.
 */
package com.global.guacamole.data.bff.settings

data class AccountLinkingDTO(
        val amazon: AmazonDTO
)
