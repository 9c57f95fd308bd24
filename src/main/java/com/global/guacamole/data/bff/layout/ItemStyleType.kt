/*
 * Item style values, where an empty JSON string decodes to NONE.
 */
package com.global.guacamole.data.bff.layout

import com.google.gson.annotations.SerializedName

enum class ItemStyleType {
  @SerializedName("")
  NONE,
  @SerializedName("ordered")
  ORDERED
}
