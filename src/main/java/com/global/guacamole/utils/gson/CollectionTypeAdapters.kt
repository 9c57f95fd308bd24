/*
 * Gson deserializers for List, Set and Map targets that return read-only Kotlin collections. Each
 * element is decoded by the context using the declared type argument. The factories match the raw
 * interface type, so they cover every parameterization.
 */
package com.global.guacamole.utils.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

private val IMMUTABLE_LIST_ADAPTER = object : JsonDeserializer<List<*>> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): List<*> {
        // The target type must be parameterized; a raw List fails this cast.
        val genericType = (type as ParameterizedType).actualTypeArguments
        return element.toJsonElementList().map { context.deserialize<Any>(it, genericType[0]) }
    }
}

private val IMMUTABLE_SET_ADAPTER = object : JsonDeserializer<Set<*>> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): Set<*> {
        val genericType = (type as ParameterizedType).actualTypeArguments
        // Duplicate decoded elements collapse into one.
        return element.toJsonElementList().map { context.deserialize<Any>(it, genericType[0]) }.toSet()
    }
}


private val IMMUTABLE_MAP_ADAPTER = object : JsonDeserializer<Map<*, *>> {
    override fun deserialize(element: JsonElement, type: Type, context: JsonDeserializationContext): Map<*, *> {
        val genericType = (type as ParameterizedType).actualTypeArguments
        // Keys stay as the JSON member-name strings, and only values use type argument 1.
        return element.asJsonObject.entrySet().associate { it.key to it.value }.mapValues { context.deserialize<Any>(it.value, genericType[1]) }
    }
}

val IMMUTABLE_LIST_FACTORY: TypeAdapterFactory = TreeTypeAdapter.newFactoryWithMatchRawType(TypeToken.get(List::class.java), IMMUTABLE_LIST_ADAPTER)
val IMMUTABLE_SET_FACTORY: TypeAdapterFactory = TreeTypeAdapter.newFactoryWithMatchRawType(TypeToken.get(Set::class.java), IMMUTABLE_SET_ADAPTER)
val IMMUTABLE_MAP_FACTORY: TypeAdapterFactory = TreeTypeAdapter.newFactoryWithMatchRawType(TypeToken.get(Map::class.java), IMMUTABLE_MAP_ADAPTER)

/**
 * A lone primitive or object becomes a one-element list, so "x" read as List<String> gives ["x"].
 */
private fun JsonElement.toJsonElementList(): List<JsonElement> {
    return when {
        this.isJsonArray -> this.asJsonArray.toList()
        this.isJsonPrimitive -> listOf(this.asJsonPrimitive)
        else -> listOf(this.asJsonObject)
    }
}
