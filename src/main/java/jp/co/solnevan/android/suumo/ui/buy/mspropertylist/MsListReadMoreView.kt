/*
 * A frame layout that inflates the read-more layout into itself and exposes one setter that adds
 * space under its content by changing the view's own padding.
 */
package jp.co.solnevan.android.suumo.ui.buy.mspropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import component.BindingComponent
import databinding.MsListReadMoreViewBinding
import jp.co.solnevan.android.suumo.R

@Suppress("LeakingThis")
class MsListReadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Used while the binding below is inflated, so it must stay declared first; changing it later
     * does not rebind.
     */
    var dataBindingComponent: DataBindingComponent = BindingComponent()

    private val binding = DataBindingUtil.inflate<MsListReadMoreViewBinding>(
        LayoutInflater.from(context),
        R.layout.ui_buy_mspropertylist_readmoreview,
        this,
        true,
        dataBindingComponent
    )

    interface ReadMoreListener {
        fun onReadMore()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** 下部に余白を追加する */
    fun setBottomSpace(bottom: Int) {
        // Replaces all four padding values, so any left, top or right padding from the layout is
        // reset to 0.
        setPadding(0, 0, 0, bottom)
    }

}
