/*
 * A list card view for a land property: on construction it inflates its own layout into the card
 * base class and caches its child views in a ViewHolder, and bindItem then copies one Item onto
 * those views. Each bind first resets optional parts to GONE and only then shows the ones the item
 * calls for, so one instance can be bound again with other data without keeping earlier state. The
 * mylist button is wired through setMylist, which forwards clicks to the given listener with this
 * card as argument, while setMylisted only changes the button's displayed state.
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

/**
 * 物件一覧土地新ホーム用アイテム
 */
class KrPropertyListLandForNHItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : KrPropertyListItemCardView(
    context,
    attrs
) {

    /**
     * Filled once in init; later methods read child views from here instead of searching the
     * hierarchy again.
     */
    private val viewHolder: ViewHolder

    init {
        val contentView = View.inflate(context, R.layout.ui_buy_krpropertylist_krpropertylistlandfornhitemview, null)
        // View.inflate with a null root returns a detached tree, so it must be added to this view
        // before the findViewById calls below, which search this view's own hierarchy and would
        // not find the inflated children otherwise.
        addContentView(contentView)
        viewHolder = ViewHolder(
            thumbnailCardView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_thumbnail_cardview),
            conditionalLandTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_conditional_land_textview),
            thumbnailImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_thumbnail_imageview),
            frkCornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_new_or_update_frk_imageview),
            cornerImageView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_corner_imageview),
            priceTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_price_textview),
            landTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_land_textview),
            addressAndAccessTextView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_address_access_textview),
            featurePictsView = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_feature_pictsview),
            myListButton = findViewById(R.id.ui_buy_krpropertylist_krpropertylistlandfornhitemview_mylist_buttonview)
        )
    }

    override fun setMylist(onMylistedChangeListener: OnMylistedChangeListener?) {
        // When the listener is null, clicks are not forwarded anywhere. A non-null listener
        // receives this card itself, so it can tell which item was tapped.
        viewHolder.myListButton.setUp(object: KrPropertyListMylistButtonView.ActionListener {
            override fun onMylistClicked() {
                if (onMylistedChangeListener != null) {
                    onMylistedChangeListener.onMylistedChanged(this@KrPropertyListLandForNHItemView)
                }
            }
        })
    }

    /**
     * Sets the button state directly. setMylistedWithAnim below makes the same call.
     */
    override fun setMylisted(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    override fun setMylistedWithAnim(mylisted: Boolean) {
        viewHolder.myListButton.setMylistState(mylisted)
    }

    /**
     * Stores cardMode in the inherited field first, then binds the title and each section in turn.
     * hideNewFlag suppresses only the corner icon, not the price update mark added further down.
     */
    fun bindItem(item: Item, cardMode: Int, hideNewFlag: Boolean) {
        this.cardMode = cardMode

        setTitle(item.propertyName)
        setLargeListItem()



        // サムネイル
        viewHolder.thumbnailCardView.visibility = View.GONE
        // Items with isFrk true never show a thumbnail. Otherwise the card is shown, and the URL,
        // which may be null, is handed to the loader together with the no-image drawable as
        // default.
        if (!item.isFrk) {
            viewHolder.thumbnailCardView.visibility = View.VISIBLE
            val defaultImageResId = R.drawable.img_common_no_image_24_with_bg
            val thumbnailUrl = item.thumbnail
            SuumoViewUtil.loadImageWithBackground(viewHolder.thumbnailImageView, thumbnailUrl, defaultImageResId)
        }



        // 条件付き土地
        viewHolder.conditionalLandTextView.visibility = View.GONE
        if (item.isConditionalLand) {
            viewHolder.conditionalLandTextView.visibility = View.VISIBLE
        }

        // コーナーマーク(NEW or 更新)
        viewHolder.cornerImageView.visibility = View.GONE
        viewHolder.frkCornerImageView.visibility = View.GONE
        // Only one of the two corner views is used for a given item; the other stays GONE from the
        // reset above. Both stay GONE when hideNewFlag is true.
        val cornerImageView = if (item.isFrk) {
            viewHolder.frkCornerImageView
        } else {
            viewHolder.cornerImageView
        }

        val newUpdateFlg = item.newUpdateFlg
        // Only the exact codes "020001" and "030001" get the new icon. Any other value, including null, gets
        // the not-browsed icon whenever the corner is shown.
        if (!hideNewFlag) {
            cornerImageView.visibility = View.VISIBLE
            val icon = when (newUpdateFlg) {
                "020001", "030001" ->
                    R.drawable.ic_buy_buypropertylist_new_rounded
                else ->
                    R.drawable.ic_buy_buypropertylist_not_browsed_rounded
            }
            cornerImageView.setImageResource(icon)
        }



        // 価格
        val price = item.price
        // Compared with a fixed literal. A match shows the undecided label in gray instead of the
        // price; anything else is formatted by applyDigitSizes and shown in red.
        val isPriceUndecided = ("\u672a\u5b9a" == price)
        val priceTextView = viewHolder.priceTextView
        var spannable =
            if (isPriceUndecided) {
                priceTextView.setTextColor(ContextCompat.getColor(context, R.color.gl_gray7))
                SpannableStringBuilder(context.getString(R.string.label_common_buy_list_price_undecided))
            } else {
                priceTextView.setTextColor(ContextCompat.getColor(context, R.color.color_red_1))
                applyDigitSizes(price)
            }
        // アップデートマーク（値下げ・値上げ)
        if ("020002" == newUpdateFlg
            || "030002" == newUpdateFlg
        ) {
            // The mark is appended after either price branch and regardless of hideNewFlag. For
            // example, newUpdateFlg "030002" with hideNewFlag false shows the not-browsed corner
            // icon and also appends this mark to the price.
            spannable.append(priceUpdatePict)
        }
        priceTextView.text = spannable



        // 土地
        val land = item.land
        // The raw land string is passed through SuumoStringUtil.convertTsuboToSquareMeter, and
        // only its result is shown.
        val squareMeterLand = SuumoStringUtil.convertTsuboToSquareMeter(land)
        viewHolder.landTextView.text = squareMeterLand



        // 住所・アクセス
        val addressAndAccess = item.addressAndAccess
        viewHolder.addressAndAccessTextView.text = addressAndAccess



        // 特長画像
        val pictsView = viewHolder.featurePictsView
        // Clearing first keeps picts from an earlier bind from piling up. The picts added below
        // always appear in the order jukatsu, 3D view, movie, visit.
        pictsView.clear()

        if (item.isJukatsuPict) {
            pictsView.addPict(
                context.getString(R.string.label_common_property_feature_pict_jukatsu),
                KrPict.pictPink
            )
        }
        if (item.isPanoramaPict) {
            pictsView.addPict(
                context.getString(R.string.label_common_property_feature_pict_3d_view),
                KrPict.pictPurple
            )
        }
        if (item.isMoviePict) {
            pictsView.addPict(
                context.getString(R.string.label_common_property_feature_pict_movie),
                KrPict.pictBlue
            )
        }
        if (item.isVisitPict) {
            pictsView.addPict(
                context.getString(R.string.label_common_property_feature_pict_visit),
                KrPict.pictOrange
            )
        }

        // With all four flags false the count is 0, and the whole row is hidden rather than left
        // empty.
        val visibility = if (pictsView.count > 0) View.VISIBLE else View.GONE
        pictsView.visibility = visibility
    }

    /**
     * ビューホルダー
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
        val myListButton: KrPropertyListMylistButtonView,
    )

    /**
     * Display data for one card. Only thumbnail and newUpdateFlg are nullable, and a null flag is
     * handled like any code that matches none of the values checked in bindItem.
     */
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
        val isVisitPict: Boolean,
    )

    companion object {
        internal const val DEFAULT_VIEW_TYPE = 0
    }
}
