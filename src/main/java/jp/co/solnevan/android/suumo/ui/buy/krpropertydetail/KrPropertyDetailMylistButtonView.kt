/*
 * Inflates the button layout into this constraint layout and forwards clicks on the view with the
 * mylist button id to a listener given through setUp.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.solnevan.android.suumo.R

class KrPropertyDetailMylistButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {  interface MylistClickListener {
    fun onMylistClick()
  }

  init {
    LayoutInflater.from(context)
      .inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailmylistbuttonview, this)
  }

  fun setUp(listener: MylistClickListener) {
    // Each call replaces any earlier click listener on the button.
    findViewById<View>(R.id.ui_buy_krpropertydetail_mylist_button).setOnClickListener {
      listener.onMylistClick()
    }
  }
}
