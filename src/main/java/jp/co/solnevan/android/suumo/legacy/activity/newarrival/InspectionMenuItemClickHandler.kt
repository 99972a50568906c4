/*
 * Runs the action of the activity's inspection menu entry at the tapped position, ignoring
 * out-of-range positions and entries without an action.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

/**
 * 内見メニューの項目選択時のハンドラ
 */
internal class InspectionMenuItemClickHandler(
    private val activity: NewArrivalActivity
) : Function1<Int, Unit> {

    override fun invoke(pos: Int) {
        // 選択位置のメニューがあれば、その処理を実行する
        activity.inspectionMenuList.getOrNull(pos)?.action?.invoke()
    }
}
