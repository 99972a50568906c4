/*
 * Holds the device and app description sent for registration. It is either built fresh from stored
 * preferences and Build values or restored from a saved JSON string. restoreOrCreate is the entry
 * point: it prefers the stored JSON, falls back to create when that JSON is absent or cannot be
 * parsed, and updates a restored copy's push token through refreshPushToken. toJson2 and fromJson
 * form the serialization pair; on error they return an empty string or null instead of throwing.
 */
package calvizo.pusna.rs

import android.content.Context
import android.os.Build
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import java.io.Serializable
import java.lang.reflect.Type
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.internal.SdkConfig
import calvizo.pusna.rs.internal.data.persistence.PusnaRsPreference

data class AppInfo(
    @Expose var appId: String?,
    @Expose var deviceId: String?,
    @Expose private val os: String = "android",
    @Expose var osVersion: String? = null,
    @Expose var device: Device? = null,
    @Expose var diagnostics: Diagnostics? = null,
    @Expose var push: Push? = null,
    @Expose private var app: Map<String, Any>? = null
) : Serializable {

    /**
     * A stored value is applied only when it is non-empty and differs from the current token; the
     * existing Push is updated in place, or a new one is made when push is null.
     */
    fun refreshPushToken(context: Context) {
        val token = PusnaRsPreference.getSenderId(context)
        if (token?.isNotEmpty() == true &&
            token != push?.token
        ) {
            SdkLog.log(
                "R2PusnaRs", "[app info] set to updated token: $token"
            )
            this.push?.let {
                it.token = token
            } ?: run {
                this.push = Push(token)
            }
        }
    }

    /**
     * Any serialization failure yields an empty string instead of an exception.
     */
    fun toJson2(): String = try {
        Gson().toJson(this)
    } catch (e: Exception) {
        ""
    }


    class Push(token: String?) : Serializable {

        @Expose
        var token: String? = token

    }  /* End Push */


    /**
     * Fields default to the Build values, and create assigns the same values again explicitly.
     */
    class Device : Serializable {

        @Expose
        var name: String? = Build.DEVICE

        @Expose
        var carrier: String? = Build.BRAND

        @Expose
        var model: String? = Build.MODEL

    }  /* End Device */


    class Diagnostics(appVersion: String?) : Serializable {

        @Expose
        var appVersion: String? = appVersion

        @Expose
        var totalLaunchCount: Int? = null

        @Expose
        var currentLaunchCount: Int? = null

        @Expose
        var lastLaunchAt: Long? = null

        @Expose
        var lastPushLaunchAt: Long? = null

    }  /* End Diagnostics */


    class MapDeserializer : JsonDeserializer<Map<String, Any>> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): Map<String, Any> {
            return mutableMapOf<String, Any>().apply {
                // Every value is read as a string, so a non-primitive value throws. Strings made
                // only of digits become Long and all others stay strings: "123" becomes 123L,
                // while "-5" and "12a" stay strings.
                for ((key, value) in json.asJsonObject.entrySet()) {
                    if (value.asString.matches(Regex("^[0-9]+\$"))) {
                        put(key, value.asString.toLong())
                    } else {
                        put(key, value.asString)
                    }
                }
            }
        }
    }  /* End MapDeserializer */


    companion object Factory {

        /**
         * Reads the identifiers and the push token from preferences, and stores the OS version as
         * the SDK level number in string form, for example "33".
         */
        fun create(context: Context): AppInfo {
            return AppInfo(
                appId = PusnaRsPreference.getAppId(context),
                deviceId = PusnaRsPreference.getDeviceId(context),
                osVersion = Build.VERSION.SDK_INT.toString(),
                device = Device().apply {
                    name = Build.DEVICE
                    carrier = Build.BRAND
                    model = Build.MODEL
                },
                diagnostics = Diagnostics(
                    appVersion = SdkConfig.App.appVersion.toString()
                ),
                push = Push(PusnaRsPreference.getSenderId(context))
            )
        }

        fun fromJson(jsonStr: String): AppInfo? = try {
            val builder = GsonBuilder()
            // Registers MapDeserializer for the Map type; any parse failure makes fromJson return
            // null.
            builder.registerTypeAdapter(Map::class.java, MapDeserializer())
            val gson = builder.create()
            gson.fromJson(jsonStr, AppInfo::class.java)
        } catch (e: Exception) {
            null
        }

        fun restoreOrCreate(context: Context): AppInfo {
            val json = PusnaRsPreference.getAppInfoJson(context)
            // Each early return from the labelled block supplies the result.
            return run restoredAppInfo@{
                if (json.isNullOrEmpty()) {
                    SdkLog.log("R2PusnaRs", "[app info] created.")
                    return@restoredAppInfo create(context)
                }
                SdkLog.log(
                    "R2PusnaRs", "[app info] restored from json: $json"
                )
                val info = fromJson(json)
                info?.refreshPushToken(context)
                // A null parse result, from malformed JSON, falls back to a newly created
                // instance.
                info ?: run {
                    return@restoredAppInfo create(context)
                }
            }
        }

    }  /* End Factory */

}  /* End IMPL */
