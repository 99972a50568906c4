/*
 * Sends analytics to the beacon repository and, when asked, to Kinesis as well. Both public
 * methods build the beacon payload with buildEventData. Events are sent under category "SPATE"
 * with the caller's event string. Page views are sent under "SPATPV" with event "VIEW". The beacon
 * send always runs first, and the Kinesis send runs only for BEACON_KINESIS. The target defaults
 * to BEACON, and @JvmOverloads also gives Java callers a form without the target argument.
 */
package jp.co.solnevan.android.suumo.repository

import collectionutil.CollectionUtils
import stringutil.StringUtils
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import data.KnRepository
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import analytics.AnalyticsItem
import kinesis.KinesisSender

/**
 * BKロガー
 */
class BkRepository(
      private val mBeaconRepository: BeaconRepository,
      private val mKnRepository: KnRepository,
) {

    /** 送信先 */
    enum class Target {
        /** ビーコンに送信 */
        BEACON,

        /** ビーコンとキネシスに送信 */
        BEACON_KINESIS,
    }

    /**
     * イベント送信
     *
     * @param event イベント情報
     * @param beaconData ビーコン情報
     * @param target 送信先
     */
    @JvmOverloads
    fun trackEvent(
          event: String,
          beaconData: BeaconData,
          target: Target = Target.BEACON,
    ) {
        // ビーコンに送信
        mBeaconRepository.send(
              pageId = beaconData.pageId,
              pageName = beaconData.pageName,
              data = buildEventData(
                    event = event,
                    items = beaconData.params
              ),
              categoryName = "SPATE"
        )

        // キネシスに送信
        if (target == Target.BEACON_KINESIS) {
            // Kinesis gets the raw event and the whole beaconData, not the built payload string.
            KinesisSender.send(
                  client = mKnRepository.client,
                  beacon = beaconData,
                  event = event
            )
        }
    }

    /**
     * イベントデータ作成
     *
     * @param event イベント情報
     * @param items BKロガーのアイテムリスト
     * @return イベントキーに紐づくイベントデータ
     */
    private fun buildEventData(
          event: String,
          items: List<AnalyticsItem>?
    ): String {
        // The payload is a query-string-like text whose first pair is always EVENT_TYPE.
        val builder = StringBuilder()

        // イベント
        builder.append("EVENT_TYPE")
        builder.append("=")
        builder.append(event)

        // パラメータ
        if (CollectionUtils.isEmpty(items)) {
            // With no items the payload is only the event pair, for example "EVENT_TYPE=tap".
            return builder.toString()
        }
        // Each item adds "&" plus its param, so items giving "a=1", "" and "b=2" produce
        // "EVENT_TYPE=tap&a=1&b=2".
        items?.forEach {
            val param = it.toParam()
            // Skipping empty params keeps stray "&&" separators out of the payload.
            if (StringUtils.isNotEmpty(param)) {
                builder.append("&")
                builder.append(param)
            }
        }

        return builder.toString()
    }

    /**
     * ページビュー送信
     *
     * @param beaconData ビーコン情報
     * @param target 送信先
     */
    @JvmOverloads
    fun trackPageView(
          beaconData: BeaconData,
          target: Target = Target.BEACON,
    ) {
        // ビーコンに送信
        mBeaconRepository.send(
              pageId = beaconData.pageId,
              pageName = beaconData.pageName,
              data = buildEventData(
                    event = "VIEW",
                    items = beaconData.params
              ),
              categoryName = "SPATPV"
        )

        // キネシスに送信
        if (target == Target.BEACON_KINESIS) {
            // The page-view path to Kinesis passes no event string, unlike trackEvent.
            KinesisSender.sendPageView(
                  client = mKnRepository.client,
                  beacon = beaconData
            )
        }
    }
}
