/*
 * Shows the new-arrival screen. Rows stored through NewArrivalDao become cassettes on two tabs:
 * recommendation and incomplete-inquiry rows (categories 2 and 3) and saved-condition rows
 * (category 1) are filled from property-list API results, and any other category is shown as a
 * plain notification. onResume either runs syncMyconditionsAndRefresh, whose delayed task and
 * SyncCallback lead to reloadList, or just redraws from the cached itemsByPushId. reloadList trims
 * the table, clears the cache and starts a round of list requests. Each callback lowers
 * pendingRequestCount, stores its items under a pushId or conditionId, and calls showNewArrivals,
 * which renders only once the count reaches zero. Tap handlers mark rows read, send beacon events
 * and open detail, list, inquiry, gallery or announce screens, and a launch from a notification
 * row skips the layout and forwards straight to its target screen.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import jp.co.solnevan.android.suumo.legacy.activity.newarrival.adapter.NewArrivalListAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import com.google.android.material.tabs.TabLayout
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.NewArrivalDao
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.announce.AnnounceTopActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.list.MsPropertyListActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.mycondition.MyconditionActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistRentGalleryActivity
import jp.co.solnevan.android.suumo.legacy.activity.recommend.RecommendListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.setting.SettingNoticeActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.MyconditionDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.NewArrivalDto
import jp.co.solnevan.android.suumo.legacy.dto.param.announce.AnnounceDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mycondition.MyconditionParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.newarrival.NewArrivalParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.recommend.RecommendListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.verticalphoto.VerticalPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.KrDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyDetailRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalListView
import jp.co.solnevan.android.suumo.legacy.ui.odan.NewArrivalTabItemView
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanGallerySpecView
import jp.co.solnevan.android.suumo.legacy.constants.ApiResponseConstants
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.api.service.buy.KrPropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.PropertyDetailApi
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import java.util.Collections
import javax.inject.Inject
import java.util.Random

/**
 * The list adapters, the confirm and progress dialogs and the toolbar menu all report back to this
 * one object, so their handlers share the request counters and the item cache below.
 */
class NewArrivalActivity : BaseActivity(),
                           NewArrivalListAdapter.Listener,
                           ConfirmDialogFragment.DialogListener,
                           ProgressDialogFragment.DialogListener,
                           Toolbar.OnMenuItemClickListener {

    /**
     * Created on first use. onIncompleteGalleryTap uses it for rent galleries, and the returned
     * task is kept in detailRequest so that onDestroy can cancel it.
     */
    val detailApi: PropertyDetailApi by lazy { PropertyDetailApi(this) }

    /**
     * Created on first use for the buy-side gallery request in onIncompleteGalleryTap.
     */
    val krDetailApi: KrPropertyDetailApi by lazy { KrPropertyDetailApi(this) }

    /**
     * Injected in onCreate through the application component and passed to both list adapters, so
     * injection has to happen before the adapters are built.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Filled only when the product URL configuration check fails. Otherwise it stays
     * uninitialised, and reading it then throws.
     */
    lateinit var inspectionMenuList: ArrayList<InspectionMenuItem>

    /**
     * Page 0 of the pager; it shows the cassettes held by recommendAdapter.
     */
    lateinit var recommendListView: NewArrivalListView

    /**
     * Page 1 of the pager; it shows the plain notification rows held by notificationAdapter.
     */
    lateinit var notificationListView: NewArrivalListView

    lateinit var recommendAdapter: NewArrivalListAdapter

    lateinit var notificationAdapter: NewArrivalListAdapter

    /**
     * Bound to the pager in onCreate. updateListViews reads each tab's custom
     * NewArrivalTabItemView to toggle its badge, and hides the tab strip's FrameLayout parent when
     * there are no rows.
     */
    lateinit var tabLayout: TabLayout

    /**
     * updateListViews shows this when the combined item list is empty.
     */
    lateinit var emptyScrollView: ScrollView

    /**
     * Shown by updateListViews while networkError is set by a failed request. onCreate attaches a
     * NewArrivalClickListener to its button.
     */
    lateinit var networkErrorView: ScrollView

    /**
     * Created in onCreate with this activity and exposed as a plain Java field.
     */
    @JvmField
    var noticeClient: NoticeClient? = null

    /**
     * Shown while a gallery detail request runs. PropertyDetailCallback and KrDetailCallback
     * dismiss it on success, error and cancel.
     */
    val progressDialog: ProgressDialogFragmentX.Manager = ProgressDialogFragmentX.Manager("progressBack", "", true)

    // 起動パラメータの vos
    var vos: String? = null
    // 並列リクエストの件数管理
    var pendingRequestCount: Int = 0
    // 削除対象として選択された新着お知らせ
    var selectedNewArrival: NewArrivalDto? = null
    // 表示ビーコン送信済フラグ
    var pushPermissionRequested: Boolean = false
    // ネットワークエラーフラグ
    var networkError: Boolean = false
    // 再同期が必要か
    var needsSync: Boolean = true
    // タブスワイプによるタブ変更か
    var pendingFlag: Boolean = false
    // 問い合わせ事前入力の状態
    val inquiryPresetRepo: InquiryPresetRepository = InquiryPresetRepository(this)
    // ギャラリー表示用の物件詳細リクエスト
    var detailRequest: ApiTask<*>? = null
    // 並列リクエスト管理
    val pendingRequests = ArrayList<ApiTask<*>>()
    // pushId または conditionId ごとの物件一覧
    val itemsByPushId = LinkedHashMap<String?, List<PropertyListResponseDto.Item>>()

    /**
     * 一覧の1行分のデータ
     */
    interface ItemVariable {
        // Every row type carries its stored row. hasUnread reads its readFlg, and the tap handlers
        // and delete confirmation read its id and registDate.
        val newArrivalDto: NewArrivalDto
    }

    /**
     * お知らせタブの行
     */
    data class NormalItemVariable(override var newArrivalDto: NewArrivalDto) : ItemVariable

    /**
     * 新着物件のカセット
     */
    data class NewArrivalItemVariable(
            override var newArrivalDto: NewArrivalDto,
            var apiResults: List<PropertyListResponseDto.Item>,
            var myconditionDto: MyconditionDto
    ) : ItemVariable

    /**
     * おすすめのカセット
     */
    data class RecommendItemVariable(
            override var newArrivalDto: NewArrivalDto,
            var apiResults: List<PropertyListResponseDto.Item>
    ) : ItemVariable

    /**
     * 入力途中で離脱した問い合わせのカセット
     */
    data class IncompleteItemVariable(
            override var newArrivalDto: NewArrivalDto,
            var apiResults: List<PropertyListResponseDto.Item>,
            val rentPresetText: String
    ) : ItemVariable

    /**
     * タブレイアウト用のアダプタ
     *
     * @property contents
     */
    class TabPagerAdapter(val contents: List<ViewGroup>) : PagerAdapter() {

        /**
         * The pager's views are created once, up front. This method adds the existing view for the
         * page instead of inflating a new one, and returns that view as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(contents[position])
            return contents[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the view without discarding it, so a later instantiateItem can add the same
            // instance again.
            container.removeView(`object` as View)
        }

        override fun getCount(): Int = contents.size

        /**
         * An identity check is enough because instantiateItem returns the page view itself as its
         * key.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
    }

    /**
     * Injects dependencies, then takes one of two paths. A notification launch is forwarded and
     * the activity finishes. Otherwise it builds the toolbar, the two list pages and the tabs,
     * plus the inspection menu outside the product configuration. No data is loaded here: the
     * preference flag written at the end makes onResume run a sync.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectNewArrivalActivity(this)
        // パラメータ取得
        val param = IntentUtil.getParamDto(intent, NewArrivalParamDto::class.java)
        // Kept so that recommendation-list launches for new-mansion headlines in
        // onRecommendMoreTap and onRecommendDetailTap can pass it on.
        vos = param?.vos
        // 通知から起動された場合は対象の画面へ遷移して終了する
        if (param != null && param.newArrivalRowId != -1L) {
            // A row is matched by both its _id and its regist_date. If no such row exists, the
            // launch falls through to the normal screen set up below.
            val query = NewArrivalDao(this).createQueryParam()
            query.whereClause = "_id = ? AND regist_date = ?"
            query.bindVariables = arrayOf(param.newArrivalRowId.toString(), param.newArrivalRegistDate.toString())
            val newArrivalDto = DaoUtil.queryObject(query) as NewArrivalDto?
            if (newArrivalDto != null) {

                // When the row has no recommendation content, the activity closes here before the
                // layout is set.
                val recommendProperty = newArrivalDto.getRecommendProperty() ?: run {
                    finish()
                    return
                }

                // Both IDs are needed for the push beacon parameters. If either is null, the event
                // is still sent, but without them.
                val pushId = recommendProperty.pushId
                val shisakuId = recommendProperty.shisakuId

                // for beacon
                val beaconParam = BeaconData(NewArrivalActivity::class.java).apply {
                    if (pushId != null && shisakuId != null) {
                        addParam(Param("PUSHID", pushId))
                        addParam(Param("PUSHTYPE", shisakuId))
                    }
                }
                BeaconTracker.trackEvent(this, "OpenRecommendNotification", beaconParam, 0)

                // An empty or null recommendList yields false. "010" is the
                // code propertyTypeLabels shows for new mansions.
                val isNewMansion = recommendProperty.recommendList?.firstOrNull()?.shubetsu == "010"

                // おすすめ物件が1件以下かつ新築MS以外の場合は詳細に遷移
                if (recommendProperty.getValidRecommendList().size <= 1 && !isNewMansion) {
                    // Example: a single valid recommendation whose maedashi shubetsu is "040"
                    // opens the rent detail with its code. Any other shubetsu goes to
                    // startBuyDetail without a kKubun, so the Ms detail is not chosen. If maedashi
                    // is null, nothing opens and no badge broadcast is sent, but the activity
                    // still finishes below.
                    val paramVos = param.vos
                    newArrivalDto.getRecommendProperty()?.maedashi?.let { maedashi ->
                        if ("040" == maedashi.shubetsu) {
                            maedashi.code?.let { startRentDetail(it, paramVos) }
                        } else {
                            startBuyDetail(maedashi.code, maedashi.shubetsu, paramVos, null)
                        }
                        notifyBadgeUpdated()
                    }
                } else {
                    // 推薦一覧へ遷移
                    startRecommendList(newArrivalDto, param.vos)
                }
                // Reached after both the detail branch and startRecommendList, so in the
                // notification path this activity does not stay under the forwarded screen.
                finish()
                return
            }
        }
        // Reached for a normal launch, or when the notification row was not found.
        setContentView(R.layout.newarrival_newarrival)
        findViewById<Toolbar>(R.id.newarrival_newarrival_toolbar).apply {
            setTitle(R.string.label_newarrival_newarrival_title)
            inflateMenu(R.menu.menu_newarrival_newarrival)
            setOnMenuItemClickListener(this@NewArrivalActivity)
            // Keeps the existing left, top and bottom padding and sets only the right padding,
            // converted from 12dp to pixels.
            setPadding(paddingLeft, paddingTop, DisplayUtil.dpToPx(12, this@NewArrivalActivity), paddingBottom)
        }
        emptyScrollView = findViewById(R.id.newarrival_newarrival_empty_scrollview)
        networkErrorView = findViewById(R.id.newarrival_newarrival_network_error)
        findViewById<TextView>(R.id.newarrival_network_error_button).setOnClickListener(NewArrivalClickListener(this))

        // The next line starts the recommend page in the selected state.
        recommendListView = NewArrivalListView(this, NewArrivalListView.TabType.Recommend, NewArrivalActivityOnCreate5(this))
        recommendListView.isSelected = true
        notificationListView = NewArrivalListView(this, NewArrivalListView.TabType.Notification, NewArrivalActivityOnCreate6(this))

        // Both adapters start empty. updateListViews replaces their contents once data has been
        // loaded.
        val recommendList = arrayListOf<ItemVariable>()
        recommendAdapter = NewArrivalListAdapter(this, recommendList, this, viewModelFactory)

        val notificationList = arrayListOf<ItemVariable>()
        notificationAdapter = NewArrivalListAdapter(this, notificationList, this, viewModelFactory)

        recommendListView.listView.adapter = recommendAdapter
        notificationListView.listView.adapter = notificationAdapter

        // ビューページャー
        val viewPager = findViewById<ViewPager>(R.id.newarrival_newarrival_viewpager)
        // The page order fixes the tab order: index 0 is the recommend list and index 1 the
        // notification list. updateListViews relies on these indexes for the badges.
        viewPager.adapter = TabPagerAdapter(listOf(recommendListView, notificationListView))

        // タブレイアウト
        tabLayout = findViewById(R.id.newarrival_newarrival_tablayout)
        tabLayout.setupWithViewPager(viewPager)
        // Titles are matched to tabs by index, so this list must follow the pager's page order.
        val tabItemTitles = listOf("おすすめ・新着", "お知らせ")
        tabItemTitles.forEachIndexed { index: Int, title: String ->
            tabLayout.getTabAt(index)?.setCustomView(NewArrivalTabItemView(title, this))
        }

        viewPager.addOnPageChangeListener(NewArrivalActivityOnCreate8(this))

        noticeClient = NoticeClient(this)

        // 検品メニュー
        val inspectionView = findViewById<InspectionView>(R.id.inspection_view)
        // The inspection menu exists only outside the product configuration; there it keeps
        // whatever visibility the layout gives it.
        if (!UrlCheckUtil.isProductUrlConfigValid(this)) {

            // The labels later passed to populateItems come from this list in the same order: the
            // per-type recommendation entries first, then the fixed actions, then the close entry.
            inspectionMenuList = ArrayList()
            // 種別ごとのおすすめ登録
            for (entry in propertyTypeLabels.entries) {
                // propertyTypeLabels is a LinkedHashMap, so the menu entries follow its declaration order.
                inspectionMenuList.add(InspectionMenuItem(String.format(getString(R.string.label_newarrival_inspection_add_recommend), entry.value), NewArrivalActionLambda(0, this, entry)))
            }
            // Each label's position in this list is the code given to NewArrivalAction, from 0 to
            // 9. Inserting or reordering a label therefore changes the code of every entry after
            // it.
            listOf(
                    R.string.label_newarrival_incomplete_add,
                    R.string.label_newarrival_incomplete_rent,
                    R.string.label_newarrival_incomplete_kr,
                    R.string.label_newarrival_delete_notification,
                    R.string.label_newarrival_web_add,
                    R.string.label_newarrival_newarrival_add,
                    R.string.label_newarrival_announce_add,
                    R.string.label_newarrival_rent_recommend_notification_add,
                    R.string.label_newarrival_used_mansion_recommend_notification_add,
                    R.string.label_newarrival_new_mansion_recommend_notification_add
            ).forEachIndexed { index, label ->
                inspectionMenuList.add(InspectionMenuItem(getString(label), NewArrivalAction(this, index)))
            }
            // メニューを閉じる
            inspectionMenuList.add(InspectionMenuItem(getString(R.string.label_newarrival_inspection_remove_menu), NewArrivalAction(inspectionView, 12)))

            // The view receives only the labels. Taps are handled through the observer registered
            // next, which holds this activity.
            inspectionView.populateItems(inspectionMenuList.map { it.label })
            inspectionView.onTapItem.observe(this, InspectionMenuItemClickHandler(this))
            inspectionView.visibility = View.VISIBLE
        }

        // onResume で新着を再取得させる
        PreferenceUtil.putBoolean(applicationContext, "odan_needs_request_new_arrival", true)

    }

    /**
     * Marks the first category-1 row read and sends a beacon with the condition's type. It then
     * opens a list for the tapped saved condition: the rent list when its se codes include "040",
     * otherwise the buy or Ms list. The row marked read is whichever category-1 row the DAO
     * returns first, not a row passed in.
     */
    override fun onNewArrivalMoreTap(myconditionDto: MyconditionDto) {
        // ---------- ここから未読に対しての既読化 ----------
        NewArrivalDao(this).findByCategory(1L).firstOrNull()?.let {
            // 未読の場合はDB
            if ("0" == it.readFlg) {
                NewArrivalDao(this).markAsRead(it.id, it.registDate)
            }
            val type = myconditionDto.type
            BeaconTracker.trackEvent(this, "InfoNewMoreTap", BeaconData(NewArrivalActivity::class.java).apply {
                addParam(ActionType(ActionType.Cassette.NewArrival, ActionType.Action.MoreTap, PropertyType.fromValue(type)))
            }, 0)
        }
        // ---------- ここまで未読に対しての既読化 ----------

        // 賃貸を含む条件か
        val isRent = MyconditionUtil.extractSeCodes(myconditionDto.conditionUrl).contains("040")

        // The parsed result supplies both the request and the prefecture code. A blank prefecture
        // stops here with a parameter-error dialog, and no list opens.
        val result = MyconditionUtil.parseMyconditionDto(this, myconditionDto)
        // PrefectureCdが未選択
        if (result.prefectureCode.isBlank()) {
            AlertDialogFragmentX.Manager("alert", "", getString(R.string.msg_common_parameter_error_dialog_body), true).show(this)
        } else if (isRent) {
            // The first argument is 1 when the request has no city and 2 when it has at least one.
            // The sort "24" is fixed for this launch.
            val paramDto = RentListParamDto(if (result.request.city.size == 0) 1 else 2, result.request)
            paramDto.propertyListRequestDto.sort = "24"
            val intent = IntentUtil.createParcelableIntent(this, RentPropertyListActivity::class.java, paramDto)
            val data = BeaconFlowData().apply {
                prefectureCode = result.prefectureCode
            }
            BeaconFlowManager.putFlowData(intent, data)
            startActivity(intent)
        } else {
            val propertyListParamDto = BuyListParamDto()
            propertyListParamDto.propertyListRequestDto = result.request
            // The same city check applies to the buy list: no city gives search type 6, and one or
            // more cities give 7. More than one property type marks the search as bulk.
            propertyListParamDto.searchType = if (propertyListParamDto.propertyListRequestDto.city.size == 0) 6 else 7
            if (propertyListParamDto.propertyListRequestDto.type.size > 1) {
                propertyListParamDto.isBulkSearch = true
            }
            propertyListParamDto.propertyListRequestDto.sort = "11"
            // Example: a single type "010" with no bulk flag opens the Ms list. Types
            // ["010","011"] are bulk and open the buy list, as does a single type other than
            // "010".
            val intent = if (!propertyListParamDto.isBulkSearch && "010" == propertyListParamDto.propertyListRequestDto.type.getOrNull(0)) {
                IntentUtil.createParcelableIntent(this, MsPropertyListActivity::class.java, propertyListParamDto)
            } else {
                IntentUtil.createParcelableIntent(this, BuyPropertyListActivity::class.java, propertyListParamDto)
            }
            val data = BeaconFlowData().apply {
                // screenId is built from the request's full type list, and the prefecture code
                // from the parsed condition.
                screenId = BeaconUtil.normalizeCategoryCodes(propertyListParamDto.propertyListRequestDto.type)
                prefectureCode = result.prefectureCode
            }
            BeaconFlowManager.putFlowData(intent, data)
            startActivity(intent)
        }
    }

    /**
     * 同期なしで新着一覧を再取得する
     */
    fun scheduleReload() {
        // Passes false, so reloadList skips the saved-condition requests.
        reloadList(false)
    }

    /**
     * Trims the table, then either renders the empty state or, if no round is in flight, starts a
     * new round. Because the cache is cleared first, a call with isSynced false refetches only
     * categories 2 and 3. Category-1 rows then have no cached results and stay hidden, though not
     * deleted, until a synced reload.
     */
    fun reloadList(isSynced: Boolean) {
        val newArrivalDao = NewArrivalDao(this)
        val query = newArrivalDao.createQueryParam()
        // 最新50件を超えた分を削除
        if (DaoUtil.count2(query) > 50) {
            query.whereClause = "_id NOT IN (SELECT _id FROM new_arrival ORDER BY regist_date DESC LIMIT 50)"
            query.bindVariables = null
            DaoUtil.delete2(query)
        }

        // With no rows left, showNewArrivals renders the empty state. If an earlier round is still
        // pending it returns early, and the last callback renders instead.
        if (newArrivalDao.findAll().isEmpty()) {
            showNewArrivals()
        } else {
            emptyScrollView.visibility = View.GONE
            // まだリクエストを開始していない場合のみ実行
            if (pendingRequests.isEmpty()) {
                // Reset together with the cache, so that a failure in an earlier round does not
                // keep the error view on screen.
                networkError = false
                // キャッシュをクリア
                itemsByPushId.clear()

                // Categories 2 and 3 get one request per row, keyed by the row's pushId. A row
                // whose valid recommendation list has no codes, or whose pushId is null, gets no
                // request and no cache entry, so loadItemVariables leaves it out.
                NewArrivalDao(this).findAll().forEach { dto ->
                    if (listOf(2L, 3L).contains(dto.category)) {
                        dto.getRecommendProperty()?.let { recommendProperty ->
                            // 物件情報を取得して格納
                            val category = dto.category
                            val codes = recommendProperty.getValidRecommendList().mapNotNull { it.code }
                            val request = if (codes.isNotEmpty()) {
                                recommendProperty.pushId?.let { pushId ->
                                    // 賃貸の場合は物件コードでリクエスト
                                    if ("040" == recommendProperty.maedashi?.shubetsu) {
                                        // Rent headlines request by property code. Any other
                                        // headline requests by project code across five buy types.
                                        // The two callbacks differ only in the mode they pass to
                                        // the comparator.
                                        val param = PropertyListRequestDto().apply {
                                            type.add("040")
                                            propertyCd.addAll(codes)
                                            gik = "1"
                                        }
                                        fetchPropertyList(param, RecommendListCallback(pushId, category))
                                    } else {
                                        val param = PropertyListRequestDto().apply {
                                            type = listOf("020", "021", "011", "030", "010")
                                            projectCd.addAll(codes)
                                            gik = "1"
                                        }
                                        fetchPropertyList(param, RecommendSortedCallback(pushId, category))
                                    }
                                }
                            } else {
                                null
                            }

                            request?.also {
                                pendingRequests.add(it)
                            }
                        }
                        return@forEach
                    }
                    // Saved-condition requests are made only after a sync. A condition without an
                    // id, or whose parsed request is null, is dropped, and newFlag "1" is set on
                    // each remaining request before it is sent.
                    if (1L == dto.category && isSynced) {
                        // 保存条件ごとの新着物件リクエスト条件を作成
                        val propertyListRequestDtos = getReceivedSavedConditions().mapNotNull {
                            val conditionId = it.conditionId ?: return@mapNotNull null
                            val request = MyconditionUtil.parseMyconditionDto(this, it).request ?: return@mapNotNull null

                            request.newFlag = "1"

                            conditionId to request
                        }

                        propertyListRequestDtos.forEach {
                            // Each result is cached under the condition's id, which
                            // loadItemVariables and showNewArrivals look up later.
                            val request = fetchPropertyList(it.second, ConditionListCallback(it.first))
                            pendingRequests.add(request)
                        }
                    }
                }

                // The count is taken only after every request of the round has been created. If
                // none were created no callback will arrive, so the screen is rendered here
                // directly.
                pendingRequestCount = pendingRequests.size
                if (0 == pendingRequestCount) {
                    showNewArrivals()
                    notifyBadgeUpdated()
                }
            }
        }
    }

    /**
     * 取得した物件一覧からおすすめ通知を作成して保存する
     */
    fun saveRecommendNotification(list: List<PropertyListResponseDto.Item>, category: Long) {

        // 先頭の物件を見出しに使用する
        val firstItem = list.firstOrNull() ?: return

        // Builds a recommendation row from list results and inserts it unread with the given
        // category; AddIncompleteCallback passes 3. An empty list returns before anything is
        // built. The first item supplies the headline fields, and every item adds one shubetsu and
        // code pair to recommendList.
        val recommendNotificationContent = NewArrivalDto.RecommendProperty()

        // 見出しに表示する先頭物件の情報
        val maedashi = NewArrivalDto.RecommendProperty.Maedashi()

        // おすすめ物件の配列
        val recommendList = ArrayList<NewArrivalDto.RecommendProperty.Property>()

        // 種別
        maedashi.shubetsu = firstItem.shubetsu
        // コード(賃貸の場合は物件コード、それ以外はプロジェクトコード)
        maedashi.code = if (maedashi.shubetsu == "040") firstItem.bukkenCd else firstItem.projectCd
        // 物件名、プロジェクト名
        maedashi.bukkenNm = firstItem.bukkenNm
        // 簡易画像
        maedashi.kanigazo = if (StringUtil.isEmpty(firstItem.kanigazoB)) firstItem.kanigazo else firstItem.kanigazoB
        // 価格
        maedashi.kakaku = firstItem.kakaku
        // 敷金
        maedashi.shikikin = firstItem.shikikin
        // 礼金
        maedashi.reikin = firstItem.reikin
        // 専有面積
        maedashi.menseki = firstItem.menseki
        // 土地面積
        maedashi.tochiMenseki = firstItem.tochiMenseki
        // 間取り
        maedashi.madori = firstItem.madori
        // 築年数
        maedashi.chikugonensu = firstItem.chikugonensu
        // 築年
        maedashi.chikunen = firstItem.chikunen
        // 住所
        maedashi.jusho = (firstItem.todofuken ?: "") + (firstItem.shigunku ?: "") + (firstItem.choson ?: "")
        // 交通
        maedashi.kotsu = firstItem.kotsu
        // パノラマ画像フラグ
        maedashi.panoramaPictFlg = if (firstItem.sJoho.contains("071")) "1" else "0"
        // 動画フラグ
        maedashi.dogaPictFlg = if (firstItem.sJoho.contains("061")) "1" else "0"
        // 見学予約フラグ
        maedashi.kengakuPictFlg = firstItem.raihouyoyakuDispFlg

        // おすすめ配列
        for (item in list) {
            // Codes follow the same rule as the headline: bukkenCd for "040" and projectCd
            // otherwise. These codes are what reloadList later sends as property or project codes.
            val property = NewArrivalDto.RecommendProperty.Property()
            property.shubetsu = item.shubetsu
            property.code = if (property.shubetsu == "040") item.bukkenCd else item.projectCd
            recommendList.add(property)
        }

        // nextInt(100000) gives 0 to 99999, and the number is appended as text. For example, 42
        // becomes "100042", so the IDs vary in length.
        recommendNotificationContent.pushId = "1000" + Random().nextInt(100000)
        recommendNotificationContent.shisakuId = "0001"
        recommendNotificationContent.maedashi = maedashi
        recommendNotificationContent.recommendList = recommendList

        val newArrivalDto = NewArrivalDto().apply {
            this.category = category
            this.registDate = System.currentTimeMillis()
            this.readFlg = "0"
            this.title = ""
            // The content is serialised with lower-case underscore field names. The same pushId is
            // also written to url.
            this.content = GsonBuilder().setFieldNamingPolicy(
                    FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
            ).create().toJson(recommendNotificationContent)
            this.url = recommendNotificationContent.pushId
        }
        NewArrivalDao(this).insert(newArrivalDto)
    }

    /**
     * 種別を指定して物件一覧を取得し、おすすめ通知を作成する
     */
    fun requestRecommendNotification(type: String) {
        // Requests a single listing of one type in a fixed city and hands it to
        // RecommendNotificationCallback. The progress dialog uses the tag "progress", not
        // "progressBack", so showNewArrivals does not dismiss it and cancelling it does not finish
        // the activity.
        val propertyListRequestDto = PropertyListRequestDto()
        propertyListRequestDto.count = "1"
        propertyListRequestDto.type.add(type)
        propertyListRequestDto.city.add("13101")
        fetchPropertyList(propertyListRequestDto, RecommendNotificationCallback(type, this))
        DialogUtil.showProgressDialog(supportFragmentManager, null, "progress")
    }

    /**
     * 通信エラーを表示
     */
    fun showNetworkError() {
        // Shows only a toast. The error view is driven separately by the networkError flag in
        // updateListViews.
        SuumoViewUtil.showToast(this, 0, getString(R.string.msg_common_network_error_dialog_body))
    }

    fun notifyBadgeUpdated() {
        // A local broadcast, delivered only inside this app. It is sent after rows are marked
        // read, opened or re-rendered.
        val intent = Intent().apply { action = "jp.co.solnevan.android.suumo.NEW_ARRIVAL_BADGE_UPDATED" }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    fun startRentDetail(bukkenCd: String, vos: String?) {
        // The prefecture code for the flow data comes from the stored "prefecture_cd" preference,
        // not from the property.
        val paramDto = RentDetailParamDto(bukkenCd, vos)
        val intent = IntentUtil.createParcelableIntent(
            this,
            RentPropertyDetailActivity::class.java,
            paramDto
        )
        val data = BeaconFlowData().apply {
            prefectureCode = PreferenceUtil.getString(this@NewArrivalActivity, "prefecture_cd")
        }
        BeaconFlowManager.putFlowData(intent, data)
        startActivity(intent)
    }

    /**
     * 更新された一覧を画面に反映させる
     *
     */
    fun updateListViews(list: List<ItemVariable>) {
        // Every non-plain cassette goes to the recommend tab and every plain row to the
        // notification tab. Example: [Recommend, Normal, Incomplete] puts two rows on tab 0 and
        // one on tab 1.
        val listPair = listOf(
                Pair(recommendAdapter, list.filter { it !is NormalItemVariable }),
                Pair(notificationAdapter, list.filter { it is NormalItemVariable })
        )
        listPair.forEach {
            // Contents are replaced rather than merged, so each adapter holds exactly the latest
            // split.
            it.first.clear()
            it.first.addAll(it.second)
            it.first.notifyDataSetChanged()
        }
        // リストビューの表示可否
        recommendListView.updateVisibility(listPair[0].second.isNotEmpty())
        notificationListView.updateVisibility(listPair[1].second.isNotEmpty())
        // リストが空の場合は説明表示
        emptyScrollView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The error view is hidden first and shown again only while networkError is set, so it can
        // appear alongside non-empty lists.
        networkErrorView.visibility = View.GONE
        if (networkError) {
            networkErrorView.visibility = View.VISIBLE
        }
        // タブの表示
        (tabLayout.parent as? FrameLayout)?.apply {
            visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // 各タブにバッジを表示
        listOf(hasUnread(listPair[0].second), hasUnread(listPair[1].second)).forEachIndexed { index, b ->
            val newArrivalView = tabLayout.getTabAt(index)?.customView as? NewArrivalTabItemView
            // Tab 0 shows the badge when any recommend-side row has readFlg "0", and tab 1 when
            // any plain row does.
            newArrivalView?.badgeIsVisible = b
        }
    }

    /**
     * リスト一覧データを取得する
     *
     * @return
     */
    fun loadItemVariables(): List<ItemVariable> {
        // Builds rows from the stored table and itemsByPushId without any network call. A category
        // 1, 2 or 3 row with no usable cached results yields null and is left out; any other
        // category becomes a plain row.
        val list = arrayListOf<ItemVariable>()

        NewArrivalDao(this).findAll().forEach { newArrivalDto ->
            val itemVariable: ItemVariable? = when (newArrivalDto.category) {
                2L -> {
                    // A missing cache entry gives no cassette. An empty list would still give one,
                    // but when called from showNewArrivals such rows have already been deleted.
                    itemsByPushId[newArrivalDto.getRecommendProperty()?.pushId]?.let { apiResults ->
                        RecommendItemVariable(newArrivalDto, apiResults)
                    }
                }
                3L -> {
                    itemsByPushId[newArrivalDto.getRecommendProperty()?.pushId]?.let { apiResults ->
                        // 事前入力済みの項目数で表示テキストを決める
                        val text = listOf(inquiryPresetRepo.isNameValid(), inquiryPresetRepo.isAddressValid()).let { presets ->
                            when {
                                // Both presets valid gives the unnecessary label, exactly one
                                // valid gives the one-item label, and neither gives the two-item
                                // label. onIncompleteInquiryTap compares against that last label.
                                presets.all { it } -> getString(R.string.label_preset_input_unnecessary)
                                presets.any { it } -> getString(R.string.label_preset_input_one_item)
                                else -> getString(R.string.label_preset_input_two_item)
                            }
                        }
                        IncompleteItemVariable(newArrivalDto, apiResults, text)
                    }
                }
                // Conditions are checked in getReceivedSavedConditions order, and the first with
                // at least one item whose newUpdateFlg starts with "001" or "002" wins. So one
                // cassette shows one condition even when several have results. A null flag is
                // treated as empty and filtered out.
                1L -> {
                    // 新着・更新物件がある最初の保存条件
                    getReceivedSavedConditions().mapNotNull { myconditionDto ->
                        itemsByPushId[myconditionDto.conditionId]?.let { items ->
                            items.filter {
                                (it.newUpdateFlg ?: "").startsWith("001") || (it.newUpdateFlg ?: "").startsWith("002")
                            } to myconditionDto
                        }
                    }.firstOrNull { it.first.isNotEmpty() }?.let {
                        NewArrivalItemVariable(newArrivalDto, it.first, it.second)
                    }
                }
                else -> NormalItemVariable(newArrivalDto)
            }
            if (itemVariable != null) {
                list.add(itemVariable)
            }
        }

        return list
    }

    /**
     * readFlg "0" means unread throughout this class. An empty list gives false.
     */
    fun hasUnread(list: List<ItemVariable>): Boolean {
        return list.any { "0" == it.newArrivalDto.readFlg }
    }

    fun showNewArrivals() {
        // 並列リクエスト中は何もしない
        if (pendingRequestCount > 0) return
        // Only the call that finds pendingRequestCount at zero clears pendingRequests.
        // reloadList starts a new round of requests only while that list is empty, so this
        // line is what allows the next refresh to fetch again.
        pendingRequests.clear()

        // Dismisses the dialog shown by syncMyconditionsAndRefresh. Everything from here on runs
        // once per round, after the last callback has lowered the count to zero.
        DialogUtil.dismissDialog(supportFragmentManager, "progressBack")

        // 表示する物件がなくなったものを削除
        NewArrivalDao(this).findAll().forEach { newArrival ->
            val category = newArrival.category
            // A recommendation or incomplete row is deleted only when its fetch returned an empty
            // list. A missing entry, from no request or a failed or cancelled one, keeps the row.
            if (category == 2L || category == 3L) {
                val items = itemsByPushId[newArrival.getRecommendProperty()?.pushId]
                if (items != null && items.isEmpty()) {
                    NewArrivalDao(this).deleteByIdAndRegistDate(newArrival.id, newArrival.registDate)
                }
                return@forEach
            }
            if (category == 1L) {
                // Example: two pushed conditions fetched as [] and [] delete the category-1 row.
                // [] and one item keep it, and so does having no cached condition results at all.
                val itemLists = getReceivedSavedConditions().mapNotNull { myCondition ->
                    itemsByPushId[myCondition.conditionId]
                }
                if (itemLists.isNotEmpty() && itemLists.all { it.isEmpty() }) {
                    NewArrivalDao(this).deleteByIdAndRegistDate(newArrival.id, newArrival.registDate)
                }
            }
        }

        val itemList = loadItemVariables()

        updateListViews(itemList)
        notifyBadgeUpdated()

        // The view and PushPermission beacons go out once per sync cycle: onResume resets the flag
        // before syncing, and a round that saw an error sends neither.
        if (!pushPermissionRequested && !networkError) {

            val recommendCount = itemList.count { it is RecommendItemVariable }
            val newArrivalCount = itemList.count { it is NewArrivalItemVariable }
            BeaconTracker.trackView(this, BeaconData(NewArrivalActivity::class.java).apply {
                addParam(Param("recommend_cassette_count", recommendCount.toString()))
                addParam(Param("newarrival_cassette_count", newArrivalCount.toString()))
            }, 0)

            pushPermissionRequested = true
            BeaconTracker.trackEvent(this, "PushPermission", BeaconData(NewArrivalActivity::class.java).apply {
                addParams(BeaconUtil.pushPermissionParams(applicationContext))
            }, 0)
        }

        // Later onResume calls only redraw from the cache, unless the stored request flag has been
        // set again.
        needsSync = false

    }

    /**
     * プッシュ済みの保存条件を最終プッシュ日の新しい順で返す
     */
    fun getReceivedSavedConditions(): List<MyconditionDto> {
        // Conditions with a null or blank lastPushDate are excluded, so a condition that was not
        // pushed gets no request and no cassette.
        return MyconditionDao(this).findAll()
                .filter { !it.lastPushDate.isNullOrBlank() }
                .sortedWith(NewArrivalActivityGetReceivedSavedConditionsSortedByDescending1())
    }

    fun fetchPropertyList(propertyListRequestDto: PropertyListRequestDto, callback: ApiTask.Callback<PropertyListResponseDto>): ApiTask<*> {
        // Builds the task from the request's parameter form and returns it, so that callers can
        // count and cancel it.
        return PropertyListApi(this).createPropertyListTask(callback, propertyListRequestDto.toParam())
    }

    /**
     * Marks the first category-1 row read, logs the tap with the condition's type, and opens the
     * saved-condition screen with empty parameters. The tapped condition is used only for the
     * beacon.
     */
    override fun onNewArrivalDetailTap(myconditionDto: MyconditionDto) {
        // ---------- ここから未読に対しての既読化 ----------
        NewArrivalDao(this).findByCategory(1L).firstOrNull()?.let { newArrivalFromDb ->
            // 未読の場合はDB
            if ("0" == newArrivalFromDb.readFlg) {
                NewArrivalDao(this).markAsRead(newArrivalFromDb.id, newArrivalFromDb.registDate)
            }
            val type = myconditionDto.type
            BeaconTracker.trackEvent(this, "InfoNewDetailTap", BeaconData(NewArrivalActivity::class.java).apply {
                addParam(ActionType(ActionType.Cassette.NewArrival, ActionType.Action.DetailTap, PropertyType.fromValue(type)))
            }, 0)
        }
        // ---------- ここまで未読に対しての既読化 ----------

        val paramDto = MyconditionParamDto()

        val intent = IntentUtil.createParcelableIntent(this, MyconditionActivity::class.java, paramDto)

        startActivity(intent)
    }

    /**
     * The beacon's push parameters come from the first category-1 row's new-arrival content, not
     * from the tapped item. The item decides which detail screen opens.
     */
    override fun onNewArrivalCassetteTap(data: NewArrivalListAdapter.CassetteContent) {
        // ---------- ここから未読に対しての既読化 ----------
        NewArrivalDao(this).findByCategory(1L).firstOrNull()?.let { newArrivalFromDb ->
            // 未読の場合はDB
            if ("0" == newArrivalFromDb.readFlg) {
                NewArrivalDao(this).markAsRead(newArrivalFromDb.id, newArrivalFromDb.registDate)
            }
            val type = data.myconditionDto.type
            val pushId = newArrivalFromDb.getNewArrivalContent()?.pushId
            val pushRyoiki = newArrivalFromDb.getNewArrivalContent()?.pushRyoiki
            BeaconTracker.trackEvent(this, "TapNewArrivalNotificationCassette", BeaconData(NewArrivalActivity::class.java).apply {
                addParam(ActionType(ActionType.Cassette.NewArrival, ActionType.Action.CassetteTap, PropertyType.fromValue(type)))
                addParam(Param("PUSHID", pushId))
                addParam(Param("PUSHRYOIKI", pushRyoiki))
            }, 0)
        }
        // ---------- ここまで未読に対しての既読化 ----------

        if ("040" == data.item.shubetsu) {
            // Rent opens by bukkenCd. Other types go to startBuyDetail with the item's kKubun,
            // which can route to the Ms detail.
            startRentDetail(data.item.bukkenCd, null)
        } else {
            val item = data.item
            startBuyDetail(item.projectCd, item.shubetsu, null, item.kKubun)
        }
    }

    /**
     * Marks the tapped row read and opens the item's detail. When the row has recommendation
     * content, it then sends two events. Buy items pass no kKubun here, so they open the buy or Kr
     * detail rather than the Ms detail.
     */
    override fun onIncompleteCassetteTap(item: PropertyListResponseDto.Item, newArrivalDto: NewArrivalDto) {
        // 未読の場合はDB
        if ("0" == newArrivalDto.readFlg) {
            NewArrivalDao(this).markAsRead(newArrivalDto.id, newArrivalDto.registDate)
        }

        if ("040" == item.shubetsu) {
            startRentDetail(item.bukkenCd, null)
        } else {
            startBuyDetail(item.projectCd, item.shubetsu, null, null)
        }

        newArrivalDto.getRecommendProperty()?.let {
            val shubetsu = item.shubetsu
            // Rent is decided here by PropertyType rather than by the "040" check used for
            // navigation above. The same flag picks the bc or nc key and the fr or kr action type.
            val isRent = (PropertyType.fromValue(shubetsu)).isRent()
            val code = if (isRent) item.bukkenCd else item.projectCd
            // for beacon
            val beaconParam = BeaconData(NewArrivalActivity::class.java).apply {
                addParam(if (isRent) Param("bc", code) else Param("nc", code))
                addParam(Param("action_type", if (isRent) "ridatsuCassette_tap_fr" else "ridatsuCassette_tap_kr"))
            }
            BeaconTracker.trackEvent(this, "TapFormRidatsuNotificationCassette", beaconParam, 0)

            val pushId = it.pushId
            val shisakuId = it.shisakuId
            val beaconParam2 = BeaconData(NewArrivalActivity::class.java).apply {
                if (pushId != null && shisakuId != null) {
                    addParam(Param("PUSHID", pushId))
                    addParam(Param("PUSHTYPE", shisakuId))
                }
            }
            BeaconTracker.trackEvent(this, "TapRecommendNotificationCassette", beaconParam2, 0)
        }
    }

    /**
     * 入力途中離脱カセットの物件を開く
     */
    fun openIncompleteItem(itemVariable: IncompleteItemVariable) {
        // Uses the first fetched item. An incomplete cassette with no items does nothing.
        itemVariable.apiResults.firstOrNull()?.let { onIncompleteCassetteTap(it, itemVariable.newArrivalDto) }
    }

    /**
     * Marks the row read, opens the item's detail with its kKubun, and sends the tap beacon with
     * the row's push IDs. When the adapter reports the row as unread, it also sends a second event
     * with a short type label.
     */
    override fun onRecommendCassetteTap(isUnread: Boolean, item: PropertyListResponseDto.Item, newArrivalDto: NewArrivalDto) {
        // 未読の場合はDB
        if ("0" == newArrivalDto.readFlg) {
            NewArrivalDao(this).markAsRead(newArrivalDto.id, newArrivalDto.registDate)
        }

        if ("040" == item.shubetsu) {
            startRentDetail(item.bukkenCd, null)
        } else {
            startBuyDetail(item.projectCd, item.shubetsu, null, item.kKubun)
        }

        newArrivalDto.getRecommendProperty()?.let {
            val shubetsu = item.shubetsu
            val pushId = it.pushId
            val pushType = it.shisakuId
            // for beacon
            val beaconParam = BeaconData(NewArrivalActivity::class.java).apply {
                addParam(ActionType(ActionType.Cassette.Recommend, ActionType.Action.CassetteTap, PropertyType.fromValue(shubetsu)))
                addParam(Param("PUSHID", pushId))
                addParam(Param("PUSHTYPE", pushType))
            }

            BeaconTracker.trackEvent(this, "TapRecommendNotificationCassette", beaconParam, 0)
        }

        if (isUnread) {
            val shubetsu = item.shubetsu
            // 種別の並び順に対応する略称
            val actionType = when ((PropertyType.fromValue(shubetsu)).ordinal) {
                // Example: a type whose ordinal is 5 sends "Rent" and ordinal 1 sends "UM".
                // Ordinal 0 and any unmatched ordinal fall through to "MS".
                1 -> "UM"
                2 -> "NH"
                3 -> "UH"
                4 -> "LA"
                5 -> "Rent"
                else -> "MS"
            }
            BeaconTracker.trackEvent(this, "InfoRecommendUnReadTap", BeaconData(NewArrivalActivity::class.java).apply {
                addParam(Param("action_type", actionType))
            }, 0)
        }
    }

    /**
     * Toggles the first item's mylist entry, using the rent or buy utility by type. A removal
     * reports 0; an addition reports the utility's own result.
     */
    override fun onIncompleteMylistTap(itemVariable: IncompleteItemVariable, isRegistered: Boolean) {
        val item = itemVariable.apiResults.firstOrNull() ?: return

        val type = PropertyType.fromValue(item.shubetsu)

        // マイリスト登録・解除(0,1:成功 2:上限)
        val mylistResult = if (type.isRent()) {
            // 賃貸
            if (!isRegistered) {
                MylistUtil.addChintaiBookmark(applicationContext, MylistUtil.toChintaiBookmark(item))
            } else {
                MylistUtil.removeChintaiBookmark(applicationContext, item.bukkenCd)
                0
            }
        } else {
            // 購入
            if (!isRegistered) {
                MylistUtil.addBaibaiItemBookmark(applicationContext, item)
            } else {
                MylistUtil.removeBaibaiBookmark(applicationContext, item.projectCd)
                0
            }
        }

        // On 0 or 1 the beacon is sent and the recommend adapter redraws, so the mylist state
        // updates. On 2 a limit dialog appears, and any other value does nothing.
        if (mylistResult == 0 || mylistResult == 1) {
            BeaconTracker.trackEvent(this, "InfoFormRidatsuMylistTap", BeaconData(NewArrivalActivity::class.java).apply {
                addParam(Param("action_type", if (type.isRent()) "ridatsuMylist_tap_fr" else "ridatsuMylist_tap_kr"))
            }, 0)
            recommendAdapter.notifyDataSetChanged()
            return
        }
        if (mylistResult == 2) {
            val title = applicationContext.getString(R.string.label_common_mylist_limit_dialog_title)
            val message = applicationContext.getString(R.string.label_common_mylist_limit_dialog_body)
            AlertDialogFragmentX.Manager("alert", title, message).show(this)
        }
    }

    override fun onIncompleteInquiryTap(itemVariable: IncompleteItemVariable) {
        val item = itemVariable.apiResults.firstOrNull() ?: return

        val propertyType = PropertyType.fromValue(item.shubetsu)
        if (propertyType.isRent()) {
            // 賃貸
            val paramDto = RentInquiryInputParamDto(propertyCds = listOf(item.bukkenCd), hankyoType = "hankyo_cassettein")

            val intent = IntentUtil.createParcelableIntent(
                    this,
                    RentInquiryInputActivity::class.java,
                    paramDto
            )
            val param = KissParam()
            param.add(KissParam.Entry(item.bukkenCd, item.getKissCd()))

            val data = BeaconFlowData().apply {
                kissParam = param
                prefectureCode = PreferenceUtil.getString(this@NewArrivalActivity, "prefecture_cd")
            }

            BeaconFlowManager.putFlowData(intent, data)

            startActivity(intent)
            // Example: with neither name nor address preset, rentPresetText is the two-item label
            // and preset "0" is sent. With one or both preset, "1" is sent.
            sendHankyoBeacon("hankyo_formRidatsu_fr", if (itemVariable.rentPresetText == getString(R.string.label_preset_input_two_item)) "0" else "1")
        } else {
            // 購入
            val paramDto = BuyInquiryInputParamDto().apply {
                // The buy inquiry carries only the project code and no kiss entry, and its Hankyo
                // beacon carries no preset parameter.
                this.projectCds.add(item.projectCd)
            }

            val intent = IntentUtil.createParcelableIntent(
                    this,
                    BuyInquiryInputActivity::class.java,
                    paramDto
            )

            val data = BeaconFlowData().apply {
                screenId = BeaconUtil.normalizeCategoryCode(item.shubetsu)
            }
            BeaconFlowManager.putFlowData(intent, data)

            startActivity(intent)
            sendHankyoBeacon("hankyo_formRidatsu_kr", null)
        }
    }

    /**
     * Shows progressDialog, then fetches the first item's detail. Rent goes by property code into
     * PropertyDetailCallback; other types go to the Kr detail with KrDetailCallback. Both
     * callbacks dismiss the dialog and open the gallery.
     */
    override fun onIncompleteGalleryTap(itemVariable: IncompleteItemVariable) {

        progressDialog.show(this)

        val item = itemVariable.apiResults.firstOrNull() ?: return

        val propertyType = PropertyType.fromValue(item.shubetsu)
        if (propertyType.isRent()) {

            val propertyDetailRequestDto = PropertyDetailRequestDto().apply {
                propertyCd = item.bukkenCd
            }

            // The rent task is kept so that onDestroy can cancel it. Its callback clears the field
            // when it finishes.
            detailRequest = detailApi.fetch(
                    PropertyDetailCallback(item),
                    propertyDetailRequestDto.toParam()
            )
            sendGalleryTapBeacon(item.shubetsu, item.bukkenCd)
        } else {

            val krDetailRequestDto = KrDetailRequestDto().apply {
                type = item.shubetsu
                projectCd = item.projectCd
            }
            krDetailApi.fetch(
                    KrDetailCallback(item),
                    krDetailRequestDto.toParam()
            )
            sendGalleryTapBeacon(item.shubetsu, item.projectCd)
        }
    }

    /**
     * Category 5 opens the announce screen and logs its vos. Category 99 with a URL opens that URL
     * in an external viewer. Other categories are only marked read. The badge broadcast follows in
     * every case.
     */
    override fun onNormalItemTap(newArrivalDto: NewArrivalDto) {
        // 未読の場合はDB
        if ("0" == newArrivalDto.readFlg) {
            NewArrivalDao(this).markAsRead(newArrivalDto.id, newArrivalDto.registDate)
        }

        val category = newArrivalDto.category
        if (category == 5L) {
            // お知らせ画面へ遷移
            startActivity(Intent(this, AnnounceTopActivity::class.java))
            // parseAnnounce gives null for unparsable content, and a URL without vos gives null.
            // In either case domain_type is left out of the event.
            val domainType = parseAnnounce(newArrivalDto)?.url?.let { Uri.parse(it).getQueryParameter("vos") }
            BeaconTracker.trackEvent(this, "TapAnnounce", BeaconData(NewArrivalActivity::class.java).apply {
                if (domainType != null) {
                    addParam(Param("domain_type", domainType))
                }
            }, 0)
        } else if (category == 99L && StringUtil.isNotBlank(newArrivalDto.url)) {
            // URLに wk_a を含む場合はビーコンのユーザーUUIDに置き換えて開く
            val containsWkA = Uri.parse(newArrivalDto.url).queryParameterNames.contains("wk_a")
            // Example: ?a=1&wk_a=x&b=2 becomes ?a=1&wk_a=<uuid>&b=2, and with no stored UUID the
            // wk_a parameter is dropped. The rebuild walks distinct names and takes the first
            // value of each, so repeated names collapse to one.
            var uri = Uri.parse(newArrivalDto.url)
            if (containsWkA) {
                val builder = uri.buildUpon()
                builder.clearQuery()
                for (name in uri.queryParameterNames) {
                    if (name == "wk_a") {
                        val uuid = BeaconManagerX.getUserData(this)?.beaconUserUuid
                        if (StringUtil.isNotEmpty(uuid)) {
                            builder.appendQueryParameter(name, uuid)
                        }
                        continue
                    }
                    builder.appendQueryParameter(name, uri.getQueryParameter(name))
                }
                uri = builder.build()
            }
            // A URL without wk_a is opened unchanged.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        notifyBadgeUpdated()
    }

    /**
     * Acts only on the "confirm" dialog raised by onCloseTap. The row stored in selectedNewArrival
     * is deleted, and a full sync and refresh follows.
     */
    override fun onDialogPositive(tag: String) {
        if ("confirm" == tag) {
            selectedNewArrival?.let {
                // Dtoを削除
                NewArrivalDao(this).deleteByIdAndRegistDate(it.id, it.registDate)
                syncMyconditionsAndRefresh()
            }
        }
    }

    override fun onDialogNegative(tag: String) {}

    override fun onDialogCancel(tag: String) {}

    /**
     * Cancelling the "progressBack" dialog shown during a sync closes the whole screen. Other tags
     * are ignored.
     */
    override fun onCancelled2(tag: String) {
        if ("progressBack" == tag) {
            finish()
        }
    }

    /**
     * 反響ビーコンを送信する
     *
     * @param type
     * @param preset
     */
    fun sendHankyoBeacon(type: String?, preset: String?) {
        // Null arguments are left out of the event rather than sent empty.
        val param = BeaconData(NewArrivalActivity::class.java).apply {
            type?.let { addParam(Param("hankyo_type", it)) }
            preset?.let { addParam(Param("preset", it)) }
        }
        BeaconTracker.trackEvent(this, "Hankyo", param, 0)
    }

    /**
     * ギャラリータップのビーコンを送信する
     *
     * @param type 物件種別
     * @param code 物件コードまたはプロジェクトコード
     */
    fun sendGalleryTapBeacon(type: String?, code: String) {
        // Example: a rent type with code C sends bc=C and ridatsuGallery_tap_fr. Any other type
        // sends nc=C and the kr action type.
        val isRent = (PropertyType.fromValue(type)).isRent()
        BeaconTracker.trackEvent(this, "InfoFormRidatsuGalleryTap", BeaconData(NewArrivalActivity::class.java).apply {
            addParam(if (isRent) Param("bc", code) else Param("nc", code))
            addParam(Param("action_type", if (isRent) "ridatsuGallery_tap_fr" else "ridatsuGallery_tap_kr"))
        }, 0)
    }

    /**
     * Picks the Ms, buy or Kr detail screen for a project and attaches beacon flow data with the
     * page type and normalised screen ID.
     */
    fun startBuyDetail(projectCd: String?, type: String?, vos: String?, kKubun: String?) {
        val paramDto = BuyDetailParamDto()
        paramDto.projectCd = projectCd
        paramDto.type = type
        paramDto.vos = vos

        val data = BeaconFlowData().apply {
            pageType = paramDto.type
            screenId = BeaconUtil.normalizeCategoryCode(pageType)
        }

        // 物件区分にマンション区分を含む場合はマンション詳細へ遷移
        val isMs = !kKubun.isNullOrEmpty() && kKubun
                .split(",")
                .intersect(ApiResponseConstants.PropertyList.KKubun.kubunValues.toSet())
                .isNotEmpty()

        // Example: kKubun "x,y" opens the Ms detail if x or y appears in kubunValues, and a null
        // or empty kKubun skips this check. Otherwise type "010" opens BuyPropertyDetailActivity,
        // and any other type opens KrPropertyDetailActivity.
        val detailIntent = if (isMs) {
            data.ncParam = NcParam(paramDto.projectCd)
            IntentUtil.createParcelableIntent(
                    this,
                    MsPropertyDetailActivity::class.java,
                    paramDto
            )
        } else {
            if ("010" == paramDto.type) {
                IntentUtil.createParcelableIntent(
                        this,
                        BuyPropertyDetailActivity::class.java,
                        paramDto
                )
            } else {
                IntentUtil.createParcelableIntent(
                        this,
                        KrPropertyDetailActivity::class.java,
                        paramDto
                )
            }
        }

        // setIntent replaces this activity's own intent, so intent on the next two lines refers to
        // detailIntent. From here on, getIntent no longer returns the launch parameters.
        setIntent(detailIntent)
        BeaconFlowManager.putFlowData(intent, data)
        startActivity(intent)
    }

    /**
     * Marks the row read and passes its valid recommendations to the recommendation list as two
     * maps keyed by code.
     */
    fun startRecommendList(newArrivalDto: NewArrivalDto, vos: String?) {
        // 未読の場合はDB
        if ("0" == newArrivalDto.readFlg) {
            NewArrivalDao(this).markAsRead(newArrivalDto.id, newArrivalDto.registDate)
        }

        val condition = RecommendListParamDto()

        // おすすめ物件リスト
        newArrivalDto.getRecommendProperty()?.let { properties ->

            properties.getValidRecommendList()?.let { recommendList ->
                condition.propertyMap = recommendList.associate {
                    (it.code ?: "") to (it.shubetsu ?: "")
                }
                // associate keeps the last pair for a repeated code, and null codes map to the
                // empty key, so duplicates collapse into one entry in both maps.
                condition.msRecommendMap = recommendList.associate {
                    (it.code ?: "") to (it.recommendReason ?: "")
                }
            }
        }

        // vos is passed as given. The tap handlers in this class pass it only for new-mansion
        // headlines.
        condition.vos = vos

        val intent = IntentUtil.createParcelableIntent(
                this,
                RecommendListActivity::class.java,
                condition
        )

        // The flow data is empty here, unlike the detail launches, which carry a prefecture code
        // or screen ID.
        BeaconFlowManager.putFlowData(intent, BeaconFlowData())
        startActivity(intent)
    }

    /**
     * マイコン同期の結果を受けて新着を再取得する
     */
    inner class SyncCallback : NoticeClient.SyncCallback {

        /**
         * Progress reloads without the saved-condition requests, and success reloads with them.
         * reloadList starts no new requests while an earlier round is still pending.
         */
        override fun onProgress(progress: Int) {
            reloadList(false)
        }

        override fun onSuccess(result: Void?) {
            reloadList(true)
        }

        override fun onCancelled() {}
    }

    /**
     * 賃貸のおすすめ物件一覧の取得結果
     */
    inner class RecommendListCallback(val pushId: String, val category: Long) : ApiTask.Callback<PropertyListResponseDto> {

        override fun onCancelled() {
            // Cancellation lowers the count without rendering, so the screen updates when another
            // response of the round calls showNewArrivals.
            pendingRequestCount--
        }

        override fun onError(status: Int, messageId: Int) {
            // An error marks the round as failed, so the error view shows and the once-per-cycle
            // beacons are skipped. Rendering still waits for the last request of the round.
            pendingRequestCount--
            networkError = true
            showNetworkError()
            showNewArrivals()
        }

        override fun onSuccess(res: PropertyListResponseDto?) {

            // The count drops first, so the showNewArrivals call at the end renders only on the
            // last response.
            pendingRequestCount--

            if (res != null) {
                // 通知に保存された順に並び替える
                val sort = NewArrivalDao(applicationContext)
                        .findByCategory(category)
                        .firstOrNull { it.getRecommendProperty()?.pushId == pushId }
                        ?.let { dto ->
                            dto.getRecommendProperty()?.getValidRecommendList()?.mapNotNull { it.code } ?: emptyList()
                        } ?: emptyList()
                // Sorts by the code order saved in the first row of this category with the same
                // pushId. If no such row or codes are found, the order list is empty. A null
                // result list is cached as empty, which later deletes the row.
                res.item?.let { Collections.sort(it, PropertyOrderComparator(sort, 1)) }
                itemsByPushId[pushId] = res.item ?: emptyList()
            }

            showNewArrivals()
        }
    }

    /**
     * 購入のおすすめ物件一覧の取得結果
     */
    inner class RecommendSortedCallback(val pushId: String, val category: Long) : ApiTask.Callback<PropertyListResponseDto> {

        /**
         * Counts the same way as RecommendListCallback: cancel only lowers the count, error also
         * flags the round and tries to render.
         */
        override fun onCancelled() {
            pendingRequestCount--
        }

        override fun onError(status: Int, messageId: Int) {
            pendingRequestCount--
            networkError = true
            showNetworkError()
            showNewArrivals()
        }

        override fun onSuccess(res: PropertyListResponseDto?) {

            pendingRequestCount--

            if (res != null) {
                // 通知に保存された順に並び替える
                val sort = NewArrivalDao(applicationContext)
                        .findByCategory(category)
                        .firstOrNull { it.getRecommendProperty()?.pushId == pushId }
                        ?.let { dto ->
                            dto.getRecommendProperty()?.getValidRecommendList()?.mapNotNull { it.code } ?: emptyList()
                        } ?: emptyList()
                // Uses the same stored-order lookup as the rent callback, but builds the
                // comparator with 0 instead of 1.
                res.item?.let { Collections.sort(it, PropertyOrderComparator(sort, 0)) }
                itemsByPushId[pushId] = res.item ?: emptyList()
            }

            showNewArrivals()
        }
    }

    /**
     * 保存条件ごとの新着物件一覧の取得結果
     */
    inner class ConditionListCallback(val conditionId: String) : ApiTask.Callback<PropertyListResponseDto> {

        /**
         * Cancellation lowers the count without rendering, as in the recommendation callbacks.
         */
        override fun onCancelled() {
            pendingRequestCount--
        }

        override fun onError(status: Int, messageId: Int) {
            pendingRequestCount--
            networkError = true
            showNetworkError()
            showNewArrivals()
        }

        override fun onSuccess(res: PropertyListResponseDto?) {

            pendingRequestCount--

            // conditionIdに対応するレスポンスを格納する
            if (res != null) {
                // A null response stores nothing. The condition then counts as missing rather than
                // empty in showNewArrivals, and cannot cause the category-1 row to be deleted.
                itemsByPushId[conditionId] = res.item ?: emptyList()
            }

            showNewArrivals()
        }
    }

    /**
     * 入力途中離脱カセット 賃貸ギャラリー表示
     *
     */
    inner class PropertyDetailCallback(val listItem: PropertyListResponseDto.Item) : ApiTask.Callback<PropertyDetailResponseDto> {

        override fun onCancelled() {
            // Clearing detailRequest on every outcome keeps onDestroy from cancelling a task that
            // has already finished.
            detailRequest = null
            progressDialog.dismiss(this@NewArrivalActivity)
        }

        override fun onError(status: Int, messageId: Int) {
            detailRequest = null
            progressDialog.dismiss(this@NewArrivalActivity)
            // Also sets networkError, which shows the error view at the next updateListViews.
            networkError = true
            showNetworkError()
        }

        override fun onSuccess(res: PropertyDetailResponseDto?) {
            detailRequest = null
            progressDialog.dismiss(this@NewArrivalActivity)

            if (res != null) {
                // Without both a bukkenCd and a kiss code, the dialog closes and nothing opens.
                if (!listItem.bukkenCd.isNullOrEmpty() && !listItem.getKissCd().isNullOrEmpty()) {
                    // 画像リストを取得
                    val gazoList = res.resultList.firstOrNull()?.let { DetailViewUtil.buildPhotoList(it) } ?: arrayListOf()

                    // The gallery gets photos built from the first detail result, or an empty list
                    // when there is none, plus spec data from the list item.
                    val detail = MylistRentGalleryParamDto(
                            "040",
                            listItem.bukkenCd,
                            gazoList,
                            OdanGallerySpecView.SpecVariable(listItem)
                    )
                    val intent = IntentUtil.createParcelableIntent(
                            this@NewArrivalActivity,
                            MylistRentGalleryActivity::class.java,
                            detail
                    )
                    val param = KissParam()
                    param.add(KissParam.Entry(listItem.bukkenCd, listItem.getKissCd()))

                    val data = BeaconFlowData().apply {
                        kissParam = param
                        prefectureCode = PreferenceUtil.getString(this@NewArrivalActivity, "prefecture_cd")
                    }
                    BeaconFlowManager.putFlowData(intent, data)

                    startActivity(intent)
                }
            } else {
                showNetworkError()
            }
        }
    }

    /**
     * 入力途中離脱カセット 購入ギャラリー表示
     *
     * @param listItem
     */
    inner class KrDetailCallback(val listItem: PropertyListResponseDto.Item) : ApiTask.Callback<KrDetailResponseDto> {

        /**
         * No task is held for this request, so closing the dialog is all that cancellation needs.
         */
        override fun onCancelled() {
            progressDialog.dismiss(this@NewArrivalActivity)
        }

        override fun onError(status: Int, messageId: Int) {
            progressDialog.dismiss(this@NewArrivalActivity)
            networkError = true
            showNetworkError()
        }

        override fun onSuccess(res: KrDetailResponseDto?) {
            progressDialog.dismiss(this@NewArrivalActivity)

            if (res != null) {
                if (!listItem.projectCd.isNullOrEmpty()) {
                    // A null shubetsu is passed on as an empty string. projectCd must be non-empty
                    // for anything to open.
                    val shubetsu = listItem.shubetsu ?: ""
                    val projectCd = listItem.projectCd
                    // 画像リストを取得
                    val photoList = listOfNotNull(
                            res.layoutGazoList1,
                            res.layoutGazoList2,
                            res.layoutGazoList3,
                            res.layoutGazoList4
                    ).flatten()
                            .mapNotNull { layoutGazo ->
                                layoutGazo?.let { PhotoDto(it.gazoUrl, it.gazoCaption, it.gazoCategory) }
                            }
                            .toMutableList()
                    // CMは一番最後に追加する
                    val cmGazoUrl = res.cmGazoUrl
                    // Example: three layout photos and a CM URL give four photos, with the CM
                    // last. An empty or null CM URL adds none.
                    if (cmGazoUrl != null && cmGazoUrl.length > 0) {
                        photoList.add(PhotoDto(res.cmGazoUrl, res.cmGazoCaption, res.cmGazoCategory))
                    }
                    val detail = VerticalPhotoParamDto(
                            0,
                            shubetsu,
                            projectCd,
                            photoList,
                            // Button type 0 shows no action buttons, so no inquiry and no Ms visit.
                            isMs = false,
                            specVariable = OdanGallerySpecView.SpecVariable(listItem),
                            canInquiry = false
                    )
                    val intent = IntentUtil.createParcelableIntent(
                            this@NewArrivalActivity,
                            VerticalPhotoActivity::class.java,
                            detail
                    )

                    val data = BeaconFlowData().apply {
                        prefectureCode = PreferenceUtil.getString(this@NewArrivalActivity, "prefecture_cd")
                    }
                    BeaconFlowManager.putFlowData(intent, data)

                    startActivity(intent)
                }
            } else {
                showNetworkError()
            }
        }
    }

    /**
     * 取得した物件一覧を入力途中離脱カセットとして保存する
     *
     */
    inner class AddIncompleteCallback : ApiTask.Callback<PropertyListResponseDto> {

        /**
         * Failure and success both close the "progress" dialog and run a sync and refresh, so
         * either the new row appears or the list simply reloads.
         */
        override fun onError(status: Int, messageId: Int) {
            showNetworkError()
            DialogUtil.dismissDialog(supportFragmentManager, "progress")
            syncMyconditionsAndRefresh()
        }

        override fun onSuccess(res: PropertyListResponseDto?) {
            if (res != null) {
                // Saved as category 3, so it appears as an incomplete-inquiry cassette once
                // reloadList has fetched its items.
                saveRecommendNotification(res.item, 3L)
            } else {
                showNetworkError()
            }
            DialogUtil.dismissDialog(supportFragmentManager, "progress")
            syncMyconditionsAndRefresh()
        }

        override fun onCancelled() {}
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending list round and the rent detail task. The list callbacks react to
        // cancellation only by lowering the count.
        pendingRequests.forEach { TaskUtil.cancel(it) }
        detailRequest?.cancel()
    }

    /**
     * Only the notice-settings item acts. Returning true marks every click as handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_newarrival_newarrival_setting_notice) {
            BeaconTracker.trackEvent(this, "TapSetting", BeaconData(NewArrivalActivity::class.java), 0)
            val intent = Intent(this, SettingNoticeActivity::class.java)
            BeaconFlowManager.putFlowData(intent, BeaconFlowData())
            startActivity(intent)
        }
        return true
    }

    override fun onResume() {
        super.onResume()

        // The flag written in onCreate forces a sync on this resume. It is cleared so that the
        // next resume does not sync again.
        if (PreferenceUtil.getBoolean(applicationContext, "odan_needs_request_new_arrival", false)) {
            needsSync = true
            PreferenceUtil.putBoolean(applicationContext, "odan_needs_request_new_arrival", false)
        }

        if (needsSync) {
            // Resetting the flag lets showNewArrivals send the view beacons again for this sync.
            pushPermissionRequested = false
            syncMyconditionsAndRefresh()
        } else {
            // Without a sync, the screen is rebuilt from the existing cache and no requests are
            // made.
            updateListViews(loadItemVariables())
        }
    }

    /**
     * マイコン条件を同期してから新着一覧を再取得する
     */
    fun syncMyconditionsAndRefresh() {

        // The tag "progressBack" links this dialog to onCancelled2, which finishes the activity,
        // and to showNewArrivals, which dismisses it by the same tag.
        DialogUtil.showProgressDialog(supportFragmentManager, null, "progressBack")

        // The flag counts as true when unset. If it is set, the delayed task gets mode 0 after
        // 1200 ms; otherwise it gets mode 1 on the next main-loop pass.
        if (PreferenceManager.getDefaultSharedPreferences(applicationContext).getBoolean("mycondition_sync_required_flag_3", true)) {
            // 同期が必要な場合はプログレスを一定時間表示してから同期する
            Handler(Looper.getMainLooper()).postDelayed(NewArrivalDelayedTask(this, 0), 1200L)
        } else {
            Handler(Looper.getMainLooper()).post(NewArrivalDelayedTask(this, 1))
        }
    }

    /**
     * vos is passed only when the headline shubetsu is "010". A row without recommendation content
     * sends no beacon and opens the list without its property maps.
     */
    override fun onRecommendMoreTap(newArrivalDto: NewArrivalDto) {
        var isNewMansion = false

        // for beacon
        val recommendProperty = newArrivalDto.getRecommendProperty()
        if (recommendProperty != null) {
            val shubetsu = recommendProperty.maedashi?.shubetsu
            BeaconTracker.trackEvent(this, "InfoRecommendMoreTap", BeaconData(NewArrivalActivity::class.java).apply {
                addParam(ActionType(ActionType.Cassette.Recommend, ActionType.Action.MoreTap, PropertyType.fromValue(shubetsu)))
            }, 0)
            isNewMansion = recommendProperty.maedashi?.shubetsu == "010"
        }

        // 未読の場合はDB
        if ("0" == newArrivalDto.readFlg) {
            NewArrivalDao(this).markAsRead(newArrivalDto.id, newArrivalDto.registDate)
        }

        startRecommendList(newArrivalDto, if (isNewMansion) vos else null)

        notifyBadgeUpdated()
    }

    /**
     * Category 2 sends the recommend detail beacon and may pass vos for an "010" headline. Other
     * categories send the incomplete-form beacon and pass no vos. Both open the recommendation
     * list.
     */
    override fun onRecommendDetailTap(newArrivalDto: NewArrivalDto) {
        var isNewMansion = false

        // for beacon
        val recommendProperty = newArrivalDto.getRecommendProperty()
        if (recommendProperty != null) {
            val shubetsu = recommendProperty.maedashi?.shubetsu
            val type = PropertyType.fromValue(shubetsu)
            if (newArrivalDto.category == 2L) {
                BeaconTracker.trackEvent(this, "InfoRecommendDetailTap", BeaconData(NewArrivalActivity::class.java).apply {
                    addParam(ActionType(ActionType.Cassette.Recommend, ActionType.Action.DetailTap, type))
                }, 0)
                isNewMansion = recommendProperty.maedashi?.shubetsu == "010"
            } else {
                BeaconTracker.trackEvent(this, "InfoFormRidatsuDetailTap", BeaconData(NewArrivalActivity::class.java).apply {
                    addParam(Param("action_type", if (type.isRent()) "ridatsuDetail_tap_fr" else "ridatsuDetail_tap_kr"))
                }, 0)
            }
        }

        // 未読の場合はDB
        if ("0" == newArrivalDto.readFlg) {
            NewArrivalDao(this).markAsRead(newArrivalDto.id, newArrivalDto.registDate)
        }

        startRecommendList(newArrivalDto, if (isNewMansion) vos else null)

        notifyBadgeUpdated()
    }

    /**
     * Remembers the row and asks for confirmation; the delete itself happens in onDialogPositive.
     * Plain notification rows get the dialog but no beacon.
     */
    override fun onCloseTap(itemVariable: ItemVariable) {
        selectedNewArrival = itemVariable.newArrivalDto
        val message = getString(R.string.label_newarrival_newarrival_delete_dialog)
        DialogUtil.showSimpleConfirmDialog(
                supportFragmentManager,
                null,
                "confirm",
                "",
                message
        )

        when (itemVariable) {
            // 新着
            is NewArrivalItemVariable -> {
                val type = itemVariable.myconditionDto.type
                BeaconTracker.trackEvent(this, "InfoNewCloseTap", BeaconData(NewArrivalActivity::class.java).apply {
                    addParam(ActionType(ActionType.Cassette.NewArrival, ActionType.Action.CloseTap, PropertyType.fromValue(type)))
                }, 0)
            }
            // おすすめ
            is RecommendItemVariable -> {
                val shubetsu = itemVariable.apiResults.firstOrNull()?.shubetsu
                BeaconTracker.trackEvent(this, "InfoRecommendCloseTap", BeaconData(NewArrivalActivity::class.java).apply {
                    addParam(ActionType(ActionType.Cassette.Recommend, ActionType.Action.CloseTap, PropertyType.fromValue(shubetsu)))
                }, 0)
            }
            // 入力途中離脱
            is IncompleteItemVariable -> {
                val shubetsu = itemVariable.apiResults.firstOrNull()?.shubetsu
                val isRent = (PropertyType.fromValue(shubetsu)).isRent()
                BeaconTracker.trackEvent(this, "InfoFormRidatsuCloseTap", BeaconData(NewArrivalActivity::class.java).apply {
                    addParam(Param("action_type", if (isRent) "ridatsuClose_tap_fr" else "ridatsuClose_tap_kr"))
                }, 0)
            }
        }
    }

    /**
     * Sends only a beacon; no row or mylist state changes here.
     */
    override fun onRecommendMylistTap(type: String) {
        val param = BeaconData(NewArrivalActivity::class.java).apply {
            addParam(ActionType(ActionType.Cassette.Recommend, ActionType.Action.MylistTap, PropertyType.fromValue(type)))
        }
        BeaconTracker.trackEvent(this, "InfoRecommendMylistTap", param, 0)
    }

    companion object {
        // 検品メニュー用 key: 種別コード, value: 表示名
        @JvmField
        var propertyTypeLabels: LinkedHashMap<String, String> = linkedMapOf(
                "040" to "賃貸",
                "011" to "中古MS",
                "020" to "新築戸建て",
                "021" to "中古戸建て",
                "030" to "土地",
                "010" to "新築MS"
        )

        /**
         * These static wrappers let code that holds only an activity reference call the instance
         * methods.
         */
        @JvmStatic
        fun showNetworkError(activity: NewArrivalActivity) = activity.showNetworkError()

        @JvmStatic
        fun saveRecommendNotification(activity: NewArrivalActivity, list: List<PropertyListResponseDto.Item>, category: Long) =
                activity.saveRecommendNotification(list, category)

        @JvmStatic
        fun parseAnnounce(dto: NewArrivalDto): AnnounceDto? {
            // Any parse failure gives null, which onNormalItemTap treats as having no announce
            // URL.
            return try {
                GsonBuilder().create().fromJson(dto.content, AnnounceDto::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * 新着お知らせのビーコン用アクション種別
     *
     * @property cassette
     * @property action
     * @property type
     */
    data class ActionType(val cassette: Cassette, val action: Action, val type: PropertyType?) : IParam {
        /**
         * Example: Recommend, MoreTap and a type with ordinal 5 give
         * "action_type=recommend_moreTap_fr". Ordinal 0 gives ms and other ordinals give kr. A
         * null type gives an empty string.
         */
        override fun toParams(): String {
            return type?.let {
                listOf("action_type", listOf(
                        cassette.code,
                        action.code,
                        // 種別の並び順で賃貸・マンション・それ以外を判定
                        when (it.ordinal) {
                            5 -> "fr"
                            0 -> "ms"
                            else -> "kr"
                        }
                ).joinToString("_")).joinToString("=")
            } ?: ""
        }

        /**
         * 新着お知らせカセット種別
         *
         * @property code
         */
        enum class Cassette(val code: String) {
            /**
             * The code becomes the first segment of the action_type value built in toParams.
             */
            Recommend("recommend"),
            NewArrival("new"),
            Incomplete("ridatsuCassette")
        }

        /**
         * 新着お知らせアクション
         *
         * @property code
         */
        enum class Action(val code: String) {
            /**
             * The code becomes the second segment of the action_type value built in toParams.
             */
            Imp("imp"),
            CassetteTap("cassetteTap"),
            MoreTap("moreTap"),
            DetailTap("detailTap"),
            CloseTap("closeTap"),
            MylistTap("mylistTap")
        }
    }
}
