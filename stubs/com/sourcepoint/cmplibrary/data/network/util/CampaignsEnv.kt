// Stand-in for the Sourcepoint consent library (not served).
package com.sourcepoint.cmplibrary.data.network.util

/**
 * Only PUBLIC; the library also has STAGE.
 */
enum class CampaignsEnv { PUBLIC }
