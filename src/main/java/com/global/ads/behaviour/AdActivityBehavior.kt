package com.global.ads.behaviour

import androidx.lifecycle.Lifecycle
import com.global.ads.model.AdModel
import com.global.ads.startup.views.StartupAdActivity
import com.global.core.advertising.IAdActivityBehavior
import com.global.core.advertising.IAdModel
import com.global.core.behavioral.activity.IBehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.AbstractActivityBehavior
import com.global.guacamole.types.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Opens the start-up ad when the app comes back to the foreground and the ad model says one is due.
 */
class AdActivityBehavior(private val adModel: IAdModel) : AbstractActivityBehavior(), IAdActivityBehavior {

    /**
     * Starts already disposed, so onDestroy can dispose it even when onCreate never subscribed.
     */
    private var subscription: Disposable = Disposables.disposed()

    // Subscribed from creation, since the foreground change arrives before onResume; only the
    // started (top) activity opens the ad, so activities lower in the stack do not repeat it.
    override fun onCreate(lifecycleable: IBehaviorActivity, savedInstanceState: android.os.Bundle?) {
        super<AbstractActivityBehavior>.onCreate(lifecycleable, savedInstanceState)
        // Emissions of type NONE are dropped. The lifecycle check and the activity start run on
        // the main thread.
        subscription = adModel.displayAdObservable
            .filter { it.first != AdModel.AdType.NONE }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val activity = lifecycleable.compatActivity
                // Only a STARTED or RESUMED activity opens the ad. For any other activity this
                // emission is skipped.
                if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    StartupAdActivity.startActivity(activity, it.second)
                }
            }, { LOG.e("Display ad failed: $it") })
    }

    override fun onDestroy(lifecycleable: IBehaviorActivity) {
        // Disposed before super, so no ad launch reaches the activity once it is being destroyed.
        subscription.dispose()
        super<AbstractActivityBehavior>.onDestroy(lifecycleable)
    }

    private companion object {
        val LOG = Logger.FACTORY.create("ADV-", AdActivityBehavior::class)
    }
}
