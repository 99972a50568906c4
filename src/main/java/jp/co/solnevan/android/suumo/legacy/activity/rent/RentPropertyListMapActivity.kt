/*
 * Shows rental search results as price markers on a map, with a horizontally paged card list in a
 * bottom sheet that stays in step with the selected marker. When the map is ready, loadProperties
 * sends a paged search request, and PropertyListTaskCallback turns each result into a ListMapItem
 * holding its marker. refreshListItems then rebuilds the adapter list from listMapItems. Scrolling
 * the list selects and centres the matching marker, and nearing the end of the list requests the
 * next page. The shared fields pageNumber, readMoreState and apiTask decide whether a load starts
 * fresh or appends, and only one request runs at a time. Search conditions can be changed or saved
 * through the menu, and the current request is returned to the caller when the screen closes.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertylistmapMarkerBinding
import jp.co.solnevan.android.suumo.databinding.RentRentpropertylistmapBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.rent.adapter.RentPropertyListMapAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BrowsedRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.toDisplayText
import jp.co.solnevan.android.suumo.legacy.ui.rent.SyleFenMenuView
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.rent.RentSortRecommendUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyListParser
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import org.apache.commons.lang3.StringUtils
import calvizo.core.util.DisplayUtil
import javax.inject.Inject

/**
 * Screen state lives in the fields below and is rebuilt by loadProperties and refreshListItems, so
 * new fields that affect the list must be reset in both fresh-load paths (loadProperties(false)
 * and the sortText click).
 */
class RentPropertyListMapActivity : BaseActivity() {

    // region properties

    private lateinit var binding: RentRentpropertylistmapBinding

    /**
     * Holds the search request and search type; it is read from the launching intent or the saved
     * state in onCreate and is written back in onSaveInstanceState.
     */
    private lateinit var paramDto: RentListParamDto
    /**
     * Becomes true once the condition screen returns RESULT_OK, and it decides whether
     * finishWithResult reports RESULT_OK or RESULT_CANCELED.
     */
    private var isConditionChanged = false
    /**
     * Non-null while a property request is in flight; loadProperties returns early while it is
     * set, and every callback path clears it so the next load can start.
     */
    private var apiTask: ApiTask<PropertyListResponseDto>? = null
    /**
     * Progress dialog shown only for first-page loads; the registered listener closes this screen
     * when it is invoked.
     */
    private val progressDialogManager = ProgressDialogFragmentX.Manager(
        "progressBack", "", true
    ).apply {
        setListener {
            this@RentPropertyListMapActivity.finish()
        }
    }
    /**
     * Stays null until getMapAsync delivers the map, so every map call goes through a safe call
     * and onActivityResult ignores results before the map exists.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Items in list order; index i here matches adapter position i, because refreshListItems maps
     * this list first and appends any load-more item after it.
     */
    private val listMapItems = ArrayList<ListMapItem>()
    private var adapter: RentPropertyListMapAdapter? = null
    private val pagerSnapHelper = PagerSnapHelper()

    /**
     * Page number of the next request; it starts at 1, resets on a fresh search and is increased
     * only at the end of a successful response, so a failed page is requested again on retry.
     */
    private var pageNumber = 1
    /**
     * NONE means no further page, SHOW means another page exists or is loading, and ERROR means
     * the last next-page load failed; it also decides whether a load-more item is added to the
     * list.
     */
    private var readMoreState = ReadMoreState.NONE
    /**
     * The marker drawn in the focused style; updateMarkerIcon compares against it to pick the icon
     * and the z-index.
     */
    private var selectedMarker: Marker? = null
    private var searchCircle: Circle? = null
    /**
     * Chooses between the two newLatLngBounds variants in onSuccess; only the false branch passes
     * the content layout size explicitly.
     */
    private var useBoundsPaddingOnly = false
    /**
     * Bottom map padding in pixels, kept equal to the visible part of the bottom sheet so that
     * camera bounds fit the uncovered map area.
     */
    private var mapBottomPadding = 0
    /**
     * Property codes already browsed, reloaded in onResume and used to draw markers in the read
     * style.
     */
    private var browsedBukkenCodes: List<String> = emptyList()

    /**
     * Looks up the behavior from the sheet view on every access instead of caching it.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<*>
        get() = BottomSheetBehavior.from(binding.bottomSheet)

    private val contentLayout: FrameLayout
        get() = binding.contentLayout

    private val menuView: SyleFenMenuView
        get() = binding.menuView

    /**
     * スナップしている一覧アイテムの位置
     */
    private val centerItemPosition: Int?
        get() {
            // Returns null when no child is snapped, for example when the list is empty, and
            // callers then skip selection or paging.
            val view = pagerSnapHelper.findSnapView(binding.recyclerView.layoutManager) ?: return null
            return RecyclerView.P(view)
        }

    /**
     * Always reads the current paramDto.requestDto, so the request replaced in onActivityResult is
     * what every later load and beacon uses.
     */
    private val propertyListRequest: PropertyListRequestDto
        get() = paramDto.requestDto

    // endregion


    // region inject

    @Inject
    lateinit var retentionRepository: RentInquiryRetentionRepository

    @Inject
    lateinit var historyRepository: HistoryRepository

    @Inject
    lateinit var inquiryHistoryRepository: InquiryHistoryRepository

    @Inject
    lateinit var browsedRepository: BrowsedRepository

    @Inject
    lateinit var myconditionRepository: MyconditionRepository

    // endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before any repository field is touched; the menu callbacks and
        // onResume depend on these lateinit fields.
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).suumoAppComponent?.inject(this)
        // The layout is bound before anything reads binding, because the computed properties above
        // resolve views through it.
        binding = bindContentView(
            R.layout.rent_rentpropertylistmap, SuumoBindingComponent()
        ) as RentRentpropertylistmapBinding

        // region onCreate

        // パラメータ
        if (savedInstanceState == null) {
            // The launching intent must carry a RentListParamDto under its canonical class name;
            // the non-null cast throws if it is missing.
            paramDto = intent.getParcelableExtra<RentListParamDto>(RentListParamDto::class.java.canonicalName) as RentListParamDto
        } else {
            // After recreation a missing saved DTO falls back to an empty request instead of
            // failing.
            paramDto = savedInstanceState.getParcelableCompat(RentListParamDto::class.java)
                ?: RentListParamDto(requestDto = PropertyListRequestDto())
            // Restores the changed-condition flag so that the result code survives recreation.
            isConditionChanged = savedInstanceState.getBoolean(BundleName.IS_CHANGE_CONDITION)
        }

        // ツールバー
        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.label_rent_rentpropertylistmap_title)
        toolbar.setNavigationIcon(R.drawable.ic_common_up)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // メニュー
        menuView.setActionListener(object : SyleFenMenuView.ActionListener {
            // Opens the condition screen with the current request and search type; the answer
            // arrives in onActivityResult under RequestCode.CHANGE_CONDITION.
            override fun onChangeConditionClick() {
                // 条件変更画面に遷移
                startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        this@RentPropertyListMapActivity,
                        RentConditionsActivity::class.java,
                        RentConditionsParamDto(
                            paramDto.requestDto,
                            paramDto.searchType,
                            false
                        )
                    ),
                    RequestCode.CHANGE_CONDITION
                )
            }

            override fun onSaveConditionClick() {
                // 「条件を保存」ボタン

                // Google Play開発者サービスを利用できない
                val googleMapInstallError = MapUtil.showPlayServicesErrorIfUnavailable(
                    this@RentPropertyListMapActivity,
                    "googlePlayServicesError"
                )
                // Returns before any progress dialog or save request when the Play services error
                // dialog has been shown.
                if (googleMapInstallError) {
                    return
                }

                // プログレス
                val progressDialogManager = ProgressDialogFragmentX.Manager(
                    "progress",
                    getString(R.string.msg_common_property_mycondition_progress_dialog_body),
                    false
                )
                // A separate progress dialog from the list-loading one, shown only until the save
                // result is observed.
                progressDialogManager.show(this@RentPropertyListMapActivity)

                // 条件の保存
                myconditionRepository.saveCondition(
                    searchState.targetPrefecture,
                    propertyListRequest
                ).observeForever(Observer {
                    // The observer is registered with observeForever, so it fires without a
                    // lifecycle owner and refreshes the button from the saved state.
                    progressDialogManager.dismiss(this@RentPropertyListMapActivity)
                    // 条件の保存が終わったら、保存ボタンの状態を更新する
                    updateConditionSaveButton()
                })

                // BPLOG(検索条件保存)
                val beaconData = this@RentPropertyListMapActivity.createBeaconDataWithParams().apply {
                    // Adds the current search conditions to the shared beacon parameters before
                    // the SaveFilter event is sent.
                    this.addParams(
                        BeaconUtil.createConditionParams(
                            this@RentPropertyListMapActivity.propertyListRequest
                        )
                    )
                }
                BeaconTracker.trackEvent(
                    this@RentPropertyListMapActivity,
                    "SaveFilter",
                    beaconData,
                    0
                )
            }

            // The close action returns the same result as the back and up actions.
            override fun onCloseClick() {
                finishWithResult()
            }
        })

        // 地図ビュー
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.rent_rentpropertylistmap_mapfragment)
                .let { it as? SupportMapFragment }
        // Loading starts only once the map is available, because markers are added to googleMap in
        // the response callback.
        mapFragment?.getMapAsync {
            googleMap = it
            loadProperties(false)
        }

        // 一覧
        val spacing = DisplayUtil.dpToPx(8, this)
        // Horizontal list with one card per page; clipToPadding false lets neighbouring cards show
        // at the edges.
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@RentPropertyListMapActivity, RecyclerView.HORIZONTAL, false)
            addItemDecoration(SpaceItemDecoration(spacing))
            clipToPadding = false
            // The snap helper defines centerItemPosition, which both scroll handlers below rely
            // on.
            pagerSnapHelper.attachToRecyclerView(binding.recyclerView)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // Remembers the last position handled so that repeated idle events for the same
                // card do not reselect or move the camera again.
                private var lastSelectedPosition: Int? = null

                // Acts only when the scroll state is idle and the snapped position has changed,
                // then selects the matching marker and pans the map to it.
                override fun a(
                    newState: Int,
                    recyclerView: RecyclerView
                ) {
                    val position = centerItemPosition ?: return
                    if (lastSelectedPosition != position && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        lastSelectedPosition = position
                        val listMapItem = listMapItems.getOrNull(position) ?: return
                        val marker = listMapItem.marker
                        if (marker != selectedMarker) {
                            selectMarker(marker)
                            if (marker != null) {
                                // Stops any running camera animation, then posts the pan so it
                                // runs after the current callback returns.
                                googleMap?.stopAnimation()
                                Handler(Looper.getMainLooper()).post {
                                    moveToMarker(marker)
                                }
                            }
                        }
                    }
                }

                // Requests the next page either when the snapped card is within three of the end,
                // for example position 17 of 20 items, while more pages exist, or when the user
                // keeps dragging past the end after a failed page load.
                override fun b(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    // 最後尾付近のアイテムに達したら次を読み込む
                    val reachedLastItem = centerItemPosition?.let { position ->
                        position >= (listMapItems.size - 3)
                                && readMoreState == ReadMoreState.SHOW
                    } == true

                    // 前回の読み込みが失敗していて、これ以上右にスクロールできない場合は再度読み込む
                    val failedToReadNextItem = if (!canScrollHorizontally(1) && readMoreState == ReadMoreState.ERROR) {
                        // Retries only while a drag or fling is under way, not on the idle event
                        // that follows it.
                        this@apply.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                    } else {
                        false
                    }

                    // Setting SHOW before loading turns an error item back into a loading item;
                    // repeated scroll events make no duplicate request because loadProperties
                    // returns while apiTask is set.
                    if (reachedLastItem || failedToReadNextItem) {
                        readMoreState = ReadMoreState.SHOW
                        loadProperties(true)
                    }
                }
            })
        }

        // 一覧のアイテムアニメーションを無効にする
        binding.recyclerView.itemAnimator = null

        // 一覧の背景
        binding.listLayout.outlineProvider = object : ViewOutlineProvider() {
            // The rectangle extends one corner radius below the view, so the bottom corners fall
            // outside it and only the top corners appear rounded.
            override fun getOutline(
                view: View?,
                outline: Outline?
            ) {
                // 上側の角だけを丸める
                val cornerRadiusDp = 12
                val cornerRadius = DisplayUtil.dpToPx(cornerRadiusDp, this@RentPropertyListMapActivity)
                outline?.setRoundRect(
                    0,
                    0,
                    view?.width ?: 0,
                    (view?.height ?: 0) + cornerRadius,
                    cornerRadius.toFloat()
                )

                // Clipping to the outline is what makes the rounded shape visible on the content.
                view?.clipToOutline = true
            }
        }
        // endregion onCreate


        // region BottomSheet

        // アダプター
        adapter = RentPropertyListMapAdapter(
            this,
            SuumoBindingComponent(),
            object : RentPropertyListMapAdapter.ActionListener {

            }
        )
        // The adapter is attached after the layout manager and the snap helper have been
        // configured above.
        binding.recyclerView.adapter = adapter

        // 開閉
        bottomSheetBehavior.setHideable(true)
        // The list sheet starts hidden; setBottomSheetExpanded toggles it and the footer sheet in
        // opposite states.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBehavior.y(object : BottomSheetBehavior.BottomSheetCallback() {

            // Previous sheet state, used to detect the move from hidden to settling.
            private var lastState: Int = BottomSheetBehavior.STATE_HIDDEN

            // True while the sheet opens from hidden; slide updates are then ignored, since the
            // padding was already set to the full content height.
            private var isSettling = false

            // Converts the slide offset into map padding; below the peek, offset -0.5 with a peek
            // of 300 and top padding 20 gives 0.5 × 280 = 140 px, and above it, offset 0.5 with
            // content 800 gives 800 − 0.5 × (800 − 280) = 540 px.
            override fun b(
                bottomSheet: View,
                slideOffset: Float
            ) {
                if (isSettling) {
                    return
                }

                // The sheet's top padding is taken off the peek height so that padding follows
                // only the visible content below the tip.
                val bottomSheetHeight = bottomSheetBehavior.peekHeight
                val bottomSheetHeightWithoutTip =
                    (bottomSheetHeight - binding.bottomSheet.paddingTop).toFloat()

                mapBottomPadding = when {
                    slideOffset < 0f ->
                        // 下付近のオフセットの計算
                        (slideOffset + 1) * bottomSheetHeightWithoutTip
                    else ->
                        // 上付近のオフセットの計算
                        binding.bottomSheetContent.height - (1 - slideOffset) *
                                (binding.bottomSheetContent.height - bottomSheetHeightWithoutTip)
                }.toInt()
                // Map padding shifts the camera centre and the bounds fitting so markers stay
                // above the sheet.
                googleMap?.setPadding(0, 0, 0, mapBottomPadding)
            }

            // Recomputes isSettling on each state change, so it stays true only from hidden to
            // settling until the next state arrives.
            override fun c(
                newState: Int,
                bottomSheet: View
            ) {

                // 非表示の状態から開き始めたときは、先に地図のパディングを設定する
                isSettling = lastState == BottomSheetBehavior.STATE_HIDDEN &&
                        newState == BottomSheetBehavior.STATE_SETTLING
                if (isSettling) {
                    // Pads to the full content height at once, so a camera fit made while opening
                    // already accounts for the open sheet.
                    mapBottomPadding = binding.bottomSheetContent.height
                    googleMap?.setPadding(0, 0, 0, mapBottomPadding)
                }

                // Stored after the check so that the next change compares against this state.
                lastState = newState
            }
        })

        // Footer sheet holding the show-list control, shown while the list sheet is hidden.
        val footerSheetBehavior = BottomSheetBehavior.from(binding.footerSheet)
        footerSheetBehavior.L(true)
        footerSheetBehavior.N = false

        // 一覧を表示
        binding.showListButton.setOnClickListener {
            setBottomSheetExpanded(true)
        }
        // 再検索
        binding.sortText.setOnClickListener {
            // Ignored while a request is running; otherwise the markers and list are cleared and
            // the search restarts from page 1.
            if (apiTask == null) {
                pageNumber = 1
                readMoreState = ReadMoreState.NONE

                // アダプターをリセット
                listMapItems.forEach {
                    // Markers must be removed from the map before the list is cleared, or they
                    // would stay on the map with no item.
                    it.marker?.remove()
                }
                selectedMarker = null
                listMapItems.clear()
                refreshListItems()

                // 再検索
                loadProperties(false)
            }
        }

        // フル画面で地図を表示
        binding.closeListButton.setOnClickListener {
            setBottomSheetExpanded(false)
        }
        // endregion BottomSheet

        // BPLOG(画面表示)
        val beaconData = createBeaconDataWithParams()
        // The view beacon carries the same search parameters as the events, plus a recommend
        // parameter derived from the current sort.
        RentSortRecommendUtil.addRecommendParam(
            this.propertyListRequest.sort,
            beaconData
        )
        BeaconTracker.trackView(
            this,
            beaconData,
            0
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handled only when they are OK and the map exists, because the reload adds
        // markers to googleMap.
        if (resultCode != Activity.RESULT_OK || googleMap == null) {
            return
        }
        when (requestCode) {
            RequestCode.CHANGE_CONDITION -> { // 条件変更画面からの戻り
                isConditionChanged = true
                // A missing extra falls back to an empty request, which replaces the old one in
                // paramDto.
                paramDto.requestDto = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
                    ?: PropertyListRequestDto()
                if (!GeoUtil.isValidLatLng(
                        propertyListRequest.latitude.toString(),
                        propertyListRequest.longitude.toString()
                    )
                ) { // 緯度経度指定の検索以外
                    // The search circle is kept only for latitude and longitude searches.
                    searchCircle?.remove()
                }

                // The list is collapsed before reloading, so the first-page selection in onSuccess
                // is skipped and the camera fits all markers on the full map.
                setBottomSheetExpanded(false)
                loadProperties(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding on resume picks up mylist changes made on other screens.
        refreshListItems()

        // 閲覧情報を更新
        browsedBukkenCodes = browsedRepository.getBrowsedCodes("010")
        listMapItems.forEach { updateMarkerIcon(it) }

        // Reflects conditions that may have been saved or removed elsewhere.
        updateConditionSaveButton()
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the possibly changed request so that onCreate can restore it.
        outState.putParcelable(RentListParamDto::class.java.canonicalName, paramDto)
        outState.putBoolean(BundleName.IS_CHANGE_CONDITION, isConditionChanged)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still in flight when the screen is destroyed.
        TaskUtil.cancel(apiTask)
    }

    /**
     * Always returns the current request; RESULT_OK only if the conditions were changed at least
     * once on this screen.
     */
    private fun finishWithResult() {
        val data = Intent().apply {
            this.putExtra(PropertyListRequestDto::class.java.canonicalName, propertyListRequest)
        }
        setResult(
            when (isConditionChanged) {
                true -> Activity.RESULT_OK
                false -> Activity.RESULT_CANCELED
            }, data
        )
        finish()
    }

    // region methods

    // region 検索条件
    /**
     * 検索条件の保存ボタンの状態を更新する
     */
    private fun updateConditionSaveButton() {
        // Saving is allowed only when the search type is not 23 and the request has no valid
        // latitude and longitude.
        val isGkRequest =
            paramDto.searchType != 23 && !GeoUtil.isValidLatLng(
                propertyListRequest.latitude.toString(),
                propertyListRequest.longitude.toString()
            )
        val isSameCondition =
            myconditionRepository.isSaved(propertyListRequest)
        // The button is enabled only for an allowed request that is not already saved, and its
        // text shows whether it is saved.
        menuView.setConditionSaveEnabled(isGkRequest && !isSameCondition)
        menuView.setConditionSaveText(isSameCondition)
    }

    // endregion 検索条件

    // region beacon
    internal fun createBeaconData(): BeaconData =
        BeaconData(javaClass).addParams(BeaconUtil.createCommonParams(searchState.beaconCategory))

    /**
     * Adds the dousen value, then station params for "ek", "tt" and "rsz" or city params for
     * "skg", and finally the sort.
     */
    protected fun createBeaconDataWithParams() = createBeaconData().also{data ->
        data.addParam(Param("dousen", searchState.dousen))
        when (searchState.dousen) {
            "ek", "tt", "rsz" -> {
                data.addParams(BeaconUtil.createStationParams(propertyListRequest.station))
            }
            "skg" -> {
                data.addParams(BeaconUtil.createCityParams(propertyListRequest.city))
            }
        }
        data.addParam(Param("sort", propertyListRequest.sort))
    }

    // endregion

    // region 物件取得 と 地点の選択
    /**
     * 物件を取得する
     */
    private fun loadProperties(isReadMore: Boolean) {
        // 物件取得中は何もしない
        if (apiTask != null) {
            return
        }

        // A fresh load resets the page, the paging state, the markers and the selection before the
        // request, and it shows the progress dialog; a read-more load keeps them and appends.
        if (!isReadMore) {
            pageNumber = 1
            readMoreState = ReadMoreState.NONE

            listMapItems.forEach { it.marker?.remove() }
            selectedMarker = null
            listMapItems.clear()

            // Label of the current sort from the recommend sort table, or null text when the sort
            // is not in the table.
            binding.sortText.text = RentSortRecommendUtil.getSortValues(propertyListRequest)[propertyListRequest.sort]?.label
            progressDialogManager.show(this) // プログレス表示
            updateConditionSaveButton() // 条件保存ボタンを更新
        }

        // Redraws the list at once, showing the cleared list on a fresh load or the loading item
        // on a read-more load.
        refreshListItems()

        // 物件取得APIタスク生成
        propertyListRequest.page = pageNumber.toString()
        propertyListRequest.gik = "1"

        val beaconUserDto = BeaconManagerX.getUserData(this)
        // An empty UUID is sent when no beacon user data exists.
        val beaconUserUuid = if (beaconUserDto != null) beaconUserDto.beaconUserUuid else ""

        val callback = PropertyListTaskCallback()
        @Suppress("NAME_SHADOWING")
        val paramDto = paramDto
        @Suppress("NAME_SHADOWING")
        val propertyListRequest = propertyListRequest

        // Stays empty unless a search type below matches, and the blank check then keeps both
        // extra params out of the request.
        var suggestDemucode: String? = ""

        val currentSort = propertyListRequest.sort
        val params = propertyListRequest.toParam()
        val deviceCode = paramDto.searchType

        // ソートが "25" の時のみQASS_REWRITERを送信する
        if ("25" == currentSort && deviceCode != 23) {
            when (deviceCode) {
                1 -> {
                    suggestDemucode = "ap_fr_station_0099"
                }
                2 -> {
                    suggestDemucode = "ap_fr_city_0099"
                }
                3 -> {
                    suggestDemucode = "ap_fr_destination_0099"
                }
                5 -> {
                    suggestDemucode = "ap_fr_railway_0099"
                }
            }
            if (StringUtils.isNotBlank(suggestDemucode)) {
                params.add(ApiTask.Param("QASS_REWRITER", suggestDemucode))
                params.add(ApiTask.Param("UU_ID", beaconUserUuid))
            }
        }

        // The API task is built from the params collected above and the URL from resources;
        // PropertyListParser turns the response into a PropertyListResponseDto.
        val task = ApiTask(
            "post",
            getString(R.string.property_list_v4_url),
            RentBuyApi.PropertyList.createPropertyListTask(
                this,
                params,
                true
            ),
            PropertyListParser()
        )
        task.enqueue(callback)
        // Stored after enqueueing; the guard at the top then blocks further loads until a callback
        // clears it.
        apiTask = task
    }

    /**
     * マーカーを選択する
     */
    private fun selectMarker(selectMarker: Marker?) {
        // Reselecting the current non-null marker does nothing; passing null clears the selection
        // and redraws the previous marker.
        if ((selectMarker != null) && (selectMarker == selectedMarker)) {
            return
        }
        val previousItem = listMapItems.firstOrNull { it.marker == selectedMarker }
        val selectedItem = listMapItems.firstOrNull { it.marker == selectMarker }
        // The field is updated before redrawing, because updateMarkerIcon reads selectedMarker to
        // pick the style.
        selectedMarker = selectMarker

        previousItem?.let { updateMarkerIcon(it) }
        selectedItem?.let { updateMarkerIcon(it) }
    }

    /**
     * BottomSheetを展開、折りたたみする
     */
    private fun setBottomSheetExpanded(expanded: Boolean) {

        // 状態が同じ場合は何もしない
        val closed = bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
        // Opening an already visible sheet, or closing a hidden one, does nothing.
        if ((expanded && !closed) || (!expanded && closed)) {
            return
        }

        // 一覧とフッターは逆の状態にする
        val (nextState, footerState) = if (expanded) {
            Pair(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_HIDDEN)
        } else {
            Pair(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_EXPANDED)
        }
        // The sheet is hideable only while it is collapsing, so it can go to STATE_HIDDEN, and not
        // while expanded.
        bottomSheetBehavior.setHideable(!expanded)
        bottomSheetBehavior.setState(nextState)
        BottomSheetBehavior.from(binding.footerSheet).a(footerState)
    }
    // endregion 物件取得 と 地点の選択


    /**
     * 一覧を更新する
     */
    private fun refreshListItems() {
        // マイリスト登録済みの物件コード
        val mylistCodes = MylistUtil.getMylists(
            1, this
        )
            .map { (it as ChintaiBookmarkDto).bukkenCd }
        // Builds one Property item per ListMapItem in the same order, so adapter positions match
        // listMapItems indexes.
        val listItems = listMapItems.map { listMapItem ->
            // マイリスト
            val isMylisted = mylistCodes.contains(listMapItem.propertyCd)

            // ラベル
            val labelType = propertyLabel(listMapItem)

            // Display values come from the first juko entry through the ListMapItem getters, and
            // the name and access come from the building.
            listMapItem.let {
                val building = listMapItem.building
                ListItem(
                    propertyCd = listMapItem.propertyCd,
                    propertyName = building.chintaiBukkenNm,
                    propertyImageUrl = listMapItem.kanigazoB,
                    roomLayoutImageUrl = listMapItem.madorigazoB,
                    access = building.kotsu.toDisplayText(),
                    rent = listMapItem.getsugaku,
                    managementExpense = getString(R.string.label_common_rent_management_expense)
                        .format(listMapItem.kanrihi.toDisplayText()),
                    deposit = when (listMapItem.shikikin) {
                        "-" -> SpannableStringBuilder()
                            .also { builder ->
                                SuumoViewUtil.appendBoldMonospaceColored(
                                    builder,
                                    getString(R.string.label_common_rent_deposit_free),
                                    ContextCompat.getColor(this, R.color.ui_rent_juicy_orange)
                                )
                            }
                        else -> listMapItem.shikikin.toDisplayText()
                    },
                    keyMoney = when (listMapItem.reikin) {
                        "-" -> SpannableStringBuilder()
                            .also { builder ->
                                SuumoViewUtil.appendBoldMonospaceColored(
                                    builder,
                                    getString(R.string.label_common_rent_keymoney_free),
                                    ContextCompat.getColor(this, R.color.ui_rent_juicy_orange)
                                )
                            }
                        else -> listMapItem.reikin.toDisplayText()
                    },
                    roomLayoutAndOccupiedArea = listMapItem.madori.toDisplayText() + " / " + listMapItem.menseki.toDisplayText().replace("平米", "㎡"),
                    floorAndStoryAndBuildingAge = listMapItem.kaisoDisp.toDisplayText().replace("/", " / ")
                            + " " + building.chikugonensuDisp.let { chikugonensuDisp ->
                        if (chikugonensuDisp.isNullOrEmpty()) {
                            // An empty building age falls back to the built-years template filled
                            // with a hyphen.
                            getString(R.string.label_common_rent_built_years)
                                .format(getString(R.string.label_common_rent_hyphen))
                        } else {
                            chikugonensuDisp
                        }
                    },
                    mylistResourceId = if (isMylisted) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue,
                    isAccessGone = building.kotsu.isNullOrBlank(),
                    jukoCount = if (building.jukoInfoList.size > 1) {
                        // Shows a show-all count only when the building has more than one juko
                        // entry, for example 3 entries give the text with 3.
                        getString(
                            R.string.label_rent_rentpropertylistmap_listitem_show_all,
                            building.jukoInfoList.size
                        )
                    } else {
                        null
                    },
                    label = if (labelType != null) {
                        when (labelType) {
                            ListItem.LabelType.RETENTION -> {
                                ListItem.Label(
                                    color = ContextCompat.getColor(this, R.color.ui_rent_pickup_retention_label),
                                    background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                                    gravity = 17, // Gravity.CENTER
                                    text = getString(R.string.label_common_rent_retention_item_label)
                                )
                            }
                            ListItem.LabelType.THREE_VISIT -> {
                                ListItem.Label(
                                    color = ContextCompat.getColor(this, R.color.ui_rent_pickup_three_visit_label),
                                    background = R.drawable.shape_ui_rent_pickup_three_visit_label_textview,
                                    gravity = 8388611, // Gravity.START
                                    text = getString(R.string.label_common_rent_three_visit_item_label)
                                )
                            }
                        }
                    } else {
                        null
                    },
                    labelType = labelType
                )
            }.let {
                RentPropertyListMapAdapter.Item.Property(it)
            }
        }
        // Adds a single load-more item after the properties, flagged as error when the last page
        // load failed.
        val loadMoreItems: List<RentPropertyListMapAdapter.Item> = when (readMoreState) {
            ReadMoreState.NONE -> emptyList()
            ReadMoreState.SHOW, ReadMoreState.ERROR -> {
                listOf(
                    RentPropertyListMapAdapter.Item.LoadMore(
                        readMoreState == ReadMoreState.ERROR
                    )
                )
            }
        }

        // The layout manager state is saved before the list is submitted and restored once the
        // diff is applied, so replacing the list keeps the current scroll position.
        val state: Parcelable? = binding.recyclerView.layoutManager?.onSaveInstanceState()
        adapter?.submitList(
            listItems + loadMoreItems,
            Runnable {
                // スクロール位置を復元する
                binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
            })
    }

    /**
     * RETENTION wins over THREE_VISIT when a code qualifies for both; codes in neither get no
     * label.
     */
    private fun RentPropertyListMapActivity.propertyLabel(listMapItem: ListMapItem): ListItem.LabelType? {
        val propertyCd = listMapItem.propertyCd
        return when {
            retentionRepository.getRetentionBukkenCds().contains(propertyCd) -> ListItem.LabelType.RETENTION
            propertyCdsOfAvoidVisit().contains(propertyCd) -> ListItem.LabelType.THREE_VISIT
            else -> null
        }
    }

    // 問い合わせ済みでない、未契約で3回以上閲覧した物件の propertyCd を取得する
    private fun propertyCdsOfAvoidVisit(): List<String> {
        // The repositories are queried again on each call, which happens once per list item.
        val inquiredCodes = inquiryHistoryRepository.getInquiryHistories().map { it.code }
        // Keeps history type 1 entries with contract flag "0" and at least 3 visits in total,
        // excluding codes already in the inquiry history.
        return historyRepository
            .getHistories(1)
            .map { it as ChintaiHistoryDto }
            .filter { it.contractFlg == "0" && it.getVisitCountSum() >= 3 && !inquiredCodes.contains(it.bukkenCd) }
            .map { it.bukkenCd }
    }

    /**
     * マーカーのアイコンを更新する
     */
    private fun updateMarkerIcon(listMapItem: ListMapItem) {
        // Items without coordinates have no marker and are skipped.
        val marker = listMapItem.marker ?: return
        // A building counts as read when any of its juko codes has been browsed, not only the
        // first one.
        val isRead = listMapItem.building.jukoInfoList.map { it.bukkenCd }.any {
            browsedBukkenCodes.contains(it)
        }
        val isSelected = marker == selectedMarker
        val juko = listMapItem.juko
        // Each call inflates a fresh marker layout, renders it to a bitmap and replaces the marker
        // icon.
        val markerBinding = (DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(this),
            R.layout.rent_propertylistmap_marker,
            null,
            false
        ) as RentPropertylistmapMarkerBinding).apply {
            priceText.text = juko.getsugaku.toDisplayText()
            // 選択状態、既読状態で表示を変える
            val backgroundTint = ContextCompat.getColor(
                this@RentPropertyListMapActivity,
                if (isSelected) R.color.white else R.color.gl_blue8
            )
            // Selection wins over read state, so a selected browsed marker uses the focused
            // drawable.
            val backgroundResId = when {
                isSelected -> R.drawable.rent_price_button_focused
                isRead -> R.drawable.rent_price_button_read
                else -> R.drawable.rent_price_button_unread
            }
            priceText.run {
                setBackgroundResource(backgroundResId)
                setTextColor(backgroundTint)
            }
        }

        val markerView = markerBinding.root
        // The width is measured freely to fit the price text, while the height is fixed below at
        // 36 dp.
        markerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // マーカーの高さ
        val markerViewHeight = DisplayUtil.dpToPx(36, this)
        val bitmap = Bitmap.createBitmap(
            markerView.measuredWidth,
            markerViewHeight,
            Bitmap.Config.ARGB_8888
        )
        // The view must be laid out to the bitmap size before it is drawn onto the canvas.
        markerView.layout(0, 0, markerView.measuredWidth, markerViewHeight)
        val canvas = Canvas(bitmap)
        markerView.draw(canvas)
        val markerImage = BitmapDescriptorFactory.fromBitmap(bitmap)
        marker.setIcon(markerImage)
        // A z-index of 1 draws the selected marker above overlapping unselected ones at 0.
        marker.zIndex = if (isSelected) 1f else 0f
    }

    // region GoogleMap
    /**
     * 地点へカメラを移動する
     */
    private fun moveToMarker(marker: Marker) {
        val latLng = marker.position
        // Pans without changing the zoom level, animating over 500 ms.
        googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng), 500, null)
    }

    companion object {

        val DEFAULT_CENTER = LatLng(36.121147, 137.846711)

    }
    // endregion GoogleMap


    // region data classes
    /**
     * RequestCode
     */
    private object RequestCode {
        /**
         * Request code that onActivityResult matches for the condition screen.
         */
        const val CHANGE_CONDITION = 2
    }

    /**
     * 地図上のマーカーと物件の組
     */
    private data class ListMapItem(
        val marker: Marker?,
        val building: PropertyListResponseDto.Item
    ) {

        // region juko
        val juko get() = building.jukoInfoList.first()
        /**
         * Every getter goes through juko, the first juko entry; first() throws if a building has
         * an empty juko list.
         */
        val propertyCd get() = juko.bukkenCd
        val kanigazoB get() = juko.kanigazoB
        val madorigazoB get() = juko.madorigazoB
        val getsugaku get() = juko.getsugaku
        val kanrihi get() = juko.kanrihi
        val shikikin get() = juko.shikikin
        val reikin get() = juko.reikin
        val madori get() = juko.madori
        val menseki get() = juko.menseki
        val kaisoDisp get() = juko.kaisoDisp
        // endregion juko

    }

    /**
     * 一覧に表示する物件のアイテムデータ
     */
    data class ListItem(
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val roomLayoutImageUrl: String?,
        val access: String,
        val rent: String,
        val managementExpense: String,
        val deposit: CharSequence,
        val keyMoney: CharSequence,
        val roomLayoutAndOccupiedArea: String,
        val floorAndStoryAndBuildingAge: String,
        val mylistResourceId: Int,
        val isAccessGone: Boolean,
        val jukoCount: String?,
        val label: Label?,
        val labelType: LabelType?,
    ) {

        /**
         * 物件に表示するラベル
         */
        data class Label(
            @ColorInt
            val color: Int,
            val text: String,
            @DrawableRes
            val background: Int,
            val gravity: Int,
        )

        enum class LabelType {
            RETENTION,
            THREE_VISIT,
        }
    }

    /**
     * Paging state that decides both when to request more and which load-more item
     * refreshListItems shows.
     */
    enum class ReadMoreState {
        SHOW,
        ERROR,
        NONE
    }

    /**
     * 横リストのアイテムの左右に余白を設定する
     */
    class SpaceItemDecoration constructor(private val spacing: Int) :
        RecyclerView.ItemDecoration() {
        /**
         * Gives each card half the spacing on each side, so 8 dp becomes 4 + 4 and adjacent cards
         * end up 8 dp apart.
         */
        override fun f(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(spacing / 2, 0, spacing / 2, 0)
        }
    }

    // endregion data classes


    // region inner classes

    /**
     * 物件APIの通信結果のコールバック
     */
    private inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
        /**
         * A cancelled request only frees the slot; the list and the progress dialog stay as they
         * are.
         */
        override fun onCancelled() {
            this@RentPropertyListMapActivity.apiTask = null
        }

        /**
         * The page number is not advanced, so a retry requests the same page again.
         */
        override fun onError(value: Int, error: Int) {
            this@RentPropertyListMapActivity.apiTask = null
            // A first-page failure only closes the progress dialog, while a later page switches
            // the load-more item to its error form.
            if (pageNumber == 1) {
                progressDialogManager.dismiss(this@RentPropertyListMapActivity)
            } else {
                readMoreState = ReadMoreState.ERROR
                refreshListItems()
            }
            if (value == -4) { // リクエストパラメータが間違っている
                AlertDialogFragmentX.Manager(
                    "alert",
                    getString(R.string.msg_common_parameter_error_dialog_title),
                    getString(R.string.msg_common_parameter_error_dialog_body)
                ).show(this@RentPropertyListMapActivity)
            } else {
                SuumoViewUtil.showErrorDialog(
                    this@RentPropertyListMapActivity,
                    0,
                    getString(R.string.msg_common_network_error_dialog_body)
                )
            }
        }

        /**
         * Frees the request slot first, so loads triggered by the work below can start.
         */
        override fun onSuccess(responseDto: PropertyListResponseDto?) {
            this@RentPropertyListMapActivity.apiTask = null

            // プログレスを閉じる
            if (pageNumber == 1) {
                progressDialogManager.dismiss(this@RentPropertyListMapActivity)
            }

            // 物件取得結果
            responseDto ?: return
            // An empty first page hides the list, shows the no-property dialog and stops before
            // any paging state changes.
            if (responseDto.totalhits == 0 && pageNumber == 1) {
                // 初回取得時に0件の場合、ダイアログを表示して終了
                setBottomSheetExpanded(false)
                AlertDialogFragmentX.Manager(
                    "alert",
                    getString(R.string.label_common_no_property_dialog_title),
                    getString(R.string.msg_common_no_property_dialog_body)
                ).show(this@RentPropertyListMapActivity)
                return
            }

            // 次のページがあるかどうか
            readMoreState = if (responseDto.lasthit < responseDto.totalhits) {
                ReadMoreState.SHOW
            } else {
                ReadMoreState.NONE
            }

            val latestListMapItems = responseDto
                .item
                .map {

                    // Items without valid coordinates get no marker but are still added to the
                    // list.
                    val markerOptions = GeoUtil.toLatLng(
                        it.lt.toString(),
                        it.lg.toString()
                    )?.let { latLng ->
                        MarkerOptions()
                            .position(latLng)
                            .anchor(0.5f, 0.5f)
                    }
                    val marker = markerOptions?.let { options ->
                        googleMap?.addMarker(options)
                    }

                    ListMapItem(
                        marker,
                        it
                    )
                }
            // Icons are drawn before the items join listMapItems; selection is not yet updated at
            // this point.
            latestListMapItems.forEach { updateMarkerIcon(it) }
            listMapItems.addAll(latestListMapItems)
            // The same list object as listMapItems, not a copy, so it holds every loaded page.
            val currentListItems = listMapItems

            refreshListItems()

            // アイテムとマーカーの選択の更新
            val isFirstTime = pageNumber == 1
            // The first page selects the first card, and later pages keep whichever card is
            // snapped.
            val position = if (isFirstTime) {
                0
            } else {
                centerItemPosition
            }
            // Marker selection follows the list only while the sheet is visible.
            if ((bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) && position != null) {
                currentListItems
                    .getOrNull(position)
                    ?.let {
                        it.marker?.let { marker ->
                            selectMarker(marker)
                        }
                    }
            }

            // マーカーが全て収まるようにマップを移動する
            // 初回はアニメーション無しで移動する
            val isReadMore = pageNumber != 1
            val markers = currentListItems.mapNotNull { it.marker }
            if (markers.isNotEmpty()) {
                // The extremes start at 0.0, and 0.0 is treated as unset for the minimums, so the
                // first marker's coordinates replace them.
                var minLatitude = 0.0
                var minLongitude = 0.0
                var maxLatitude = 0.0
                var maxLongitude = 0.0
                markers.forEach {
                    val position = it.position
                    if (minLongitude == 0.0 || minLongitude > position.longitude) {
                        minLongitude = position.longitude
                    }
                    if (maxLongitude < position.longitude) {
                        maxLongitude = position.longitude
                    }
                    if (minLatitude == 0.0 || minLatitude > position.latitude) {
                        minLatitude = position.latitude
                    }
                    if (maxLatitude < position.latitude) {
                        maxLatitude = position.latitude
                    }
                }
                // Uses 100 px of bounds padding unless less than 200 px of map stays visible above
                // the sheet.
                val boundsPadding = if (contentLayout.height - mapBottomPadding < 200) {
                    0
                } else {
                    100
                }
                val cameraUpdate = LatLngBounds.builder()
                    .include(LatLng(maxLatitude, maxLongitude))
                    .include(LatLng(minLatitude, minLongitude))
                    .build()
                    .let {
                        if (useBoundsPaddingOnly) {
                            CameraUpdateFactory.newLatLngBounds(it, boundsPadding)
                        } else {
                            CameraUpdateFactory.newLatLngBounds(
                                it,
                                contentLayout.width,
                                contentLayout.height,
                                boundsPadding
                            )
                        }
                    }
                // Later pages animate the camera over 500 ms, while the first page jumps straight
                // to the bounds.
                if (isReadMore) {
                    googleMap?.animateCamera(cameraUpdate, 500, null)
                } else {
                    googleMap?.moveCamera(cameraUpdate)
                }
            }

            // Only the first juko entry of each returned item is reported in the beacon.
            val jukoInfoList = responseDto.item.map { property -> property.jukoInfoList[0] }

            // BPLOG(さらよみ)
            val saraPlan = (pageNumber - 1).toString()
            val totalhits = responseDto.totalJukoDaihyo.toString()
            BeaconTracker.trackEvent(
                this@RentPropertyListMapActivity,
                "SarayomiProperty",
                createBeaconDataWithParams()
                    .apply {
                        addParams(BeaconUtil.createConditionParams(propertyListRequest))
                        addParam(Param("sarayomi_type", "tou"))
                        addParam(Param("sarayomi_cnt", saraPlan))
                        if (pageNumber == 1) {
                            addParam(Param("totalhit", totalhits)) // totalhitは初回のみ
                        }
                        addParam(BeaconUtil.createPropertyCodeParam(jukoInfoList))
                        RentSortRecommendUtil.addRecommendParam(
                            propertyListRequest.sort,
                            this
                        )
                    },
                0
            )

            // Advanced last, so every check above still sees the page that was just loaded.
            pageNumber += 1
        }
    }


    class BundleName {
        companion object {
            /**
             * Bundle key under which the changed-condition flag is saved and restored.
             */
            const val IS_CHANGE_CONDITION = "isChangeCondition"
        }
    }

    // endregion inner classes

}
