/*
 * Registers a single ShareContent, built with the application context, as the IShareContent
 * binding.
 */
package com.global.sharecontent

import com.global.corecontracts.share.IShareContent

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val shareContentModule = module {


    single<IShareContent> {
        ShareContent(androidApplication().applicationContext)
    }


}
