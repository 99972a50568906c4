/*
 * Wraps one HTTP request built with OkHttp, either as form or query parameters or as a JSON body,
 * and runs it either blocking via executeSync or asynchronously via enqueue. Both paths map the
 * outcome to the same integer codes: -1 when the call itself fails, -2 for a non-2xx status, and
 * -3 when reading the body throws IOException. Otherwise the code is the Parser's own error code,
 * and data is kept only when that code is 0. Asynchronous results arrive through okhttp3.Callback
 * and are re-posted to the main thread, where the cancelled flag is checked again before the
 * Callback is told. Headers and the client must be set before running, since the request is built
 * at that point.
 */
package jp.co.solnevan.android.suumo.legacy.ws

import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.net.UnknownServiceException
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.connection.RealCall

open class ApiTask<T> : okhttp3.Callback {

    /**
     * Filled by the constructors and addHeaders, and built into a Request only when executeSync or
     * enqueue runs.
     */
    private val requestBuilder: Request.Builder
    private val handler = Handler(Looper.getMainLooper())
    /**
     * When still null at execution, the shared client from OkHttpHelper.getClient is stored here.
     * cancel on the main thread also relies on it being non-null.
     */
    var client: OkHttpClient? = null
    /**
     * Set only by enqueue, so after executeSync alone, cancel just sets the flag.
     */
    private var call: RealCall? = null

    /**
     * Shared across runs: getErrorCode is read right after parse, so it reports the state left by
     * the latest parse.
     */
    private val parser: Parser<*>
    private var callback: Callback<Any?>? = null
    /**
     * Read from main-thread posts as well as from OkHttp's threads. Setting it before delivery
     * turns any pending outcome into onCancelled.
     */
    @JvmField var cancelled = false

    open class Param(
        val name: String,
        var value: String?,
    ) {
        /**
         * Equality needs the exact same runtime class, so a subclass instance never equals a plain
         * Param, even with the same name and value.
         */
        final override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val param = other as Param
            return name == param.name && value == param.value
        }

        final override fun hashCode(): Int {
            return Objects.hash(name, value)
        }
    }

    class ErrorCode

    open class ResultSync<C> {
        var errorCode: Int = 0
        var httpCode: Int = 0
        var data: Any? = null
    }

    class Method

    /**
     * parse returns the result, and getErrorCode then gives 0 for success or any other code for an
     * application-level error.
     */
    interface Parser<A> {
        fun parse(body: String): Any?
        fun getErrorCode(): Int
    }

    interface Callback<B> {
        fun onSuccess(data: B?)
        fun onError(errorCode: Int, httpCode: Int)
        fun onCancelled()
    }

    constructor(method: String, url: String, params: List<Param>?, parser: Parser<out T?>) {
        this.requestBuilder = Request.Builder()
        this.parser = parser

        // Only the exact lowercase "post" gives a form POST. Anything else, including "POST" or
        // "get", builds a GET with the parameters in the query string.
        if ("post" == method) {
            this.requestBuilder.url(url)

            val bodyBuilder = FormBody.Builder()

            // 引数が存在するとき
            if (null != params && params.size > 0) {
                // Each name and value is URL-encoded here and added with addEncoded, so OkHttp
                // does not encode them again; for example "a b&c" is sent as "a+b%26c".
                val it = params.iterator()
                while (it.hasNext()) {
                    val param = it.next()
                    val name = encode(param.name)
                    val value = encode(param.value)
                    bodyBuilder.addEncoded(name, value)
                }
            }

            val body: RequestBody = bodyBuilder.build()
            this.requestBuilder.method("POST", body)

        } else {
            // toHttpUrl throws IllegalArgumentException for a URL OkHttp cannot parse, so a bad
            // GET URL fails in the constructor.
            val urlBuilder = url.toHttpUrl().newBuilder()

            // 引数が存在するとき
            if (null != params && params.size > 0) {
                // Same encoding as the POST branch; addEncodedQueryParameter keeps the
                // already-encoded text as it is.
                val it = params.iterator()
                while (it.hasNext()) {
                    val param = it.next()
                    val name = encode(param.name)
                    val value = encode(param.value)
                    urlBuilder.addEncodedQueryParameter(name, value)
                }
            }
            val urlEdit = urlBuilder.build()
            this.requestBuilder.url(urlEdit)
            this.requestBuilder.method("GET", null)
        }
    }

    /**
     * Always a POST whose body is the given text, sent as-is with the JSON content type and with
     * no parameter encoding.
     */
    constructor(url: String, body: String, parser: Parser<out T?>) {
        this.requestBuilder = Request.Builder()
        this.parser = parser

        this.requestBuilder.url(url)

        val requestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            body
        )
        this.requestBuilder.method("POST", requestBody)
    }

    fun cancel() {
        cancelled = true
        if (null == this.call) {
            return
        }
        // On the main thread, the cancel is handed to the client's dispatcher executor instead of
        // running inline. client is non-null whenever call is, because enqueue assigns both.
        if (Looper.myLooper() === Looper.getMainLooper()) {
            // Cancelling on the main thread is moved to the client's executor
            val executor: ExecutorService = client!!.dispatcher.executorService
            (executor as ThreadPoolExecutor).execute { call!!.cancel() }
        } else {
            call!!.cancel()
        }
    }

    /**
     * Blocks the current thread and reports transport failures as codes instead of throwing. The
     * Callback and the cancelled flag play no part here.
     */
    fun executeSync(): ResultSync<Any> {
        val parser: Parser<*> = parser
        val result = ResultSync<Any>()
        if (null == client) {
            client = OkHttpHelper.getClient()
        }
        val request = this.requestBuilder.build()
        // Firebase Crashlytics
        FirebaseCrashlytics.getInstance().setCustomKey("LatestApi", request.url.toString())
        val response: Response
        try {
            response = FirebasePerfOkHttpClient.execute(client!!.newCall(request))
        } catch (e: Exception) {
            // Any exception from the call, not only IOException, ends here, with httpCode left at
            // 0.
            result.errorCode = -1
            return result
        }
        result.httpCode = response.code
        if (response.isSuccessful) {
            try {
                // string() reads the whole body and releases the response. The failure branch
                // closes the response explicitly because the body is not read there.
                val ret: Any? = parser.parse(response.body!!.string())
                val errorCode: Int = parser.getErrorCode()
                if (0 == errorCode) {
                    result.data = ret
                } else {
                    result.errorCode = errorCode
                }
            } catch (e: IOException) {
                result.errorCode = -3
            }
        } else {
            result.errorCode = -2
            response.close()
        }
        return result
    }

    /**
     * Stores the callback before starting, since every result path in onFailure and onResponse
     * dereferences it.
     */
    fun enqueue(callback: Callback<*>) {
        @Suppress("UNCHECKED_CAST")
        this.callback = callback as Callback<Any?>
        if (null == client) {
            client = OkHttpHelper.getClient()
        }
        val request = this.requestBuilder.build()
        // Firebase Crashlytics
        FirebaseCrashlytics.getInstance().setCustomKey("LatestApi", request.url.toString())
        call = client!!.newCall(request) as RealCall
        FirebasePerfOkHttpClient.enqueue(call!!, this)
    }

    /**
     * Only affects runs started after this call, because the headers go into the builder that
     * executeSync and enqueue build from.
     */
    fun addHeaders(headers: Map<String, String>) {
        for ((name, value) in headers) {
            this.requestBuilder.addHeader(name, value)
        }
    }

    /**
     * If cancel already ran, the failure is reported as a cancellation at once. Otherwise the flag
     * is checked again on the main thread, so a cancel that lands before delivery still gives
     * onCancelled, else onError(-1, 0).
     */
    override fun onFailure(call: Call, e: IOException) {
        // キャンセルされたとき
        if (cancelled) {
            handler.post {
                callback!!.onCancelled()
            }
            return
        }
        handler.post {
            if (cancelled) {
                callback!!.onCancelled()
            } else {
                callback!!.onError(-1, 0)
            }
        }
        var isFailFast: Boolean = e is UnknownServiceException
    }

    /**
     * Runs on an OkHttp thread. Each outcome is posted to the main thread, and the parser's error
     * code is read right after parse, as in executeSync.
     */
    override fun onResponse(call: Call, response: Response) {
        val parser: Parser<*> = parser
        val httpCode = response.code
        var errorCode = 0
        var ret: Any? = null

        // HTTP応答コードが2xxでないとき
        if (!response.isSuccessful) {
            response.close()
            errorCode = -2
            val finalErrorCode = errorCode
            handler.post {
                if (cancelled) {
                    callback!!.onCancelled()
                } else {
                    callback!!.onError(finalErrorCode, httpCode)
                }
            }
            return
        }
        try {
            ret = parser.parse(response.body!!.string())
            errorCode = parser.getErrorCode()
            if (0 != errorCode) {
                val finalErrorCode = errorCode
                handler.post {
                    if (cancelled) {
                        callback!!.onCancelled()
                    } else {
                        callback!!.onError(finalErrorCode, httpCode)
                    }
                }
                return
            }
        } catch (e: IOException) {
            handler.post {
                if (cancelled) {
                    callback!!.onCancelled()
                } else {
                    callback!!.onError(-3, httpCode)
                }
            }
            return
        }
        val finalRet = ret
        handler.post {
            if (cancelled) {
                callback!!.onCancelled()
            } else {
                callback!!.onSuccess(finalRet)
            }
        }
    }

    companion object {
        @JvmStatic
        fun encode(str: String?): String {
            // UTF-8 is a charset every Java platform must support, so the rethrow as
            // IllegalArgumentException is not expected in practice.
            return try {
                URLEncoder.encode(str, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                throw IllegalArgumentException(e)
            }
        }
    }
}
