/*
 * Handles a tap on an entry of the repeat property list by branching on the action code given at
 * construction: 0 opens the property detail, 1 opens quick visit or a visit reservation, and any
 * other value opens inquiry input. Each branch reads the project code and type from the clicked
 * RepeatVariable, sends a tracking beacon through the view model's bkRepository, and then passes a
 * TransitionData either to view-model LiveData or to SharedHelpers.sendTransitionEvent. All shared
 * state is reached through view.viewModel; the listener itself holds only its three constructor
 * values.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto

class MsPropertyListRepeatClickListener(
    private val view: MsPropertyListRepeatView,
    private val variable: MsPropertyListRepeatView.RepeatVariable,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            // 物件詳細へ
            0 -> {
                // apply makes the view model the receiver, so flowData, bkRepository and the
                // LiveData names below resolve to its members.
                view.viewModel.apply {
                    val retentionType = variable.type.id
                    val projectCd = variable.projectCd

                    // ビーコン送信
                    BeaconData(javaClass).also {
                        it.replacePageIdSegment(flowData.screenId)
                        // The string template sends the type id as text, so a numeric id of 3
                        // becomes "3".
                        it.addParam(Param("retention_type", "$retentionType"))
                    }.also {
                        bkRepository.trackEventBeacon("RepeatList", it)
                    }

                    quickVisitResult.setValue(
                        Event(
                            TransitionData(
                                BuyDetailParamDto().also {
                                    // Type code "010" is fixed for every transition built in this
                                    // listener, whatever the clicked entry's own type id is.
                                    it.type = "010"
                                    it.projectCd = projectCd
                                }, flowData
                            )
                        )
                    )
                }
            }

            // クイック見学または見学予約へ
            1 -> {
                view.viewModel.apply {
                    val projectCd = variable.projectCd
                    val type = variable.type.id
                    val balloonId = variable.quickVisitBalloonId

                    // The URL comes from the view model's propertyList value rather than from the
                    // clicked variable. A null value gives a null URL and the reservation path; a
                    // non-null value of another type makes this cast throw.
                    val quickVisitUrl = (propertyList.value as MsPropertyListRepeatView.RepeatVariable?)?.quickVisitUrl
                    // With a URL the beacon is sent with true and the entry's balloon id; without
                    // one it is sent with false and no balloon.
                    val data = if (quickVisitUrl != null) {
                        sendPickupBeacon(type, true, balloonId)

                        MsQuickVisitParamDto().apply {
                            this.projectCd = projectCd
                            this.type = "010"
                            this.url = quickVisitUrl
                        }.let {
                            TransitionData(it) to loadingState
                        }
                    } else {
                        sendPickupBeacon(type, false, null)

                        BuyVisitParamDto().apply {
                            this.projectCd = projectCd
                            this.type = "010"
                        }.let {
                            // Only the visit-reservation path attaches BeaconFlowData, using page
                            // type "010" and the project code as its NcParam.
                            TransitionData(it, BeaconFlowData().also {
                                it.pageType = "010"
                                it.ncParam = NcParam(projectCd)
                            })
                        } to errorState
                    }
                    // first is the transition and second the view-model state it is sent with:
                    // loadingState for quick visit, errorState for a reservation.
                    SharedHelpers.sendTransitionEvent(data.first, data.second)
                }
            }

            // 問い合わせ入力へ
            else -> {
                view.viewModel.apply {
                    val projectCd = variable.projectCd
                    val inquiryType = variable.type.id

                    // ビーコン送信
                    BeaconData(javaClass).also {
                        it.replacePageIdSegment(flowData.screenId)
                        it.addParam(Param("retention_type", "$inquiryType"))
                        it.addParam(Param("hankyo_type", "hankyo_list_pickup"))
                        val inquiryBalloonType = variable.inquiryBalloonId
                        // parts_type is the key that MsBalloonRepository maps from the entry's
                        // inquiry balloon id.
                        it.addParam(Param("parts_type", MsBalloonRepository.getInquiryBalloonKey(inquiryBalloonType)))
                    }.also {
                        bkRepository.trackEventBeacon("Hankyo", it)
                    }

                    SharedHelpers.sendTransitionEvent(
                        TransitionData(RalvoVelInputParamDto()
                            .apply {
                                // The inquiry input receives a one-element project list and fromCd
                                // 1, and is sent together with sokujiYoyakuResult.
                                projectCds.add(projectCd)
                                fromCd = 1
                            }),
                        sokujiYoyakuResult
                    )
                }
            }
        }
    }
}
