/*
 * Builds two streams of menu settings for the injected brand from that brand's localization
 * details: which menu links are shown, and which icon and label each one uses. Both streams
 * convert the RxJava 2 details stream into an RxJava 1 Observable, buffering on backpressure, and
 * map its features object into an unmodifiable map. Each stream is created on the first call to
 * its getter, and the same Observable is returned afterwards. Fields are injected after
 * construction, so the getters work only once injection has run.
 */
package com.sylerio.guacamole.brand.host.menu.models;

import com.global.corecontracts.stations.ILocalizationModel;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.data.services.LocalizationDetailsDTO;
import com.global.guacamole.injection.scopes.BrandScope;
import com.global.guacamole.menu.MenuItemInfo;
import com.global.guacamole.menu.MenuLink;
import com.global.guacamole.types.Logger;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.BackpressureStrategy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

@BrandScope
public class NavigationModel {

    private static final Logger LOG = Logger.FACTORY.create(NavigationModel.class);

    @Inject
    ILocalizationModel mLocalizationModel;

    @Inject
    Brand mBrand;

    @Inject
    NavigationModel(){}

    /**
     * Emitted before details arrive: only RADIO is visible. It is an instance field, not a static
     * constant.
     */
    private Map<MenuLink, Boolean> DEFAULT_MENU_LINK_VISIBILITY =
            Collections.unmodifiableMap(new HashMap<MenuLink, Boolean>() {{
                put(MenuLink.RADIO, true);
                put(MenuLink.SCHEDULE, false);
                put(MenuLink.NEWS, false);

            }});

    /**
     * Created lazily. No share operator is applied, so each subscriber runs the chain against the
     * details stream separately.
     */
    private Observable<Map<MenuLink, Boolean>> mMenuLinkVisibilityObservable = null;

    private Observable<Map<MenuLink, MenuItemInfo>> mMenuLinkCustomizationObservable = null;

    private Observable<Map<MenuLink, Boolean>> createMenuLinkVisibilityObservable(){
        return RxJavaInterop.toV1Observable(mLocalizationModel.getDetailsObservable(mBrand),
                                            BackpressureStrategy.BUFFER)
                .map(LocalizationDetailsDTO::getFeatures)

                .map(features -> Collections.unmodifiableMap(new HashMap<MenuLink, Boolean>() {{
                    // RADIO is always shown; SCHEDULE and NEWS need the feature to be present and
                    // enabled. Example: schedule enabled and news absent gives {RADIO=true,
                    // SCHEDULE=true, NEWS=false}.
                    put(MenuLink.RADIO, true);
                    put(MenuLink.SCHEDULE, features.getSchedule() != null && features.getSchedule().isEnabled());
                    put(MenuLink.NEWS, features.getNews() != null && features.getNews().isEnabled());
                }}))
                // emit the defaults until the localization details arrive
                .startWith(DEFAULT_MENU_LINK_VISIBILITY);
    }

    /**
     * Unlike the visibility stream, this one has no starting value, so subscribers receive nothing
     * until details arrive.
     */
    private Observable<Map<MenuLink, MenuItemInfo>> createMenuLinkCustomizationObservable() {
        return RxJavaInterop.toV1Observable(mLocalizationModel.getDetailsObservable(mBrand),
                                            BackpressureStrategy.BUFFER)
                .map(LocalizationDetailsDTO::getFeatures)

                .map(features -> Collections.unmodifiableMap(new HashMap<MenuLink, MenuItemInfo>() {{
                    // Radio gets an entry whenever it is present; schedule and news must also be
                    // enabled. Example: radio present, schedule disabled and news absent yields a
                    // map holding only RADIO, and a missing key means no customization for that
                    // link.
                    if (features.getRadio() != null) {
                        put(MenuLink.RADIO, new MenuItemInfo(features.getRadio().getIcon(), features.getRadio().getLabel()));
                        }

                    if (features.getSchedule() != null && features.getSchedule().isEnabled()) {
                        put(MenuLink.SCHEDULE, new MenuItemInfo(features.getSchedule().getIcon(), features.getSchedule().getLabel()));
                    }

                    if (features.getNews() != null && features.getNews().isEnabled()) {
                        put(MenuLink.NEWS, new MenuItemInfo(features.getNews().getIcon(),features.getNews().getLabel()));
                    }
                }}));
    }

    public Observable<Map<MenuLink, Boolean>> getMenuLinkVisibilityObservable() {
        // Builds the chain once; later calls return the cached Observable.
        if (mMenuLinkVisibilityObservable == null) {
            mMenuLinkVisibilityObservable = createMenuLinkVisibilityObservable();
        }
        return mMenuLinkVisibilityObservable;
    }

    public Observable<Map<MenuLink, MenuItemInfo>> getMenuLinkCustomizationObservable() {
        if (mMenuLinkCustomizationObservable == null) {
            mMenuLinkCustomizationObservable = createMenuLinkCustomizationObservable();
        }
        return mMenuLinkCustomizationObservable;
    }
}
