/*
 * Collects an application call's fixed request parameters from SdkConfig when an instance is
 * created, adding versionName only when it is non-null. Compared with AbTestRequest, it adds
 * modelName and locale and leaves out validTestcase.
 */
package calvizo.sds.model

import calvizo.sds.internal.SdkConfig
import calvizo.sds.internal.Util

internal class ApplicationRequest {
    val params = mutableMapOf(
        "appIdText" to SdkConfig.App.id,
        "appKey" to Util.generateToken(SdkConfig.App.id),
        "osVersion" to SdkConfig.OS.sdkVersion,
        "deviceId" to SdkConfig.Device.deviceId,
        "apiVersion" to "1.0",
        "sdkVersion" to "2.1.0",
        "modelName" to SdkConfig.Device.model,
        "locale" to SdkConfig.Device.locale.toString()
    ).also { params ->
        SdkConfig.App.versionName?.let { params["versionName"] = it }
    }
}
