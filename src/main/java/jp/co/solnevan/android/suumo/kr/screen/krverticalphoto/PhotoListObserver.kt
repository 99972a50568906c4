/*
 * Handles values passed to it as a function, with kind choosing the action. Kind 0 treats the
 * value as the item list, submits it to the activity's adapter and hides the inquiry label. Any
 * other kind treats the value as an Event holding a Parcelable and starts the reservation web view
 * with it.
 */
package jp.co.solnevan.android.suumo.kr.screen.krverticalphoto

import android.os.Parcelable
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.KrVerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class PhotoListObserver(
    private val activity: KrVerticalPhotoActivity,
    private val dto: KrVerticalPhotoParamDto,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = arg as List<KrVerticalPhotoActivity.ItemVariable>
                // adapter is nullable, so the list is dropped when no adapter is set.
                activity.adapter?.submitList(items)

                // ラベルは常に非表示
                activity.binding.setIsInquiryVisible(false)
            }
            else -> {
                // A nonzero kind expects an Event. Any other value makes this cast throw
                // ClassCastException.
                val event = arg as Event<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPropertyDetailReservationWebViewActivity::class.java,
                    event.content as Parcelable
                )
                val data = BeaconFlowData().apply {
                    // The next screen's flow data carries a KrSnetParam built from the DTO's
                    // bukken, snet and project codes, with ncIncluded set. putRewriteData attaches
                    // it to the intent before the activity starts.
                    krSnetParam = KrSnetParam(dto.bukkenCd, dto.krSnetId, dto.projectCd).also {
                        it.ncIncluded = true
                    }
                }
                BeaconFlowManager.putRewriteData(intent, data)
                activity.startActivity(intent)
            }
        }
    }
}
