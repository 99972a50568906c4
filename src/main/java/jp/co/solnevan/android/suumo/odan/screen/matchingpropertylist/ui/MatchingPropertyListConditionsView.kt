/*
 * Shows a scrollable row of condition buttons and an area text, and reports user actions through
 * ActionListener. setConditionButtons rebuilds the row and tags each button with its Int id.
 * Clicks on a button report that id. checkVisibleButtons runs after layout and on every scroll; it
 * compares each button's screen bounds from getRect with the scroll view's bounds and reports each
 * tag only once. reportedTags is never cleared, so rebuilding the buttons does not report an
 * already seen tag again.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui

import app.matching.listeners.ConditionsClickListener
import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.children
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListConditionsViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

import calvizo.core.util.DisplayUtil

class MatchingPropertyListConditionsView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    interface ActionListener {

        fun onConditionsClick()

        fun onScrollLeft()

        fun onConditionButtonClick(tag: Int)

        fun onConditionButtonVisible(tag: Int)

    }

    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    private val binding =
        DataBindingUtil.inflate<MatchingPropertyListConditionsViewBinding>(
            LayoutInflater.from(context),
            R.layout.ui_matchingpropertylist_conditionsview,
            this,
            true,
            dataBindingComponent
        )

    private val reportedTags = ArrayList<Int>()

    @JvmField var actionListener: ActionListener? = null

    init {
        binding.setTabListener(ConditionsClickListener(this, 1))
        binding.setButtonListener(ConditionsClickListener(this, 0))
        binding.conditionsScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            checkVisibleButtons()
        })
    }

    // Reports each condition button once, the first time it lies fully inside the scroll view
    fun checkVisibleButtons() {
        // With no listener, nothing is reported and no tag is recorded. Buttons that were visible
        // earlier are therefore reported on the first check after a listener is set.
        if (actionListener == null) {
            return
        }
        val scrollViewRect = getRect(binding.conditionsScrollView)
        for (visibleButton in binding.conditionsButtonLayout.children) {
            // The button must lie fully inside the scroll view. A button at x 1000..1300 in a
            // scroll view spanning 0..1080 is skipped until scrolling moves it to, for example,
            // 700..1000.
            if (scrollViewRect.contains(getRect(visibleButton))) {
                // Every child must carry an Int tag, as setConditionButtons sets; any other tag
                // makes this cast throw.
                val tag = visibleButton.tag as Int
                if (!reportedTags.contains(tag)) {
                    actionListener?.onConditionButtonVisible(visibleButton.tag as Int)
                    reportedTags.add(visibleButton.tag as Int)
                }
            }
        }
    }

    fun setActionListener(listener: ActionListener) {
        this.actionListener = listener
    }

    /**
     * Each triple holds a flag for bold text and a 100dp width, then the label, then the tag id
     * that is used for click and visibility reports.
     */
    fun setConditionButtons(items: List<Triple<Boolean,String,Int>>) {
        binding.conditionsButtonLayout.removeAllViews()
        val layout = binding.conditionsButtonLayout
        items.forEach() { condition ->
            val button =
                LayoutInflater.from(context).inflate(R.layout.ui_matchingpropertylist_conditions_item, this, false) as TextView
            if (condition.first) {
                button.typeface = Typeface.DEFAULT_BOLD
                button.setWidth(DisplayUtil.dpToPx(100, context))
            }
            button.text = condition.second
            button.setOnClickListener { actionListener?.onConditionButtonClick(condition.third) }
            button.tag = condition.third
            layout.addView(button)
        }

        // The check is deferred until the new buttons are measured and placed, so their screen
        // bounds are real when compared.
        layout.post { checkVisibleButtons() }
    }

    fun setText(conditionText: String?) {
        binding.areaConditionTextView.setText(conditionText)
    }

}

// Bounds of the view in screen coordinates
fun getRect(view: View): Rect {
    val location = IntArray(2)
    view.getLocationOnScreen(location)
    // For example, location (40, 200) with width 300 and height 80 gives Rect(40, 200, 340, 280).
    return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
}
