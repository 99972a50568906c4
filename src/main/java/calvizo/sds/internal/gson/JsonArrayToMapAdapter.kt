/*
 * A Gson deserializer that turns a JSON array of objects with "name" and "value" fields into a
 * name-to-value map. Null input yields an empty map. A non-array, or any entry missing either
 * field, makes the whole result null because every exception is caught.
 */
package calvizo.sds.internal.gson

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

internal class JsonArrayToMapAdapter : JsonDeserializer<Map<String, String>> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Map<String, String>? =
        try {
            when (json) {
                null -> mutableMapOf()
                is JsonArray -> {
                    val results: MutableMap<String, String> = mutableMapOf()
                    for (result in json) {
                        val key = result.asJsonObject.get("name").asString
                        val raw = result.asJsonObject.get("value").asString
                        // A repeated name overwrites the earlier entry, so the last occurrence
                        // wins.
                        results[key] = raw
                    }
                    results
                }
                else -> error("Not a JSON Array: $json")
            }
        } catch (e: Exception) {
            null
        }
}
