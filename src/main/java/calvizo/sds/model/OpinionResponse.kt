/*
 * Gson model of the opinion-post reply: results carries paging counts as strings, a Status and a
 * server message.
 */
package calvizo.sds.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OpinionResponse(
    @Expose
    val results: Result
) {
    /**
     * JSON snake_case keys map to these properties through SerializedName.
     */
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
        val message: String
    )
}
