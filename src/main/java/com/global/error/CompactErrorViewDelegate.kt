/*
 * A delegate that maps network and data errors to string resources, with a shorter description for
 * network errors.
 */
package com.global.error

class CompactErrorViewDelegate: AbstractErrorViewDelegate() {

    override fun showNetworkError() {
        showError(R.string.error_network_title, R.string.error_network_description_compressed)
    }

    override fun showDataError() {
        showError(R.string.error_data_title, R.string.error_data_description)
    }

}
