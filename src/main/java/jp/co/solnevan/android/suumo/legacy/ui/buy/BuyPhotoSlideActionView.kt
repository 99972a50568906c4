/*
 * Shows the action bar of the photo page: a back image, a favourite button, and an inquiry control
 * that is either a ButtonsView button or one of two labels for inquiry or reservation. The views
 * are looked up once in init. setup then picks which control is visible from its flags and sends
 * every click to one ActionListener.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.setViewMargins
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import calvizo.core.util.DisplayUtil

/**
 * 画像ページの反響ボタン
 */
class BuyPhotoSlideActionView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
	private val buttonsView: ButtonsView
	private val inquiryLabel: View
	private val reservationLabel: View
	val mylistButton: BuyPhotoSlideActionMylistButton
	val backImageView: ImageView

	init {
		LayoutInflater.from(context).inflate(R.layout.ui_buy_buyphotoslide_actionview, this)

		buttonsView =
			findViewById<ButtonsView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_inquiry_button)
		inquiryLabel =
			findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_inquiry_button_label)
		reservationLabel =
			findViewById(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_reservation_button_label)
		mylistButton =
			findViewById<BuyPhotoSlideActionMylistButton>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_mylist_button)
		backImageView =
			findViewById<ImageView>(R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_back_imageview)
	}

	fun setup(
		canInquiry: Boolean,
		isReservation: Boolean,
		isShowReservationBalloon: Boolean,
		isNewHouse: Boolean,
		listener: ActionListener,
	) {
		// 新築問い合わせボタンの表示・非表示設定
		inquiryLabel.visibility = View.GONE
		// Both labels start hidden, so only the branch below that matches the flags makes one of
		// them visible.
		reservationLabel.visibility = View.GONE
		// New-house pages use the ButtonsView button, enabled according to canInquiry, and never
		// show either label.
		if (isNewHouse) {
			buttonsView.addButtonFromResourceNoWeight(R.string.label_ui_buy_buyembedactionview_inquiry_button,
				5,
				ButtonsView.Tag.inquiryTag,
				{ listener.onInquiryClick() })
			buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, canInquiry)
		} else {
			// On other pages the ButtonsView is hidden. isReservation takes precedence over
			// canInquiry, and when neither is set the inquiry label is shown disabled.
			buttonsView.visibility = View.GONE
			if (!canInquiry && !isReservation) {
				inquiryLabel.visibility = View.VISIBLE
				// Disabling both the text and its layout gives the label its disabled look, and no
				// click listener is attached in this case.
				inquiryLabel.findViewById<TextView>(R.id.button_free_label).isEnabled = false
				inquiryLabel.findViewById<LinearLayout>(R.id.button_layout).isEnabled = false
			} else if (canInquiry && !isReservation) {
				inquiryLabel.visibility = View.VISIBLE
				inquiryLabel.setOnClickListener { listener.onInquiryClick() }
			} else if (isReservation) {
				reservationLabel.visibility = View.VISIBLE
				reservationLabel.setOnClickListener { listener.onReservationClick() }
				reservationLabel.findViewById<ImageView>(R.id.balloon_imageView).visibility =
					if (isShowReservationBalloon) View.VISIBLE else View.GONE
				// Both top margins are 8 dp while the balloon is shown and DEFAULT_VALUE dp, which
				// is 0, otherwise, converted to pixels with DisplayUtil.
				reservationLabel.findViewById<View>(R.id.button_free_label).setViewMargins(
					top = DisplayUtil.dpToPx(if (isShowReservationBalloon) 8 else DEFAULT_VALUE,
						context))
				reservationLabel.findViewById<View>(R.id.button_layout).setViewMargins(
					top = DisplayUtil.dpToPx(if (isShowReservationBalloon) 8 else DEFAULT_VALUE,
						context))
			}
		}

		// The favourite button has its own listener type, so this adapter forwards its click to
		// onMylistClick of the page listener.
		mylistButton.setUp(object : BuyPhotoSlideActionMylistButton.ActionListener {
			override fun onMylistClick() {
				listener.onMylistClick()
			}
		})
	}

	companion object {
		/**
		 * This is the top margin in dp used when the reservation balloon is hidden.
		 */
		private val DEFAULT_VALUE = 0
	}

	interface ActionListener {
		fun onInquiryClick()
		fun onReservationClick()
		fun onMylistClick()
	}
}
