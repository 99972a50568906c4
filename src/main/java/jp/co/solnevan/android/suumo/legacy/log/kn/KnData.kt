/*
 * Builds the Gson-serialized record that BkRepository sends to Kinesis, using BeaconData, an event
 * type and the user data from BeaconManagerX. All the work happens in the constructor. It joins a
 * timestamp, the app version, the event type, each non-blank param string and optional ad-ID
 * fields into one ampersand-separated PARAMETERS value, then fills the fixed fields. A param
 * string containing templateId switches TEMPLATE_ID and has that key removed.
 */
package jp.co.solnevan.android.suumo.legacy.log.kn

import android.content.Context
import android.content.pm.PackageManager
import java.util.regex.Pattern
import jp.co.solnevan.android.suumo.legacy.getPackageInfoCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.util.FormatUtil
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi
import kotlin.jvm.JvmField
import com.google.gson.annotations.SerializedName

class KnData(context: Context, beaconData: BeaconData, eventType: String) {
    @SerializedName("RECEIVE_DATE_TIME") @JvmField val receiveDateTime: String
    @SerializedName("ACTION_TYPE")       @JvmField val actionType: String
    @SerializedName("B_VER")             @JvmField val bVer: String
    @SerializedName("TEMPLATE_ID")       @JvmField val templateId: String
    @SerializedName("PAGE_ID")           @JvmField val pageId: String
    @SerializedName("URL")               @JvmField val url: String
    @SerializedName("TITLE")             @JvmField val title: String
    @SerializedName("REFERRER")          @JvmField val referrer: String
    @SerializedName("PARAMETERS")        @JvmField val parameters: String
    @SerializedName("WK_A")              @JvmField val wkA: String
    @SerializedName("WK_B")              @JvmField val wkB: String
    @SerializedName("WK_GC")             @JvmField val wkGc: String
    @SerializedName("USER_AGENT")        @JvmField val userAgent: String
    @SerializedName("VISIT_COUNT")       @JvmField val visitCount: String

    init {
        // Matches templateId= followed by word characters and an optional trailing ampersand, so
        // removing it does not leave a doubled separator.
        val templateIdRegex = Pattern.compile("(templateId=\\w+&?)")
        val userData = BeaconManagerX.getUserData(context)
        var template = "SP_ANDROIDAPP"
        val params = mutableListOf<String>().apply {
            add("ACTION_DATE=" + FormatUtil.formatTimestamp(System.currentTimeMillis()))
            // A missing package or a null versionName both produce an empty APP_VER value rather
            // than failing.
            add("APP_VER=" + try {
                context.packageManager.getPackageInfoCompat("jp.co.solnevan.android.suumo").versionName ?: ""
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            })
            add("EVENT_TYPE=$eventType")

            beaconData.params
                .mapNotNull { it.toParams() }
                .filterNot(String::isBlank)
                .forEach { pv ->
                    val matchResult = templateIdRegex.matcher(pv)
                    if (matchResult.find()) {
                        // The matched text is reused as a pattern and every occurrence is removed,
                        // so 'a=1&templateId=X&b=2' becomes 'a=1&b=2'; once any param matches,
                        // template stays MSLOG_SP_ANDROIDAPP for all later params.
                        add(pv.replace(Regex(matchResult.group(1)), ""))
                        template = "MSLOG_SP_ANDROIDAPP"
                    } else {
                        add(pv)
                    }
                }

            // ADID
            if (userData?.adwordsLat == "0" && userData.adwordsAdid.isNotBlank()) {
                add("Adwords_adid=" + userData.adwordsAdid)
                add("Adwords_lat=" + userData.adwordsLat)
                add("Adwords_first_boot=" + userData.adwordsFirstBoot)
            }
        }

        this.receiveDateTime = ""
        // Only the event type "VIEW" is a page view (SPATPV); every other event type is sent as
        // SPATE.
        this.actionType = if (eventType == "VIEW") "SPATPV" else "SPATE"
        this.bVer = "0001"
        this.templateId = template
        this.pageId = beaconData.pageId
        this.url = ""
        this.title = beaconData.pageName
        this.referrer = ""
        this.parameters = params.joinToString(separator = "&")
        // When BeaconManagerX has no user data, the UUID, session and visit-count fields fall back
        // to empty strings.
        this.wkA = userData?.beaconUserUuid ?: ""
        this.wkB = userData?.beaconUserSessionId ?: ""
        this.wkGc = ""
        this.userAgent = OtherApi.Beacon.getDeviceInfo(context)
        this.visitCount = userData?.beaconUserVisitCount ?: ""
    }
}
