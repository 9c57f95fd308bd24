/*
 * Holds a layout's saved state beyond the view that uses it.
 */
package com.global.layout.views.custom

import android.os.Parcelable

abstract class LayoutStateHolder(var savedState: Parcelable? = null)
