/*
 * Sends each page view or event to up to three sinks: a Teresa database row followed by a queue
 * flush, an immediate beacon through BeaconManagerX, and, for BEACON_KINESIS only, a
 * Gson-serialized KnData through KnTracker. trackEvent and trackPv run the same steps and differ
 * only in the event name and action type. Both teresa properties are lateinit and must be assigned
 * before either track call. buildEventData produces the parameter string shared by the Teresa row
 * and the beacon.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import java.util.ArrayList
import jp.co.solnevan.android.suumo.common.log.teresa.TeresaManager
import jp.co.solnevan.android.suumo.common.log.teresa.repository.TeresaDatabaseRepository
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.log.kn.KnData
import jp.co.solnevan.android.suumo.legacy.log.kn.KnTracker
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.lang3.StringUtils
import com.google.gson.GsonBuilder

/**
 * Bk Beacon & Kinesis
 * Beaconへのログ送信 (Bk Beacon / Teresa) と Kinesisへのログ送信を行う。
 */
@OpenForTesting
open class BkRepository(
    private val mBeaconRepository: BeaconRepository,
    private val mKnRepository: KnRepository,
    ioDispatcher: CoroutineDispatcher
) {

    /**
     * Injected after construction; calling a track method before both are set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var teresaDatabaseRepository: TeresaDatabaseRepository
    lateinit var teresaManager: TeresaManager

    enum class Target {
        BEACON,
        BEACON_KINESIS
    }

    /**
     * The Teresa inserts run on the injected dispatcher; the other steps run on the caller's
     * thread.
     */
    private val scope = CoroutineScope(ioDispatcher)

    fun trackEvent(
        event: String,
        beaconData: BeaconData,
        target: Target
    ) {
        // The launched insert is not awaited, so the enqueue call just below can run before the
        // row has been written.
        scope.launch {
            /**
             * 1.Beaconログ送信 (b.Teresa)
             */
            teresaDatabaseRepository.insert(beaconData.pageId, beaconData.pageName, buildEventData(beaconData.params, event), "SPATE")
        }
        /**
         * 2.Beaconログ送信 (b.Teresa)
         */
        teresaManager.enqueue()

        /**
         * 3.Beaconログ送信 (app.deferred.Bk Beacon)
         */
        BeaconManagerX.sendBeacon(
            mBeaconRepository.mContext,
            beaconData.pageId,
            beaconData.pageName,
            buildEventData(beaconData.params, event),
            "SPATE"
        )

        if (target == Target.BEACON_KINESIS) {
            // KnData works out its own action type from the event string, so any event other than
            // "VIEW" becomes SPATE on the Kinesis side too.
            val json = GsonBuilder().create().toJson(KnData(mKnRepository.context, beaconData, event))
            /**
             * 4.Kinesisログ送信 (app.deferred.Bk Beacon)
             */
            KnTracker.track(mKnRepository.context, json)
        }
    }

    /**
     * This method matches trackEvent but fixes the event to "VIEW" and the action type to SPATPV.
     */
    fun trackPv(beaconData: BeaconData, target: Target) {
        scope.launch {
            /**
             * 1.Beaconログ送信 (b.Teresa)
             */
            teresaDatabaseRepository.insert(beaconData.pageId, beaconData.pageName, buildEventData(beaconData.params, "VIEW"), "SPATPV")
        }
        /**
         * 2.Beaconログ送信 (b.Teresa)
         */
        teresaManager.enqueue()

        /**
         * 3.Beaconログ送信 (app.deferred.Bk Beacon)
         */
        BeaconManagerX.sendBeacon(
            mBeaconRepository.mContext,
            beaconData.pageId,
            beaconData.pageName,
            buildEventData(beaconData.params, "VIEW"),
            "SPATPV"
        )

        if (target == Target.BEACON_KINESIS) {
            val json = GsonBuilder().create().toJson(KnData(mKnRepository.context, beaconData, "VIEW"))
            /**
             * 4.Kinesisログ送信 (app.deferred.Bk Beacon)
             */
            KnTracker.track(mKnRepository.context, json)
        }
    }

    /**
     * These shortcuts send to Teresa and the beacon only, never to Kinesis.
     */
    fun trackEventBeacon(event: String, beaconData: BeaconData) = trackEvent(event, beaconData, Target.BEACON)

    fun trackPvBeacon(beaconData: BeaconData) = trackPv(beaconData, Target.BEACON)

    companion object {
        // For example, params yielding "a=1", " " and "b=2" with event "VIEW" give
        // "EVENT_TYPE=VIEW&a=1&b=2"; the blank value is dropped.
        fun buildEventData(
            params: ArrayList<IParam>,
            eventType: String
        ): String = StringBuilder().appendTracker(params, eventType).toString()

        private fun StringBuilder.appendTracker(
            params: ArrayList<IParam>,
            eventType: String
        ): StringBuilder = apply {
            append("EVENT_TYPE=$eventType")
            // With no params, the result is just the EVENT_TYPE pair, with no trailing ampersand.
            if (CollectionUtils.isEmpty(params)) return this

            params.map { it.toParams() }.forEach {
                // Only values passing StringUtils.isNotBlank are appended, each prefixed by "&".
                if (StringUtils.isNotBlank(it)) {
                    append("&")
                    append(it)
                }
            }
        }

        // These companion versions take the repository explicitly and behave like the instance
        // shortcuts, sending only to the Beacon target.
        fun trackEventBeacon(repository: BkRepository, event: String, beaconData: BeaconData) {
            repository.trackEvent(event, beaconData, Target.BEACON)
        }

        fun trackPvBeacon(repository: BkRepository, beaconData: BeaconData) {
            repository.trackPv(beaconData, Target.BEACON)
        }
    }
}
