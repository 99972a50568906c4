/*
 * A FrameLayout that inflates its action layout into itself with data binding and exposes the
 * layout's action text through the text property.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsActionBinding
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent

class RentConditionsActionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

  /**
   * The property has no backing field. The setter forwards to the binding and the getter reads the
   * binding's mActionText, so the binding holds the value.
   */
  var text: String?
    set(value) {
      binding.setActionText(value)
    }
    get() = binding.mActionText

  /**
   * With attachToParent set to true, the inflated layout becomes this view's child.
   * SuumoBindingComponent supplies the binding adapters that the layout uses.
   */
  private val binding = DataBindingUtil.inflate<RentRentconditionsActionBinding>(
    LayoutInflater.from(context),
    R.layout.rent_rentconditions_action,
    this,
    true, SuumoBindingComponent())

  object ActionViewBindingAdapter
}
