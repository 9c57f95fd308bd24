package com.global.core.accessibility

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.global.guacamole.types.Logger

fun View.requestFocusForAccessibility() {
	sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); requestFocus()
}

/**
 * Extension function to get the title TextView of a Toolbar.
 */
fun Toolbar.getToolbarTitleTextView(): TextView? {
    val logger: Logger = Logger.FACTORY.create(Toolbar::class.java)
	return try {
		// Reads the toolbar's private title view by reflection; it is looked up on the Toolbar
		// class that declares it, so subclasses resolve the same field.
		val field = Toolbar::class.java.getDeclaredField("mTitleTextView")
		field.isAccessible = true
		field.get(this) as TextView
	} catch (e: NoSuchFieldException) {
		logger.e(e.localizedMessage ?: "No such field error")
		null
	} catch (e: IllegalAccessException) {
		logger.e(e.localizedMessage ?: "Illegal access error")
		null
	} catch (e: NullPointerException) {
		logger.e(e.localizedMessage ?: "Null pointer error")
		null
	}
}
