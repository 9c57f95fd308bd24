/*
 * Provides the account API client, which each Impl creates once from the BFF factory when it is
 * constructed.
 */
package com.global.user.api

import com.global.guacamole.data.bff.account.AccountApi
import com.global.guacamole.data.bff.config.BffApiFactory

interface AccountApiFactory {
    val accountApi: AccountApi

    class Impl(bffApiFactory: BffApiFactory) : AccountApiFactory {
        override val accountApi: AccountApi = bffApiFactory.create(AccountApi::class.java)
    }
}
