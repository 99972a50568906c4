/*
 * Hosts one commute-destination input row: it inflates its layout into itself and passes the row's
 * key, back, focus and click events to a single ActionListener. setOnActionListener must be called
 * before the row can report anything. The host reads and changes the row's widgets through the
 * public binding and inputClearView.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import app.input.MultiFocusListener

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MelmeNiaConditionAddPartsBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.BackDetectableEditText

@OpenForTesting
class MelmeNiaConditionDestinationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * With attachToRoot true, the layout's children become children of this LinearLayout, and
     * binding is usable as soon as construction ends.
     */
    val binding: MelmeNiaConditionAddPartsBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ui_mscommutecondition_destinationview, this, true, SuumoBindingComponent())

    /**
     * Each call replaces the handlers set by the previous call, so only the last listener receives
     * events.
     */
    fun setOnActionListener(listener: ActionListener) {
        binding.inputStationEditText.apply {
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    listener.onBackPressed()
                    true
                } else {
                    false
                }
            }
            // Enter and the back key both reach the same onBackPressed callback, so they end the
            // input the same way.
            setOnBackPressedListener { listener.onBackPressed() }
            // The listener and this view are both passed in, so focus changes on the station field
            // reach the host together with the row they came from.
            onFocusChangeListener = MultiFocusListener(1, listener, this@MelmeNiaConditionDestinationView)
        }
        // The clear icon drops the station, the cards open the time and transfer choices, and the
        // image that is hidden on the first (required) destination deletes the destination.
        binding.inputStationClearImageView.setOnClickListener { listener.onStationRemoveClicked() }
        binding.inputTimeCardView.setOnClickListener { listener.onConfirmClicked() }
        binding.inputTransferCardView.setOnClickListener { listener.onInputCleared() }
        binding.firstDestinationImageView.setOnClickListener { listener.onStationAddClicked() }
    }

    /**
     * Exposes only the clear image, so callers can change it without touching the rest of the
     * binding.
     */
    val inputClearView: View
        get() = binding.inputStationClearImageView

    override fun onAttachedToWindow() {
        // 子要素のクリップ設定は無効にする
        clipChildren = false
        super.onAttachedToWindow()
    }

    /**
     * The host implements these callbacks. The row keeps no state of its own.
     */
    interface ActionListener {
        fun onFocusChanged(v: BackDetectableEditText, hasFocus: Boolean)
        fun onBackPressed()
        fun onInputCleared()
        fun onStationAddClicked()
        fun onStationRemoveClicked()
        fun onConfirmClicked()
    }
}
