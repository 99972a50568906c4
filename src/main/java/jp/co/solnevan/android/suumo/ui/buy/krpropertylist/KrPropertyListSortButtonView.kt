/*
 * Provides the list's sort control: a LinearLayout that inflates its own children, forwards taps
 * on the inner sort layout to a SortActionListener and shows a label supplied by the caller.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R

/**
 * <p>物件リスト ソートボタンView
 * <br>
 *
 */
class KrPropertyListSortButtonView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
) : LinearLayout(context, attributeSet) {

    /**
     * Null until setActionListener is called, so earlier taps are ignored.
     */
    private var actionListener: SortActionListener? = null

    private val sortTextView : TextView

    init {
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistsortbuttonview, this)
        findViewById<LinearLayout>(R.id.ui_buy_krpropertylist_krpropertylistsortbuttonview_sort_layout).apply {
            setOnClickListener { actionListener?.onSortClicked() }

        }

        sortTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistsortbuttonview_sort_textview)
    }

    interface SortActionListener {
        fun onSortClicked()
    }

    /**
     * Replaces any previous listener; the non-null parameter means it cannot be cleared.
     */
    fun setActionListener(listener: SortActionListener) {
        actionListener = listener
    }

    fun setSortButton(sort: String) {
        sortTextView.text = sort
    }
}
