/*
 * Inflates a data-bound read-more layout into a FrameLayout and exposes the binding so callers can
 * fill it directly. setBottomSpace changes only this container's padding.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingListReadMoreViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListReadMoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    interface ActionListener {

    }

    /**
     * This is read once by the inflate call below, which runs after it in declaration order.
     */
    var dataBindingComponent: DataBindingComponent = SuumoBindingComponent()

    val binding =
        DataBindingUtil.inflate<MatchingListReadMoreViewBinding>(
            LayoutInflater.from(context),
            R.layout.ui_matchingpropertylist_readmoreview,
            this,
            true,
            dataBindingComponent
        )

    fun setBottomSpace(space: Int) {
        // Left, top and right padding are reset to 0 on every call, so padding set in XML or
        // earlier is lost. setBottomSpace(24) gives padding (0, 0, 0, 24) in pixels.
        setPadding(DEFAULT_VALUE,DEFAULT_VALUE,DEFAULT_VALUE,space)
    }
}
