package com.global.guacamole.utils.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads every value from below a dotted path of the JSON it is given, e.g. "rsp.mappings" reads
 * {"rsp": {"mappings": value}} as value; a JSON that lacks the path is read as it is.
 */
class SplitTypeAdapterFactory private constructor(private val path: List<String>) : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // The delegate is the adapter Gson would pick without this factory, so reading the
        // unwrapped element does not come back here.
        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return object : TypeAdapter<T>() {
            // Writing goes straight to the delegate, so written JSON has no wrapping path.
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                var element = elementAdapter.read(reader)
                for (name in path) {
                    // Stops at the first missing step, so a partial match reads what was reached.
                    // For example, "rsp.mappings" on {"rsp": {"x": 1}} reads {"x": 1}.
                    if (element.isJsonObject && element.asJsonObject.has(name)) {
                        element = element.asJsonObject.get(name)
                    } else {
                        break
                    }
                }
                return delegate.fromJsonTree(element)
            }
        }.nullSafe()
    }

    companion object {
        fun build(path: String) = SplitTypeAdapterFactory(path.split('.'))
    }
}
