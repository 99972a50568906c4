/*
 * Sends the SDK's JSON parsing and serializing through one shared Gson instance, logging failures
 * and turning them into null. listTypeOf builds an ArrayList Type that fromJsonWithType can use to
 * decode a JSON array into a typed list, as the A/B test request does for stored tests.
 */
package calvizo.sds.internal.gson

import android.annotation.SuppressLint

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import calvizo.core.internal.log.SdkLog

@SuppressLint("LogNotTimber")
internal object GsonWrapper {
    private val gson: Gson = Gson()

    init {
        // Configured builder is created but its result is not used; all calls go through the plain instance above.
        GsonBuilder()
            .setLenient()
            .create()
    }

    /**
     * Builds ArrayList parameterized by c with no owner type; any exception while building it is
     * logged and yields null.
     */
    fun listTypeOf(c: Class<*>): Type? =
        try {
            `$Gson$Types`.newParameterizedTypeWithOwner(null, ArrayList::class.java, c)
        } catch (e: Exception) {
            SdkLog.logSds(e.message.orEmpty())
            null
        }

    fun <T> fromJson(c: Class<T>, json: String?): T? =
        try {
            gson.fromJson(json, c)
        } catch (e: JsonSyntaxException) {
            SdkLog.logSds(e.message.orEmpty())
            null
        }

    /**
     * The cast is unchecked, so a mismatch between T and type shows up only where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromJsonWithType(json: String?, type: Type?): T? =
        try {
            gson.fromJson(json, TypeToken.get(type)) as T?
        } catch (e: JsonSyntaxException) {
            SdkLog.logSds(e.message.orEmpty())
            null
        }

    fun toJson(list: List<*>?): String? =
        try {
            gson.toJson(list)
        } catch (e: JsonSyntaxException) {
            SdkLog.logSds(e.message.orEmpty())
            null
        }
}
