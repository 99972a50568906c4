/*
 * Inflates the commute destination input layout into this LinearLayout and turns user actions on
 * its parts into calls on one ActionListener. The station edit text reports Enter and back presses
 * as a clear request, and it passes focus changes to a MultiFocusListener. Four clickable parts
 * share the listener through LanteRiaDestinationClickListener, each with its own index. Nothing is
 * wired until setOnActionListener is called after construction.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.input.MultiFocusListener
import app.lanteria.click.LanteRiaDestinationClickListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.LanteRiaInputAddPartBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText

@OpenForTesting
class LanteRiaTimeDestinationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * attachToParent is true, so the inflated layout's views become children of this view at once,
     * and the public binding gives callers direct access to them.
     */
    val binding: LanteRiaInputAddPartBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rent_commutetime_destination, this, true, SuumoBindingComponent())
    val inputClearView: View
        get() = binding.inputStationClearIcon

    override fun onAttachedToWindow() {
        // This is set before the superclass attach step, so child views such as the card views may
        // draw outside their own bounds.
        clipChildren = false
        super.onAttachedToWindow()
    }

    fun setOnActionListener(listener: ActionListener) {
        val monitorableEditText = binding.inputStationEditText
        // Only Enter on ACTION_UP is consumed by returning true. Enter ACTION_DOWN and every other
        // key return false, so the edit text still handles them normally.
        monitorableEditText.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                listener.onClearInputClick()
                true
            } else {
                false
            }
        }
        // A back press inside the edit text calls the same clear callback as Enter.
        monitorableEditText.setOnBackPressedListener { listener.onClearInputClick() }
        monitorableEditText.onFocusChangeListener = MultiFocusListener(2, listener, this)
        // Each of the four views gets the same listener, and the distinct index 0 to 3 is the only
        // thing that tells the clicks apart.
        binding.inputStationClearIcon.setOnClickListener(LanteRiaDestinationClickListener(listener, 0))
        binding.inputTimeCardView.setOnClickListener(LanteRiaDestinationClickListener(listener, 1))
        binding.inputTransferCardView.setOnClickListener(LanteRiaDestinationClickListener(listener, 2))
        binding.inputStationIcon.setOnClickListener(LanteRiaDestinationClickListener(listener, 3))
    }

    interface ActionListener {
        fun onClearInputClick()

        fun onEditTextFocusChanged(editText: BackDetectableEditText, hasFocus: Boolean)

        fun onFirstButtonClick()

        fun onSecondButtonClick()

        fun onThirdButtonClick()

        fun onBackPressed()
    }
}
