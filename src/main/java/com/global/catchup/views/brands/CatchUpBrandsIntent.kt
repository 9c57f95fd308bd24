/*
 * Lists the inputs the brands screen emits: a page load, a pull-to-refresh, and a tap carrying the
 * brand.
 */
package com.global.catchup.views.brands

import com.global.catchup.api.CatchUpBrand
import com.global.guacamole.mvi.MviIntent

sealed class CatchUpBrandsIntent : MviIntent {
    object LoadPageIntent : CatchUpBrandsIntent()
    object PullToRefreshIntent : CatchUpBrandsIntent()
    data class BrandClicked(val itemClicked: CatchUpBrand) : CatchUpBrandsIntent()
}
