/*
 * Function that updates SolnoLiaActivity by kind: 0 puts a String into valueText, and any other
 * kind rebuilds the preset list from a List<String>, one clickable TextView per entry.
 */
package solnolia

import android.widget.LinearLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.solnolia.SolnoLiaActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener

/**
 * SolnoLiaActivity の表示を更新する関数。
 *
 * [activity] : Activity 参照
 * [kind]     : 処理の種類
 */
class SolnoLiaViewUpdater(
    private val activity: SolnoLiaActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                input as String
                activity.valueText.setText(input)
            }
            else -> {
                // Unchecked cast: only the List type is checked here, so a non-String element
                // fails when the loop reaches it.
                input as List<String>
                val layout = activity.findViewById<LinearLayout>(R.id.preset_layout)
                // Clears old rows first, so repeated calls replace the list instead of appending
                // to it.
                layout.removeAllViews()
                for (editInputUrl in input) {
                    val textView = TextView(activity)
                    textView.text = editInputUrl
                    // Padding is in pixels, 16 on each side.
                    textView.setPadding(16, 16, 16, 16)
                    textView.setOnClickListener(ClickDispatchListener(25, activity, textView))
                    layout.addView(textView)
                }
            }
        }
    }
}
