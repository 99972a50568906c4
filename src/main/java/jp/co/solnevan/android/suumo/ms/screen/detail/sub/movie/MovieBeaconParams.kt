package jp.co.solnevan.android.suumo.ms.screen.detail.sub.movie

import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam

/**
 * Beacon params of the movie screen. The movie param carries no project code, so the NC param
 * goes out empty; a new one is made on each read because beacon data keeps the instance it is given.
 */
object MovieBeaconParams {
    val inquiryPresetParam: NcParam
        get() = NcParam()
}
