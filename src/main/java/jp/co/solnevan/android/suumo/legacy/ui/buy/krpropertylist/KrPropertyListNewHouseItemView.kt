/*
 * Renders one new-house row of a property list inside a card supplied by the parent class. The
 * layout is inflated in the initializer, and the child views are then looked up once into a view
 * holder. bindItem pushes an Item into those views: thumbnail, corner badge, coloured price with
 * an optional update pict, size texts and feature picts. The my-list overrides forward to the
 * embedded button, and clicks are reported back with this view as the source.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class KrPropertyListNewHouseItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : KrPropertyListItemCardView(context, attrs) {
    /**
     * Kotlin runs initializers in declaration order, so this inflation must stay above viewHolder;
     * otherwise the findViewById calls there would run before the layout exists.
     */
    init {
        addContentView(inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistnewhouseitemview, null))
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    /**
     * Looks each child up once at construction so that binds do not search the hierarchy again.
     */
    private val viewHolder = ViewHolder(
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
            myListButton = findViewById(R.id.ui_buy_krpropertylist_krpropertylistnewhouseitemview_mylist_buttonview)
    )

    /**
     * Every view is reset before it is filled, so a second bind on the same view leaves no state
     * from the first one.
     */
    fun bindItem(item: Item, cardMode: Int, isBrowsed: Boolean) {
        this.cardMode = cardMode

        setTitle(item.propertyName)
        setLargeListItem()

        viewHolder.apply {
            thumbnailCardView.visibility = View.GONE
            // Frk items get no thumbnail card; the others load the image, with a no-image
            // background drawable as the fallback.
            if (!item.isFrk) {
                thumbnailCardView.visibility = View.VISIBLE
                SuumoViewUtil.loadImageWithBackground(
                        thumbnailImageView,
                        item.thumbnail,
                        R.drawable.img_common_no_image_24_with_bg)
            }

            // Both badges are hidden first, and only the one that matches isFrk can reappear, so a
            // browsed item shows no badge at all.
            cornerImageView.visibility = View.GONE
            frkCornerImageView.visibility = View.GONE
            val showImageView = if (item.isFrk) frkCornerImageView else cornerImageView
            // A null flag matches no literal, so an unbrowsed item gets the not-browsed badge and
            // no price-update pict.
            val newUpdateFlg = item.newUpdateFlg
            if (!isBrowsed) {
                showImageView.visibility = View.VISIBLE
                // "020001" marks a new property; anything else shows the not-browsed badge
                showImageView.setImageResource(when {
                    "020001" == newUpdateFlg -> R.drawable.ic_buy_buypropertylist_new_rounded
                    else -> R.drawable.ic_buy_buypropertylist_not_browsed_rounded
                })
            }

            val price = item.price
            // Both branches yield a SpannableStringBuilder, which lets the apply block below
            // append to either one; the text colour is set as a side effect inside each branch.
            priceTextView.text = when {
                "未定" == price -> {
                    priceTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_gray7))
                    SpannableStringBuilder(context.getString(R.string.label_common_buy_list_price_undecided))
                }
                else -> {
                    priceTextView.setTextColor(
                            ContextCompat.getColor(context, R.color.color_red_1))
                    applyDigitSizes(price)
                }
            }.apply {
                // these flags get the price-update pict appended
                if ("020002" == newUpdateFlg || "030002" == newUpdateFlg) {
                    // Example: flag "020002" on an unbrowsed item shows the not-browsed badge and
                    // a price ending in the update pict.
                    append(priceUpdatePict)
                }
            }

            roomLayoutTextView.text = item.roomLayout
            addressAndAccessTextView.text = item.addressAndAccess
            // Land and building strings pass through the same tsubo-to-square-metre conversion
            // before they are shown.
            landTextView.text = SuumoStringUtil.convertTsuboToSquareMeter(item.land)
            buildingTextView.text = SuumoStringUtil.convertTsuboToSquareMeter(item.building)

            // Clears the picts from the earlier bind; the adds below then run in a fixed order of
            // jukatsu, 3D view, movie and visit.
            featurePictsView.clear()

            if (item.isJukatsuPict) {
                featurePictsView.addPict(
                        context.getString(R.string.label_common_property_feature_pict_jukatsu),
                        KrPict.pictPink)
            }

            if (item.isPanoramaPict) {
                featurePictsView.addPict(
                        context.getString(R.string.label_common_property_feature_pict_3d_view),
                        KrPict.pictPurple)
            }

            if (item.isMoviePict) {
                featurePictsView.addPict(
                        context.getString(R.string.label_common_property_feature_pict_movie),
                        KrPict.pictBlue)
            }

            if (item.isVisitPict) {
                featurePictsView.addPict(
                        context.getString(R.string.label_common_property_feature_pict_visit),
                        KrPict.pictOrange)
            }

            // The pict row takes no space when no flag was set.
            featurePictsView.visibility = if (featurePictsView.count > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Wraps the listener so the button reports this row view as the source; with a null listener
     * the click does nothing.
     */
    override fun setMylist(onMylistedChangeListener: OnMylistedChangeListener?) {
        viewHolder.myListButton.setUp(object : KrPropertyListMylistButtonView.ActionListener {
            override fun onMylistClicked() {
                onMylistedChangeListener?.onMylistedChanged(this@KrPropertyListNewHouseItemView)
            }
        })
    }

    override fun setMylisted(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    /**
     * Delegates to the same button call as setMylisted.
     */
    override fun setMylistedWithAnim(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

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
            val myListButton: KrPropertyListMylistButtonView)

    /**
     * Only thumbnail and newUpdateFlg are nullable; the other text fields are shown as given.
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
            val isVisitPict: Boolean)
}
