/*
 * A list card that shows one used-house property. Construction inflates the card's layout into the
 * parent card's content area and looks up its child views once, storing them in a ViewHolder for
 * later binding. setMylist wraps the caller's listener so that a tap on the narrow mylist button
 * is reported back with this card as the argument. setMylisted and setMylistedWithAnim both just
 * pass the state to the button.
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

class KrPropertyListUsedHouseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KrPropertyListItemCardView(context, attrs) {

    val viewHolder: ViewHolder

    init {
        // The inflated layout must be attached before the lookups below, because findViewById only
        // searches this view's own hierarchy.
        addContentView(View.inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistusedhouseitemview, null))
        viewHolder = ViewHolder(
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_thumbnail_cardview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_thumbnail_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_corner_dummy_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_corner_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_price_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_room_layout_and_buildingage_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_address_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_land_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_building_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_access_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_feature_pictsview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedhouseitemview_mylist_krpropertylistmylistnarrowbuttonview)
        )
    }

    /**
     * Each call replaces the button's click handling with a new wrapper around the given listener,
     * which may be null.
     */
    override fun setMylist(onMylistedChangeListener: KrPropertyListItemCardView.MylistedChangeListener?) {
        viewHolder.myListButton.setUp(UsedHouseMylistListener(onMylistedChangeListener, this))
    }

    override fun setMylisted(mylisted: Boolean) {
        viewHolder.myListButton.setMylistedState(mylisted)
    }

    /**
     * The mylisted state is set exactly as in setMylisted, with no separate animated path in this
     * class.
     */
    override fun setMylistedWithAnim(mylisted: Boolean) {
        viewHolder.myListButton.setMylistedState(mylisted)
    }

    /**
     * Keeps the card together with the listener so that a button tap can tell the listener which
     * card was tapped.
     */
    private class UsedHouseMylistListener(
        private val listener: KrPropertyListItemCardView.MylistedChangeListener?,
        private val view: KrPropertyListUsedHouseItemView
    ) : KrPropertyListMylistNarrowButtonView.NarrowMylistClickListener {
        override fun onMylistClick() {
            // With a null listener, a tap does nothing; a listener of any other type makes the
            // cast throw ClassCastException.
            if (listener != null) {
                // The supplied listener is always expected to be an ItemCardMylistListener
                (listener as ItemCardMylistListener).onMylistButtonClick(view)
            }
        }
    }

    /**
     * Holds the display values for one card; nothing in this class reads them.
     */
    data class Item(
        val propertyName: String,
        val isFrk: Boolean,
        val thumbnail: String?,
        val newUpdateFlg: String?,
        val price: String,
        val roomLayoutAndBuildingAge: String,
        val address: String,
        val access: String,
        val land: String,
        val build: String,
        val isJukatsuPict: Boolean,
        val isPanoramaPict: Boolean,
        val isMoviePict: Boolean,
        val isVisitPict: Boolean
    )

    /**
     * The constructor arguments follow the order of the findViewById calls in init.
     */
    data class ViewHolder(
        val thumbnailCardView: View,
        val thumbnailImageView: ImageView,
        val dummyCornerImageView: ImageView,
        val cornerImageView: ImageView,
        val priceTextView: TextView,
        val roomLayoutAndBuildingAgeTextView: TextView,
        val addressTextView: TextView,
        val landTextView: TextView,
        val buildTextView: TextView,
        val accessTextView: TextView,
        val featurePictsView: PictsView,
        val myListButton: KrPropertyListMylistNarrowButtonView
    )

    companion object {
        const val VIEW_TYPE = 0
    }
}
