/*
 * Inflates a bar with two tappable layouts, condition change and condition save, and forwards each
 * tap to actionListener. Each layout gets its own MenuButtonsClickListener tagged with an Action,
 * which reads the view's actionListener at click time. actionListener must be assigned before any
 * tap, or reading the lateinit property throws.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import jp.co.solnevan.android.suumo.R

class KrPropertyListMenuButtonsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val conditionSaveLayout : LinearLayout
    /**
     * Read at each click rather than captured, so it can be swapped at any time after the first
     * assignment.
     */
    lateinit var actionListener: ActionListener

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistmenubuttonsview, this)
        findViewById<LinearLayout>(R.id.ui_buy_krpropertylist_krpropertylistbuttonsview_condition_change_layout)
            .setOnClickListener(MenuButtonsClickListener(this, MenuButtonsClickListener.Action.CONDITION_CHANGE))
        // Only the save layout is kept as a field because setConditionSaveButtonEnabled needs it
        // later; the change layout is used once here.
        conditionSaveLayout = findViewById<LinearLayout>(R.id.ui_buy_krpropertylist_krpropertylistbuttonsview_condition_save_layout)
            .apply { setOnClickListener(MenuButtonsClickListener(this@KrPropertyListMenuButtonsView, MenuButtonsClickListener.Action.CONDITION_SAVE)) }
    }

    /**
     * Only isEnabled on the save layout changes; its click listener stays attached.
     */
    fun setConditionSaveButtonEnabled(enabled: Boolean) {
        if (enabled) {
            conditionSaveLayout.isEnabled = true
        } else {
            conditionSaveLayout.isEnabled = false
        }
    }

    interface ActionListener {
        fun onConditionChangeClicked()
        fun onConditionSaveClicked()
    }

    /**
     * Holds the outer view, not its listener, so a later reassignment of actionListener is picked
     * up.
     */
    internal class MenuButtonsClickListener(private val view: KrPropertyListMenuButtonsView, private val action: Action) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                Action.CONDITION_SAVE -> view.actionListener.onConditionSaveClicked()
                Action.CONDITION_CHANGE -> view.actionListener.onConditionChangeClicked()
            }
        }

        enum class Action {
            CONDITION_CHANGE,
            CONDITION_SAVE
        }
    }
}
