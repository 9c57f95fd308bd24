/*
 * Hands out per-brand persistent preference values built on inter-process storage, kept in
 * per-brand maps filled through putIfAbsent. The localization id and the HD audio flag are both
 * built on the storage from getBrandStorage, so every value for one brand lives in the single
 * storage that the factory creates from the brand's name.
 */
package com.global.guacamole.preferences

import com.global.guacamole.brand.Brand
import com.global.guacamole.storage.IInterProcessStorage
import com.global.guacamole.storage.IInterProcessStorageFactory
import com.global.guacamole.storage.InterProcessPersistentBoolean
import com.global.guacamole.storage.InterProcessPersistentInteger
import com.global.guacamole.utils.data.putIfAbsent

import java.util.LinkedHashMap

import javax.inject.Singleton

@Singleton
@Suppress("DEPRECATION")
class BrandPreferences(private val mPersistentStorageFactory: IInterProcessStorageFactory) :
    IBrandPreferences {
    private val mLocalizationIdMap = LinkedHashMap<Brand, InterProcessPersistentInteger>()
    private val mHdAudioEnabledMap = LinkedHashMap<Brand, InterProcessPersistentBoolean>()
    private val mBrandStorageMap = LinkedHashMap<Brand, IInterProcessStorage>()

    override fun getLocalizationId(brand: Brand): InterProcessPersistentInteger =
        mLocalizationIdMap.putIfAbsent(brand) {
            // The third argument is the brand's defaultStationId, in the same slot where the HD
            // audio flag passes false.
            InterProcessPersistentInteger(
                getBrandStorage(brand),
                LOCALIZATION_ID_PREF_KEY,
                brand.defaultStationId
            )
        }

    override fun getHdAudioEnabled(brand: Brand): InterProcessPersistentBoolean =
        mHdAudioEnabledMap.putIfAbsent(brand) {
            InterProcessPersistentBoolean(
                getBrandStorage(brand),
                HD_AUDIO_ENABLED_PREF_KEY,
                false
            )
        }

    /**
     * Storage is named by brand.name, so two brands with equal names would ask the factory for the
     * same name.
     */
    override fun getBrandStorage(brand: Brand): IInterProcessStorage =
        mBrandStorageMap.putIfAbsent(brand) { mPersistentStorageFactory.create(brand.name) }

    /**
     * These keys are identical across brands; only the per-brand storage keeps one brand's values
     * apart from another's.
     */
    companion object {
        private const val LOCALIZATION_ID_PREF_KEY = "localization_id"
        private const val HD_AUDIO_ENABLED_PREF_KEY = "hd_audio_enabled"
    }
}
