/*
 * Gson model of the report-upload reply: results carries paging counts as strings, a Status, a
 * message and a Summary identifying the stored report.
 */
package calvizo.sds.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportResponse(
    @Expose
    val results: Result
) {
    data class Result(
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
        val message: String,
        @Expose
        val summary: Summary
    ) {
        /**
         * Pairs the app id with the summary id that the server assigned to the uploaded report.
         */
        data class Summary(
            @Expose
            @SerializedName("app_id")
            val appId: String,
            @Expose
            @SerializedName("summary_id")
            val summaryId: String
        )
    }
}
