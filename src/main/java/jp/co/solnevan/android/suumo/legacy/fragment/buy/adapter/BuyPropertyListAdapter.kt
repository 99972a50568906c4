/*
 * Feeds a ListView of buy-property search results and turns each ListItem into one of nine row
 * kinds: a bulk row, an inflated new-mansion row, Kr item views for new houses, land, used
 * mansions and used houses, a count border, and the matching-condition lead and complete panels.
 * getItemViewType picks the kind from the item class, the isBulk flag and the item's shubetsu
 * code. getView then binds that row from the DTO, and bindCommon is shared by the two inflated
 * property layouts. Shared state lives in sets: mylistedCodes and browsedCodes are keyed by
 * project code and filled by loadBookmarks, and checkedKeys holds compare-check keys, which
 * getView looks up by row position. Clicks and check or mylist callbacks from the rows come back
 * to this adapter, which asks the fragment whether the change is allowed and then updates the sets
 * and the row.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiBookmarkDao
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.BuyPropertyListFragment
import jp.co.solnevan.android.suumo.legacy.ui.ItemCardView
import jp.co.solnevan.android.suumo.legacy.ui.PictGrid
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionCompleteView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionLeadView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListItemCardView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListLandForNHItemView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListLandItemView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListNewHouseItemView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListUsedHouseItemView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListUsedMansionItemView
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.BrowsedUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

import org.apache.commons.lang3.StringUtils

/**
 * 物件一覧画面のリストアダプタ。
 */
class BuyPropertyListAdapter constructor(
    val activity: FragmentActivity
    , items: ArrayList<BuyPropertyListAdapter.ListItem>
    , val fragment: BuyPropertyListFragment?
    , val matchingConditionShowListener: OnMatchingConditionShowListener?
    , val leadActionListener: BuyPropertyListMatchingConditionLeadView.ActionListener?
    , val completeActionListener: BuyPropertyListMatchingConditionCompleteView.ActionListener?
) : ArrayAdapter<BuyPropertyListAdapter.ListItem>(activity, 0, items), View.OnClickListener, ItemCardView.OnCheckClickListener,
    ItemCardView.OnMylistedChangeListener,
    KrPropertyListItemCardView.OnCheckClickListener, KrPropertyListItemCardView.OnMylistedChangeListener {

    /**
     * Project codes currently in the mylist. The property is lateinit, so loadBookmarks must run
     * before any row is bound. After that, the mylist handlers add and remove codes according to
     * what onCompareItemToggled returns.
     */
    lateinit var mylistedCodes: HashSet<String>
    /**
     * Project codes of properties already viewed. Rows whose code is in this set get the browsed
     * title colour or the browsed flag on the Kr views. Like mylistedCodes, it is assigned only by
     * loadBookmarks.
     */
    lateinit var browsedCodes: HashSet<String>
    /**
     * Looked up once from the activity and used for the border, bulk and new-mansion layouts. The
     * Kr rows and the condition panels are constructed directly, so they do not use it.
     */
    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    val remoteConfig: RemoteConfig

    /*
    * チェック済み項目のキー
    */
    val checkedKeys: HashSet<Any>

    /**
     * Toggles the compare check for a Kr row and uses the view's cardMode as the key in
     * checkedKeys. The set is changed first, and fragment.checkCompareLimit is consulted
     * afterwards. When the limit returns false, a key that was just added is taken out again and
     * the view keeps its previous state. Otherwise the view shows the toggled state. Example: an
     * unchecked row with a true limit result ends with its key in the set and setChecked(true).
     * fragment is dereferenced with !!, so this callback needs a non-null fragment.
     */
    override fun onCheckClicked(itemView: KrPropertyListItemCardView) {
        val key = itemView.cardMode
        var checked = checkedKeys.contains(key)
        val toggled = !checked
        if (!checked) {
            checkedKeys.add(key)
        } else {
            checkedKeys.remove(key)
        }
        // 変更可能フラグを確認
        if (!fragment!!.checkCompareLimit()) {
            // 変更不可能なら追加したチェックを取り消す
            if (!checked) checkedKeys.remove(key)
        } else {
            // 変更可能ならチェックを反転する
            checked = toggled
        }
        // At this point checked holds the state the view should show: the toggled value when the
        // limit allowed it, or the value from before the click when it refused.
        itemView.setChecked(checked)
    }

    /**
     * Runs the same toggle-then-verify sequence as onCheckClicked, but for an ItemCardView. Here
     * the key is always the Int 0 rather than a value taken from the view, so every ItemCardView
     * callback reads and writes that one entry in checkedKeys.
     */
    override fun onCheckClick(itemView: ItemCardView) {
        val key = 0
        var checked = checkedKeys.contains(key)
        val toggled = !checked
        if (!checked) {
            checkedKeys.add(key)
        } else {
            checkedKeys.remove(key)
        }
        // 変更可能フラグを確認
        if (!fragment!!.checkCompareLimit()) {
            // 変更不可能なら追加したチェックを取り消す
            if (!checked) checkedKeys.remove(key)
        } else {
            // 変更可能ならチェックを反転する
            checked = toggled
        }
        itemView.setChecked(checked)
    }

    /**
     * Mylist toggle coming from an ItemCardView. It does nothing unless MylistUtil.isActionAllowed
     * passes. The item is read from adapter position 0, and its current mylist state is passed to
     * onCompareItemToggled. A true result adds the code and animates the view into the mylisted
     * state. A false result removes the code and sets the off state without animation.
     */
    override fun onMylistedChanged(cardView: ItemCardView) {
        if (!MylistUtil.isActionAllowed(activity)) {
            return
        }
        val item = getItem(0) as PropertyListItem?
        if (item != null) {
            val mylisted = mylistedCodes.contains(item.dto.projectCd)
            if (fragment!!.onCompareItemToggled(item.dto, mylisted)) {
                // マイリスト状態ON
                mylistedCodes.add(item.dto.projectCd)
                cardView.setMylistedWithAnim(true)
                return
            }
            // マイリスト状態OFF
            mylistedCodes.remove(item.dto.projectCd)
            cardView.setMylisted(false)
        }
    }

    /**
     * Mylist toggle coming from a Kr row, gated by MylistUtil.isActionAllowed like the
     * ItemCardView version. The item is looked up at the adapter position given by
     * itemView.cardMode, and a null item leaves everything unchanged.
     */
    override fun onMylistedChanged(itemView: KrPropertyListItemCardView) {
        if (!MylistUtil.isActionAllowed(activity)) {
            return
        }
        val item = getItem(itemView.cardMode) as PropertyListItem?
        if (item != null) {
            val mylisted = mylistedCodes.contains(item.dto.projectCd)
            // onCompareItemToggled returns the resulting state. true adds the code and animates, and
            // anything else removes it and shows the off state.
            if (fragment!!.onCompareItemToggled(item.dto, mylisted)) {
                // マイリスト状態ON
                mylistedCodes.add(item.dto.projectCd)
                itemView.setMylistedWithAnim(true)
                return
            }
            // マイリスト状態OFF
            mylistedCodes.remove(item.dto.projectCd)
            itemView.setMylisted(false)
        }
    }

    /**
     * リストアイテムを描画する。
     *
     * @param position   リストポジション
     * @param viewHolder ビューホルダ
     * @param item       リストアイテム
     */
    fun bindCommon(
        position: Int, viewHolder: CommonViewHolder,
        item: PropertyListResponseDto.Item
    ) {
        // Shared binding for the bulk and new-mansion rows: name, browsed colour, mylist
        // background and price. Colours are set in both branches because the holder's views are
        // recycled and would otherwise keep the colour of the row they showed last.
        val projectCode = item.projectCd
        viewHolder.nameTextView.text = item.bukkenNm

        // 閲覧済み物件か判断し、色を変更する
        if (browsedCodes.contains(projectCode)) {
            // 閲覧済み
            viewHolder.nameTextView.setTextColor(context.resources.getColor(R.color.common_list_item_browsed_title_text))
        } else {
            // 未閲覧
            viewHolder.nameTextView.setTextColor(Color.BLACK)
        }
        // The mylist image and its surrounding layout both carry the position as their tag.
        // onClick reads the layout's tag in its LinearLayout branch to find the item when the
        // mylist area is tapped.
        viewHolder.mylistImageView.tag = position

        // マイリスト判断し背景を設定
        val mylisted = mylistedCodes.contains(projectCode)
        // The false argument draws the mylist state without animation. The tap handler in onClick
        // passes true, so only a user toggle animates.
        MylistUtil.setCommonListMylistBackground(viewHolder.mylistImageView, mylisted, false)
        viewHolder.mylistLayout.tag = position

        // 価格
        if ("010" == item.shubetsu) {
            // 新築マンション
            if ("未定" != item.msIchiranKakakuDisp && "価格未定" != item.msIchiranKakakuDisp) {
                // 価格データ出力
                viewHolder.priceTextView.text = item.msIchiranKakakuDisp
                viewHolder.priceTextView.setTextColor(context.resources.getColor(R.color.color_red_1))
            } else {
                // 未定
                viewHolder.priceTextView.setText(R.string.label_common_buy_list_price_undecided)
                viewHolder.priceTextView.setTextColor(context.resources.getColor(R.color.color_gray_3))
            }
            // New mansions ("010") take their price from msIchiranKakakuDisp and return here, so
            // the kakaku handling below applies only to the other types. For "010", both "未定" and
            // "価格未定" fall back to the undecided label in gray.
            return
        }

        // 価格
        if ("未定" == item.kakaku) {
            // For every other type only the exact value "未定" counts as undecided. Any other
            // kakaku, null included, is set as the text in red.
            viewHolder.priceTextView.setText(R.string.label_common_buy_list_price_undecided)
            viewHolder.priceTextView.setTextColor(context.resources.getColor(R.color.color_gray_3))
        } else {
            viewHolder.priceTextView.text = item.kakaku
            viewHolder.priceTextView.setTextColor(context.resources.getColor(R.color.color_red_1))
        }
    }

    /**
     * ブックマーク情報を読み込む。
     */
    fun loadBookmarks() {
        // Rebuilds both code sets from storage and redraws the list. This is what initialises the
        // lateinit sets, so it must run before the first getView or bindCommon. The result of
        // RidUtil.isLoggedIn is passed to findProjectCodes, and the browsed list is read for the
        // "020" key. New HashSet copies are made so the handlers can add and remove codes freely.
        val dao = BaibaiBookmarkDao(activity)
        val rid = RidUtil.isLoggedIn(activity)
        mylistedCodes = HashSet(dao.findProjectCodes(rid))
        browsedCodes = HashSet(BrowsedUtil.getBrowsedList(activity, "020"))
        // Makes the visible rows bind again against the fresh sets, so mylist and browsed marks
        // update without a new search.
        notifyDataSetChanged()
    }

    /**
     * Returns the row kind that getView switches on. For a PropertyListItem, isBulk wins over the
     * type code, so in bulk mode every property row is type 0. Otherwise "010" gives 1, "020"
     * gives 3, "030" gives 4 and "011" gives 5, and any other code, including "021" or null, gives
     * 2. Lead items give 7, complete items 8, and every other item, such as BorderListItem, gives
     * 6. All results stay inside 0..8, the range declared by getViewTypeCount.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is PropertyListItem) {
            val shubetu = item.dto.shubetsu
            if (isBulk) {
                return 0
            } else if ("010" == shubetu) {
                return 1
            } else if ("020" == shubetu) {
                return 3
            } else if ("030" == shubetu) {
                return 4
            } else if ("011" == shubetu) {
                return 5
            } else {
                return 2
            }
        } else {
            if (item is MatchingConditionListItem) {
                return 7
            } else if (item is MatchingConditionCompleteListItem) {
                return 8
            }
        }
        return 6
    }

    /**
     * Marker for anything the list can hold. getItemViewType and getView decide what to draw by
     * the concrete class, not by any member of this interface.
     */
    interface ListItem

    /**
     * 物件リストアイテムクラス
     *
     * 0:一括用レイアウト
     * 1:新築マンション用レイアウト
     * 2:中古戸建て用レイアウト
     * 3:新築戸建て用レイアウト
     * 4:土地用レイアウト
     * 5:中古マンション用レイアウト
     */
    class PropertyListItem(
        val dto: PropertyListResponseDto.Item
    ) : ListItem

    /**
     * 条件検索領域クラス。
     */
    class MatchingConditionListItem(
        val title: String?
        , val subtitle: String?
        , val note: String?
        , val hasFirstOption: Boolean
        , val hasSecondOption: Boolean
    ) : ListItem {
        /**
         * Spinner selections written back by the listeners that getView creates. getView builds a
         * new lead view on every call, so the choice is kept on the item instead of in the view.
         * Both indices start at 0.
         */
        var selectedIndex: Int = 0
        var selectedSubIndex: Int = 0
    }

    /**
     * 条件検索完了領域クラス。
     */
    class MatchingConditionCompleteListItem(
        val completed: Boolean
        , val shown: Boolean
    ) : ListItem {
        /**
         * Value equality on both flags, consistent with hashCode below. Two separately created
         * instances with the same flags are therefore equal, and ArrayAdapter lookups such as
         * getPosition or remove, which compare with equals, find either one.
         */
        override fun equals(other: Any?): Boolean {
            if (other is MatchingConditionCompleteListItem) {
                return completed == other.completed && shown == other.shown
            }
            return false
        }

        override fun hashCode(): Int {
            // Combines the two flag hashes with the usual factor of 31. Example: completed=true
            // and shown=false give 1231*31 + 1237 = 39398, since Boolean.hashCode is 1231 for true
            // and 1237 for false.
            return completed.hashCode() * 31 + shown.hashCode()
        }

        /**
         * Pairs each key split from "a;b" with the value at the same index. Example:
         * MatchingConditionCompleteListItem[a=true, b=false]. dropLastWhile removes trailing empty
         * pieces of the split. The key list and the values array must keep the same length,
         * because the loop indexes values by the key index.
         */
        override fun toString(): String {
            val values = arrayOf<Any>(completed, shown)
            val keys = "a;b".split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val builder = StringBuilder()
            builder.append(MatchingConditionCompleteListItem::class.java.simpleName)
            builder.append("[")
            for (i in keys.indices) {
                builder.append(keys[i])
                builder.append("=")
                builder.append(values[i])
                if (i != keys.size - 1) {
                    builder.append(", ")
                }
            }
            return builder.append("]").toString()
        }
    }

    /**
     * 条件絞込み表示イベントリスナ。
     */
    interface OnMatchingConditionShowListener {
        /**
         * 条件絞込み領域表示時イベント。
         *
         * @param hasSecondOption 追加の絞り込み条件があるか
         */
        fun onMatchingConditionShown(hasSecondOption: Boolean)

        /**
         * 条件絞込み完了領域表示時イベント。
         *
         * @param updated 検索条件が更新されているか
         */
        fun onMatchingConditionCompleteShown(updated: Boolean)
    }

    /**
     * Implemented by the list fragment: the compare/inquiry checks, the mylist toggle, the report
     * cassette inquiry and the search appeal tap.
     */
    interface BuyPropertyListListener {
        fun checkCompareLimit(): Boolean

        /**
         * The adapter's mylist handlers pass the state before the action and treat the return
         * value as the state after it, then update mylistedCodes to match.
         */
        fun onCompareItemToggled(item: PropertyListResponseDto.Item?, isChecked: Boolean): Boolean

        fun onInquiryClicked(projectCd: String?, planCd: String?, contentKbn: String?)

        fun onSearchAppealClicked()
    }

    /**
     * 共通ViewHolderクラス
     */
    open class CommonViewHolder {
        /**
         * Views bound by bindCommon. They are looked up once when a layout is inflated and then
         * reached through the view's tag on every later bind.
         */
        lateinit var nameTextView: TextView
        lateinit var mylistImageView: ImageView
        lateinit var mylistLayout: LinearLayout
        lateinit var priceTextView: TextView
    }

    /**
     * KR共通ViewHolderクラス
     */
    open class KrCommonViewHolder : CommonViewHolder() {
        // 販売期
        lateinit var saleLayout: LinearLayout
        lateinit var salePeriodTextView: TextView

        /**
         * Each value text has a wrapping layout. The bulk binding hides every wrapper first and
         * then shows only the ones the item's type uses.
         */
        lateinit var occupiedAreaLayout: LinearLayout
        lateinit var occupiedAreaTextView: TextView

        lateinit var roomLayoutLayout: LinearLayout
        lateinit var roomLayoutTextView: TextView

        lateinit var builtYearLayout: LinearLayout
        lateinit var builtYearTextView: TextView

        lateinit var landAreaLayout: LinearLayout
        lateinit var landAreaTextView: TextView

        lateinit var buildingAreaLayout: LinearLayout
        lateinit var buildingAreaTextView: TextView
    }

    /**
     * 一括用ViewHolderクラス
     */
    class BulkViewHolder : KrCommonViewHolder() {
        /**
         * typePictGrid receives exactly one type label and featurePictGrid any number of feature
         * picts. Both grids are cleared on each bind because the holder is reused.
         */
        lateinit var typePictGrid: PictGrid
        lateinit var thumbnailImageView: ImageView
        lateinit var addressTextView: TextView
        lateinit var accessTextView: TextView
        lateinit var featurePictGrid: PictGrid
    }

    /**
     * 新築マンション用ViewHolderクラス
     */
    class NewMansionViewHolder : CommonViewHolder() {
        /**
         * headerLayout changes colour with the compare check. checkBox carries its position and
         * this header as keyed tags for onClick. reportCassetteLayout carries a one-entry map of
         * project code to report detail.
         */
        lateinit var headerLayout: LinearLayout
        lateinit var checkBox: CheckBox
        lateinit var thumbnailImageView: ImageView
        lateinit var dummyPictImageView: ImageView
        lateinit var roomLayoutTextView: TextView
        lateinit var salePeriodTextView: TextView
        lateinit var occupancyDateTextView: TextView
        lateinit var completionTextView: TextView
        lateinit var pictImageView: ImageView
        lateinit var addressTextView: TextView
        lateinit var accessTextView: TextView
        lateinit var updateInfoTextView: TextView
        lateinit var reportLayout: LinearLayout
        lateinit var reportHeadTextView: TextView
        lateinit var reportCassetteLayout: FrameLayout
        lateinit var reportImageView: ImageView
        lateinit var reportBodyTextView: TextView
        lateinit var corporateAdTextView: TextView
    }

    /**
     * バナービュー用ViewHolderクラス
     */
    class BorderViewHolder {
        /**
         * searchAppealView gets this adapter as its click listener when the border is inflated,
         * and onClick tells it apart by its id.
         */
        lateinit var countTextView: TextView
        lateinit var searchAppealView: View
    }

    /**
     * バナークラス
     */
    class BorderListItem : ListItem

    class ViewType

    /**
     * 件数表示で除外項目数を考慮するか
     */
    var isKrAppealEnabled: Boolean? = null

    /**
     * 検索結果一括表示モード
     */
    var isBulk: Boolean = false

    /**
     * 検索アピール非表示モード
     */
    var isSearchAppealHidden: Boolean = false

    /**
     * 土地をNH用レイアウトで表示するか
     */
    var isLandForNH: Boolean = false

    /**
     * Runs after the property initialisers declared above it, so inflater is already set.
     * checkedKeys starts empty here and is emptied again by clear.
     */
    init {
        this.remoteConfig = RemoteConfig(activity)
        checkedKeys = HashSet()
    }

    /**
     * 件数計算から除外する項目数
     */
    var pageOffset = ZERO_VALUE

    /**
     * Positions of the rows whose impression has been reported. The host shifts them when it
     * removes a row.
     */
    val impressedPositions = HashSet<Int>()

    /**
     * Also drops the check and impression state. Both are keyed by row position, and after a clear
     * those positions would belong to whatever rows are added next.
     */
    override fun clear() {
        super.clear()
        checkedKeys.clear()
        impressedPositions.clear()
    }

    /**
     * Must cover every value getItemViewType returns, 0 through 8. ListView hands a convertView
     * back only to rows of the same type, and the tag casts in getView depend on that.
     */
    override fun getViewTypeCount(): Int {
        return 9
    }

    /**
     * Only property rows react to list item clicks. Borders and the condition panels handle their
     * own controls.
     */
    override fun isEnabled(position: Int): Boolean {
        return getItem(position) is PropertyListItem
    }

    /**
     * Builds or recycles the view for one row. Border, bulk and new-mansion rows inflate XML and
     * keep a holder in the view's tag. Property Kr rows are custom views created once and then
     * bound again. The lead and complete panels are built new on every call. Because convertView
     * only comes back for the same type, each tag cast below matches the holder that type created.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view: View?
        val emptyView = View(activity)

        val viewType = getItemViewType(position)

        // Border rows. isKrAppealEnabled is read with !!, so it must be set before any border is
        // drawn. Its value chooses between two count formulas that differ in the position shift
        // and in pageOffset.
        if (viewType == 6) {
            if (isKrAppealEnabled!!) {
                val viewHolder: BorderViewHolder
                if (convertView == null) {
                    view = inflater.inflate(R.layout.fragment_buy_buypropertylist_border_listitem, parent, false)
                    viewHolder = BorderViewHolder()
                    viewHolder.countTextView = view
                        .findViewById(R.id.buy_buypropertylist_border_listitem_count_textview)
                    viewHolder.searchAppealView = view
                        .findViewById(R.id.buy_buypropertylist_border_listitem_search_appeal)
                    viewHolder.searchAppealView.setOnClickListener(this)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = view.tag as BorderViewHolder
                }

                // Count label for the block of up to ten properties after this border, with
                // pageOffset taken out of the total. Example: position 20, count 25, pageOffset 1
                // gives start = 22/11*10+1 = 21 and size = 24. end = min(30, 25 - 24/11 - 1) =
                // min(30, 22) = 22, so the label reads 21～22件目.
                val start = (position + 2) / 11 * 10 + 1
                val size = count - pageOffset
                val end = Math.min((position + 2) / 11 * 10 + 10, count - size / 11 - pageOffset)
                // A block holding a single property shows one number instead of a range.
                if (start == end) {
                    viewHolder.countTextView.text = start.toString() + "件目"
                } else {
                    viewHolder.countTextView.text = start.toString() + "～" + end + "件目"
                }
                // The search appeal card is shown only outside bulk mode, only when it is not
                // hidden, only on the border whose block starts at 21, and only while the remote
                // value KR_LIST_SEARCH_APPEAL is exactly "SHOW". Every other path sets GONE, so a
                // recycled border does not keep a card from an earlier row.
                val appealView = view!!.findViewById<View>(R.id.fragment_buy_buypropertylist_property_list_search_appeal_cardview)
                //一括表示モードの場合
                if (isBulk == true) {
                    appealView.visibility = View.GONE
                    //非表示
                } else if (isSearchAppealHidden == true) {
                    //非表示
                    appealView.visibility = View.GONE
                } else {
                    if (start == 21) {
                        val REMOTE_SEARCH = RemoteConfig.getRemoteString("KR_LIST_SEARCH_APPEAL")
                        //リモートコンフィグ出力がSHOWの場合
                        if ("SHOW" == REMOTE_SEARCH) {
                            appealView.visibility = View.VISIBLE
                        } else {
                            appealView.visibility = View.GONE
                        }
                    } else {
                        appealView.visibility = View.GONE
                    }
                }
            } else {
                val viewHolder: BorderViewHolder

                if (convertView == null) {
                    view = inflater.inflate(R.layout.fragment_buy_buypropertylist_border_listitem, parent, false)
                    viewHolder = BorderViewHolder()
                    viewHolder.countTextView = view
                        .findViewById(R.id.buy_buypropertylist_border_listitem_count_textview)
                    viewHolder.searchAppealView = view
                        .findViewById(R.id.buy_buypropertylist_border_listitem_search_appeal)
                    viewHolder.searchAppealView.setOnClickListener(this)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = view.tag as BorderViewHolder
                }

                // Same label without pageOffset and with a shift of one. Example: position 11,
                // count 25 gives start = 12/11*10+1 = 11 and end = min(20, 25 - 25/11) = min(20,
                // 23) = 20, so the label reads 11～20件目. At position 22 the start is 21 and the end
                // is min(30, 23) = 23.
                val start = (position + 1) / 11 * 10 + 1
                val size = count
                val end = Math.min((position + 1) / 11 * 10 + 10, size - size / 11)
                if (start == end) {
                    viewHolder.countTextView.text = start.toString() + "件目"
                } else {
                    viewHolder.countTextView.text = start.toString() + "～" + end + "件目"
                }
                // The appeal visibility follows the same rule as in the branch above, including
                // the check for a block starting at 21.
                val appealView = view!!.findViewById<View>(R.id.fragment_buy_buypropertylist_property_list_search_appeal_cardview)
                //一括表示モード、非表示の場合
                if (isBulk == true) {
                    appealView.visibility = View.GONE
                    //非表示
                } else if (isSearchAppealHidden == true) {
                    appealView.visibility = View.GONE
                    //非表示
                } else {
                    if (start == 21) {
                        // Remote Config
                        val REMOTE_SEARCH = RemoteConfig.getRemoteString("KR_LIST_SEARCH_APPEAL")
                        if (REMOTE_SEARCH == "SHOW") {
                            //リモートコンフィグ出力がSHOWの場合
                            appealView.visibility = View.VISIBLE
                        } else {
                            appealView.visibility = View.GONE
                        }
                    } else {
                        appealView.visibility = View.GONE
                    }
                }
            }
        } else if (viewType == 0) {
            // Bulk row. The holder is filled from the bulk layout once, and the mylist layout gets
            // this adapter as its click listener so that onClick's LinearLayout branch handles
            // taps.
            val itemViewHolder: BulkViewHolder
            if (convertView == null) {
                view = inflater.inflate(R.layout.fragment_buy_buypropertylist_bulk_listitem, parent, false)
                itemViewHolder = BulkViewHolder()
                itemViewHolder.nameTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_property_name_textview)
                itemViewHolder.mylistImageView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_mylist_imageview)
                itemViewHolder.mylistLayout = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_mylist_layout)
                itemViewHolder.mylistLayout.setOnClickListener(this)
                itemViewHolder.priceTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_price_textview)
                itemViewHolder.saleLayout = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_sale_period_layout)
                itemViewHolder.salePeriodTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_sale_period_textview)
                itemViewHolder.occupiedAreaLayout = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_occupied_area_layout)
                itemViewHolder.occupiedAreaTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_occupied_area_textview)
                itemViewHolder.roomLayoutLayout = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_room_layout_layout)
                itemViewHolder.roomLayoutTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_room_layout_textview)
                itemViewHolder.builtYearLayout = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_built_year_layout)
                itemViewHolder.builtYearTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_built_year_textview)
                itemViewHolder.landAreaLayout = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_land_area_layout)
                itemViewHolder.landAreaTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_land_area_textview)
                itemViewHolder.buildingAreaLayout = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_building_area_layout)
                itemViewHolder.buildingAreaTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_building_area_textview)
                itemViewHolder.typePictGrid = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_type_pictgrid)
                itemViewHolder.thumbnailImageView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_thumbnail_imageview)
                itemViewHolder.addressTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_address_textview)
                itemViewHolder.accessTextView = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_access_textview)
                itemViewHolder.featurePictGrid = view
                    .findViewById(R.id.fragment_buy_buypropertylist_bulk_listitem_feature_pictgrid)
                view.tag = itemViewHolder
            } else {
                view = convertView
                itemViewHolder = view.tag as BulkViewHolder
            }

            // Type 0 is returned only for a PropertyListItem, so this cast matches the item.
            val item = (getItem(position) as PropertyListItem).dto

            // 共通データ出力
            bindCommon(position, itemViewHolder, item)

            // 販売期
            itemViewHolder.saleLayout.visibility = View.GONE
            // 占有面積
            itemViewHolder.occupiedAreaLayout.visibility = View.GONE
            // 間取
            itemViewHolder.roomLayoutLayout.visibility = View.GONE
            // 築年
            itemViewHolder.builtYearLayout.visibility = View.GONE
            // 土地面積
            itemViewHolder.landAreaLayout.visibility = View.GONE
            // 建物面積
            itemViewHolder.buildingAreaLayout.visibility = View.GONE

            val type = item.shubetsu

            // By type: "011" shows area, layout and built year. "020" shows land area, building
            // area and layout. "021" shows those three plus built year. "030" shows land area
            // only. "010" shows sale period, area and layout. Areas go through
            // convertTsuboToSquareMeter, except the "010" area, which is shown as delivered. A
            // null value becomes "-".
            if ("011" == type) {
                // 中古マンション
                itemViewHolder.occupiedAreaTextView.text = StringUtils.defaultString(
                    SuumoStringUtil.convertTsuboToSquareMeter(item.menseki)
                    , "-"
                )
                itemViewHolder.occupiedAreaLayout.visibility = View.VISIBLE

                itemViewHolder.roomLayoutTextView.text = StringUtils.defaultString(
                    item.madori
                    , "-"
                )
                itemViewHolder.roomLayoutLayout.visibility = View.VISIBLE

                itemViewHolder.builtYearTextView.text = StringUtils.defaultString(
                    item.chikunen
                    , "-"
                )
                itemViewHolder.builtYearLayout.visibility = View.VISIBLE
            } else if ("020" == type) {
                // 新築戸建
                itemViewHolder.landAreaTextView.text = StringUtils.defaultString(
                    SuumoStringUtil.convertTsuboToSquareMeter(item.tochiMenseki)
                    , "-"
                )
                itemViewHolder.landAreaLayout.visibility = View.VISIBLE

                itemViewHolder.buildingAreaTextView.text = StringUtils.defaultString(
                    SuumoStringUtil.convertTsuboToSquareMeter(item.menseki)
                    , "-"
                )
                itemViewHolder.buildingAreaLayout.visibility = View.VISIBLE

                itemViewHolder.roomLayoutTextView.text = StringUtils.defaultString(
                    item.madori
                    , "-"
                )
                itemViewHolder.roomLayoutLayout.visibility = View.VISIBLE
            } else if ("021" == type) {
                // 中古戸建
                itemViewHolder.landAreaTextView.text = StringUtils.defaultString(
                    SuumoStringUtil.convertTsuboToSquareMeter(item.tochiMenseki)
                    , "-"
                )
                itemViewHolder.landAreaLayout.visibility = View.VISIBLE

                itemViewHolder.buildingAreaTextView.text = StringUtils.defaultString(
                    SuumoStringUtil.convertTsuboToSquareMeter(item.menseki)
                    , "-"
                )
                itemViewHolder.buildingAreaLayout.visibility = View.VISIBLE

                itemViewHolder.roomLayoutTextView.text = StringUtils.defaultString(
                    item.madori
                    , "-"
                )
                itemViewHolder.roomLayoutLayout.visibility = View.VISIBLE

                itemViewHolder.builtYearTextView.text = StringUtils.defaultString(
                    item.chikunen
                    , "-"
                )
                itemViewHolder.builtYearLayout.visibility = View.VISIBLE
            } else if ("030" == type) {
                // 土地
                itemViewHolder.landAreaTextView.text = StringUtils.defaultString(
                    SuumoStringUtil.convertTsuboToSquareMeter(item.tochiMenseki)
                    , "-"
                )
                itemViewHolder.landAreaLayout.visibility = View.VISIBLE
            } else if ("010" == type) {
                // 新築マンション
                var saleTxt: String?
                if (item.hanbaiki == null) {
                    saleTxt = "-"
                } else {
                    saleTxt = item.hanbaiki
                }
                // saleTxt cannot be null here, because a null hanbaiki was already replaced with
                // "-". If the text starts with an ideographic space (U+3000), that one leading
                // character is removed.
                if (saleTxt!!.startsWith("\u3000")) {
                    saleTxt = saleTxt.substring(1)
                }
                itemViewHolder.salePeriodTextView.text = saleTxt
                itemViewHolder.saleLayout.visibility = View.VISIBLE

                itemViewHolder.occupiedAreaTextView.text = StringUtils.defaultString(
                    item.menseki
                    , "-"
                )
                itemViewHolder.occupiedAreaLayout.visibility = View.VISIBLE

                itemViewHolder.roomLayoutTextView.text = StringUtils.defaultString(
                    item.madori
                    , "-"
                )
                itemViewHolder.roomLayoutLayout.visibility = View.VISIBLE
            }

            // 物件種別
            itemViewHolder.typePictGrid.clear()
            // The grid is cleared first because the view is recycled. Any code other than the four
            // matched here, including "030" and null, gets the land label.
            if ("010" == type) {
                itemViewHolder.typePictGrid.addPict(
                    context.getString(R.string.label_common_type_pict_new_mansion)
                    , PictGrid.Pict.GRAY
                )
            } else if ("011" == type) {
                itemViewHolder.typePictGrid.addPict(
                    context.getString(R.string.label_common_type_pict_used_mansion)
                    , PictGrid.Pict.GRAY
                )
            } else if ("020" == type) {
                itemViewHolder.typePictGrid.addPict(
                    context.getString(R.string.label_common_type_pict_new_house)
                    , PictGrid.Pict.GRAY
                )
            } else if ("021" == type) {
                itemViewHolder.typePictGrid.addPict(
                    context.getString(R.string.label_common_type_pict_used_house)
                    , PictGrid.Pict.GRAY
                )
            } else {
                itemViewHolder.typePictGrid.addPict(
                    context.getString(R.string.label_common_type_pict_land)
                    , PictGrid.Pict.GRAY
                )
            }

            // サムネイル画像
            if (item.isFrk) {
                // Items with isFrk show no thumbnail. Others load kanigazoB with the default
                // placeholder, and VISIBLE is set again in case the recycled view had hidden it.
                itemViewHolder.thumbnailImageView.visibility = View.GONE
            } else {
                itemViewHolder.thumbnailImageView.visibility = View.VISIBLE
                SuumoViewUtil.loadImageWithDefaultPlaceholder(
                    itemViewHolder.thumbnailImageView
                    , item.kanigazoB
                )
            }

            // 所在地
            itemViewHolder.addressTextView.text = item.todofuken + item.shigunku + StringUtils.defaultString(item.choson, "")

            // アクセス
            if ("010" == type && item.isMs && StringUtils.isBlank(item.kotsu)) {
                // Access is hidden only for a "010" item with isMs and a blank kotsu. In every
                // other case an empty or null kotsu is shown as "-", while a whitespace-only kotsu
                // is shown unchanged.
                itemViewHolder.accessTextView.visibility = View.GONE
            } else {
                itemViewHolder.accessTextView.text = StringUtils.defaultIfEmpty(
                    item.kotsu
                    , "-"
                )
                itemViewHolder.accessTextView.visibility = View.VISIBLE
            }

            // ポイント
            val pictGrid = itemViewHolder.featurePictGrid
            // ParseUtil.splitIntoChunksOfThree splits sJoho, and the result is searched for "071"
            // and "061". Those codes add the 3D view and movie picts for types other than "010". A
            // "010" item takes the movie pict from a non-empty dogaRptCd instead. Picts are added
            // in a fixed order: new, jukatsu, 3D view, movie, visit, conditional land.
            val type2 = item.shubetsu
            pictGrid.clear()
            // 新着
            if (item.newFlg == 1) {
                pictGrid.addPict(
                    context.getString(R.string.label_common_property_feature_pict_new)
                    , PictGrid.Pict.WHITE
                )
            }
            if ("010" != type2 && "1" == item.jukatsuSengenFlg) {
                pictGrid.addPict(
                    context.getString(R.string.label_common_property_feature_pict_jukatsu)
                    , PictGrid.Pict.PINK
                )
            }
            // 3Dビュー
            val specialInstructions = ParseUtil.splitIntoChunksOfThree(item.sJoho)
            if ("010" != type2 && specialInstructions.contains("071")) {
                pictGrid.addPict(
                    context.getString(R.string.label_common_property_feature_pict_3d_view)
                    , PictGrid.Pict.BLUE
                )
            }
            // 動画
            if ("010" == type2) {
                if (StringUtils.isNotEmpty(item.dogaRptCd)) {
                    pictGrid.addPict(
                        context.getString(R.string.label_common_property_feature_pict_movie)
                        , PictGrid.Pict.BLUE
                    )
                }
            } else if (specialInstructions.contains("061")) {
                pictGrid.addPict(
                    context.getString(R.string.label_common_property_feature_pict_movie)
                    , PictGrid.Pict.BLUE
                )
            }
            // 来訪
            if ("1" == item.raihouyoyakuDispFlg) {
                pictGrid.addPict(
                    context.getString(R.string.label_common_property_feature_pict_visit)
                    , PictGrid.Pict.ORANGE
                )
            }
            // 建築条件付土地
            if ("1" == item.kenchikujokenFlg) {
                pictGrid.addPict(
                    context.getString(R.string.label_common_property_feature_pict_conditional_land)
                    , PictGrid.Pict.GREEN
                )
            }
        } else {
            // checkedKeys is shared by all remaining property rows, and each row looks up its
            // compare state by its position.
            val checked = checkedKeys
            if (viewType == 1) {
                // 新築マンション
                val viewHolder: NewMansionViewHolder
                if (convertView == null) {
                    // New-mansion row. The checkbox, the mylist layout and the report cassette all
                    // get this adapter as their click listener. onClick separates the checkbox by
                    // its class, the mylist area by its LinearLayout class and the cassette by its
                    // id.
                    view = inflater.inflate(R.layout.fragment_buy_buypropertylist_ms_listitem, parent, false)

                    viewHolder = NewMansionViewHolder()
                    viewHolder.nameTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_property_name_textview)
                    viewHolder.mylistImageView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_mylist_imageview)
                    viewHolder.mylistLayout = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_mylist_layout)
                    viewHolder.mylistLayout.setOnClickListener(this)
                    viewHolder.priceTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_price_textview)
                    viewHolder.headerLayout = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_header_layout)
                    viewHolder.checkBox = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_checkbox)
                    viewHolder.checkBox.setOnClickListener(this@BuyPropertyListAdapter)
                    viewHolder.thumbnailImageView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_thumbnail_imageview)
                    viewHolder.dummyPictImageView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_dummy_pict_imageview)
                    viewHolder.salePeriodTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_sale_period_textview)
                    viewHolder.roomLayoutTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_room_layout_textview)
                    viewHolder.occupancyDateTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_occupancy_date_textview)
                    viewHolder.completionTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_completion_textview)
                    viewHolder.pictImageView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_pict_imageview)
                    viewHolder.addressTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_address_textview)
                    viewHolder.accessTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_access_textview)
                    viewHolder.updateInfoTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_update_info_textview)
                    viewHolder.reportLayout = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_report_layout)
                    viewHolder.reportHeadTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_report_head_textview)
                    viewHolder.reportCassetteLayout = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_report_cassette_layout)
                    viewHolder.reportCassetteLayout.setOnClickListener(this)
                    viewHolder.reportImageView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_report_imageview)
                    viewHolder.reportImageView
                        .scaleType = ImageView.ScaleType.CENTER_CROP
                    viewHolder.reportBodyTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_report_body_textview)
                    viewHolder.corporateAdTextView = view
                        .findViewById(R.id.fragment_buy_buypropertylist_ms_listitem_corporate_advertising_textview)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = view.tag as NewMansionViewHolder
                }

                val item = (getItem(position) as PropertyListItem).dto
                // 共通データ出力
                bindCommon(position, viewHolder, item)

                // header
                if (checked.contains(position)) {
                    // The header colour follows the compare check for this position, so a recycled
                    // row does not keep the colour of the row it showed before.
                    viewHolder.headerLayout.setBackgroundColor(activity.resources.getColor(R.color.common_list_item_header_background_selected, null))
                } else {
                    viewHolder.headerLayout.setBackgroundColor(activity.resources.getColor(R.color.common_list_item_header_background_normal, null))
                }

                // チェックボックスに位置とヘッダレイアウトを設定
                viewHolder.checkBox.setTag(R.id.fragment_buy_buypropertylist_kr_listitem_checkbox, position)
                // These keyed tags are what onClick reads back: the Int position, used as the
                // checkedKeys key, and the header layout to recolour.
                viewHolder.checkBox.setTag(
                    R.id.fragment_buy_buypropertylist_kr_listitem_header_layout, viewHolder.headerLayout
                )
                // Setting isChecked from code does not call the OnClickListener, so binding never
                // runs the compare handling in onClick.
                viewHolder.checkBox.isChecked = checked.contains(position)

                // サムネイル画像
                if (item.isFrk) {
                    viewHolder.thumbnailImageView.visibility = View.GONE
                } else {
                    viewHolder.thumbnailImageView.visibility = View.VISIBLE
                    // The thumbnail URL is built by resizeImageUrl with the width taken from an
                    // integer resource. As in the bulk row, isFrk items hide the image.
                    SuumoViewUtil.loadImageWithDefaultPlaceholder(
                        viewHolder.thumbnailImageView, SuumoUrl.resizeImageUrl(
                            context
                            , context.resources
                                .getInteger(R.integer.fragment_buy_buypropertylist_ms_listitem_thumbnail_width)
                            , 0
                            , item.kanigazoB
                        )
                    )
                }

                // 販売期
                SuumoViewUtil.setTextOrDash(
                    viewHolder.salePeriodTextView
                    , item.hanbaiki
                )

                // new/price icon
                viewHolder.pictImageView.visibility = View.VISIBLE
                // For a known newUpdateFlg the icon is shown and the dummy is kept INVISIBLE, so
                // it still takes its space. Any other value, null included, sets both to GONE.
                // Every path sets both views, which keeps recycled rows consistent.
                viewHolder.dummyPictImageView.visibility = View.INVISIBLE
                if ("010001" == item.newUpdateFlg) {
                    // new
                    viewHolder.pictImageView.setBackgroundResource(R.drawable.ic_buy_buypropertylist_new)
                } else if ("010002" == item.newUpdateFlg) {
                    // sales start
                    viewHolder.pictImageView.setBackgroundResource(R.drawable.ic_buy_buypropertylist_sales_start)
                } else if ("010003" == item.newUpdateFlg) {
                    // pricing
                    viewHolder.pictImageView.setBackgroundResource(R.drawable.ic_buy_buypropertylist_pricing)
                } else if ("010004" == item.newUpdateFlg) {
                    // price update
                    viewHolder.pictImageView.setBackgroundResource(R.drawable.ic_buy_buypropertylist_price_update)
                } else if ("010005" == item.newUpdateFlg) {
                    // update
                    viewHolder.pictImageView.setBackgroundResource(R.drawable.ic_buy_buypropertylist_update)
                } else {
                    // 何もなし
                    viewHolder.pictImageView.visibility = View.GONE
                    viewHolder.dummyPictImageView.visibility = View.GONE
                }

                // 間取
                SuumoViewUtil.setTextOrDash(
                    viewHolder.roomLayoutTextView
                    , item.madori
                )
                // 入居可能時期
                SuumoViewUtil.setTextOrDash(
                    viewHolder.occupancyDateTextView
                    , item.nyukyojiki
                )
                // 竣工
                SuumoViewUtil.setTextOrHide(
                    viewHolder.completionTextView
                    , item.kotoriSyunkouDisp
                )

                // 所在地
                viewHolder.addressTextView.text = item.todofuken + item.shigunku + StringUtils.defaultString(item.choson, "")

                // アクセス
                if (StringUtils.isNotBlank(item.kotsu)) {
                    // A non-blank kotsu is shown. Otherwise the access line is removed entirely,
                    // unlike the bulk row, which shows "-".
                    viewHolder.accessTextView.visibility = View.VISIBLE
                    viewHolder.accessTextView.text = item.kotsu
                } else {
                    viewHolder.accessTextView.visibility = View.GONE
                }

                // 更新情報（価格表・パノラマを含む場合は表示しない）
                SuumoViewUtil.setTextOrHide(
                    viewHolder.updateInfoTextView, if (item.koshinjoho == null
                        || StringUtils.indexOf(item.koshinjoho, "価格表", 0) < 0
                    ) {
                        // koshinjoho is passed on only when it contains neither "価格表" nor "パノラマ",
                        // so setTextOrHide receives null whenever either word appears. A null
                        // koshinjoho is passed on as null.
                        if (item.koshinjoho == null
                            || StringUtils.indexOf(item.koshinjoho, "パノラマ", 0) < 0) {
                            item.koshinjoho
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                )

                // レポート
                if (StringUtils.isNotBlank(item.premiumCountSmp) && Integer.parseInt(
                        item.premiumCountSmp
                    ) > ZERO_VALUE
                ) {
                    // The report header is shown when premiumCountSmp is non-blank and parses
                    // above ZERO_VALUE. Integer.parseInt throws NumberFormatException for a
                    // non-blank value that is not an integer.
                    viewHolder.reportHeadTextView.text = context.getString(
                        R.string.label_fragment_buy_mspropertylist_report_num
                        , item.premiumCountSmp
                    )
                    viewHolder.reportLayout.visibility = View.VISIBLE
                } else {
                    viewHolder.reportLayout.visibility = View.GONE
                }
                // The cassette is hidden first and shown only if the loop finds a detail whose
                // premiumFreeContentKbn is not "1". The break means only that first paid detail is
                // shown. Example: details with kbn "1", "0", "0" show the second one.
                viewHolder.reportCassetteLayout.visibility = View.GONE
                if (ArrayUtil.isNotEmpty(item.prmDetailInfo)) {
                    for (detail in item.prmDetailInfo) {
                        // 無償コンテンツはレポート表示から外す
                        if ("1" == detail.premiumFreeContentKbn) {
                            continue
                        }
                        SuumoViewUtil.loadImageWithDefaultPlaceholder(
                            viewHolder.reportImageView
                            , SuumoUrl.resizeImageUrl(
                                context
                                , context.resources
                                    .getInteger(R.integer.fragment_buy_buypropertylist_ms_listitem_report_width)
                                , 0
                                , detail.maedashiGazoLFileNm
                            )
                        )
                        SuumoViewUtil.setTextOrDash(
                            viewHolder.reportBodyTextView
                            , detail.premiumTitle
                        )
                        // A one-entry map from projectCd to this detail becomes the cassette's
                        // tag. onClick reads it to build the inquiry parameters without looking
                        // the row up again.
                        val params = HashMap<String, PropertyListResponseDto.Item.PrmDetailInfo>()
                        params.put(item.projectCd, detail)
                        viewHolder.reportCassetteLayout.tag = params
                        viewHolder.reportCassetteLayout
                            .visibility = View.VISIBLE
                        if ("1" == detail.kigyoKokokuFlg) {
                            // 企業広告
                            viewHolder.corporateAdTextView.visibility = View.VISIBLE
                        } else {
                            // 企業広告フラグが「1」以外の場合は非表示
                            viewHolder.corporateAdTextView.visibility = View.GONE
                        }
                        break
                    }
                }
            } else if (viewType == 3) {
                // 新築一戸建て
                if (convertView == null) {
                    // Kr rows are created once with this adapter as both check and mylist
                    // listener. Later binds reuse the same view, so the listeners are not set
                    // again.
                    view = KrPropertyListNewHouseItemView(context)
                    (view as KrPropertyListNewHouseItemView).setCheckedChangeListener(this)
                    (view as KrPropertyListNewHouseItemView).setMylist(this)
                } else {
                    view = convertView
                }
                val item = (getItem(position) as PropertyListItem).dto
                // 特記情報コード
                val specialInstructions = ParseUtil.splitIntoChunksOfThree(item.sJoho)

                // Display data for the new-house view. Missing texts become dashes through orDash,
                // address and access are joined with " / ", and the "071" and "061" codes plus the
                // jukatsu and visit flags become booleans. Browsed, checked and mylisted states
                // are set after bindItem on every bind.
                val data = KrPropertyListNewHouseItemView.Item(
                    orDash(item.bukkenNm)
                    , item.isFrk
                    , item.kanigazoB
                    , item.newUpdateFlg
                    , orDash(item.kakaku)
                    , orDash(item.madori)
                    , orDash(
                        PropertyListResponseDto.Item.getAddress(
                            item.todofuken
                            , item.shigunku
                            , item.choson
                        )
                    ) + " / " + orDash(item.kotsu)
                    , orDash(item.tochiMenseki)
                    , orDash(item.menseki)
                    , "1" == item.jukatsuSengenFlg
                    , specialInstructions.contains("071")
                    , specialInstructions.contains("061")
                    , "1" == item.raihouyoyakuDispFlg
                )
                (view as KrPropertyListNewHouseItemView).bindItem(data, position, browsedCodes.contains(item.projectCd))
                (view as KrPropertyListNewHouseItemView).setChecked(checked.contains(position))
                (view as KrPropertyListNewHouseItemView).setMylisted(mylistedCodes.contains(item.projectCd))
            } else if (viewType == 4) {
                // 土地
                if (isLandForNH) {
                    // 土地（NH用）
                    if (convertView == null) {
                        // With isLandForNH set, land rows use the NH-style view, which joins
                        // address and access into one string. The plain land view below receives
                        // them as separate arguments.
                        view = KrPropertyListLandForNHItemView(context)
                        (view as KrPropertyListLandForNHItemView).setCheckedChangeListener(this)
                        (view as KrPropertyListLandForNHItemView).setMylist(this)
                    } else {
                        view = convertView
                    }
                    val item = (getItem(position) as PropertyListItem).dto

                    // 特記情報コード
                    val specialInstructions = ParseUtil.splitIntoChunksOfThree(item.sJoho)

                    // The NH land item takes kakaku before tochiMenseki, and the plain land item
                    // takes them the other way round. Each argument list has to follow its own
                    // Item constructor.
                    val data = KrPropertyListLandForNHItemView.Item(
                        orDash(item.bukkenNm)
                        , item.isFrk
                        , item.kanigazoB
                        , "1" == item.kenchikujokenFlg
                        , item.newUpdateFlg
                        , orDash(item.kakaku)
                        , orDash(item.tochiMenseki)
                        , orDash(
                            PropertyListResponseDto.Item.getAddress(
                                item.todofuken
                                , item.shigunku
                                , item.choson
                            )
                        ) + " / " + orDash(item.kotsu)
                        , "1" == item.jukatsuSengenFlg
                        , specialInstructions.contains("071")
                        , specialInstructions.contains("061")
                        , "1" == item.raihouyoyakuDispFlg)
                    (view as KrPropertyListLandForNHItemView).bindItem(data, position, browsedCodes.contains(item.projectCd))
                    (view as KrPropertyListLandForNHItemView).setChecked(checked.contains(position))
                    (view as KrPropertyListLandForNHItemView).setMylisted(mylistedCodes.contains(item.projectCd))

                } else {
                    // 土地
                    if (convertView == null) {
                        view = KrPropertyListLandItemView(context)
                        (view as KrPropertyListLandItemView).setCheckedChangeListener(this)
                        (view as KrPropertyListLandItemView).setMylist(this)
                    } else {
                        view = convertView
                    }
                    val item = (getItem(position) as PropertyListItem).dto
                    // 特記情報コード
                    val specialInstructions = ParseUtil.splitIntoChunksOfThree(item.sJoho)

                    val data = KrPropertyListLandItemView.Item(
                        orDash(item.bukkenNm)
                        , item.isFrk
                        , item.kanigazoB
                        , "1" == item.kenchikujokenFlg
                        , item.newUpdateFlg
                        , orDash(item.tochiMenseki)
                        , orDash(item.kakaku)
                        , orDash(
                            PropertyListResponseDto.Item.getAddress(
                                item.todofuken
                                , item.shigunku
                                , item.choson
                            )
                        ), orDash(item.kotsu)
                        , "1" == item.jukatsuSengenFlg
                        , specialInstructions.contains("071")
                        , specialInstructions.contains("061")
                        , "1" == item.raihouyoyakuDispFlg)
                    (view as KrPropertyListLandItemView).bind(data, position, browsedCodes.contains(item.projectCd))
                    (view as KrPropertyListLandItemView).setChecked(checked.contains(position))
                    (view as KrPropertyListLandItemView).setMylisted(mylistedCodes.contains(item.projectCd))
                }
            } else if (viewType == 5) {
                // 中古マンション
                if (convertView == null) {
                    view = KrPropertyListUsedMansionItemView(context)
                    (view as KrPropertyListUsedMansionItemView).setCheckedChangeListener(this)
                    (view as KrPropertyListUsedMansionItemView).setMylist(this)
                } else {
                    view = convertView
                }
                val item = (getItem(position) as PropertyListItem).dto

                // 特記情報コード
                val specialInstructions = ParseUtil.splitIntoChunksOfThree(item.sJoho)

                // Layout and building age share one value. BuyDateFormatUtil.getBuildingAge
                // derives the age text from chikunen, and a null result becomes a dash. Address
                // and access are joined as in the new-house row.
                val data = KrPropertyListUsedMansionItemView.Item(
                    orDash(item.bukkenNm)
                    , item.isFrk
                    , item.kanigazoB
                    , item.newUpdateFlg
                    , orDash(item.kakaku)
                    , orDash(item.madori) + " / " + orDash(BuyDateFormatUtil.getBuildingAge(item.chikunen))
                    , orDash(item.menseki)
                    , orDash(PropertyListResponseDto.Item.getAddress(item.todofuken, item.shigunku, item.choson)) +
                        " / " + orDash(item.kotsu)
                    , "1" == item.jukatsuSengenFlg
                    , specialInstructions.contains("071")
                    , specialInstructions.contains("061")
                    , "1" == item.raihouyoyakuDispFlg)

                (view as KrPropertyListUsedMansionItemView).bind(data, position, browsedCodes.contains(item.projectCd))
                (view as KrPropertyListUsedMansionItemView).setChecked(checked.contains(position))
                (view as KrPropertyListUsedMansionItemView).setMylisted(mylistedCodes.contains(item.projectCd))
            } else if (viewType == 2) {
                // 中古戸建て
                if (convertView == null) {
                    view = KrPropertyListUsedHouseItemView(context)
                    (view as KrPropertyListUsedHouseItemView).setCheckedChangeListener(this)
                    (view as KrPropertyListUsedHouseItemView).setMylist(this)
                } else {
                    view = convertView
                }
                val item = (getItem(position) as PropertyListItem).dto
                // 特記情報コード
                val specialInstructions = ParseUtil.splitIntoChunksOfThree(item.sJoho)

                // Built like the used-mansion data, but address and access stay separate arguments
                // and land and building areas are added after them.
                val data = KrPropertyListUsedHouseItemView.Item(
                    orDash(item.bukkenNm)
                    , item.isFrk
                    , item.kanigazoB
                    , item.newUpdateFlg
                    , orDash(item.kakaku)
                    , orDash(item.madori) + " / " + orDash(BuyDateFormatUtil.getBuildingAge(item.chikunen))
                    , orDash(
                        PropertyListResponseDto.Item.getAddress(
                            item.todofuken
                            , item.shigunku
                            , item.choson
                        )
                    ), orDash(item.kotsu)
                    , orDash(item.tochiMenseki)
                    , orDash(item.menseki)
                    , "1" == item.jukatsuSengenFlg
                    , specialInstructions.contains("071")
                    , specialInstructions.contains("061")
                    , "1" == item.raihouyoyakuDispFlg
                )

                (view as KrPropertyListUsedHouseItemView).bind(data, position, browsedCodes.contains(item.projectCd))
                (view as KrPropertyListUsedHouseItemView).setChecked(checked.contains(position))
                // マイリスト状態の判断
                (view as KrPropertyListUsedHouseItemView).setMylisted(mylistedCodes.contains(item.projectCd))
            } else {
                // Condition panels are built new on every call and do not use convertView. Their
                // spinner choices are therefore kept on the item through the two listeners below.
                if (viewType == 7) {
                    // 条件絞込み領域
                    val item = getItem(position) as MatchingConditionListItem?
                    val firstOptionListener = object : android.widget.AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?
                            , view: View?
                            , selected: Int
                            , id: Long ) {
                            // Writes the chosen index back to the item. The second listener does
                            // the same with selectedSubIndex for the other spinner.
                            item?.selectedIndex = selected
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                    val secondOptionListener = object : android.widget.AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?
                            , view: View?
                            , selected: Int
                            , id: Long ) {
                            item?.selectedSubIndex = selected
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }
                    val lead = BuyPropertyListMatchingConditionLeadView(
                        activity
                        , leadActionListener
                        , position, firstOptionListener
                        , secondOptionListener
                    )
                    lead.bindItem(item)
                    if (item != null) {
                        // The show listener fires each time this row is bound, not only when it
                        // first appears, and only for a non-null item.
                        matchingConditionShowListener?.onMatchingConditionShown(item.hasSecondOption)
                    }
                    view = lead
                } else if (viewType == 8) {
                    // 条件絞込み完了領域
                    val complete = BuyPropertyListMatchingConditionCompleteView(
                        activity
                        , completeActionListener
                        , position
                    )
                    val item = getItem(position) as MatchingConditionCompleteListItem?
                    complete.visibility = View.VISIBLE
                    if (item != null) {
                        // A null item still shows the panel, but its complete state and the show
                        // callback are skipped.
                        complete.binding.setComplete(item.completed)
                    }
                    if (item != null) {
                        // The item's shown flag is reported as the updated argument every time
                        // this row is bound.
                        matchingConditionShowListener?.onMatchingConditionCompleteShown(item.shown)
                    }
                    view = complete
                } else {
                    view = emptyView
                }
            }
        }
        // Every branch above assigns view, so the !! here always holds.
        return view!!
    }

    /**
     * Single click handler for everything getView registers: the report cassette, the border
     * search appeal, the new-mansion checkbox and the mylist layouts. The cassette and the appeal
     * are matched by id and the rest by view class. Any LinearLayout registered here must
     * therefore carry an Int position tag.
     */
    override fun onClick(view: View) {
        if (view.getId() == R.id.fragment_buy_buypropertylist_ms_listitem_report_cassette_layout) {
            // レポートカセット押下
            if (null != fragment) {
                // The tag was set in getView with one entry, so each tap sends one inquiry
                // request.
                val map = view.tag as Map<String, PropertyListResponseDto.Item.PrmDetailInfo>
                for ((projectCd, value) in map) {
                    val plancd = value.kkkKoseiCd
                    val hetsufreekbn = value.premiumFreeContentKbn
                    //パラメータクラス
                    val dto = BuyDetailParamDto()
                    dto.projectCd = projectCd
                    dto.planCd = plancd
                    // The inquiry is always sent with type "010". Cassettes exist only on
                    // new-mansion rows, which getItemViewType gives only to "010" items.
                    dto.type = "010"
                    dto.contentKbn = hetsufreekbn
                    fragment.propertyListListener.onInquiryRequested(dto)
                }
            }
        } else if (view.id == R.id.buy_buypropertylist_border_listitem_search_appeal) {
            // 検索アピール押下
            if (null != fragment) {
                // If krPropertyListListener is null, the tap does nothing.
                fragment.krPropertyListListener?.onSearchAppealClicked()
            }
        } else {
            // The checkbox state has already changed when the click arrives, so checked is the new
            // state. The header and checkedKeys follow it first. If fragment.checkCompareLimit
            // then returns false, the box, the header and the set are all put back. Example:
            // checking position 4 while the limit refuses adds 4, then unchecks the box and
            // removes 4 again. Without a fragment no limit is applied.
            if (view is CheckBox) {
                // 以下、KR用のチェックボックス

                val holder = view.getTag(R.id.fragment_buy_buypropertylist_kr_listitem_checkbox) as Int
                val checked = (view as android.widget.CheckBox).isChecked
                // ヘッダレイアウトを状態変更
                val headerLayout = view
                    .getTag(R.id.fragment_buy_buypropertylist_kr_listitem_header_layout) as LinearLayout
                // チェック一覧データ
                val checkList = checkedKeys
                if (checked) {
                    headerLayout.setBackgroundColor(activity.resources.getColor(R.color.common_list_item_header_background_selected, null))
                    checkList.add(holder)
                } else {
                    headerLayout.setBackgroundColor(activity.resources.getColor(R.color.common_list_item_header_background_normal, null))
                    checkList.remove(holder)
                }

                // 変更不可能ならチェックを戻す
                if (fragment != null && !fragment.checkCompareLimit()) {
                    view.setChecked(!checked)
                    // ヘッダレイアウトを戻す
                    if (checked) {
                        headerLayout.setBackgroundColor(activity.resources.getColor(R.color.common_list_item_header_background_normal, null))
                        checkList.remove(holder)
                    } else {
                        headerLayout.setBackgroundColor(activity.resources.getColor(R.color.common_list_item_header_background_selected, null))
                        checkList.add(holder)
                    }
                }
            } else if (view is LinearLayout) {
                // Mylist area tap. The position comes from the tag set in bindCommon, and the
                // action is gated by MylistUtil.isActionAllowed like the card callbacks.
                if (null != fragment) {
                    if (!MylistUtil.isActionAllowed(activity)) {
                        return
                    }

                    val position = view.getTag() as Int
                    val item = getItem(position) as PropertyListItem?
                    if (item != null) {
                        // onCompareItemToggled gets the current state and returns the state after the
                        // action. mylistedCodes then follows that result, so a refused change
                        // leaves the code set as the listener reports it.
                        val mylisted: Boolean
                        // The current state is looked up by project code and passed as
                        // onCompareItemToggled's isChecked argument. True means the item is
                        // mylisted now and the action removes it.
                        if (mylistedCodes.contains(item.dto.projectCd)) {
                            // マイリスト状態OFF
                            mylisted = fragment.onCompareItemToggled(item.dto, true)
                        } else {
                            // マイリスト状態ON
                            mylisted = fragment.onCompareItemToggled(item.dto, false)
                        }
                        if (mylisted) {
                            mylistedCodes.add(item.dto.projectCd)
                        } else {
                            mylistedCodes.remove(item.dto.projectCd)
                        }

                        // アニメーションを有効にして背景を設定
                        val imageView = (view as LinearLayout).getChildAt(0) as android.widget.ImageView
                        MylistUtil.setCommonListMylistBackground(
                            imageView, mylisted
                            , true
                        )
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val ZERO_VALUE = 0
    }
}
