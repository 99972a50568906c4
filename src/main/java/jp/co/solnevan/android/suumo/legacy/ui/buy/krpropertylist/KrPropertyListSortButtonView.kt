/*
 * Provides a clickable sort row that shows the current sort label and forwards taps to a listener.
 * Both constructors reach the two-argument super, and the init block then inflates the layout into
 * this view and wires the inner layout's click. A tap with no listener set is ignored.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R

class KrPropertyListSortButtonView : LinearLayout {

    private val sortTextView: TextView
    /**
     * The field is public and also has a setter, so it can be assigned either way.
     */
    @JvmField
    var actionListener: ActionListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistsortbuttonview, this)

        findViewById<LinearLayout>(R.id.ui_buy_krpropertylist_krpropertylistsortbuttonview_sort_layout)
                .setOnClickListener { actionListener?.onSortClicked() }
        sortTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistsortbuttonview_sort_textview)
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    /**
     * Sets only the label text; it does not change the listener.
     */
    fun setSortButton(sortString: String) {
        sortTextView.text = sortString
    }

    interface ActionListener {

        fun onSortClicked()
    }
}
