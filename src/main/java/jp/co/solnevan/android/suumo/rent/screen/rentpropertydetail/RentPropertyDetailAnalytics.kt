/*
 * Holds the tracking fields for the property detail screen and turns them into beacon payloads
 * sent through BkRepository. createBeaconData reads the fields at call time and builds a
 * BeaconData, choosing extra parameters from a flag bitmask. Both send methods call it with flags
 * 1, add their own parameters, then send under "Hankyo" or "Kengaku". The fields must therefore be
 * set before any send.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpropertydetail

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class RentPropertyDetailAnalytics (val bkRepository : BkRepository){
    var isFromHomeTop = false
    var propertyCode: String? = null
    var kissCode: String? = null
    var kissOption: String? = null
    var smapicParam :SmapicParam? = null
    var trackingTag: String? = null
    var pageName :String? = null
    var screenName :String? = null
    var referrer :String? = null

    companion object {
        @JvmStatic
        fun createBeaconData(analytics : RentPropertyDetailAnalytics, flags: Int): BeaconData{

            // Bit 0 turns on the KissParam, for example flags 1 or 3.
            val hasKiss = (flags and 1) != 0
            // Bit 1 works the other way: the smapic parameter is included when the bit is clear.
            // Flags 1 gives kiss and smapic, flags 3 gives kiss only, and flags 0 gives smapic
            // only.
            val hasSmapic = (flags and 2) == 0

            val data = BeaconData(RentPropertyDetailAnalytics::class.java)
            // ホームトップからの遷移時は書き換える。
            if (analytics.isFromHomeTop) {
                data.apply {
                    pageId = "06-HON-040-DTLX-0004"
                    pageName =  "(住戸TOP)物件情報"
                }
            }
            // Property parameters are always added, even when propertyCode is null.
            data.addParams(BeaconUtil.createPropertyParams(analytics.propertyCode));
            if (hasKiss){
                data.add(KissParam(analytics.kissCode, analytics.kissOption))
            }
            // smapicParam is a mutable property, so Kotlin cannot smart cast it after the null
            // check; that is why the next line uses !!.
            if (hasSmapic && analytics.smapicParam != null) {
                data.add(analytics.smapicParam!!)
            }
            return data
        }
    }

    /**
     * 反響ビーコン通知.
     *
     * @param hankyoType 反響ボタンタイプ
     */
    fun sendHankyoBeacon(hankyoType: String, inviewType: String, tapButtonPreset: Int?) {
        val data = createBeaconData(this, 1)
        data.add(Param("hankyo_type", hankyoType))
        data.add(Param("inview_type", inviewType))
        // The preset is added as a decimal string, and only when it is not null.
        tapButtonPreset?.let { data.add(Param("tap_button_preset", it.toString())) }
        bkRepository.sendBeacon("Hankyo", data)
    }

    /**
     * 見学ビーコン通知.
     *
     * @param hankyoType 反響種別
     */

    fun sendKengakuBeacon(hankyoType:String) {
        val data = createBeaconData(this, 1)
        val param = Param("hankyo_type", hankyoType)
        // The parameter is added to params directly, while sendHankyoBeacon uses add.
        data.params.add(param)
        bkRepository.sendBeacon("Kengaku", data)
    }
}
