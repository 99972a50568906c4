/*
 * Shows the list screen for a purchase property search and turns the user's actions on it into
 * reloads, dialogs, tracking beacons and moves to other screens. onCreate reads a BuyListParamDto
 * from the intent or the saved state and sets up the toolbar, the menu views and the embedded
 * BuyPropertyListFragment. It then has the fragment load the list and writes a condition history
 * entry. The fragment and its header and footer views call back into this activity. Each change to
 * the search conditions writes into buyListParam.propertyListRequestDto and then runs clearList,
 * refreshList and saveSearchHistory, in that order. Dialogs are told apart by string tags, and the
 * dialog callbacks dispatch on those tags.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.ds.DaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.HistoryDaoUtil
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.BaibaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.buy.BuyPropertyListFragment
import jp.co.solnevan.android.suumo.legacy.fragment.buy.adapter.BuyPropertyListAdapter
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyListMenuView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionCompleteView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.BuyPropertyListMatchingConditionLeadView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListConditionTextView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListMenuButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertylist.KrPropertyListSortButtonView
import jp.co.solnevan.android.suumo.legacy.util.AppIndexingUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.MyPageUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.NoticeClient
import jp.co.solnevan.android.suumo.legacy.util.ParseUtil
import jp.co.solnevan.android.suumo.legacy.util.PreferenceUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.util.Value
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionDto
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.KrPersonalizeTopActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil
import calvizo.core.util.StringUtil

/**
 * 購入 物件一覧画面
 */
class BuyPropertyListActivity :
    BaseActivity(),
    View.OnClickListener,
    BuyPropertyListFragment.PropertyListListener,
    BuyPropertyListFragment.KrPropertyListListener,
    AlertDialogFragment.DialogListener,
    ProgressDialogFragment.DialogListener,
    ConfirmDialogFragment.DialogListener,
    SingleChoiceDialogFragment.DialogListener,
    BuyListMenuView.ActionListener,
    MylistCleaningFragment.ActionListener,
    KrPropertyListConditionTextView.OnConditionClickListener,
    KrPropertyListMenuButtonsView.ActionListener,
    KrPropertyListSortButtonView.ActionListener,
    BuyPropertyListAdapter.OnMatchingConditionShowListener,
    BuyPropertyListMatchingConditionLeadView.ActionListener,
    BuyPropertyListMatchingConditionCompleteView.ActionListener {
    /**
     * Created in onCreate. The remote values this class reads come through the static
     * RemoteConfig.getRemoteString, not through this instance.
     */
    lateinit var remoteConfig: RemoteConfig

    /** 閲覧履歴  */
    lateinit var browsedRepository: BrowsedRepository
    /**
     * Built in onCreate from the address and station master DAOs. load() supplies the saved types
     * that beacons send as isSavedSearchCondition, and save() stores the DTO built in
     * onLeadFirstRangeSelected.
     */
    lateinit var matchingConditionUtil: MatchingConditionUtil
    /**
     * Null only when neither the intent nor the saved state carries the DTO, and onCreate then
     * redirects and finishes. Every later method dereferences it with !!, so they all rely on
     * onCreate having passed that check.
     */
    var buyListParam: BuyListParamDto? = null
    lateinit var toolbar: Toolbar
    lateinit var buyListMenuView: BuyListMenuView
    lateinit var researchButton: Button
    lateinit var propertyListFragment: BuyPropertyListFragment
    lateinit var noticeClient: NoticeClient
    /**
     * Set by onInquiryListSubmitted. startInquiry may read it later from the confirm dialog's
     * callback, and it requires the value to be non-null.
     */
    var selectedItems: ArrayList<PropertyListResponseDto.Item>? = null
    /**
     * Filled only in onStart, and only when the App Indexing conditions hold. onStop ends the view
     * action only when both this and appIndexName are non-null.
     */
    var appIndexUrl: String? = null
    var appIndexName: String? = null
    /**
     * Used by onItemsLoaded to report each loaded page.
     */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * The order of steps matters here. The parameter must be resolved before anything dereferences
     * it, the views must be looked up before toKrPropertyList and the button setup, and the
     * commute-station check must run before the load so that an impossible search is never sent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // アプリオープン計測のためのAPPsFlyerイベント送信インスタンスを生成
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        // 閲覧履歴リポジトリを生成
        browsedRepository = BrowsedRepository(applicationContext)

        // On a fresh launch the DTO comes from the intent extra keyed by its canonical class name.
        // On re-creation it comes from the copy that onSaveInstanceState stored under the same
        // key.
        if (savedInstanceState == null) {
            // パラメータ取得
            buyListParam = intent.getParcelableExtra(BuyListParamDto::class.java.canonicalName)
        } else {
            // パラメータ復元
            buyListParam = savedInstanceState.getParcelable(BuyListParamDto::class.java.canonicalName)
        }

        // リモートコンフィグの初期化
        remoteConfig = RemoteConfig(this)

        matchingConditionUtil = MatchingConditionUtil(
            this,
            JushoMasterDao(this),
            EnsenEkiMasterDao(this),
        )

        // With no parameter the screen cannot work, so it opens HomeActivity with "TabTransition"
        // 1 and cleared beacon flow data, then finishes. It returns before any view or the
        // fragment field is assigned.
        if (buyListParam == null) {
            // 購入TOP画面へ遷移
            val intent = Intent(applicationContext, HomeActivity::class.java)
            intent.putExtra("TabTransition", 1)
            BeaconFlowManager.putClearData(intent, BeaconFlowData())
            startActivity(intent)
            finish()
            return
        }

        // ScreenIDを生成
        val flowData = beaconFlowData
        // The screen id is derived from all the request's type codes only when the incoming flow
        // data has none. Every beacon in this class then copies it in through
        // replacePageIdSegment.
        if (flowData.screenId == null) {
            val propertyType = buyListParam!!.propertyListRequestDto.type
            flowData.screenId = BeaconUtil.normalizeCategoryCodes(propertyType)
        }

        // 画面レイアウト
        setTabContentLayout(R.layout.buy_buypropertylist)

        // ツールバー
        toolbar = findViewById(R.id.buy_buypropertylist_toolbar)
        // The "-" placeholder stays until onHitCountUpdated writes the total count.
        toolbar.title = resources.getString(R.string.label_buy_buypropertylist_title_with_number, "-")
        ToolbarHelper.setUpNavigation(toolbar, this)

        // 物件一覧フラグメント
        propertyListFragment = supportFragmentManager.findFragmentById(R.id.fragment_buy_buypropertylist) as BuyPropertyListFragment

        // リストメニューView
        buyListMenuView = findViewById(R.id.buy_buypropertylist_listmenuview)
        // The classic menu view gets its listener and its change and save buttons even when it is
        // hidden right after for a Kr list.
        buyListMenuView.setActionListener(this)
        buyListMenuView.setConditionChangeButton()
        buyListMenuView.setConditionSaveButton()

        // リストメニューViewとKrメニューViewを切り替え
        if ("010" != buyListParam!!.propertyListRequestDto.type[0] &&
            !buyListParam!!.isBulkSearch
        ) {
            // Only type[0] is checked, so a type list must not be empty. For example, ["011"] in a
            // non-bulk search switches to the Kr header, while ["010","011"] keeps the classic
            // menu.
            buyListMenuView.setVisibility(View.GONE)
            toKrPropertyList()
        }

        // 検索クエリがある場合は「保存」ボタンを無効にする
        if (!buyListParam!!.propertyListRequestDto.query.isEmpty()) {
            // A non-empty free-text query disables the save button in all three places a user
            // could press it: the classic menu, the Kr header and the Kr footer.
            buyListMenuView.setConditionSaveButtonEnabled(false)
            propertyListFragment.krHeaderMenuButtonsView.setConditionSaveButtonEnabled(false)
            propertyListFragment.krFooterMenuButtonsView.setConditionSaveButtonEnabled(false)
        }

        // 並び替えボタン
        updateSortButton(true)

        // 再検索ボタン
        researchButton = findViewById(R.id.buy_buypropertylist_research_button)
        researchButton.setOnClickListener(this)

        // 通勤駅名があるのに駅条件が空の場合、アラートを表示しfinish
        if (StringUtil.isNotBlank(buyListParam!!.commuteStationNm) &&
            buyListParam!!.propertyListRequestDto.station.isEmpty()
        ) {
            // The condition display is set even though no list is loaded, so the screen behind the
            // alert still shows what was searched.
            propertyListFragment.setSearchCondition(
                buyListParam!!.propertyListRequestDto,
                buyListParam!!.searchType == 24,
            )

            // The "alertBack" tag makes both the OK button (onDialogPositive) and a dismissal
            // (onCancelled2) finish the activity.
            DialogUtil.showAlertDialog(
                supportFragmentManager,
                null,
                "alertBack",
                "",
                getString(R.string.msg_common_no_property_dialog_body),
            )
            // This early return skips the list load, the history save, the creation of
            // noticeClient and the page beacon.
            return
        }

        // 中古マンション・新築一戸建ての場合はヘッダーと一覧の背景色を変える
        if (!buyListParam!!.isBulkSearch &&
            (
                buyListParam!!.propertyListRequestDto.type
                    .contains("011") || buyListParam!!.propertyListRequestDto.type.contains("020")
            )
        ) {
            // This applies only to non-bulk searches whose type list contains "011" or "020" at
            // any index. It recolours the condition text, the header buttons, the footer buttons
            // and the list background.
            val fragment = propertyListFragment
            val conditionTextView: View = fragment.krConditionTextView
            conditionTextView.findViewById<View>(R.id.ui_buy_krpropertylist_krpropertylistconditiontextview_root_layout)
                .setBackgroundColor(conditionTextView.resources.getColor(R.color.gl_blue4, null))
            val menuButtonsView: View = fragment.krHeaderMenuButtonsView
            menuButtonsView.findViewById<View>(R.id.ui_buy_krpropertylist_krpropertylistbuttonsview_root_layout)
                .setBackgroundColor(menuButtonsView.resources.getColor(R.color.gl_blue4, null))
            val stickyMenuButtonsView: View = fragment.krFooterMenuButtonsView
            stickyMenuButtonsView.findViewById<View>(R.id.ui_buy_krpropertylist_krpropertylistbuttonsview_root_layout)
                .setBackgroundColor(stickyMenuButtonsView.resources.getColor(R.color.gl_blue4, null))
            fragment.listView.setBackgroundColor(fragment.resources.getColor(R.color.gl_blue2, null))
        }

        // 物件一覧取得
        propertyListFragment.isCommuteStationSearch =
            buyListParam!!.searchType == 24
        // The list is cleared before the load so that the new results do not stack on old rows.
        // The same pair runs after each change of conditions or sort.
        propertyListFragment.clearList()
        refreshList()

        // 履歴保存
        saveSearchHistory()

        // 通知クライアント初期化
        noticeClient = NoticeClient(this)

        // ページビーコン送信
        val data = BeaconData(this.javaClass)
        // The page view beacon is built after the load request has started.
        data.replacePageIdSegment(beaconFlowData.screenId)
        if (!buyListParam!!.isBulkSearch) {
            // The A/B test value is sent as a single param, built by joining this one-entry map
            // with BeaconUtil.joinKeyValues.
            val map = LinkedHashMap<String, String?>()
            map["KR_LIST_SEARCH_APPEAL"] = RemoteConfig.getRemoteString("KR_LIST_SEARCH_APPEAL")
            data.addParam(Param("abtestResult", BeaconUtil.joinKeyValues(map)))

            // Adds one isSavedSearchCondition param per saved type. An empty saved list adds none.
            matchingConditionUtil.load().types.forEach { data.params.add(Param("isSavedSearchCondition", it)) }
        }
        BeaconTracker.trackView(this, data, 1)
    }

    /**
     * Switches the fragment to Kr mode. It replaces the fragment's list header with a vertical
     * LinearLayout that holds the condition text, the header buttons and the sort button, in that
     * order. The Kr views' listeners are then pointed at the hosting activity through casts, which
     * succeed because this activity implements each of those interfaces. If the fragment has no
     * activity, the listeners are left unset.
     */
    private fun toKrPropertyList() {
        val fragment = propertyListFragment

        fragment.isKrList = true
        fragment.listView.removeHeaderView(fragment.listHeaderView)

        val llheader = LinearLayout(fragment.context)
        llheader.orientation = LinearLayout.VERTICAL
        llheader.addView(fragment.krConditionTextView)
        llheader.addView(fragment.krHeaderMenuButtonsView)
        llheader.addView(fragment.krSortButtonView)
        fragment.listView.addHeaderView(llheader)

        fragment.activity?.let {
            fragment.krFooterMenuButtonsView.actionListener = it as KrPropertyListMenuButtonsView.ActionListener
            fragment.krConditionTextView.setOnConditionClickListener(it as KrPropertyListConditionTextView.OnConditionClickListener)
            fragment.krHeaderMenuButtonsView.actionListener = it as KrPropertyListMenuButtonsView.ActionListener
            fragment.krSortButtonView.setActionListener(it as KrPropertyListSortButtonView.ActionListener)
        }
    }

    /**
     * Menu action codes: 3 changes conditions, 4 saves the condition, 1 opens the sort dialog. All
     * are dispatched by onMenuItemClicked.
     */
    override fun onRefreshRequested() {
        // A refresh request does not reload the list. It opens the condition change screen, the
        // same as the condition change button does.
        onMenuItemClicked(3)
    }

    override fun onConditionChangeClicked() {
        onMenuItemClicked(3)
    }

    override fun onConditionSaveClicked() {
        onMenuItemClicked(4)
    }

    override fun onSortClicked() {
        onMenuItemClicked(1)
    }

    /**
     * Leads to the same screen as action 3 but logs "ConditionCell" in place of "ConditionButton".
     */
    override fun onConditionClicked() {
        val data = BeaconData(this.javaClass)
        data.replacePageIdSegment(beaconFlowData.screenId)
        BeaconTracker.trackEvent(this, "ConditionCell", data, 0)
        invokeChangeCons()
    }

    /**
     * This logs "EmptyConditionButton" and then action 3 logs "ConditionButton" as well, so one
     * tap sends two events.
     */
    override fun onEmptyButtonClicked() {
        val data = BeaconData(this.javaClass)
        data.replacePageIdSegment(beaconFlowData.screenId)
        BeaconTracker.trackEvent(this, "EmptyConditionButton", data, 0)
        onMenuItemClicked(3)
    }

    fun onScrollPositionChanged(position: Int) {
    }

    /**
     * 条件変更画面へ遷移する
     */
    private fun invokeChangeCons() {
        // Picks the condition screen. A bulk search always gets BuyConditionsActivity, and so does
        // a search whose first type is "010". Other types get KrConditionsActivity unless the
        // remote string "KR_CONDITION_RENEWAL" equals "DEFAULT". For example, type ["020"] with
        // remote value "DEFAULT" gives BuyConditionsActivity.
        val i =
            if (!buyListParam!!.isBulkSearch) {
                when (buyListParam!!.propertyListRequestDto.type[0]) {
                    "010" -> BuyConditionsActivity::class.java
                    else -> {
                        RemoteConfig.getRemoteString("KR_CONDITION_RENEWAL").let {
                            if ("DEFAULT" != it) {
                                // 新・物件一覧条件
                                KrConditionsActivity::class.java
                            } else {
                                // 旧・物件一覧条件
                                BuyConditionsActivity::class.java
                            }
                        }
                    }
                }
            } else
                BuyConditionsActivity::class.java

        // The whole buyListParam is passed along, with fromList set to true. Request code 2 is the
        // one onActivityResult matches.
        val intent = IntentUtil.createParcelableIntent(this, i, buyListParam)
        intent.putExtra("fromList", true)
        startActivityForResult(intent, 2)
    }

    /**
     * Acts only on RESULT_OK together with request code 2. Any other result leaves the list and
     * the conditions unchanged.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // The in-flight request is cancelled and the last response cleared before the request
                // DTO is replaced. This stops a late response for the old conditions from landing
                // in the new list. Requires the result intent to be present.
                2 -> {
                    // 再読み込み
                    propertyListFragment.cancelTask()
                    propertyListFragment.responseDto = null

                    // 読み込み条件更新
                    buyListParam!!.propertyListRequestDto =
                        data!!.getParcelableExtra<PropertyListRequestDto>(
                            PropertyListRequestDto::class.java.canonicalName,
                        )

                    // Runs the same clear, refresh and history-save sequence as onCreate, this
                    // time with the replaced request DTO.
                    propertyListFragment.clearList()
                    refreshList()

                    // 履歴保存
                    saveSearchHistory()
                }
                else -> {}
            }
        }
    }

    /**
     * Only the research button is handled. It calls refreshList without clearList first, unlike
     * the other reload paths.
     */
    override fun onClick(v: View) {
        when (v) {
            researchButton -> {
                // 再検索
                refreshList()
            }
            else -> {}
        }
    }

    /**
     * With isCreate set and a blank or "0" sort, both sort buttons show the default label without
     * a lookup. Otherwise the sort code is looked up in the map from getSortConditions, and the
     * default label is used when nothing is found. So "0" picked later from the dialog is looked
     * up in the map, not short-cut.
     */
    fun updateSortButton(isCreate: Boolean) {
        if (isCreate && (StringUtil.isBlank(buyListParam!!.propertyListRequestDto.sort) || "0" == buyListParam!!.propertyListRequestDto.sort)) {
            val title =
                getString(R.string.label_buy_buypropertylist_sort)
            buyListMenuView.setSortButton(title)
            propertyListFragment.krSortButtonView.setSortButton(getString(R.string.label_buy_buypropertylist_sort))
            return
        }

        val sortConditionMap =
            BuyConditionsActivity.getSortConditions(
                buyListParam!!.searchType,
                buyListParam!!.propertyListRequestDto.type,
                buyListParam!!.isBulkSearch,
            )

        // The lookup yields null for a sort code that is not in the map, and defaultIfEmpty then
        // falls back to the plain sort label.
        val sortName =
            ConditionUtil.getCheckedValues(sortConditionMap as Map<String, Value>)[buyListParam!!.propertyListRequestDto.sort] as String?

        buyListMenuView.setSortButton(
            StringUtil.defaultIfEmpty(sortName, getString(R.string.label_buy_buypropertylist_sort)),
        )
        propertyListFragment.krSortButtonView.setSortButton(
            StringUtil.defaultIfEmpty(
                sortName,
                getString(R.string.label_buy_buypropertylist_sort),
            ),
        )
    }

    /**
     * 条件履歴を保存する。
     */
    fun saveSearchHistory() {
        // Search types 9 and 24 never reach the history. Type 24 is also the one treated as a
        // commute station search elsewhere in this class.
        if (buyListParam!!.searchType == 9 ||
            buyListParam!!.searchType == 24
        ) {
            // searchType 9・24 の場合は条件履歴に格納しない
            return
        }

        val baibaiJokenHistoryDao = BaibaiJokenHistoryDao(applicationContext)
        // When toBuyHistoryDto returns null, nothing is written and the history is not trimmed
        // either.
        val matchHistoryDto =
            ConditionHistoryUtil.toBuyHistoryDto(
                this,
                buyListParam!!,
            )

        if (matchHistoryDto != null) {
            // A new row is inserted only when neither its shigunkuCd nor its ekiCd matches an
            // existing row. On a match the DTO is passed to update instead, and no timestamp is
            // set in this method.
            if (baibaiJokenHistoryDao.getByShigunkuCd(matchHistoryDto.shigunkuCd) == null &&
                baibaiJokenHistoryDao.getByEkiCd(matchHistoryDto.ekiCd) == null
            ) {
                val param = baibaiJokenHistoryDao.createQueryParam()
                val time = System.currentTimeMillis()
                // A new row gets the same time for its registration and update fields.
                matchHistoryDto.registDate = time
                matchHistoryDto.updateDate = time

                val result = DaoUtil.insert2(param, matchHistoryDto.toContentValues())
                StringUtil.isNotBlank(result)
            } else {
                baibaiJokenHistoryDao.update(matchHistoryDto)
            }

            // Trimming runs after both the insert and the update path.
            HistoryDaoUtil.trimHistory(baibaiJokenHistoryDao.createQueryParam())
        }
    }

    /**
     * 再読み込み。
     */
    fun refreshList() {
        // The title and the research button are reset before the load. The fragment's callbacks
        // then decide the final state: onHitCountUpdated writes the count, and onLoadError shows
        // the button.
        toolbar.title =
            resources.getString(R.string.label_buy_buypropertylist_title_with_number, "-")
        researchButton.setVisibility(View.GONE)

        // The third argument marks a commute station search, which is search type 24.
        propertyListFragment.load(
            buyListParam!!.propertyListRequestDto,
            buyListParam!!.isBulkSearch,
            buyListParam!!.searchType == 24,
        )

        // If no search param can be built, the "SearchQueryKr" event is skipped, but the load
        // above has already started.
        val param = BeaconUtil.searchParamKr(buyListParam!!.propertyListRequestDto) ?: return
        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(param)
        // The search method param is added only for non-bulk searches, the same as in
        // onHitCountUpdated.
        if (!buyListParam!!.isBulkSearch) data.addParam(BeaconUtil.searchMethodParam(buyListParam!!.searchType))
        BeaconTracker.trackEvent(this, "SearchQueryKr", data, 1)
    }

    /**
     * App Indexing runs only when isForcedMasterUpdateRequired is true, the search type is neither
     * 9 nor 24, and the search is not bulk. Both the URL and the title must be non-null before the
     * index is updated and a view action is started. onStop ends that action by building an equal
     * action from the same two fields.
     */
    override fun onStart() {
        super.onStart()
        // AppIndexing
        if (MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext) &&
            9 != buyListParam!!.searchType &&
            24 != buyListParam!!.searchType &&
            !buyListParam!!.isBulkSearch
        ) {
            // App Indexing リスト画面
            appIndexUrl =
                AppIndexingUtil.buildListAppIndexingUrl(
                    beaconFlowData.sourceId,
                    buyListParam!!.propertyListRequestDto,
                )

            // App Indexing タイトル
            appIndexName =
                AppIndexingUtil.buildConditionTitle(this@BuyPropertyListActivity, buyListParam!!.propertyListRequestDto)

            appIndexUrl?.let { url ->
                appIndexName?.let { title ->

                    val appIndexing =
                        Indexable.Builder()
                            .setName(title)
                            .setUrl(url)
                            .build()

                    FirebaseAppIndex.getInstance(this@BuyPropertyListActivity).update(appIndexing)

                    val viewAction = Actions.newView(title, url)
                    FirebaseUserActions.getInstance(this@BuyPropertyListActivity).start(viewAction)
                }
            }
        }
    }

    /**
     * Ends the view action only when onStart stored both a URL and a title.
     */
    override fun onStop() {
        super.onStop()

        // AppIndexing
        val url = appIndexUrl
        if (url != null) {
            val title = appIndexName
            if (title != null) {
                val viewAction = Actions.newView(title, url)
                FirebaseUserActions.getInstance(this).end(viewAction)
            }
        }
    }

    /**
     * The isInitialized check is needed because onCreate can return before assigning the fragment
     * field when no parameter was passed. Cancelling stops a load that is still running.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (::propertyListFragment.isInitialized) {
            propertyListFragment.cancelTask()
        }
    }

    /**
     * Action 1 opens the "sort" dialog. It preselects the current sort code and offers the same
     * map as updateSortButton, and the chosen code comes back through onChoiceConfirmed.
     */
    override fun onMenuItemClicked(action: Int) {
        when (action) {
            3 -> {
                // 条件変更
                val data = BeaconData(this::class.java)
                data.replacePageIdSegment(beaconFlowData.screenId)
                BeaconTracker.trackEvent(this, "ConditionButton", data, 0)
                invokeChangeCons()
            }
            1 -> {
                // 並び替え
                val data = BeaconData(this::class.java)
                data.replacePageIdSegment(beaconFlowData.screenId)
                BeaconTracker.trackEvent(this, "Sort", data, 0)
                val c =
                    BuyConditionsActivity.getSortConditions(
                        buyListParam!!.searchType,
                        buyListParam!!.propertyListRequestDto.type,
                        buyListParam!!.isBulkSearch,
                    )
                DialogUtil.showSingleChoiceDialog(
                    supportFragmentManager,
                    null,
                    "sort",
                    getString(R.string.label_buy_buypropertylist_sort),
                    buyListParam!!.propertyListRequestDto.sort,
                    ConditionUtil.getCheckedValues(c as Map<String, Value>),
                    getString(R.string.label_common_search_button),
                )
            }
            // The save runs a series of checks in order, after the "AddCondition" event: Play
            // Services, master data state, a limit of 20 saved conditions, duplicates, and
            // noticeClient being idle. Any failing check returns before the progress dialog
            // appears. The results of addNotice come back through AddCallback. For example, with
            // 20 saved conditions count() returns 20, which is at least 20, so the limit alert is
            // shown and nothing is saved.
            4 -> {
                // 条件保存
                val data = BeaconData(this::class.java)
                data.replacePageIdSegment(beaconFlowData.screenId)
                BeaconTracker.trackEvent(this, "AddCondition", data, 0)

                // A true result stops the save.
                if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
                    return
                }

                // 情報更新済判定
                if (!MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext)) {
                    // マスタ情報更新を促すダイアログを表示
                    DialogUtil.showSimpleConfirmDialog(
                        supportFragmentManager,
                        null,
                        "masterUpdateConfirm",
                        "",
                        getString(R.string.msg_setting_settingtop_master_messeage),
                    )
                    return
                }

                // 上限数判定
                val dao =
                    MyconditionDao(
                        applicationContext,
                    )

                // The same constant, 20, is passed into the message so that the shown limit
                // matches the check.
                if (dao.count() >= 20) {
                    DialogUtil.showAlertDialog(
                        supportFragmentManager,
                        null,
                        "alert",
                        "",
                        getString(
                            R.string.msg_common_property_mycondition_limit_error_dialog_body,
                            20,
                        ),
                    )
                    return
                }

                // 保存URLを生成
                val buyPropertyListUrl =
                    MyconditionUtil.buildPropertyListUrl(applicationContext, buyListParam!!.propertyListRequestDto, false)
                // The URL is parsed only to get the prefecture code that the condition text needs.
                val cmParsedUrl = MyconditionUtil.parseConditionUrl(this@BuyPropertyListActivity, buyPropertyListUrl)

                val conditionText =
                    MyconditionUtil.buildConditionText(
                        this@BuyPropertyListActivity,
                        buyListParam!!.propertyListRequestDto,
                        cmParsedUrl.prefectureCode,
                    )

                // 重複判定(検索条件と保存順が一致するものが存在するかどうか)
                val buyPropertyListV2Url =
                    MyconditionUtil.buildPropertyListUrl(applicationContext, buyListParam!!.propertyListRequestDto, true)
                // An empty sort is treated as "0", so a blank sort and sort "0" match the same
                // saved entries.
                val sort = StringUtil.defaultIfEmpty(buyListParam!!.propertyListRequestDto.sort, "0")

                // http形式で保存された条件とも重複判定する
                if (dao.findByUrlAndSort(buyPropertyListV2Url, sort).isNotEmpty() ||
                    dao.findByUrlAndSort(buyPropertyListV2Url.replace("https", "http").replace("smapi309", "smapi023"), sort).isNotEmpty()
                ) {
                    DialogUtil.showAlertDialog(
                        supportFragmentManager,
                        null,
                        "alert",
                        "",
                        getString(R.string.msg_common_property_mycondition_duplication_error_dialog_body),
                    )
                    return
                }

                // 非同期処理の実行を判定
                if (!noticeClient.isIdle) return

                // 保存進捗ダイアログ
                DialogUtil.showCancelableProgressDialog(
                    supportFragmentManager,
                    null,
                    "progress",
                    getString(R.string.msg_common_property_mycondition_progress_dialog_body),
                    false,
                )

                // 保存
                noticeClient.addNotice(
                    buyPropertyListUrl,
                    conditionText,
                    buyPropertyListV2Url,
                    sort,
                    beaconFlowData.sourceId,
                    AddCallback(),
                )
            }
            else -> {}
        }
    }

    /**
     * When the total is positive, a "SarayomiProperty" event lists the items from the fragment's
     * latest response. The research button is always hidden and the title shows the total. For
     * example, totalCount 35 gives the title formatted with "35".
     */
    override fun onHitCountUpdated(
        hitCount: Int,
        totalCount: Int,
    ) {
        if (totalCount > 0) {
            // The response is read from the fragment, not passed in, so it must already hold the
            // load that produced these counts.
            val response: PropertyListResponseDto = propertyListFragment.responseDto

            // サラヨミデータ送信
            val data = BeaconData(this::class.java)
            data.replacePageIdSegment(beaconFlowData.screenId)
            data.params.add(BeaconUtil.buildKrSnetParam(response.item, false))

            if (!buyListParam!!.isBulkSearch) {
                val sqp = BeaconUtil.searchParamKr(buyListParam!!.propertyListRequestDto)
                if (sqp != null) {
                    data.addParam(sqp)
                }
                data.addParam(BeaconUtil.searchMethodParam(buyListParam!!.searchType))
            }
            BeaconTracker.trackEvent(this, "SarayomiProperty", data, 1)
        }

        // 初回読み込み分のみ件数を送信
        if (hitCount < 21 && !buyListParam!!.isBulkSearch) {
            // Sent only while hitCount is below 21 and the search is not bulk. A hit count of 20
            // sends it, and a hit count of 40 does not.
            val data = BeaconData(this::class.java)
            data.replacePageIdSegment(beaconFlowData.screenId)
            data.params.add(Param("totalHits", totalCount.toString()))
            BeaconTracker.trackEvent(this, "InitialFetch", data, 0)
        }

        researchButton.setVisibility(View.GONE)
        toolbar.title =
            resources.getString(
                R.string.label_buy_buypropertylist_title_with_number,
                totalCount.toString(),
            )
    }

    /**
     * At the end of a load the research button is shown and the title reset to "-".
     * onHitCountUpdated hides the button and writes the total, so the screen reflects whichever
     * of the two runs last.
     */
    override fun onLoadError(isLoading: Boolean) {
        // While a load is still in progress, an error changes nothing here.
        if (!isLoading) {
            researchButton.setVisibility(View.VISIBLE)
            toolbar.title =
                resources.getString(R.string.label_buy_buypropertylist_title_with_number, "-")
        }
    }

    /**
     * 物件カセットをタップした
     */
    fun onTapCassette(item: PropertyListResponseDto.Item) {
        // The flag is compared with the item's shubetsu followed by a suffix. For example,
        // shubetsu "011" with newUpdateFlg "011001" marks the item new, and "011002" marks a price
        // update.
        val isNew = item.newUpdateFlg == item.shubetsu.orDash() + "001"
        val isPriceUpdated = item.newUpdateFlg == item.shubetsu.orDash() + "002"
        val projectCd = item.projectCd
        // Browsed status is checked against the list read with "020", whatever the item's own type
        // is.
        val isBrowsed = browsedRepository.getBrowseds2("020").any { it == projectCd }

        val sJohoCodes = ParseUtil.splitIntoChunksOfThree(item.sJoho)
        val contents = ArrayList<String>()
        // Each code found among the chunks of sJoho adds its own content label.
        if (sJohoCodes.contains("071")) {
            contents.add("3Dview")
        }
        if (sJohoCodes.contains("061")) {
            contents.add("movie")
        }
        if (item.raihouyoyakuDispFlg == "1") {
            contents.add("visit")
        }
        // The conditional-land label applies only to the Land type with kenchikujokenFlg "1".
        if (PropertyType.fromValue(item.shubetsu) == PropertyType.Land && item.kenchikujokenFlg == "1") {
            contents.add("conditionalland")
        }

        // Each content label becomes a separate "contents" param. With no labels at all, a single
        // "none" param is sent.
        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("se", item.shubetsu))
        data.params.add(Param("nc", item.projectCd))
        data.params.add(Param("new_pict", if (isNew) "1" else "0"))
        data.params.add(Param("price_update_pict", if (isPriceUpdated) "1" else "0"))
        data.params.add(Param("browsing_pict", if (isBrowsed) "1" else "0"))
        (if (contents.isEmpty()) listOf("none") else contents).forEach { data.params.add(Param("contents", it)) }
        BeaconTracker.trackEvent(this, "TapCassette", data, 0)
    }

    /**
     * 物件カセットが表示された
     */
    fun onCassetteImpression(item: PropertyListResponseDto.Item, position: Int) {
        // Sends the row position together with the project code. It is called once for each
        // impression the caller reports.
        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("cassette_position", position.toString()))
        data.params.add(Param("nc", item.projectCd))
        BeaconTracker.trackEvent(this, "SerpsImpression", data, 0)
    }

    /**
     * 物件リストのアイテムを選択した。
     */
    override fun openPropertyDetail(
        type: String?,
        projectCd: String?,
        isMS: Boolean,
    ) {
        // Plan and content codes are cleared, so the detail screen gets only the project code and
        // the type.
        val dto = BuyDetailParamDto()
        dto.projectCd = projectCd
        dto.type = type
        dto.planCd = null
        dto.contentKbn = null
        navigateToDetail(dto, isMS)
    }

    /**
     * The selection is stored before the branch because startInquiry reads it, either now or from
     * the "kenpinInquiry" dialog's OK. When isInquiryUrlSame is true the confirm dialog is
     * skipped.
     */
    override fun onInquiryListSubmitted(list: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val dto = list as ArrayList<PropertyListResponseDto.Item>
        val data = BeaconData(this.javaClass)
        data.replacePageIdSegment(beaconFlowData.screenId)
        val srcItem = BeaconUtil.buildKrSnetParam(dto, false)
        data.params.add(srcItem)
        BeaconTracker.trackEvent(this, "Hankyo", data, 0)
        selectedItems = dto
        if (UrlCheckUtil.isInquiryUrlSame(applicationContext)) {
            startInquiry()
            return
        }
        DialogUtil.showSimpleConfirmDialog(
            supportFragmentManager,
            null,
            "kenpinInquiry",
            getString(R.string.label_common_kenpin_shiryo_seikyu_title),
            getString(R.string.msg_common_kenpin_shiryo_seikyu),
        )
    }

    /**
     * キャンセルダイアログ
     */
    override fun onDialogNegative(tag: String) {
    }

    /**
     * A cancel is treated as a negative answer, and negative answers do nothing.
     */
    override fun onDialogCancel(tag: String) {
        onDialogNegative(tag)
    }

    /**
     * OKダイアログ
     */
    override fun onPositiveClick(tag: String) {
        // The alert's OK ("alertBack") and the confirm dialogs' OK are handled alike.
        onDialogPositive(tag)
    }

    /**
     * Dispatches on the tag: "alertBack" finishes the screen, "kenpinInquiry" starts the inquiry
     * and "masterUpdateConfirm" starts the master update. Other tags are ignored.
     */
    override fun onDialogPositive(tag: String) {
        if ("alertBack" == tag) {
            finish()
            return
        }
        if ("kenpinInquiry" == tag) {
            startInquiry()
            return
        }
        if ("masterUpdateConfirm" == tag) {
            // マスタ更新処理を実施
            MasterUpdateUtil.startMasterUpdate(this, null)
        }
    }

    /**
     * 問い合わせ入力画面へ遷移する
     */
    fun startInquiry() {
        // The limit is checked on the raw selection, before duplicates are removed. For example,
        // 11 selected items show the alert even if they share project codes.
        if (selectedItems!!.size > 10) {
            DialogUtil.showAlertDialog(
                supportFragmentManager,
                null,
                "alert",
                "",
                getString(R.string.msg_common_mylist_buy_inquiry_limit_dialog_body),
            )
            return
        }

        // Stays true only if every selected item is an MS item, and so an empty selection also
        // leads to the MS inquiry screen.
        var isMs = true
        // 物件コード
        val projectCds = ArrayList<String>()
        for (item in selectedItems!!) {
            val projectCd = item.projectCd
            if (!item.isMs) {
                isMs = false
            }

            // Blank project codes and repeats are skipped. The first occurrence keeps its place in
            // the order.
            if (!StringUtil.isBlank(projectCd) && !projectCds.contains(projectCd)) {
                projectCds.add(projectCd!!)
            }
        }

        // すべてMS物件の場合はMS用の問い合わせ画面へ
        if (isMs) {
            val dto = RalvoVelInputParamDto()
            dto.projectCds.addAll(projectCds)
            dto.fromCd = 1
            startActivity(IntentUtil.createParcelableIntent(applicationContext, RalvoVelInputActivity::class.java, dto))
        } else {
            val dto = BuyInquiryInputParamDto()
            dto.projectCds.addAll(projectCds)
            startActivity(IntentUtil.createParcelableIntent(applicationContext, BuyInquiryInputActivity::class.java, dto))
        }
    }

    /**
     * ダイアログアイテム選択
     */
    override fun onChoiceConfirmed(
        tag: String,
        selectedItem: String,
    ) {
        // A sort choice writes the code into the request, updates both sort buttons without the
        // creation short-cut, and then runs the usual clear, refresh and history-save sequence.
        if ("sort" == tag) {
            // 並び替え
            buyListParam!!.propertyListRequestDto.sort = selectedItem
            updateSortButton(false)
            propertyListFragment.clearList()
            refreshList()

            // 履歴保存
            saveSearchHistory()
        }
    }

    /**
     * ダイアログ消す
     */
    override fun onCancelled2(tag: String) {
        // Closing the "alertBack" alert without OK still finishes the screen, so an empty commute
        // search never stays open.
        if ("alertBack" == tag) {
            finish()
        }
    }

    override fun onCleaningAction(action: Int) {
    }

    /**
     * Opens the my list screen with cleared beacon flow data. This activity stays on the back
     * stack.
     */
    override fun onCleaningComplete(tag: String) {
        val i = Intent(this, MylistActivity::class.java)
        BeaconFlowManager.putClearData(i, BeaconFlowData())
        startActivity(i)
    }

    /**
     * Goes to the same screen, with the same flow data, as the MS branch of navigateToDetail.
     */
    override fun onInquiryRequested(detailParam: BuyDetailParamDto) {
        val intent = IntentUtil.createParcelableIntent(this, MsPropertyDetailActivity::class.java, detailParam)
        val data = BeaconFlowData()
        data.pageType = detailParam.type
        data.ncParam = NcParam(detailParam.projectCd)
        BeaconFlowManager.putRewriteData(intent, data)
        startActivity(intent)
    }

    /**
     * MS items go to MsPropertyDetailActivity and carry an NcParam with the project code. Type
     * "010" goes to BuyPropertyDetailActivity and every other type to KrPropertyDetailActivity.
     * Only the MS branch sets ncParam.
     */
    fun navigateToDetail(
        dto: BuyDetailParamDto,
        isMS: Boolean,
    ) {
        if (isMS) {
            val intent = IntentUtil.createParcelableIntent(this, MsPropertyDetailActivity::class.java, dto)
            val data = BeaconFlowData()
            data.pageType = dto.type
            data.ncParam = NcParam(dto.projectCd)
            BeaconFlowManager.putRewriteData(intent, data)
            startActivity(intent)
        } else if ("010" == dto.type) {
            val intent = IntentUtil.createParcelableIntent(this, BuyPropertyDetailActivity::class.java, dto)
            val data = BeaconFlowData()
            data.pageType = dto.type
            BeaconFlowManager.putRewriteData(intent, data)
            startActivity(intent)
        } else {
            val intent = IntentUtil.createParcelableIntent(this, KrPropertyDetailActivity::class.java, dto)
            val data = BeaconFlowData()
            data.pageType = dto.type
            BeaconFlowManager.putRewriteData(intent, data)
            startActivity(intent)
        }
    }

    /**
     * The fragment's condition display is set again on every resume, from the current request DTO.
     */
    public override fun onResume() {
        super.onResume()
        propertyListFragment.setSearchCondition(buyListParam!!.propertyListRequestDto, buyListParam!!.searchType == 24)
    }

    /**
     * Stored under the key that onCreate reads when savedInstanceState is not null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(BuyListParamDto::class.java.canonicalName, buyListParam)
        super.onSaveInstanceState(outState)
    }

    /**
     * Requires a BuyDetailParamDto extra and always takes the MS branch. The activity's own intent
     * and buyListParam are left unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        val param = intent.getParcelableExtra<BuyDetailParamDto>(BuyDetailParamDto::class.java.canonicalName)
        navigateToDetail(param!!, true)
    }

    /**
     * お気に入りの登録・解除
     */
    override fun onCompareItemToggled(
        item: PropertyListResponseDto.Item,
        isAdded: Boolean,
    ): Boolean {
        // isAdded means the item is already bookmarked, so the tap removes it. The method returns
        // true only when an add returned result 0 or 1, and only then is "AddMylist" logged.
        // Result 2 opens the cleaning dialog, and any other result returns false without feedback.
        if (isAdded) {
            // 登録済
            MylistUtil.removeBaibaiBookmark(
                applicationContext,
                item.projectCd,
            )
            return false
        }

        // 未登録
        val result = MylistUtil.addBaibaiItemBookmark(applicationContext, item)

        if (0 == result || 1 == result) {
            // お気に入り追加ログ出力
            val data = BeaconData(this::class.java)
            data.replacePageIdSegment(beaconFlowData.screenId)
            data.params.add(BeaconUtil.buildKrSnetParamFromItem(item))
            BeaconTracker.trackEvent(this, "AddMylist", data, 0)
            return true
        } else if (2 == result) {
            MylistUtil.showCleaningDialog(
                supportFragmentManager,
                item.shubetsu,
                null,
            )
            return false
        }

        return false
    }

    /**
     * 通知登録コールバック
     */
    inner class AddCallback : NoticeClient.AddCallback {
        /**
         * Closes the dialog tagged "progress" that the save path opened. The toast text depends on
         * whether notices are enabled.
         */
        override fun onSuccess(result: Void?) {
            // 進捗ダイアログを閉じる
            DialogUtil.dismissDialog(this@BuyPropertyListActivity.supportFragmentManager, "progress")

            if (MyconditionUtil.isNoticeEnabled(applicationContext)) {
                // 通知許諾済
                SuumoViewUtil.showToast(
                    this@BuyPropertyListActivity,
                    Toast.LENGTH_SHORT,
                    getString(R.string.label_common_notice_add_success_with_push),
                )
            } else {
                // 非許諾
                SuumoViewUtil.showToast(
                    this@BuyPropertyListActivity,
                    Toast.LENGTH_SHORT,
                    getString(R.string.label_common_notice_add_success),
                )
            }
        }

        /**
         * Takes the error path for addNotice. After the progress dialog is closed, -5 and -2 each
         * get their own alert text and every other code gets the network error alert.
         */
        override fun onProgress(errorCode: Int) {
            // 進捗ダイアログを閉じる
            DialogUtil.dismissDialog(this@BuyPropertyListActivity.supportFragmentManager, "progress")

            if (errorCode == -5) {
                // 上限数エラー
                DialogUtil.showAlertDialog(
                    this@BuyPropertyListActivity.supportFragmentManager,
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_notice_limit_error_dialog_body),
                )
            } else if (errorCode == -2) {
                // 重複エラー
                DialogUtil.showAlertDialog(
                    this@BuyPropertyListActivity.supportFragmentManager,
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_notice_duplication_error_dialog_body),
                )
            } else {
                // その他のエラー
                DialogUtil.showAlertDialog(
                    this@BuyPropertyListActivity.supportFragmentManager,
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_network_error_dialog_body),
                )
            }
        }

        override fun onCancelled() {
        }
    }

    /**
     * The same as onEmptyButtonClicked but without the extra event, so only "ConditionButton" is
     * logged.
     */
    override fun onSearchAppealClicked() {
        // Opens the condition change, as the empty-list button does.
        onMenuItemClicked(3)
    }

    /**
     * Logged each time the fragment reports the appeal as visible.
     */
    override fun onSearchAppealVisible() {
        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        BeaconTracker.trackEvent(this, "SearchAppealImpression", data, 0)
    }

    /**
     * The position is reported as "Bottom" when the fragment says this row is at the bottom, and
     * "Middle" otherwise. The three MyPageUtil flags are set before the start, so the target
     * screen sees them when it opens.
     */
    override fun onCompleteButtonClick(position: Int?) {
        // 画面位置判定
        val cassettePosition =
            when {
                propertyListFragment.isCompleteAtBottom(position) -> "Bottom"
                else -> "Middle"
            }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "MovetoPlcm2top", data, 0)

        val i = Intent(this, KrPersonalizeTopActivity::class.java)
        BeaconFlowManager.putClearData(i, BeaconFlowData())

        MyPageUtil.chintaiOnlyCache = false
        MyPageUtil.baibaiOnlyCache = false
        MyPageUtil.krTopCache = true

        startActivity(i)
    }

    /**
     * 大人人数のタップのトラッキング
     */
    override fun onLeadFirstSelected(position: Int?) {
        // 画面位置判定
        val cassettePosition =
            when {
                // Uses the same position test as the other callbacks from the lead row.
                propertyListFragment.isLeadAtBottom(position) -> "Bottom"
                else -> "Middle"
            }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "Tapotona", data, 0)
    }

    /**
     * 子供人数のタップのトラッキング
     */
    override fun onLeadSecondSelected(position: Int?) {
        // 画面位置判定
        val cassettePosition =
            when {
                // The same as onLeadFirstSelected but logs "Tapkodomo".
                propertyListFragment.isLeadAtBottom(position) -> "Bottom"
                else -> "Middle"
            }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "Tapkodomo", data, 0)
    }

    /**
     * Both row views report their close as onClosed; the row type at the position tells which.
     */
    override fun onClosed(index: Int) {
        // A complete row goes to onMatchingConditionCompleteClosed, and any other row type goes to
        // the lead close handler.
        if (propertyListFragment.propertyAdapter.getItem(index) is BuyPropertyListAdapter.MatchingConditionCompleteListItem) {
            onMatchingConditionCompleteClosed(index)
        } else {
            onMatchingConditionLeadClosed(index)
        }
    }

    /**
     * Removes the lead row from both matchingConditionItems and the adapter, decrements pageOffset
     * and stores the close time. The impression bookkeeping is then shifted. The shift runs even
     * if the item at this position was not a lead row.
     */
    fun onMatchingConditionLeadClosed(position: Int) {
        // 画面位置判定
        val cassettePosition =
            when {
                propertyListFragment.isLeadAtBottom(position) -> "Bottom"
                else -> "Middle"
            }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "CloseOuchicondition", data, 0)

        val fragment = propertyListFragment
        val item = fragment.propertyAdapter.getItem(position)
        if (item is BuyPropertyListAdapter.MatchingConditionListItem) {
            fragment.matchingConditionItems.removeIf { it == item }
            fragment.propertyAdapter.remove(item)
            // pageOffset is reduced by one to match the single non-property row just removed.
            fragment.propertyAdapter.pageOffset--

            // 誘導カセットが閉じられた時間をpreferenceに保存する
            PreferenceUtil.putLong(
                fragment.context,
                "matching_condition_lead_close_time",
                System.currentTimeMillis(),
            )
        }

        // 削除した位置より後ろの位置を詰める
        val adapter = propertyListFragment.propertyAdapter
        // Positions before the removed row are kept, positions after it move down by one, and the
        // removed position itself is dropped. For example, {3, 5, 8} with position 5 becomes {3,
        // 7}.
        val shiftedPositions = HashSet<Int>()
        val impressedPositions = adapter.impressedPositions
        impressedPositions.forEach {
            if (it < position) {
                shiftedPositions.add(it)
            } else if (it > position) {
                shiftedPositions.add(it - 1)
            }
        }
        impressedPositions.clear()
        impressedPositions.addAll(shiftedPositions)
    }

    /**
     * 大人・子供人数の入力が完了した
     */
    override fun onLeadFirstRangeSelected(
        position: Int?,
        otona: Int,
        kodomo: Int,
    ) {
        // Builds a MatchingConditionDto from the fragment's requestDto, not from buyListParam. The
        // area comes from station codes when the city list is empty and from city codes otherwise.
        // The DTO is saved, the beacon is sent, and then the fragment shows the complete row at
        // this position.
        val propertyListFragment = propertyListFragment

        val leadUtil = propertyListFragment.matchingConditionLeadUtil
        val parentParam = propertyListFragment.requestDto
        val prefectureCd = PreferenceUtil.getString(this, "prefecture_cd")
        val matchingConditionDto = MatchingConditionDto(ArrayList(), "", ArrayList(), null, null, 0, 0)

        matchingConditionDto.types = parentParam.type

        if (parentParam.city.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val ensenEkiMasterList = leadUtil.ensenEkiMasterDao.findByEkiCodes(ArrayList(parentParam.station)) as List<EnsenEkiMasterDto>
            val shikugunKukuri1CdList = ensenEkiMasterList.mapNotNull { it.shikugunKukuri1Cd }.distinct()
            val jushoMasterDtoList = shikugunKukuri1CdList.flatMap { shikugunKukuri1Cd ->
                val ensenEkiMasterListByShikugunKukuri1Cd = ensenEkiMasterList.filter { it.shikugunKukuri1Cd == shikugunKukuri1Cd }

                val shikugunKukuri3Set = ensenEkiMasterListByShikugunKukuri1Cd.mapNotNull { it.shikugunKukuri3Cd }.toSet()

                leadUtil.jushoMasterDao.findByKukuri3CdList(ArrayList(shikugunKukuri3Set), shikugunKukuri1Cd)
            }

            // The area code is taken from the first address result only. When nothing is found it
            // stays unset until the fallback below.
            jushoMasterDtoList.firstOrNull()?.let { jushoMasterDto ->
                matchingConditionDto.areaCode = leadUtil.jushoMasterDao.getAreaCdByShikugunCd(jushoMasterDto.shikugunKukuri1Cd)
            }

            // Prefectures are built from the address results, not straight from the station rows.
            // A kukuri1 code with no address rows therefore gets an empty code list.
            val prefectures = shikugunKukuri1CdList.map { shikugunKukuri1Cd ->
                val jushoMasterDtoListByShikugunKukuri1Cd = jushoMasterDtoList.filter { it.shikugunKukuri1Cd == shikugunKukuri1Cd }

                val kukuri3CdList = jushoMasterDtoListByShikugunKukuri1Cd.mapNotNull { it.shikugunKukuri3Cd }
                MatchingConditionDto.Prefecture(shikugunKukuri1Cd, kukuri3CdList)
            }
            matchingConditionDto.prefectures = prefectures
        } else {
            // The first two characters of the first city give the prefecture, and the last three
            // characters of each city give its code. For example, ["13101","13102"] gives
            // prefecture "13" with ["101","102"].
            val firstCity = parentParam.city.firstOrNull()
            if (firstCity != null) {
                val prefecture = firstCity.take(2)
                matchingConditionDto.areaCode = leadUtil.jushoMasterDao.getAreaCdByShikugunCd(prefecture)

                val kukuri3CdList = parentParam.city.map { it.takeLast(3) }
                matchingConditionDto.prefectures = mutableListOf(MatchingConditionDto.Prefecture(prefecture, kukuri3CdList))
            }
        }

        // When no prefecture was found, the "prefecture_cd" preference supplies both the area code
        // and a single prefecture entry.
        if (matchingConditionDto.prefectures.isEmpty()) {
            matchingConditionDto.areaCode = leadUtil.jushoMasterDao.getAreaCdByShikugunCd(prefectureCd)
            matchingConditionDto.prefectures =
                matchingConditionDto.prefectures + MatchingConditionDto.Prefecture(prefectureCd)
        }

        // A price string is multiplied by 10000. For example, "3000" becomes 30000000, and a
        // missing or non-numeric value leaves null.
        matchingConditionDto.priceLow = parentParam.price.getOrNull(0)?.toIntOrNull()?.times(10000)
        matchingConditionDto.priceHigh = parentParam.price.getOrNull(1)?.toIntOrNull()?.times(10000)

        matchingConditionDto.peopleOtona = otona
        matchingConditionDto.peopleKodomo = kodomo

        // The DTO is saved before the beacon is built, so load() on the beacon line already
        // returns the new types.
        matchingConditionUtil.save(matchingConditionDto)

        // 画面位置判定
        val isBottom = propertyListFragment.isLeadAtBottom(position)

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        val cassettePosition = if (isBottom) "Bottom" else "Middle"
        // Marks this completion as "new" through the beacon param helper.
        com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("onb_complete_type", "new", data)
        matchingConditionUtil.load().types.forEach { data.params.add(Param("isSavedSearchCondition", it)) }
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "TapOuchicondition", data, 0)

        propertyListFragment.showMatchingConditionComplete(position)
    }

    /**
     * Opens MatchingConditionActivity with the lead's current answers through the fragment's
     * launcher. Unlike the first range handler, it saves nothing here.
     */
    override fun onLeadSecondRangeSelected(position: Int?, otona: Int, kodomo: Int) {
        // 画面位置判定
        val cassettePosition =
            when {
                propertyListFragment.isLeadAtBottom(position) -> "Bottom"
                else -> "Middle"
            }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "EditOuchicondition", data, 0)

        val propertyListFragment = propertyListFragment
        val leadUtil = propertyListFragment.matchingConditionLeadUtil
        val parentParam = propertyListFragment.requestDto

        // Only the first type code chooses the origin screen. Codes that are missing or not listed
        // map to BuyPropertyList.
        val fromScreenName = when (parentParam.type.firstOrNull()) {
            "011" -> MatchingConditionParamDto.FromScreenName.UsedMansion
            "020" -> MatchingConditionParamDto.FromScreenName.NewHouse
            "021" -> MatchingConditionParamDto.FromScreenName.UsedHouse
            "030" -> MatchingConditionParamDto.FromScreenName.Land
            else -> MatchingConditionParamDto.FromScreenName.BuyPropertyList
        }

        val propertyType = parentParam.type.firstOrNull()
        var prefectures: List<MatchingConditionParamDto.Prefecture>? = null

        // On the station path the kukuri3 codes come straight from the station master, with no
        // address lookup. If nothing is found, prefectures stays null, because there is no
        // preference fallback here.
        if (parentParam.city.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val ensenEkiMasterList = leadUtil.ensenEkiMasterDao.findByEkiCodes(ArrayList(parentParam.station)) as List<EnsenEkiMasterDto>
            val shikugunKukuri1CdList = ensenEkiMasterList.mapNotNull { it.shikugunKukuri1Cd }.distinct()

            val stationPrefectures = shikugunKukuri1CdList.map { shikugunKukuri1Cd ->
                val ensenEkiMasterListByShikugunKukuri1Cd =
                    ensenEkiMasterList.filter { it.shikugunKukuri1Cd == shikugunKukuri1Cd }
                val shikugunKukuri3CdList =
                    ensenEkiMasterListByShikugunKukuri1Cd.mapNotNull { it.shikugunKukuri3Cd }

                MatchingConditionParamDto.Prefecture(
                    shikugunKukuri1Cd,
                    ArrayList(shikugunKukuri3CdList),
                    null,
                )
            }

            if (stationPrefectures.isNotEmpty()) {
                prefectures = stationPrefectures
            }
        } else {
            val firstCity = parentParam.city.firstOrNull()
            if (firstCity != null) {
                val prefecture = firstCity.take(2)
                val kukuri3CdList = parentParam.city.map { it.takeLast(3) }
                prefectures = mutableListOf(
                    MatchingConditionParamDto.Prefecture(
                        prefecture,
                        ArrayList(kukuri3CdList),
                        null,
                    ),
                )
            }
        }

        // Unlike onLeadFirstRangeSelected, a missing or non-numeric price becomes 0 rather than
        // null.
        val priceLow = parentParam.price.getOrNull(0)?.toIntOrNull()?.times(10000) ?: 0
        val priceHigh = parentParam.price.getOrNull(1)?.toIntOrNull()?.times(10000) ?: 0

        val matchingConditionParamDto = MatchingConditionParamDto(
            MatchingConditionParamDto.AnswerStatus.Unanswered,
            fromScreenName,
            propertyType,
            prefectures,
            priceLow,
            priceHigh,
            otona,
            kodomo,
            position,
        )

        val intent = IntentUtil.createParcelableIntent(propertyListFragment.context, MatchingConditionActivity::class.java, matchingConditionParamDto)
        propertyListFragment.matchingConditionLauncher.launch(intent)

        // The custom transition is applied only below UPSIDE_DOWN_CAKE, and it runs on the
        // fragment's activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            propertyListFragment.activity!!.overridePendingTransition(
                R.anim.common_activity_animation_pull_open_enter,
                R.anim.common_activity_animation_pull_close_enter,
            )
        }
    }

    /**
     * Sends an event for every report, with no de-duplication, unlike onMatchingConditionShown.
     */
    override fun onMatchingConditionCompleteShown(isBottom: Boolean) {
        // 画面位置判定
        val cassettePosition =
            when {
                isBottom -> "Bottom"
                else -> "Middle"
            }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "OuchiconditionComplete", data, 0)
    }

    /**
     * Holds "Bottom" and "Middle" at most once each, for the life of this activity instance. It is
     * not cleared on reload or saved with the instance state, so at most two impression events are
     * sent per instance.
     */
    val shownCassettePositions = ArrayList<String>()

    override fun onMatchingConditionShown(isBottom: Boolean) {
        // 画面位置判定
        val cassettePosition = when {
            isBottom -> "Bottom"
            else -> "Middle"
        }

        // 同じ位置のインプレッションは1回しか送らないようにする
        if (shownCassettePositions.contains(cassettePosition)) {
            return
        }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "OuchiconditionImpression", data, 0)

        shownCassettePositions.add(cassettePosition)
    }

    /**
     * Removes only a complete row, and leaves matchingConditionItems and the close-time preference
     * alone. It then shifts impressedPositions in the same way as the lead close handler.
     */
    fun onMatchingConditionCompleteClosed(position: Int) {
        // 画面位置判定
        val cassettePosition =
            when {
                propertyListFragment.isCompleteAtBottom(position) -> "Bottom"
                else -> "Middle"
            }

        val data = BeaconData(this::class.java)
        data.replacePageIdSegment(beaconFlowData.screenId)
        data.params.add(Param("CassettePosition", cassettePosition))
        BeaconTracker.trackEvent(this, "CloseOuchiconditionComplete", data, 0)

        val fragment = propertyListFragment
        val item = fragment.propertyAdapter.getItem(position)
        // pageOffset is decremented only when a complete row was actually removed, but the
        // position shift below runs either way.
        if (item is BuyPropertyListAdapter.MatchingConditionCompleteListItem) {
            fragment.propertyAdapter.remove(item)
            fragment.propertyAdapter.pageOffset--
        }

        // 削除した位置より後ろの位置を詰める
        val adapter = propertyListFragment.propertyAdapter
        val shiftedPositions = HashSet<Int>()
        val impressedPositions = adapter.impressedPositions
        impressedPositions.forEach {
            if (it < position) {
                shiftedPositions.add(it)
            } else if (it > position) {
                shiftedPositions.add(it - 1)
            }
        }
        impressedPositions.clear()
        impressedPositions.addAll(shiftedPositions)
    }

    /**
     * A single type code is reported through logListView and several codes through
     * logListViewByTypes. An empty type list reports nothing.
     */
    override fun onItemsLoaded(items: List<*>) {
        @Suppress("UNCHECKED_CAST")
        val params = items as List<PropertyListResponseDto.Item>
        if (buyListParam!!.propertyListRequestDto.type.size == 1) {
            // 単数タイプ送信
            appsFlyerRepository.logListView(
                buyListParam!!.propertyListRequestDto.type[0],
                beaconFlowData.sourceId,
                buyListParam!!.propertyListRequestDto,
                params,
            )
        } else if (buyListParam!!.propertyListRequestDto.type.size > 1) {
            // 複数タイプ送信
            appsFlyerRepository.logListViewByTypes(
                buyListParam!!.propertyListRequestDto.type,
                beaconFlowData.sourceId,
                buyListParam!!.propertyListRequestDto,
                params,
            )
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
