/*
 * Maps an index to one of MsRoomMapActivity's bound views. Indexes 1, 2 and any value outside 0 to
 * 10 call finish() instead and return Unit.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.roommap

class RoomMapViewGetter(val activity: MsRoomMapActivity, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> activity.binding.contentLayout
            1 -> activity.finish()
            2 -> activity.finish()
            3 -> activity.binding.groupSelectButton
            4 -> activity.binding.conditionButton
            5 -> activity.binding.zoomLayout
            6 -> activity.binding.rulerXLayout
            7 -> activity.binding.rulerYLayout
            8 -> activity.binding.zoomButtonLayout
            9 -> activity.binding.wideImageView
            10 -> activity.binding.narrowImageView
            else -> activity.finish()
        }
    }
}
