/*
 * Adds no members; the live tracklist is read through the inherited tracklist observable.
 */
package com.global.corecontracts.playback

import com.global.corecontracts.ITracklistObservable

interface ILiveTracklistModel : ITracklistObservable
