package app.input

import android.view.MotionEvent
import android.view.View
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView

/**
 * [RentInquiryFormView] のビューの onTouchListener の割り当て用
 */
class RentInquiryFormTouchListener(
    private val view: RentInquiryFormView,
    private val kind: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> if (event.action == MotionEvent.ACTION_UP) {
                view.onInputFocused(v)
                v.requestFocus()
            }
            // This toggles only on ACTION_UP, so one tap flips the value once.
            // A null value counts as false.
            1 -> if (event.action == MotionEvent.ACTION_UP) {
                view.viewModel?.validLiveData?.let { live ->
                    live.value = !(live.value ?: false)
                }
            }
            // 複数行入力がはみ出している間は親のスクロールを止める
            else -> {
                if (view.binding.otherEditText.lineCount > view.binding.otherEditText.maxLines) {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
        }
        // The event is never consumed, so the view's own touch handling still runs.
        return false
    }
}
