/*
 * Custom LinearLayout that inflates the destination input layout with data binding and routes all
 * user actions from it to a single ActionListener. The binding is created in init, so
 * inputClearView can be read as soon as the view is constructed. Nothing reacts to input until
 * setOnActionListener wires the edit text, clear icon and three buttons. Enter key-down and back
 * on the edit text both end up in onBackPressed.
 */
package jp.co.solnevan.android.suumo.ms.screen.commutecondition.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MelmeNiaConditionAddPartsBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText

@OpenForTesting
class MelmeNiaConditionDestinationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private lateinit var binding: MelmeNiaConditionAddPartsBinding

    val inputClearView: View
        get() = binding.inputStationClearImageView

    init {
        val inflater = LayoutInflater.from(context)
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        // SuumoBindingComponent supplies the binding adapters the layout uses.
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_mscommutecondition_destinationview, this, true, SuumoBindingComponent())
    }

    override fun onAttachedToWindow() {
        // Turning off clipping lets child views draw outside their own bounds.
        setClipChildren(false)
        super.onAttachedToWindow()
    }

    fun setOnActionListener(listener: ActionListener) {
        binding.inputStationEditText.apply {
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    listener.onBackPressed()
                    true
                } else {
                    false
                }
            }
            setOnBackPressedListener { listener.onBackPressed() }
            // Passes the edit text itself, so the listener can act on that view directly.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                listener.onFocusChanged(binding.inputStationEditText, hasFocus)
            }
        }
        binding.inputStationClearImageView.setOnClickListener { listener.onInputClearClicked() }
        binding.firstButton.setOnClickListener { listener.onFirstButtonClicked() }
        binding.secondButton.setOnClickListener { listener.onSecondButtonClicked() }
        binding.thirdButton.setOnClickListener { listener.onThirdButtonClicked() }
    }

    interface ActionListener {
        fun onFocusChanged(view: BackDetectableEditText, hasFocus: Boolean)
        fun onBackPressed()
        fun onInputClearClicked()
        fun onFirstButtonClicked()
        fun onSecondButtonClicked()
        fun onThirdButtonClicked()
    }
}
