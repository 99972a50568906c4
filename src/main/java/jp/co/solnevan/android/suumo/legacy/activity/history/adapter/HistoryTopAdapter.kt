/*
 * Turns the history list's mixed rows into views and sends taps on them back to HistoryTopFragment
 * and its view model. getItemViewType maps each item to one of five layouts by its class: rent,
 * buy, buy with isFrk, section header or date. getView builds each layout once, keeps its child
 * views in a holder stored as the view's tag, and rebinds that holder each time the view is
 * reused. Each tappable child carries its row position as a tag keyed by its own view id, and each
 * card keeps its position, so onClick, onItemChecked and onRemove can find the item again. Mylist
 * state lives in two code sets: getView reads them to pick icons, toggleMylist updates them after
 * calling MylistUtil, and clear() empties them together with the items.
 */
package jp.co.solnevan.android.suumo.legacy.activity.history.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment.BuyProjectItemVariable
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment.DateItemVariable
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment.ItemVariable
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment.PublishHeaderItemVariable
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopFragment.RentPropertyItemVariable
import jp.co.solnevan.android.suumo.legacy.fragment.history.HistoryTopInvoker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.PictView
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.ui.history.HistoryTopCardView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ImageViewUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import calvizo.core.util.DisplayUtil

/**
 * Resource 0 is passed to ArrayAdapter because getView inflates every layout itself.
 * quickVisitInfo is used only through its keys, as the set of projects that open the quick-visit
 * screen. listener is the fragment whose viewModel holds the checkbox selection and whose methods
 * open the detail and inquiry screens.
 */
class HistoryTopAdapter(
    context: Context,
    items: ArrayList<ItemVariable>,
    private val quickVisitInfo: LinkedHashMap<String, *>,
    private val listener: HistoryTopFragment
) : ArrayAdapter<ItemVariable>(context, 0, items),
    HistoryTopCardView.OnCheckedChangeListener, HistoryTopCardView.OnRemoveListener, View.OnClickListener {

    /**
     * The values run from 0 to 4 without gaps, which the AdapterView needs because
     * getViewTypeCount reports 5 and every type returned by getItemViewType must be below that
     * count.
     */
    object ViewType {
        const val RENT = 0
        const val BUY = 1
        const val PUBLISH_HEADER = 2
        const val FRK = 3
        const val DATE = 4
    }

    /**
     * Child views of the rent card, looked up once when the card is created and reused for every
     * row bound into it; every field is assigned before the holder is stored as the view's tag.
     */
    class RentViewHolder : BaseViewHolder() {
        lateinit var thumbnailLayout: View
        lateinit var thumbnailCardView: CardView
        lateinit var thumbnailImageView: ImageView
        lateinit var zoomImageView: ImageView
        lateinit var bodyLayout: View
        lateinit var priceTextView: TextView
        lateinit var depositTextView: TextView
        lateinit var keyMoneyTextView: TextView
        lateinit var roomLayoutTextView: TextView
        lateinit var addressTextView: TextView
        lateinit var featurePictGrid: PictsView
        lateinit var inquiryView: View
        lateinit var inquiryButton: View
        lateinit var inquiryContractMargine: View
        lateinit var mylistButton: ImageView
    }

    /**
     * Parts shared by the rent, buy and FRK holders: the outer card, which carries the row
     * position and the checkbox, and the type label view.
     */
    open class BaseViewHolder {
        lateinit var cardView: HistoryTopCardView
        lateinit var typePictsView: PictView
    }

    /**
     * Child views of the buy card, which has two button groups: inquiryLayout with separate
     * inquiry, visit and mylist buttons, and visitInquiryLayout with its own three. getView shows
     * exactly one group per row, chosen by buttonType.
     */
    class BuyViewHolder : BaseViewHolder() {
        lateinit var thumbnailLayout: View
        lateinit var thumbnailCardView: CardView
        lateinit var thumbnailImageView: ImageView
        lateinit var zoomImageView: ImageView
        lateinit var bodyLayout: View
        lateinit var priceTextView: TextView
        lateinit var addressTextView: TextView
        lateinit var accessTextView: TextView
        lateinit var landAreaLayout: View
        lateinit var landAreaTextView: TextView
        lateinit var buildingAreaLayout: View
        lateinit var buildingAreaTextView: TextView
        lateinit var topLandAreaTextView: TextView
        lateinit var salePeriodLayout: View
        lateinit var salePeriodTextView: TextView
        lateinit var moveInLayout: View
        lateinit var moveInTextView: TextView
        lateinit var roomLayoutTextView: TextView
        lateinit var occupiedAreaTextView: TextView
        lateinit var featurePictGrid: PictsView
        lateinit var inquiryLayout: View
        lateinit var inquiryButton: View
        lateinit var visitButton: View
        lateinit var inquiryObiMargine: View
        lateinit var mylistButton: ImageView
        lateinit var inquiryView: View

        /**
         * The second button group, visible only when buttonType is 3; its mylist icon is set to
         * the same state as mylistButton on every bind.
         */
        lateinit var visitInquiryLayout: View
        lateinit var visitInquiryLayoutVisitButton: View
        lateinit var visitInquiryLayoutInquiryButton: View
        lateinit var visitInquiryLayoutMylistButton: ImageView
    }

    /**
     * Child views of a section header row; removeTextView is its only tappable view.
     */
    class PublishHeaderHolder {
        lateinit var spaceView: View
        lateinit var statusTextView: TextView
        lateinit var removeTextView: TextView
        lateinit var dateSpaceView: View
    }

    class DateHolder {
        lateinit var dateTextView: TextView
    }

    /**
     * Child views of the buy card used when isFrk is set; it has no thumbnail or visit button, and
     * the land and building rows are only ever hidden.
     */
    class FrkViewHolder : BaseViewHolder() {
        lateinit var priceTextView: TextView
        lateinit var roomLayoutTextView: TextView
        lateinit var occupiedAreaTextView: TextView
        lateinit var salePeriodRow: View
        lateinit var salePeriodTextView: TextView
        lateinit var moveInRow: View
        lateinit var moveInTextView: TextView
        lateinit var landAreaRow: View
        lateinit var buildingAreaRow: View
        lateinit var addressTextView: TextView
        lateinit var accessTextView: TextView
        lateinit var featurePictGrid: PictsView
        lateinit var inquiryButton: View
        lateinit var myListButton: ImageView
    }

    interface HistoryTopListener

    /**
     * Built once from the adapter's context and used for all five layouts.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Keyed by the propertyCd of rent rows; getView reads it to pick the icon, toggleMylist adds
     * or removes a code after each mylist call, and clear() empties it.
     */
    var rentMylistCodes: HashSet<String> = LinkedHashSet() // 賃貸のマイリスト登録済みコード
    /**
     * Shared by BUY and FRK rows and keyed by projectCd, so both card kinds show the same icon
     * state for one project.
     */
    var buyMylistCodes: HashSet<String> = LinkedHashSet() // 売買のマイリスト登録済みコード
    /**
     * Read only inside getView, so a change shows up once the rows are bound again, for example
     * after notifyDataSetChanged.
     */
    var checkBoxHidden = false

    /**
     * getItemViewType returns only the five ViewType values 0 to 4, and the AdapterView keeps one
     * recycle pool per type, so this count must stay in step with ViewType.
     */
    override fun getViewTypeCount(): Int {
        return 5
    }

    /**
     * The item's class picks the layout, and buy items are split further by isFrk: a
     * BuyProjectItemVariable with isFrk true gets FRK (3), otherwise BUY (1). Any other item class
     * throws, so the list may hold only the four handled classes.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is RentPropertyItemVariable -> {
                ViewType.RENT
            }
            is BuyProjectItemVariable -> {
                if (!item.isFrk) {
                    ViewType.BUY
                } else {
                    ViewType.FRK
                }
            }
            is PublishHeaderItemVariable -> {
                ViewType.PUBLISH_HEADER
            }
            is DateItemVariable -> {
                ViewType.DATE
            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Only property rows whose contractFlg is exactly "0" are enabled, so the AdapterView treats
     * headers, date rows and rows with "1" or any other flag as not selectable. For example, a
     * rent row with contractFlg "1" stays visible but is disabled.
     */
    override fun isEnabled(position: Int): Boolean {
        val item = getItem(position)
        return when (item) {
            is PublishHeaderItemVariable -> {
                false
            }
            is RentPropertyItemVariable -> {
                TextUtils.equals("0", item.contractFlg)
            }
            is BuyProjectItemVariable -> {
                TextUtils.equals("0", item.contractFlg)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Each branch follows the same order: build the layout and holder when there is no
     * convertView, otherwise take the holder from its tag; then check the item class and bind the
     * fields. A convertView whose tag is another holder class, or an item of an unexpected class,
     * is returned as it is without binding.
     */
    @Suppress("LocalVariableName")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)

        when (viewType) {
            ViewType.RENT -> {
                val vh: RentViewHolder
                val view: View
                if (convertView == null) {
                    // リサイクルビューが存在しない場合はビューの生成を行う。
                    val itemCardView = HistoryTopCardView(context)
                    view = itemCardView
                    val contentLayout = itemCardView.findViewById<ViewGroup>(R.id.ui_historytopcardview_content_layout)
                    // The row layout is inflated against the card, so it gets the card's layout
                    // params, but it is not attached; it is then added to the card's content
                    // layout.
                    val itemLayout = inflater.inflate(R.layout.ui_historytopcardview_item_rent, itemCardView, false)
                    contentLayout.addView(itemLayout)

                    // Listeners are registered once per created view, not on each bind. The
                    // adapter itself receives checkbox changes, remove taps and clicks, and the
                    // row they belong to is found later from the card's position and the child
                    // tags.
                    vh = RentViewHolder().also {
                        // チェックボックスのタッチイベントを設定
                        itemCardView.setCheckBoxTouchEvent()

                        // リスナーの登録
                        itemCardView.setChechedListener(this)
                        itemCardView.setRemoveTouchListener(this)
                        it.cardView = itemCardView

                        it.typePictsView = view.findViewById(R.id.ui_historytopcardview_item_rent_type_pictview)
                        it.priceTextView = view.findViewById(R.id.ui_historytopcardview_item_rent_price_textview)
                        it.thumbnailLayout = view.findViewById(R.id.ui_historytopcardview_item_rent_thumbnail_layout)
                        it.thumbnailCardView = view.findViewById(R.id.ui_historytopcardview_item_rent_thumbnail_cardview)
                        it.thumbnailCardView.setOnClickListener(this)
                        it.thumbnailImageView = view.findViewById(R.id.ui_historytopcardview_item_rent_thumbnail_webimageview)
                        // Set once at creation; later binds change the zoom icon and the card
                        // styling but never hide the thumbnail image.
                        it.thumbnailImageView.visibility = View.VISIBLE
                        it.zoomImageView = view.findViewById(R.id.ui_historytopcardview_item_rent_thumbnail_zoomimageview)
                        it.bodyLayout = view.findViewById(R.id.ui_historytopcardview_item_rent_body_layout)
                        it.depositTextView = view.findViewById(R.id.ui_historytopcardview_item_rent_deposit_textview)
                        it.keyMoneyTextView = view.findViewById(R.id.ui_historytopcardview_item_rent_key_money_textview)
                        it.roomLayoutTextView = view.findViewById(R.id.ui_historytopcardview_item_rent_room_layout_textview)
                        it.addressTextView = view.findViewById(R.id.ui_historytopcardview_item_rent_address_textview)
                        it.featurePictGrid = view.findViewById(R.id.ui_historytopcardview_item_rent_feature_pictsview)
                        it.inquiryView = view.findViewById(R.id.ui_historytopcardview_item_rent_inquiry_view)
                        it.inquiryButton = view.findViewById(R.id.ui_historytopcardview_item_rent_inquiry_button)
                        // OnClickListenerをここで貼って、毎度のnewを回避する
                        it.inquiryButton.setOnClickListener(this)
                        it.inquiryContractMargine = view.findViewById(R.id.ui_historytopcardview_item_rent_contract_margine_view)
                        it.mylistButton = view.findViewById(R.id.ui_historytopcardview_item_rent_mylist_button)
                        it.mylistButton.setOnClickListener(this)

                        // ビューにホルダーを保持
                        view.tag = it
                    }
                } else {
                    // リサイクルビューが存在する場合
                    vh = convertView.tag as? RentViewHolder ?: return convertView
                    view = convertView
                }

                // The position is stored on the card before the item type is checked.
                // onItemChecked and onRemove read it back to find the item, so it must be
                // refreshed on every bind of a recycled card.
                vh.cardView.position = position

                // Each tag is stored under the view's own id because onClick reads v.getTag(v.id);
                // for example, the inquiry button of row 4 holds 4 under
                // ui_historytopcardview_item_rent_inquiry_button.
                vh.thumbnailCardView.setTag(R.id.ui_historytopcardview_item_rent_thumbnail_cardview, position) // 写真イメージ
                vh.inquiryButton.setTag(R.id.ui_historytopcardview_item_rent_inquiry_button, position) // 問い合わせ
                vh.mylistButton.setTag(R.id.ui_historytopcardview_item_rent_mylist_button, position) // マイリスト

                val item = this.getItem(position)

                // 型が合わない場合は何も設定しない
                if (item !is RentPropertyItemVariable) {
                    return view
                }

                // チェックボックス
                vh.cardView.setCheckVisibility(if (checkBoxHidden) View.GONE else View.VISIBLE)
                // Set from the item on every bind, so a recycled card does not keep the check
                // state of the row it showed before.
                vh.cardView.setCheckBoxStatus(item.isChecked)

                // 共通パーツ
                vh.cardView.setPublishEnd(!item.isNotContracted)
                vh.cardView.setTitle(item.propertyName)

                // The icon follows rentMylistCodes, so it shows whatever toggleMylist last
                // recorded for this code.
                val isMylisted = rentMylistCodes.contains(item.propertyCd)
                setMylistIcon(isMylisted, vh.mylistButton)
                val historyVisitCount = context.getString(R.string.label_history_historytop_history_count_rentinquiry)
                // Rent rows always pass a count of 0 with the rent-inquiry label, so no count from
                // rent data is set here.
                vh.cardView.setHistoryCount(0, historyVisitCount)

                // サムネイル画像
                val imageUtil = ImageViewUtil()
                // Called on every bind, even when the URL is null or empty; only the card styling
                // below depends on the URL.
                imageUtil.loadImage(vh.thumbnailImageView, item.propertyImageUrl)
                // With a thumbnail, the card is clickable with a ripple foreground and radius
                // DisplayUtil.dpToPx(8). Without one, the ripple is cleared and radius DisplayUtil.dpToPx(4)
                // is used, so recycled cards do not keep the previous state.
                if (!item.propertyImageUrl.isNullOrEmpty()) {
                    vh.zoomImageView.visibility = View.VISIBLE
                    vh.thumbnailCardView.radius = DisplayUtil.dpToPx(8, context).toFloat()
                    vh.thumbnailCardView.isClickable = true

                    // The ripple drawable comes from the theme's selectableItemBackground
                    // attribute: resolveAttribute writes its resource id into outValue, and
                    // AppCompatResources turns that id into a drawable.
                    val outValue = TypedValue()
                    context.theme.resolveAttribute(androidx.appcompat.R.attr.selectableItemBackground, outValue, true)
                    vh.thumbnailCardView.foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
                } else {
                    vh.zoomImageView.visibility = View.GONE
                    vh.thumbnailCardView.radius = DisplayUtil.dpToPx(4, context).toFloat()
                    vh.thumbnailCardView.isClickable = false
                    vh.thumbnailCardView.foreground = null
                }

                // 物件価格（賃料）
                vh.priceTextView.text = item.rentAndManagementExpense
                vh.depositTextView.text = item.deposit // 敷金
                vh.keyMoneyTextView.text = item.keyMoney // 礼金
                vh.roomLayoutTextView.text = item.roomLayoutAndOccupiedArea

                // 住所
                vh.addressTextView.text = item.address

                // 特徴アイコン
                vh.featurePictGrid.clear()
                // The grid is cleared first so icons from the recycled row do not pile up, and it
                // is hidden when the item adds no icons.
                vh.featurePictGrid.addPicts(item.featurePicts)
                vh.featurePictGrid.visibility = if (vh.featurePictGrid.count > 0) View.VISIBLE else View.GONE

                // Rent rows register an InquiryViewLayoutListener on every bind, with the holder,
                // this adapter and ViewType.RENT, whereas buy rows register one only when their
                // inquiryView is visible.
                vh.bodyLayout.viewTreeObserver.addOnGlobalLayoutListener(
                    InquiryViewLayoutListener(vh, this, ViewType.RENT)
                )

                // 問い合わせボタン
                val contractKbn = item.contractFlg
                // contractFlg "0" shows the inquiry button and hides the margin view, "1" does the
                // opposite, and any other value hides both. "0" is also the value that makes
                // isEnabled return true.
                val inquiryVisibility = if ("0" == contractKbn) View.VISIBLE else View.GONE
                val contractMargineVisibility = if ("1" == contractKbn) View.VISIBLE else View.GONE

                vh.inquiryButton.visibility = inquiryVisibility
                vh.inquiryContractMargine.visibility = contractMargineVisibility
                return view
            }

            // The buy branch binds price, address and access, then shows only the rows that match
            // the item's type code, then picks one of the two button groups from buttonType.
            ViewType.BUY -> {
                val vh: BuyViewHolder
                val view: View
                if (convertView == null) {
                    // リサイクルビューが存在しない場合はビューの生成を行う。
                    val itemCardView = HistoryTopCardView(context, null)
                    view = itemCardView
                    val contentLayout = itemCardView.findViewById<ViewGroup>(R.id.ui_historytopcardview_content_layout)
                    val itemLayout = inflater.inflate(R.layout.ui_historytopcardview_item_buy, itemCardView, false)
                    contentLayout.addView(itemLayout)

                    vh = BuyViewHolder().also {
                        // チェックボックスのタッチイベントを設定
                        itemCardView.setCheckBoxTouchEvent()

                        // リスナーの登録
                        itemCardView.setChechedListener(this)
                        itemCardView.setRemoveTouchListener(this)
                        it.cardView = itemCardView

                        it.thumbnailLayout = view.findViewById(R.id.ui_historytopcardview_item_thumbnail_layout)
                        it.typePictsView = view.findViewById(R.id.ui_historytopcardview_item_buy_type_pictview)
                        it.thumbnailCardView = view.findViewById(R.id.ui_historytopcardview_item_buy_thumbnail_cardview)
                        it.thumbnailCardView.setOnClickListener(this)
                        it.thumbnailImageView = view.findViewById(R.id.ui_historytopcardview_item_buy_thumbnail_webimageview)
                        it.zoomImageView = view.findViewById(R.id.ui_historytopcardview_item_buy_thumbnail_zoomimageview)
                        it.bodyLayout = view.findViewById(R.id.ui_historytopcardview_item_body_layout)
                        it.priceTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_price_textview)

                        it.roomLayoutTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_room_layout_textview)
                        it.occupiedAreaTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_occupied_area_textview)
                        it.salePeriodLayout = view.findViewById(R.id.ui_historytopcardview_item_buy_sale_period_tablerow)
                        it.salePeriodTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_sale_period_textview)
                        it.moveInLayout = view.findViewById(R.id.ui_historytopcardview_item_buy_move_in_row)
                        it.moveInTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_move_in_text)
                        it.landAreaLayout = view.findViewById(R.id.ui_historytopcardview_item_buy_land_area_tablerow)
                        it.landAreaTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_land_area_textview)
                        it.buildingAreaLayout = view.findViewById(R.id.ui_historytopcardview_item_buy_building_area_tablerow)
                        it.buildingAreaTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_building_area_textview)
                        it.topLandAreaTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_top_land_area_textview)

                        it.addressTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_address_textview)
                        it.accessTextView = view.findViewById(R.id.ui_historytopcardview_item_buy_access_textview)
                        it.featurePictGrid = view.findViewById(R.id.ui_historytopcardview_item_buy_feature_pictgrid)
                        it.inquiryLayout = view.findViewById(R.id.ui_historytopcardview_item_buy_inquiry_layout)
                        // Visit and inquiry buttons in both groups send their clicks to onClick,
                        // which tells them apart by view id.
                        it.visitButton = view.findViewById(R.id.ui_historytopcardview_item_buy_visit_button)
                        it.visitButton.setOnClickListener(this)
                        it.inquiryButton = view.findViewById(R.id.ui_historytopcardview_item_buy_inquiry_button)
                        it.inquiryButton.setOnClickListener(this)
                        it.inquiryObiMargine = view.findViewById(R.id.ui_historytopcardview_item_buy_obi_margine_view)
                        it.mylistButton = view.findViewById(R.id.ui_historytopcardview_item_buy_mylist_button)
                        it.mylistButton.setOnClickListener(this)

                        // 見学・問い合わせ併記レイアウトのボタンの初期化
                        it.visitInquiryLayout = view.findViewById(R.id.ui_historytopcardview_item_buy_visit_inquiry_view)
                        it.visitInquiryLayoutVisitButton = view.findViewById(R.id.ui_historytopcardview_item_buy_visit_inquiry_view_visit_button)
                        it.visitInquiryLayoutVisitButton.setOnClickListener(this)
                        it.visitInquiryLayoutInquiryButton = view.findViewById(R.id.ui_historytopcardview_item_buy_visit_inquiry_view_inquiry_button)
                        it.visitInquiryLayoutInquiryButton.setOnClickListener(this)
                        it.visitInquiryLayoutMylistButton = view.findViewById(R.id.ui_historytopcardview_item_buy_visit_inquiry_view_mylist_button)
                        it.visitInquiryLayoutMylistButton.setOnClickListener(this)

                        // Looked up only so that its visibility can be checked after binding.
                        it.inquiryView = view.findViewById(R.id.ui_historytopcardview_item_buy_inquiry_view)

                        // ビューにホルダーを保持
                        view.tag = it
                    }
                } else {
                    // リサイクルビューが存在する場合
                    vh = convertView.tag as? BuyViewHolder ?: return convertView
                    view = convertView
                }

                val item = this.getItem(position)

                // 型が合わない場合は何も設定しない
                if (item !is BuyProjectItemVariable) {
                    // Unlike the rent branch, the type check here comes before the position is
                    // stored on the card.
                    return view
                }

                vh.cardView.position = position

                // Seven tags, one for each tappable view, each keyed by that view's own id for
                // onClick.
                vh.thumbnailCardView.setTag(R.id.ui_historytopcardview_item_buy_thumbnail_cardview, position) // 写真イメージ
                vh.visitButton.setTag(R.id.ui_historytopcardview_item_buy_visit_button, position) // 見学ボタン
                vh.inquiryButton.setTag(R.id.ui_historytopcardview_item_buy_inquiry_button, position) // 問い合わせボタン
                vh.mylistButton.setTag(R.id.ui_historytopcardview_item_buy_mylist_button, position)

                vh.visitInquiryLayoutVisitButton.setTag(R.id.ui_historytopcardview_item_buy_visit_inquiry_view_visit_button, position)
                vh.visitInquiryLayoutInquiryButton.setTag(R.id.ui_historytopcardview_item_buy_visit_inquiry_view_inquiry_button, position)
                vh.visitInquiryLayoutMylistButton.setTag(R.id.ui_historytopcardview_item_buy_visit_inquiry_view_mylist_button, position)

                // チェックボックス
                vh.cardView.setCheckVisibility(if (checkBoxHidden) View.GONE else View.VISIBLE)
                vh.cardView.setCheckBoxStatus(item.isChecked)

                // 共通パーツ
                vh.cardView.setTitle(item.projectName)
                val projectCode = item.projectCd
                val isMylisted = buyMylistCodes.contains(projectCode)
                setMylistIcon(isMylisted, vh.mylistButton)

                // Both mylist icons get the same state because either button group may be the
                // visible one for this row.
                setMylistIcon(isMylisted, vh.visitInquiryLayoutMylistButton)

                val isVisitCompleted = 3 == item.buttonType
                val prefKbn = item.type
                // The stored inquiry history is loaded for the item's type code on every bind, and
                // only whether it contains this projectCode is used.
                val isVisited = InquiryHistoryUtil.loadInquiryHistory(context, prefKbn).contains(projectCode)

                // 履歴件数のラベル
                val historyVisitCountString: String
                // The label switches to the visit wording only when the code is in the stored
                // inquiry history and buttonType is 3. Otherwise the inquiry wording is used.
                if (isVisited && isVisitCompleted) {
                    historyVisitCountString = context.getString(R.string.label_history_historytop_history_count_visit)
                } else {
                    historyVisitCountString = context.getString(R.string.label_history_historytop_history_count_inquiry)
                }
                val historyVisitCountString2 = historyVisitCountString
                // The count is hidden (0) if the item was inquired about but buttonType is not 3, if
                // it is restricted, if it is type "010" with counting disabled, or if it is no
                // longer published.
                val countHistoryVisitCount =
                    if ((isVisited && !isVisitCompleted) || item.isObi
                        || ("010" == prefKbn && !item.isMs)
                        || !item.isNotContracted
                    ) {
                        0
                    } else {
                        item.historyCount
                    }
                // Worked cases, for an item that is not obi, has isNotContracted true and passes
                // the "010"/isMs test. If it is not in the stored history, the inquiry label shows
                // with historyCount. If it is in the history with buttonType 3, the visit label
                // shows with historyCount. If it is in the history with buttonType 1, the inquiry
                // label shows with 0.
                vh.cardView.setHistoryCount(countHistoryVisitCount,
                    historyVisitCountString2)

                // サムネイル画像
                val thumbnailUrl = item.projectImageUrl
                // The thumbnail acts as a link only when the item is not obi and has a non-empty
                // URL. An obi item with a URL still loads its image below, but it gets the flat
                // 4dp card with no ripple.
                if (!item.isObi && thumbnailUrl != null && thumbnailUrl.count() != 0) {
                    vh.zoomImageView.visibility = View.VISIBLE
                    vh.thumbnailCardView.radius = DisplayUtil.dpToPx(8, context).toFloat()
                    vh.thumbnailCardView.isClickable = true

                    val outValue = TypedValue()
                    context.theme.resolveAttribute(androidx.appcompat.R.attr.selectableItemBackground, outValue, true)
                    vh.thumbnailCardView.foreground = AppCompatResources.getDrawable(context, outValue.resourceId)
                } else {
                    vh.zoomImageView.visibility = View.GONE
                    vh.thumbnailCardView.radius = DisplayUtil.dpToPx(4, context).toFloat()
                    vh.thumbnailCardView.isClickable = false
                    vh.thumbnailCardView.foreground = null
                }
                // 各フィールド
                val imageUtil = ImageViewUtil()
                imageUtil.loadImage(vh.thumbnailImageView, item.projectImageUrl)
                vh.priceTextView.setText(item.price)
                vh.addressTextView.setText(item.address)

                // アクセス
                val accessText = item.access
                // Blank access text, including whitespace only, hides the line, so a recycled view
                // does not keep the previous row's access text.
                if (accessText.isBlank()) {
                    vh.accessTextView.visibility = View.GONE
                } else {
                    vh.accessTextView.text = accessText
                    vh.accessTextView.visibility = View.VISIBLE
                }

                // 種別ごとの項目を一旦非表示にする
                vh.topLandAreaTextView.visibility = View.GONE
                // Every type-specific row is hidden before the switch, so a card reused from a
                // "030" row does not keep its land-area line when bound to a "010" row. Type codes
                // not listed below show none of these rows.
                vh.salePeriodLayout.visibility = View.GONE
                vh.moveInLayout.visibility = View.GONE
                vh.occupiedAreaTextView.visibility = View.GONE
                vh.landAreaLayout.visibility = View.GONE
                vh.buildingAreaLayout.visibility = View.GONE
                vh.roomLayoutTextView.visibility = View.GONE

                // 物件種別ごとの表示
                val catalogId = item.type
                val buildingArea = item.occupiedArea
                val roomLayout = item.roomLayout
                val propertyArea = item.landArea
                // buildingArea and roomLayoutCodeArea both read occupiedArea, so the two-part
                // room-layout text for "011" and "021" repeats the occupied area.
                val roomLayoutCodeArea = item.occupiedArea
                when (catalogId) {
                    "010" -> {
                        vh.typePictsView.text = context.getString(R.string.label_common_type_pict_new_mansion_x)
                        vh.roomLayoutTextView.visibility = View.VISIBLE
                        vh.roomLayoutTextView.text = roomLayout
                        vh.occupiedAreaTextView.visibility = View.VISIBLE
                        // maxLines is set in both mansion branches because the same TextView is
                        // reused across rows: 1 for "010" and 2 for "011".
                        vh.occupiedAreaTextView.maxLines = 1
                        vh.occupiedAreaTextView.text = buildingArea
                        vh.salePeriodLayout.visibility = View.VISIBLE
                        vh.salePeriodTextView.text = item.salePeriod
                        vh.moveInLayout.visibility = View.VISIBLE
                        vh.moveInTextView.text = item.moveIn
                    }
                    "011" -> {
                        vh.typePictsView.text = context.getString(R.string.label_common_type_pict_used_mansion_x)
                        vh.roomLayoutTextView.visibility = View.VISIBLE
                        // With roomLayout "3LDK" and occupiedArea "70m²", this line reads "3LDK /
                        // 70m²".
                        vh.roomLayoutTextView.text = "$roomLayout / $roomLayoutCodeArea"
                        vh.occupiedAreaTextView.visibility = View.VISIBLE
                        vh.occupiedAreaTextView.maxLines = 2
                        vh.occupiedAreaTextView.text = buildingArea
                    }
                    "020" -> {
                        vh.typePictsView.text = context.getString(R.string.label_common_type_pict_new_house_x)
                        vh.roomLayoutTextView.visibility = View.VISIBLE
                        vh.roomLayoutTextView.text = roomLayout
                        vh.landAreaLayout.visibility = View.VISIBLE
                        vh.landAreaTextView.text = propertyArea
                        vh.buildingAreaLayout.visibility = View.VISIBLE
                        vh.buildingAreaTextView.text = buildingArea
                    }
                    "021" -> {
                        vh.typePictsView.text = context.getString(R.string.label_common_type_pict_used_house_x)
                        vh.roomLayoutTextView.visibility = View.VISIBLE
                        vh.roomLayoutTextView.text = "$roomLayout / $roomLayoutCodeArea"
                        vh.landAreaLayout.visibility = View.VISIBLE
                        vh.landAreaTextView.text = propertyArea
                        vh.buildingAreaLayout.visibility = View.VISIBLE
                        vh.buildingAreaTextView.text = buildingArea
                    }
                    "030" -> {
                        // Type "030" rows show only the top land-area text; the room layout and
                        // the land and building rows stay hidden.
                        vh.typePictsView.text = context.getString(R.string.label_common_type_pict_land)
                        vh.topLandAreaTextView.visibility = View.VISIBLE
                        vh.topLandAreaTextView.text = propertyArea
                    }
                }

                // 特徴アイコン
                vh.featurePictGrid.clear()
                vh.featurePictGrid.addPicts(item.featurePicts)
                vh.featurePictGrid.visibility = if (vh.featurePictGrid.count > 0) View.VISIBLE else View.GONE

                // 問い合わせ・見学ボタン
                val visitKbn = item.buttonType
                // buttonType 3 shows visitInquiryLayout and hides inquiryLayout. Otherwise
                // inquiryLayout shows with only the inquiry button for 1, only the visit button
                // for 2, or only the obi margin view for 0; any other value shows inquiryLayout
                // with all three hidden.
                val showVisitInqLay = 3 == visitKbn
                vh.visitInquiryLayout.visibility = if (showVisitInqLay) View.VISIBLE else View.GONE
                vh.inquiryLayout.visibility = if (showVisitInqLay) View.GONE else View.VISIBLE
                vh.inquiryButton.visibility = if (1 == visitKbn) View.VISIBLE else View.GONE
                vh.visitButton.visibility = if (2 == visitKbn) View.VISIBLE else View.GONE
                vh.inquiryObiMargine.visibility = if (0 == visitKbn) View.VISIBLE else View.GONE

                // 問い合わせビューが表示されている場合はレイアウト確定後に調整する
                if (vh.inquiryView.visibility == View.VISIBLE) {
                    // Registered only when inquiryView is visible at this point, so buy rows whose
                    // inquiryView is hidden get no listener.
                    vh.bodyLayout.viewTreeObserver.addOnGlobalLayoutListener(InquiryViewLayoutListener(vh, this, ViewType.BUY))
                }

                // Set last for buy rows, after all other fields are bound.
                vh.cardView.setPublishEnd(!item.isNotContracted)

                return view
            }

            // The FRK branch is a shorter buy card: it has no thumbnail, a single inquiry button,
            // and type-specific rows only for "010" and "011".
            ViewType.FRK -> {
                val vh: FrkViewHolder
                val view: View
                if (convertView == null) {
                    // リサイクルビューが存在しない場合はビューの生成を行う。
                    val itemCardView = HistoryTopCardView(context, null)
                    view = itemCardView
                    val contentLayout = itemCardView.findViewById<ViewGroup>(R.id.ui_historytopcardview_content_layout)
                    val itemLayout = inflater.inflate(R.layout.ui_hisorytopcardview_item_frk, itemCardView, false)
                    contentLayout.addView(itemLayout)

                    vh = FrkViewHolder().also {
                        // チェックボックスのタッチイベントを設定
                        itemCardView.setCheckBoxTouchEvent()

                        // リスナーの登録
                        itemCardView.setChechedListener(this)
                        itemCardView.setRemoveTouchListener(this)
                        it.cardView = itemCardView

                        it.typePictsView = view.findViewById(R.id.ui_historytopcardview_item_frk_type_pictview)
                        it.priceTextView = view.findViewById(R.id.ui_historytopcardview_item_frk_price_textview)

                        it.roomLayoutTextView = view.findViewById(R.id.ui_historytopcardview_item_frk_room_layout_textview)
                        it.occupiedAreaTextView = view.findViewById(R.id.ui_historytopcardview_item_frk_occupied_area_textview)
                        it.salePeriodRow = view.findViewById(R.id.ui_historytopcardview_item_frk_sale_period_row)
                        it.salePeriodTextView = view.findViewById(R.id.ui_historytopcardview_item_frk_sale_period_textview)
                        it.moveInRow = view.findViewById(R.id.ui_historytopcardview_item_frk_move_in_row)
                        it.moveInTextView = view.findViewById(R.id.ui_historytopcardview_item_frk_move_in_text)
                        it.landAreaRow = view.findViewById(R.id.ui_historytopcardview_item_frk_land_area_row)
                        view.findViewById<TextView>(R.id.ui_historytopcardview_item_frk_land_area_text)
                        it.buildingAreaRow = view.findViewById(R.id.ui_historytopcardview_item_frk_building_area_row)
                        view.findViewById<TextView>(R.id.ui_historytopcardview_item_frk_building_area_text)

                        it.addressTextView = view.findViewById(R.id.ui_historytopcardview_item_frk_address_textview)
                        it.accessTextView = view.findViewById(R.id.ui_historytopcardview_item_frk_access_textview)
                        it.featurePictGrid = view.findViewById(R.id.ui_historytopcardview_item_frk_feature_pictgrid)
                        // Only the inquiry and mylist buttons get click handling in this layout.
                        it.inquiryButton = view.findViewById(R.id.ui_historytopcardview_item_frk_inquiry_button)
                        it.inquiryButton.setOnClickListener(this)
                        it.myListButton = view.findViewById(R.id.ui_historytopcardview_item_frk_mylist_button)
                        it.myListButton.setOnClickListener(this)

                        // ビューにホルダーを保持
                        view.tag = it
                    }
                } else {
                    // リサイクルビューが存在する場合
                    vh = convertView.tag as? FrkViewHolder ?: return convertView
                    view = convertView
                }

                val item = this.getItem(position)

                // 型が合わない場合は何も設定しない
                if (item !is BuyProjectItemVariable) {
                    return view
                }

                vh.cardView.position = position

                // Two tags only, keyed by the FRK button ids that onClick also matches.
                vh.inquiryButton.setTag(R.id.ui_historytopcardview_item_frk_inquiry_button, position)
                vh.myListButton.setTag(R.id.ui_historytopcardview_item_frk_mylist_button, position)

                // チェックボックス
                vh.cardView.setCheckVisibility(if (checkBoxHidden) View.GONE else View.VISIBLE)
                vh.cardView.setCheckBoxStatus(item.isChecked)

                // 共通パーツ
                vh.cardView.setTitle(item.projectName)

                // マイリストアイコン
                val projectCode = item.projectCd
                val mylistIconCodes = buyMylistCodes
                val isMylisted = mylistIconCodes.contains(projectCode)
                // FRK rows use buyMylistCodes, so a project added from a BUY row shows as added
                // here too.
                setMylistIcon(isMylisted, vh.myListButton)

                // 問い合わせ件数の表示
                val historyVisitCountString = context.getString(R.string.label_history_historytop_history_count_inquiry)
                val prefKbn = item.type
                val isVisited = InquiryHistoryUtil.loadInquiryHistory(context, prefKbn).contains(projectCode)
                // The label always uses the inquiry wording. Example: an item with type "011" that
                // is not in the stored history, is not obi and has isNotContracted true shows
                // historyCount; once it is in the stored history it shows 0. Type "010" also needs
                // isMs before a count is shown.
                val historyVisitCountInt = if (!isVisited && !item.isObi && !("010" == prefKbn && !item.isMs) && item.isNotContracted) {
                    item.historyCount
                } else {
                    0
                }
                vh.cardView.setHistoryCount(historyVisitCountInt, historyVisitCountString)

                // Hidden before the type check so a recycled FRK card starts from a blank state;
                // only "010" turns two of these rows back on.
                vh.salePeriodRow.visibility = View.GONE
                vh.moveInRow.visibility = View.GONE
                vh.landAreaRow.visibility = View.GONE
                vh.buildingAreaRow.visibility = View.GONE
                // 価格
                vh.priceTextView.setText(item.price)

                // 物件種別ごとの表示
                val catalogId = item.type
                val roomLayout = item.roomLayout
                val buildingArea = item.occupiedArea

                // Only "010" and "011" write the type label, room layout and occupied area; other
                // codes leave these views as they were in this bind.
                if ("010" == catalogId) {
                    vh.typePictsView.text = context.getString(R.string.label_common_type_pict_new_mansion_x)
                    vh.roomLayoutTextView.text = roomLayout

                    // 占有面積
                    vh.occupiedAreaTextView.text = buildingArea
                    vh.occupiedAreaTextView.maxLines = 1

                    // 販売期間
                    vh.salePeriodRow.visibility = View.VISIBLE
                    vh.salePeriodTextView.text = item.salePeriod
                    // 入居
                    vh.moveInRow.visibility = View.VISIBLE
                    vh.moveInTextView.text = item.moveIn
                } else if ("011" == catalogId) {
                    vh.typePictsView.text = context.getString(R.string.label_common_type_pict_used_mansion_x)
                    // Same pattern as the buy card: roomLayout "2LDK" and occupiedArea "55m²" give
                    // "2LDK / 55m²".
                    vh.roomLayoutTextView.text = "$roomLayout / ${item.occupiedArea}"
                    vh.occupiedAreaTextView.text = buildingArea
                    vh.occupiedAreaTextView.maxLines = 2
                }

                // 住所
                vh.addressTextView.text = item.address

                // アクセス
                val accessText = item.access

                if (accessText.isBlank()) {
                    vh.accessTextView.visibility = View.GONE
                } else {
                    vh.accessTextView.text = accessText
                    vh.accessTextView.visibility = View.VISIBLE
                }

                // 特徴アイコン
                vh.featurePictGrid.clear()
                vh.featurePictGrid.addPicts(item.featurePicts)
                vh.featurePictGrid.visibility = if (vh.featurePictGrid.count > 0) View.VISIBLE else View.GONE

                // 問い合わせボタン
                val visitKbn = item.buttonType
                // INVISIBLE keeps the button's space in the layout, unlike the GONE used on buy
                // cards. buttonType 1 or 3 shows the button; 0, 2 or any other value hides it.
                val frkInquiryVisiblity = if (visitKbn == 1 || visitKbn == 3) View.VISIBLE else View.INVISIBLE

                vh.inquiryButton.visibility = frkInquiryVisiblity

                vh.cardView.setPublishEnd(!item.isNotContracted)

                return view
            }

            // Header rows open each section; their label and spacing come from the item, and only
            // some of them show the remove-all text.
            ViewType.PUBLISH_HEADER -> {
                val vh: PublishHeaderHolder
                val view: View
                if (convertView == null) {
                    // リサイクルビューが存在しない場合はビューの生成を行う。
                    view = inflater.inflate(R.layout.ui_historytop_publishheader_item, parent, false)
                            ?: throw IllegalStateException()
                    // Header and date rows are inflated against the parent without being attached,
                    // and they have no card, checkbox or remove listener.
                    vh = PublishHeaderHolder()
                    vh.spaceView = view.findViewById(R.id.ui_historytop_publishheader_item_end_space_view)
                    vh.statusTextView = view.findViewById(R.id.ui_historytop_publishheader_item_status_textview)
                    vh.removeTextView = view.findViewById(R.id.ui_historytop_publishheader_item_remove_textview)
                    vh.dateSpaceView = view.findViewById(R.id.ui_historytop_publishheader_item_date_space_view)

                    // ビューにホルダーを保持
                    view.tag = vh
                } else {
                    // リサイクルビューが存在する場合
                    vh = convertView.tag as? PublishHeaderHolder ?: return convertView
                    view = convertView
                }

                val item = getItem(position)
                // An unexpected item class stops binding here and returns the view as it was.
                val variable = item as? PublishHeaderItemVariable ?: return view

                // Keyed by the remove text's own id so that onClick can read the position back.
                vh.removeTextView.setTag(R.id.ui_historytop_publishheader_item_remove_textview, position)
                vh.spaceView.visibility = if (variable.hasSpace) View.VISIBLE else View.GONE
                vh.dateSpaceView.visibility = if (variable.hasDateSpace) View.VISIBLE else View.GONE
                vh.statusTextView.text = variable.label
                // Only the ended section's header offers removing all of its rows.
                vh.removeTextView.visibility = if (variable.isPublish) View.GONE else View.VISIBLE
                // The listener is set on every bind, which replaces it with the same adapter each
                // time.
                vh.removeTextView.setOnClickListener(this)

                return view
            }

            ViewType.DATE -> {
                val vh: DateHolder
                val view: View
                if (convertView == null) {
                    // リサイクルビューが存在しない場合はビューの生成を行う。
                    vh = DateHolder()
                    view = inflater.inflate(R.layout.ui_historytop_date_item, parent, false)
                            ?: throw IllegalStateException()
                    vh.dateTextView = view.findViewById(R.id.ui_historytop_date_textview)

                    // ビューにホルダーを保持
                    view.tag = vh
                } else {
                    // リサイクルビューが存在する場合
                    vh = convertView.tag as? DateHolder ?: return convertView
                    view = convertView
                }

                val item = getItem(position)
                val variable = item as? DateItemVariable ?: return view

                // Date rows show only their label; isEnabled disables them, and they are never
                // checked or removed.
                vh.dateTextView.text = variable.label

                return view
            }

            else -> throw IllegalStateException()
        }
    }

    /**
     * Runs when a card's checkbox changes. It edits the selection held in the fragment's view
     * model, then writes its own result back to the checkbox, and the selection holds at most 10
     * codes. Example: with 9 codes selected, checking a new row adds it (10 codes) and leaves it
     * checked; checking an 11th row posts the limit error and unchecks the box.
     */
    override fun onItemChecked(checkBox: CompoundButton?, isChecked: Boolean, itemCardView: HistoryTopCardView) {
        val item = getItem(itemCardView.position)

        val propertyCode: String
        when (item) {
            is RentPropertyItemVariable -> {
                propertyCode = item.propertyCd
            }
            is BuyProjectItemVariable -> {
                propertyCode = item.projectCd
            }
            else -> return
        }

        // When checkBox is null, nothing is changed, logged or refreshed.
        if (checkBox != null) {
            val fragment = listener
            val model = fragment.viewModel

            // Taken before the change so the check below can tell whether the selection has just
            // become empty or non-empty.
            val isAlreadySelected = model.propertyCodes.isNotEmpty()
            var isCurrentEditCheck = false

            if (isChecked) {
                // A checked event for a code that is already selected removes the code;
                // isCurrentEditCheck stays false, so the box ends up unchecked.
                if (model.propertyCodes.contains(propertyCode)) {
                    model.propertyCodes.remove(propertyCode) // 保持が重複した場合は消す
                } else if (model.propertyCodes.size < 10) {
                    model.propertyCodes.add(propertyCode)
                    isCurrentEditCheck = true
                } else {
                    // 選択できる上限を超えた場合
                    model.errorEvent.setValue(Event(R.string.msg_common_property_inquiry_limit_dialog_body))
                }
            } else {
                if (model.propertyCodes.contains(propertyCode)) {
                    model.propertyCodes.remove(propertyCode) // 保持が重複した場合は消す
                }
            }

            val isSelected = model.propertyCodes.isNotEmpty()
            // hasProperties is posted only when the selection flips between empty and non-empty,
            // or when model.dirty asks for it; dirty is then cleared. Going from 2 codes to 3, for
            // example, posts nothing unless dirty is set.
            if (isSelected != isAlreadySelected || model.dirty) {
                model.hasProperties.postValue(isSelected)
                model.dirty = false
            }

            // These calls run after every handled change, so load-more visibility, the item list
            // and the bulk-select state all use the updated selection.
            model.loadMoreVisible.setValue(model.canLoadMore())

            model.refreshItems()
            fragment.updateBulkSelectState(model.canLoadMore())

            // Any outcome other than a new addition is logged as a check off, including a rejected
            // 11th selection.
            if (isCurrentEditCheck) {
                model.logHistoryCheckOn()
            } else {
                model.logHistoryCheckOff()
            }

            // The box is set from the result, not from the tap: it is true only when a new code
            // was added.
            checkBox.isChecked = isCurrentEditCheck
        }
    }

    /**
     * 履歴を削除する
     *
     * @param itemCardView 履歴カードビュー
     */
    override fun onRemove(itemCardView: HistoryTopCardView) {
        // Removes one history entry; the item at the card's stored position supplies both the code
        // and contractFlg, and rows of other classes do nothing.
        val item = getItem(itemCardView.position)

        val cassetteId: String
        when (item) {
            is RentPropertyItemVariable -> {
                cassetteId = item.propertyCd
            }
            is BuyProjectItemVariable -> {
                cassetteId = item.projectCd
            }
            else -> return
        }

        val contractFlg: String
        when (item) {
            is RentPropertyItemVariable -> {
                contractFlg = item.contractFlg
            }
            is BuyProjectItemVariable -> {
                contractFlg = item.contractFlg
            }
            else -> return
        }

        val fragment = listener
        // Logged before either path, so it is recorded even when the user later cancels the
        // dialog.
        fragment.viewModel.logTapHistoryDelete()

        // 履歴削除するためのコードを保持
        fragment.deleteTargetCode = cassetteId

        // 成約済みの場合、ダイアログは出さずに即時削除
        if ("1" == contractFlg) {
            // deleteTargetCode is stored on the fragment before this point; with contractFlg "1"
            // it is removed at once, without asking.
            fragment.viewModel.removeHistory(fragment.deleteTargetCode)
            return
        }

        // ダイアログ出して削除
        val message = fragment.getString(R.string.msg_common_mylist_delete_property_dialog_body)
        // Any contractFlg other than "1" goes through this confirmation; the OK button runs
        // HistoryTopInvoker with the fragment and 0.
        val manager = AlertDialogFragmentX.Manager("deleteConfirm", "", message, true)

        // ポジボタン
        manager.setPositiveButton("OK") { HistoryTopInvoker(fragment, 0)() }

        // ネガボタン
        // The dialog closes on the button itself
        manager.setNegativeButton("キャンセル") {}

        // Shown on the fragment's activity, so requireActivity throws if the fragment is no longer
        // attached at tap time.
        manager.show(fragment.requireActivity())
    }

    /**
     * アイテムとマイリスト登録状態をクリアします。
     */
    override fun clear() {
        // The explicit super<ArrayAdapter> call empties the backing items, and the mylist sets are
        // cleared with them so that a reload starts with no recorded codes.
        super<ArrayAdapter>.clear()
        rentMylistCodes.clear()
        buyMylistCodes.clear()
    }

    /**
     * マイリストへの登録・解除を行い、アイコンを切り替える
     */
    fun toggleMylist(iconView: ImageView, position: Int) {
        // Only rent and buy items can be toggled; the item class decides which code set and which
        // code are used.
        val item = getItem(position)
        val isRentProperty = item is RentPropertyItemVariable
        val mylistCodes: HashSet<String>
        val propertyCode: String

        when (item) {
            is RentPropertyItemVariable -> {
                mylistCodes = rentMylistCodes
                propertyCode = item.propertyCd
            }
            is BuyProjectItemVariable -> {
                mylistCodes = buyMylistCodes
                propertyCode = item.projectCd
            }
            else -> return
        }

        val context = this.context
        // When MylistUtil.isActionAllowed returns false, the method does nothing, so neither the
        // set nor the icon changes.
        if (MylistUtil.isActionAllowed(context)) {
            val isMylisted = mylistCodes.contains(propertyCode)
            var registrationSuccess = false
            val fragment = listener

            // マイリスト登録結果（未実行は-1）
            var result = -1
            // pv_type に使う件数
            var pvCount = 0
            // Stays null on removal, and when the history repository has no matching entry, which
            // skips the result handling below.
            var historyDto: HistoryDto? = null

            when {
                isRentProperty -> { // 賃貸物件の場合
                    val variable = item as RentPropertyItemVariable
                    // Removal calls MylistUtil directly and does not check its outcome;
                    // registrationSuccess stays false, so the code leaves rentMylistCodes and the
                    // icon turns normal.
                    if (isMylisted) {
                        // マイリストから除去します。
                        MylistUtil.removeChintaiBookmark(fragment.context, variable.propertyCd)
                        fragment.viewModel.logRemoveMylistFromHistory(variable.propertyCd)
                    } else {
                        // マイリストに登録しようとしたときの処理
                        val propertyCode2 = variable.propertyCd
                        // Adding needs the stored history record; only a ChintaiHistoryDto is
                        // passed to addChintaiHistoryBookmark, and its int result decides what
                        // happens next.
                        historyDto = fragment.viewModel.historyRepository.getHistory(1, propertyCode2)

                        if (historyDto is ChintaiHistoryDto) {
                            result = MylistUtil.addChintaiHistoryBookmark(fragment.context, historyDto)

                            val coachMarkHelper = fragment.historyListActivity
                            coachMarkHelper?.showCoachMark()
                        }
                    }
                }

                // Same flow for buy items using BaibaiHistoryDto; unlike the rent path, removal
                // here is not logged.
                item is BuyProjectItemVariable -> { // 売買物件の場合
                    if (isMylisted) {
                        // マイリストから除去します。
                        MylistUtil.removeBaibaiBookmark(fragment.context, item.projectCd)
                    } else {
                        val projectCode = item.projectCd
                        historyDto = fragment.viewModel.historyRepository.getHistory(16, projectCode)

                        if (historyDto is BaibaiHistoryDto) {
                            result = MylistUtil.addBaibaiHistoryBookmark(fragment.context, historyDto)

                            val coachMarkHlper = fragment.historyListActivity
                            coachMarkHlper?.showCoachMark()
                        }
                        // Only buy additions set pvCount, taken from historyCount; rent additions
                        // log 0.
                        pvCount = item.historyCount
                    }
                }
            }

            if (historyDto != null) {
                // A result of 0 or 1 counts as success and logs the addition, and 2 opens the
                // cleaning dialog. Any other value, including the starting -1, only removes the
                // code from the set.
                if (result == 0 || result == 1) {
                    registrationSuccess = true
                    val adCd = (item as? BuyProjectItemVariable)?.type
                    var bcParamValue: String? = null

                    if (isRentProperty) {
                        bcParamValue = (item as RentPropertyItemVariable).propertyCd
                    } else if (item is BuyProjectItemVariable) {
                        // For buy items the code is logged only when PropertyType for the type
                        // code reports isKr; otherwise bcParamValue stays null. Rent items always
                        // log their propertyCd with a null type.
                        if (PropertyType.fromValue(adCd).isKr()) bcParamValue = item.projectCd
                    }

                    fragment.viewModel.logAddMylistFromHistory(pvCount, adCd, bcParamValue)
                } else if (result == 2) {
                    // マイリストの登録上限に達している場合
                    val adCD = if (isRentProperty) "040" else (item as BuyProjectItemVariable).type
                    // Rent rows pass "040" as the type code here, while buy rows pass their own
                    // type.
                    MylistUtil.showCleaningDialog(fragment.requireActivity().supportFragmentManager, adCD, fragment)
                }
            }

            // Example: when adding returns 1, the code is added and the icon turns active; when
            // adding returns 2, the dialog opens, the code is removed and the icon stays normal.
            if (registrationSuccess) {
                mylistCodes.add(propertyCode)
            } else {
                mylistCodes.remove(propertyCode)
            }
            // Only the tapped icon is updated; on a buy row with two mylist icons, the other one
            // catches up on the next bind from buyMylistCodes.
            setMylistIcon(registrationSuccess, iconView)

            // マイリストを変更したらコーチマーク削除
            val coachMarkHelper = fragment.historyListActivity
            // Removed after every allowed toggle, even right after showCoachMark was called on the
            // add path.
            coachMarkHelper?.removeCoachMark()
        }
    }

    /**
     * Dispatches every click the adapter registered. The position comes from the tag stored under
     * the clicked view's own id in getView, so a view without that tag, or with a tag that is not
     * an Int, is ignored.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        val position = v.getTag(v.id)
        if (position !is Int) {
            return
        }

        val item = getItem(position) ?: return
        // Each branch checks the item class again, so a tag pointing at a row of another kind does
        // nothing.
        when (v.id) {
            // 公開終了物件の一括削除
            R.id.ui_historytop_publishheader_item_remove_textview -> {
                if (item !is PublishHeaderItemVariable) return

                // 公開終了削除ダイアログの表示
                val message = listener.getString(R.string.msg_common_delete_all_publication_end_confirm_dialog_body)
                val manager = AlertDialogFragmentX.Manager("allDeleteConfirm", "", message, true)

                // ポジボタン
                manager.setPositiveButton("OK") { HistoryTopInvoker(listener, 5)() }

                // ネガボタン
                // The dialog closes on the button itself
        manager.setNegativeButton("キャンセル") {}

                // The OK button runs HistoryTopInvoker with listener and 5, and cancel only closes
                // the dialog.
                manager.show(listener.requireActivity())
            }

            // 賃貸問い合わせ
            R.id.ui_historytopcardview_item_rent_inquiry_button -> {
                if (item is RentPropertyItemVariable) {
                    val fragment = listener

                    val cassetteId = item.propertyCd
                    val deposit = item.deposit
                    val keyMoney = item.keyMoney
                    // Logged before the history lookup, so it is recorded even when no record is
                    // found.
                    fragment.viewModel.logHankyoFromHistory(cassetteId, deposit, keyMoney)

                    val historyDto = fragment.viewModel.historyRepository.getHistory(1, cassetteId)

                    // Without a stored history record, the tap ends here and no screen opens.
                    if (historyDto == null) {
                        return
                    } else {
                        val rentCD = (historyDto as ChintaiHistoryDto).kissCd
                        val cassetteIds = listOf(cassetteId)
                        // The inquiry screen receives a one-element code list for this property.
                        val paramDto = RentInquiryInputParamDto(propertyCds = cassetteIds, hankyoType = "hankyo_cassettein")
                        val inquiryIntent = IntentUtil.createParcelableIntent(fragment.context, RentInquiryInputActivity::class.java, paramDto)

                        // ビーコン用の遷移データ
                        val beaconDto = KissParam()
                        val entry = KissParam.Entry(cassetteId, rentCD)
                        beaconDto.add(entry)
                        val beaconFlowData = BeaconFlowData()
                        beaconFlowData.kissParam = beaconDto
                        beaconFlowData.searchType = PreferenceUtil.getString(fragment.context, "prefecture_cd")
                        // The beacon data carries one KissParam entry made of the property code
                        // and its kissCd, plus the stored "prefecture_cd" preference, and is
                        // attached to the intent before the activity starts.
                        BeaconFlowManager.putClearData(inquiryIntent, beaconFlowData)
                        fragment.startActivity(inquiryIntent)
                    }
                }
            }

            // 売買問い合わせ
            R.id.ui_historytopcardview_item_buy_inquiry_button,
            R.id.ui_historytopcardview_item_frk_inquiry_button,
            -> {
                // Buy and FRK inquiry buttons share one path through the fragment's startInquiry.
                if (item is BuyProjectItemVariable) {
                    listener.startInquiry(item)
                }
            }
            // 見学
            R.id.ui_historytopcardview_item_buy_visit_button,
            R.id.ui_historytopcardview_item_buy_visit_inquiry_view_visit_button,
            -> {
                if (item is BuyProjectItemVariable) {
                    val fragment = listener

                    // QUICK見学に対応しているコード一覧
                    val canQuickKengaku = quickVisitInfo

                    val projectCode = item.projectCd

                    // Only the keys of quickVisitInfo are checked. Projects listed there open the
                    // quick-visit screen with the URL from the fragment's quickVisitInfoMap, and all
                    // others open the regular visit screen with beacon data.
                    if (canQuickKengaku.containsKey(projectCode)) {
                        // QUICK見学の場合
                        fragment.viewModel.logKengakuPageView(item.historyCount)

                        val paramDto = MsQuickVisitParamDto()
                        paramDto.projectCd = projectCode
                        // A project key present in quickVisitInfo but missing from quickVisitInfoMap
                        // yields a null url.
                        paramDto.url = fragment.quickVisitInfoMap[projectCode]
                        // Both visit paths pass type "010", whatever the item's own type is.
                        paramDto.type = "010"
                        val intent = IntentUtil.createParcelableIntent(fragment.context, MsQuickVisitActivity::class.java, paramDto)
                        fragment.startActivity(intent)
                    } else {
                        // 見学画面の場合
                        fragment.viewModel.logKengakuPageView(item.historyCount)

                        // The regular visit screen gets a BuyVisitParamDto, plus beacon data with
                        // pageType "010" and an NcParam built from the project code.
                        val buyParamDto = BuyVisitParamDto()
                        buyParamDto.from = 8
                        buyParamDto.projectCd = projectCode
                        buyParamDto.type = "010"
                        val intent = IntentUtil.createParcelableIntent(fragment.context, BuyVisitActivity::class.java, buyParamDto)

                        // ビーコン用の遷移データ
                        val beaconFlowData = BeaconFlowData()
                        beaconFlowData.pageType = "010"
                        beaconFlowData.ncParam = NcParam(projectCode)
                        BeaconFlowManager.putClearData(intent, beaconFlowData)
                        fragment.startActivity(intent)
                    }
                }
            }
            // 見学・問い合わせ併記レイアウトの問い合わせ
            R.id.ui_historytopcardview_item_buy_visit_inquiry_view_inquiry_button -> {
                // Same inquiry path as the plain buy inquiry button.
                if (item is BuyProjectItemVariable) {
                    listener.startInquiry(item)
                }
            }

            // 賃貸のサムネイル
            R.id.ui_historytopcardview_item_rent_thumbnail_cardview -> {
                // Thumbnail taps arrive here only when getView made the card clickable, that is,
                // when the item has an image URL and, for buy rows, is not obi.
                if (item is RentPropertyItemVariable) {
                    listener.openRentDetail(item)
                }
            }

            // 売買のサムネイル
            R.id.ui_historytopcardview_item_buy_thumbnail_cardview -> {
                if (item is BuyProjectItemVariable) {
                    listener.openDetail(item)
                }
            }

            // マイリスト
            R.id.ui_historytopcardview_item_rent_mylist_button,
            R.id.ui_historytopcardview_item_buy_mylist_button,
            R.id.ui_historytopcardview_item_frk_mylist_button,
            R.id.ui_historytopcardview_item_buy_visit_inquiry_view_mylist_button,
            -> {
                // All four mylist buttons lead to toggleMylist, which updates the code set and the
                // tapped icon.
                if (v is ImageView) {
                    toggleMylist(v, position)
                }
            }
            else -> {
                return
            }
        }
    }

    companion object {
        const val DEFAULT_CLICKED_POSTED_INQ_COUNT = 0

        /**
         * マイリストアイコンの設定を行う
         */
        fun setMylistIcon(isMylisted: Boolean, view: ImageView) {
            // Sets the background resource, not the image, to the active or normal mylist
            // drawable; getView calls it on every bind and toggleMylist calls it after each
            // change.
            view.setBackgroundResource(if (isMylisted) R.drawable.btn_common_mylist_active else R.drawable.btn_common_mylist_normal)
        }

    }
}
