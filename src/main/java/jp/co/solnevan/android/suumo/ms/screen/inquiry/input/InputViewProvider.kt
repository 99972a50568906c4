/*
 * Resolves an input-screen error code to the binding view tied to that error, or finishes the
 * activity for any code it does not know.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

/**
 * 問い合わせ入力画面で、errorCodeに対応したViewを取得する、または画面を閉じるためのProviderクラス
 */
class InputViewProvider(
    private val activity: RalvoVelInputActivity,
    private val errorCode: Int
) : () -> Any {

    override fun invoke(): Any {
        // For example, errorCode 2 returns fourRoomlayout, while codes such as 6 to 9 or 12 fall
        // to the else branch, which finishes the activity and returns Unit, so callers must check
        // the type of the result.
        return when (errorCode) {
            0 -> activity.binding.budgetLayout
            1 -> activity.binding.threeRoomlayout
            2 -> activity.binding.fourRoomlayout
            3 -> activity.binding.fiveRoomlayout
            4 -> activity.binding.roomlayoutAnyImageView
            5 -> activity.binding.buildingAreaLayout
            10 -> activity.binding.buildingAreaTextView
            11 -> activity.binding.buildingAreaAnyImageView
            13 -> activity.binding.budgetTextView
            14 -> activity.binding.budgetAnyImageView
            15 -> activity.binding.oneRoomRoomlayout
            16 -> activity.binding.oneRoomlayout
            17 -> activity.binding.twoRoomlayout
            else -> {
                // それ以外は画面を閉じる
                activity.finish()
                Unit
            }
        }
    }
}
