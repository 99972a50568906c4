/*
 * Lets scripts in a WebView send tracking data by passing a JSON string to the two
 * JavascriptInterface methods. Each method converts the string into a BeaconData with fixed page
 * fields and the parsed key/value params. The result is handed to BeaconTracker as a page view or
 * as an event. Any exception, including a JSON parse failure, is recorded to Crashlytics and not
 * passed back to the page.
 */
package jp.co.solnevan.android.suumo.common.log

import android.content.Context
import android.webkit.JavascriptInterface
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

/**
 * 「WebViewの中のスクリプトを使ってトラッキングするときはこちらのメソッドを使ってください」
 */
class WebViewScriptLog(private val context: Context) {

    /**
     * PVトラッキング
     */
    @JavascriptInterface
    fun trackWebViewPv(message: String) {
        // Parsing happens inside the try, so malformed JSON ends up in the catch and is not thrown
        // into the WebView.
        try {
            BeaconTracker.trackView(context, message.toBeaconData(), 0)
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("WebViewのスクリプトログ送信に失敗しました。")
            crashlytics.recordException(e)
        }
    }

    /**
     * イベントトラッキング
     */
    @JavascriptInterface
    fun trackWebViewEvent(message: String) {
        try {
            // The event name is always "WebViewEvent"; the page's message only supplies the
            // params.
            BeaconTracker.trackEvent(context, "WebViewEvent", message.toBeaconData(), 0)
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log("WebViewのスクリプトログ送信に失敗しました。")
            crashlytics.recordException(e)
        }
    }

    /**
     * WebView から受け取る JSON の型
     */
    // {"parameters": [{"key": <String>, "value": <String>}, ...]}
    data class Entity(
        val parameters: List<Parameter>?
    ) {

        /**
         * Key and value are non-null, so a parameter entry missing either one makes the Kotlin
         * adapter throw, and the calling method's catch records it.
         */
        data class Parameter(
            val key: String,
            val value: String,
        )

    }

    companion object {

        /**
         * [BeaconData] へ変換
         */
        private fun String.toBeaconData(): BeaconData {
            // A new Moshi instance is built on every call. A JSON null or a missing "parameters"
            // field leaves parameterList null. For example,
            // {"parameters":[{"key":"a_template_id","value":"5"}]} yields Param("templateId",
            // "5").
            val parameterList = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()
                .adapter(Entity::class.java)
                .fromJson(this)
                ?.parameters
                ?.map {
                    // template_id を含むキーは templateId に変換
                    return@map if (it.key.contains("template_id")) Param("templateId", it.value) else Param(it.key, it.value)
                }

            return BeaconData(WebViewScriptLog::class.java).apply {
                pageId = "06-HON-000-WEBV-0000"  // WebView 共通
                pageName = "WebViewLog"
                // When no parameters were parsed, the beacon is still sent, with only the fixed
                // page id and page name.
                if (parameterList != null) {
                    addParams(parameterList)
                }
            }
        }

    }

}
