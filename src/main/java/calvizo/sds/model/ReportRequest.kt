/*
 * Builds the upload parameters for a stored report file. Identity fields come from SdkConfig, and
 * every key that ReportFile parses from the file is added after them. Unlike the opinion request,
 * no device name, model or rooted flag is added.
 */
package calvizo.sds.model

import java.io.File

import calvizo.sds.internal.SdkConfig
import calvizo.sds.internal.Util
import calvizo.sds.internal.data.persistence.ReportFile

internal class ReportRequest(
    val params: MutableMap<String, String>
) {
    companion object {
        fun fromFile(file: File): ReportRequest {
            val map = mutableMapOf(
                "appIdText" to SdkConfig.App.id,
                "appKey" to Util.generateToken(SdkConfig.App.id),
                "osVersion" to SdkConfig.OS.sdkVersion,
                "deviceId" to SdkConfig.Device.deviceId,
                "apiVersion" to "1.0",
                "sdkVersion" to "2.1.0",
            )
            // versionNameが設定されてない場合キーを登録しない
            SdkConfig.App.versionName?.let {
                // The version name is cut to 20 bytes; when it is null, the versionName key is
                // omitted.
                map["versionName"] = Util.truncateToByteLimit(
                    APP_VERSION_NAME_BYTE_LIMIT,
                    it,
                )
            }
            // File entries are put after the base keys, so a file key such as apiVersion replaces
            // "1.0".
            ReportFile(file).parseToMap().forEach {
                // 値のバイト数制限設定対象の項目
                if (it.key == "versionCode")
                    // versionCode is cut to 9 bytes and stackTrace to 8000 bytes; all other values
                    // are copied unchanged.
                    map[it.key] = Util.truncateToByteLimit(
                        VERSION_CODE_BYTE_LIMIT,
                        it.value
                    )
                else if (it.key == "stackTrace")
                    map[it.key] = Util.truncateToByteLimit(
                        STACKTRACE_BYTE_LIMIT,
                        it.value
                    )
                // 無処理で適応する項目
                else
                    map[it.key] = it.value
            }
            return ReportRequest(map)
        }
    }
}
