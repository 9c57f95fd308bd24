/*
 * Registers two Koin singletons: a TelephonyIntentDispatcher built from a shared definition
 * object, and AccessibilityUtils bound to the application context.
 */
package com.sylerio.guacamole

import com.global.core.accessibility.utils.AccessibilityUtils
import com.sylerio.guacamole.utils.TelephonyIntentDispatcher
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val utilsModule = module {

    single<TelephonyIntentDispatcher>(definition = UtilsModuleTelephonyIntentDispatcherDefinition)

    single { AccessibilityUtils(androidApplication().applicationContext) }

}
