/*
 * Shows a tooltips screen with a done button and a "why to register" link. The presenter pushes
 * TooltipsState into render, which stores the link's href in the TextView's tag. A tap then emits
 * WhyToRegisterIntent through intentSubject to the presenter and opens that URL in a ChromeTab.
 * Entry and exit use slide-up and slide-down transitions.
 */
package com.global.user.views.signin

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.guacamole.mvi.MviView
import com.global.user.R
import com.global.user.presenters.TooltipsIntent
import com.global.user.presenters.TooltipsPresenter
import com.global.user.presenters.TooltipsState
import com.global.webviews.ChromeTab
import com.google.android.material.button.MaterialButton

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class TooltipsActivity : BehaviorActivity(),
        MviView<TooltipsIntent, TooltipsState> {

    // The presenter receives a provider of the origin screen, read lazily from the intent
    private val presenter: TooltipsPresenter by inject { parametersOf({ originScreen }) }

    /**
     * Required extra: the first read throws if the launching intent omitted it, including when the
     * presenter calls its provider.
     */
    val originScreen : String by lazy {
        intent.getStringExtra(ORIGIN_SCREEN_KEY) ?: throw IllegalArgumentException("$ORIGIN_SCREEN_KEY not found in ${TooltipsActivity::class.java.simpleName} arguments")
    }

    /**
     * A PublishSubject does not replay, so intents emitted before the presenter subscribes are
     * lost.
     */
    private val intentSubject by lazy { PublishSubject.create<TooltipsIntent>() }

    override val intentObservable: Observable<TooltipsIntent>
        get() = intentSubject

    init {
        addBehavior(PresenterBehavior(this, presenter))
    }

    /**
     * A state without whyToRegisterLink leaves the previous tag in place rather than clearing it.
     */
    override fun render(state: TooltipsState) {
        state.whyToRegisterLink?.let {
            findViewById<TextView>(R.id.why_to_register_link)!!.tag = it.href
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.slide_in_up, R.anim.exit)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tooltips_activity)

        findViewById<MaterialButton>(R.id.done)!!.setOnClickListener {
            finish()
            // Called after finish so the slide-down animation replaces the default exit
            // transition.
            overridePendingTransition(R.anim.enter, R.anim.slide_out_down)
        }

        findViewById<TextView>(R.id.why_to_register_link)!!.setOnClickListener {
            onWhyToRegisterClicked(it)
        }
    }

    private fun onWhyToRegisterClicked(linkView: View) {
        intentSubject.onNext(TooltipsIntent.WhyToRegisterIntent)
        onLinkClicked(linkView)
    }

    private fun onLinkClicked(view: View) {
        // With no URL tag yet, nothing opens, though the intent has already been emitted.
        ChromeTab.open(compatActivity, getUrlFrom(view) ?: return)
    }

    /**
     * Null if the link is clicked before render set a String tag.
     */
    private fun getUrlFrom(link: View): String? = link.tag as? String

    companion object {
        private const val ORIGIN_SCREEN_KEY = "ORIGIN_SCREEN_KEY"

        const val ANALYTICS_SCREEN = "tooltips"
    }
}
