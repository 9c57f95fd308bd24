/*
 * Exposes search text as a stream and toggles the search icon's visibility.
 */
package com.global.core

import io.reactivex.Observable

interface SearchController {
    val textObservable: Observable<String>
    fun setSearchIconVisibility(visibility: Boolean)
}
