/*
 * Builds a property-list card for conditional land by inflating its own layout into the parent
 * card's content area and caching the child views in a holder. setMylist forwards the mylist
 * button's clicks to a listener. setMylisted and setMylistedWithAnim push the mylisted state to
 * the same button.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import mylist.ItemCardMylistListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.PictsView
import kotlin.jvm.JvmOverloads

/** 物件一覧画面：建築条件付き土地用のアイテムView */
class KrPropertyListLandForNHItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : KrPropertyListItemCardView(context, attrs) {

    /**
     * Kotlin runs initializers in declaration order, so this block attaches the inflated layout
     * before the viewHolder lookups below run; moving viewHolder above it would search an empty
     * card.
     */
    init {

        /* Root View */
        val itemView = View.inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistlandfornhitemview, null)

        this.addContentView(itemView)

    }

    /**
     * Each id is looked up once here, so the bind and mylist methods reuse these references
     * instead of searching the view tree again.
     */
    private val viewHolder = ViewHolder(
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_thumbnail_cardview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_conditional_land_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_thumbnail_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_new_or_update_frk_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_corner_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_price_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_land_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_address_access_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_feature_pictsview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_mylist_buttonview)
    )

    data class Item(
            val propertyName: String,
            val isFrk: Boolean,
            val thumbnail: String?,
            val isConditionalLand: Boolean,
            val newUpdateFlg: String?,
            val price: String,
            val land: String,
            val addressAndAccess: String,
            val isJukatsuPict: Boolean,
            val isPanoramaPict: Boolean,
            val isMoviePict: Boolean,
            val isVisitPict: Boolean
    )

    /**
     * Field order must match the argument order in the viewHolder constructor call, because the
     * views are passed by position.
     */
    private data class ViewHolder(
            val thumbnailCardView: View,
            val conditionalLandTextView: TextView,
            val thumbnailImageView: ImageView,
            val frkCornerImageView: ImageView,
            val cornerImageView: ImageView,
            val priceTextView: TextView,
            val landTextView: TextView,
            val addressAndAccessTextView: TextView,
            val featurePictsView: PictsView,
            var myListButton: KrPropertyListMylistButtonView
    )

    override fun setMylist(onMylistedChangeListener: MylistedChangeListener?) {
        viewHolder.myListButton.setUp(object : KrPropertyListMylistButtonView.MylistClickListener {
            override fun onMylistClick() {
                // A null listener turns a click into a no-op; a non-null listener must also
                // implement ItemCardMylistListener, or the cast throws at click time.
                if (onMylistedChangeListener != null) {
                    (onMylistedChangeListener as ItemCardMylistListener).onItemMylistClicked(this@KrPropertyListLandForNHItemView)
                }
            }
        })
    }

    override fun setMylisted(mylisted: Boolean) {
        viewHolder.myListButton.setMylistedState(mylisted)
    }

    /**
     * Sets the state through the same call as setMylisted.
     */
    override fun setMylistedWithAnim(mylisted: Boolean) {
        viewHolder.myListButton.setMylistedState(mylisted)
    }

    companion object {
        /**
         * Exposed within the module as this card's view type value.
         */
        internal const val VIEW_TYPE = 0
    }
}
