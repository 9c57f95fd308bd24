package com.global.core

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

/**
 * Every call wraps the context in a new ContextThemeWrapper. resolveAttribute follows references
 * to their final value, and a missing attribute leaves the returned TypedValue empty.
 */
object ContextUtils {
    /**
     * An inflater that inflates with the given theme laid over the context's own.
     */
    @JvmStatic
    fun createThemedLayoutInflater(context: Context, inflater: LayoutInflater, @StyleRes themeId: Int): LayoutInflater =
        inflater.cloneInContext(ContextThemeWrapper(context, themeId))

    /**
     * The context with the given style laid over its theme; 0 leaves the context as it is.
     */
    @JvmStatic
    fun createStyledContext(context: Context, @StyleRes styleId: Int): Context =
        if (styleId == 0) context else ContextThemeWrapper(context, styleId)

    /**
     * The value of the attribute as the given theme, laid over the context's own, resolves it.
     */
    @JvmStatic
    fun resolveAttribute(context: Context, @StyleRes themeId: Int, @AttrRes attrId: Int): TypedValue =
        TypedValue().also { ContextThemeWrapper(context, themeId).theme.resolveAttribute(attrId, it, true) }
}
