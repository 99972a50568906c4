/*
 * Holds the values that the commute-condition view model hands to its screen: one destination row,
 * the contents of a prefecture selection dialog, and the text of a plain alert.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data

import jp.co.solnevan.android.suumo.ms.data.param.MelmeNiaConditionFlowTypeParamDto
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionViewModel

class MelmeNiaConditionVariables {
    /**
     * 出先用変数
     */
    data class DestinationVariable(
            val index: Int,
            val station: String?,
            val time: String,
            val transferNumber: String
    ) {
        /**
         * Reduces a view-model Destination to its display strings; station is null when the
         * destination has no station, and time and transferNumber take the displayName of each
         * setting.
         */
        constructor(index: Int, item: MelmeNiaConditionViewModel.Destination): this(
                index,
                item.station?.ekiNm,
                item.time.displayName,
                item.transfer.displayName)
    }

    /**
     * 都道府県リスト対象選択ダイアログ用変数
     */
    data class PrefectureDialogVariable(
            val title: String,
            val message: String,
            val paramDto: MelmeNiaConditionFlowTypeParamDto)


    /**
     * AlertDialog 用変数
     */
    data class AlertDialogVariable(
            val title: String,
            val message: String)
}
