/*
 * Connects the sign-out presenter to its single list row. The presenter is attached and detached
 * along with the adapter, and it calls render, which pushes each state into a BehaviorSubject.
 * Each bound view holder subscribes to that subject and either launches the splash screen or shows
 * or hides the button. Clicks from the view holder flow out through intentSubject, exposed as
 * intentObservable.
 */
package com.global.user.settings

import android.view.View
import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.guacamole.types.Logger
import com.global.guacamole.types.Mapper
import com.global.user.R
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.koin.core.KoinComponent
import org.koin.core.inject

class SignOutWidgetAdapter(type: Int, val splashScreenLauncher: () -> Unit) : WidgetAdapter(type),
  ISignOutWidgetAdapter, KoinComponent {

  companion object {

    val LOG = Logger.FACTORY.create(SignOutWidgetAdapter::class.java)

  }

  // ==============================================================================================
  // PROPERTIES
  // ==============================================================================================

  private val intentSubject: PublishSubject<SignOutWidgetIntent> by lazy { PublishSubject.create<SignOutWidgetIntent>() }
  override val intentObservable: Observable<SignOutWidgetIntent>
    get() = intentSubject
  /**
   * Always reports one row, the sign-out item.
   */
  override val itemsCount: Observable<Int> by lazy {
    BehaviorSubject.createDefault(1)
  }
  private val widgetPresenter: SignOutWidgetPresenter by inject()
  /**
   * Starts as SIGNED_OUT and replays the latest state, so a holder bound after render still gets
   * that state at once.
   */
  private val stateSubject = BehaviorSubject.createDefault<SignOutWidgetState>(SignOutWidgetState.SIGNED_OUT)
  /**
   * Keyed by view holder hashCode, so a rebound holder keeps only one live subscription.
   */
  val disposables = mutableMapOf<Int, Disposable>()

  // ==============================================================================================
  // METHODS
  // ==============================================================================================

  override fun createViewHolder(layoutViewMapper: Mapper<Int, View>): SignOutViewHolder {
    val itemView = layoutViewMapper.map(R.layout.settings_item_sign_out)
    // The holder shares intentSubject, so its clicks reach intentObservable.
    return SignOutViewHolder(itemView, intentSubject)
  }

  override fun onAttach() {
    widgetPresenter.onAttach(this)
  }

  override fun onDetach() {
    widgetPresenter.onDetach(this)
    // Ends each state subscription made in onBind, so no holder gets states while detached.
    disposables.forEach { it.value.dispose() }
  }

  override fun onDestroy() {
    widgetPresenter.onDestroy()
  }

  override fun render(state: SignOutWidgetState) {
    stateSubject.onNext(state)
  }

  override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
    when (widgetViewHolder) {
      is SignOutViewHolder -> {
        val disposable = stateSubject
            .subscribe({ state: SignOutWidgetState ->
              if (state.launchSplashScreen) {
                this.splashScreenLauncher.invoke()
              } else {
                widgetViewHolder.setSignOutButtonState(state.signedIn)
              }
            }, { t ->
              LOG.e("State error", t)
            })

        // Replace any earlier subscription held for this view holder
        disposables.put(widgetViewHolder.hashCode(), disposable)?.dispose()
      }

    }
  }
}
