/*
 * Holds pairs of Room type converters, each turning a column value into a model value and back.
 * Null passes straight through the date and category pairs, while the enum pairs take only
 * non-null values.
 */
package com.global.db

import androidx.room.TypeConverter
import com.global.guacamole.download.CategoryItem
import com.global.guacamole.download.DownloadState
import com.global.guacamole.download.ShowType
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Column mappings used by the DAO implementations: dates as epoch milliseconds, enums as their
 * dbCode and category lists as JSON text.
 */
class ConvertersDb {

    /**
     * One Gson instance serves both category converters.
     */
    private val gson = Gson()

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    /**
     * first throws NoSuchElementException when no ShowType has the stored code, so an unknown code
     * fails the read instead of falling back to a default.
     */
    @TypeConverter
    fun intToShowType(value: Int): ShowType = ShowType.values().first { it.dbCode == value }

    @TypeConverter
    fun showTypeToTnt(showType: ShowType): Int = showType.dbCode

    @TypeConverter
    fun intToDownloadState(value: Int): DownloadState = DownloadState.values().first { it.dbCode == value }

    @TypeConverter
    fun downloadStateToTnt(downloadState: DownloadState): Int = downloadState.dbCode

    @TypeConverter
    fun fromListOfCategoryItems(categories: List<CategoryItem>?): String? = categories?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken keeps the List<CategoryItem> element type, which Gson needs to build
     * CategoryItem objects rather than maps.
     */
    @TypeConverter
    fun toCategoryItemListFromString(value: String?): List<CategoryItem>? =
        value?.let { gson.fromJson(it, object : TypeToken<List<CategoryItem>>() {}.type) }
}
