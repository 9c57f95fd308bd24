/*
 * Builds state-transition functions, each returning a copy of BrandHubState for one stage of the
 * hub load: loading, failure or success.
 */
package com.global.brandhub

import com.global.brandhub.hubitem.BrandHubItem
import com.global.guacamole.types.NetworkException

object BrandHubReducers {

    fun loadingReducer(): (BrandHubState) -> BrandHubState = {
        it.copy(
            isLoading = true
        )
    }

    fun errorReducer(error: Throwable): (BrandHubState) -> BrandHubState = {
        it.copy(
            errorType = NetworkException(error).kind,
            isLoading = false
        )
    }

    /**
     * pair.first becomes the item list and pair.second the position; success also clears any
     * earlier error.
     */
    fun successReducer(pair: Pair<List<BrandHubItem>, Int>): (BrandHubState) -> BrandHubState = {
        it.copy(
            data = Data(data = pair.first, position = pair.second),
            isLoading = false,
            errorType = null
        )
    }

    fun showMyRadioReducer(): (BrandHubState) -> BrandHubState = {
        it
    }
}
