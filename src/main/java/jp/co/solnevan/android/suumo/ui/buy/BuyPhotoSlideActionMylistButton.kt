/*
 * Builds the my-list button for the photo-slide action bar from its own layout and exposes two
 * operations. setUp wires the whole button area to a MylistButtonListener. setMylistAdded swaps
 * the icon and label between the added and not-added states.
 */
package jp.co.solnevan.android.suumo.ui.buy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.solnevan.android.suumo.R

/**
 * 物件詳細バーのマイリスト追加ボタン
 */
class BuyPhotoSlideActionMylistButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ConstraintLayout(context, attrs) {

    companion object {
        val DEFAULT_CODE = 0
    }

    init {
        LayoutInflater.from(context).inflate(
                R.layout.ui_buy_krpropertydetail_krpropertydetailtopsection_photo_action_mylist_button, this)
    }

    /**
     * マイリスト追加ボタン
     */
    fun setUp(listener: MylistButtonListener) {
        // Only the button view gets the listener; the icon and label views are updated separately
        // by setMylistAdded.
        findViewById<View>(R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_button).setOnClickListener { listener.onClick() }
    }

    /**
     * true shows the active icon with the already-added label, false the inactive icon with the
     * add label; both views are looked up on each call.
     */
    fun setMylistAdded(isAdded: Boolean) {
        val imageView = findViewById<ImageView>(
                R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_imageview)
        val textView = findViewById<TextView>(
                R.id.ui_buy_krpropertydetail_buyphotoslideactionmylistbutton_textview)

        if(isAdded) {
            imageView.setImageResource(R.drawable.ic_kr_favorite_active)
            textView.setText(R.string.label_ui_buy_buyphotoslideactionmylistbutton_already_added_mylist)
        } else {
            imageView.setImageResource(R.drawable.ic_kr_favorite_inactive)
            textView.setText(R.string.label_ui_buy_buyphotoslideactionmylistbutton_added_mylist)
        }
    }

    /**
     * マイリスト追加のリスナー
     */
    interface MylistButtonListener {
        /**
         * Called on every tap, whatever the current added state, so the caller decides whether to
         * add or remove.
         */
        fun onClick()
    }
}
