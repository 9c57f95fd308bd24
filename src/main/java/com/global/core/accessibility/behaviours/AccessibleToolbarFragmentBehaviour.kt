/*
 * On each resume, finds the toolbar by id in the fragment's activity and has AccessibilityUtils
 * set a heading description on its title. Setting hasAccessibleToolbar to false turns this off,
 * and a missing activity or toolbar is skipped.
 */
package com.global.core.accessibility.behaviours

import androidx.appcompat.widget.Toolbar
import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent

/**
 * AccessibleToolbarFragmentBehaviour applies an accessibility heading to the activity's toolbar on resume
 */
class AccessibleToolbarFragmentBehaviour(val toolbarId: Int, val hasAccessibleToolbar: Boolean = true) : AbstractFragmentBehavior(), KoinComponent {

	/**
	 * Resolved from Koin on first use only; the lazy is unsynchronised, so it must be read from a
	 * single thread such as the lifecycle callbacks.
	 */
	private val accessibilityUtils: AccessibilityUtils by lazy(LazyThreadSafetyMode.NONE) {
		getKoin().get()
	}

	override fun onResume(lifecycleable: IBehaviorFragment) {
		super.onResume(lifecycleable)
		if (hasAccessibleToolbar) {
			val toolbar = lifecycleable.fragment.activity?.findViewById<Toolbar>(toolbarId)
			toolbar?.let { accessibilityUtils.applyAccessibilityHeading(toolbar) }
		}
	}
}
