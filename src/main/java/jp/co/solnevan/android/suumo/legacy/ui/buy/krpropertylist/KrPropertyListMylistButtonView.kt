/*
 * Inflates a favourite button into this ConstraintLayout and switches its background, icon, label
 * and text colour between a selected and a normal look. setMylistState looks the children up by id
 * on every call. setUp wires the button's click to an ActionListener. The two are independent, so
 * a click alone does not change the look; the caller must call setMylistState.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import jp.co.solnevan.android.suumo.R

/**
 * Only this two-argument constructor exists, so code creating the view directly must pass attrs,
 * which may be null.
 */
class KrPropertyListMylistButtonView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistmylistbuttonview, this)
    }

    /**
     * Both branches set all four properties, so either value fully overwrites the previous look.
     */
    fun setMylistState(isLiked: Boolean) {
        val imageView = findViewById<ImageView>(R.id.ui_buy_krpropertylist_mylist_imageview)
        val textView = findViewById<TextView>(R.id.ui_buy_krpropertylist_mylist_textview)
        val buttonView = findViewById<View>(R.id.ui_buy_krpropertylist_mylist_button)
        if (isLiked) {
            buttonView.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistbuttonview_button_selected)
            imageView.setImageResource(R.drawable.ic_kr_list_favorite_active)
            textView.text = "追加済み"
            textView.setTextColor(context.getColor(R.color.gl_pink3))
        } else {
            buttonView.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistbuttonview_button_normal)
            imageView.setImageResource(R.drawable.ic_kr_list_favorite_inactive)
            textView.text = "お気に入り"
            textView.setTextColor(context.getColor(R.color.gl_black))
        }
    }

    /**
     * Calling again replaces the earlier click listener on the button.
     */
    fun setUp(
        actionListener: ActionListener
    ) {
        findViewById<View>(R.id.ui_buy_krpropertylist_mylist_button)
            .setOnClickListener { actionListener.onMylistClicked() }
    }

    interface ActionListener {
        fun onMylistClicked()
    }
}
