/*
 * Picks the network or data title and description string resources and passes that pair to the
 * inherited showError.
 */
package com.global.error

class FullscreenErrorViewDelegate : AbstractErrorViewDelegate() {

  override fun showNetworkError() {
    showError(R.string.error_network_title, R.string.error_network_description)
  }

  override fun showDataError() {
    showError(R.string.error_data_title, R.string.error_data_description)
  }

}
