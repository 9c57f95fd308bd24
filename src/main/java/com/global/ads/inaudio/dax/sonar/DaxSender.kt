package com.global.ads.inaudio.dax.sonar

import com.global.ads.inaudio.dax.sonar.data.model.DaxSonarPayload

/**
 * Delivers each collected sonar payload to the DAX listener endpoint.
 */
interface DaxSender {
    /**
     * One call per collected payload.
     */
    fun sendData(data: DaxSonarPayload)
}
