/*
 * Builds the action bar under the property-detail photo slide from its layout, which contains a
 * ButtonsView, a BuyPhotoSlideActionMylistButton and a back image. setup adds the inquiry button
 * to the ButtonsView, enables or disables it, and connects the my-list button. Both buttons report
 * to one PhotoSlideActionListener, and the my-list button reaches it through a small adapter.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.ButtonsView

/**
 * 物件詳細のスライド写真下部アクション一覧
 */
class BuyPhotoSlideActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        LinearLayout(context, attrs) {

    companion object {
        val DEFAULT_CODE = 0
    }

    private val buttons: ButtonsView
    private val mylistButton: BuyPhotoSlideActionMylistButton
    private val backImage: ImageView

    init {
        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_buyphotoslide_actionview, this)

        buttons = findViewById(
                R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_inquiry_button)
        mylistButton = findViewById(
                R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_mylist_button)
        backImage = findViewById(
                R.id.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_back_imageview)
    }

    /**
     * 問い合わせボタンとマイリストボタンの設定
     */
    fun setup(isCanInquiry: Boolean, listener: PhotoSlideActionListener) {
        // The same tag is used to create the button and then to find it again for
        // setButtonEnabled, so the two calls must agree.
        val inquiryTag = ButtonsView.ButtonTags.inquiryTag

        buttons.addButtonFromResourceWithDefaultWeight(
                R.string.label_ui_buy_buyembedactionview_inquiry_button,
                5,
                inquiryTag, { listener.onInquiryClick() })

        // The button is added first, then its enabled state is set from isCanInquiry; with false
        // it stays visible but disabled.
        buttons.setButtonEnabled(inquiryTag, isCanInquiry)

        // The adapter turns the my-list button's onClick into onMylistClick on the shared
        // listener.
        mylistButton.setUp(MylistButtonListenerAdapter(listener))
    }

    /**
     * イベント
     */
    interface PhotoSlideActionListener {
        fun onInquiryClick()
        fun onMylistClick()
        fun onBackClick()
    }

    /**
     * Lets a single PhotoSlideActionListener serve as the my-list button's own listener type by
     * forwarding each call.
     */
    private class MylistButtonListenerAdapter(private val listener: PhotoSlideActionListener) : BuyPhotoSlideActionMylistButton.MylistButtonListener {
        override fun onClick() {
            listener.onMylistClick()
        }
    }
}
