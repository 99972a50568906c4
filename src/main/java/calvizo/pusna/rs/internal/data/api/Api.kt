/*
 * Posts the device's AppInfo as JSON to the endpoint's device path and reduces the HTTP outcome to
 * one of four results, which callers use to choose between success, retry and giving up.
 * sendDeviceInfo builds the request through OkClient and runs it synchronously. Any response whose
 * code is outside 200–299 goes to toResult, which logs the body and maps the status code.
 */
package calvizo.pusna.rs.internal.data.api

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import calvizo.core.internal.client.OkClient
import calvizo.core.internal.log.SdkLog
import calvizo.pusna.rs.AppInfo

internal class Api(private val endpoint: String) {

    object PathSegment {
        const val DEVICE: String = "/device"
    }

    object ContentType {
        const val JSON: String = "application/json"
    }

    enum class Result {
        SUCCESS,
        FAILED,               // Retry
        INVALID_REQUEST,      // Fail
        SERVER_ERROR          // Retry
    }

    fun sendDeviceInfo(appInfo: AppInfo): Result {
        // Stays FAILED when no request can be built, when the call throws IOException, or when
        // execute returns null.
        var result = Result.FAILED
        val body = appInfo.toJson2().toRequestBody(ContentType.JSON.toMediaType())

        SdkLog.log("R2PusnaRs", "[api] request: ${appInfo.toJson2()}")

        OkClient.buildRequest(
            endpoint,
            PathSegment.DEVICE,
            null,
            OkClient.Method.POST,
            body
        )?.let {
            SdkLog.log("R2PusnaRs", "[api] invoke: ${it.url} <${it.method}>")
            try {
                val response = OkClient.execute(it)
                SdkLog.log("R2PusnaRs", "[api] result: ${response?.request?.url} [${response?.code}]")
                if (response != null) {
                    result =
                        response.takeIf { it.isSuccessful }?.let {
                            // A successful response's body is closed without being read; on the
                            // error path toResult reads it fully, and OkHttp's string() closes it.
                            it.body?.close()
                            Result.SUCCESS
                        } ?: toResult(response)
                }
            } catch (e: IOException) {
                SdkLog.logException(e)
            }
        }
        return result
    }

    companion object {
        fun toResult(response: Response): Result {
            try {
                response.body?.string()?.let {
                    SdkLog.log("R2PusnaRs", "[api] error: $it")
                }
            } catch (e: Exception) {
            }

            // Only 403 and 503 are told apart. For example, a 500 or a 404 falls through to
            // FAILED, which the workers in this document retry.
            return when (response.code) {
                403 -> Result.INVALID_REQUEST
                503 -> Result.SERVER_ERROR
                else -> Result.FAILED
            }
        }
    }
}
