/*
 * Wraps the app's default SharedPreferences with typed getters and setters, storing lists and maps
 * as Gson JSON strings. Writers call apply(), so changes reach memory at once and disk later. The
 * companion extension readers parse JSON under two fixed keys, and the readers return an empty
 * collection when the key is absent or the JSON fails to parse.
 */
package jp.co.solnevan.android.suumo.legacy.config

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting

@OpenForTesting
open class PreferenceConfig (mContext: Context) {
    companion object {
        /**
         * Reads the nested list written by setRetentionBuyNewMansionList; a missing key or
         * malformed JSON yields an empty list.
         */
        fun PreferenceConfig.getArrayStringList(): List<List<String>> {
            var list = ArrayList<List<String>>()
            val json: String =
                preferences.getString("inquiry_retention_buy_new_mansion_list", null)
                    ?: return list
            try {
                val type: Type = object : TypeToken<ArrayList<List<String>>?>() {}.type
                list = Gson().fromJson<Any>(json, type) as ArrayList<List<String>>
            } catch (e: JsonSyntaxException) {
                list = ArrayList()
            }
            return list
        }

        /**
         * Parses the override map that EditRemoteConfig and RemoteConfig.getString rely on; a
         * missing key or malformed JSON yields an empty map, so callers fall back to Firebase
         * values.
         */
        fun PreferenceConfig.getStringMap(): Map<String, String> {
            var stringMap: Map<String, String> = emptyMap()
            val json: String = preferences.getString("ModifiedRemoteConfig", null) ?: return stringMap
            try {
                val type: Type = object : TypeToken<Map<String, String>?>() {}.type
                stringMap = Gson().fromJson<Any>(json, type) as Map<String, String>
            } catch (e: JsonSyntaxException) {
                stringMap = emptyMap()
            }
            return stringMap
        }
    }

    /**
     * Default preferences for the context, the same store that other PreferenceManager default
     * users read.
     */
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)

    fun getBoolean(key: String, default: Boolean): Boolean {
        return preferences.getBoolean(key, default)
    }

    fun getString(key: String, default: String?): String? {
        return preferences.getString(key, default)
    }

    fun getStringList(key: String, defaultValue: List<String>): List<String> {
        var stringList: List<String>
        // A missing key returns defaultValue, but unparsable JSON returns an empty list instead of
        // defaultValue.
        val json: String = preferences.getString(key, null) ?: return defaultValue
        try {
            val type: Type = object : TypeToken<ArrayList<String?>?>() {}.type
            stringList = Gson().fromJson<Any>(json, type) as ArrayList<String>
        } catch (e: JsonSyntaxException) {
            stringList = ArrayList()
        }
        return stringList
    }

    /**
     * Null and empty input are both saved as "[]", so getArrayStringList later parses an empty
     * list rather than finding no key.
     */
    fun setRetentionBuyNewMansionList(value: List<List<String>>?) {
        var list = value
        if (list == null || list.isEmpty()) {
            list = ArrayList<List<String>>()
        }

        with(preferences.edit()) {
            putString("inquiry_retention_buy_new_mansion_list", Gson().toJson(list))
            apply()
        }
    }

    fun setString(key: String, value: String?) {
        with(preferences.edit()) {
            putString(key, value)
            apply()
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        with(preferences.edit()) {
            putBoolean(key, value)
            apply()
        }
    }

    /**
     * The flag is stored as an int, so it must be read with getInt; SharedPreferences getBoolean
     * on this key would throw a ClassCastException.
     */
    fun markFlag(key: String) {
        with(preferences.edit()) {
            putInt(key, 1)
            apply()
        }
    }

    /**
     * Like setRetentionBuyNewMansionList but for a flat list under any key, paired with
     * getStringList; null or empty input is stored as "[]".
     */
    fun putStringList(key: String, value: List<String>?) {
        var list = value
        if (list == null || list.isEmpty()) {
            list = ArrayList<String>()
        }

        with(preferences.edit()) {
            putString(key, Gson().toJson(list))
            apply()
        }
    }
}
