/*
 * Builds the form parameters for sending a Feedback opinion. fromFeedback fills a mutable map with
 * app, device and SDK identity from SdkConfig. buildParameters then writes the opinion text, the
 * rate and the extension items into that same map and returns it.
 */
package calvizo.sds.model

import calvizo.core.internal.log.SdkLog
import calvizo.sds.internal.SdkConfig
import calvizo.sds.internal.Util
import calvizo.sds.internal.data.persistence.Feedback

/**
 * map is the instance that buildParameters mutates and returns, so every call writes into the same
 * map.
 */
internal data class OpinionRequest(
    val map: MutableMap<String, String>,
    val opinion: String?,
    val rate: Int?,
    val ext: Map<String, String?>?
) {
    companion object {
        fun fromFeedback(feedback: Feedback): OpinionRequest {
            val map = mutableMapOf(
                "appIdText" to SdkConfig.App.id,
                "appKey" to Util.generateToken(SdkConfig.App.id),
                "osVersion" to SdkConfig.OS.sdkVersion,
                "deviceId" to SdkConfig.Device.deviceId,
                "apiVersion" to "1.0",
                "sdkVersion" to "2.1.0",
                "deviceName" to SdkConfig.Device.device,
                "modelName" to SdkConfig.Device.model,
                "rooted" to SdkConfig.Device.rooted
            )
            // versionNameが設定されてない場合キーを登録しない
            SdkConfig.App.versionName?.let {
                // The version name is cut to 20 bytes rather than 20 characters.
                map["versionName"] = Util.truncateToByteLimit(
                    APP_VERSION_NAME_BYTE_LIMIT,
                    it,
                )
            }

            // opinion, rate and ext are stored without checks; they are validated and truncated
            // later, in buildParameters.
            return OpinionRequest(
                map,
                feedback.opinion,
                feedback.rate,
                feedback.ext
            )
        }
    }

    fun buildParameters(): MutableMap<String, String> {
        // The opinion is cut to 8000 bytes; a null opinion leaves the opinionInfo key out.
        opinion?.let {
            map["opinionInfo"] =
                Util.truncateToByteLimit(OPINION_INFO_BYTE_LIMIT, it)
        }

        // Only 0..10 is sent: a rate of 7 puts "7", while 11 or a null rate puts no key and falls
        // through to the log below.
        val isRateValid = rate?.takeIf { it in 0..10 }?.let {
            map["rate"] = it.toString()
            true
        } ?: false

        // 評価の値が不正ならログに出す
        if (!isRateValid) {
            SdkLog.log(
                "R2Sds",
                "評価の値が0-10以外だったので送信しません。",
                null
            )
        }

        // 拡張項目
        ext
            // nullは取り除く
            ?.filterNot { it.value.isNullOrEmpty() }
            // keyに(${key})、valueに${value}
            ?.onEach { (key, value) ->
                map["exItems($key)"] =
                    Util.truncateToByteLimit(
                        EX_ITEMS_VALUE_BYTE_LIMIT,
                        value as String
                    )
            }
        // Before returning, each non-empty ext entry k=v is added as "exItems(k)" with v cut to
        // 1000 bytes, so the String cast cannot meet a null.
        return map
    }
}
