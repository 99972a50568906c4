/*
 * Shows a bar with two tappable layouts, one to change conditions and one to save them. Their
 * clicks are forwarded to a single ConditionListener that is set after construction, and the save
 * layout can also be enabled or disabled.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import jp.co.solnevan.android.suumo.R

class KrPropertyListMenuButtonsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

  interface ConditionListener {
    fun onConditionChangeClicked()

    fun onConditionSaveClicked()
  }

  private val conditionSaveLayout: LinearLayout

  /**
   * Read at click time, so clicks before setActionListener are ignored and a later call replaces
   * the receiver.
   */
  private var actionListener: ConditionListener? = null

  init {
    // Passing this as the root attaches the inflated children directly to this LinearLayout, so
    // the findViewById calls below can find them.
    LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistmenubuttonsview, this)
    findViewById<LinearLayout>(R.id.ui_buy_krpropertylist_krpropertylistbuttonsview_condition_change_layout).setOnClickListener {
      actionListener?.onConditionChangeClicked()
    }
    conditionSaveLayout = findViewById<LinearLayout>(R.id.ui_buy_krpropertylist_krpropertylistbuttonsview_condition_save_layout).apply {
      setOnClickListener { actionListener?.onConditionSaveClicked() }
    }
  }

  fun applyBackgroundColor() {
    findViewById<View>(R.id.ui_buy_krpropertylist_krpropertylistbuttonsview_root_layout).setBackgroundColor(ResourcesCompat.getColor(resources, R.color.gl_blue4, null))
  }

  fun setActionListener(listener: ConditionListener) {
    actionListener = listener
  }

  fun setConditionSaveButtonEnabled(enabled: Boolean) {
    // A disabled view does not run its click listener, so disabling this also stops
    // onConditionSaveClicked from firing.
    conditionSaveLayout.isEnabled = enabled
  }

}
