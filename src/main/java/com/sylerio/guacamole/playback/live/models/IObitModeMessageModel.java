/*
 * Declares one accessor that hands out an Observable stream of Boolean values.
 */
package com.sylerio.guacamole.playback.live.models;

import io.reactivex.Observable;

public interface IObitModeMessageModel {
    Observable<Boolean> getObitModeMessageObservable();
}
