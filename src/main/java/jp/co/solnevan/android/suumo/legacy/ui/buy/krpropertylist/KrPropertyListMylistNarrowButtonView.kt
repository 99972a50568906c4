/*
 * Narrow counterpart of the mylist button: inflates its own layout and switches background, icon,
 * label and text colour between a selected and a normal look. It uses separate narrow ids and
 * background drawables but the same icons, labels and colours. KrPropertyListLandItemView drives
 * it through setUp and setMylistState. Those two calls are independent, so a click does not
 * restyle the button by itself.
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
 * Only this two-argument constructor exists; direct creation must pass attrs, which may be null.
 */
class KrPropertyListMylistNarrowButtonView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    init {
        LayoutInflater.from(context).inflate(R.layout.ui_buy_krpropertylist_krpropertylistmylistnarrowbuttonview, this)
    }

    /**
     * Children are looked up on each call, and both branches set all four properties, so either
     * value fully replaces the previous look.
     */
    fun setMylistState(isLiked: Boolean) {
        val imageView = findViewById<ImageView>(R.id.ui_buy_krpropertylist_mylist_narrow_imageview)
        val textView = findViewById<TextView>(R.id.ui_buy_krpropertylist_mylist_narrow_textview)
        val buttonView = findViewById<View>(R.id.ui_buy_krpropertylist_mylist_narrow_button)
        if (isLiked) {
            buttonView.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistnarrowbuttonview_button_selected)
            imageView.setImageResource(R.drawable.ic_kr_list_favorite_active)
            textView.text = "追加済み"
            textView.setTextColor(context.getColor(R.color.gl_pink3))
        } else {
            buttonView.setBackgroundResource(R.drawable.shape_ui_buy_krpropertylist_krpropertylistmylistnarrowbuttonview_button_normal)
            imageView.setImageResource(R.drawable.ic_kr_list_favorite_inactive)
            textView.text = "お気に入り"
            textView.setTextColor(context.getColor(R.color.gl_black))
        }
    }

    /**
     * Each call replaces the earlier listener; the land item view calls this from setMylist.
     */
    fun setUp(
        actionListener: ActionListener
    ) {
        findViewById<View>(R.id.ui_buy_krpropertylist_mylist_narrow_button)
            .setOnClickListener { actionListener.onMylistClicked() }
    }

    interface ActionListener {
        fun onMylistClicked()
    }
}
