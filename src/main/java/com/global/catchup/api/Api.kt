/*
 * Exposes the catch-up backend API, created from the BFF API factory on first access and then
 * reused.
 */
package com.global.catchup.api

import com.global.guacamole.data.bff.catchup.CatchUpApi
import com.global.guacamole.data.bff.config.BffApiFactory

interface Api {

    val catchup: CatchUpApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        override val catchup: CatchUpApi by lazy {
            bffApiFactory.create(CatchUpApi::class.java)
        }

    }

}
