/*
 * Inflates the read-more layout into this FrameLayout through data binding at construction and
 * lets callers set its bottom spacing.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsListReadMoreViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MsListReadMoreView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Must stay above binding, which reads it while initializing.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    private val binding = DataBindingUtil.inflate<MsListReadMoreViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mspropertylist_readmoreview, this, true, dataBindingComponent
    )

    fun setBottomSpace(bottom: Int) {
        // Replaces all four paddings, so any left, top or right padding set earlier becomes zero;
        // setBottomSpace(16) leaves (0, 0, 0, 16) in pixels.
        setPadding(0, 0, 0, bottom)
    }

    interface ActionListener {
        fun onReadMoreClicked()
    }
}
