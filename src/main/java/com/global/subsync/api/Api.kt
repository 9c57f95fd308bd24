/*
 * Exposes the subsync remote API, built by the BFF factory on first access and then reused.
 */
package com.global.subsync.api

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.subsync.SubsyncApi

interface Api {

    val subsync: SubsyncApi

    class Impl(bffApiFactory: BffApiFactory) : Api {

        override val subsync: SubsyncApi by lazy {
            bffApiFactory.create(SubsyncApi::class.java)
        }
    }
}
