/*
 * Gson model of the application-info reply: a results wrapper holds paging counts kept as strings,
 * a Status and an optional Application with version and notification lists. SerializedName maps
 * the snake_case JSON keys, and @Expose takes effect only when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. Gson fills fields by reflection, so a key missing from the
 * JSON leaves even a non-null String property null.
 */
package calvizo.sds.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ApplicationResponse(
    @Expose
    val results: ApplicationResult
) {
    /**
     * Counts such as resultsAvailable arrive as strings, so callers must parse them before doing
     * arithmetic.
     */
    data class ApplicationResult(
        @Expose
        @SerializedName("api_version")
        val apiVersion: String,
        @Expose
        @SerializedName("results_available")
        val resultsAvailable: String,
        @Expose
        @SerializedName("results_returned")
        val resultsReturned: String,
        @Expose
        @SerializedName("results_start")
        val resultsStart: String,
        @Expose
        val status: Status,
        @Expose
        val application: Application?
    ) {
        /**
         * version and notification are nullable, so an absent list comes through as null rather
         * than empty and callers must check it.
         */
        data class Application(
            @Expose
            @SerializedName("app_id")
            val appId: String,
            @Expose
            @SerializedName("upd_tm")
            val updTm: String,
            @Expose
            val version: List<Version>?,
            @Expose
            val notification: List<Notification>?
        ) {
            /**
             * Version and term bounds stay raw strings, and the JSON key "data" is mapped onto
             * properties.
             */
            data class Notification(
                @Expose
                val number: String,
                @Expose
                @SerializedName("version_from")
                val versionFrom: String,
                @Expose
                @SerializedName("version_to")
                val versionTo: String,
                @Expose
                @SerializedName("term_from")
                val termFrom: String,
                @Expose
                @SerializedName("term_to")
                val termTo: String,
                @Expose
                val locale: String,
                @Expose
                @SerializedName("data")
                val properties: List<Property>
            ) {
                /**
                 * A single name/value pair taken from a notification's "data" array.
                 */
                data class Property(
                    @Expose
                    val name: String,
                    @Expose
                    val value: String
                )
            }

            /**
             * The versionup_cd code is kept as a string, so callers compare it textually.
             */
            data class Version(
                @Expose
                @SerializedName("app_version")
                val appVersion: String,
                @Expose
                @SerializedName("versionup_cd")
                val versionUpCode: String,
                @Expose
                @SerializedName("versionup_message")
                val versionUpMessage: String,
                @Expose
                val locale: String
            )
        }
    }
}
