/*
 * Turns window insets into padding for the given view, then handles the price page on its own.
 * System bar and display cutout insets are always applied, with the keyboard's bottom inset used
 * when it is larger. On every page except AskingPrice the bottom padding goes back to the bars
 * alone. On AskingPrice keyboard visibility hides the button row, sets or clears a keyboard-hiding
 * touch listener on the separator, and is posted to the view model.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import kotlin.math.max

class MatchingConditionInsetsHandler(
    private val activity: MatchingConditionActivity,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(
            WindowInsetsCompat.Type.systemBars()
                    or WindowInsetsCompat.Type.displayCutout()
        )
        // This is 0 while the keyboard is hidden, so the max below then falls back to the bars'
        // bottom inset.
        val bottomIme = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // systemBars/displayCutoutに加えてImeのbottomもあわせて反映する
        v.updatePadding(
            left = bars.left,
            top = bars.top,
            right = bars.right,
            bottom = max(bars.bottom, bottomIme)
        )

        // With bars.bottom 48 and an IME bottom of 800, the first update sets 800 and this branch
        // sets 48 again, so only AskingPrice keeps the padding for the keyboard.
        if (activity.pagerAdapter.pages[activity.viewPager.currentItem] != MatchingConditionPageType.AskingPrice) {
            v.updatePadding(
                left = bars.left,
                top = bars.top,
                right = bars.right,
                bottom = bars.bottom
            )
        } else {
            // While the keyboard is shown, the buttons are hidden and the separator gets a touch
            // listener; otherwise the listener is cleared.
            val isVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            with(activity.binding.matchingConditionButtons) {
                // GONE also takes the button row out of the layout.
                visibility = if (isVisible) View.GONE else View.VISIBLE
            }
            activity.binding.horizontalSeparator.setOnTouchListener(
                if (isVisible) {
                    // A new listener is created on each insets pass while the keyboard is shown.
                    HideKeyboardTouchListener(KeyboardHider(activity))
                } else {
                    null
                }
            )
            // The posted value is whether the keyboard is visible, wrapped in a new Event.
            activity.viewModel.pendingData.postValue(Event(isVisible))
        }

        // The insets are returned as received, not consumed.
        return insets
    }
}
