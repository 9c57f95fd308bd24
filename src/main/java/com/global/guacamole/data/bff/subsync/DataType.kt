/*
 * One update entry: a revision type plus its raw key-value payload.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

data class DataType(@SerializedName("type") val type: RevisionType,
                    @SerializedName("data") val data: HashMap<String, Any>)
