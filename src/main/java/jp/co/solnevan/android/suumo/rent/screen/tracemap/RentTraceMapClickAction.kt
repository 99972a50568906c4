/*
 * Runnable that acts on its target according to type. Type 0 re-enables the trace map bottom sheet
 * and sets its state to 3. Any other type fills an AspectImageView with a generated no-image
 * bitmap.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracemap

import android.view.KeyEvent
import jp.co.solnevan.android.suumo.legacy.ui.AspectImageView
import jp.co.solnevan.android.suumo.ms.util.MsImageUtil

// type 0: RentTraceMapActivityのボトムシートを更新、それ以外: AspectImageViewに画像を設定
class RentTraceMapClickAction(val target: KeyEvent.Callback, val type: Int) : Runnable {

    override fun run() {
        when (this.type) {
            0 -> {
                // The cast fails unless type 0 is paired with a RentTraceMapActivity target.
                val activity = target as RentTraceMapActivity
                // Clears the suppression flag before changing state.
                activity.sheetSuppressed = false
                activity.bottomSheetBehavior.setState(3)
            }
            else -> {
                val imageView = target as AspectImageView
                val context = imageView.context
                // The bitmap is sized to the view's current width and height when run executes.
                val noImageBitmap = MsImageUtil.createNoImageBitmap(
                        context, imageView.width, imageView.height, 0, false
                )
                imageView.setImageBitmap(noImageBitmap)
            }
        }
    }
}
