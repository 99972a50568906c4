/*
 * Hosts a data-bound menu layout for the map screen inside a FrameLayout, inflating it once at
 * construction and wiring its three click handlers back to this view. The binding and a public
 * listener field stay on the instance, and setConditionSaveEnabled toggles the save-condition
 * views through that binding.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.sylefen.menu.ListMapMenuClickListener

import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.SyleFenMenuViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

/**
 * マップUI上のメニュー用View
 */
class SyleFenMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Public field with no accessor, so Java callers can assign it directly; it starts null.
     */
    @JvmField
    var actionListener: ActionListener? = null
    val binding: SyleFenMenuViewBinding

    init {
        val component = SuumoBindingComponent()
        // Attaches to this view immediately, so the binding and its views exist as soon as
        // construction ends.
        binding = DataBindingUtil.inflate<SyleFenMenuViewBinding>(
            LayoutInflater.from(context), R.layout.ui_rent_rentlistmapmenuview, this, true, component
        ).also {
            // Each binding slot gets its own ListMapMenuClickListener, built from this view and a
            // different integer.
            it.setMapMenuSecondClickListener(ListMapMenuClickListener(this, 0))
            it.setMapMenuFirstClickListener(ListMapMenuClickListener(this, 2))
            it.setMapMenuClickListener(ListMapMenuClickListener(this, 1))
        }
    }

    /**
     * Enables or disables the container and the save-condition text together.
     */
    fun setConditionSaveEnabled(enable: Boolean) {
        binding.container.isEnabled = enable
        binding.saveConditionTextView.isEnabled = enable
    }

    interface ActionListener {
        fun onConditionSaveClick()
        fun onSearchConditionClick()
        fun onPropertyListClick()
    }
}
