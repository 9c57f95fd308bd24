/*
 * Checks that the brand hub item reducers chain into a consistent state. Each reducer call returns
 * a function from state to state, so the reducers can be folded over a starting loading state or
 * applied one at a time. The loaded state comes from a brand's loading state after the radio and
 * then the video success reducers. Each later assertion applies one more reducer to that same
 * loaded value, so loading, error and playing changes are checked from one common starting point.
 */
package com.global.brandhub.hubitem

import com.global.brandhub.state.BrandHubItemState
import com.global.brandhub.state.LiveVideoData
import com.global.brandhub.state.LiveVideoLink
import com.global.brandhub.state.LiveVideoStatus
import com.global.brandhub.state.NowPlayingData
import com.global.error.R
import com.global.guacamole.brand.Brand
import java.net.UnknownHostException
import org.junit.Assert.assertEquals
import org.junit.Test

class BrandHubItemReducerTest {

    @Test
    fun `reducers move a brand hub item through loading, data, errors and playing`() {
        val radio = NowPlayingData(105, null, null, null, null)
        val video = LiveVideoStatus.ACTIVE(LiveVideoData(105, "Live", LiveVideoLink("video", "https://v/1.m3u8"), "thumb"))

        // fold runs the reducers in list order, each taking the state the previous one returned,
        // so the video reducer sees the radio data already set.
        val loaded = listOf(
            BrandHubItemReducer.successRadioReducer(radio),
            BrandHubItemReducer.successVideoReducer(video)
        ).fold(BrandHubItemState.loadingState(Brand.GLOBAL)) { state, reduce -> reduce(state) }
        assertEquals(false, loaded.isLoading)
        assertEquals(radio, loaded.radioData)
        assertEquals(video, loaded.videoData)
        // The loading reducer only turns the flag back on; the data set by the success reducers is
        // not what is asserted here.
        assertEquals(true, BrandHubItemReducer.loadingReducer()(loaded).isLoading)

        // A radio error keeps the last radio data; the message depends on the kind of failure.
        val offline = BrandHubItemReducer.errorRadioReducer(UnknownHostException())(loaded)
        assertEquals(radio, offline.radioData)
        assertEquals(R.string.error_network_description_compressed, offline.errorRadioMessage)
        // A failure other than a missing host gives the generic data description instead of the
        // network one.
        val broken = BrandHubItemReducer.errorVideoReducer(IllegalStateException())(loaded)
        assertEquals(R.string.error_data_description, broken.errorVideoMessage)
        // A later radio success clears the radio error message, while the radio data was kept
        // through the error.
        assertEquals(null, BrandHubItemReducer.successRadioReducer(radio)(offline).errorRadioMessage)

        // Playing radio hides the play button; playing video is recorded as such.
        assertEquals(false, BrandHubItemReducer.playingRadioReducer(true)(loaded).isPlayRadioButtonVisible)
        // The button visibility is the inverse of the playing flag passed in.
        assertEquals(true, BrandHubItemReducer.playingRadioReducer(false)(loaded).isPlayRadioButtonVisible)
        assertEquals(true, BrandHubItemReducer.playingVideoReducer(true)(loaded).isLiveVideoPlaying)
    }
}
