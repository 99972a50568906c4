/*
 * Shows rental properties as price markers on a map, paired with a horizontal card list that snaps
 * one card at a time inside a bottom sheet, and keeps the highlighted marker in step with the
 * centred card. onCreate sets up the toolbar, menu, map, list, sheets and buttons. It subscribes a
 * numbered handler to each view model stream, then calls viewModel.initialize with parameters
 * taken from the intent or the saved state. Settling on a new card highlights its marker and posts
 * a camera move, and reaching the end of the list asks the view model for more items. listItems
 * pairs markers with buildings and selectedItem points into it; the sheet's slide position is
 * turned into bottom padding on the map.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.salesforce.marketingcloud.SharedHelpers
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertylistmapMarkerBinding
import jp.co.solnevan.android.suumo.databinding.RentRentpropertylistmapBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListDispatcher
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.RentPropertyListMapViewModel.State
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter.RentPropertyListMapAdapter
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.view.SyleFenMenuView
import calvizo.core.util.DisplayUtil

/**
 * Activity class for rent property list map screen.
 */
class RentPropertyListMapActivity : BaseActivity() {

    internal companion object {

        val DEFAULT_CENTER = LatLng(36.121147, 137.846711)
    }

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    lateinit var viewModel: RentPropertyListMapViewModel

    lateinit var binding: RentRentpropertylistmapBinding

    /**
     * Null until the map fragment's async callback supplies the map, so every use goes through a
     * safe call and is skipped before then.
     */
    var googleMap: GoogleMap? = null

    /**
     * The item whose marker is highlighted. selectMarker replaces it, and updateMarkerIcon
     * compares against its marker to decide each marker's zIndex.
     */
    var selectedItem: ListMapItem? = null

    var circle: Circle? = null

    var isListVisible = false

    /**
     * Last bottom padding given to the map by the sheet callbacks in onCreate.
     */
    var bottomPadding = 0

    /**
     * Marker/building pairs in card order. The scroll listener indexes this list with the snapped
     * adapter position, so its order has to match the adapter's.
     */
    var listItems: MutableList<ListMapItem> = ArrayList()

    /**
     * One helper for the list's whole lifetime. Both snappedPosition and the scroll listener ask
     * it for the centred card.
     */
    val pagerSnapHelper = PagerSnapHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).run {
            // Must run before viewModelFactory is read a few lines below, because reading a
            // lateinit field that was never set throws. If appComponent is null, injection is
            // skipped.
            appComponent?.injectRentPropertyListMapActivity(this@RentPropertyListMapActivity)
        }

        binding = inflateTabBinding(R.layout.rent_rentpropertylistmap, SuumoBindingComponent())
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentPropertyListMapViewModel::class.java)

        // A fresh start reads the parameters from the intent. A recreated activity reads what
        // onSaveInstanceState stored under the class's canonical name, and falls back to an empty
        // request if nothing was stored.
        val paramDto = if (savedInstanceState == null) {
            SharedHelpers.requireParamDto(intent, RentListParamDto::class.java, "getParamDto(...)") as RentListParamDto
        } else {
            val tmpParamDto = savedInstanceState.getParcelableCompat(RentListParamDto::class.java)
                ?: RentListParamDto(propertyListRequestDto = PropertyListRequestDto())
            // Restored next to the parameters because onSaveInstanceState writes both, and
            // onActivityResult sets this flag when new conditions arrive.
            viewModel.isConditionChanged = savedInstanceState.getBoolean(BundleName.IS_CHANGE_CONDITION)
            tmpParamDto
        }

        binding.toolbar.run {
            setTitle(R.string.label_rent_rentpropertylistmap_title)
            setNavigationIcon(R.drawable.ic_common_up)
            setNavigationOnClickListener(ListMapClickListener(this@RentPropertyListMapActivity, 3))
        }
        binding.menuView.actionListener = object : SyleFenMenuView.ActionListener {
            override fun onPropertyListClick() = viewModel.postRequest()

            override fun onSearchConditionClick() {
                val context = this@RentPropertyListMapActivity

                // When the helper returns true, the method stops here, before tracking or saving
                // anything.
                if (MapUtil.showPlayServicesErrorIfUnavailable(
                        context,
                        BundleName.GOOGLE_PLAY_SERVICES_ERROR
                    )
                ) {
                    return
                }
                viewModel.analytics.trackSaveFilter(viewModel.requestDto)
                viewModel.mapLiveData.value = Event(true)

                // observeForever is not bound to this activity's lifecycle, so the handler
                // receives the save result even while the activity is stopped.
                viewModel
                    .myconditionRepository
                    .addCondition(
                        viewModel.flowData.prefectureCode,
                        viewModel.requestDto
                    )
                    .observeForever(
                        RentPropertyListMapHandler(viewModel, 18)
                    )
            }

            override fun onConditionSaveClick() {
                // 条件画面へ遷移
                viewModel.requestDto.run {
                    // The current request and list type are wrapped with a false flag and sent as
                    // a transition event on messageLiveData.
                    viewModel
                        .messageLiveData
                        .postValue(
                            Event(TransitionData(RentConditionsParamDto(this, viewModel.paramDto.listType, false)))
                        )
                }
            }
        }

        (supportFragmentManager.findFragmentById(R.id.rent_rentpropertylistmap_mapfragment)
                as? SupportMapFragment)?.getMapAsync(
            RentPropertyListMapReadyCallback(
                this
            )
        )
        // The 8dp gap is split by SpaceItemDecoration into half on each side of every card.
        val itemOffset = DisplayUtil.dpToPx(8, this)
        binding.listView.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            addItemDecoration(
                SpaceItemDecoration(
                    itemOffset
                )
            )
            // Lets cards draw over the list's padding instead of being cut off at its edge.
            clipToPadding = false
        }
        // Makes the horizontal list settle with a single card snapped into place after each fling
        // or drag.
        pagerSnapHelper.attachToRecyclerView(binding.listView)
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The last snapped index already handled. It stops repeated idle events for the same
            // card from reselecting its marker or moving the camera again.
            private var lastPosition: Int? = null

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // No snapped view, for example an empty list, means there is nothing to select.
                val snappedIndex = snappedPosition ?: return
                if (lastPosition == snappedIndex) {
                    return
                }

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastPosition = snappedIndex
                    // The settled card is measured anew, and the list with it: a card that
                    // scrolled in took the list's height then, and a building's card is taller
                    // (its show-all word).
                    pagerSnapHelper.findSnapView(recyclerView.layoutManager)?.requestLayout()
                    listItems
                        .getOrNull(snappedIndex)
                        ?.let {
                            val curItem = selectedItem?.marker
                            if (it.marker != curItem) {
                                selectMarker(it.marker)
                                it.marker?.run {
                                    // Any running camera animation is stopped first. The move is
                                    // posted to the main looper so it runs after this scroll
                                    // callback returns.
                                    googleMap?.stopAnimation()
                                    Handler(Looper.getMainLooper()).post(
                                        MoveCameraToMarkerRunnable(
                                            this@RentPropertyListMapActivity,
                                            true,
                                            this
                                        )
                                    )
                                }
                            }
                        }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                val snappedIndex = snappedPosition ?: return
                val adapter = binding.listView.adapter ?: return
                // Loading is triggered in two cases. The first is when the last adapter position
                // is itself a property card, so there is no footer row. The second is when the
                // list can't scroll further right but is still moving. Example: itemCount 10,
                // snapped 9 and a PROPERTY type triggers a load.
                val isFooter = snappedIndex == adapter.itemCount - 1
                val isPropertyItem =
                    adapter.getItemViewType(snappedIndex) == RentPropertyListMapAdapter.ViewType.PROPERTY.type
                if ((isFooter && isPropertyItem) || (!binding.listView.canScrollHorizontally(1) && binding.listView.scrollState != RecyclerView.SCROLL_STATE_IDLE)) {
                    val state = viewModel.stateLiveData.value
                    // More items are loaded unless the last page has already arrived or a load is
                    // running. Setting LOADING before loadItems stops the many onScrolled calls
                    // from starting duplicate loads.
                    if ((state !is State.SUCCESS || !state.isLast)
                        && state != State.LOADING
                    ) {
                        viewModel.stateLiveData.value = State.LOADING
                        viewModel.loadItems()
                    }
                }
            }
        })
        // Without an item animator, cards are swapped in place with no change animations.
        binding.listView.itemAnimator = null

        binding.listContainer.run {
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    // The rectangle reaches one radius below the view's bottom, so only the top
                    // corners look rounded. Example: height 200 and radius 36 give a rectangle
                    // from 0 to 236.
                    val radius = DisplayUtil.dpToPx(12,  this@RentPropertyListMapActivity)
                    outline?.setRoundRect(
                        0,
                        0,
                        view?.width ?: 0,
                        radius.plus(view?.height ?: 0),
                        radius.toFloat()
                    )
                    // Clipping is turned on here so the children are cut to the rounded outline.
                    view?.clipToOutline = true
                }
            }
        }
        /* Set adapter into list view.*/
        val adapter = RentPropertyListMapAdapter(
            context = this,
            bindingComponent = SuumoBindingComponent(),
            listener = object : RentPropertyListMapAdapter.ActionListener {})

        binding.listView.adapter = adapter

        // The sheet starts hidden; setSheetExpanded is what shows it.
        getBottomSheetBehavior().isHideable = true
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
        getBottomSheetBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            private var lastState = BottomSheetBehavior.STATE_HIDDEN
            private var isDragging = false
            // For a bottom sheet, slideOffset runs from -1 to 0 between hidden and collapsed, and
            // from 0 to 1 between collapsed and expanded. With partialHeight 300, -0.5 gives 150.
            // With listBehaviorLayout 600, 0.5 gives 600 - 0.5 * 300 = 450, and 1 gives the full
            // 600.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (!isDragging) {
                    val peekHeight = getBottomSheetBehavior().peekHeight
                    // Only the part of the peek height below the sheet's top padding counts toward
                    // the map padding.
                    val partialHeight = peekHeight - binding.searchBottomSheetLayout.paddingTop
                    val padding = if (slideOffset < 0) {
                        (slideOffset + 1) * partialHeight
                    } else {
                        binding.listBehaviorLayout.height - (1 - slideOffset) * (binding.listBehaviorLayout.height - partialHeight)
                    }
                    bottomPadding = padding.toInt()
                    googleMap?.setPadding(0, 0, 0, bottomPadding)
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // True only for a hidden-to-settling change. The padding then jumps straight to
                // the full list height, and onSlide stops changing it until a later state change
                // clears the flag.
                isDragging =
                    lastState == BottomSheetBehavior.STATE_HIDDEN && newState == BottomSheetBehavior.STATE_SETTLING
                if (isDragging) {
                    bottomPadding = binding.listBehaviorLayout.height
                    googleMap?.setPadding(0, 0, 0, bottomPadding)
                }
                lastState = newState
            }
        })

        // The card header is hideable but not draggable, so only setSheetExpanded changes its
        // state.
        val cardHeaderBehavior = BottomSheetBehavior.from(binding.listContainerHeader)
        cardHeaderBehavior.isHideable = true
        cardHeaderBehavior.isDraggable = false

        binding.run {
            // Each button shares the click listener class but gets its own number.
            locationIcon.setOnClickListener(
                ListMapClickListener(
                    this@RentPropertyListMapActivity,
                    1
                )
            )
            sortLabel.setOnClickListener(
                ListMapClickListener(
                    this@RentPropertyListMapActivity,
                    0
                )
            )
            searchLocationButton.setOnClickListener(
                ListMapClickListener(
                    this@RentPropertyListMapActivity,
                    2
                )
            )
        }

        // Back presses go to the shared handler instead of finishing the activity directly.
        onBackPressedDispatcher.addCallback(
            onBackPressed = RentPropertyListMapHandler(this, 5)
        )
        // Each new item list goes through the dispatcher, which updates the adapter.
        viewModel.itemsLiveData.observeLiveData(this) { RentPropertyListDispatcher(3, this, adapter).invoke(it) }
        viewModel.conditionSaveButtonLiveData.observeLiveData(this, RentPropertyListMapHandler(this, 6))

        // Each stream is wrapped in an EventObserver around a handler built with this activity and
        // its own number.
        viewModel.run {
            toastLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 7)))
            loadingLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 8)))
            errorLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 10)))
            sortLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 11)))
            mapLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 12)))
            selectedItemLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 13)))
            detailLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 14)))
            bookmarkLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 15)))
            mylistLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 16)))
            historyLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 17)))
            requestLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 0)))
            pageLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 1)))
            countLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 2)))
            labelLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 3)))
            messageLiveData.observe(this@RentPropertyListMapActivity, EventObserver(RentPropertyListMapHandler(this@RentPropertyListMapActivity, 4)))

        }

        // Runs last, after the list, sheets, listeners and every observer are in place.
        viewModel.initialize(this, paramDto)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, including the first start right after onCreate.
        viewModel.updateListItems()
    }

    /**
     * Uses the same keys that onCreate reads back when the activity is recreated.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            RentListParamDto::class.java.canonicalName,
            viewModel.paramDto
        )
        outState.putBoolean(BundleName.IS_CHANGE_CONDITION, viewModel.isConditionChanged)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            2 -> {
                /* Reload property list with the new conditions.*/
                val requestDto = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
                if (requestDto != null) {
                    viewModel.isConditionChanged = true
                    viewModel.paramDto.propertyListRequestDto = requestDto
                    // Cancel working job
                    viewModel.job.children.forEach { it.cancel() }
                    // Clearing the state means the load check in onScrolled no longer sees an old
                    // isLast or LOADING value.
                    viewModel.stateLiveData.value = null
                    // When the request's coordinates are not valid, a loading-off event is posted
                    // before reloading.
                    if (!GeoUtil.isValidCoordinateString(
                            requestDto.latitude.toString(),
                            requestDto.longitude.toString()
                        )
                    ) {
                        viewModel.loadingLiveData.value = Event(false)
                    }
                    viewModel.reloadItems()
                }
            }
            else -> Unit
        }
    }

    /**
     * Keys for the saved-state bundle and for the Play services error tag.
     */
    class BundleName {
        companion object {

            const val IS_CHANGE_CONDITION = "isChangeCondition"

            const val GOOGLE_PLAY_SERVICES_ERROR = "googlePlayServicesError"
        }
    }

    val contentLayout: FrameLayout
        get() {
            return this@RentPropertyListMapActivity.binding.contentLayout
        }

    /**
     * Adapter position of the snapped child, or null if no child is snapped. A child being removed
     * can give RecyclerView.NO_POSITION (-1), which getOrNull in the scroll listener turns into
     * null.
     */
    val snappedPosition: Int?
        get() = pagerSnapHelper
            .findSnapView(binding.listView.layoutManager)
            ?.let { binding.listView.getChildAdapterPosition(it) }


    /**
     * Returns early when the same non-null marker is already selected. With a null marker, the
     * lookup matches the first item whose marker is null, or none at all.
     */
    fun selectMarker(marker: Marker?) {
        if (marker != null && marker == selectedItem?.marker) {
            return
        }
        // The old item is found before selectedItem is replaced. Once the new item is assigned,
        // updateMarkerIcon sees that the old item's marker is no longer current and gives it
        // zIndex 0.
        val oldSelectedItem = listItems.firstOrNull { it.marker == selectedItem?.marker }
        selectedItem = listItems.firstOrNull { it.marker == marker }
        oldSelectedItem?.apply {
            updateMarkerIcon(this, false)
        }
        selectedItem?.apply {
            updateMarkerIcon(this, true)
        }
    }

    /**
     * Acts only on a real change: expanding when the sheet is hidden, or hiding when it is not.
     * The card header always takes the opposite state. While expanded, the sheet is not hideable,
     * so a swipe can't hide it.
     */
    fun setSheetExpanded(expanded: Boolean) {
        if ((expanded && getBottomSheetBehavior().state == BottomSheetBehavior.STATE_HIDDEN)
            || (!expanded && getBottomSheetBehavior().state != BottomSheetBehavior.STATE_HIDDEN)
        ) {
            val state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_HIDDEN
            val headerCollapse = !expanded
            val headerState = if (expanded) BottomSheetBehavior.STATE_HIDDEN else BottomSheetBehavior.STATE_EXPANDED

            getBottomSheetBehavior().run {
                isHideable = headerCollapse
                this.state = state
            }

            val cardHeaderBehavior = BottomSheetBehavior.from(binding.listContainerHeader)
            cardHeaderBehavior.run {
                this.state = headerState
            }
        }
    }

    fun getBottomSheetBehavior() = BottomSheetBehavior.from(binding.searchBottomSheetLayout)

    /**
     * isSelected chooses the colours, while the zIndex is worked out separately from selectedItem,
     * so the current marker draws above the others.
     */
    fun updateMarkerIcon(
        item: ListMapItem,
        isSelected: Boolean
    ) {
        item.marker?.run {
            val isCurrentMarker = item.marker == selectedItem?.marker
            setIcon(
                createMarkerIcon(
                    item.building.rent,
                    isSelected,
                    item.building.isBrowsed
                )
            )
            zIndex = if (isCurrentMarker) 1f else 0f
        }
    }

    /**
     * Inflates the marker layout on every call and draws it into a new bitmap. A selected marker
     * beats a browsed one when choosing the background.
     */
    fun createMarkerIcon(
        text: String,
        isSelected: Boolean,
        isBrowsed: Boolean
    ): BitmapDescriptor {
        val markerView = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(this),
            R.layout.rent_propertylistmap_marker,
            null,
            false
        ) as RentPropertylistmapMarkerBinding

        val fontColor = ContextCompat.getColor(
            this, if (isSelected) {
                R.color.white
            } else {
                R.color.gl_blue8
            }
        )
        val backGroundId = if (isSelected) {
            R.drawable.rent_price_button_focused
        } else if (isBrowsed) {
            R.drawable.rent_price_button_read
        } else {
            R.drawable.rent_price_button_unread
        }

        val priceBtn = markerView.getText

        priceBtn.text = text
        priceBtn.setBackgroundResource(backGroundId)
        priceBtn.setTextColor(fontColor)

        // Measuring with UNSPECIFIED gives the natural width, so a longer rent text makes a wider
        // icon. The height is fixed at 36dp.
        markerView.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        val height = DisplayUtil.dpToPx(36, this)

        val bitmap = Bitmap.createBitmap(
            markerView.root.measuredWidth,
            height,
            Bitmap.Config.ARGB_8888
        )

        // The view must be laid out before drawing, otherwise it has no size and draws nothing
        // into the bitmap.
        markerView.root.layout(0, 0, markerView.root.measuredWidth, height)
        markerView.root.draw(Canvas(bitmap))

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Data-class equality compares both the marker and the building.
     */
    data class ListMapItem(val marker: Marker?, val building: RentPropertyListMapVariables.PropertyItemVariable)

    class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            // Half the spacing goes on each side, so neighbouring cards end up a full spacing
            // apart and the outer edges get half.
            outRect.set(spacing / 2, 0, spacing / 2, 0)
        }
    }


}
