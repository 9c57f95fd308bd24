/*
 * Per-brand access to persistent preferences: a localization id, an HD audio flag and the brand's
 * underlying inter-process storage.
 */
package com.global.guacamole.preferences

import com.global.guacamole.brand.Brand
import com.global.guacamole.storage.IInterProcessStorage
import com.global.guacamole.storage.InterProcessPersistentBoolean
import com.global.guacamole.storage.InterProcessPersistentInteger

interface IBrandPreferences {
    fun getLocalizationId(brand: Brand): InterProcessPersistentInteger
    fun getHdAudioEnabled(brand: Brand): InterProcessPersistentBoolean
    fun getBrandStorage(brand: Brand): IInterProcessStorage
}
