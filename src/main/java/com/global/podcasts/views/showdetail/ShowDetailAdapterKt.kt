/*
 * Extension helpers for checking a header has all its text and wiring clicks on views grouped by a
 * ConstraintHelper.
 */
@file:JvmName("ShowDetailAdapterKt")

package com.global.podcasts.views.showdetail

import android.view.View

import androidx.constraintlayout.widget.ConstraintHelper

import com.jakewharton.rxbinding2.view.clicks

import io.reactivex.Observable

inline val ShowHeaderItem.hasData: Boolean
    get() = title.isNotEmpty() && author.isNotEmpty() && description.isNotEmpty()

inline fun ConstraintHelper.eachViewClicks(rootView: View, lambda: Observable<Unit>.() -> Unit): Unit =
    referencedIds.forEach {
        // The !! throws when a referenced id is not found under rootView.
        lambda(rootView.findViewById<View>(it)!!.clicks())
    }
