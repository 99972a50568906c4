/*
 * Binds a used-condominium listing card: it inflates its own layout into the parent card's content
 * area and caches the child views in a holder. It also routes mylist button clicks back to a
 * caller-supplied listener. Construction must finish before any setter runs, because every setter
 * reaches the views through the holder filled in by init.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.PictsView
import mylist.ItemCardMylistListener

/**
 * 中古物件アイテムカードView
 */
class KrPropertyListUsedMansionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KrPropertyListItemCardView(context, attrs) {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    /**
     * Assigned exactly once, in init, after the layout is inflated, so every lookup finds its
     * child view.
     */
    val holder: ViewHolder

    init {
        // The layout is inflated without a root and handed to addContentView; it must precede the
        // lookups below, or findViewById would return null for the holder's non-null fields.
        addContentView(inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistusedmansionitemview, null))

        holder = ViewHolder(
            thumbnailCardView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_thumbnail_cardview),
            thumbnailImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_thumbnail_imageview),
            frkCornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_new_or_update_frk_imageview),
            cornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_corner_imageview),
            priceTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_price_textview),
            roomLayoutAndBuildingAgeTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_room_layout_and_buildingage_textview),
            buildTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_build_textview),
            addressAndAccessTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_address_access_textview),
            featurePictsView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_feature_pictsview),
            myListButton = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_mylist_buttonview)
        )
    }

    /**
     * Each call installs a fresh wrapper around the given listener and this view; with a null
     * listener, clicks are ignored.
     */
    override fun setMylist(onMylistedChangeListener: KrPropertyListItemCardView.MylistedChangeListener?) {
        holder.myListButton.setUp(MylistChangeListener(onMylistedChangeListener, this))
    }

    override fun setMylisted(mylisted: Boolean) {
        holder.myListButton.setMylistedState(mylisted)
    }

    /**
     * Sets the same state as setMylisted, with no separate animation step.
     */
    override fun setMylistedWithAnim(mylisted: Boolean) {
        holder.myListButton.setMylistedState(mylisted)
    }

    /**
     * Display values for one listing; thumbnail and newUpdateFlg may be null, while the four
     * boolean flags mark which feature pictograms apply.
     */
    data class Item(
        val propertyName: String,
        val isFrk: Boolean,
        val thumbnail: String?,
        val newUpdateFlg: String?,
        val price: String,
        val roomLayoutAndBuildingAge: String,
        val build: String,
        val addressAndAccess: String,
        val isJukatsuPict: Boolean,
        val isPanoramaPict: Boolean,
        val isMoviePict: Boolean,
        val isVisitPict: Boolean
    )

    /**
     * Only myListButton is a var; every other view reference stays fixed after init.
     */
    data class ViewHolder (
        val thumbnailCardView: View,
        val thumbnailImageView: ImageView,
        val frkCornerImageView: ImageView,
        val cornerImageView: ImageView,
        val priceTextView: TextView,
        val roomLayoutAndBuildingAgeTextView: TextView,
        val buildTextView: TextView,
        val addressAndAccessTextView: TextView,
        val featurePictsView: PictsView,
        var myListButton: KrPropertyListMylistButtonView
    )

    private class MylistChangeListener internal constructor(
        private val mylistedListener: KrPropertyListItemCardView.MylistedChangeListener?,
        private val view: KrPropertyListUsedMansionItemView
    ) : KrPropertyListMylistButtonView.MylistClickListener {
        override fun onMylistClick() {
            // The listener must also implement ItemCardMylistListener; any other implementation
            // makes this cast throw ClassCastException on click.
            if (mylistedListener != null) {
                (mylistedListener as ItemCardMylistListener).onMylistedChange(view)
            }
        }
    }
}
