/*
 * Models the brands in a schedule, each with a numeric id, a name, a logo URL and a theme key.
 */
package com.global.guacamole.data.bff.catchup

import com.google.gson.annotations.SerializedName

data class ScheduleItem(
  @SerializedName("brands") val brands: List<BrandItem> = emptyList()
) {
  /**
   * The JSON key theme is stored in themeKey, not in a property named theme.
   */
  data class BrandItem(
    @SerializedName("brand_id") val brandId: Int = 0,
    @SerializedName("brand_name") val brandName: String = "",
    @SerializedName("logo_url") val logoUrl: String = "",
    @SerializedName("theme") val themeKey: String = ""
  )
}
