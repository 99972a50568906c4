/*
 * Builds the authentication parameters UID, STMP and ATT that are sent with ApiTask requests. ATT
 * comes from APIKeyGenerateUtil.createApiKey, applied to the same current-seconds timestamp that
 * is sent as STMP. The createParams overloads differ only in whether the uid and key are string
 * resource IDs or plain strings, and createLowerCaseParams sends lowercase names.
 * createSignedTriple takes its own timestamp and hashes with sha256Hex.
 */
package jp.co.solnevan.android.suumo.legacy.api

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import java.security.MessageDigest

class ApiUtil {

    companion object {
        /**
         * uidIntValue and apiKeyIntValue are string resource IDs resolved through
         * context.getString. The same stmp goes into both the key and the STMP parameter, so the
         * two agree.
         */
        fun createParams(uidIntValue: Int, context: Context, apiKeyIntValue: Int): MutableList<ApiTask.Param> {
            val stmp = APIKeyGenerateUtil.currentTimeSeconds()
            val apiKey = APIKeyGenerateUtil.createApiKey(stmp, context.getString(apiKeyIntValue))
            val params = mutableListOf<ApiTask.Param>()

            // Parameters are added in the order UID, STMP, ATT. The returned list is mutable, so
            // callers can append more.
            params.add(ApiTask.Param("UID", context.getString(uidIntValue)))
            params.add(ApiTask.Param("STMP", stmp.toString()))
            params.add(ApiTask.Param("ATT", apiKey))
            return params
        }

        /**
         * Same as the overload above, but the uid and key are given as strings.
         */
        fun createParams(uid: String, key: String): MutableList<ApiTask.Param> {
            val stmp = APIKeyGenerateUtil.currentTimeSeconds()
            val apiKey = APIKeyGenerateUtil.createApiKey(stmp, key)
            val params = mutableListOf<ApiTask.Param>()

            params.add(ApiTask.Param("UID", uid))
            params.add(ApiTask.Param("STMP", stmp.toString()))
            params.add(ApiTask.Param("ATT", apiKey))
            return params
        }

        // 現在時刻(秒)と、それを付加したkey・uuidそれぞれのSHA-256ハッシュを返す
        fun createSignedTriple(key: String, uuid: String): Triple<String, String, String> {
            // Whole seconds taken directly from the clock, not from APIKeyGenerateUtil; for
            // example, 12345678 ms becomes "12345". Each hash covers the value followed by stmp,
            // so key "k" hashes "k12345".
            val stmp = (System.currentTimeMillis() / 1000).toString()
            return Triple(stmp, sha256Hex(key + stmp), sha256Hex(uuid + stmp))
        }

        fun sha256Hex(input: String): String {
            // Hashes the UTF-8 bytes into 32 bytes, and "%02x" writes each one as two lowercase
            // hex digits (a negative byte such as -1 becomes "ff"). The result is 64 characters
            // long.
            val bytes = MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
            return bytes.fold("") { acc, b -> acc + "%02x".format(b) }
        }

        /**
         * Same as the resource-ID createParams, but the parameter names are "uid", "stmp" and
         * "att"; attKeyId is a string resource ID.
         */
        fun createLowerCaseParams(uidIntValue: Int, context: Context, attKeyId: Int): MutableList<ApiTask.Param> {
            val stmp = APIKeyGenerateUtil.currentTimeSeconds()
            val apiKey = APIKeyGenerateUtil.createApiKey(stmp, context.getString(attKeyId))
            val params = mutableListOf<ApiTask.Param>()

            params.add(ApiTask.Param("UID".lowercase(), context.getString(uidIntValue)))
            params.add(ApiTask.Param("STMP".lowercase(), stmp.toString()))
            params.add(ApiTask.Param("ATT".lowercase(), apiKey))
            return params
        }
    }
}
