/*
 * Builds a small counter on MviCore to check the path from view intents to rendered states.
 * Intents are resolved by their type to AddAction, and the sequential processor turns each action
 * into a function that adds its amount to the count. wire supplies the initial state and a first
 * intent before bind connects the view, whose emitted intents then flow through the same
 * resolvers.
 */
package com.global.guacamole.mvi

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

class MviCoreTest {

    private data class CountState(val count: Int) : MviState
    private sealed class CountIntent : MviIntent {
        object Start : CountIntent()
        data class Add(val amount: Int) : CountIntent()
    }
    private data class AddAction(val amount: Int) : MviAction

    /**
     * Records every rendered state in order, so the test can see both what was rendered and which
     * repeats were skipped.
     */
    private class CountView : MviView<CountIntent, CountState> {
        val intents = PublishSubject.create<CountIntent>()
        val rendered = mutableListOf<CountState>()
        override val intentObservable: Observable<CountIntent> = intents
        override fun render(state: CountState) {
            rendered += state
        }
    }

    @Test
    fun `intents are resolved to actions whose reductions render as states`() {
        // registerIntentResolvers returns a value whose applySequentialProcessor receives the
        // reduction for each resolved AddAction.
        val core = MviCore<CountState, CountIntent, AddAction>().apply {
            registerIntentResolvers {
                // Start resolves to adding zero, so the first rendered count is the initial 1.
                resolver<CountIntent.Start, AddAction> { AddAction(0) }
                resolver<CountIntent.Add, AddAction> { AddAction(amount) }
            }.applySequentialProcessor<AddAction> { action -> { state -> state.copy(count = state.count + action.amount) } }
        }
        // Trace: the initial count is 1 and Start adds 0, which renders 1; then adding 2 renders
        // 3, adding 0 leaves 3 and is skipped, and adding 3 renders 6.
        core.wire(CountState(1), CountIntent.Start)
        val view = CountView()
        core.bind(view)

        view.intents.onNext(CountIntent.Add(2))
        view.intents.onNext(CountIntent.Add(0))
        view.intents.onNext(CountIntent.Add(3))

        // the unchanged state after adding 0 is not rendered again
        assertEquals(listOf(1, 3, 6), view.rendered.map { it.count })
    }
}
