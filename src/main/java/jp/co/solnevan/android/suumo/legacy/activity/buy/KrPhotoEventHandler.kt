/*
 * Receives items from KrPhotoActivity and reacts according to mode. In mode 0 the item pairs a
 * photo list with a start index. A pager adapter is built from the list and paramDto's display
 * flags, installed on the view pager, moved to that index, and the photo count is written to the
 * text view. In any other mode the item is an Event whose content becomes the parcelable extra of
 * an intent to the reservation web view screen. That intent is tagged with KrSnet beacon flow data
 * and started.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.os.Parcelable
import jp.co.solnevan.android.suumo.kr.screen.krreservationweb.KrPropertyDetailReservationWebViewActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KrSnetParam
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * 物件写真画面イベントハンドラ
 *
 * @param activity 呼び出し元
 * @param paramDto KrPhotoParamDto
 * @param mode 0:写真一覧表示 その他:内見予約
 */
class KrPhotoEventHandler(
    private val activity: KrPhotoActivity,
    private val paramDto: KrPhotoParamDto,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (mode) {
            0 -> {
                val pair = item as Pair<*, *>
                // The pair must hold a nullable photo list first and a number second; any other
                // shape throws at these casts.
                val photoList = pair.component1() as List<PhotoDto>?
                val initIndex = (pair.component2() as Number).toInt()
                val cnt = photoList?.size

                val binding = activity.binding
                val pagerAdapter = KrPhotoActivity.KrPhotoPagerAdapter(
                    activity.supportFragmentManager,
                    photoList,
                    paramDto.isDispActionButton,
                    paramDto.inquiryPramDto != null,
                    paramDto.isReservation,
                    paramDto.isShowReservationBalloon,
                )
                // The adapter is installed before currentItem is set so that the index selects a
                // page of this list; for example, index 2 with five photos shows the third photo.
                binding.photoViewPager.adapter = pagerAdapter

                binding.photoViewPager.currentItem = initIndex

                val binding2 = activity.binding
                binding2.currentNumTextView.text = cnt.toString()
            }
            else -> {
                val event = item as Event<*>
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    KrPropertyDetailReservationWebViewActivity::class.java,
                    event.content as Parcelable?
                )
                val krSnetParam = KrSnetParam(
                    paramDto.bukkenCd,
                    paramDto.krSnetId,
                    paramDto.projectCd
                ).apply {
                    this.ncIncluded = true
                }
                val flowData = BeaconFlowData().apply {
                    this.krSnetParam = krSnetParam
                }
                // Flow data goes onto the intent before startActivity, because the launched screen
                // receives the intent as it stands at that call.
                BeaconFlowManager.putRewriteData(intent, flowData)
                activity.startActivity(intent)
            }
        }
    }
}
