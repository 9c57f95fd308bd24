/*
 * Wraps the Google Play services fused location client to expose the device's last known android
 * Location as an RxJava Single and to check location permission. Each read of lastKnownLocation
 * builds a new Single whose subscription starts a fresh lastLocation task. A task failure or a
 * null result ends the Single with an error; otherwise the location is emitted.
 * GetLastKnownLocationInteractor calls hasLocationAccess before subscribing.
 */
package com.global.core.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.app.ActivityCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import javax.inject.Inject

class LocationModel
@Inject
constructor(
    internal val context: Context
) {
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    // A getter, so each access creates a new deferred Single; nothing is requested from the client
    // until subscription.
    val lastKnownLocation: Single<Location>
        get() {
            return Single.create(LatestLocationEmitter(fusedLocationClient))
        }

    // Either fine or coarse permission is enough; true if at least one is granted.
    fun hasLocationAccess(): Boolean {
        return ((ActivityCompat.checkSelfPermission(context,
                                                    Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) ||
                    (ActivityCompat.checkSelfPermission(context,
                                                        Manifest.permission.ACCESS_COARSE_LOCATION)
                         == PackageManager.PERMISSION_GRANTED)
               )
    }

    internal class LatestLocationEmitter(private val locationClient: FusedLocationProviderClient) : SingleOnSubscribe<Location> {

        override fun subscribe(emitter: SingleEmitter<Location>) {
            locationClient.lastLocation
                .addOnFailureListener { e ->
                    LOG.e("Failure when getting latest Location")
                    // Unlike tryOnError below, onError sends the error to the global RxJava error
                    // handler if the Single was already disposed.
                    emitter.onError(e)
                }
                .addOnSuccessListener { location ->
                    LOG.d("Received location $location")
                    if (location == null) {
                        // The task can succeed with a null location when none is available;
                        // turning that into an error means downstream sees only non-null values.
                        emitter.tryOnError(IllegalArgumentException("Location was null!"))
                    } else {
                        emitter.onSuccess(location)
                    }
                }
        }
    }

    companion object {

        internal val LOG = com.global.guacamole.types.Logger.FACTORY.create(LocationModel::class.java)
    }

}
