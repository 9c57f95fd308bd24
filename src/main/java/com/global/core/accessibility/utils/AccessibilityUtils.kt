/*
 * Wraps the app context to apply screen-reader text. It formats string resources into toolbar,
 * menu item and page-title descriptions, installs accessibility delegates that replace a view's
 * spoken description and click label, and sends announcement and window-state events. Page titles
 * set the activity title and then fire a window-state-changed event so that the new title is
 * announced.
 */
package com.global.core.accessibility.utils

import android.app.Activity
import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.global.core.R
import com.global.core.accessibility.getToolbarTitleTextView
import com.global.ui_components.utils.getAccessibilityManager
import com.global.ui_components.utils.isScreenReaderEnabled
import javax.inject.Inject
import javax.inject.Singleton

/**
 * AccessibilityUtils is a bridge to app accessibility services
 */
@Singleton
class AccessibilityUtils @Inject constructor(private val context: Context) {

	/**
	 * The heading resource is used as a format pattern with the toolbar title as its argument. For
	 * example, if the pattern were "%s, heading", the title "Cart" would give "Cart, heading". If
	 * the title view can't be found, nothing is set.
	 */
	fun applyAccessibilityHeading(toolbar: Toolbar?) {
		toolbar?.apply {
			val toolbarTitleTextView = toolbar.getToolbarTitleTextView()
			val headingText = context.resources.getString(R.string.accessibility_heading)

			// Set content description on toolbar title
			toolbarTitleTextView?.contentDescription = String.format(headingText, toolbar.title)
		}
	}

	fun isScreenReaderEnabled(): Boolean = context.isScreenReaderEnabled()

	fun applyMenuItemAccessibility(menuItem: MenuItem) {
		val menuItemContentDescription = context.resources.getString(R.string.accessibility_menu_item)
		MenuItemCompat.setContentDescription(menuItem, menuItemContentDescription)
	}

	/**
	 * The title is overwritten before the event is sent, so the event carries the new title.
	 */
	fun applyPageTitle(activity: Activity, pageTitle: String) {
		val pageText = context.resources.getString(R.string.accessibility_page)
		activity.title = String.format(pageText, pageTitle)
		sendAccessibilityWindowStateChangedEvent(activity)
	}

	fun applyCustomEditTextClickActionDescription(view: EditText?, hint: String?, actionInfo: String?) {
		if (view != null) {
			ViewCompat.setAccessibilityDelegate(
				view,
				object : AccessibilityDelegateCompat() {
					override fun onInitializeAccessibilityNodeInfo(
						host: View,
						info: AccessibilityNodeInfoCompat?
					) {
						super.onInitializeAccessibilityNodeInfo(host, info)
						// Clearing the class name keeps the screen reader from announcing the
						// widget's own role alongside the hint.
						info?.className = null
						if (host is EditText) {
							val editT = host.text
							// Empty text reads only the hint: a hint of "Date" gives "Date", while
							// text "5 May" gives "Date, 5 May". A null hint becomes the string
							// "null" here.
							info?.contentDescription = if (editT.isNullOrEmpty()) hint.toString() else "$hint, $editT"
						}
						// add a custom click action
						info?.addAction(
							AccessibilityNodeInfoCompat.AccessibilityActionCompat(
								AccessibilityNodeInfoCompat.ACTION_CLICK, actionInfo
							)
						)
					}
				}
			)
		}
	}

	/**
	 * Works like the EditText variant, but the description is always the fixed hint and never the
	 * view's current text.
	 */
	fun applyViewClickActionDescription(view: View?, hint: String?, actionInfo: String?) {
		if (view != null) {
			ViewCompat.setAccessibilityDelegate(
				view,
				object : AccessibilityDelegateCompat() {
					override fun onInitializeAccessibilityNodeInfo(
						host: View,
						info: AccessibilityNodeInfoCompat?
					) {
						super.onInitializeAccessibilityNodeInfo(host, info)
						info?.className = null
						info?.contentDescription = hint
						// add a custom click action
						info?.addAction(
							AccessibilityNodeInfoCompat.AccessibilityActionCompat(
								AccessibilityNodeInfoCompat.ACTION_CLICK, actionInfo
							)
						)
					}
				}
			)
		}
	}

	private fun sendAccessibilityWindowStateChangedEvent(activity: Activity) {
		activity.window.decorView.sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED)
	}

	/**
	 * No event is sent when there is no accessibility manager or accessibility is disabled,
	 * because the manager refuses events while disabled.
	 */
	fun sendAccessibilityAnnouncementEvent(announcementString: String) {
		context.getAccessibilityManager()?.let {
			if (it.isEnabled) {
				val accessibilityEvent = AccessibilityEvent.obtain()
				accessibilityEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
				accessibilityEvent.text.add(announcementString)
				it.sendAccessibilityEvent(accessibilityEvent)
			}
		}
	}
}
