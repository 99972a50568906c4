/*
 * Shows one new-house entry in the property list as a card: the init block inflates the row
 * layout, hands it to addContentView and caches its child views in a ViewHolder. The three mylist
 * overrides all act on the cached mylist button. setMylist wraps the caller's listener in
 * NewHouseMylistListener, so a button click reports this row view back to that listener.
 */
package jp.co.solnevan.android.suumo.ui.buy.krpropertylist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ui.PictsView

/**
 *
 * <p>物件リスト 新築一覧ItemView <br>
 *
 *
 */
class KrPropertyListNewHouseItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : KrPropertyListItemCardView(context, attrs) {

    /**
     * Every field has a non-null type, so if the layout lacks one of these ids, the null check on
     * the constructor parameter throws while the ViewHolder is built in init.
     */
    data class ViewHolder(
        val thumbnailCardView: View,
        val thumbnailImageView: ImageView,
        val frkCornerImageView: ImageView,
        val cornerImageView: ImageView,
        val priceTextView: TextView,
        val roomLayoutTextView: TextView,
        val addressAndAccessTextView: TextView,
        val landTextView: TextView,
        val buildingTextView: TextView,
        val featurePictsView: PictsView,
        var myListButton: KrPropertyListMylistButtonView,
    )

    /**
     * Public and assigned once, so code outside the class writes to these cached views directly.
     */
    val viewHolder: ViewHolder

    init {
        val content = View.inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistnewhouseitemview, null)
        addContentView(content)
        // findViewById searches this view's own hierarchy, so these lookups must run after the
        // content has been passed to addContentView.
        viewHolder = ViewHolder(
            thumbnailCardView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_thumbnail_cardview),
            thumbnailImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_thumbnail_imageview),
            frkCornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_new_or_update_frk_imageview),
            cornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_corner_imageview),
            priceTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_price_textview),
            roomLayoutTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_room_layout_textview),
            addressAndAccessTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_address_access_textview),
            landTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_land_textview),
            buildingTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_building_textview),
            featurePictsView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_feature_pictsview),
            myListButton = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_mylist_buttonview),
        )
    }

    /**
     * A new adapter is built and passed to setUp on every call; a null listener still yields an
     * adapter, whose clicks then do nothing.
     */
    override fun setMylist(mylistChangeListener: KrPropertyListItemCardView.MylistedChangeListenerBase?) {
        viewHolder.myListButton.setUp(NewHouseMylistListener(mylistChangeListener, this))
    }

    override fun setMylisted(isMylisted: Boolean) {
        viewHolder.myListButton.setMylistedState(isMylisted)
    }

    /**
     * Sets the state through the same call as setMylisted.
     */
    override fun setMylistedWithAnim(isMylisted: Boolean) {
        viewHolder.myListButton.setMylistedState(isMylisted)
    }

    /**
     * Display values for one row; thumbnail and newUpdateFlg may be null, and the four Pict flags
     * are separate booleans.
     */
    data class Item(
        val propertyName: String,
        val isFrk: Boolean,
        val thumbnail: String?,
        val newUpdateFlg: String?,
        val price: String,
        val roomLayout: String,
        val addressAndAccess: String,
        val land: String,
        val building: String,
        val isJukatsuPict: Boolean,
        val isPanoramaPict: Boolean,
        val isMoviePict: Boolean,
        val isVisitPict: Boolean,
    )

    /**
     * Turns the button's no-argument click callback into onMylistedChanged, supplying this row
     * view so the receiver can tell which entry was tapped.
     */
    private class NewHouseMylistListener(
        private val listener: KrPropertyListItemCardView.MylistedChangeListenerBase?,
        private val view: KrPropertyListNewHouseItemView
    ) : KrPropertyListMylistButtonView.MylistClickListener {
        override fun onMylistClick() {
            listener?.onMylistedChanged(view)
        }
    }
}
