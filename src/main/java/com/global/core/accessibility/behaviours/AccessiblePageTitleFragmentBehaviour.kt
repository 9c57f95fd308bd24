/*
 * A fragment behaviour that, once the fragment is created, hands an optional string resource id to
 * the hosting activity as its accessibility page title. Nothing happens when no id was given or
 * when the activity is not an IAccessibilityActivity.
 */
package com.global.core.accessibility.behaviours

import android.os.Bundle
import com.global.core.accessibility.activity.IAccessibilityActivity
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.IBehaviorLifecycleable
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior

/**
 * AccessiblePageTitleFragmentBehaviour is used to add an accessibility title to the page.
 */
class AccessiblePageTitleFragmentBehaviour(val accessibilityPageTitle: Int? = null) : AbstractFragmentBehavior() {
	override fun onCreate(
		lifecycleable: IBehaviorFragment,
		savedInstanceState: Bundle?
	) {
		super.onCreate(lifecycleable = lifecycleable, savedInstanceState = savedInstanceState)

		setPageTitleForAccessibility(lifecycleable)
	}

	private fun setPageTitleForAccessibility(lifecycleable: IBehaviorFragment) {
		accessibilityPageTitle?.let {
			val lifecycleActivity = lifecycleable.fragment.activity
			// A null activity, as when the fragment is detached, also fails this check and
			// returns.
			if (lifecycleActivity !is IAccessibilityActivity) return
			lifecycleActivity.setTitleForAccessibility(
				accessibilityPageTitleStringId = accessibilityPageTitle
			)
		}
	}
}
