/*
 * Runs a no-argument action on the view model chosen by caseIndex. Index 0 starts
 * fetchPropertyList, and any other index posts an event carrying a RentConditionsParamDto built
 * from listParamDto's request and list type plus a true flag.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto

class LanteRiaTimeLaunchAction(val model: LanteRiaTimeViewModel, val caseIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> model.fetchPropertyList()
            else -> model.timeConditionData
                .postValue(
                    Event(
                        TransitionData(
                            RentConditionsParamDto(
                                model.listParamDto.propertyListRequestDto,
                                model.listParamDto.listType,
                                true
                            )
                        )
                    )
                )
        }
    }
}
