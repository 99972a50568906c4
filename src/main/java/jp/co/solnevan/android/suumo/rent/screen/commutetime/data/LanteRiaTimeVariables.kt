/*
 * Groups immutable value holders: a destination row built from the view model's Destination, title
 * and message text for an alert, and the same text plus a flow parameter for a prefecture dialog.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime.data

import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeViewModel

object LanteRiaTimeVariables {
    data class DestinationVariable(
        val index: Int,
        val station: String?,
        val time: String,
        val transferNumber: String
    ) {
        /**
         * Flattens a Destination into display strings; station stays null when destination.station
         * is null, while time and transfer always take their displayName.
         */
        constructor(index: Int, destination: LanteRiaTimeViewModel.Destination) : this(
            index,
            destination.station?.ekiNm,
            destination.time.displayName,
            destination.transfer.displayName
        )
    }

    data class AlertDialogVariable(
        val title: String,
        val message: String
    )

    data class PrefectureDialogVariable(
        val title: String,
        val message: String,
        val paramDto: LanteRiaTimeFlowTypeParamDto
    )
}
