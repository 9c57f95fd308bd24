/*
 * Resolves the device's last known location as a Single, falling back to a stored value or
 * INVALID_LOCATION. Without location permission it emits INVALID_LOCATION at once. With
 * permission, it takes the first app-state value from the background watcher. It queries
 * LocationModel only in the foreground and saves each fresh fix in preferences, so later
 * background calls can reuse it.
 */
package com.global.core.location

import com.global.core.IBackgroundWatcher
import com.global.guacamole.data.location.Location
import com.global.guacamole.storage.Preferences
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GetLastKnownLocationInteractor
    @Inject
    constructor(
        internal val locationModel: LocationModel,
        internal val preferences: com.global.guacamole.storage.Preferences,
        private val backgroundWatcher: IBackgroundWatcher
    ) {

        fun getLastKnownLocation(): Single<Location> {

            // Permission is checked once, when the Single is built, not each time it is
            // subscribed.
            if(locationModel.hasLocationAccess()) {
                return backgroundWatcher.stateObservable
                            .firstOrError()
                            .flatMap { isForeground ->
                                LOG.d("is app in foreground? $isForeground")
                                // In the foreground, any lookup failure, including a null fix
                                // reported as an error by LocationModel, becomes INVALID_LOCATION;
                                // only real fixes are saved.
                                if (isForeground) {
                                    locationModel.lastKnownLocation
                                        .map { toLocation(it) }
                                        .doOnSuccess { preferences.lastLocation.set(it) }
                                        .onErrorReturnItem(INVALID_LOCATION)
                                } else {
                                    // In the background the device is not queried; the last saved
                                    // location is returned, or INVALID_LOCATION if nothing was
                                    // stored.
                                    Single.just(preferences.lastLocation.getOrElseGet { INVALID_LOCATION })
                                }
                            }
            } else {
                return Single.just(INVALID_LOCATION)
            }
        }

    // A result slower than timeoutInMillis, or any error (including one from the background
    // watcher), yields INVALID_LOCATION instead of failing.
    fun getLastKnownLocation(timeoutInMillis: Long): Single<Location> {
        return getLastKnownLocation()
                    .timeout(timeoutInMillis, TimeUnit.MILLISECONDS)
                    .onErrorReturnItem(INVALID_LOCATION)
    }

        // Copies fields one to one; a null provider becomes an empty string so the result never
        // holds null there.
        internal fun toLocation(location: android.location.Location): com.global.guacamole.data.location.Location {
            return com.global.guacamole.data.location.Location(
                location.latitude,
                location.longitude,
                location.accuracy,
                location.provider ?: "",
                location.speed,
                location.altitude,
                location.time
            )
        }

        companion object {

            internal val LOG = com.global.guacamole.types.Logger.FACTORY.create(GetLastKnownLocationInteractor::class.java)

            /**
             * Shared fallback returned by every failure path above: all-zero fields, an empty
             * provider, and an extra false argument that toLocation never passes.
             */
            internal val INVALID_LOCATION = com.global.guacamole.data.location.Location(
                0.0,
                0.0,
                0.0f,
                "",
                0.0f,
                0.0,
                0L,
                false
            )
        }
    }
