/*
 * Turns the My Radio compliance dialog's button callbacks into Rx streams and acts on them for the
 * brand taken from the parameter provider. onAttach registers a listener on the view whose
 * callbacks push into three subjects created for that attach, then subscribes to them. A terms
 * click looks up the brand's legal links and opens the one titled "Terms Of Use". Acceptance
 * records true in the compliance model and dismisses, while rejection dismisses, records false and
 * starts the brand's live stream. The listener is kept per view and the subscriptions in one
 * disposable so onDetach can undo both.
 */
package com.global.myradio.presenters;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.Constants;
import com.global.guacamole.MyRadioComplianceModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.services.FeatureListDTO;
import com.global.guacamole.data.services.LegalLinksFeatureDTO;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.mvp.IPresenter;
import com.global.guacamole.playback.streams.IStreamMultiplexer;
import com.global.guacamole.types.Logger;
import com.global.guacamole.utils.stream.StreamUtils;
import com.global.myradio.injection.MyRadioParameterProvider;
import com.global.myradio.views.IMyRadioComplianceView;
import com.global.myradio.views.MyRadioComplianceViewListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import java8.util.Optional;

public class MyRadioCompliancePresenter implements IPresenter<IMyRadioComplianceView> {

    private static final Logger LOG = Logger.FACTORY.create(MyRadioCompliancePresenter.class);
    /**
     * Compared with equals, so a link title must match this text exactly, including case and
     * spaces.
     */
    static final String TERMS_OF_USE_TITLE_KEY = "Terms Of Use";

    /**
     * Remembers the listener instance added to each view so onDetach can remove that same
     * instance.
     */
    private final Map<IMyRadioComplianceView, MyRadioComplianceViewListener> mViewListeners = new HashMap<>();
    /**
     * Starts as an empty disposable, so disposing it has no effect until onAttach replaces it with
     * the composite of its subscriptions.
     */
    private Disposable mSubscriptions = Disposables.empty();

    private MyRadioParameterProvider myRadioParameterProvider;
    private ILocalizationModel mLocalizationModel;
    private IStreamMultiplexer mStreamMultiplexer;
    private MyRadioComplianceModel myRadioComplianceModel;

    public MyRadioCompliancePresenter(MyRadioParameterProvider myRadioParameterProvider, ILocalizationModel localizationModel, IStreamMultiplexer streamMultiplexer, MyRadioComplianceModel myRadioComplianceModel) {
        this.myRadioParameterProvider = myRadioParameterProvider;
        mLocalizationModel = localizationModel;
        mStreamMultiplexer = streamMultiplexer;
        this.myRadioComplianceModel = myRadioComplianceModel;
    }

    @Override
    public void onAttach(IMyRadioComplianceView view) {
        // New subjects are made on every attach; the listener's callbacks feed them the
        // Constants.NEXT marker, whose value is ignored downstream.
        PublishSubject<Object> termsClickedSubject= PublishSubject.create();
        PublishSubject<Object> complianceRejectedSubject = PublishSubject.create();
        PublishSubject<Object> complianceAcceptedSubject = PublishSubject.create();
        //create view listener for the compliance view
        MyRadioComplianceViewListener viewListener = new MyRadioComplianceViewListener() {
            @Override public void dismiss() {
            }

            @Override public void complianceRejected() {
                complianceRejectedSubject.onNext(Constants.NEXT);
            }

            @Override public void complianceAccepted() {
                complianceAcceptedSubject.onNext(Constants.NEXT);
            }

            @Override public void termsClicked() {
                termsClickedSubject.onNext(Constants.NEXT);
            }
        };
        view.addListener(viewListener);
        mViewListeners.put(view, viewListener);

        // Read once per attach, so every chain below uses the brand that is current at this
        // moment.
        Brand brand = myRadioParameterProvider.getMyRadioParameters().getBrand();
        // For each terms click, flatMap subscribes to the brand's localization details and maps
        // every emitted value down to its legal links. Each list is then searched for the first
        // link carrying the terms title. Lists without one are dropped by the presence filter, so
        // that click opens nothing.
        mSubscriptions = new CompositeDisposable(
                termsClickedSubject
                        .flatMap(ignored -> {
                            return mLocalizationModel.getDetailsObservable(brand)
                                    .map(LocalizationDetailsDTO::getFeatures)
                                    .map(FeatureListDTO::getLegal)
                                    .map(LegalLinksFeatureDTO::getLinks);
                        })
                        //In case there are multiple links with the same name, we arbitrarily choose the first one.
                        .map(legalLinkDTOS -> StreamUtils.stream(legalLinkDTOS).filter(legalLinkDTO -> legalLinkDTO.getTitle().equals(TERMS_OF_USE_TITLE_KEY)).findFirst())
                        .filter(Optional::isPresent)
                        .map(legalLinkDTOS -> legalLinkDTOS.get())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(legalLinksDTO -> {
                            LOG.i("Starting web page: " + legalLinksDTO.getUrl() + " for brand " + brand);
                            view.startWebPage(legalLinksDTO.getUrl(), legalLinksDTO.getTitle(), brand);
                        }),
                complianceAcceptedSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ignored -> {
                            // The accepted flag is written to the model before the view is
                            // dismissed; all three handlers run on the Android main thread because
                            // of observeOn.
                            setAcceptedMyRadioCompliance(true);
                            view.dismiss();
                        }),
                complianceRejectedSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ignored -> {
                            // Rejection dismisses first, then stores false and switches playback
                            // to the brand's live stream through the multiplexer.
                            view.dismiss();
                            setAcceptedMyRadioCompliance(false);
                            mStreamMultiplexer.playLive(brand);
                        })
        );
    }

    @Override
    public void onDetach(IMyRadioComplianceView view) {
        // Removes the listener stored for this view and disposes every subscription made by the
        // last attach.
        view.removeListener(mViewListeners.remove(view));
        mSubscriptions.dispose();
    }

    private void setAcceptedMyRadioCompliance(final boolean accepted) {
        myRadioComplianceModel.setAcceptedMyRadioCompliance(accepted);
    }
}
