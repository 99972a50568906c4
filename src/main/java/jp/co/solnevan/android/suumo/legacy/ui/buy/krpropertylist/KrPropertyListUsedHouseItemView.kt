/*
 * Fills one card in a property list with a used detached house's data. `bind` pushes each `Item`
 * field into views that `init` looked up once and cached in a `ViewHolder`. It picks the corner
 * badge and the price styling from `newUpdateFlg`, `browsed` and `price`, then rebuilds the
 * feature picts. Because a card may be bound again with another item, `bind` resets the
 * visibilities it changes before deciding them. The my-list overrides send clicks on the narrow
 * button to the listener given to `setMylist` and set the button's state.
 */
package jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Nullable
import androidx.core.content.ContextCompat

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

import calvizo.core.util.DisplayUtil

/**
 * 「中古戸建て」情報を表示するカードクラス
 */
class KrPropertyListUsedHouseItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KrPropertyListItemCardView(context, attrs) {

    /**
     * Cached view references, filled once in `init`, so that `bind` does not search the hierarchy
     * on every call.
     */
    private val viewHolder: ViewHolder

    init {
        // Must run before the lookups below, because `findViewById` searches this view's hierarchy
        // and the ids exist only in the layout inflated here.
        addContentView(inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistusedhouseitemview, null))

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
     * Stores `cardMode` in the inherited property before it fills the views. `browsed` takes
     * priority over the item's own update flag when the corner badge is chosen.
     */
    fun bind(item: Item, cardMode: Int, browsed: Boolean) {
        this.cardMode = cardMode

        // Title
        setTitle(item.propertyName)

        // Thumbnail
        viewHolder.thumbnailCardView.visibility = View.GONE
        // The thumbnail card is hidden first and shown only when `isFrk` is false, so an earlier
        // item's thumbnail does not stay visible on a reused card.
        if (!item.isFrk) {
            viewHolder.thumbnailCardView.visibility = View.VISIBLE
            SuumoViewUtil.loadImageWithAltPlaceholder(viewHolder.thumbnailImageView, item.thumbnail)
        }

        // Update icon
        viewHolder.cornerImageView.visibility = View.VISIBLE
        // While a badge shows, the dummy corner view stays INVISIBLE and keeps its space; with no
        // badge, both views become GONE.
        viewHolder.dummyCornerImageView.visibility = View.INVISIBLE
        val updtDiv = item.newUpdateFlg
        // Browsed wins over new. For example, `browsed` true with flag "021001" shows the browsed
        // icon. A null flag, or one that is neither case, takes the else branch and hides both
        // corner views.
        if (browsed) {
            viewHolder.cornerImageView.setImageResource(R.drawable.ic_ui_buy_krpropertylist_common_browsed)
        } else if (updtDiv == "021001") {
            viewHolder.cornerImageView.setImageResource(R.drawable.ic_buy_buypropertylist_new)
        } else {
            viewHolder.dummyCornerImageView.visibility = View.GONE
            viewHolder.cornerImageView.visibility = View.GONE
        }

        // Price
        run {
            val priceString = item.price
            val priceSpannableString: SpannableStringBuilder

            // The price is compared exactly with the literal "未定". That case shows a string
            // resource in the undecided colour and gets no digit sizing.
            if ("未定" == priceString) {
                viewHolder.priceTextView.setTextColor(ContextCompat.getColor(context, R.color.ui_buy_krpropertylist_krpropertylistitemcardview_price_undecided))
                priceSpannableString = SpannableStringBuilder(context.getString(R.string.label_common_buy_list_price_undecided))
            } else {
                viewHolder.priceTextView.setTextColor(ContextCompat.getColor(context, R.color.color_red_1))
                priceSpannableString = SpannableStringBuilder(priceString)

                //数字だけ大きくする
                for (i in 0 until priceSpannableString.length) {
                    // One span per character, with digits at 16sp and everything else at 12sp,
                    // converted to pixels. For example, "3980万円" gets four 16sp spans for 3, 9, 8
                    // and 0, and 12sp spans for 万 and 円.
                    priceSpannableString.setSpan(
                            AbsoluteSizeSpan(DisplayUtil.spToPx(if (Character.isDigit(priceSpannableString[i])) 16 else 12, context)),
                            i,
                            i + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            // Price-update mark
            if ("021002" == updtDiv) {
                // Flag "021002" appends the inherited `priceUpdatePict` to a new builder built
                // from the styled price. Since this flag is not "021001", such an item gets no new
                // badge; it shows a corner icon only when `browsed` is true.
                val spannableStringBuilder = SpannableStringBuilder(priceSpannableString)
                spannableStringBuilder.append(priceUpdatePict)
                viewHolder.priceTextView.text = spannableStringBuilder
            } else {
                viewHolder.priceTextView.text = priceSpannableString
            }
        }

        // Room layout and building age
        viewHolder.roomLayoutAndBuildingAgeTextView.text = item.roomLayoutAndBuildingAge

        // Address
        viewHolder.addressTextView.text = item.address

        // Access
        viewHolder.accessTextView.text = item.access

        // Contract land
        viewHolder.landTextView.text = SuumoStringUtil.convertTsuboToSquareMeter(item.land)

        // Building area
        viewHolder.buildTextView.text = SuumoStringUtil.convertTsuboToSquareMeter(item.build)

        // Feature pict
        viewHolder.featurePictsView.clear()
        // The order of the `addPict` calls fixes the display order: jukatsu, 3D view, movie,
        // visit. `clear` above removes the picts from any earlier bind.
        if (item.isJukatsuPict) {
            viewHolder.featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_jukatsu), KrPict.pictPink)
        }
        if (item.isPanoramaPict) {
            viewHolder.featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_3d_view), KrPict.pictPurple)
        }
        if (item.isMoviePict) {
            viewHolder.featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_movie), KrPict.pictBlue)
        }
        if (item.isVisitPict) {
            viewHolder.featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_visit), KrPict.pictOrange)
        }
        // The row collapses when no pict was added, for example when all four flags are false.
        viewHolder.featurePictsView.visibility = if (0 < viewHolder.featurePictsView.count) View.VISIBLE else View.GONE
    }

    /**
     * A null listener leaves the button wired, but clicks then do nothing. The callback passes
     * this card, not the item, to the listener.
     */
    override fun setMylist(listener: OnMylistedChangeListener?) {
        viewHolder.myListButton.setUp(object : KrPropertyListMylistNarrowButtonView.ActionListener {
            override fun onMylistClicked() {
                listener?.onMylistedChanged(this@KrPropertyListUsedHouseItemView)
            }
        })
    }

    override fun setMylisted(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    /**
     * Sets the state the same way `setMylisted` does; no animation is started here.
     */
    override fun setMylistedWithAnim(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    /**
     * View保持
     */
    private data class ViewHolder(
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

    /**
     * Data Item
     */
    data class Item(
            val propertyName: String,//propertyName
            val isFrk: Boolean,//isFrk
            @Nullable
            val thumbnail: String?,//thumbnail
            @Nullable
            val newUpdateFlg: String?,//newUpdateFlg
            val price: String,//price
            val roomLayoutAndBuildingAge: String,//roomLayoutAndBuildingAge
            val address: String,//address
            val access: String,//access
            val land: String,//land
            val build: String,//build
            val isJukatsuPict: Boolean,//isJukatsuPict
            val isPanoramaPict: Boolean,//isPanoramaPict
            val isMoviePict: Boolean,//isMoviePict
            val isVisitPict: Boolean//isVisitPict
    )

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
