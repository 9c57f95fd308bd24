package com.global.guacamole.playback.playbar

import com.global.guacamole.playback.playbar.view.IPlaybarContainer
import com.global.guacamole.playback.playbar.view.IPlaybarView

/**
 * Base of the playbar presenters, one per stream kind, that the playbar switches between as the
 * playing stream changes; the subclasses do their work around these calls.
 */
abstract class ContextualPlaybarPresenter {
    /**
     * Both hooks are empty by default, so a subclass overrides only what it needs when the playbar
     * switches to or from it.
     */
    open fun onAttach(view: IPlaybarView) {}

    open fun onDetach(view: IPlaybarView) {}

    /**
     * Returns the container's RxJava 1 observable as it is.
     */
    protected fun getIsDisplayingHomeScreenObservable(container: IPlaybarContainer): rx.Observable<Boolean> =
        container.getIsDisplayingHomeScreenObservable()
}
