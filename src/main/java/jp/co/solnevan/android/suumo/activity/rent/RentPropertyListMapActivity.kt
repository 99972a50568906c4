/*
 * Shows rental search results as price markers on a map, with a horizontally scrolling card list
 * in a bottom sheet, and fetches them page by page from the property list API. Every result
 * building becomes one ListMapItem in items, which pairs its map marker with its data.
 * refreshItems turns items into adapter rows in the same order, so a list position is also an
 * index into items. Marker taps and list scrolling both go through selectMarker and
 * scrollToMarker, which keeps the focused marker and the list in step. loadProperties starts
 * searches, SearchCallback appends results, fits the camera and advances page, and the activity
 * hands the possibly edited request back to its caller when it finishes.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.i_2
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.b_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.z_2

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

import ha.ApiRequest
import ha.PropertyListApi

import java.util.ArrayList

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.adapter.RentPropertyListMapAdapter
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentJukoListParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.ui.rent.SyleFenMenuView

import n8.BrowsedRepository
import n8.InquiryHistoryRepository
import n9.MyConditionSaver
import n9.MylistUtil
import n9.RequestCanceller
import n9.SortOption
import n9.ToastHelper

import p6.RentPropertyListMapBinding
import p6.RentPropertyListMarkerBinding

import r8.MyconditionRepository

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconFlowHelper
import s7.BeaconLinkRegistry
import s7.BeaconParamFactory
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

import t8.RentInquiryRetentionRepository

import d7.MyConditionStore
import e5.BeaconUserDataHelper
import d5.DialogUtils
import gb.StringUtils
import h6.SuumoBindingComponent
import p8.HistoryRepository
import jp.co.solnevan.android.suumo.util.rent.RentQassRewriterMapper
import vb.DimensionUtil

class RentPropertyListMapActivity : BaseActivity() {

    companion object {
        private val JAPAN_CENTER = LatLng(36.121147, 137.846711)
    }

    /**
     * Assigned in onCreate only when the application's dataManager is non-null. refreshItems reads
     * the retention, history and inquiry repositories and onResume reads browsedRepository, so
     * those paths need them set.
     */
    lateinit var retentionRepository: RentInquiryRetentionRepository
    lateinit var historyRepository: HistoryRepository
    lateinit var inquiryHistoryRepository: InquiryHistoryRepository
    lateinit var browsedRepository: BrowsedRepository
    lateinit var mylistRepository: MyconditionRepository

    lateinit var paramDto: RentListParamDto
    lateinit var binding: RentPropertyListMapBinding
    /**
     * Null until getMapAsync delivers the map. The first search is started from that callback, and
     * onActivityResult ignores results while the map is still null.
     */
    private var googleMap: GoogleMap? = null
    private var adapter: RentPropertyListMapAdapter? = null

    /**
     * The search in flight, or null when none runs; onDestroy cancels it.
     */
    private var searchRequest: ApiRequest<PropertyListResponseDto>? = null

    private val snapHelper = z_2()

    /**
     * One entry per building received so far, in response order across pages. refreshItems maps it
     * to rows in that order, so adapter positions index straight into it. It is cleared, and its
     * markers removed, at the start of every fresh search.
     */
    val items = ArrayList<ListMapItem>()
    /**
     * The marker drawn in the focused style; updateMarkerIcon compares each item's marker against
     * it.
     */
    private var selectedMarker: Marker? = null
    private var radiusCircle: Circle? = null
    /**
     * Next page number to request. It is reset to 1 for a fresh search and incremented only at the
     * end of onSuccess. After the first page has arrived, any later error therefore counts as a
     * read-more error rather than a first-page one.
     */
    private var page = 1
    /**
     * Drives the footer row: SHOW adds a loading row, ERROR adds the same row flagged as failed,
     * and NONE adds none. onScrolled also reads it to decide whether to fetch or retry the next
     * page.
     */
    private var readMoreState = ReadMoreState.NONE
    /**
     * Property codes already browsed, reloaded in onResume. A marker whose building has any juko
     * in this list gets the read background.
     */
    private var browsedCodes = emptyList<String>()

    /**
     * True once a route search has returned new conditions. It is saved across recreation, and
     * finishWithResult turns it into RESULT_OK.
     */
    private var isChangeCondition = false
    /**
     * Chooses which newLatLngBounds overload onSuccess uses. It is set when the map is ready,
     * before the first search starts.
     */
    private var isFirstCameraMove = false
    /**
     * Height in pixels that the list sheet currently covers at the bottom. It is used as the map's
     * bottom padding and, in onSuccess, to decide the camera padding.
     */
    private var bottomSheetHeight = 0

    /**
     * Pairs one response building with its marker. marker is null when no position could be
     * derived for the building; the building is still listed in that case.
     */
    data class ListMapItem(
            val marker: Marker?,
            val building: PropertyListResponseDto.Item
    ) {
        /**
         * The building's first juko entry, whose bukkenCd identifies the card in click callbacks
         * and bookmark checks. first() throws on an empty jukoInfoList, so every building is
         * expected to hold at least one entry.
         */
        val firstJukoInfo: PropertyListResponseDto.Item.JukoInfo
            get() = building.jukoInfoList.first()
    }

    /**
     * Display-ready values for one card, rebuilt from items by refreshItems. deposit and keyMoney
     * are CharSequence so that a coloured span can replace the plain text. isAccessGone is true
     * when the building's access text is null or blank, and jukoCount is non-null only when the
     * building has more than one juko.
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

            @DrawableRes
            val mylistResourceId: Int,
            val isAccessGone: Boolean,
            val jukoCount: String?,
            val label: Label?,
            val labelType: LabelType?
    ) {
        /**
         * Which pickup label a card shows. The adapter also passes it back to choose the hankyo
         * and mylist tracking values.
         */
        enum class LabelType {
            RETENTION, THREE_VISIT
        }

        /**
         * Colours and text for the pickup badge: THREE_VISIT uses START gravity and RETENTION uses
         * CENTER.
         */
        data class Label(
                @ColorInt
                val color: Int,
                val text: String,
                @DrawableRes
                val background: Int,
                val gravity: Int
        )
    }

    enum class ReadMoreState {
        SHOW, ERROR, NONE
    }

    /**
     * Wires repositories, toolbar, menu, map, list, bottom sheets and buttons, then records the
     * page view. No search runs here; the first one starts once the map is ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).dataManager?.let {
            retentionRepository = it.retentionRepository()
            historyRepository = it.historyRepository()
            inquiryHistoryRepository = InquiryHistoryRepository(it.database())
            browsedRepository = BrowsedRepository(it.database())
            mylistRepository = MyconditionRepository(it.database(), MyConditionStore(it.database()), MyConditionSaver(it.database()))
        }
        binding = setContentViewWithTabX(R.layout.rent_rentpropertylistmap, SuumoBindingComponent())
        // A fresh launch reads its parameters from the starting intent. A recreation restores the
        // parameters and isChangeCondition written by onSaveInstanceState, falling back to an
        // empty RentListParamDto.
        if (savedInstanceState == null) {
            paramDto = i_2.k(this, RentListParamDto::class.java)
        } else {
            paramDto = DialogUtils.getParcelable(savedInstanceState, RentListParamDto::class.java) ?: RentListParamDto()
            isChangeCondition = savedInstanceState.getBoolean("isChangeCondition")
        }

        binding.toolbar.run {
            setTitle(R.string.label_rent_rentpropertylistmap_title)
            setNavigationIcon(R.drawable.ic_common_up)
            setNavigationOnClickListener { onBackPressed() }
        }

        menuView.run {
            actionListener = object : SyleFenMenuView.ActionListener {
                override fun onSelectRoute() {
                    val intent = i_2.C(
                            applicationContext,
                            RentListRouteSearchActivity::class.java,
                            paramDto
                    )
                    // Request code 2 is the only one onActivityResult handles; that branch
                    // replaces the request with the route search result.
                    startActivityForResult(intent, 2)
                }

                override fun onSaveCondition() {
                    RentListConditionSaveDialogFragment.newInstance(paramDto)
                            .show(supportFragmentManager, RentListConditionSaveDialogFragment.TAG)
                }
            }
            // Save is disabled for searchType 23 and otherwise depends on the request coordinates.
            // onActivityResult recomputes it after the conditions change.
            setConditionSaveEnabled(isConditionSaveEnabled)
        }

        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.rent_rentpropertylistmap_mapfragment) as? SupportMapFragment
        // Camera setup and the first search both wait for the map, because onSuccess adds markers
        // to it and a null map would leave items without markers.
        mapFragment?.getMapAsync { googleMap ->
            this@RentPropertyListMapActivity.googleMap = googleMap.apply {
                // Starts at zoom 13 on the request coordinates; onSuccess later refits the camera
                // to the loaded markers.
                moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                                LatLng(requestDto.latitude, requestDto.longitude),
                                13f
                        )
                )

                uiSettings.apply {
                    isZoomControlsEnabled = false
                    isIndoorLevelPickerEnabled = false
                    isRotateGesturesEnabled = false
                    isTiltGesturesEnabled = false
                }

                // Returning true consumes the click, so the map skips its default marker behaviour
                // of centring and opening an info window. Only the selection change and the list
                // scroll happen.
                setOnMarkerClickListener { marker ->
                    selectMarker(marker)
                    // The list is scrolled only when the tapped marker belongs to a loaded item.
                    items
                            .find { it.marker == marker }
                            ?.let {
                                scrollToMarker(marker, true)
                            }
                    true
                }
            }

            isFirstCameraMove = true
            loadProperties(false)
        }

        // 8 dp between cards, with each side getting half of it; see HorizontalSpacingDecoration.
        val itemDecoration = HorizontalSpacingDecoration(DimensionUtil.dpToPx(this, 8))
        binding.propertyList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                    this@RentPropertyListMapActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
            )
            addItemDecoration(itemDecoration)
            clipToPadding = false
            snapHelper.a(binding.propertyList)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var prevTop: Int? = null

                // Acts only when scrolling is idle and centerItemPosition differs from the last
                // value handled, so the same card does not reselect its marker again and again.
                // That item's marker is then focused and the list is aligned to it.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val newTop = centerItemPosition
                    if (prevTop != newTop && newTop != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        prevTop = newTop

                        items
                                .getOrNull(newTop)
                                ?.let {
                                    if (it.marker != selectedMarker) {
                                        selectMarker(it.marker)
                                        it.marker?.let { marker -> scrollToMarker(marker, true) }
                                    }
                                }
                    }
                }

                // Runs on every scroll frame. The next page is requested when centerItemPosition
                // is among the last three items and more results exist; with 20 items, for
                // example, a position of 17 or more qualifies. A failed page is retried when the
                // list is still scrolling but cannot move further right. Setting SHOW first makes
                // refreshItems show the loading footer instead of the error one.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val isShowLoadMoreItem = readMoreState == ReadMoreState.SHOW
                    val position = centerItemPosition
                    val isBottom = position != null && position >= items.size - 3 && isShowLoadMoreItem
                    val isErrorAndIdle = !binding.propertyList.canScrollHorizontally(1)
                            && readMoreState == ReadMoreState.ERROR
                            && binding.propertyList.scrollState != RecyclerView.SCROLL_STATE_IDLE
                    if (isBottom || isErrorAndIdle) {
                        readMoreState = ReadMoreState.SHOW
                        loadProperties(true)
                    }
                }
            })
        }
        // With no item animator, rows replaced by submitList change in place instead of running
        // the default change animations.
        binding.propertyList.itemAnimator = null

        // Rounds the card container with a 12 dp radius. The outline is made one radius taller
        // than the view, so the bottom corners fall outside it and only the top corners look
        // rounded. For example, a 400 px view with a 36 px radius gets a 436 px tall rounded
        // rectangle.
        binding.listCardLayout.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                DimensionUtil.dpToPx(this@RentPropertyListMapActivity, 12).let { radius ->
                    outline?.setRoundRect(0, 0, view?.width ?: 0, (view?.height ?: 0) + radius, radius.toFloat())
                }
                view?.clipToOutline = true
            }
        }

        // Card callbacks look the card up by the code of the building's first juko. When no loaded
        // item matches, inquiry, mylist and show-all clicks do nothing.
        adapter = RentPropertyListMapAdapter(this, SuumoBindingComponent(), object : RentPropertyListMapAdapter.ItemListener {
            override fun onItemClick(propertyCd: String) {
                val detailParamDto = RentDetailParamDto.of(propertyCd).apply {
                    jukoTop = true
                }
                startActivity(
                        i_2.C(
                                applicationContext,
                                RentPropertyDetailActivity::class.java,
                                detailParamDto
                        )
                )
            }

            override fun onInquiryClick(propertyCd: String, type: ListItem.LabelType?) {
                val item = items.find { it.firstJukoInfo.bukkenCd == propertyCd }

                if (item != null) {
                    // The label type shown on the card selects the hankyo_type value. That value
                    // is sent with the event and carried into the inquiry screen.
                    val hankyoType = when (type) {
                        null -> "hankyo_list_map"
                        ListItem.LabelType.RETENTION -> "hankyo_list_map_retention"
                        ListItem.LabelType.THREE_VISIT -> "hankyo_list_map_three"
                    }

                    val firstJukoInfo = item.firstJukoInfo
                    val beaconData = createBeaconData().apply {
                        addParam(KissParam(
                                firstJukoInfo.bukkenCd,
                                firstJukoInfo.kissCd
                        ))
                        addParam(Param("hankyo_type", hankyoType))
                    }
                    // The event is recorded before the inquiry screen opens.
                    BeaconTracker.trackEvent(this@RentPropertyListMapActivity, "Hankyo", beaconData, 0)

                    // The inquiry covers exactly this one property, which is listed both as the
                    // property and as its juko-top entry.
                    val dto = RentInquiryInputParamDto().apply {
                        propertyCds.add(propertyCd)
                        jukoTopPropertyCds.add(propertyCd)
                        this.hankyoType = hankyoType
                    }
                    val intent = i_2.C(
                            applicationContext,
                            RentInquiryInputActivity::class.java,
                            dto
                    ).apply {
                        BeaconFlowHelper.setFlowData(this, BeaconFlowData().apply {
                            kissParam = KissParam(propertyCd, item.firstJukoInfo.kissCd)
                        })
                    }

                    startActivity(intent)
                }
            }

            override fun onMylistClick(propertyCd: String, type: ListItem.LabelType?) {
                val item = items.find { it.firstJukoInfo.bukkenCd == propertyCd }
                if (item != null) {
                    // Status 0 records an AddMylist event with the label-dependent mylist_type,
                    // status 1 removes the entry, and status 2 shows the limit dialog. Both
                    // changing branches call refreshItems so the card's favorite icon follows the
                    // new bookmark state. Any other status changes nothing.
                    when (MylistUtil.toggleMylist(applicationContext, mapOf(item.firstJukoInfo to item.building)).status) {
                        0 -> {
                            val addedFrom = when (type) {
                                null -> "mylist_list_map"
                                ListItem.LabelType.RETENTION -> "mylist_list_map_retention"
                                ListItem.LabelType.THREE_VISIT -> "mylist_list_map_three"
                            }
                            val firstJukoInfo = item.firstJukoInfo
                            val beaconData = createBeaconData().apply {
                                addParam(KissParam(firstJukoInfo.bukkenCd, firstJukoInfo.kissCd))
                                addParam(Param("mylist_type", addedFrom))
                            }
                            BeaconTracker.trackEvent(this@RentPropertyListMapActivity, "AddMylist", beaconData, 0)

                            refreshItems()
                        }
                        1 -> {
                            MylistUtil.removeMylist(applicationContext, propertyCd)
                            refreshItems()
                        }
                        2 -> {
                            AlertDialogFragmentX.Manager(
                                    "alert",
                                    getString(R.string.label_common_mylist_limit_dialog_title),
                                    getString(R.string.label_common_mylist_limit_dialog_body),
                                    8
                            ).show(this@RentPropertyListMapActivity)
                        }
                    }
                }
            }

            override fun onShowAllClick(propertyCd: String) {
                val item = items.find { it.firstJukoInfo.bukkenCd == propertyCd }
                if (item != null) {
                    // The juko list screen receives the whole building and the current request.
                    val dto = RentJukoListParamDto(item.building, requestDto)
                    val intent = i_2.C(
                            applicationContext,
                            RentJukoListActivity::class.java,
                            dto
                    )

                    // The next screen's flow data copies the linkSrc and searchNo registered under
                    // this screen's canonical name. Both are null when nothing is registered.
                    val ancestorEventTriggers = arrayListOf<String>()
                    val screenName = RentPropertyListMapActivity::class.java.canonicalName
                    val linkInfo = BeaconLinkRegistry.linkInfoMap[screenName]
                    val linkSrc = linkInfo?.linkSrc
                    val searchNo = linkInfo?.searchNo
                    BeaconFlowHelper.setFlowData(intent, BeaconFlowData().apply {
                        this.linkSrc = linkSrc
                        this.searchNo = searchNo
                    })

                    startActivity(intent)

                    // Sends one SarayomiProperty event per 100 of the building's remaining juko,
                    // after dropping the first one already shown on the card. The first event
                    // counts that one too. For example, 251 juko give chunks of 100, 100 and 50,
                    // reported as 101, 100 and 50. A building with a single juko sends no event.
                    var first = true
                    item.building.jukoInfoList.drop(1).chunked(100).forEach {
                        val sarayomiPropertyNum = (it.size + if (first) 1 else 0).toString()

                        val beaconData = createSearchBeaconData().apply {
                            addParams(BeaconParamFactory.requestParams(requestDto))
                            addParam(Param("sarayomi_type", "juko"))
                            addParam(Param("sarayomi_juko_num", sarayomiPropertyNum))
                            addParam(BeaconParamFactory.propertyParam(it))
                            RentQassRewriterMapper.addSortParams(requestDto.sort, this)
                        }
                        BeaconTracker.trackEvent(this@RentPropertyListMapActivity, "SarayomiProperty", beaconData, 0)

                        first = false
                    }
                }
            }
        })
        binding.propertyList.adapter = adapter

        listBehavior.B(true)
        listBehavior.D(BottomSheetBehavior.STATE_HIDDEN)
        // Keeps bottomSheetHeight and the map's bottom padding in line with how much of the screen
        // the list sheet covers.
        listBehavior.s(object : BottomSheetBehavior.BottomSheetCallback() {
            private var isOneTimeSetupDone = false
            private var previousState = BottomSheetBehavior.STATE_HIDDEN

            // isOneTimeSetupDone is true only for the change from hidden to dragging. In that case
            // the full list layout height is used as map padding at once, and onSlide leaves it
            // alone until the next state change.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                isOneTimeSetupDone =
                        previousState == BottomSheetBehavior.STATE_HIDDEN && newState == BottomSheetBehavior.STATE_DRAGGING
                if (isOneTimeSetupDone) {
                    bottomSheetHeight = binding.listLayout.height
                    googleMap?.setPadding(0, 0, 0, bottomSheetHeight)
                }

                previousState = newState
            }

            // Interpolates the covered height from slideOffset. Below zero it scales
            // selectionViewHeight: 300 px at offset -0.5 gives 150. From zero to one it grows from
            // selectionViewHeight to the full list height: with a 1000 px list and a 300 px
            // selectionViewHeight, offset 0.5 gives 1000 - 700 × 0.5 = 650.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (isOneTimeSetupDone) return
                val selectionViewHeight =
                        (if (listBehavior.e) BottomSheetBehavior.PEEK_HEIGHT_AUTO else listBehavior.d) - binding.listBehavior.paddingTop

                bottomSheetHeight = when {
                    slideOffset < 0 -> {
                        (selectionViewHeight * (slideOffset + 1))
                    }
                    else -> {
                        binding.listLayout.height.toFloat() - (binding.listLayout.height - selectionViewHeight) * (1 - slideOffset)
                    }
                }.toInt()

                googleMap?.setPadding(0, 0, 0, bottomSheetHeight)
            }
        })
        searchBehavior.B(true)
        searchBehavior.x = false
        // Reload and sort both restart from page 1 as a fresh search, which clears the existing
        // markers.
        binding.reloadButton.setOnClickListener {
            page = 1
            loadProperties(false)
        }

        binding.sortButton.setOnClickListener {
            val sortMenu = SyleFenSortDialogFragment.newInstance(requestDto)
            sortMenu.listener = object : RentMapListSortOptionsContract.Listener {
                override fun onDismiss() {}

                override fun onCancel() {}

                // Writes the chosen sort code into the shared request and runs a fresh search. The
                // sort button label is updated inside loadProperties.
                override fun onSubmit(sortOption: SortOption) {
                    requestDto.apply {
                        sort = sortOption.rukCd
                        gik = "1"
                    }
                    page = 1
                    loadProperties(false)
                }
            }
            sortMenu.show(supportFragmentManager, SyleFenSortDialogFragment.TAG)
        }

        binding.listToggleButton.setOnClickListener {
            setBottomSheetExpanded(listBehavior.y == BottomSheetBehavior.STATE_HIDDEN)
        }

        // The page view is recorded once per creation, with the area and sort parameters of the
        // initial request.
        createSearchBeaconData().run {
            RentQassRewriterMapper.addSortParams(requestDto.sort, this)
            BeaconTracker.trackView(this@RentPropertyListMapActivity, this, 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels any search still in flight when the screen goes away.
        RequestCanceller.cancel(searchRequest)
    }

    override fun onResume() {
        super.onResume()

        // After returning from another screen, bookmark and label state on the cards is
        // recomputed. Browsed codes are reloaded before every marker is redrawn, so visited
        // buildings switch to the read style.
        refreshItems()
        this.browsedCodes = browsedRepository.getPropertyCodes()
        this.items.forEach(this::updateMarkerIcon)
    }

    /**
     * Writes the values that onCreate restores for a recreated activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(RentListParamDto::class.java.canonicalName, paramDto)
        outState.putBoolean("isChangeCondition", isChangeCondition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results are ignored until the map exists, since loadProperties needs it to place
        // markers.
        if (resultCode != RESULT_OK || googleMap == null) {
            return
        }

        when (requestCode) {
            // Return from the route search launched by onSelectRoute. The result replaces the
            // request inside paramDto, or an empty request is used when the result carries none.
            2 -> {
                isChangeCondition = true

                val propertyListRequestDto = data
                        ?.let { DialogUtils.getParcelableExtra(it, PropertyListRequestDto::class.java) }
                        ?: PropertyListRequestDto()
                paramDto.propertyListRequestDto = propertyListRequestDto

                if (!i_2.r(requestDto.latitude.toString(), requestDto.longitude.toString())) {
                    radiusCircle?.remove()
                }
                // Save availability, sheet state and results all depend on the new request. They
                // are refreshed in that order, ending with a fresh search that replaces every
                // marker.
                menuView.setConditionSaveEnabled(isConditionSaveEnabled)
                setBottomSheetExpanded(false)
                loadProperties(false)
            }
        }
    }

    /**
     * Back always finishes through finishWithResult, so the caller receives the current request.
     */
    override fun onBackPressed() {
        finishWithResult()
    }

    /**
     * Loading dialog for first pages; cancelling it leaves the screen the same way as back. It is
     * created with the instance, before onCreate runs, even though it is declared further down.
     */
    private val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        onCancel = { finishWithResult() }
    }

    /**
     * Returns the current request, including any sort, page or route changes made here. The result
     * code is RESULT_OK only when a route search changed the conditions, and RESULT_CANCELED
     * otherwise.
     */
    private fun finishWithResult() {
        Intent()
                .apply {
                    putExtra(PropertyListRequestDto::class.java.canonicalName, requestDto)
                }
                .let {
                    setResult(if (isChangeCondition) RESULT_OK else RESULT_CANCELED, it)
                }
        finish()
    }

    /**
     * Base tracking data for this screen, always carrying the prefecture parameters from the flow
     * data.
     */
    private fun createBeaconData(): BeaconData {
        return BeaconData(RentPropertyListMapActivity::class.java)
                .also {
                    it.params.addAll(BeaconParamFactory.prefectureParams(flowData.prefecture))
                }
    }

    /**
     * Adds the dousen value, then area parameters chosen by it: station parameters for "ek", "tt"
     * and "rsz", city parameters for "skg", and none for any other value. The sort code is always
     * appended last.
     */
    private fun createSearchBeaconData(): BeaconData {
        return createBeaconData()
                .also {
                    it.addParam(Param("dousen", flowData.dousen))
                    when (flowData.dousen) {
                        "ek", "tt", "rsz" -> {
                            it.addParams(BeaconParamFactory.stationParams(requestDto.station))
                        }
                        "skg" -> {
                            it.addParams(BeaconParamFactory.cityParams(requestDto.city))
                        }
                    }
                    it.addParam(Param("sort", requestDto.sort))
                }
    }

    /**
     * Adapter position derived from the list's layout manager, or null when none is found. Rows
     * follow items in order, so the value is used directly as an index into items.
     */
    private val centerItemPosition: Int?
        get() = snapHelper.c(binding.propertyList.layoutManager)?.let(binding.propertyList::N)

    /**
     * False for searchType 23; otherwise it depends on a check of the request's coordinate
     * strings.
     */
    private val isConditionSaveEnabled: Boolean
        get() {
            return paramDto.searchType != 23 && !i_2.r(requestDto.latitude.toString(), requestDto.longitude.toString())
        }

    /**
     * A fresh search (false) removes every marker, empties items, resets to page 1, updates the
     * sort label and shows the progress dialog. An additional load (true) keeps everything and
     * requests the next page.
     */
    private fun loadProperties(isAdditionalLoading: Boolean) {
        // Only one search runs at a time. onScrolled fires on every scroll frame, so without this
        // guard it would start a new page request for each frame near the end. Every
        // SearchCallback path clears searchRequest again. A fresh search cancels a pending one.
        if (isAdditionalLoading && searchRequest != null) return
        if (!isAdditionalLoading) {
            RequestCanceller.cancel(searchRequest)
            searchRequest = null
        }

        if (!isAdditionalLoading) {
            items.forEach { it.marker?.remove() }
            selectedMarker = null
            items.clear()

            page = 1
            binding.sortButton.text = RentQassRewriterMapper.getSortOptions(requestDto)[requestDto.sort]?.label
            progressManager.show(this)

            readMoreState = ReadMoreState.NONE
        }

        // Redraws the rows before the request. They are empty after a reset, or carry the loading
        // footer when onScrolled has set SHOW.
        refreshItems()

        // The page and gik values are written into the shared request, which is also what
        // finishWithResult returns.
        requestDto.apply {
            page = this@RentPropertyListMapActivity.page.toString()
            gik = "1"
        }

        val beaconUserData = BeaconUserDataHelper.getBeaconUserData(this)
        // Empty string when no beacon user data is stored.
        val beaconUserUuid = if (beaconUserData != null) beaconUserData.beaconUserUuid else ""
        val callback = SearchCallback()
        val searchType = paramDto.searchType
        val sort = requestDto.sort
        val params = requestDto.toParam()
        // ソートが "25" かつ検索種別が 23 以外のときは QASS Rewriter と UU_ID を付与
        if ("25" == sort && searchType != 23) {
            val qassRewriter = RentQassRewriterMapper.getQassRewriter(searchType)
            // Both extra parameters are added only when a rewriter value exists for the search
            // type.
            if (StringUtils.isNotEmpty(qassRewriter)) {
                params.add(ApiRequest.Param2("QASS_REWRITER", qassRewriter))
                params.add(ApiRequest.Param2("UU_ID", beaconUserUuid))
            }
        }
        searchRequest = PropertyListApi.request(this, callback, params)
    }

    /**
     * Scrolls the card list to the item holding marker. The map camera is not moved, and any
     * running camera animation is stopped. Posting to the main looper runs the scroll after the
     * current callback has returned, for example after a marker click and its icon updates. When
     * listBehavior.y equals STATE_HIDDEN and animate is set, the item is placed 16 dp from the
     * start at once; otherwise the list smooth-scrolls to it.
     */
    private fun scrollToMarker(marker: Marker, animate: Boolean) {
        googleMap?.stopAnimation()
        Handler(Looper.getMainLooper()).post {
            val index = items.indexOfFirst { it.marker == marker }
            val isScrollExpended =
                    listBehavior.y == BottomSheetBehavior.STATE_HIDDEN
            if (isScrollExpended && animate) {
                (binding.propertyList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, DimensionUtil.dpToPx(this, 16))
            } else {
                binding.propertyList.smoothScrollToPosition(index)
            }
        }
    }

    /**
     * Gives each card half the spacing on both sides, so neighbouring cards end up a full spacing
     * apart; with 8 dp, each side gets 4 dp. Only horizontal offsets are set.
     */
    class HorizontalSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(spacing / 2, 0, spacing / 2, 0)
        }
    }

    /**
     * Moves the focused style from the old marker to the new one by redrawing both icons.
     * Selecting the marker that is already focused does nothing. Passing null clears the focus and
     * redraws the old marker unfocused.
     */
    private fun selectMarker(newMarker: Marker?) {
        if (newMarker != null && newMarker == selectedMarker) {
            return
        }

        val oldItem = items.find { it.marker == selectedMarker }
        val newItem = items.find { it.marker == newMarker }
        selectedMarker = newMarker

        if (oldItem != null) {
            updateMarkerIcon(oldItem)
        }

        if (newItem != null) {
            updateMarkerIcon(newItem)
        }
    }

    /**
     * Does nothing when already in the requested state, judged by comparing listBehavior.y with
     * STATE_HIDDEN. Otherwise the list behaviour is given STATE_EXPANDED and the search sheet
     * STATE_HIDDEN, or the reverse, so the two sheets always take opposite states.
     */
    private fun setBottomSheetExpanded(isExpanded: Boolean) {
        if (isExpanded && listBehavior.y != BottomSheetBehavior.STATE_HIDDEN
                || !isExpanded && listBehavior.y == BottomSheetBehavior.STATE_HIDDEN) {
            return
        }

        val listState = if (isExpanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
        val searchState = if (isExpanded) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED

        listBehavior.B(!isExpanded)
        listBehavior.D(listState)
        searchBehavior.D(searchState)
    }

    /**
     * Turns API responses into items, markers, footer state, camera moves and tracking events.
     */
    private inner class SearchCallback : ApiRequest.ApiCallback<PropertyListResponseDto> {
        override fun onFinish() {
            searchRequest = null
        }

        /**
         * A first-page failure only closes the progress dialog. A failure on a later page switches
         * the footer to its error form, which onScrolled retries. errorType -4 shows the parameter
         * error dialog; any other type shows a short network error toast.
         */
        override fun onError(errorType: Int, statusCode: Int) {
            searchRequest = null

            if (page == 1) {
                progressManager.dismiss(this@RentPropertyListMapActivity)
            } else {
                readMoreState = ReadMoreState.ERROR
                refreshItems()
            }

            if (errorType == -4) {
                AlertDialogFragmentX.Manager(
                        "alert",
                        getString(R.string.msg_common_parameter_error_dialog_title),
                        getString(R.string.msg_common_parameter_error_dialog_body),
                        8
                ).show(this@RentPropertyListMapActivity)
            } else {
                ToastHelper.showToast(this@RentPropertyListMapActivity, getString(R.string.msg_common_network_error_dialog_body), Toast.LENGTH_SHORT)
            }
        }

        /**
         * On first pages the progress dialog closes even when the result is null, which ends
         * handling.
         */
        override fun onSuccess(result: PropertyListResponseDto?) {
            searchRequest = null
            if (page == 1) {
                progressManager.dismiss(this@RentPropertyListMapActivity)
            }

            if (result == null) {
                return
            }

            // No hits on the first page hides the list and shows the no-property dialog, leaving
            // page at 1.
            if (result.totalhits == 0 && page == 1) {
                setBottomSheetExpanded(false)
                AlertDialogFragmentX.Manager(
                        "alert",
                        getString(R.string.label_common_no_property_dialog_title),
                        getString(R.string.msg_common_no_property_dialog_body),
                        8
                ).show(this@RentPropertyListMapActivity)
                return
            }

            // More pages remain while lasthit is below totalhits. For example, lasthit 20 of 55
            // keeps the loading footer, while 55 of 55 removes it.
            readMoreState = when {
                result.lasthit < result.totalhits -> ReadMoreState.SHOW
                else -> ReadMoreState.NONE
            }

            // Each building gets a centred marker when i_2.t returns a position; otherwise it gets
            // a row but no marker. Icons are drawn before the items are added, while none of the
            // new markers can equal selectedMarker.
            val newItems = result.item
                    .map {
                        val position = i_2.t(
                                it.lt.toString(),
                                it.lg.toString()
                        )
                        val marker = position?.let { latLng ->
                            googleMap
                                    ?.addMarker(
                                            MarkerOptions()
                                                    .position(latLng)
                                                    .anchor(0.5f, 0.5f)
                                    )
                        }
                        ListMapItem(marker, it)
                    }
                    .also { it.forEach(this@RentPropertyListMapActivity::updateMarkerIcon) }
            items.addAll(newItems)
            refreshItems()

            // When listBehavior.y is not STATE_HIDDEN, a first page focuses the first item's
            // marker. Later pages focus the marker of the item at centerItemPosition.
            val isFirstPage = page == 1
            val isCollapsedMode = listBehavior.y == BottomSheetBehavior.STATE_HIDDEN
            if (!isCollapsedMode) {
                val targetIndex = if (isFirstPage) 0 else centerItemPosition
                targetIndex
                        ?.let {
                            items.getOrNull(it)?.marker
                        }
                        ?.let {
                            selectMarker(it)
                        }
            }
            val animate = !isFirstPage

            // Fits the camera to every loaded marker, not only to the new page's markers.
            val markers = items
                    .mapNotNull { it.marker }
            if (markers.isNotEmpty()) {
                // left ends as the smallest longitude, top as the largest longitude, right as the
                // smallest latitude and bottom as the largest latitude. The min folds treat 0.0 as
                // "no value yet". For example, markers at (35.6, 139.7) and (35.7, 139.8) give
                // bounds from (35.6, 139.7) to (35.7, 139.8).
                val left = markers
                        .fold(0.0) { acc, x -> if (acc == 0.0 || acc > x.position.longitude) x.position.longitude else acc }
                val top = markers
                        .fold(0.0) { acc, x -> if (acc < x.position.longitude) x.position.longitude else acc }
                val right = markers
                        .fold(0.0) { acc, x -> if (acc == 0.0 || acc > x.position.latitude) x.position.latitude else acc }
                val bottom = markers
                        .fold(0.0) { acc, x -> if (acc < x.position.latitude) x.position.latitude else acc }

                // A camera padding of 100 px is used only when at least 200 px of the content
                // stays uncovered by the sheet. For example, 1800 px of content under a 900 px
                // sheet gets 100, and under a 1700 px sheet gets 0.
                val hasBottomSheet = (contentLayout.height - bottomSheetHeight) >= 200
                val padding = if (hasBottomSheet) 100 else 0

                val bound = LatLngBounds.builder()
                        .include(LatLng(bottom, top))
                        .include(LatLng(right, left))
                        .build()
                val update = when {
                    // マップレイアウト済
                    isFirstCameraMove -> CameraUpdateFactory.newLatLngBounds(bound, padding)
                    // マップレイアウト未済
                    else -> CameraUpdateFactory.newLatLngBounds(bound, contentLayout.width, contentLayout.height, padding)
                }

                // Later pages animate the camera over 500 ms; the first page jumps straight to it.
                if (animate) {
                    googleMap?.animateCamera(update, 500, null)
                } else {
                    googleMap?.moveCamera(update)
                }
            }

            // Sends one SarayomiProperty event per received page, carrying each building's first
            // juko. sarayomi_cnt is page minus one, so 0 for the first page. totalhit, taken from
            // totalJukoDaihyo, is passed only on the first page.
            result.item
                    .map { it.jukoInfoList[0] }
                    .also {
                        val sarayomiCnt = (page - 1).toString()
                        val totalHit = result.totalJukoDaihyo.toString()

                        val beaconData = createSearchBeaconData().apply {
                            addParams(BeaconParamFactory.requestParams(requestDto))
                            addParam(Param("sarayomi_type", "tou"))
                            b_2.d("sarayomi_cnt", sarayomiCnt, this)
                            if (isFirstPage) {
                                b_2.d("totalhit", totalHit, this)
                            }
                            addParam(BeaconParamFactory.propertyParam(it))
                            RentQassRewriterMapper.addSortParams(requestDto.sort, this)
                        }
                        BeaconTracker.trackEvent(this@RentPropertyListMapActivity, "SarayomiProperty", beaconData, 0)
                    }

            // Advanced last, because every check above reads page as the number of the page just
            // received.
            page++
        }
    }

    /**
     * Rebuilds every row from items and pushes them, with the footer, to the adapter. Called after
     * any change to items, bookmarks or readMoreState.
     */
    fun refreshItems() {
        val bookmarkCodes = MylistUtil.getMylists(this, MylistUtil.TypeFlag.RENT).map { (it as ChintaiBookmarkDto).bukkenCd }
        val itemList = items.map { item ->
            val isBookmarked = bookmarkCodes.contains(item.firstJukoInfo.bukkenCd)
            val code = item.firstJukoInfo.bukkenCd
            // RETENTION wins over THREE_VISIT. THREE_VISIT needs a history entry for the code with
            // contractFlg "0" and a visitCountSum of at least 3, and no inquiry already recorded
            // for that code.
            val labelType = when {
                code in retentionRepository.getPropertyCodes() -> ListItem.LabelType.RETENTION
                code in historyRepository.getHistories(1)
                    .map { it as ChintaiHistoryDto }
                    .filter { it.contractFlg == "0" }
                    .filter { it.visitCountSum >= 3 }
                    .map { it.bukkenCd }
                    .minus(inquiryHistoryRepository.getAll().map { it.code }) -> ListItem.LabelType.THREE_VISIT
                else -> null
            }
            ListItem(
                item.firstJukoInfo.bukkenCd,
                item.building.chintaiBukkenNm,
                item.firstJukoInfo.kanigazoB,
                item.firstJukoInfo.madorigazoB,
                DialogUtils.toDisplayText(item.building.kotsu),
                item.firstJukoInfo.getsugaku,
                getString(R.string.label_common_rent_management_expense).format(DialogUtils.toDisplayText(item.firstJukoInfo.kanrihi)),
                item.firstJukoInfo.shikikin
                    .takeIf { it == "-" }
                    ?.let {
                        // A deposit of "-" is shown as the coloured deposit-free text; anything
                        // else goes through toDisplayText. Key money below follows the same rule.
                        SpannableStringBuilder().apply {
                            ToastHelper.appendColoredText(this, getString(R.string.label_common_rent_deposit_free), ContextCompat.getColor(this@RentPropertyListMapActivity, R.color.ui_rent_juicy_orange))
                        }
                    }
                    ?: DialogUtils.toDisplayText(item.firstJukoInfo.shikikin),
                item.firstJukoInfo.reikin
                    .takeIf { it == "-" }
                    ?.let {
                        SpannableStringBuilder().apply {
                            ToastHelper.appendColoredText(this, getString(R.string.label_common_rent_keymoney_free), ContextCompat.getColor(this@RentPropertyListMapActivity, R.color.ui_rent_juicy_orange))
                        }
                    }
                    ?: DialogUtils.toDisplayText(item.firstJukoInfo.reikin),
                "${DialogUtils.toDisplayText(item.firstJukoInfo.madori)} / ${DialogUtils.formatArea(DialogUtils.toDisplayText(item.firstJukoInfo.menseki))}",
                "${DialogUtils.toDisplayText(item.firstJukoInfo.kaisoDisp).replace("/", " / ")} ${
                    item.building.chikugonensuDisp
                            .takeUnless { it.isNullOrEmpty() }
                            ?: getString(R.string.label_common_rent_built_years).format(getString(R.string.label_common_rent_hyphen))
                }",
                if (isBookmarked) R.drawable.rent_lv_1_icon_on_off_28_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_28_px_favorite_inactive_blue,
                item.building.kotsu.isNullOrBlank(),
                item.building.jukoInfoList.size.let { if (it > 1) getString(R.string.label_rent_rentpropertylistmap_listitem_show_all, it) else null },
                labelType
                    ?.let {
                        when (it) {
                            ListItem.LabelType.THREE_VISIT -> {
                                ListItem.Label(
                                    color = ContextCompat.getColor(this@RentPropertyListMapActivity, R.color.ui_rent_pickup_history_label),
                                    text = getString(R.string.label_common_rent_three_visit_item_label),
                                    background = R.drawable.shape_ui_rent_pickup_history_label_textview,
                                    gravity = Gravity.START
                                )
                            }
                            ListItem.LabelType.RETENTION -> {
                                ListItem.Label(
                                    color = ContextCompat.getColor(this@RentPropertyListMapActivity, R.color.ui_rent_pickup_retention_label),
                                    background = R.drawable.shape_ui_rent_pickup_retention_label_textview,
                                    text = getString(R.string.label_common_rent_retention_item_label),
                                    gravity = Gravity.CENTER
                                )
                            }
                        }
                    },
                labelType
            )
        }.map { RentPropertyListMapAdapter.Row.PropertyRow(it) }

        val footerItem = when (readMoreState) {
            ReadMoreState.SHOW, ReadMoreState.ERROR -> {
                listOf(RentPropertyListMapAdapter.Row.LoadMoreRow(readMoreState == ReadMoreState.ERROR))
            }
            ReadMoreState.NONE -> emptyList()
        }

        // The layout manager state is saved before submitList and restored once the new list is
        // committed, so updating rows does not move the scroll position.
        val savedState = binding.propertyList.layoutManager?.onSaveInstanceState()
        adapter?.submitList(itemList + footerItem, Runnable {
            savedState?.let { binding.propertyList.layoutManager?.onRestoreInstanceState(it) }
        })
    }

    /**
     * Redraws one marker's icon from the marker layout. The price text comes from the first juko's
     * getsugaku, and the background is focused, read or unread in that priority, with white text
     * only when focused. Focused markers get z-index 1 so they are drawn above the others.
     */
    private fun updateMarkerIcon(item: ListMapItem) {
        if (item.marker == null) {
            return
        }

        val isItemReadable = item
                .building.jukoInfoList
                .map { it.bukkenCd }
                .any { browsedCodes.contains(it) }
        val isSelected = item.marker == selectedMarker
        val migrationItem = item.firstJukoInfo
        val binding: RentPropertyListMarkerBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                R.layout.rent_propertylistmap_marker,
                null,
                false
        )
        binding.priceText.text = DialogUtils.toDisplayText(migrationItem.getsugaku)

        val fg = ContextCompat.getColor(this, when {
            isSelected -> R.color.white
            else -> R.color.gl_blue8
        })
        binding.priceText.run {
            setBackgroundResource(when {
                isSelected -> R.drawable.rent_price_button_focused
                isItemReadable -> R.drawable.rent_price_button_read
                else -> R.drawable.rent_price_button_unread
            })
            setTextColor(fg)
        }

        // measure(0, 0) passes UNSPECIFIED for both dimensions, so the width follows the price
        // text. The height is then fixed at 36 dp before the view is drawn into an ARGB bitmap.
        binding.root.measure(0, 0)
        val height = DimensionUtil.dpToPx(this, 36)
        val bitmap = Bitmap.createBitmap(binding.root.measuredWidth, height, Bitmap.Config.ARGB_8888)
        binding.root.layout(0, 0, binding.root.measuredWidth, height)
        binding.root.draw(Canvas(bitmap))

        item.marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
        item.marker.setZIndex(if (isSelected) 1f else 0f)
    }

    /**
     * Behaviour of the card list sheet, looked up from its view on every access.
     */
    private val listBehavior: BottomSheetBehavior<View>
        get() {
            return BottomSheetBehavior.from(binding.listBehavior)
        }

    private val searchBehavior: BottomSheetBehavior<View>
        get() {
            return BottomSheetBehavior.from(binding.searchBottomSheetLayout)
        }

    private val contentLayout: View
        get() {
            return binding.contentLayout
        }

    private val menuView
        get() = binding.menuView

    /**
     * The request lives inside paramDto, so replacing paramDto.propertyListRequestDto in
     * onActivityResult changes what every later use of requestDto sees.
     */
    private val requestDto: PropertyListRequestDto
        get() = paramDto.propertyListRequestDto
}
