/*
 * Exposes the three layout endpoint interfaces, each created once by the injected BffApiFactory
 * when Impl is constructed and then reused through the same property.
 */
package com.global.layout.api

import com.global.guacamole.data.bff.config.BffApiFactory
import com.global.guacamole.data.bff.layout.ListsApi
import com.global.guacamole.data.bff.layout.PagesApi
import com.global.guacamole.data.bff.layout.RecommendationsApi

interface Api {

    val pages: PagesApi

    val lists: ListsApi

    val recommendations: RecommendationsApi

    class Impl(
        bffRetrofit: BffApiFactory
    ) : Api {

        override val pages: PagesApi = bffRetrofit.create(PagesApi::class.java)
        override val lists: ListsApi = bffRetrofit.create(ListsApi::class.java)
        override val recommendations: RecommendationsApi = bffRetrofit.create(RecommendationsApi::class.java)
    }
}
