// Stand-in for the Sourcepoint consent library (not served): the privacy manager tab to open.
package com.sourcepoint.cmplibrary.model

/**
 * Only PURPOSES; the library also has VENDORS and FEATURES.
 */
enum class PMTab { PURPOSES }
