/*
 * Helpers for fragment shared-element transitions. addImageTransition gives the destination
 * fragment image-aware shared enter and return transitions plus a fade, and it registers the
 * source view as a shared element. setTransitionExitCallback runs a callback once the fragment's
 * shared enter transition ends, or right away when there is none.
 */
package com.global.layout.views.custom

import android.os.Build
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import androidx.transition.ChangeImageTransform
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

/**
 * Add Shared Transition for an imageView
 *
 * @param destFragment fragment that we are transitioning to
 * @param sourceView the imageView that we want to trigger the transition
 *
 */
fun FragmentTransaction.addImageTransition(destFragment: Fragment, sourceView: View?): FragmentTransaction {

    // When the source view is null or has no transition name, nothing changes and the transaction
    // is returned as it is.
    sourceView?.let { view ->

        ViewCompat.getTransitionName(view)?.let { transitionName ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                // For shared element transitions
                val shapeTransition = TransitionSet().addTransition(ChangeTransform()).addTransition(ChangeImageTransform())
                        .addTransition(ChangeBounds()).addTransition(ChangeClipBounds())

                destFragment.sharedElementReturnTransition = shapeTransition
                destFragment.sharedElementEnterTransition = shapeTransition
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                //enter transitions other than shared elements
                val fade = Fade()
                // Excluding the system bar backgrounds keeps them from fading along with the
                // content.
                fade.excludeTarget(android.R.id.statusBarBackground, true)
                fade.excludeTarget(android.R.id.navigationBarBackground, true)

                destFragment.enterTransition = fade
                destFragment.exitTransition = fade
            }

            // The source view's own transition name is used as the shared name, so the matching
            // view in the destination must carry that same name.
            addSharedElement(view, transitionName)
        }
    }

    return this
}

fun Fragment.setTransitionExitCallback(onExit: () -> Unit) {
    (sharedElementEnterTransition as? Transition)?.addTransitionExitListener { onExit() } ?: onExit()
}

fun Transition.addTransitionExitListener(callback: () -> Unit) {

    addListener(object : Transition.TransitionListener {

        override fun onTransitionEnd(p0: Transition) {
            callback.invoke()
            // The listener removes itself after the end, so the callback fires once for each time
            // it is added.
            removeListener(this)
        }

        override fun onTransitionResume(p0: Transition) {
        }

        override fun onTransitionPause(p0: Transition) {
        }

        override fun onTransitionCancel(p0: Transition) {
        }

        override fun onTransitionStart(p0: Transition) {
        }
    })
}
