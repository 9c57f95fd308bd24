/*
 * Revision ids and update payloads from one response section; both lists default to empty.
 */
package com.global.guacamole.data.bff.subsync

import com.google.gson.annotations.SerializedName

data class RevisionsItem(
        @SerializedName("revisions") val revisions: List<Revision> = emptyList(),
        @SerializedName("updates") val updates: List<DataType> = emptyList()
)
