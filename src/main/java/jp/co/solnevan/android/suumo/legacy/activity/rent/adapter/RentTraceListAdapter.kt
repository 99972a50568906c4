/*
 * Binds rental property items into list cards that combine a shared card frame with a
 * rent-specific content layout, and tracks per-row check and mylist state. getView inflates a row
 * once, caches its child views in a ViewHolder on the row's tag, and on every bind resets each
 * field from the Item and the adapter's sets. The card calls back into onCheckChanged and
 * onMylistClick, using the position stored on the card during binding. Those callbacks update
 * checkedPositions or mylistedBukkenCds, and RentTraceListListener decides whether multi-select is
 * allowed and whether a mylist request counts as registration.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.HashSet
import java.util.LinkedHashSet
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.displayOrEmpty
import jp.co.solnevan.android.suumo.legacy.formatMenseki
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto.Item
import jp.co.solnevan.android.suumo.legacy.ui.ItemCardView
import jp.co.solnevan.android.suumo.legacy.ui.ItemCardView.OnCheckClickListener
import jp.co.solnevan.android.suumo.legacy.ui.ItemCardView.OnMylistedChangeListener
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil

class RentTraceListAdapter(
    private val context: Context,
    private val listener: RentTraceListAdapter.RentTraceListListener
) : ArrayAdapter<Item>(context, 0), OnMylistedChangeListener, OnCheckClickListener {

    /**
     * Holds property codes shown as browsed; a browsed code shows the browsed icon even when the
     * item is also flagged new.
     */
    var browsedBukkenCds: HashSet<String> = LinkedHashSet()
    /**
     * Holds property codes currently in the mylist; getView reads it for each card's state, and
     * onMylistClick adds or removes codes after the listener decides.
     */
    var mylistedBukkenCds: HashSet<String> = LinkedHashSet()
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Check state is keyed by list position, not property code, so it is only valid for the
     * current contents; clear() empties it together with the items.
     */
    val checkedPositions: HashSet<Int> = HashSet()
    /**
     * Only its keyword is used, passed to Item.getDisplayAccess when building the access line.
     */
    var searchCondition: SearchCondition? = null

    /**
     * Rows are recycled, so every view whose state depends on the item is set in both directions
     * on each call; skipping a reset would leak a previous item's visibility, icon or picts into
     * the reused row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layout: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            layout = inflater.inflate(R.layout.rent_renttracelist_listitem, parent, false)

            val itemCardView: ItemCardView = layout.findViewById(R.id.rent_renttracelist_listitem_itemcardview)
            val contentLayout = inflater.inflate(R.layout.rent_renttracelist_listitem_content, parent, false)
            val commonContentLayout: ViewGroup = itemCardView.findViewById(R.id.ui_itemcardview_content_layout)
            // The rent-specific content is inserted into the card's shared content container; the
            // ViewHolder lookups below use layout, which now contains it.
            commonContentLayout.addView(contentLayout)

            viewHolder = ViewHolder(
                itemCardView = itemCardView,
                newOrBrowsedImageView = layout.findViewById(R.id.rent_renttracelist_listitem_content_new_or_browsed_imageview),
                borderLayout = layout.findViewById<View>(R.id.rent_renttracelist_listitem_border_layout) as LinearLayout,
                itemCountTextView = layout.findViewById(R.id.rent_renttracelist_listitem_count_textview),
                thumbnailImageView = layout.findViewById(R.id.rent_renttracelist_listitem_content_thumbnail_imageview),
                photoNumberTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_photo_number_textview),
                rentTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_rent_textview),
                depositTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_deposit_textview),
                keyMoneyTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_key_money_textview),
                accessTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_access_textview),
                addressTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_address_textview),
                roomLayoutTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_room_layout_textview),
                storyAndBuildingAgeTextView = layout.findViewById(R.id.rent_renttracelist_listitem_content_story_and_built_year_textview),
                pictsView = layout.findViewById(R.id.rent_renttracelist_listitem_content_feature_pictsview)
            )
            // The adapter registers itself as the card's check and mylist callback only once per
            // inflated row; the position set during binding tells the callbacks which row is
            // meant.
            viewHolder.itemCardView.setCheckBox(this)
            viewHolder.itemCardView.setMylist(this)
            layout.tag = viewHolder
        } else {
            layout = convertView
            viewHolder = layout.tag as ViewHolder
        }

        val item = getItem(position)

        // 間の表示
        if (position > 0 && (position % 20) == 0) {
            // Every 20th row gets a range header for the next block. For example, at position 20
            // with count 33: start = 21 and end = min(40, 33) = 33, giving a header for items 21
            // to 33.
            val start = ((position / 20) * 20) + 1
            val end = Math.min(
                (((position / 20) + 1) * 20),
                count
            )
            with(viewHolder) {
                borderLayout.visibility = View.VISIBLE
                itemCountTextView.text = context.getString(R.string.label_rent_trace_number_display, start, end)
            }
        } else {
            viewHolder.borderLayout.visibility = View.GONE
        }

        with (viewHolder.itemCardView) {
            // The position must be updated on each bind because a recycled card otherwise keeps
            // the position of the row it last showed.
            this.position = position
            setChecked(checkedPositions.contains(position))
            setMylisted(mylistedBukkenCds.contains(item?.bukkenCd))
            setTitle(item?.chintaiBukkenNm.displayOrEmpty())
        }

        // 新着フラグ
        if (item?.newFlg == 1 || browsedBukkenCds.contains(item?.bukkenCd)) {
            viewHolder.newOrBrowsedImageView.setBackgroundResource(
                if (browsedBukkenCds.contains(item?.bukkenCd)) R.drawable.ic_rent_common_browsed
                else R.drawable.ic_rent_common_new
            )
            viewHolder.newOrBrowsedImageView.visibility = View.VISIBLE
        } else {
            viewHolder.newOrBrowsedImageView.visibility = View.GONE
        }

        // サムネイル画像
        ImageViewUtil().loadImage(viewHolder.thumbnailImageView, item?.gaikangazoB)

        // 画像枚数
        val photoStringBuilder = SpannableStringBuilder()
        // The count shows only when gazoSu is non-blank and parses above zero. For example, "3"
        // produces the prefix, a styled "3", then the suffix; "0" leaves the builder empty, so the
        // view is hidden below.
        if (item != null && !item.gazoSu.isBlank() && Integer.parseInt(item.gazoSu) > 0) {
            photoStringBuilder.append(context.getString(R.string.label_common_rent_photo_number_prefix))
            SuumoViewUtil.appendTextAppearance(
                context,
                photoStringBuilder,
                item.gazoSu,
                R.style.rent_rentpropertylist_photo_number_textview
            )
            photoStringBuilder.append(context.getString(R.string.label_common_rent_photo_number_suffix))
        }
        if (!photoStringBuilder.isBlank()) {
            viewHolder.photoNumberTextView.text = photoStringBuilder
            viewHolder.photoNumberTextView.visibility = View.VISIBLE
        } else {
            viewHolder.photoNumberTextView.visibility = View.GONE
        }

        // Rent is followed by the administrative expense, which gets its own text appearance, so
        // both sit in one TextView with different styling.
        val rentStringBuilder = SpannableStringBuilder()
        SuumoViewUtil.appendText(rentStringBuilder, item?.getsugaku.displayOrEmpty())
        SuumoViewUtil.appendTextAppearance(
            context,
            rentStringBuilder,
            context.getString(R.string.label_common_rent_administrative_expense, item?.kanrihi.displayOrEmpty()),
            R.style.rent_rentpropertylist_management_expense_textview
        )
        viewHolder.rentTextView.text = rentStringBuilder

        viewHolder.depositTextView.text = item?.shikikin.displayOrEmpty()
        viewHolder.keyMoneyTextView.text = item?.reikin.displayOrEmpty()

        // A null or empty access string hides the row entirely instead of showing an empty line.
        val access = item?.getDisplayAccess(null, searchCondition?.keyword)
        with(viewHolder.accessTextView) {
            if (access.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = access
            }
        }

        // Prefecture, municipality and town parts are concatenated with no separator, skipping
        // null or blank parts.
        viewHolder.addressTextView.text = listOf(item?.todofuken, item?.shigunku, item?.choson).filterNot { it.isNullOrBlank() }.joinToString(separator = "")
        // Shows layout and area as "layout/area", with the area passed through formatMenseki;
        // missing values go through displayOrEmpty.
        viewHolder.roomLayoutTextView.text = "%s/%s".format(item?.madori.displayOrEmpty(), (item?.menseki.displayOrEmpty()).formatMenseki())

        // 築年数
        val chikugonensuText: String = item?.chikugonensuDisp.takeUnless { it.isNullOrEmpty() }
            ?: String.format(context.getString(R.string.label_common_rent_built_years), context.getString(R.string.label_common_rent_hyphen))
        // The floor text and building age are joined by a full-width space.
        viewHolder.storyAndBuildingAgeTextView.text = item?.kaisoDisp.displayOrEmpty() + "　" + chikugonensuText

        // A null item is parsed as an empty code string, so none of the feature checks below add a
        // pict.
        val feature = ParseUtil.parseFeatureCodes(if (item != null) item.sJoho else "")

        with(viewHolder.pictsView) {
            // Picts are cleared first because the view is recycled and addPict only appends.
            clearPicts()
            if ("1" == item?.raihouyoyakuDispFlg) {
                addPict(this@RentTraceListAdapter.context.getString(R.string.label_common_property_feature_pict_visit), PictsView.Pict.VISIT)
            }
            // Either code 061 or 003 adds the single VIDEO pict, and code 080 adds PANORAMA; the
            // visit pict depends only on raihouyoyakuDispFlg being "1".
            if (feature.contains("061") || feature.contains("003")) {
                addPict(this@RentTraceListAdapter.context.getString(R.string.label_common_property_feature_pict_doga), PictsView.Pict.VIDEO)
            }
            if (feature.contains("080")) {
                addPict(this@RentTraceListAdapter.context.getString(R.string.label_common_property_feature_pict_panorama), PictsView.Pict.PANORAMA)
            }
        }
        return layout
    }

    /**
     * Toggles the tapped card's position in checkedPositions and updates the checkbox to match.
     */
    override fun onCheckChanged(itemCardView: ItemCardView) {
        val isChecked = checkedPositions.contains(itemCardView.position)
        var newState = !isChecked
        if (newState) {
            checkedPositions.add(itemCardView.position)
        } else {
            checkedPositions.remove(itemCardView.position)
        }

        // 複数選択が許可されていない場合
        if (!listener.isMultiSelectEnabled()) {
            if (newState) {
                checkedPositions.remove(itemCardView.position)
            }
            newState = isChecked
        }
        itemCardView.setChecked(newState)
    }

    /**
     * Check positions would refer to rows that no longer exist after the items are removed, so
     * they are cleared too.
     */
    override fun clear() {
        super.clear()
        checkedPositions.clear()
    }

    override fun onMylistClick(itemCardView: ItemCardView) {
        // When MylistUtil reports the mylist unavailable, the tap is ignored and no state changes.
        if (!MylistUtil.isMylistAvailable(context)) return

        val item = getItem(itemCardView.position) ?: return

        val isMylist = mylistedBukkenCds.contains(item.bukkenCd)
        // The listener receives the current membership and returns true when the item should end
        // up registered; any false result removes the code and shows the card unlisted.
        if (listener.onMylistRequested(item, isMylist)) {
            // 登録可能だったのでマイリスト登録
            mylistedBukkenCds.add(item.bukkenCd!!)
            // Only registration animates; removal updates the card without animation.
            itemCardView.setMylistedWithAnim(true)
        } else {
            // マイリスト解除
            mylistedBukkenCds.remove(item.bukkenCd)
            itemCardView.setMylisted(false)
        }
    }

    /** View保持コンテナ */
    data class ViewHolder(
        val itemCardView: ItemCardView,
        val newOrBrowsedImageView: ImageView,
        val borderLayout: LinearLayout,
        val itemCountTextView: TextView,
        val thumbnailImageView: ImageView,
        val photoNumberTextView: TextView,
        val rentTextView: TextView,
        val depositTextView: TextView,
        val keyMoneyTextView: TextView,
        val accessTextView: TextView,
        val addressTextView: TextView,
        val roomLayoutTextView: TextView,
        val storyAndBuildingAgeTextView: TextView,
        val pictsView: PictsView
    )

    /** このアダプタの処理を委譲するためのリスナ */
    interface RentTraceListListener {
        /**
         * When false, onCheckChanged keeps at most the existing check state and never adds a new
         * checked position.
         */
        fun isMultiSelectEnabled(): Boolean
        /**
         * The return value decides the resulting mylist state: true means registered, and false
         * means not registered.
         */
        fun onMylistRequested(item: Item, isMylist: Boolean): Boolean
    }
    
    /**
     * Carries the search keyword passed to the access text for each item.
     */
    class SearchCondition(val keyword: String?)
}
