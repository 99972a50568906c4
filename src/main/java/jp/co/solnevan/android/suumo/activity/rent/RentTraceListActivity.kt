/*
 * Shows rent properties for a fixed list of property codes, fetching them from the property-list
 * API in slices of 20 codes as the user scrolls, and lets the user re-sort, change conditions,
 * re-search, open a property's detail or send an inquiry for the checked rows. onCreate takes the
 * codes from paramDto and calls loadPropertyPage, whose LoadMoreCallback appends rows, advances
 * loadOffset and sets hasMore; onScroll then requests the next slice when few rows remain below
 * the screen. reloadProperties searches with the current conditions, and ReloadCallback replaces
 * propertyCodes, resets loadOffset and sarayomiCount, then starts paging again through
 * loadPropertyPage. The two request fields are nulled by their callbacks and cancelled in
 * onDestroy and on back from the progress or alert dialog. Back, the back dialogs and the map
 * button all leave through finishWithResult, which hands the current search conditions back to the
 * caller.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertController
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.i_2
import api.ApiClient
import api.ApiRequest
import code.CodeTables
import collection.ListUtils
import common.DimensionUtil
import common.StringUtils
import db.PropertyDao
import dialog.ActionDialogHost
import dialog.AlertCallback
import dialog.BusStopSelectListener
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentTraceListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.ListReadMoreView
import listener.DialogClickListener
import popup.RentSortPopupWindow
import propertylist.PropertyListAdapter
import tab.TabHost
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import tracking.BeaconFlowHelper
import tracking.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import util.AccountUtil
import util.ConditionUtil
import util.DialogHelper
import util.HistoryUtil
import util.NetworkUtil
import util.RequestCanceller
import util.ToastHelper
import util.ToolbarHelper
import java.util.ArrayList
import java.util.HashSet

/**
 * The activity registers itself as the listener for clicks, scrolling, list item taps, dialog
 * results and footer animations, so every user action arrives at one of the overrides below.
 */
open class RentTraceListActivity : BaseActivity(),
    View.OnClickListener,
    RentSortPopupWindow.SortListener,
    BusStopSelectListener.ConfirmDialogListener,
    ActionDialogHost.ActionDialogListener,
    PropertyListAdapter.PresetData,
    AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
    AlertCallback.ListSuggestListener, ListReadMoreView.RetryListener,
    Animation.AnimationListener, TabHost.OpenMylistListener {
    /**
     * 入力値DTO
     */
    lateinit var paramDto: RentTraceListParamDto

    /**
     * Built in onCreate from the application context; it sends the search event either on the
     * first successful page or at once when the code list is empty.
     */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * 物件一覧再取得用リクエスト
     */
    var reloadRequest: ApiRequest<PropertyListResponseDto>? = null

    /**
     * 物件一覧追加読み込み用リクエスト
     */
    var loadMoreRequest: ApiRequest<PropertyListResponseDto>? = null

    /**
     * Toolbar
     */
    lateinit var toolbar: Toolbar

    /**
     * 地図ボタン
     */
    lateinit var mapButtonLayout: FrameLayout

    /**
     * 地図ボタンテキスト
     **/
    lateinit var mapButtonTextView: TextView

    /**
     * 再取得ボタン
     */
    lateinit var researchButton: Button

    /**
     * 一覧
     */
    lateinit var propertyListView: ListView

    /**
     * 物件リストフッターレイアウト
     */
    lateinit var footerLayout: ViewGroup

    /**
     * さらに読み込むView
     */
    lateinit var readMoreView: ListReadMoreView

    /**
     * フッター表示アニメーション
     */
    lateinit var footerShowAnimation: Animation

    /**
     * フッター非表示アニメーション
     */
    lateinit var footerHideAnimation: Animation

    /**
     * 物件コードリスト
     */
    lateinit var propertyCodes: MutableList<String>

    /**
     * 物件リストアダプター
     */
    lateinit var adapter: PropertyListAdapter

    /**
     * 物件問合せの為に選択された物件のlist
     */
    lateinit var selectedItems: ArrayList<PropertyListResponseDto.Item>

    /**
     * ロード済みOffset
     */
    var loadOffset = DEFAULT_FLAG

    /**
     * サラヨミ回数
     */
    var sarayomiCount = 0

    /**
     * データ残りの有無
     */
    var hasMore = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTabLayoutContent(R.layout.rent_renttracelist)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        // Everything else in onCreate reads paramDto, so it has to be set before the title, sort
        // label and adapter are prepared.
        paramDto = i_2.k(this, RentTraceListParamDto::class.java) as RentTraceListParamDto
        propertyCodes = paramDto.propertyCds

        // ツールバーを設定
        toolbar = findViewById(R.id.rent_renttracelist_toolbar)
        ToolbarHelper.setup(toolbar, this)

        // 情報ボタンを設定
        findViewById<View>(R.id.renttracelist_info_button_layout).setOnClickListener(this)

        // The title count comes from the passed code list: 999 codes give "999+", 12 codes give
        // "12件".
        val proprtyCount = if (propertyCodes.size == 999)
            "999+"
        else
            propertyCodes.size.toString() + "件"
        toolbar.setTitle(formatTitle(proprtyCount))

        //ソート
        findViewById<View>(R.id.renttracelist_sort_button_layout).setOnClickListener(this)
        // Runs after paramDto is set because the label is looked up from its sort code.
        updateSortLabel()

        //再取得ボタン
        researchButton = findViewById(R.id.rent_renttracelist_research_button)
        researchButton.setOnClickListener(this)

        //条件変更ボタン
        findViewById<View>(R.id.renttracelist_condition_change_button_layout).setOnClickListener(this)
        //地図ボタン
        mapButtonLayout = findViewById(R.id.renttracelist_show_map_button_layout)
        mapButtonLayout.setOnClickListener(this)
        mapButtonTextView = findViewById(R.id.renttracelist_show_map_button_textview)

        //一覧
        propertyListView = findViewById(R.id.rent_renttracelist_property_list_listview)
        readMoreView = ListReadMoreView(this)
        readMoreView.setOnRetryClickListener(this)
        // The read-more footer is added before the adapter is attached and is not selectable; it
        // stays hidden until a page result reports that more codes remain.
        propertyListView.addFooterView(readMoreView, null, false)
        readMoreView.hide()
        adapter = PropertyListAdapter(this, this)
        // The walk-time condition comes from the initial request; reloadProperties rebuilds it
        // when the conditions change.
        adapter.walkTimeCondition = PropertyListAdapter.WalkTimeCondition(paramDto.propertyListRequestDto.walkTime)
        propertyListView.adapter = adapter
        // Scroll events drive paging through onScroll.
        propertyListView.setOnScrollListener(this)
        propertyListView.setOnItemClickListener(this)
        footerLayout = findViewById(R.id.rent_renttracelist_footer_layout)
        footerShowAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.common_property_list_footer_show_translate
        )
        // Both animations report to onAnimationEnd, which moves the read-more view clear of the
        // footer or back.
        footerShowAnimation.setAnimationListener(this)
        footerHideAnimation = AnimationUtils.loadAnimation(
            this,
            R.anim.common_property_list_footer_hide_translate
        )
        footerHideAnimation.setAnimationListener(this)

        // The inquiry button is recognised in onClick by its INQUIRY tag, not by a view id.
        findViewById<ButtonsView>(R.id.rent_renttracelist_buttonsview).addButton(
            getString(R.string.label_common_rent_list_inquiry),
            5,
            ButtonsView.ButtonType.INQUIRY,
            this
        )

        // With codes, the first slice is loaded (offset 0, so a progress dialog appears); with
        // none, only a search event with an empty result list is sent and nothing is fetched.
        if (ListUtils.isNotEmpty(paramDto.propertyCds)) {
            loadPropertyPage()
        } else {
            appsFlyerRepository.sendSearchEvent(
                "040",
                flowData.source,
                paramDto.propertyListRequestDto, ArrayList()
            )
        }

        // ビーコン送信
        BeaconTracker.trackView(this, buildBeaconFlow(), 0)
    }

    /**
     * Cancels whichever request is still running so no callback touches the views after
     * destruction.
     */
    public override fun onDestroy() {
        super.onDestroy()

        // キャンセル
        RequestCanceller.cancel(loadMoreRequest, reloadRequest)
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * Only the progress and alert dialogs' back results close the screen; other tags are ignored.
     */
    override fun onBackDialogResult(tag: String) {
        if ("progressBack" == tag || "alertBack" == tag) {
            // キャンセル
            RequestCanceller.cancel(loadMoreRequest, reloadRequest)

            finishWithResult()
        }
    }

    /**
     * Results other than RESULT_OK leave the current conditions and list unchanged.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK != resultCode) {
            return
        }

        // Request code 2 is the one used when the condition screen is started; its returned
        // request DTO replaces the stored one and a full reload follows. data!! throws if that
        // screen returns RESULT_OK without an intent.
        if (2 == requestCode) {
            paramDto.propertyListRequestDto =
                data!!.getParcelableExtra(PropertyListRequestDto::class.java.canonicalName)

            reloadProperties()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.renttracelist_sort_button_layout) {
            var popupMenu = RentSortPopupWindow(
                this,
                ConditionUtil.getMap(CodeTables.RENT_SORT),
                paramDto.propertyListRequestDto.sort, this
            )

            var contentView = popupMenu.contentView
            var location = IntArray(2)
            v.getLocationInWindow(location)

            var tipImage: ImageView = contentView
                .findViewById<ImageView>(R.id.ui_rent_rentsortpopupwindow_tip_imageview)
            // Horizontal offset that centres the popup's tip under the button, less 15dp. For
            // example, a 200px button, a 20px tip and 45px for 15dp give 100 - 10 - 45 = 45.
            var space: Int = v.width / 2 - tipImage.width / 2 - DimensionUtil.dpToPx(popupMenu.context, 15)
            var rightSpace: Int =
                DimensionUtil.getScreenWidth(popupMenu.context) - location[0]
            // When the distance from the button's left edge to the screen's right edge is smaller
            // than the popup width, the popup is treated as right-aligned and the tip moves
            // further right by (popup width - button width); with a 600px popup and a 200px
            // button, 45 becomes 445.
            var paddingLeft: Int =
                if (rightSpace < popupMenu.context.resources.getDimensionPixelSize(R.dimen.ui_rent_rentsortpopupwindow_width))
                    space + (popupMenu.context.resources.getDimensionPixelSize(R.dimen.ui_rent_rentsortpopupwindow_width) - v.width)
                else space

            // パティングをつける
            tipImage.setPadding(paddingLeft, 0, 0, 0)
            popupMenu.showAsDropDown(v, 0, 0)
            return
        }
        if (v.id == R.id.renttracelist_condition_change_button_layout) {
            // The condition screen receives the current request with its type list replaced by a
            // single "040" entry.
            var dto: RentConditionsParamDto =
                RentConditionsParamDto(paramDto.propertyListRequestDto, 4, false)
            dto.requestDto.type = ArrayList()
            dto.requestDto.type.add("040")
            // The request code 2 here is the one onActivityResult checks.
            startActivityForResult(
                i_2.C(this, RentConditionsActivity::class.java, dto),
                2
            )
            return
        }
        // The map button does not open a map here; it returns the current conditions to the caller
        // and closes this screen.
        if (v.id == R.id.renttracelist_show_map_button_layout) {
            finishWithResult()
            return
        }

        if (v.id == R.id.rent_renttracelist_research_button) {
            reloadProperties()
            return
        }

        if (ButtonsView.ButtonType.INQUIRY == v.tag) {
            // Each checked adapter position is resolved to its item; the result becomes
            // selectedItems, which startInquiry reads.
            var itemIds = adapter.checkedPositions
            var items = ArrayList<PropertyListResponseDto.Item>()
            for (itemId in itemIds.toList()) {
                items.add(
                    adapter.getItem(itemId) as PropertyListResponseDto.Item
                )
            }

            selectedItems = items

            // The inquiry event beacon, carrying the flow parameters and the selected items' KISS
            // parameter, is sent before any confirmation, so it is recorded even if the user later
            // declines.
            val beaconData = BeaconData(this::class.java)
            val flowParams = BeaconParamFactory.fromFlow(flowData.params)
            beaconData.params.addAll(flowParams)
            val kissParam: KissParam = BeaconParamFactory.createKissParam(selectedItems)
            beaconData.params.add(kissParam)
            BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0)

            // 問い合わせ確認ダイアログ
            if (NetworkUtil.isKenpinAgreed(applicationContext)) {
                startInquiry()
            } else {
                DialogHelper.showConfirm(
                    supportFragmentManager,
                    null,
                    "kenpinInquiry",
                    getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                    getString(R.string.msg_common_kenpin_shiryo_seikyu)
                )
            }
            return
        }

        if (v.id == R.id.renttracelist_info_button_layout) {
            var view: View =
                layoutInflater.inflate(R.layout.ui_rent_trace_info_view, null)

            var alertDialog = AlertDialog.Builder(
                this
            )
                .create()

            // The custom info view is placed straight into the dialog's controller before show:
            // the layout resource id is set to 0 (DEFAULT_FLAG) and view spacing is turned off, so
            // only the inflated view is used.
            val alertController: AlertController? =
                alertDialog.mAlert
            alertController!!.mView = view
            alertController.mViewLayoutResId = DEFAULT_FLAG
            alertController.mViewSpacingSpecified = false
            view.findViewById<View>(R.id.info_access_close)
                .setOnClickListener(
                    DialogClickListener(
                        alertDialog,
                        2
                    )
                )
            alertDialog.show()
        }
    }

    override fun onItemClick(
        adapterView: AdapterView<*>,
        view: View?,
        index: Int,
        id: Long
    ) {
        // Because the footer is not selectable, the index always refers to a property row.
        var item: PropertyListResponseDto.Item =
            adapter.getItem(index) as PropertyListResponseDto.Item
        val rentDetailDto: RentDetailParamDto =
            RentDetailParamDto.of(item.bukkenCd)
        // The detail screen is opened with the juko-top flag set.
        rentDetailDto.setJukoTop(true)
        startActivity(
            i_2.C(
                this,
                RentPropertyDetailActivity::class.java,
                rentDetailDto
            )
        )
    }

    /**
     * Registered and history code sets are re-read on each resume and the list redrawn, so row
     * marks reflect changes made on other screens.
     */
    public override fun onResume() {
        super.onResume()
        // アダプターの表示状態を更新
        val adapter = this.adapter
        val context = adapter.context
        adapter.registeredCodes = HashSet(PropertyDao(context).findCodes(AccountUtil.getAccountKey(context)))
        adapter.historyCodes = HashSet(HistoryUtil.getCodes(adapter.context, "010"))
        adapter.notifyDataSetChanged()
    }

    /*
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // Do nothing
    }

    /*
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        // hasMore is false while a page request is in flight, which keeps repeated scroll
        // callbacks from sending duplicate requests.
        if (!hasMore) {
            return
        }

        // Number of rows still below the visible area. Example: 40 rows plus the footer give a
        // total of 41; with no headers, first visible 25 and 8 visible, 41 - 0 - 1 - 25 - 8 = 7,
        // which is below 9, so the next slice is requested.
        val scrollState: Int =
            totalItemCount - (view as ListView).headerViewsCount - view.footerViewsCount - firstVisibleItem - visibleItemCount
        if (scrollState < 9) {
            // 次のページを読み込
            loadPropertyPage()
        }
    }

    override fun onRetryClick(id: Int) {
        // Do nothing
    }

    override fun onDialogCancel(tag: String) {
        // Do nothing
    }

    /**
     * タイトルパラメータを取得
     *
     * @param count
     * @return
     */
    fun formatTitle(count: String): String {
        // Puts the count text into the title string resource.
        return getString(R.string.label_common_rent_trace_title, count)
    }

    override fun onMylistRequested(message: String) {
        // マイリス画面に遷移する
        val mylistIntent: Intent?
        mylistIntent = Intent(this, MylistActivity::class.java)
        // The list screen is opened with a new, empty flow data rather than this screen's.
        BeaconFlowHelper.setFlowData(mylistIntent, BeaconFlowData())
        startActivity(mylistIntent)
    }

    /**
     * 次ページを読み込
     */
    fun loadPropertyPage() {
        // Cleared at once so onScroll cannot trigger another page until LoadMoreCallback decides
        // whether more remain.
        hasMore = false

        // Re-enabled here because a failed first page disables the map button.
        mapButtonLayout.setEnabled(true)
        mapButtonTextView.setEnabled(true)

        // Each page request is built fresh with only gik, type, sort and the slice of codes, so
        // other search conditions in paramDto are not sent.
        var propertyListRequestDto: PropertyListRequestDto = PropertyListRequestDto()

        propertyListRequestDto.gik = "1"
        propertyListRequestDto.type.add("040")
        propertyListRequestDto.sort = paramDto.propertyListRequestDto.sort

        propertyListRequestDto.propertyCd = ArrayList()
        // The slice runs from loadOffset to at most 20 codes later. With 45 codes and offset 40,
        // count is 45 and codes 40 to 44 are sent.
        val count: Int =
            Math.min(loadOffset + 20, propertyCodes.size)
        for (i in loadOffset until count) {
            propertyListRequestDto.propertyCd.add(propertyCodes[i])
        }

        // The response is handled by LoadMoreCallback; the stored request is what onDestroy
        // cancels.
        loadMoreRequest =
            ApiClient.PropertyListApi.fetchProperties(this, LoadMoreCallback(), propertyListRequestDto.toParam())
        // Only the first page shows a progress dialog; later pages rely on the loading view in the
        // list footer.
        if (loadOffset == DEFAULT_FLAG) {
            // プログレス
            DialogHelper.showProgress(
                supportFragmentManager,
                null,
                "progressBack"
            )
        }
    }

    /**
     * 再取得
     */
    fun reloadProperties() {
        // Paging stays stopped until ReloadCallback has the new code list.
        hasMore = false

        mapButtonLayout.setEnabled(true)
        mapButtonTextView.setEnabled(true)

        // The stored codes filter is emptied so the search runs on the conditions alone, and the
        // list is cleared straight away.
        paramDto.propertyListRequestDto.propertyCd = ArrayList()
        adapter.clear()

        //リストフッター
        footerLayout.visibility = View.GONE
        readMoreView.hide()

        // 物件一覧の取得
        var requestDto: PropertyListRequestDto = paramDto.propertyListRequestDto
        requestDto.nazotteKbn = "1"
        requestDto.liteKbn = "1"
        requestDto.touNayoseKbn = "0"
        requestDto.nayoseKbn = "1"
        // The title shows "--件" until the search result arrives.
        toolbar.setTitle(formatTitle("--件"))

        // Up to 999 results are requested; ReloadCallback shows "999+" when exactly 999 hits come
        // back.
        requestDto.count = "999"
        // Rebuilt because the walk-time condition may have changed on the condition screen.
        adapter.walkTimeCondition = PropertyListAdapter.WalkTimeCondition(requestDto.walkTime)

        reloadRequest =
            ApiClient.PropertyListApi.searchProperties(this, ReloadCallback(), requestDto.toParam())

        // プログレス表示
        DialogHelper.showProgress(
            supportFragmentManager,
            null,
            "progressBack"
        )
    }

    /**
     * ソートラベルを更新します。
     */
    fun updateSortLabel() {
        // A null sort is looked up as "" and a null name is shown as "".
        val sortName: String =
            ConditionUtil.getName(
                StringUtils.defaultString(
                    paramDto.propertyListRequestDto.sort,
                    ""
                ), CodeTables.RENT_SORT
            )
        // !! throws if the layout has no sort text view.
        var sortNameTextView: TextView? =
            findViewById<TextView>(R.id.renttracelist_sort_button_textview)
        sortNameTextView!!.setText(StringUtils.defaultString(sortName, ""))
    }

    /**
     * 物件リストAPIコールバック(もっと読み込む用)
     */
    inner class LoadMoreCallback : ApiRequest.ApiCallback {

        /**
         * Handles both the first page and later pages; loadOffset == DEFAULT_FLAG tells them
         * apart.
         */
        override fun onSuccess(o: Any?) {
            val result = o as PropertyListResponseDto
            // Cleared first so a later cancel does not target a finished request.
            loadMoreRequest = null

            researchButton.visibility = View.GONE

            // The search event is sent only for the first page.
            if (loadOffset == DEFAULT_FLAG) {
                appsFlyerRepository.sendSearchEvent(
                    "040",
                    flowData.source,
                    paramDto.propertyListRequestDto, result.item
                )
            }

            // With zero hits, progress is dismissed and an alert shown; loadOffset and hasMore
            // stay unchanged, so paging remains stopped.
            if (result.totalhits == 0) {
                DialogHelper.dismiss(supportFragmentManager, "progressBack")
                DialogHelper.showAlert(
                    supportFragmentManager,
                    null,
                    "alert",
                    getString(R.string.label_common_no_property_dialog_title),
                    getString(R.string.msg_common_no_property_dialog_body)
                )
                return
            }

            // For the first page, the progress dialog is closed and any stale rows are cleared
            // before the new rows are added.
            if (loadOffset == DEFAULT_FLAG) {
                // プログレス非表示
                DialogHelper.dismiss(
                    supportFragmentManager,
                    "progressBack"
                )

                adapter.clear()
            }

            // サラヨミのビーコン送信
            var beaconData: BeaconData = buildBeaconFlow()
            beaconData.addParams(
                BeaconParamFactory.fromRequest(
                    paramDto.propertyListRequestDto
                )
            )
            beaconData.addParam(
                Param(
                    "sarayomi_type",
                    "juko"
                )
            )
            // The counter is sent before it is incremented: the first page reports sarayomi_cnt 0
            // and the next page reports 1.
            beaconData.addParam(
                Param(
                    "sarayomi_cnt",
                    sarayomiCount.toString()
                )
            )
            beaconData.addParam(
                Param(
                    "sarayomi_juko_num",
                    propertyCodes.size.toString()
                )
            )
            sarayomiCount++
            beaconData.addParam(
                BeaconParamFactory.createKissParam(
                    result.item
                )
            )
            BeaconTracker.trackEvent(
                this@RentTraceListActivity,
                "SarayomiPropertyNazotte",
                beaconData,
                0
            )

            // The offset advances by 20 whatever the number of items returned. With 45 codes it
            // goes 0, 20, 40, 60; after the third page, 60 < 45 is false, so hasMore is false and
            // the footer is hidden.
            adapter.addAll(result.item)
            loadOffset += 20

            hasMore = loadOffset < propertyCodes.size
            // While more remain, the footer shows its loading view instead of the retry view.
            if (hasMore) {
                readMoreView.loadingView.visibility = View.VISIBLE
                readMoreView.retryView.visibility = View.GONE
            } else {
                readMoreView.hide()
            }
        }

        /**
         * A failed later page switches the footer to its retry view; a failed first page disables
         * the map button, shows the re-search button and closes the progress dialog. hasMore stays
         * false, so scrolling does not retry by itself.
         */
        override fun onError(statusCode: Int, errorCode: Int) {

            loadMoreRequest = null

            if (loadOffset > DEFAULT_FLAG) {
                readMoreView.loadingView.visibility = View.GONE
                readMoreView.retryView.visibility = View.VISIBLE
            } else {
                mapButtonLayout.setEnabled(false)
                mapButtonTextView.setEnabled(false)

                researchButton.visibility = View.VISIBLE
                // プログレス非表示
                DialogHelper.dismiss(
                    supportFragmentManager,
                    "progressBack"
                )
            }
            ToastHelper.show(
                this@RentTraceListActivity,
                getString(R.string.msg_common_network_error_dialog_body),
                Toast.LENGTH_SHORT
            )
        }

        /**
         * A cancel only forgets the request; the views are left as they are.
         */
        override fun onCancel() {
            loadMoreRequest = null
        }
    }

    /**
     * 物件リストAPIコールバック(再取得用)
     */
    inner class ReloadCallback : ApiRequest.ApiCallback {

        /**
         * On success the full code list is replaced and paging restarts from the first slice.
         */
        override fun onSuccess(o: Any?) {
            val result = o as PropertyListResponseDto

            reloadRequest = null

            researchButton.visibility = View.GONE

            // Shows the list again after an earlier reload error had hidden it.
            propertyListView.visibility = View.VISIBLE

            // With zero hits, the title becomes "0件"; propertyCodes keeps its old contents but the
            // list was already cleared.
            if (result.totalhits == 0) {
                DialogHelper.dismiss(supportFragmentManager, "progressBack")
                DialogHelper.showAlert(
                    supportFragmentManager,
                    null,
                    "alert",
                    getString(R.string.label_common_no_property_dialog_title),
                    getString(R.string.msg_common_no_property_dialog_body)
                )
                toolbar.setTitle(formatTitle("0件"))
                return
            }

            // ロード済みOffsetを戻す
            loadOffset = DEFAULT_FLAG
            sarayomiCount = 0

            // The codes are replaced by the result items' codes, in result order.
            propertyCodes.clear()
            for (item in result.item) {
                propertyCodes.add(item.bukkenCd)
            }
            // Title example: 999 total hits give "999+"; otherwise it shows the number of codes
            // collected, such as "37件".
            toolbar.setTitle(
                formatTitle(
                    if (result.totalhits == 999)
                        "999+"
                    else
                        propertyCodes.size.toString() + "件"
                )
            )

            // loadPropertyPage clears hasMore again at once; because offset is 0, it opens the
            // progress dialog under the same "progressBack" tag, which is dismissed by that page's
            // callback.
            hasMore = true
            loadPropertyPage()
        }

        /**
         * The list is hidden and the re-search button shown so the user can run the search again.
         */
        override fun onError(statusCode: Int, errorCode: Int) {

            reloadRequest = null
            mapButtonLayout.setEnabled(false)
            mapButtonTextView.setEnabled(false)
            researchButton.visibility = View.VISIBLE
            propertyListView.visibility = View.GONE

            // プログレス非表示
            DialogHelper.dismiss(
                supportFragmentManager,
                "progressBack"
            )
            ToastHelper.show(
                this@RentTraceListActivity,
                getString(R.string.msg_common_network_error_dialog_body),
                Toast.LENGTH_SHORT
            )
        }

        override fun onCancel() {
            reloadRequest = null
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        // 何もしない
    }

    override fun onAnimationStart(animation: Animation) {
        // 何もしない
    }

    /**
     * Once the footer has slid in, the read-more view is raised by the footer's height; once it
     * has slid out, it returns to 0.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (animation == footerShowAnimation) {
            // footer表示時はのさらに読みこむviewのbottom位置をloadMoreViewの高さ分Up
            readMoreView.setBottomSpace(footerLayout.height)
        } else if (animation == footerHideAnimation) {
            // footer非表示時はのさらに読みこむviewのbottom位置を元に戻す
            readMoreView.setBottomSpace(0)
        }
    }

    /**
     * 問い合わせ確認ダイアログの結果
     */
    override fun onKenpinInquiry(tag: String) {
        // Only the result of the "kenpinInquiry" confirm dialog starts the inquiry.
        if ("kenpinInquiry" == tag) {
            startInquiry()
        }
    }

    /**
     * More than 10 selected items only shows a limit alert: 11 items are refused, while 10 go
     * through.
     */
    fun startInquiry() {
        if (10 < selectedItems.size) {
            DialogHelper.showAlert(
                supportFragmentManager,
                null,
                "alert",
                "",
                getString(R.string.msg_common_property_inquiry_limit_dialog_body)
            )
            return
        }

        val properties = ArrayList<PropertyListResponseDto.Item>()
        var inquiryDto: RentInquiryInputParamDto =
            RentInquiryInputParamDto()
        // Items with empty codes and repeated codes are skipped, so both code lists and the
        // properties list stay in step. Three items with codes A, A and B send A and B.
        for (property in selectedItems) {
            val propertyCd = property.bukkenCd
            if (!StringUtils.isEmpty(propertyCd)) {
                if (!inquiryDto.propertyCds.contains(propertyCd)) {
                    inquiryDto.propertyCds.add(propertyCd)
                    inquiryDto.jukoTopPropertyCds.add(propertyCd)
                    properties.add(property)
                }
            }
        }

        // The inquiry intent is built from the application context.
        var intent: Intent =
            i_2.C(
                applicationContext,
                RentInquiryInputActivity::class.java, inquiryDto
            )

        // The next screen receives only a KISS parameter built from the de-duplicated properties.
        val beaconFlowData: BeaconFlowData = BeaconFlowData()
        beaconFlowData.kissParam =
            BeaconParamFactory.createKissParam(
                properties
            )
        BeaconFlowHelper.putFlowData(intent, beaconFlowData)
        startActivity(intent)
    }

    /**
     * Used for the view beacon and each page beacon; it reads the sort when called, so a changed
     * sort shows in later events.
     */
    fun buildBeaconFlow(): BeaconData {
        val beaconData = BeaconData(this::class.java)
        beaconData.addParams(BeaconParamFactory.fromFlow(flowData.params))
        beaconData.addParam(
            Param(
                "dousen",
                flowData.dousen
            )
        )
        beaconData.addParam(
            Param(
                "sort", paramDto.propertyListRequestDto.sort
            )
        )
        return beaconData
    }

    /**
     * Hands back the current request DTO under its canonical class name, the same key
     * onActivityResult reads, with RESULT_OK in every case.
     */
    fun finishWithResult() {
        var data: Intent = Intent()
        // 検索条件をセット
        data.putExtra(
            PropertyListRequestDto::class.java.canonicalName,
            paramDto.propertyListRequestDto
        )
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * DEFAULT_FLAG (0) is both the starting loadOffset, which marks the first page, and the layout
     * resource id given to the info dialog.
     */
    companion object {
        /**
         * 初期値フラグ
         */
        const val DEFAULT_FLAG = 0
    }
}
