/*
 * A Gson model of the A/B test API response: an optional results object carrying a status, a write
 * flag, the list of tests, a message, the API version and count fields kept as strings. Every
 * field defaults to null, so missing JSON keys still deserialize.
 */
package calvizo.sds.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

internal data class AbTestResponse(
    @Expose val results: Results? = null
) {
    data class Results(
        @Expose val status: Status? = null,
        @Expose @SerializedName("write_flg") val writeFlg: WriteFlag? = null,
        @Expose val abtests: List<AbTest>? = null,
        @Expose val message: String? = null,
        @Expose @SerializedName("api_version") val apiVersion: String? = null,
        @Expose @SerializedName("results_available") val resultsAvailable: String? = null,
        @Expose @SerializedName("results_returned") val resultsReturned: String? = null,
        @Expose @SerializedName("results_start") val resultsStart: String? = null
    )

    /**
     * Decoded from the JSON strings "0" and "1"; any other value leaves writeFlg null.
     */
    enum class WriteFlag {
        @Expose
        @SerializedName("0")
        OFF,

        @Expose
        @SerializedName("1")
        ON
    }

    data class AbTest(
        @Expose
        @SerializedName("test_id")
        @JvmField
        val testId: String? = null,

        @Expose
        @SerializedName("abtest_version_id")
        @JvmField
        val abTestVersionId: String? = null,

        @Expose
        @SerializedName("testcase_name")
        @JvmField
        val testcaseName: String? = null
    ) {
        /**
         * Used for readable output. Fields are separated by spaces, and null ones print as "null".
         */
        override fun toString(): String =
            " testId = $testId " +
                    "abTestVersionId = $abTestVersionId " +
                    "testcaseName = $testcaseName"
    }

}
