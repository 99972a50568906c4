/*
 * Sends tap beacons for the commute-time list. Each beacon starts with page-name params built from
 * pageName as it is at call time, including null. trackTapTukin then appends the row position as
 * tt_cnt and sends the data under "TapTukin".
 */
package jp.co.solnevan.android.suumo.rent.screen.rentcommutetime

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * アクセス情報便利計算ツールのログ管理クラス
 *
 * @param bkRepository BkRepository
 */
class LanteRiaTimeAnalytics(private val bkRepository: BkRepository) {

    /**
     * 計測ページ名
     */
    var pageName: String? = null

    /**
     * アクセス情報 通勤時間
     * 通勤時間リストのタップログ計測（tt_cnt=1~）
     * */
    fun trackTapTukin(rowNo: Int) {
        // ページ名を設定
        val beaconData = createBeaconData()
        // 列番号を設定 : tt_cnt=1~
        val param = Param("tt_cnt", (rowNo + 1).toString())
        // rowNo is zero-based, so row 0 is sent as tt_cnt=1 and row 4 as tt_cnt=5.
        beaconData.params.add(param)
        // ビーコン送信
        bkRepository.sendBeacon("TapTukin", beaconData)
    }

    /**
     * ビーコンデータの生成
     *
     * @return BeaconData
     */
    private fun createBeaconData(): BeaconData {
        // A fresh BeaconData on each call keeps params from piling up across taps.
        val beaconData = BeaconData(LanteRiaTimeAnalytics::class.java)
        // ページ名を設定
        val params = BeaconUtil.createPageNameParams(pageName)
        beaconData.params.addAll(params)
        return beaconData
    }
}
