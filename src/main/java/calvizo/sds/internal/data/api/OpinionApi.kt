package calvizo.sds.internal.data.api

import calvizo.core.internal.client.OkClient
import calvizo.sds.internal.SdkConfig
import okhttp3.FormBody
import okhttp3.Response

/**
 * Posts one opinion to the SDS server as a form.
 */
internal class OpinionApi {
    fun sendOpinion(params: Map<String, String>): Response? {
        val body = FormBody.Builder().apply {
            params.forEach { (key, value) -> add(key, value) }
        }.build()
        val request = OkClient.buildRequest(SdkConfig.Env.serverUrl as String, "opinion/", null, OkClient.Method.POST, body)
        return OkClient.execute(request)
    }
}
