/*
 * Declares getters of an ITracklistObservable for a live brand, a playlist link or MyRadio, plus a
 * MyRadio manipulator; only the MyRadio ones take a nullable brand.
 */
package com.global.corecontracts

import com.global.corecontracts.myradio.IMyRadioTracklistManipulator
import com.global.guacamole.brand.Brand

interface ITracklistObservableFactory {

    fun getLiveRadioTracklistObservable(brand: Brand): ITracklistObservable
    fun getPlaylistTracklistObservable(playlistLink: String): ITracklistObservable
    fun getMyRadioTracklistObservable(brand: Brand?): ITracklistObservable
    fun getMyRadioTracklistManipulator(brand: Brand?): IMyRadioTracklistManipulator

}
