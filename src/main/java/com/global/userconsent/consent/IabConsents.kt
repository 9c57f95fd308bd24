/*
 * Names the ten consent purposes by integer id, 1 through 10. Purpose ids are cached and compared
 * as decimal strings, so PURPOSE_BASIC_ADS matches a stored entry of "2".
 */
package com.global.userconsent.consent

object IabConsents {
  const val PURPOSE_STORE_ACCESS_INFORMATION_DEVICE: Int = 1

  const val PURPOSE_BASIC_ADS: Int = 2

  const val PURPOSE_CREATE_PERSONALISED_ADS_PROFILE: Int = 3

  const val PURPOSE_SELECT_PERSONALISED_ADS: Int = 4

  const val PURPOSE_CREATE_PERSONALISED_CONTENT_PROFILE: Int = 5

  const val PURPOSE_SELECT_PERSONALISED_CONTENT: Int = 6

  const val PURPOSE_MEASURE_AD_PERFORMANCE: Int = 7

  const val PURPOSE_MEASURE_CONTENT_PERFORMANCE: Int = 8

  const val PURPOSE_APPLY_MARKET_RESEARCH_GENERATE_AUDIENCE_INSIGHT: Int = 9

  const val PURPOSE_DEVELOP_IMPROVE_PRODUCTS: Int = 10
}
