/*
 * Shows a paged list of rental properties for a fixed set of property codes passed in by intent,
 * requesting details for 20 codes at a time as the user scrolls. onCreate reads the
 * RentTraceListParamDto, wires the views and calls loadNextPage when codes exist.
 * PropertyListTaskCallback appends each page to the adapter and advances pageOffset and
 * hasNextPage, which onScroll reads to decide whether to request more. A sort change or a
 * condition change runs reloadSearch. Its PropertyListTraceTaskCallback replaces propertyCodes
 * with the new search result and restarts paging from offset 0. Checked rows drive the inquiry
 * footer, and leaving the screen returns the current request DTO to the caller.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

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
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.MylistActivity
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentTraceListAdapter
import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentTraceListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ConfirmDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.mylist.MylistCleaningFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.ListReadMoreView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentSortPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.rentconditions.data.RentConditionsParamDto
import calvizo.core.util.DisplayUtil
import calvizo.core.util.StringUtil

/**
 * The activity registers itself as the listener for clicks, the sort popup, the adapter, list
 * scrolling and item clicks, dialogs, the read-more retry, the footer animations and mylist
 * cleaning, so most behaviour lives in these override methods.
 */
class RentTraceListActivity : BaseActivity(), View.OnClickListener, RentSortPopupWindow.OnSortSelectedListener,
        ProgressDialogFragment.DialogListener, AlertDialogFragment.DialogListener,
        RentTraceListAdapter.RentTraceListListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        ConfirmDialogFragment.DialogListener, ListReadMoreView.OnRetryClickListener,
        Animation.AnimationListener, MylistCleaningFragment.ActionListener {
    /**
     * Created from the application context in onCreate. It reports a search event once per result
     * set: for the first page, or immediately when no codes were passed.
     */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    lateinit var toolbar: Toolbar

    /**
     * The map button layout and its text view are always enabled or disabled together: disabled
     * after a failed first page or a failed re-search, and re-enabled at the start of every load.
     */
    lateinit var showMapButtonLayout: FrameLayout

    lateinit var showMapButtonTextView: TextView

    /**
     * Shown only after the first page or a re-search fails, and hidden again on any successful
     * response; tapping it runs reloadSearch.
     */
    lateinit var researchButton: Button

    lateinit var propertyListView: ListView

    /**
     * List footer whose progress view means another page is expected and whose error view means
     * the last page request failed and can be retried.
     */
    lateinit var readMoreView: ListReadMoreView

    /**
     * Holds the inquiry buttons; isMultiSelectEnabled shows it when the first row is checked and
     * hides it when no rows remain checked.
     */
    lateinit var footerLayout: ViewGroup

    /**
     * Both footer animations report to onAnimationEnd, which tells them apart by identity to add
     * or remove bottom space under the list.
     */
    lateinit var footerShowAnimation: Animation

    lateinit var footerHideAnimation: Animation

    /**
     * リクエストするdto
     */
    lateinit var paramDto: RentTraceListParamDto

    /**
     * オフセット
     */
    var pageOffset: Int = 0

    /**
     * 次ページを読み込むかのフラグ、読み込むtrue
     */
    var hasNextPage: Boolean = false

    /**
     * リストのアダプター
     */
    lateinit var adapter: RentTraceListAdapter

    /**
     * 選択したアイテム
     */
    lateinit var selectedItems: ArrayList<PropertyListResponseDto.Item?>

    /**
     * リスト取得結果、画面表示用
     */
    lateinit var propertyCodes: MutableList<String?>

    /**
     * リスト取得タスク
     */
    var propertyListTask: ApiTask<*>? = null

    /**
     * 物件リスト用トレースタスク
     */
    var traceTask: ApiTask<*>? = null

    /**
     * さら読みの発生回数
     */
    var sarayomiCount: Int = 0

    /**
     * The intent must carry a RentTraceListParamDto whose propertyListRequestDto is non-null,
     * because several later steps dereference it with !! and would throw otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.rent_renttracelist)

        // 初期化
        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        // 変数取り出し
        paramDto = intent.getParcelableExtra(
            RentTraceListParamDto::class.java.canonicalName
        ) as RentTraceListParamDto

        // propertyCodes drives paging: loadNextPage slices it by pageOffset, and the re-search
        // callback clears and refills it in place.
        propertyCodes = paramDto.propertyCds

        // UI設定
        toolbar = findViewById(R.id.rent_renttracelist_toolbar)
        ToolbarHelper.setUpNavigation(toolbar, this)

        // 情報ボタン
        findViewById<View>(R.id.renttracelist_info_button_layout).setOnClickListener(this)

        // ツールバーアイテム
        val countText = if (propertyCodes.size == 999) {
            "999+"
        } else {
            propertyCodes.size.toString() + "件"
        }
        toolbar.title = getString(R.string.label_common_rent_trace_title, countText)

        findViewById<View>(R.id.renttracelist_sort_button_layout).setOnClickListener(this)
        // Must run after paramDto is read, because the label is looked up from the request DTO's
        // sort value.
        updateSortLabel()

        researchButton = findViewById(R.id.rent_renttracelist_research_button)
        researchButton.setOnClickListener(this)

        // 条件見直しボタン
        findViewById<View>(R.id.renttracelist_condition_change_button_layout).setOnClickListener(this)

        // 地図ボタン
        showMapButtonLayout = findViewById(R.id.renttracelist_show_map_button_layout)
        showMapButtonLayout.setOnClickListener(this)
        showMapButtonTextView = findViewById(R.id.renttracelist_show_map_button_textview)

        // リスト
        propertyListView = findViewById(R.id.rent_renttracelist_property_list_listview)
        // The read-more view is added as a non-selectable footer, and both of its indicators start
        // hidden until the first page result decides which to show.
        readMoreView = ListReadMoreView(this)
        readMoreView.setOnRetryClickListener(this)
        propertyListView.addFooterView(readMoreView, null, false)
        readMoreView.progressView.visibility = View.GONE
        readMoreView.errorView.visibility = View.GONE

        // アダプター
        adapter = RentTraceListAdapter(this, this)
        // The adapter gets the walking-time condition from the request DTO; reloadSearch sets this
        // again after conditions change.
        adapter.searchCondition = RentTraceListAdapter.SearchCondition(paramDto.propertyListRequestDto!!.walkTime)
        propertyListView.adapter = adapter
        propertyListView.setOnScrollListener(this)
        propertyListView.onItemClickListener = this

        // フッター
        footerLayout = findViewById(R.id.rent_renttracelist_footer_layout)
        footerShowAnimation = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate)
        footerShowAnimation.setAnimationListener(this)
        footerHideAnimation = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_hide_translate)
        footerHideAnimation.setAnimationListener(this)

        // 問い合わせボタン
        val buttonsView = findViewById<ButtonsView>(R.id.rent_renttracelist_buttonsview)
        // The inquiry button is identified later in onClick by its ButtonsView.Tag.INQUIRY tag,
        // not by a view id.
        buttonsView.addButton(
            getString(R.string.label_common_rent_list_inquiry),
            5, ButtonsView.Tag.INQUIRY, this
        )

        // With no codes, no request is sent and no progress dialog appears; only the search event
        // is tracked, with an empty item list.
        if (ArrayUtil.isNotEmpty(paramDto.propertyCds)) {
            // 初回の一覧リクエスト
            loadNextPage()
        } else {
            // 物件コードがない場合
            appsFlyerRepository.trackSearch("040", flowData.source, paramDto.propertyListRequestDto, ArrayList())
        }

        // ビーコン送信
        BeaconTracker.trackView(this, createBeaconData(), 0)
    }

    override fun onDestroy() {
        super.onDestroy()

        // タスクキャンセル
        TaskUtil.cancel(propertyListTask, traceTask)
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the adapter's cached information each time the screen comes back to the
        // foreground.
        adapter.updateCacheInformation()
    }

    override fun onBackPressed() {
        // Back behaves like the map button: it returns the current request DTO instead of simply
        // closing.
        finishWithResult()
    }

    /**
     * 次のページ読み込み
     */
    fun loadNextPage() {
        // Cleared first so that scroll events arriving while this request is in flight do not
        // start a second request for the same page; the success callback sets it again.
        hasNextPage = false
        showMapButtonLayout.isEnabled = true
        showMapButtonTextView.isEnabled = true

        // Only the sort is copied from the saved conditions; the page request is a lookup of
        // explicit property codes with type "040" and gik "1".
        val requestDto = PropertyListRequestDto()
        requestDto.gik = "1"
        requestDto.type!!.add("040")
        requestDto.sort = paramDto.propertyListRequestDto!!.sort
        requestDto.propertyCd = ArrayList<String?>()
        // 1ページあたり　20件表示
        for (i in pageOffset..<kotlin.math.min(pageOffset + 20, propertyCodes.size)) {
            requestDto.propertyCd!!.add(propertyCodes.get(i))
        }

        propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(
            this, PropertyListTaskCallback(),
            requestDto.toParam()
        )

        // The blocking progress dialog is used only for the first page; later pages show progress
        // in the read-more footer instead.
        if (pageOffset == 0) {
            DialogUtil.showProgressDialog(null, supportFragmentManager, "progressBack")
        }
    }

    /**
     * リストの再検索を行う、ソートなどに保存された条件が変更された場合に使う。
     */
    fun reloadSearch() {
        // Unlike loadNextPage, this sends the saved request DTO itself, so the flags set below
        // stay on paramDto.propertyListRequestDto and are returned by finishWithResult.
        hasNextPage = false
        showMapButtonLayout.isEnabled = true
        showMapButtonTextView.isEnabled = true

        // paramDtoにあるすべての物件コードをリセットしてリストを取得する
        paramDto.propertyListRequestDto!!.propertyCd = ArrayList<String?>()

        // The old rows and the inquiry footer are removed immediately, and the title shows "--件"
        // until PropertyListTraceTaskCallback reports the new count.
        adapter.clear()
        footerLayout.setVisibility(View.GONE)
        readMoreView.progressView.visibility = View.GONE
        readMoreView.errorView.visibility = View.GONE

        val requestDto = paramDto.propertyListRequestDto
        requestDto!!.nazotteKbn = "1"
        requestDto.liteKbn = "1"
        requestDto.touNayoseKbn = "0"
        requestDto.nayoseKbn = "1"
        // Asks for up to 999 results; their codes become the new propertyCodes that loadNextPage
        // then pages through 20 at a time.
        requestDto.count = "999"
        toolbar.title = getString(R.string.label_common_rent_trace_title, "--件")

        adapter.searchCondition = RentTraceListAdapter.SearchCondition(requestDto.walkTime)

        // 送信
        val task: ApiTask<PropertyListResponseDto?> =
            ApiTask<PropertyListResponseDto?>("post", getString(R.string.property_list_v4_url),
                RentBuyApi.PropertyList.buildParams(this, requestDto.toParam(), true), PropertyListParser())
        task.enqueue(PropertyListTraceTaskCallback())
        this.traceTask = task
        // Shown under the "progressBack" tag, so dismissing it cancels both tasks and closes the
        // screen through onDialogDismissed.
        DialogUtil.showProgressDialog(null, supportFragmentManager, "progressBack")
    }

    /**
     * Returns the request DTO under its class's canonical name with RESULT_OK, so the caller
     * receives any sort or condition changes made on this screen.
     */
    fun finishWithResult() {
        val intent = Intent()
        intent.putExtra(
            PropertyListRequestDto::class.java.canonicalName,
            paramDto.propertyListRequestDto
        )
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Reads selectedItems, which the inquiry button branch of onClick builds just before calling
     * this directly or through the confirm dialog.
     */
    fun startInquiry() {
        // 上限数を超えないようにチェックする
        if (selectedItems.size > 10) {
            // ダイアログ表示
            DialogUtil.showAlertDialog(supportFragmentManager, null, "alert",
                "", getString(R.string.msg_common_property_inquiry_limit_dialog_body))
            return
        }

        // 選択した物件の問い合わせのためのID、IntentによりactivityとActivityの間に渡すので
        val paramDto = RentInquiryInputParamDto()

        val items = ArrayList<PropertyListResponseDto.Item?>()
        // Items with an empty code are skipped and repeated codes are added once; selected codes
        // A, A, empty, B give propertyCds and jukoTopPropertyCds of A, B.
        for (item in selectedItems) {
            // 掲載問い合わせIDを追加
            val cd: String? = item!!.bukkenCd

            if (StringUtil.isEmpty(cd)) {
                continue
            }

            // 物件重複チェック
            if (paramDto.propertyCds!!.contains(cd)) {
                // 物件コードが重複していたら追加しない
                continue
            }

            paramDto.propertyCds.add(cd)
            paramDto.jukoTopPropertyCds!!.add(cd)
            items.add(item)
        }

        // インテントを作成
        val intent = IntentUtil.createParcelableIntent(applicationContext, RentInquiryInputActivity::class.java, paramDto)

        // ビーコン設定
        val beaconFlowData = BeaconFlowData()
        // The beacon item list uses the same filtered items that are sent to the inquiry screen,
        // not the raw selection.
        beaconFlowData.kissParam = BeaconUtil.toItemsParam(items)

        BeaconFlowManager.putFlowData(intent, beaconFlowData)

        startActivity(intent)
    }

    /**
     * The message argument is not used; the mylist screen opens with empty beacon flow data.
     */
    override fun openMylist(message: String?) {
        // マイリストを開く
        val intent = Intent(this, MylistActivity::class.java)
        BeaconFlowManager.putFlowData(intent, BeaconFlowData())
        startActivity(intent)
    }

    /**
     * ビーコンに送信するデータを作る
     */
    fun createBeaconData(): BeaconData {
        val beaconData = BeaconData(this.javaClass)
        beaconData.addParams(BeaconUtil.toFlowParams(flowData.params))
        beaconData.addParam(Param("dousen", flowData.dousen))
        beaconData.addParam(Param("sort", paramDto.propertyListRequestDto!!.sort))
        return beaconData
    }

    /**
     * A null sort is looked up as "", and a sort with no label in RENT_SORT leaves the button text
     * empty rather than null.
     */
    fun updateSortLabel() {
        val title = ConditionUtil.findLabel(
            StringUtil.defaultString(paramDto.propertyListRequestDto!!.sort, ""),
            PropertyListConditionConstants.RENT_SORT
        )
        findViewById<TextView>(
            R.id.renttracelist_sort_button_textview
        ).setText(StringUtil.defaultString(title, ""))
    }

    /**
     * Dispatches by view id, except the inquiry button, which is matched by its tag; the sort and
     * condition branches return early.
     */
    override fun onClick(v: View) {
        val id = v.id

        // ソートボタン
        if (id == R.id.renttracelist_sort_button_layout) {
            val m = ConditionUtil.toLabelMap(PropertyListConditionConstants.RENT_SORT)
            val sortValue = paramDto.propertyListRequestDto!!.sort

            val sortPopup = RentSortPopupWindow(this, m, sortValue, this)
            val rootView = sortPopup.getContentView()

            // The button's position in the window is needed below to tell whether the popup fits
            // to the right of it.
            val p = IntArray(2)
            v.getLocationInWindow(p)

            val sortPopupTip = rootView.findViewById<ImageView>(R.id.ui_rent_rentsortpopupwindow_tip_imageview)

            // チップをソートボタンの中央から15dp左に合わせる
            var offset = v.width / 2 - sortPopupTip.getWidth() / 2 - DisplayUtil.dpToPx(15, sortPopup.context)

            // ソートボタンが、ポップアップの幅の分の長さなくなるに、足りない長さをオフセットに追加
            val sw = DisplayUtil.getDisplay(sortPopup.context).width
            // When the space from the button's left edge to the screen's right edge is narrower
            // than the popup, the tip is pushed right by the popup width minus the button width;
            // with a 1080px screen, the button at x 900 and a 600px popup, 180 < 600 adds 400,
            // giving 445px.
            if (sw - p[0] < sortPopup.context.getResources().getDimensionPixelSize(
                    R.dimen.ui_rent_rentsortpopupwindow_width
                )
            ) {
                offset += (sortPopup.context.getResources().getDimensionPixelSize(
                    R.dimen.ui_rent_rentsortpopupwindow_width
                ) - v.width)
            }

            sortPopupTip.setPadding(offset, 0, 0, 0)

            sortPopup.showAsDropDown(v, 0, 0)

            return
        }

        // 条件見直しボタン
        if (id == R.id.renttracelist_condition_change_button_layout) {
            // The conditions screen receives the saved request DTO, and its type list is reset to
            // only "040" before the screen is launched.
            val requestDto = paramDto.propertyListRequestDto!!
            val paramDto = RentConditionsParamDto(requestDto, 4, false)

            // リクエストDTOの不要パラメタをリセット
            requestDto.type = ArrayList()
            requestDto.type!!.add("040")

            val intent = IntentUtil.createParcelableIntent(this, RentConditionsActivity::class.java, paramDto)

            // Request code 2 is the one onActivityResult handles to take back the edited
            // conditions.
            this.startActivityForResult(intent, 2)
            return
        }

        // 地図ボタン
        if (id == R.id.renttracelist_show_map_button_layout) {
            // 再検索なし
            finishWithResult()
        } else if (id == R.id.rent_renttracelist_research_button) {
            reloadSearch()
        } else if (ButtonsView.Tag.INQUIRY == v.getTag()) {
            // 選択していた物件を取得
            val selectPosition = adapter.checkedPositions.toList()

            selectedItems = ArrayList<PropertyListResponseDto.Item?>()
            for (position in selectPosition) {
                val item = adapter.getItem(position) as PropertyListResponseDto.Item?

                selectedItems.add(item)
            }

            // ビーコン設定
            val beaconData = BeaconData(this.javaClass)
            beaconData.params!!.addAll(BeaconUtil.toFlowParams(flowData.params))
            beaconData.params!!.add(BeaconUtil.toItemsParam(selectedItems))
            BeaconTracker.trackEvent(this, "Hankyo", beaconData, 0)

            // When confirmation is skipped the inquiry starts at once; otherwise the confirm
            // dialog's DIALOG_KENPIN_INQUIRY tag routes a confirmation to onDialogConfirmed.
            if (UrlCheckUtil.isConfirmSkipped(applicationContext)) {
                startInquiry()
            } else {
                DialogUtil.showConfirmDialog(supportFragmentManager, null, DIALOG_KENPIN_INQUIRY,
                    getString(R.string.label_common_kenpin_shiryo_seikyu_title),
                    getString(R.string.msg_common_kenpin_shiryo_seikyu))
            }
        } else if (id == R.id.renttracelist_info_button_layout) {
            // The information dialog is a plain AlertDialog whose close control in the inflated
            // layout dismisses it.
            val layout = layoutInflater.inflate(R.layout.ui_rent_trace_info_view, null)
            val dialog = AlertDialog.Builder(this).create()
            dialog.setView(layout)
            layout.findViewById<View>(R.id.info_access_close)
                .setOnClickListener { dialog.dismiss() }
            dialog.show()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Because the list has only a non-selectable footer and no headers, the clicked position
        // maps directly to an adapter item.
        val item = adapter.getItem(position) as PropertyListResponseDto.Item

        val paramDto = RentDetailParamDto.of(item.bukkenCd)
        // The detail screen is opened with the jukoTop flag set, matching the flag set on
        // inquiries from this list.
        paramDto.setJukoTop(true)
        val intent = IntentUtil.createParcelableIntent(this, RentPropertyDetailActivity::class.java, paramDto)

        startActivity(intent)
    }

    /**
     * The new sort is stored before the label update and the re-search, both of which read it; the
     * beacon is sent last so it carries the new sort.
     */
    override fun onSortSelected(sort: String?) {
        // ソートを変更
        paramDto.propertyListRequestDto!!.sort = sort

        updateSortLabel()

        reloadSearch()

        // ビーコン送信
        BeaconTracker.trackEvent(this, "ChangeSort", createBeaconData(), 0)
    }

    /**
     * Runs on every scroll callback but does nothing unless hasNextPage is set, which only happens
     * after a page succeeds with codes left to fetch.
     */
    override fun onScroll(view: AbsListView, firstVisiblePosition: Int, visibleItemCount: Int, totalItemCount: Int) {
        if (!hasNextPage) {
            // 次ページがない場合フラッグをたち、処理なし
            return
        }

        // Counts the data rows below the visible window; with 20 items plus the footer, first
        // position 5 and 8 visible rows, 21 - 0 - 1 - 13 leaves 7.
        var lastVisibleIndex = totalItemCount - (view as ListView).headerViewsCount - view.footerViewsCount

        lastVisibleIndex -= firstVisiblePosition + visibleItemCount

        val loadThreshhold = 9

        // 次ページの読み込み閾値より下スクロールした場合、
        if (lastVisibleIndex < loadThreshhold) {
            // スクロールが下に下に下行き、loadThreshholdまで次ページの先読み
            loadNextPage()
        }
    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        // 何もしない
    }

    /**
     * Only the "progressBack" and "alertBack" tags cancel the outstanding requests and close the
     * screen; other tags are ignored here.
     */
    override fun onDialogDismissed(tag: String?) {
        when (tag) {
            "progressBack", "alertBack" -> {
                // 戻ってきた直後はタスクを必ず止めて、戻る
                TaskUtil.cancel(propertyListTask, traceTask)
                finishWithResult()
            }
        }
    }

    /**
     * Only the inquiry confirmation has an action; any other tag is ignored.
     */
    override fun onDialogConfirmed(tag: String?) {
        when (tag) {
            // 不動産問い合わせするのか
            DIALOG_KENPIN_INQUIRY -> startInquiry()
        }
    }

    override fun onDialogCancelled(tag: String?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from the conditions screen leave the list and conditions
        // unchanged.
        if (RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            2 -> {
                // The edited request DTO replaces the saved one and the list is searched again
                // with it.
                val newRequestDto =
                    data!!.getParcelableExtra<PropertyListRequestDto?>(PropertyListRequestDto::class.java.canonicalName)

                // Dtoを更新し、リストの再検索
                paramDto.propertyListRequestDto = newRequestDto

                reloadSearch()
            }
        }
    }

    /**
     * Handles the response to reloadSearch, which supplies the new list of codes rather than list
     * rows.
     */
    inner class PropertyListTraceTaskCallback : ApiTask.Callback<PropertyListResponseDto?> {
        public override fun onStart() {
            // The task reference is cleared once the request starts, so later cancellation calls
            // skip this request.
            traceTask = null
        }

        /**
         * On failure the list is hidden and the re-search button is shown, so the user can only
         * retry the search or leave.
         */
        public override fun onError(statusCode: Int, errorType: Int) {
            traceTask = null

            showMapButtonLayout.isEnabled = false
            showMapButtonTextView.isEnabled = false
            researchButton.visibility = View.VISIBLE

            propertyListView.visibility = View.GONE

            DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            SuumoViewUtil.showToast(
                this@RentTraceListActivity, 0,
                getString(R.string.msg_common_network_error_dialog_body)
            )
        }

        public override fun onSuccess(result: PropertyListResponseDto?) {
            traceTask = null

            researchButton.visibility = View.GONE
            propertyListView.visibility = View.VISIBLE

            // No hits leaves the list empty, shows the no-property alert and sets the title to
            // "0件"; paging is not started.
            if (result!!.totalhits == 0) {
                // 0の場合
                DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
                DialogUtil.showAlertDialog(supportFragmentManager, null, "alert",
                    getString(
                        R.string.label_common_no_property_dialog_title
                    ),
                    getString(R.string.msg_common_no_property_dialog_body))
                toolbar.title = getString(R.string.label_common_rent_trace_title, "0件")
            } else {
                // 1件以上
                pageOffset = 0
                sarayomiCount = 0

                // The old code list is cleared and refilled in place with the codes of the
                // returned items, in the response order.
                propertyCodes.clear()
                for (item in result.item!!) {
                    propertyCodes.add(item.bukkenCd)
                }

                // 件数を表示する
                val countText = if (result.totalhits == 999) {
                    "999+"
                } else {
                    propertyCodes.size.toString() + "件"
                }

                toolbar.title = getString(R.string.label_common_rent_trace_title, countText)

                // 読み込み
                hasNextPage = true
                loadNextPage()
            }
        }
    }

    /**
     * Handles each page request from loadNextPage; pageOffset tells the first page apart from
     * later ones.
     */
    inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto?> {
        public override fun onStart() {
            propertyListTask = null
        }

        public override fun onError(statusCode: Int, errorType: Int) {
            propertyListTask = null

            // A failure after the first page keeps the rows already shown and swaps the footer to
            // its error view; pageOffset is unchanged, so a retry asks for the same page.
            if (pageOffset > 0) {
                // オフセット0より大きい場合、すでのリスト個々しているので
                // 次をロードするの失敗のみメッセージ出力
                readMoreView.progressView.visibility = View.GONE
                readMoreView.errorView.visibility = View.VISIBLE
            } else {
                // A first-page failure instead disables the map button, shows the re-search button
                // and removes the blocking dialog.
                showMapButtonLayout.isEnabled = false
                showMapButtonTextView.isEnabled = false
                researchButton.visibility = View.VISIBLE

                DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
            }
            SuumoViewUtil.showToast(
                this@RentTraceListActivity, 0,
                getString(R.string.msg_common_network_error_dialog_body)
            )
        }

        public override fun onSuccess(result: PropertyListResponseDto?) {
            propertyListTask = null

            // 再検索ボタンを隠す
            researchButton.visibility = View.GONE

            // The search event is tracked once per result set, with the items of the first page.
            if (pageOffset == 0) {
                // 計測
                appsFlyerRepository.trackSearch(
                    "040", flowData.source,
                    paramDto.propertyListRequestDto, result!!.item
                )
            }

            if (result!!.totalhits == 0) {
                // 0の場合
                DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
                DialogUtil.showAlertDialog(supportFragmentManager, null, "alert",
                    getString(
                        R.string.label_common_no_property_dialog_title
                    ),
                    getString(R.string.msg_common_no_property_dialog_body))
            } else {
                // 1件以上
                if (pageOffset == 0) {
                    DialogUtil.dismissDialog(supportFragmentManager, "progressBack")
                    // リセットしてから物件を追加
                    adapter.clear()
                }
                // さら読みのビーコンを送信
                val items = result.item
                // Each page sends a beacon with the running page count, which starts at 0 for the
                // first page, and the total number of codes.
                val beaconData = createBeaconData()
                beaconData.addParams(BeaconUtil.toConditionParams(paramDto.propertyListRequestDto))
                beaconData.addParam(Param("sarayomi_type", "juko"))
                beaconData.addParam(Param("sarayomi_cnt", sarayomiCount.toString()))
                beaconData.addParam(Param("sarayomi_juko_num", propertyCodes.size.toString()))
                sarayomiCount++
                beaconData.addParam(BeaconUtil.toItemsParam(items))
                BeaconTracker.trackEvent(this@RentTraceListActivity, "SarayomiPropertyNazotte", beaconData, 0)

                // アダプター設定
                adapter.addAll(result.item)

                // 次ページを読み込むためのパラメータを計算
                pageOffset += 20
                hasNextPage = pageOffset < propertyCodes.size

                // The footer shows progress only while more pages are expected; both indicators
                // are hidden once the last page is in.
                if (hasNextPage) {
                    // 次ページがある場合
                    readMoreView.progressView.visibility = View.VISIBLE
                    readMoreView.errorView.visibility = View.GONE
                } else {
                    // 次ページない場合
                    readMoreView.progressView.visibility = View.GONE
                    readMoreView.errorView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Puts the footer back into its loading state and requests the page at the current offset
     * again.
     */
    override fun onRetryClick() {
        readMoreView.progressView.visibility = View.VISIBLE
        readMoreView.errorView.visibility = View.GONE
        // 次ページのリロード
        loadNextPage()
    }

    /**
     * After the footer slides in, the read-more view gets bottom space equal to the footer's
     * height so the end of the list can scroll clear of it; the hide animation removes that space.
     */
    override fun onAnimationEnd(animation: Animation) {
        if (animation === footerShowAnimation) {
            // リードモアviewにフッターと同じぐらい下に余裕を出す
            readMoreView.setBottomSpace(footerLayout.height)
        } else if (animation === footerHideAnimation) {
            // リードモアviewに余裕を取り消す
            readMoreView.setBottomSpace(0)
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // nothing to do
    }

    override fun onAnimationStart(animation: Animation?) {
        // nothing to do
    }

    /**
     * Decides from the adapter's checked positions whether the selection is accepted: more than 10
     * shows the limit alert and returns false, and every other count returns true.
     */
    override fun isMultiSelectEnabled(): Boolean {
        // マルチセレクトが有効かの判定
        val itemList = adapter.checkedPositions.toList()

        // 最大選択できる数以上の選択状態の場合、ダイアログ表示
        if (itemList.size > 10) {
            // ダイアログ表示
            DialogUtil.showAlertDialog(supportFragmentManager, null, "alert",
                "", getString(R.string.msg_common_property_inquiry_limit_dialog_body))
            return false
        } else if (itemList.size == 0) {
            // 選択がなくなった場合はフッターを隠す
            footerLayout.startAnimation(footerHideAnimation)
            footerLayout.setVisibility(View.GONE)
        } else if (itemList.size == 1 && footerLayout.getVisibility() == View.GONE) {
            // 最初のチェック押下だけはアニメーション表示
            footerLayout.startAnimation(footerShowAnimation)
            footerLayout.setVisibility(View.VISIBLE)
        }

        return true
    }

    /**
     * Returns true only when an add succeeds; removal and every add result other than 0 return
     * false.
     */
    override fun onMylistRequested(item: PropertyListResponseDto.Item?, isMylisted: Boolean): Boolean {
        if (isMylisted) {
            // マイリスト削除
            MylistUtil.remove(applicationContext, item!!.bukkenCd)

            // ビーコン設定
            val bukkenCd = item!!.bukkenCd

            val beaconData = BeaconData(this.javaClass)
            beaconData.params!!.addAll(BeaconUtil.toFlowParams(flowData.params))
            beaconData.params!!.add(Param("mylist_type", "mylist_nazotte_list_cassette"))
            beaconData.params!!.add(Param("bc", bukkenCd))
            BeaconTracker.trackEvent(this, "RemoveMylist", beaconData, 0)

            return false
        } else {
            // マイリストに追加
            val result = MylistUtil.add(applicationContext, MylistUtil.toMylistItem(item))

            // Result 0 tracks AddMylist, 1 shows the mylist-full alert, 2 opens the cleaning
            // dialog for type "040", and any other value simply returns false.
            when (result) {
                0 -> {
                    // 追加できた場合
                    // ビーコン設定
                    val beaconData = BeaconData(this.javaClass)
                    beaconData.params!!.addAll(BeaconUtil.toFlowParams(flowData.params))
                    beaconData.params!!.add(Param("mylist_type", "mylist_nazotte_list_cassette"))
                    beaconData.params!!.add(BeaconUtil.toItemParam(item))
                    BeaconTracker.trackEvent(this, "AddMylist", beaconData, 0)
                    return true
                }

                1 -> {
                    // マイリストが一杯ならアラートダイアログ表示
                    DialogUtil.showAlertDialog(supportFragmentManager, null, "alert",
                        "", getString(R.string.msg_common_mylist_registered_all_dialog_body))
                    return false
                }

                2 -> {
                    // マイリスト整理のダイアログを表示
                    MylistUtil.showCleaningDialog(null, supportFragmentManager,
                        "040")
                    return false
                }
            }
            return false
        }
    }

    /**
     * The cleaning dialog's result needs no action on this screen.
     */
    override fun onCleaningFinished(result: Int) {
        // 何もしない
    }

    companion object {
        /**
         * Tag that links the inquiry confirm dialog in onClick to the startInquiry call in
         * onDialogConfirmed.
         */
        private const val DIALOG_KENPIN_INQUIRY = "kenpinInquiry"

        const val INITIAL_INDEX = 0
    }
}
