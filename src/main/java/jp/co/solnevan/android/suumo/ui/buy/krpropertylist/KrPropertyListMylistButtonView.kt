/*
 * Renders a wide favorite button whose background, icon, label and label color switch between a
 * mylisted look and a not-mylisted look. Clicks are reported through MylistClickListener without
 * changing the look, so a caller that wants a toggle must call setMylistedState itself.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.solnevan.android.suumo.R

/**
 * The attrs parameter has no default and there is no overload without it, so code must pass it
 * explicitly, null included.
 */
class KrPropertyListMylistButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  interface MylistClickListener {
    fun onMylistClick()
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistmylistbuttonview, this)
  }

  /**
   * The three views are looked up again on every call, and both branches set all four properties,
   * so the result never depends on the earlier state.
   */
  fun setMylistedState(mylisted: Boolean) {
    val imageView = findViewById<ImageView>(R.id.ui_buy_krpropertylist_mylist_imageview)
    val textView = findViewById<TextView>(R.id.ui_buy_krpropertylist_mylist_textview)
    val button = findViewById<View>(R.id.ui_buy_krpropertylist_mylist_button)
    if (mylisted) {
      button.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistbuttonview_button_selected)
      imageView.setImageResource(R.drawable.ic_kr_list_favorite_active)
      textView.text = "追加済み"
      textView.setTextColor(context.getColor(R.color.gl_pink3))
    } else {
      button.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistbuttonview_button_normal)
      imageView.setImageResource(R.drawable.ic_kr_list_favorite_inactive)
      textView.text = "お気に入り"
      textView.setTextColor(context.getColor(R.color.gl_black))
    }
  }

  fun setUp(listener: MylistClickListener) {
    // setOnClickListener replaces any listener from an earlier setUp call.
    findViewById<View>(R.id.ui_buy_krpropertylist_mylist_button).setOnClickListener { listener.onMylistClick() }
  }

}
