/*
 * Handles a tap on one comparison-screen item, with the constructor's action code choosing what
 * the tap does. Code 0 passes the item to the adapter's listener through onGoneClick. Code 1 logs
 * a beacon event and opens a dialog listing up to three access strings. Any other code, including
 * the 2 set by the secondary constructor, asks the activity's view model to resolve the item.
 * isSpecialType decides whether resolveRentItem or resolveItem does that.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.mylist.ComparisonActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

class ComparisonItemClickListener(
    private val adapter: ComparisonAdapter,
    private val item: ComparisonActivity.ItemVariable,
    private val action: Int
) : View.OnClickListener {

    /**
     * With action fixed at 2, which no explicit branch matches, this listener always takes the
     * resolve path in the else branch.
     */
    constructor(item: ComparisonActivity.ItemVariable, adapter: ComparisonAdapter) :
            this(adapter, item, 2)

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                adapter.listener.onGoneClick(item)
            }
            1 -> {
                val viewModel = adapter.context.viewModel
                @Suppress("UNCHECKED_CAST")
                val accessList = item.accessList as List<String>
                val otherAccessText = ComparisonActivity.DEFAULT_VALUE
                val activity = adapter.context
                // The beacon is sent on every tap, before the dialog is built, so it is logged
                // even if building the dialog fails.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "TapAccessOther", BeaconData(viewModel.javaClass))
                // The layout is inflated with no parent because AlertDialog supplies the container
                // once it is passed to the builder.
                @SuppressLint("InflateParams") val buyFeedbackDialog =
                    activity.layoutInflater
                        .inflate(R.layout.ui_comparison_access_dialog, null)
                val builder = AlertDialog.Builder(activity)
                builder.setView(buyFeedbackDialog)
                val alertDialog: AlertDialog = builder.create()

                val comparisonAccessText: TextView? =
                    buyFeedbackDialog.findViewById<TextView>(R.id.comparison_access_text)
                comparisonAccessText?.run {
                    comparisonAccessText.text = accessList.first()
                }
                val comparisonAccess2Text: TextView? =
                    buyFeedbackDialog.findViewById<TextView>(R.id.comparison_access2_text)
                comparisonAccess2Text?.run {
                    // An empty second entry removes its row with GONE, so it takes no space
                    // instead of leaving a blank line.
                    if (accessList[1].isEmpty()) {
                        comparisonAccess2Text.visibility = View.GONE
                    } else {
                        comparisonAccess2Text.text = accessList[1]
                    }
                }
                val comparisonAccess3Text: TextView? =
                    buyFeedbackDialog.findViewById<TextView>(R.id.comparison_access3_text)
                comparisonAccess3Text?.run {
                    // The third row shows only when the list has exactly three entries; a list of
                    // two, or of four, hides it.
                    if (accessList.size == 3) {
                        comparisonAccess3Text.text = accessList[2]
                    } else {
                        comparisonAccess3Text.visibility = View.GONE
                    }
                }
                val comparisonAccessClose: FrameLayout? =
                    buyFeedbackDialog.findViewById<FrameLayout>(R.id.comparison_access_close) //閉じるボタン
                comparisonAccessClose?.setOnClickListener { alertDialog.dismiss() }
                // A transparent window background leaves only the inflated layout's own drawing
                // around the content.
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.setCanceledOnTouchOutside(false) //外部タップで閉じない
                alertDialog.show()
                // The size is set after show(), once the dialog's window is set up, so the fixed
                // width from the dimension resource is not replaced by the dialog's default
                // sizing; the height wraps the content.
                alertDialog.window?.setLayout(
                    activity.resources
                        .getDimensionPixelSize(R.dimen.mylist_mylist_comparison_access_dialog_width),
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
            else -> {
                // Special-type items go to resolveRentItem, and all others go to resolveItem.
                if (item.isSpecialType) {
                    adapter.context.viewModel.resolveRentItem(item)
                } else {
                    adapter.context.viewModel.resolveItem(item)
                }
            }
        }
    }
}
