/*
 * Inflates the read-more layout into this FrameLayout through data binding and exposes the binding
 * so callers can reach its views; setBottomSpace adjusts the bottom gap.
 */
package jp.co.solnevan.android.suumo.ms.screen.list.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsListReadMoreViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import kotlin.jvm.JvmOverloads

class MsPropertyListReadMoreView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
  FrameLayout(context, attrs) {

    /**
     * View binding を行うオブジェクト
     */
    var dataBindingComponent: DataBindingComponent =
        SuumoBindingComponent()

    // Relies on dataBindingComponent being declared above, so it is set when this initializer
    // inflates the layout.
    val binding: MsListReadMoreViewBinding = DataBindingUtil.inflate<MsListReadMoreViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mspropertylist_readmoreview,
        this,
        true,
        dataBindingComponent
    )

    /**
     * 下部の余白（padding）を設定します
     *
     * @param bottomPadding
     */
    fun setBottomSpace(bottomPadding: Int) {
        // Replaces all padding, setting left, top and right to zero.
        setPadding(0, 0, 0, bottomPadding)
    }

    interface ActionListener
}
