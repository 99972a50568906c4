/*
 * Custom view that inflates the my-list button layout and forwards a button tap to an
 * ActionListener. setUp must be called after construction, and clicks do nothing until it is.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.solnevan.android.suumo.R

/**
 * マイリストボタンView
 */
class KrPropertyDetailMylistButtonView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        // Inflates with this as root, so the layout's views become children of this
        // ConstraintLayout.
        LayoutInflater.from(context)
            .inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailmylistbuttonview, this)
    }

    /**
     * コールバックのInterface
     */
    interface ActionListener {
        /**
         * マイリストボタンをクリックした時のコールバック
         */
        fun onMylistButtonClick()
    }

    /**
     * セットアップ関数
     *
     * @param listener コールバック
     */
    fun setUp(
        listener: ActionListener,
    ) {
        // The non-null assertion throws NullPointerException in setUp if the layout has no view
        // with this id. Calling setUp again replaces the earlier listener.
        findViewById<View>(R.id.ui_buy_krpropertydetail_mylist_button)!!
            .setOnClickListener {
                listener.onMylistButtonClick()
            }
    }
}
