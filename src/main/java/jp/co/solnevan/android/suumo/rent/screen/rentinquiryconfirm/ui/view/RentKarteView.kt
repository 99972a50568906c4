/*
 * A frame layout that inflates its layout into itself and forwards taps on the send and close
 * buttons to an optional listener. Callers set `listener` after construction and can drive the
 * send-karte checkbox through `setSendKarteChecked`.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.VisibleForTesting
import androidx.databinding.DataBindingUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentKarteViewBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.rent.api.karte.KarteResponseDto

@OpenForTesting
class RentKarteView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  @VisibleForTesting
  var binding: RentKarteViewBinding
  var listener: ActionListener? = null

  data class KarteVariable(
    var isGone: Boolean = false,
    var data: KarteResponseDto? = null,
    var condition: String? = null,
    var property: String? = null,
    var propertyCds: ArrayList<*>
  )

  init {
    /**
     * Inflation uses attachToRoot true, so the layout is added under this FrameLayout. Binding
     * adapters resolve through a new SuumoBindingComponent.
     */
    binding = DataBindingUtil.inflate(
      LayoutInflater.from(context), R.layout.uix_rentkarteview, this, true,
      SuumoBindingComponent()
    )

    // ===== イベントのセット =====
    binding.sendButton.setOnClickListener {
      // If no listener has been set, the tap does nothing.
      listener?.onSendClick()
    }

    binding.closeButton.setOnClickListener {
      listener?.onCloseClick()
    }
  }

  // ===== チェックボックス状態セット =====
  fun setSendKarteChecked(value: Boolean) {
    // Setting the checkbox from code does not call the listener.
    binding.sendKarteCheckBox.isChecked = value
  }

  interface ActionListener {
    fun onSendClick()
    fun onCloseClick()
  }
}
