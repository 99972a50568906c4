/*
 * Gathers app, device and server settings into nested singletons that the rest of the SDK reads.
 * init turns logging on only for debuggable apps and records the package id, version, device id, a
 * root flag and the server URL from manifest meta-data. It then sets the initialized flag, so
 * later calls return at once. The lateinit fields rooted, deviceId and App.id must not be read
 * before init has run.
 */
package calvizo.sds.internal

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import java.io.File
import java.util.Locale
import calvizo.core.internal.log.SdkLog
import calvizo.core.util.IdUtil

internal object SdkConfig {

    // SDS server URL
    internal object Env {
        var serverUrl: String? = null
    }

    private var initialized = false
    fun init(context: Context) {
        if (initialized) return
        SdkLog.enabled = try {
            // FLAG_DEBUGGABLE is set only for debuggable builds; a lookup failure leaves logging
            // off.
            0 != (context.packageManager.getApplicationInfo(context.packageName, 0).flags
                    and ApplicationInfo.FLAG_DEBUGGABLE)
        } catch (e: Exception) {
            false
        }
        App.id = context.packageName
        App.versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
        App.versionCode = try {
            // Failures fall back to null for the name and 0 for the code rather than aborting
            // init.
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        } catch (e: Exception) {
            0
        }

        Device.deviceId = IdUtil.getDeviceId(context)

        val isSimulator = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        ) == null || "sdk" == Build.PRODUCT || "google_sdk" == Build.PRODUCT
        val buildTags = Build.TAGS

        // Real devices whose build tags contain test-keys count as rooted outright; otherwise
        // Superuser.apk decides, with the su binary checked only on non-simulators.
        Device.rooted = (if (isSimulator || buildTags == null || !buildTags.contains("test-keys")) {
            val superuserApkExists = File("/system/app/Superuser.apk").exists()
            superuserApkExists || (!isSimulator && File("/system/xbin/su").exists())
        } else {
            true
        }).let {
            if (it) "1" else "0"
        }

        Env.serverUrl = try {
            val metaData = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            if (metaData != null) {
                val url = metaData.getString("R2_SDS_SERVER_URL")
                // Missing meta-data, an empty value or a lookup failure all fall back to the same
                // default URL.
                if (url.isNullOrEmpty()) "https://dev.api-host.example/sds-api/" else url
            } else {
                "https://dev.api-host.example/sds-api/"
            }
        } catch (e: Exception) {
            "https://dev.api-host.example/sds-api/"
        }

        initialized = true
    }

    object Device {
        val device: String = Build.DEVICE
        val model: String = Build.MODEL

        val locale: Locale = Locale.getDefault()

        lateinit var rooted: String

        lateinit var deviceId: String
    }


    object App {
        lateinit var id: String
        var versionName: String? = null
        var versionCode: Long = 0
    }

    object OS {
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val release: String = Build.VERSION.RELEASE
    }

    object VM {
        val vmVersion: String? = System.getProperty("java.vm.version")
    }
}
