/*
 * Binds one land listing onto a card view: the constructor inflates the content layout and caches
 * its children in a ViewHolder, and bind then writes an Item's title, thumbnail, corner mark,
 * price, land area, address, access and feature picts into them. The corner mark and the price
 * suffix both depend on newUpdateFlg and isClosed. The mylist overrides pass everything through to
 * the narrow mylist button in the holder, and the button's clicks are reported to the listener
 * with this card as the argument.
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

class KrPropertyListLandItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : KrPropertyListItemCardView(context, attrs) {

    /**
     * Filled once in init from the inflated layout; bind and the mylist methods reach the child
     * views only through it.
     */
    val viewHolder: ViewHolder

    init {
        // The layout is handed to addContentView before the lookups below, which search this
        // view's tree for the ids.
        addContentView(View.inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistlanditemview, null))
        viewHolder = ViewHolder(
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_thumbnail_cardview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_conditional_land_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_thumbnail_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_new_or_update_dummy_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_new_or_update_imageview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_land_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_price_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_address_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_access_textview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_feature_pictsview),
            findViewById(R.id.ui_buy_krpropertylist_krpropertylistlanditemview_mylist_krpropertylistmylistnarrowbuttonview)
        )
    }

    data class ViewHolder(
        val thumbnailCardView: View,
        val conditionalLandTextView: TextView,
        val thumbnailImageView: ImageView,
        val dummyCornerImageView: ImageView,
        val cornerImageView: ImageView,
        val landTextView: TextView,
        val priceTextView: TextView,
        val addressTextView: TextView,
        val accessTextView: TextView,
        val featurePictsView: PictsView,
        val myListButton: KrPropertyListMylistNarrowButtonView
    )

    /**
     * Display values for one land listing; bind compares newUpdateFlg against string codes, and a
     * null value matches neither code.
     */
    data class Item(
        val propertyName: String,
        val isFrk: Boolean,
        val thumbnail: String?,
        val isConditionalLand: Boolean,
        val newUpdateFlg: String?,
        val land: String,
        val price: String,
        val address: String,
        val access: String,
        val isJukatsuPict: Boolean,
        val isPanoramaPict: Boolean,
        val isMoviePict: Boolean,
        val isVisitPict: Boolean
    )

    /**
     * Stores cardMode on the card itself, then resets each toggled child to a default before
     * applying the item, so a view bound again keeps nothing from the previous item.
     */
    fun bind(item: Item, cardMode: Int, isClosed: Boolean) = with(viewHolder) {
        this@KrPropertyListLandItemView.cardMode = cardMode

        // 物件名 プロパティ経由で設定する
        setTitle(item.propertyName)

        // 建物画像
        thumbnailCardView.visibility = View.GONE
        /**
         * The thumbnail card is shown only when isFrk is false, and the image load runs only in
         * that case.
         */
        if (!item.isFrk) {
            thumbnailCardView.visibility = View.VISIBLE
            SuumoViewUtil.loadImageWithAltPlaceholder(thumbnailImageView, item.thumbnail)
        }

        // 条件付き土地
        conditionalLandTextView.visibility = View.GONE
        if (item.isConditionalLand) {
            conditionalLandTextView.visibility = View.VISIBLE
        }

        // NEWマーク もしくは 未閲覧マーク
        cornerImageView.visibility = View.VISIBLE
        /**
         * INVISIBLE keeps the dummy's layout space; on closed cards GONE removes both marks and
         * their space.
         */
        dummyCornerImageView.visibility = View.INVISIBLE
        val newUpdateFlg = item.newUpdateFlg
        /**
         * Closed wins over any flag. Otherwise "030001" picks the new drawable and any other
         * value, null included, picks the not-browsed one.
         */
        if (isClosed) {
            dummyCornerImageView.visibility = View.GONE
            cornerImageView.visibility = View.GONE
        } else if ("030001" == newUpdateFlg) {
            cornerImageView.setImageResource(R.drawable.ic_buy_buypropertylist_new)
        } else {
            cornerImageView.setImageResource(R.drawable.ic_buy_buypropertylist_not_browsed)
        }

        // 土地面積
        val land = item.land
        // 価格
        val price = item.price
        /**
         * Only an exact match of "未定" gets the gray undecided label instead of the digit-sized red
         * price.
         */
        val isUndecided = "未定" == price
        val builder: SpannableStringBuilder
        if (isUndecided) {
            priceTextView.setTextColor(ContextCompat.getColor(context, R.color.color_gray_3))
            val text = context.getString(R.string.label_common_buy_list_price_undecided)
            builder = SpannableStringBuilder(text)
        } else {
            priceTextView.setTextColor(ContextCompat.getColor(context, R.color.color_red_1))
            builder = applyDigitSizes(price)
        }

        /**
         * This check ignores isClosed. For example, flag "030002" on an open card shows the
         * not-browsed corner plus the appended pict, and a closed card with that flag still gets
         * the pict.
         */
        if ("030002" == newUpdateFlg) {
            builder.append(priceUpdatePict)
        }
        priceTextView.text = builder
        /**
         * The raw land string goes through SuumoStringUtil before display; the item value itself
         * is never shown directly.
         */
        val convertTsuboToSquareMeter = SuumoStringUtil.convertTsuboToSquareMeter(land)
        landTextView.text = convertTsuboToSquareMeter
        // 住所
        addressTextView.text = item.address

        // アクセス
        accessTextView.text = item.access

        // 特徴画像
        featurePictsView.clear()
        /**
         * Picts are added in a fixed order, jukatsu, 3D view, movie, visit, each with its own
         * colour.
         */
        if (item.isJukatsuPict) {
            featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_jukatsu), KrPict.pictPink)
        }
        if (item.isPanoramaPict) {
            featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_3d_view), KrPict.pictPurple)
        }
        if (item.isMoviePict) {
            featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_movie), KrPict.pictBlue)
        }
        if (item.isVisitPict) {
            featurePictsView.addPict(context.getString(R.string.label_common_property_feature_pict_visit), KrPict.pictOrange)
        }
        /**
         * Example: with only isMoviePict and isVisitPict true, count is 2 and the view is visible;
         * with all four false it is GONE.
         */
        featurePictsView.visibility = if (featurePictsView.count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Each call replaces the button's click listener. With a null listener the click does nothing,
     * and otherwise the listener receives this whole card, not the button.
     */
    override fun setMylist(onMylistedChangeListener: OnMylistedChangeListener?) {
        viewHolder.myListButton.setUp(object : KrPropertyListMylistNarrowButtonView.ActionListener {
            override fun onMylistClicked() {
                onMylistedChangeListener?.run { onMylistedChanged(this@KrPropertyListLandItemView)}

            }
        })
    }

    override fun setMylisted(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    /**
     * Uses the same setMylistState call as setMylisted.
     */
    override fun setMylistedWithAnim(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

}
