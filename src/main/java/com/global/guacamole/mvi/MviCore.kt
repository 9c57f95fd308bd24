package com.global.guacamole.mvi

import com.global.guacamole.types.Logger
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.merge
import io.reactivex.rxkotlin.plusAssign
import kotlin.reflect.KClass

class MviCore<STATE : MviState, INTENTS_ROOT : MviIntent, ACTIONS_ROOT : MviAction> {

    companion object {
        val LOG = Logger.FACTORY.create(MviCore::class)
    }

    // ---------
    // Core Mvi Variables
    // ---------

    @PublishedApi
    internal val intentResolverMap = mutableMapOf<KClass<out INTENTS_ROOT>, (INTENTS_ROOT) -> ACTIONS_ROOT>()
    /**
     * Processors are read when wire subscribes; ones added later are not part of that
     * subscription.
     */
    @PublishedApi
    internal val processorStreamList =
        mutableListOf<(Observable<in ACTIONS_ROOT>) -> Observable<(STATE) -> STATE>>()

    // ---------
    // Relays
    // ---------

    private val intentRelay = PublishRelay.create<INTENTS_ROOT>()
    /**
     * BehaviorRelay replays the latest state, so a view bound after wire still renders the current
     * state at once.
     */
    private val stateRelay = BehaviorRelay.create<STATE>()

    // ---------
    // Processors
    // ---------

    private val intentActionMapperProcessor =
        Function<INTENTS_ROOT, ACTIONS_ROOT> { i ->
            //I COULD do this with a when statement (i is ...) but then new intents won't work
            //out the box. This way if you add a new intent resolver it will work!
            intentResolverMap[i::class]?.invoke(i)
                ?: throw Exception("Could not find action for intent ${i::class.simpleName}")
            //TODO dummy check here and ensure that all intents have resolvers?
        }

    /**
     * publish shares one upstream subscription among every registered processor, so each action is
     * resolved once and reaches every processor whose type matches.
     */
    private val actionsProcessor = ObservableTransformer<ACTIONS_ROOT, (STATE) -> STATE> { actions ->
        actions.publish { impls ->
            processorStreamList
                .map { it.invoke(impls) }
                .merge()
        }
    }

    // ---------
    // Setup processor methods
    // ---------

    fun wire(initialState: STATE, initialIntent: INTENTS_ROOT): Disposable {
        // The initial intent is emitted before any view intent, so the first state comes from
        // resolving it; with no resolver for its class the stream errors and stateRelay stops
        // receiving states.
        return intentRelay.startWith(initialIntent)
            .doOnNext { i -> LOG.d("mviPresenter - intent = $i") }
            .map(intentActionMapperProcessor)
            .doOnNext { a -> LOG.d("mviPresenter - action = $a") }
            .compose(actionsProcessor)
            .scan(initialState) { state: STATE, action: (STATE) -> STATE ->
                return@scan action(state)
            }.distinctUntilChanged() //TODO this will not work for more complex models with sequential state change, consider a function to detect reference changes?
            .doOnNext { state -> LOG.d("mviPresenter - state = $state") }
            .subscribe(stateRelay)
    }

    /**
     * Intents are forwarded before states are rendered; disposing the result detaches only this
     * view and leaves the wired stream running.
     */
    fun bind(view: MviView<INTENTS_ROOT, in STATE>): Disposable {
        val disposables = CompositeDisposable()

        //FORWARD all available intents from the host view to the presenters intent relay
        //TODO should we only allow intents that are defined in the presenter via some sort of filter? May be unnecessary due to how compose works. Show we accept a view per intent type, still this result should essentially be the same as if we only allow intents defined, just with less XMLOps
        disposables += view.intentObservable
            .subscribe(intentRelay)

        //RENDER every state on the host view
        disposables += stateRelay
            .subscribe(view::render)

        return disposables
    }

    // ---------
    // Builders
    // ---------

    fun registerIntentResolvers(builderFunc: IntentsBuilder.() -> Unit): ProcessorBuilder {
        // The builder objects carry no state; resolvers land in intentResolverMap, so registration
        // must happen before wire subscribes.
        builderFunc.invoke(IntentsBuilder)
        return ProcessorBuilder
    }

    object IntentsBuilder
    object ProcessorBuilder

    // ---------
    // Register Extension Functions
    // ---------

    inline fun <reified INTENT : INTENTS_ROOT, reified ACTION : ACTIONS_ROOT> IntentsBuilder.resolver(
        noinline resolver: INTENT.() -> ACTION
    ): IntentsBuilder {
        // The map is keyed by the exact runtime class, so a subclass intent finds no resolver
        // unless registered itself; registering a class again replaces the earlier resolver.
        intentResolverMap[INTENT::class] = { i ->
            if (i is INTENT) {
                resolver.invoke(i)
            } else {
                throw Exception("Intent type ${i::class.toString()} is trying to be resolved with ${INTENT::class} intent resolver")
            }
        }
        return this
    }

    // Processors may also be added straight on the core, without a preceding registerIntentResolvers.
    inline fun <reified ACTION : ACTIONS_ROOT> applyRxProcessor(
        noinline processorFunc: (ACTION) -> Observable<(STATE) -> STATE>
    ): ProcessorBuilder = ProcessorBuilder.applyRxProcessor(processorFunc)

    inline fun <reified ACTION : ACTIONS_ROOT> applySequentialProcessor(
        noinline processorFunc: (ACTION) -> (STATE) -> STATE
    ): ProcessorBuilder = ProcessorBuilder.applySequentialProcessor(processorFunc)

    inline fun <reified ACTION : ACTIONS_ROOT> ProcessorBuilder.applyRxProcessor(
        noinline processorFunc: (ACTION) -> Observable<(STATE) -> STATE>
    ): ProcessorBuilder {
        processorStreamList.add {
            // switchMap drops the previous inner stream when a new action of the same type
            // arrives, so only the latest action's reductions keep arriving.
            it.ofType(ACTION::class.java)
                .switchMap(processorFunc)
        }
        return this
    }

    inline fun <reified ACTION : ACTIONS_ROOT> ProcessorBuilder.applySequentialProcessor(
        noinline processorFunc: (ACTION) -> (STATE) -> STATE //TODO move the switchMap out of application of the action, so that we process this without a switchMap on our own stream
    ): ProcessorBuilder {
        processorStreamList.add {
            it.ofType(ACTION::class.java)
                .switchMap { Observable.just(processorFunc(it)) }
        }
        return this
    }

    /**
     * Add a side effect to your presenter, e.g. some rx processing dependent on but not setting the state
     */
    inline fun <reified T : Any> Observable<T>.addSideEffect(noinline sideEffectFunc: Effects<T>.() -> Completable): Observable<T> {
        // publish lets the side effect and the passed-through items share one upstream
        // subscription; the Completable's error ends the merged stream.
        return publish {
            Observable.merge(
                sideEffectFunc(Effects(it, T::class)).toObservable(),
                it
            )
        }
    }

}
