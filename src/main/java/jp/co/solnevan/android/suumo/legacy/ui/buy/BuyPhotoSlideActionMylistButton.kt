/*
 * Shows the favourite (my list) button of the photo page, inflating its layout in init. setUp
 * routes taps on the inner button to an ActionListener, and setFavorite switches the icon and
 * label between the added and not-added states. The view keeps no favourite state of its own, so
 * what it shows changes only through setFavorite.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.solnevan.android.suumo.R

/**
 * 画像ページのお気に入り(マイリスト)ボタン
 */
class BuyPhotoSlideActionMylistButton @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

	companion object {
		private val DEFAULT_VALUE = 0
	}

	init {
		LayoutInflater.from(context)
			.inflate(R.layout.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_mylist_button,
				this)
	}

	fun setUp(listener: ActionListener) {
		// setOnClickListener holds a single listener, so calling setUp again replaces the earlier
		// one.
		findViewById<View>(R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_button).setOnClickListener {
			listener.onMylistClick()
		}
	}

	fun setFavorite(isFavorited: Boolean) {
		val imageView =
			findViewById<ImageView>(R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_imageview)
		val textView =
			findViewById<TextView>(R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_textview)
		if (isFavorited) {
			imageView.setImageResource(R.drawable.ic_kr_favorite_active)
			textView.setText(R.string.label_ui_buy_buyphotoslideactionmylistbutton_already_added_mylist)
		} else {
			imageView.setImageResource(R.drawable.ic_kr_favorite_inactive)
			textView.setText(R.string.label_ui_buy_buyphotoslideactionmylistbutton_added_mylist)
		}
	}

	interface ActionListener {
		fun onMylistClick()
	}
}
