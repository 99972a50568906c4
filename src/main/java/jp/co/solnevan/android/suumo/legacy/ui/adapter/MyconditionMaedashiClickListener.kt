/*
 * Sends a property item click to the adapter's listener with the item's propertyCd: kind 0 calls
 * onItemImpressClicked, and any other kind calls onItemSaveClicked.
 */
package jp.co.solnevan.android.suumo.legacy.ui.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.ui.odan.MyconditionMaedashiView

/**
 * 物件の保存・キープボタン押下時、または、物件カセット押下時のクリックリスナー
 */
class MyconditionMaedashiClickListener(
    private val adapter: MyconditionMaedashiAdapter,
    private val variable: MyconditionMaedashiView.PropertyItemVariable,
    private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only 0 is a special case, so kind 1 and kind -1 both reach the save callback.
        when (kind) {
            0 -> adapter.listener.onItemImpressClicked(variable.propertyCd)
            else -> adapter.listener.onItemSaveClicked(variable.propertyCd)
        }
    }
}
