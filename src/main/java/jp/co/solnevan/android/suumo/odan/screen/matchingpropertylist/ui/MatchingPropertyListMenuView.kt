/*
 * Inflates a data-bound menu layout into a FrameLayout. It wires two MenuClickListener instances,
 * built with this view and the indices 0 and 1, into the binding's listener variables. The binding
 * is held only as a local in init, so nothing in this class updates the layout afterwards.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import app.matching.listeners.MenuClickListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingListMenuViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class MatchingPropertyListMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ActionListener {

        fun onConfirmClick()

        fun onCloseClick()

    }

    var actionListener: ActionListener? = null

    init {
        val bindingComponent = SuumoBindingComponent()
        val binding: MatchingListMenuViewBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.ui_odan_matchinglistmenuview,
            this,
            true,
            bindingComponent
        )

        // Index 0 goes to secondListener and index 1 goes to firstListener; keep this pairing when
        // changing either one.
        binding.secondListener = MenuClickListener(this, 0)

        binding.firstListener = MenuClickListener(this, 1)
    }

}
