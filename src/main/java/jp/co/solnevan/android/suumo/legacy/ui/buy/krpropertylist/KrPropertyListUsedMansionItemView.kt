/*
 * Renders one used-condominium card in a property list. The constructor inflates a layout into the
 * parent card and caches its child views in a ViewHolder, and bind copies an Item onto those
 * views. bind first resets each visibility it controls and then decides it again, so a reused card
 * shows nothing left over from the previous item. The mylist overrides connect the cached button
 * to the caller's listener and to the mylisted state. viewHolder is filled in init, so bind and
 * the mylist methods depend on construction having finished.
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

class KrPropertyListUsedMansionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KrPropertyListItemCardView(context, attrs) {

    /**
     * Assigned once in init, so bind reads cached views instead of searching the view tree on
     * every call.
     */
    val viewHolder: ViewHolder

    init {
        val contentView =
            View.inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistusedmansionitemview, null)
        // The inflated layout is attached before the lookups below, which search this view's
        // descendants for the ids.
        addContentView(contentView)

        viewHolder = ViewHolder(
            thumbnailCardView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_thumbnail_cardview),
            thumbnailImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_thumbnail_imageview),
            frkCornerImageView =
                findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_new_or_update_frk_imageview),
            cornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_corner_imageview),
            priceTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_price_textview),
            roomLayoutAndBuildingAgeTextView =
                findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_room_layout_and_buildingage_textview),
            buildTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_build_textview),
            addressAndAccessTextView =
                findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_address_access_textview),
            featurePictsView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_feature_pictsview),
            myListButton =
                findViewById(R.id.ui_buy_krpropertylist_krpropertylistusedmansionitemview_mylist_buttonview)
        )
    }

    fun bind(item: Item, cardMode: Int, isBrowsingHistoryEnabledAndBrowsed: Boolean) {
        this.cardMode = cardMode

        setTitle(item.propertyName)
        setLargeListItem()

        val vh = viewHolder

        // Hidden first and shown again only for non-frk items, so a card reused from a non-frk
        // item drops its thumbnail when bound to a frk one.
        vh.thumbnailCardView.visibility = View.GONE
        if (!item.isFrk) {
            vh.thumbnailCardView.visibility = View.VISIBLE
            SuumoViewUtil.loadImageWithBackground(
                vh.thumbnailImageView,
                item.thumbnail,
                R.drawable.img_common_no_image_24_with_bg
            )
        }

        vh.cornerImageView.visibility = View.GONE
        vh.frkCornerImageView.visibility = View.GONE

        // Frk and non-frk items use different corner views. Both are hidden above, only the chosen
        // one is shown, and the else branch below may hide it again.
        val cornerImageView = if (item.isFrk) vh.frkCornerImageView else vh.cornerImageView
        cornerImageView.visibility = View.VISIBLE

        // "011001": new property, "011002": price updated
        val newUpdateFlg = item.newUpdateFlg
        when {
            // Browsed takes priority over the new flag, so a browsed item flagged "011001" shows
            // the browsed icon. An item flagged "011002", or with a null flag, gets no corner
            // image unless browsed, because the price change is shown in the price text instead.
            isBrowsingHistoryEnabledAndBrowsed -> cornerImageView
                .setImageResource(R.drawable.ic_ui_buy_krpropertylist_browsed)
            "011001" == newUpdateFlg -> cornerImageView
                .setImageResource(R.drawable.ic_buy_buypropertylist_new_rounded)
            else -> cornerImageView.visibility = View.GONE
        }

        val price = item.price
        // When the price equals this fixed literal, the text uses the gray color and the undecided
        // label. Any other price is drawn in red with the digits passed through applyDigitSizes.
        val isUndecided = "\u672a\u5b9a" == price
        vh.priceTextView.setTextColor(
            if (isUndecided) {
                ContextCompat.getColor(context, R.color.gl_gray7)
            } else {
                ContextCompat.getColor(context, R.color.color_red_1)
            }
        )

        val priceText: SpannableStringBuilder =
            if (isUndecided) SpannableStringBuilder(getContext().getString(R.string.label_common_buy_list_price_undecided))
            else applyDigitSizes(price)
        // This runs after either branch, so an undecided price flagged "011002" still gets the
        // update pict appended.
        if ("011002" == newUpdateFlg) {
            priceText.append(priceUpdatePict)
        }

        vh.priceTextView.text = priceText

        vh.roomLayoutAndBuildingAgeTextView.text = item.roomLayoutAndBuildingAge

        vh.buildTextView.text = SuumoStringUtil.convertTsuboToSquareMeter(item.build)

        vh.addressAndAccessTextView.text = item.addressAndAccess

        val picts = vh.featurePictsView
        // Clearing first keeps picts from a previous bind from piling up. Picts are added in a
        // fixed order: jukatsu, 3D view, movie, visit. For example, an item with only the movie
        // and visit flags gets blue then orange, so count is 2.
        picts.clear()

        if (item.isJukatsuPict) {
            picts.addPict(
                context.getString(R.string.label_common_property_feature_pict_jukatsu),
                KrPict.pictPink
            )
        }

        if (item.isPanoramaPict) {
            picts.addPict(
                context.getString(R.string.label_common_property_feature_pict_3d_view),
                KrPict.pictPurple
            )
        }

        if (item.isMoviePict) {
            picts.addPict(
                context.getString(R.string.label_common_property_feature_pict_movie),
                KrPict.pictBlue
            )
        }

        if (item.isVisitPict) {
            picts.addPict(
                context.getString(R.string.label_common_property_feature_pict_visit),
                KrPict.pictOrange
            )
        }

        // With no feature flags set, count is 0 and the row is GONE, so it takes no space in the
        // card.
        picts.visibility = if (picts.count > 0) View.VISIBLE else View.GONE
    }

    override fun setMylist(onMylistedChangeListener: OnMylistedChangeListener?) {
        viewHolder.myListButton.setUp(object : KrPropertyListMylistButtonView.ActionListener {
            override fun onMylistClicked() {
                // The listener receives this card view, not the Item, so the receiver has to map
                // the view back to its data.
                onMylistedChangeListener?.onMylistedChanged(this@KrPropertyListUsedMansionItemView)
            }
        })
    }

    override fun setMylisted(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    override fun setMylistedWithAnim(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    data class ViewHolder(
        val thumbnailCardView: View,
        val thumbnailImageView: ImageView,
        val frkCornerImageView: ImageView,
        val cornerImageView: ImageView,
        val priceTextView: TextView,
        val roomLayoutAndBuildingAgeTextView: TextView,
        val buildTextView: TextView,
        val addressAndAccessTextView: TextView,
        val featurePictsView: PictsView,
        val myListButton: KrPropertyListMylistButtonView
    )

    /**
     * thumbnail and newUpdateFlg may be null. A null flag matches neither literal in bind, so it
     * shows no corner image unless the item is browsed, and no price update pict.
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
        val isVisitPict: Boolean,
    )

    companion object {
        const val ZERO_VALUE = 0
    }
}
