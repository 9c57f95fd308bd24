/*
 * Configures the host activity's app bar each time the fragment's view is created. The host must
 * be an AppCompatActivity. When hasToolBar is set, the toolbar with the given id becomes the
 * support action bar, and it is then shown with the requested title, up button and title
 * visibility. It can also flatten the app bar's elevation and always sets the logo's visibility.
 * On detach, initialTitle is written again.
 */
package com.global.core.behavioral.behaviors

import android.view.View

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.global.core.R
import com.global.core.behavioral.fragment.IBehaviorFragment
import com.global.core.behavioral.lifecycle.behaviors.AbstractFragmentBehavior
import com.google.android.material.appbar.AppBarLayout

/**
 * By default the toolbar shows a back button, a title and elevation, and no logo. toolbarId must
 * name a Toolbar in the activity's layout.
 */
class ToolbarFragmentBehavior(@IdRes val toolbarId: Int, val initialTitle: String? = null,
                                        val showToolbarLogo:Boolean = false, val hasBackButton: Boolean = true,
                                        val hasElevation: Boolean = true,
                                        val hasToolBar: Boolean = true,
                                        val displayShowTitleEnabled: Boolean = true) : AbstractFragmentBehavior() {

    override fun onViewCreated(behaviorFragment: IBehaviorFragment) {
        super.onViewCreated(behaviorFragment)

        // When hasToolBar is false, the action bar is left exactly as the previous screen set it.
        if (hasToolBar) {
            val activity = (behaviorFragment.fragment.activity as AppCompatActivity)
            activity.setSupportActionBar(activity.findViewById<Toolbar>(toolbarId))
            initialTitle?.let { activity.supportActionBar?.setTitle(it) }// устанавливаем в самом начале
            activity.supportActionBar?.show()
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(hasBackButton)
            activity.supportActionBar?.setDisplayShowTitleEnabled(displayShowTitleEnabled)
        }

        // The state list animator is cleared first because it sets elevation from the bar's state.
        // Setting elevation to 0 alone could then be undone.
        if (!hasElevation) {
            (behaviorFragment.fragment.activity as AppCompatActivity)
                    .findViewById<AppBarLayout>(R.id.toolbar_container)?.let { appBarLayout ->
                        appBarLayout.stateListAnimator = null
                        appBarLayout.elevation = 0f
                    }
        }

        (behaviorFragment.fragment.activity as AppCompatActivity)
                .findViewById<ConstraintLayout>(R.id.toolbar_logo)?.let { constraintLayout ->
                    constraintLayout.visibility = if (showToolbarLogo) View.VISIBLE else View.GONE
                }
    }

    /**
     * If initialTitle is set, it is written to the action bar again after the base detach. If it
     * is null, the title is left untouched.
     */
    override fun onDetach(behaviorFragment: IBehaviorFragment) {
        super.onDetach(behaviorFragment)
        initialTitle?.let { (behaviorFragment.fragment.activity as AppCompatActivity).supportActionBar?.setTitle(it) }
    }
}
