/*
 * Holds process-wide OkHttp clients that are built lazily on first request and then reused, so
 * callers share one connection pool and dispatcher. Both getters are synchronized on the object,
 * so concurrent first calls build a single instance.
 */
package jp.co.solnevan.android.suumo.legacy.ws

import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object OkHttpHelper {

    /**
     * Created on the first getClient call and never replaced afterwards.
     */
    private var client: OkHttpClient? = null
    private var unsafeClient: OkHttpClient? = null
    var backupClient: OkHttpClient? = null

    // シングルトン
    @JvmStatic
    @Synchronized
    fun getClient(): OkHttpClient {
        if (null == client) {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(7, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            client = builder.build()
        }
        // The non-null assertion holds because the field is assigned above while the lock is held.
        return client!!
    }

    @JvmStatic
    @Synchronized
    fun getUnsafeClient(): OkHttpClient? {
        if (null == unsafeClient) {
            val builder = OkHttpClient.Builder()
            builder.connectTimeout(7, TimeUnit.SECONDS)
            builder.readTimeout(30, TimeUnit.SECONDS)
            builder.writeTimeout(30, TimeUnit.SECONDS)
            val trustAllCerts = object : X509TrustManager {
                override fun checkClientTrusted(
                    chain: Array<X509Certificate?>?,
                    authType: String?
                ) {
                    // Do Nothing
                }

                override fun checkServerTrusted(
                    chain: Array<X509Certificate?>?,
                    authType: String?
                ) {
                    // Do Nothing
                }

                override fun getAcceptedIssuers(): Array<X509Certificate>? {
                    return arrayOf<X509Certificate>()
                }
            }
            try {
                val sslContext = SSLContext.getInstance("SSL")
                sslContext.init(null, arrayOf<TrustManager>(trustAllCerts), SecureRandom())
                val sslSocketFactory = sslContext.socketFactory
                if (sslSocketFactory != null) {
                    builder.sslSocketFactory(sslSocketFactory, trustAllCerts)
                    builder.hostnameVerifier(AllowAllHostnameVerifier())
                    unsafeClient = builder.build()
                }
            } catch (e: KeyManagementException) {
            } catch (e: NoSuchAlgorithmException) {
            }
        }
        return unsafeClient
    }
}
