/*
 * Narrow form of the favorite button, with the same two looks and the same click reporting as the
 * wide button. It has its own layout, view IDs and background shapes, while the icon drawables,
 * label strings and colors are shared with the wide button.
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
 * The attrs parameter must be passed, null allowed, because the constructor has no overload
 * without it.
 */
class KrPropertyListMylistNarrowButtonView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  interface NarrowMylistClickListener {
    fun onMylistClick()
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistmylistnarrowbuttonview, this)
  }

  /**
   * Both branches write the background, icon, text and text color, so repeated calls with the same
   * value give the same result and any prior look is fully overwritten.
   */
  fun setMylistedState(mylisted: Boolean) {
    val imageView = findViewById<ImageView>(R.id.ui_buy_krpropertylist_mylist_narrow_imageview)
    val textView = findViewById<TextView>(R.id.ui_buy_krpropertylist_mylist_narrow_textview)
    val button = findViewById<View>(R.id.ui_buy_krpropertylist_mylist_narrow_button)
    if (mylisted) {
      button.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistnarrowbuttonview_button_selected)
      imageView.setImageResource(R.drawable.ic_kr_list_favorite_active)
      textView.text = "追加済み"
      textView.setTextColor(context.getColor(R.color.gl_pink3))
    } else {
      button.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistnarrowbuttonview_button_normal)
      imageView.setImageResource(R.drawable.ic_kr_list_favorite_inactive)
      textView.text = "お気に入り"
      textView.setTextColor(context.getColor(R.color.gl_black))
    }
  }

  /**
   * Only one listener is kept per button, so a second call replaces the first, and the click
   * itself does not flip the mylisted state.
   */
  fun setUp(listener: NarrowMylistClickListener) {
    findViewById<View>(R.id.ui_buy_krpropertylist_mylist_narrow_button).setOnClickListener { listener.onMylistClick() }
  }

}
