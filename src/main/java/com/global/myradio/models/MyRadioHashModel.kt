/*
 * Stores one hash string per radio id in inter-process persistent storage. The Brand overloads key
 * by the brand's name. Each id gets one PersistentString, created on first use and cached, so
 * every read, write, reset and observable for that id share the same instance.
 */
package com.global.myradio.models

import com.global.guacamole.brand.Brand
import com.global.guacamole.storage.IInterProcessStorageFactory
import com.global.guacamole.storage.PersistentString
import com.global.guacamole.utils.data.putIfAbsent
import com.global.myradio.injection.MyRadioId
import io.reactivex.Observable

class MyRadioHashModel(private val persistentStorageFactory: IInterProcessStorageFactory) {

  /**
   * Keyed by the raw id string, and entries are never evicted; reset clears only the stored value.
   */
  private val hashCache: MutableMap<String, PersistentString> = mutableMapOf()
  private val hashProvider = { id: String -> getMyRadioHash(id) }

  fun set(id: String, hash: String) = hashProvider(id).put(hash)
  fun get(id: String): String = hashProvider(id).get()
  fun asObservable(id: MyRadioId): Observable<String> = hashProvider(id.id).getObservable()

  fun reset(id: String): Boolean = hashProvider(id).remove()

  fun set(brand: Brand, hash: String) = set(brand.name, hash)
  fun get(brand: Brand): String = get(brand.name)
  fun asObservable(brand: Brand): Observable<String> = hashProvider(brand.name).getObservable()

  fun reset(brand: Brand): Boolean = reset(brand.name)

  private fun getMyRadioHash(id: String): PersistentString =
      hashCache.putIfAbsent(id) { PersistentString(persistentStorageFactory.create(id), createKey(id)) }

  companion object {
    private const val MY_RADIO_HASH_PREF_KEY = "MyRadioHash"

    /**
     * For id "X" the key is "X_MyRadioHash", stored inside the storage created for that same id.
     */
    private fun createKey(key: String) = "${key}_$MY_RADIO_HASH_PREF_KEY"
  }
}
