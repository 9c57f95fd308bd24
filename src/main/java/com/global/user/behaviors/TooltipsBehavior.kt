/*
 * Adds a tooltip item to a fragment's options menu, applies accessibility settings to it, and on
 * click logs an analytics event and opens the tooltips screen. Koin supplies the analytics and
 * accessibility helpers. The origin screen comes from a lambda evaluated at click time rather than
 * at construction.
 */
package com.global.user.behaviors

import android.content.Intent
import android.view.Menu
import android.view.MenuInflater

import com.global.core.accessibility.utils.AccessibilityUtils
import com.global.core.behavioral.behaviors.MenuItemFragmentBehavior
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.user.R
import com.global.user.UserAnalytics
import com.global.user.views.signin.TooltipsActivity

import org.koin.core.KoinComponent
import org.koin.core.inject

class TooltipsBehavior(
  menuItemId: Int,
  private val analyticsScreen: String,
  private val getOriginScreen: () -> String
) : MenuItemFragmentBehavior(menuItemId), KoinComponent {

  /**
   * Koin's inject is lazy, so resolution happens on first use, not at construction.
   */
  private val userAnalytics: UserAnalytics by inject()

  private val accessibilityUtils: AccessibilityUtils by inject()

  override fun onClick(behaviorFragment: IBehaviorFragment) {
    // getOriginScreen is called twice, once here and once for the extra, so a lambda whose value
    // changes between calls would give the two different values.
    userAnalytics.logTooltipsSelected(getOriginScreen(), analyticsScreen)
    behaviorFragment.fragment.startActivity(
      Intent(behaviorFragment.fragment.context, TooltipsActivity::class.java)
        .putExtra("ORIGIN_SCREEN_KEY", getOriginScreen())
    )
  }

  override fun onCreateOptionsMenu(behaviorFragment: IBehaviorFragment, menu: Menu, inflater: MenuInflater): Boolean {
    inflater.inflate(R.menu.tooltip, menu)
    val item = menu.findItem(R.id.tooltips)
    accessibilityUtils.applyMenuItemAccessibility(item)
    // The base class result is returned after inflation, so its own menu handling still applies.
    return super.onCreateOptionsMenu(behaviorFragment, menu, inflater)
  }
}
