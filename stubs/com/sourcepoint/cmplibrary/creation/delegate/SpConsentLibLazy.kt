// Stand-in for the Sourcepoint consent library (not served): builds the library on first use.
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import com.sourcepoint.cmplibrary.LocalSpConsentLib
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class ConsentLibDelegate {
    lateinit var activity: Activity
    lateinit var spClient: SpClient
    lateinit var spConfig: SpConfig
}

fun spConsentLibLazy(block: ConsentLibDelegate.() -> Unit): Lazy<SpConsentLib> = lazy {
    ConsentLibDelegate().apply(block).let { LocalSpConsentLib(it.activity, it.spClient, it.spConfig) }
}
