/*
 * Launches the sign-in screen for a result, keeps a success callback, and acts when that screen
 * returns. signIn starts the screen and stores the callback. onActivityResult then handles the
 * matching request code: it posts a login confirmation and runs the stored callback only if result
 * data came back. signInIfRequired skips the screen when the user model already reports signed in,
 * and premium access is simply that signed-in state.
 */
package com.global.user.behaviors

import android.app.Activity
import android.content.Intent

import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.behaviors.ISignInBehavior
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.messages.ConfirmationMessage
import com.global.guacamole.messages.IMessageBus
import com.global.guacamole.playback.ISyncWorkerManager
import com.global.user.R
import com.global.user.models.ISignInUserModel
import com.global.user.views.signin.SignInActivity

class SignInBehavior(
    private val signInUserModel: ISignInUserModel,
    private val workerManager: ISyncWorkerManager,
    private val messageBus: IMessageBus
)
  : AbstractActivityBehavior(), ISignInBehavior {

  /**
   * Only the most recent callback is kept; each signIn call overwrites the previous one.
   */
  private var runOnSuccess: Runnable? = null

  override fun onActivityResult(activity: IBehaviorActivity, requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    // Other result codes go unchanged to the base behaviour and leave auto fetch untouched.
    if (resultCode != 64881) {
      return super.onActivityResult(activity, requestCode, resultCode, data)
    }
    // Auto fetch restarts for this result code, whatever the request was
    workerManager.startAutoFetch()
    // True marks the sign-in request as handled; any other request still reaches the base class,
    // after auto fetch has started.
    return when {
      requestCode == 64882 -> {
        onSignInActivityResult(activity, data)
        true
      }
      else -> super.onActivityResult(activity, requestCode, resultCode, data)
    }
  }

  override fun signIn(activity: Activity, originScreen: String, runOnSuccess: Runnable) {
    val startSignInIntent = Intent(activity, SignInActivity::class.java)
      .putExtra("ORIGIN_SCREEN_KEY", originScreen)
    activity.startActivityForResult(startSignInIntent, 64882)
    this.runOnSuccess = runOnSuccess
  }

  override fun hasAccessToPremiumFeatures(): Boolean {
    return signInUserModel.isSignedIn()
  }

  override fun signInIfRequired(activity: Activity, originScreen : String, onAuthenticated: () -> Unit) {
    if (signInUserModel.isSignedIn()) {
      onAuthenticated()
    } else {
      // The lambda is wrapped as a Runnable so it runs later from onSignInActivityResult.
      signIn(activity, originScreen, Runnable(onAuthenticated))
    }
  }

  private fun onSignInActivityResult(
    lifecycleable: IBehaviorActivity,
    loginIntent: Intent?
  ) {
    // Posted before the null check, so the confirmation shows even when the result carries no
    // Intent.
    messageBus.postMessage(ConfirmationMessage(lifecycleable.compatActivity.getString(R.string.login)), 500)
    // Without result data, the stored callback is skipped.
    loginIntent ?: return
    runOnSuccess?.run()
  }
}
