/*
 * Reads whether each of the three other-pickup sections is visible and passes those flags, with a
 * fixed value of 10, to model.requestOtherPickup.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import jp.co.solnevan.android.suumo.constants.rent.RentPropertyListOtherPickupType

/**
 * 他ピックアップ取得タスクの本体処理。
 */
internal suspend fun otherPickupBody(model: RentPropertyListViewModel): Any? {
    val isRetentionDisplayed = model.otherPickupVisibilityRepository.isVisible(
        RentPropertyListOtherPickupType.RETENTION)
    val isMylistDisplayed = model.otherPickupVisibilityRepository.isVisible(
        RentPropertyListOtherPickupType.MYLIST)
    val isPickupHistoryDisplayed = model.otherPickupVisibilityRepository.isVisible(
        RentPropertyListOtherPickupType.HISTORY)

    // The three flags are passed in the order retention, my list, then history.
    return model.requestOtherPickup(
        isRetentionDisplayed,
        isMylistDisplayed,
        isPickupHistoryDisplayed,
        10,
    )
}
