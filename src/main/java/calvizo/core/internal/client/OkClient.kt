/*
 * Builds OkHttp requests from an endpoint, a slash-separated path and query parameters, and runs
 * them synchronously on one shared client created on first use. Callers pass the result of
 * buildRequest straight to execute. buildRequest returns null on any failure, and a null request
 * makes execute return null without making a network call.
 */
package calvizo.core.internal.client

import okhttp3.Dispatcher
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object OkClient {

    enum class Method {
        GET,
        PUT,
        POST,
        DELETE,
        PATCH
    }

    /**
     * Created by the first execute call and reused after that; reads and writes happen under the
     * object's monitor.
     */
    private var client: OkHttpClient? = null

    fun execute(request: Request?): Response? {
        if (request == null) {
            return null
        }
        // Only the lookup and creation are synchronized, so concurrent callers get a single client
        // while the blocking call runs outside the lock.
        val cc = synchronized(this) {
            client ?: createClient().also {
                client = it
            }
        }
        return cc.newCall(request).execute()
    }

    private fun createClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            val dispatcher = Dispatcher()

            // This limit applies to asynchronous calls on this dispatcher; the synchronous execute
            // path used here does not queue through it.
            dispatcher.maxRequests = 8

            this.dispatcher(dispatcher)

            retryOnConnectionFailure(true)
        }.build()
    }

    fun buildRequest(
        endpoint: String,
        path: String,
        params: Map<String, Any>?,
        method: Method,
        requestBody: RequestBody? = null
    ): Request? {
        return try {
            val url = endpoint.toHttpUrlOrNull()
                ?.newBuilder()
                ?.apply {
                    // Each slash-separated piece becomes its own encoded segment, so "v1/devices"
                    // appends v1 and then devices; query values are turned into strings with
                    // toString.
                    path.split(Regex("/"))
                        .forEach {
                            addPathSegment(it)
                        }

                    params?.forEach {
                        addQueryParameter(it.key, it.value.toString())
                    }
                }
                ?.build()
                .toString()

            Request.Builder()
                .url(url)
                .apply {
                    when (method) {
                        Method.GET -> get()
                        // PUT, POST and PATCH need a body, and a null one throws here; the catch
                        // turns that into a null result, as it does when an endpoint fails to
                        // parse and the URL string becomes "null". DELETE accepts a null body.
                        Method.PUT -> put(requestBody!!)
                        Method.POST -> post(requestBody!!)
                        Method.DELETE -> delete(requestBody)
                        Method.PATCH -> patch(requestBody!!)
                    }
                }
                .build()
        } catch (e: Exception) {
            null
        }
    }
}
