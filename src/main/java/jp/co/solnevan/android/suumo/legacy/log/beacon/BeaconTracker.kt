/*
 * Records page views and events as beacons. trackEvent and trackView each build one parameter
 * string with buildParams and write it as a row through TeresaDatabaseRepositoryWrapper, then
 * enqueue TeresaManager. Each then passes the same string to BeaconManagerX.sendBeacon, may send a
 * KnData JSON to KnTracker, and logs a Firebase VIEW_ITEM event. Events are tagged "SPATE" and
 * views "SPATPV", both in the row and in the beacon call.
 */
package jp.co.solnevan.android.suumo.legacy.log.beacon

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import jp.co.solnevan.android.suumo.common.log.teresa.TeresaManager
import jp.co.solnevan.android.suumo.common.log.teresa.repository.TeresaDatabaseRepositoryWrapper
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.kn.KnData
import jp.co.solnevan.android.suumo.legacy.log.kn.KnTracker
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import com.google.gson.GsonBuilder
import calvizo.core.util.StringUtil

/**
 * With a private constructor, the companion's functions are the only way in.
 */
class BeaconTracker private constructor() {

    class Target

    companion object {
        /** The plain log type: the beacon without Kn tracking (the isKn argument 0). */
        const val BEACON_LOG_TYPE_N = 0

        /**
         * Event用ロギング
         */
        @JvmStatic
        fun trackEvent(
                context: Context,
                event: String,
                data: BeaconData,
                isKn: Int
        ) {
            // Nothing is logged to any channel unless both the page ID and the event name pass
            // allNotBlank.
            if (!SuumoStringUtil.allNotBlank(data.pageId, event)) {
                return
            }
            val repository = TeresaDatabaseRepositoryWrapper(context)
            val teresaManager = TeresaManager(context)
            // The row is inserted before enqueue is called. buildParams then runs a second time,
            // with the same inputs, for sendBeacon.
            repository.insert(data.pageId, data.pageName, buildParams(data.params, event), "SPATE")
            teresaManager.enqueue()
            BeaconManagerX.sendBeacon(
                    context,
                    data.pageId,
                    data.pageName,
                    buildParams(data.params, event),
                    "SPATE"
            )

            // Kn tracking runs only when isKn is exactly 1; BEACON_LOG_TYPE_N (0) and every other
            // value skip it.
            if (isKn == 1) {
                KnTracker.track(context, GsonBuilder().create().toJson(KnData(context, data, event)))
            }

            FirebaseAnalytics.getInstance(context).run {
                val bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, data.pageId)
                    // ITEM_NAME carries the event name here, while trackView always sends "PV".
                    putString(FirebaseAnalytics.Param.ITEM_NAME, event)
                }
                logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
            }
        }

        /**
         * $eventは「表示した・クリックした」などのイベント名を入れる
         */
        fun buildParams(
                params: List<IParam>,
                event: String
        ): String {
            // For example, event "TAP" with params whose strings are "x=1" and "" yields
            // "EVENT_TYPE=TAP&x=1", because a blank param string adds no "&".
            val sb = StringBuilder()
            sb.append("EVENT_TYPE").append("=").append(event)

            // An empty list gives only the event type pair, the same string sb already holds.
            if (ArrayUtil.isNullOrEmpty(params)) {
                return "EVENT_TYPE=$event"
            }

            params.forEach {
                val param = it.toParams()
                // Each param's string is appended as it is, so any "&" pairs inside it become
                // top-level pairs.
                if (StringUtil.isNotBlank(param)) sb.append("&").append(param)
            }
            return sb.toString()
        }

        /**
         * PV計測
         */
        @JvmStatic
        fun trackView(context: Context, data: BeaconData, isKn: Int) {
            // A view needs only a page ID, and its event name is fixed as "VIEW".
            if (StringUtil.isBlank(data.pageId)) {
                return
            }
            val repository = TeresaDatabaseRepositoryWrapper(context)
            val teresaManager = TeresaManager(context)
            repository.insert(data.pageId, data.pageName, buildParams(data.params, "VIEW"), "SPATPV")
            teresaManager.enqueue()
            BeaconManagerX.sendBeacon(
                context,
                data.pageId,
                data.pageName,
                buildParams(data.params, "VIEW"),
                "SPATPV"
            )
            if (isKn == 1) {
                KnTracker.track(context, GsonBuilder().create().toJson(KnData(context, data, "VIEW")))
            }

            FirebaseAnalytics.getInstance(context).run {
                val bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, data.pageId)
                    putString(FirebaseAnalytics.Param.ITEM_NAME, "PV")
                }
                logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
            }
        }
    }
}
