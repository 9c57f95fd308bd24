/*
 * Each function returns a lambda that maps one PushOptInBrandSelectorState to the next. The caller
 * applies that lambda to the current state, so none of these functions reads or holds state
 * itself.
 */
package com.global.notification.push.optin

object PushOptInBrandSelectorReducer {

    fun loadingReducer(): (PushOptInBrandSelectorState) -> PushOptInBrandSelectorState {
        return {
            // Clearing brandList and errorMessage keeps a reload from showing a stale list or
            // error while it loads.
            it.copy(isLoading = true, brandList = null, errorMessage = null)
        }
    }

    fun fetchBrandListSuccessReducer(brandList: List<BrandSelectorListItem>): (PushOptInBrandSelectorState) -> PushOptInBrandSelectorState {
        return {
            it.copy(isLoading = false, brandList = brandList)
        }
    }

    fun errorReducer(error: Throwable): (PushOptInBrandSelectorState) -> PushOptInBrandSelectorState {
        return {
            // A throwable with a null message gives an empty string, so errorMessage is never null
            // after any error.
            it.copy(isLoading = false, errorMessage = error.message ?: "")
        }
    }

    fun processCompletedReducer(message: CompletionMessage): (PushOptInBrandSelectorState) -> PushOptInBrandSelectorState {
        return {
            it.copy(isLoading = false, processCompleted = true, completionMessage = message)
        }
    }

    fun dummyReducer(): (PushOptInBrandSelectorState) -> PushOptInBrandSelectorState {
        return {
            it
        }
    }

}
