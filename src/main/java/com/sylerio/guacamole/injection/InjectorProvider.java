/*
 * Keeps the app's dependency-injection components in static fields and hands out child components
 * on demand. The main and background components sit in package-visible fields that this class
 * reads but never assigns. The foreground component is built lazily from the main one. Brand,
 * podcast, catch-up, playlist, My Radio and live-video components are cached in weak-keyed maps,
 * keyed by brand, data id, playlist id or station id. Getters follow the parent chain, so a brand
 * or My Radio lookup can reach back to the main component, and every background lookup needs the
 * background component already set.
 */
package com.sylerio.guacamole.injection;

import android.util.SparseArray;

import com.global.brandhub.injection.LiveVideoBackgroundComponent;
import com.global.brandhub.injection.LiveVideoBackgroundModule;
import com.global.catchup.injection.CatchUpBackgroundComponent;
import com.global.catchup.injection.CatchUpBackgroundModule;
import com.global.catchup.injection.CatchUpForegroundModule;
import com.global.guacamole.brand.Brand;
import com.global.guacamole.playback.streams.CatchUpStreamModel;
import com.global.guacamole.playback.streams.PodcastStreamModel;
import com.global.guacamole.types.Mapper;
import com.global.guacamole.utils.data.MapUtilsKt;
import com.global.podcasts.injection.PodcastsBackgroundComponent;
import com.global.podcasts.injection.PodcastsBackgroundModule;
import com.global.podcasts.injection.PodcastsForegroundModule;
import com.sylerio.guacamole.injection.components.AudioComponent;
import com.sylerio.guacamole.injection.components.BrandBackgroundComponent;
import com.sylerio.guacamole.injection.components.BrandComponent;
import com.sylerio.guacamole.injection.components.CatchUpForegroundComponent;
import com.sylerio.guacamole.injection.components.ForegroundComponent;
import com.sylerio.guacamole.injection.components.MainComponent;
import com.sylerio.guacamole.injection.components.PlaylistsComponent;
import com.sylerio.guacamole.injection.components.PodcastsForegroundComponent;
import com.sylerio.guacamole.injection.modules.BrandAudioBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandBackgroundModule;
import com.sylerio.guacamole.injection.modules.BrandModule;
import com.sylerio.guacamole.injection.modules.NetworkBrandModule;
import com.sylerio.guacamole.injection.modules.PlaylistsModule;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundComponent;
import com.sylerio.guacamole.injection.myradio.MyRadioForegroundModule;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public class InjectorProvider {
    /**
     * getForegroundInjector dereferences this on first use, so it must be set before the first
     * foreground or brand lookup.
     */
    static MainComponent sMainInjector;
    static ForegroundComponent sForegroundInjector;

    /**
     * Read by every background getter and never created lazily.
     */
    static AudioComponent sBackgroundInjector;
    /**
     * WeakHashMap holds the Brand keys weakly, and each value is also a WeakReference, so a brand
     * component can be reclaimed while its Brand is still reachable. getBrandInjector reads this
     * map through putIfAbsentOrCollected, unlike the other maps.
     */
    static final Map<Brand, WeakReference<BrandComponent>> sBrandInjectors = new WeakHashMap<>();
    /**
     * Values here and in the maps below are held strongly. An entry is dropped only once its key
     * object is otherwise unreachable, and a value that refers to its own key keeps its entry
     * alive.
     */
    static final Map<Brand, BrandBackgroundComponent> sBrandBackgroundInjectors = new WeakHashMap<>();
    private static final Map<String, PlaylistsComponent> sPlaylistsInjectors = new WeakHashMap<>();
    private static final Map<String, PodcastsBackgroundComponent> sPodcastsBackgroundInjectors = new WeakHashMap<>();
    private static final Map<String, PodcastsForegroundComponent> sPodcastsForegroundInjectors = new WeakHashMap<>();
    private static final Map<Brand, MyRadioForegroundComponent> sMyRadioForegroundInjectors = new WeakHashMap<>();
    private static final Map<String, CatchUpBackgroundComponent> sCatchUpBackgroundInjectors = new WeakHashMap<>();
    private static final Map<String, CatchUpForegroundComponent> sCatchUpForegroundInjectors = new WeakHashMap<>();
    private static final Map<String, LiveVideoBackgroundComponent> sLiveVideoBackgroundInjectors = new WeakHashMap<>();

    /**
     * Package-visible and non-final, so it can be replaced within the package. The default asks
     * the foreground component, building it if needed, for a brand component made from
     * BrandModule(brand) and a new NetworkBrandModule.
     */
    static Mapper<Brand, BrandComponent> sBrandComponentFactory = brand -> getForegroundInjector().createBrandComponent(new BrandModule(brand), new NetworkBrandModule());
    static SparseArray<Brand> sActivityBrands = new SparseArray<>();

    public static MainComponent getMainInjector() {
        return sMainInjector;
    }

    public static BrandComponent getBrandInjector(Brand brand) {
        return MapUtilsKt.putIfAbsentOrCollected(sBrandInjectors, brand, () -> sBrandComponentFactory.map(brand));
    }

    public static BrandComponent getActivityBrandInjector(int id) {
        // SparseArray.get returns null for an id with no recorded brand, and that null is passed
        // on as the map key.
        return getBrandInjector(sActivityBrands.get(id));
    }

    public static AudioComponent getBackgroundInjector() {
        return sBackgroundInjector;
    }

    public static BrandBackgroundComponent getBackgroundBrandInjector(Brand brand) {
        return MapUtilsKt.putIfAbsent(sBrandBackgroundInjectors, brand,
                () -> sBackgroundInjector.createBrandBackgroundComponent(new BrandBackgroundModule(brand),
                        new BrandAudioBackgroundModule()));
    }

    static PodcastsBackgroundComponent getPodcastBackgroundInjector(PodcastStreamModel model) {
        // Keyed by the model's data id rather than by the model, so models with equal ids map to
        // one entry.
        return MapUtilsKt.putIfAbsent(sPodcastsBackgroundInjectors, model.getData().getId(),
                () -> getBackgroundInjector().createPodcastsComponent(new PodcastsBackgroundModule(model)));
    }

    static CatchUpBackgroundComponent getCatchUpBackgroundInjector(CatchUpStreamModel model) {
        return MapUtilsKt.putIfAbsent(sCatchUpBackgroundInjectors, model.getData().getId(),
                () -> getBackgroundInjector().createCatchUpComponent(new CatchUpBackgroundModule(model)));
    }

    public static PodcastsForegroundComponent getPodcastForegroundInjector(PodcastStreamModel model) {
        return MapUtilsKt.putIfAbsent(
                sPodcastsForegroundInjectors,
                model.getData().getId(),
                () -> getForegroundInjector().createPodcastsForegroundComponent(new PodcastsForegroundModule(model))
        );
    }

    public static CatchUpForegroundComponent getCatchUpForegroundInjector(CatchUpStreamModel model) {
        return MapUtilsKt.putIfAbsent(
                sCatchUpForegroundInjectors,
                model.getData().getId(),
                () -> getForegroundInjector().createCatchUpForegroundComponent(new CatchUpForegroundModule(model))
        );
    }

    public static ForegroundComponent getForegroundInjector() {
        // Lazy creation on a null check: later calls reuse the first component. If sMainInjector
        // is unset, getMainInjector returns null and this line throws NullPointerException.
        if (sForegroundInjector == null) {
            sForegroundInjector = getMainInjector().createForegroundComponent();
        }

        return sForegroundInjector;
    }

    public static PlaylistsComponent getPlaylistInjector(String playlistId) {
        return MapUtilsKt.putIfAbsent(sPlaylistsInjectors, playlistId,
                () -> getBackgroundInjector().createPlaylistsComponent(new PlaylistsModule(playlistId)));
    }

    public static MyRadioForegroundComponent getMyRadioComponent(Brand brand) {
        // Calls getBrandInjector first, so a My Radio lookup can also create the brand and
        // foreground components.
        return MapUtilsKt.putIfAbsent(sMyRadioForegroundInjectors, brand,
                () -> getBrandInjector(brand).createMyRadioForegroundComponent(new MyRadioForegroundModule()));
    }

    static LiveVideoBackgroundComponent getLiveVideoBackgroundInjector(String stationId) {
        return MapUtilsKt.putIfAbsent(sLiveVideoBackgroundInjectors, stationId,
                () -> getBackgroundInjector().createLiveVideoComponent(new LiveVideoBackgroundModule(stationId)));
    }
}
