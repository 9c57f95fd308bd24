/*
 * A parcelable track holding a URI, a title and an optional cast link.
 */
package com.global.core.player

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PlayerTrack(val uri: Uri, val title: String, val castLink: String = "") : Parcelable
