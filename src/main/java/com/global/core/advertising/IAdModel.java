package com.global.core.advertising;

import com.global.guacamole.brand.Brand;

import io.reactivex.Observable;
import kotlin.Pair;

/**
 * Tells when a display ad of some kind should be shown for a brand; the kind is the ads module's
 * own enum.
 */
public interface IAdModel {
    /**
     * Each emission pairs an ad kind with the brand the ad should show for.
     */
    Observable<? extends Pair<? extends Enum<?>, Brand>> getDisplayAdObservable();
}
