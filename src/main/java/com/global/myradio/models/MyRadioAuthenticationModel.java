/*
 * Manages MyRadio sessions per station. A BehaviorSubject per station holds the current session
 * id, and an empty value means no session. While the id is empty, the session observable clears
 * the playlist and authenticates. It authenticates anonymously when no hash is stored, storing the
 * returned hash, and by hash otherwise; the new session id is then pushed into the subject.
 * validateResponse is the feedback path: codes 100 and 1003 reset the session to empty, which
 * starts authentication again (1003 also clears the hash), and other codes set obit mode, which is
 * true only for 999.
 */
package com.global.myradio.models;

import android.util.Pair;

import com.global.ads.inaudio.dax.Dax;
import com.global.core.NielsenProvider;
import com.global.core.location.GetLastKnownLocationInteractor;
import com.global.corecontracts.error.rx2.IRetryHandler;
import com.global.guacamole.data.bff.adverts.DaxRequestDTO;
import com.global.guacamole.data.myradio.MyRadioApi;
import com.global.guacamole.data.myradio.request.MyRadioHashAuthenticationRequestDTO;
import com.global.guacamole.data.myradio.response.MyRadioAuthenticationDTO;
import com.global.guacamole.data.myradio.response.MyRadioResponseDTO;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.myradio.injection.MyRadioId;
import com.global.myradio.injection.MyRadioParameterProvider;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;
import java.util.Map;

public class MyRadioAuthenticationModel implements IMyRadioResponseValidator, IObitModeModel
{
    /**
     * The subjects start with this value, and emitting it again is what triggers re-authentication
     * in both authentication branches.
     */
    private static final String NO_SESSION = "";
    private static final Predicate<String> IS_SESSION_VALID = sessionId -> !sessionId.isEmpty();
    private MyRadioHashModel mHashModel;
    private MyRadioParameterProvider myRadioParameterProvider;
    private IRetryHandler mMyRadioRetryHandler;
    private IMyRadioErrorMessageModel mMyRadioMessageBus;
    private Dax mDax;
    private NielsenProvider mNielsen;
    private GetLastKnownLocationInteractor mGetLastKnownLocationInteractor;
    /**
     * One subject per station, created on demand; createSessionIdObservable, createHashBody and
     * validateResponse all read or write the same instance.
     */
    private final Map<MyRadioId, BehaviorSubject<String>> mSessionIdSubjectMap = new HashMap<>();
    /**
     * Caches each station's authentication pipeline so it is built once and shared by every caller
     * of getSessionIdObservable.
     */
    private final Map<MyRadioId, Observable<String>> mSessionIdObservableMap;
    /**
     * Starts false; validateResponse writes to it on every response it sees.
     */
    private final BehaviorSubject<Boolean> mObitModeSubject = BehaviorSubject.createDefault(false);
    private Observable<Boolean> mObitModeObservable = null;

    public MyRadioAuthenticationModel(MyRadioHashModel hashModel,
                                      MyRadioParameterProvider myRadioParameterProvider,
                                      IRetryHandler handler,
                                      IMyRadioErrorMessageModel messageBus,
                                      Dax dax,
                                      NielsenProvider nielsen,
                                      GetLastKnownLocationInteractor locationInteractor)
    {
        mHashModel = hashModel;
        this.myRadioParameterProvider = myRadioParameterProvider;
        mMyRadioRetryHandler = handler;
        mMyRadioMessageBus = messageBus;
        mDax = dax;
        mNielsen = nielsen;
        mGetLastKnownLocationInteractor = locationInteractor;
        mSessionIdObservableMap = new HashMap<>();
    }

    /**
     * Returns a behaviour subject for session id.
     * The observable never completes.
     */
    private BehaviorSubject<String> getSessionIdSubject(MyRadioId id)
    {
        // On first use, a station's subject is created holding NO_SESSION, so the station starts
        // unauthenticated and its first subscription triggers authentication.
        return MapUtilsKt.putIfAbsent(mSessionIdSubjectMap, id, () -> BehaviorSubject.createDefault(NO_SESSION));
    }

    /**
     * Note: each emission of this observable is a fresh unique session id.
     * The observable never completes.
     *
     * @return an observable that emits a successful session id.
     */
    private Observable<String> createSessionIdObservable(MyRadioId id)
    {
        // apiSource emits the current API whenever the session subject goes back to NO_SESSION,
        // and it is the trigger for both authentication branches below.
        Observable<MyRadioApi> apiSource = Observable.combineLatest(
                getSessionIdSubject(id).filter(session -> NO_SESSION.equals(session)),
                myRadioParameterProvider.getApi(),
                (sessionId, api) -> api)
                .doOnNext(api -> myRadioParameterProvider.getPlaylist(id).clear()); // This removes any old tracks before authentication

        // Both branches are subscribed together, and each filter reads the stored hash at that
        // moment, so only the branch that matches the hash state sends a request. switchMap drops
        // an in-flight request when a newer trigger arrives. Hash responses go through
        // validateResponse, so an invalid-session code resets the subject and starts another
        // attempt; anonymous responses are not validated.
        Observable<MyRadioAuthenticationDTO> sessionIdEmitter = Observable.merge(
                // Anonymous authentication
                Observable.combineLatest(
                        apiSource,
                        mHashModel.asObservable(id),
                        createAnonymousBody(),
                        (api, hash, body) -> new Pair<>(api, body))
                        .subscribeOn(Schedulers.io())
                        // We don't want to authenticate as anonymous if hash is valid
                        .filter(it -> mHashModel.get(id.getId()).isEmpty())
                        .switchMap(it -> it.first.authenticateAnonymously(it.second)
                                .retryWhen(mMyRadioRetryHandler.handleWithConnectivityAndBackoff())
                                .subscribeOn(Schedulers.io())
                                // Store the user's MyRadio hash
                                .doOnNext(response -> mHashModel.set(id.getId(), response.getHash()))),
                // Hash authentication
                Observable.combineLatest(
                        apiSource,
                        createHashBody(id),
                        (api, body) -> new Pair<>(api, body))
                        .subscribeOn(Schedulers.io())
                        // We don't want to authenticate with a hash if hash doesn't exist
                        .filter(it -> !mHashModel.get(id.getId()).isEmpty())
                        .switchMap(it -> it.first.authenticateByHash(it.second)
                                .subscribeOn(Schedulers.io())
                                .flatMap(response -> validateResponse(id, response))
                                .retryWhen(mMyRadioRetryHandler.handleWithConnectivityAndBackoff()))
        );

        // Make the observable hot as a side effect, notify active subscribers of the
        // session id and also provide it for future, new subscribers.
        Completable sessionIdMaker = sessionIdEmitter
                .map(MyRadioAuthenticationDTO::getSessionId)
                .doOnNext(getSessionIdSubject(id)::onNext)
                .share()
                .ignoreElements();

        // Subscribing starts the shared authentication chain, which writes each new id into the
        // subject. The subject replays its latest value to late subscribers, and empty resets are
        // filtered out, so callers only ever see usable ids.
        return Observable.merge(
                getSessionIdSubject(id).filter(IS_SESSION_VALID),
                sessionIdMaker.toObservable());
    }

    private Observable<Boolean> createObitModeObservable()
    {
        // validateResponse emits on every response, so repeated equal values are dropped here.
        return mObitModeSubject.distinctUntilChanged();
    }

    @Override
    public <T extends MyRadioResponseDTO> Observable<T> validateResponse(MyRadioId id, T dto)
    {
        // Code 1003 clears the stored hash and falls into the 100 case, so the next authentication
        // is anonymous; code 100 keeps the hash, so the hash branch runs again. Both return
        // never(), so the caller's chain emits nothing for that response and raises no error.
        switch(dto.getCode())
        {
            case 1003:
            {
                mHashModel.reset(id.getId());
                // Fall-through intentional
            }

            case 100:
            {
                // Resetting the subject to NO_SESSION restarts authentication through the filtered
                // subject in createSessionIdObservable and createHashBody; obit mode is switched
                // off at the same time.
                myRadioParameterProvider.getPlaylist(id).clear();
                mMyRadioMessageBus.postInvalidSessionMessage();
                getSessionIdSubject(id).onNext(NO_SESSION);
                mObitModeSubject.onNext(false);
                return Observable.never();
            }

            default:
            {
                // Any other code passes the DTO through unchanged; 999 switches obit mode on, and
                // every other code switches it off.
                mObitModeSubject.onNext(dto.getCode() == 999);
                return Observable.just(dto);
            }
        }
    }

    Observable<String> getSessionIdObservable(MyRadioId id)
    {
        // The observable is built lazily on first request and cached per station, so repeated
        // calls return the same instance.
        return MapUtilsKt.putIfAbsent(mSessionIdObservableMap, id, () -> createSessionIdObservable(id));
    }

    @Override
    public Observable<Boolean> getObitModeObservable()
    {
        // The observable is created on the first call and reused by later calls.
        if(mObitModeObservable == null)
        {
            mObitModeObservable = createObitModeObservable();
        }
        return mObitModeObservable;
    }

    /**
     * A new request body is emitted on each session reset, or when the Nielsen segments or the
     * location emit. Each body reads the hash stored at that moment, and Dax adds the segment and
     * location data.
     */
    private Observable<MyRadioHashAuthenticationRequestDTO> createHashBody(MyRadioId id)
    {
        // The hash is read each time the station's session is reset, so authentication uses the
        // currently stored hash.
        return Observable.combineLatest(
                getSessionIdSubject(id).filter(session -> NO_SESSION.equals(session)),
                mNielsen.loadSegments(),
                mGetLastKnownLocationInteractor.getLastKnownLocation(150L).toObservable(),
                (sessionId, nielsenUserData, location) -> (MyRadioHashAuthenticationRequestDTO) mDax.populate(
                        new MyRadioHashAuthenticationRequestDTO(mHashModel.get(id.getId())), nielsenUserData, location)
        );
    }

    private Observable<DaxRequestDTO> createAnonymousBody()
    {
        // This body is not tied to session resets and re-emits only when segments or location
        // change; apiSource in the anonymous branch supplies the reset trigger.
        return Observable.combineLatest(
                mNielsen.loadSegments(),
                mGetLastKnownLocationInteractor.getLastKnownLocation(150L).toObservable(),
                (nielsenUserData, location) -> mDax.populate(new DaxRequestDTO(), nielsenUserData, location)
        );
    }
}
