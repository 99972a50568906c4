/*
 * Builds the parameters for an A/B test request from SdkConfig and from values stored in
 * AbTestPreference: the previously stored tests and the last checked and succeeded timestamps.
 * create gathers these values. flattenAbTests writes the stored tests into params under indexed
 * keys, and toDebugMap renders the interval and timestamps as extra debug fields.
 */
package calvizo.sds.model

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import calvizo.sds.internal.SdkConfig
import calvizo.sds.internal.Util
import calvizo.sds.internal.data.persistence.AbTestPreference
import calvizo.sds.internal.gson.GsonWrapper

/**
 * flattenAbTests changes params in place, so the map passed in here and the map it returns are the
 * same object.
 */
internal class AbTestRequest(
    val params: MutableMap<String, String>,
    val abTests: List<AbTestResponse.AbTest>?,
    private val checkInterval: Long,
    private val checkedTimestamp: Long,
    private val succeededTimestamp: Long
) {
    /**
     * Adds up to three keys for each test, skipping null fields. For example, a second test with
     * testId "t" and only that field set adds just "abtests[1].testId" = "t". Calling it again
     * rewrites the same keys.
     */
    fun flattenAbTests(): MutableMap<String, String> =
        params.also { p ->
            abTests?.forEachIndexed { index, abTest ->
                abTest.testId?.let { p.put("abtests[$index].testId", it) }
                abTest.abTestVersionId?.let { p.put("abtests[$index].abtestVersionId", it) }
                abTest.testcaseName?.let { p.put("abtests[$index].testcaseName", it) }
            }
        }

    /**
     * Timestamps of zero or below count as never set and are left out. checkInterval is always
     * included as its decimal string.
     */
    fun toDebugMap(): Map<String, String> =
        mutableMapOf("debug_checkInterval" to "$checkInterval").also { map ->
            formatTimestamp(checkedTimestamp.takeIf { it > 0 })?.let { map["debug_previousChecked"] = it }
            formatTimestamp(succeededTimestamp.takeIf { it > 0 })?.let { map["debug_previousSucceeded"] = it }
        }

    companion object {
        fun create(context: Context, validTestcase: Boolean, checkInterval: Long): AbTestRequest {
            val params = mutableMapOf(
                "appIdText" to SdkConfig.App.id,
                "appKey" to Util.generateToken(SdkConfig.App.id),
                "osVersion" to SdkConfig.OS.sdkVersion,
                "deviceId" to SdkConfig.Device.deviceId,
                "apiVersion" to "1.0",
                "sdkVersion" to "2.1.0",
                "validTestcase" to (if (validTestcase) "1" else "0")
            )
            SdkConfig.App.versionName?.let { params["versionName"] = it }

            // Null when nothing is stored under "abtests" or when the stored JSON fails to parse;
            // flattenAbTests then adds no test keys.
            val abTests =
                AbTestPreference.getPreferences(context)
                    .getString("abtests", null)?.let { abTests ->
                        GsonWrapper.fromJsonWithType<MutableList<AbTestResponse.AbTest>>(
                        abTests,
                        GsonWrapper.listTypeOf(c = AbTestResponse.AbTest::class.java)
                        )
                    }

            // Missing timestamps default to 0, which toDebugMap treats as unset.
            val checkedTimestamp =
                AbTestPreference.getPreferences(context)
                    .getLong("checked_timestamp", 0L)

            val succeededTimestamp =
                AbTestPreference.getPreferences(context)
                    .getLong("succeeded_timestamp", 0L)

            return AbTestRequest(params, abTests, checkInterval, checkedTimestamp, succeededTimestamp)
        }

        private fun formatTimestamp(timestampInMillis: Long?): String? =
            try {
                if (timestampInMillis == null) {
                    null
                } else {
                    // Formats in Tokyo time with a numeric offset, so 1000 ms becomes
                    // 1970-01-01T09:00:01.000+0900.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH)
                        .apply {
                            timeZone = TimeZone.getTimeZone("Asia/Tokyo")
                        }
                        .format(
                            Calendar.getInstance()
                                .apply {
                                    this.timeInMillis = timestampInMillis
                                }
                                .time
                        )
                }
            } catch (e: Exception) {
                null
            }
    }
}
