/*
 * Handles clicks on a pick-up property; kind fixes which action a click performs, and the clicked
 * view itself is never read. Each branch reads view.viewModel and property.projectCd, sends a
 * beacon, then posts a TransitionData holding a parameter DTO to a different LiveData on the view
 * model. Nothing is started from here. Kind 0 targets the property detail, kind 1 a visit or quick
 * visit depending on the current pick-up items, and any other kind the inquiry input.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository

class PickUpItemClickListener(
    val view: MsPersonalizePickUpView,
    val property: MsPersonalizePickUpView.PickUpItemVariable.Property,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(clickedView: View?) {
        when (kind) {
            0 -> {
                val model = view.viewModel
                val projectCd = property.projectCd
                val beaconData = BeaconData(model.javaClass).apply {
                    addParam(Param("action_type", model.getActionType()))
                    addParam(Param("nc", projectCd))
                }
                BkRepository.trackEventBeacon(model.bkRepository, "RetentionButton", beaconData)
                val paramDto = BuyDetailParamDto().apply {
                    // The detail parameters and the beacon flow both use category code 010, and
                    // screenId is the normalized form of that same code.
                    type = "010"
                    this.projectCd = projectCd
                }
                model.errorState.setValue(TransitionData(paramDto, BeaconFlowData().apply {
                    pageType = "010"
                    screenId = BeaconUtil.normalizeCategoryCode("010")
                    ncParam = NcParam(projectCd)
                }))
            }

            1 -> {
                val model = view.viewModel
                val projectCd = property.projectCd
                // The branch is chosen by the quick visit URL in the view model's current pick-up
                // items, not by this listener's property; a null items value or a null property
                // also gives null here.
                when (val quickVisitUrl = model.pickUpItems.getValue()?.property?.quickVisitUrl) {
                    null -> {
                        // Without a URL the retention beacon is sent with false and no balloon id,
                        // and an ordinary visit request with from = 7 is posted to bookmarkItems.
                        model.sendRetentionBeacon(projectCd, false, null)
                        model.bookmarkItems.setValue(TransitionData(BuyVisitParamDto().apply {
                            this.projectCd = projectCd
                            from = 7
                            type = "010"
                        }, BeaconFlowData().apply {
                            pageType = "010"
                            ncParam = NcParam(projectCd)
                        }))
                    }

                    else -> {
                        // With a URL the beacon gets true and this property's quick visit balloon
                        // id; the URL is passed on in MsQuickVisitParamDto, and this
                        // TransitionData carries no beacon flow.
                        model.sendRetentionBeacon(projectCd, true, property.quickVisitBalloonId)
                        model.retentionItems.setValue(TransitionData(MsQuickVisitParamDto().apply {
                            this.projectCd = projectCd
                            type = "010"
                            url = quickVisitUrl
                        }))
                    }
                }
            }

            else -> {
                val model = view.viewModel
                val projectCd = property.projectCd
                val beaconData = BeaconData(model.javaClass).apply {
                    addParam(Param("hankyo_type", "hankyo_personalize_retention"))
                    addParam(Param("nc", projectCd))
                    addParam(Param("action_type", model.getActionType()))
                    // parts_type is the key that MsBalloonRepository derives from this property's
                    // inquiry balloon id.
                    addParam(Param("parts_type", MsBalloonRepository.getInquiryBalloonKey(property.inquiryBalloonId)))
                }
                model.bkRepository.trackEvent("Hankyo", beaconData, BkRepository.Target.BEACON_KINESIS)
                model.loadingState.setValue(TransitionData(RalvoVelInputParamDto().apply {
                    // The inquiry list holds only this one project code, with fromCd 3.
                    projectCds.add(projectCd)
                    fromCd = 3
                }))
            }
        }
    }
}
