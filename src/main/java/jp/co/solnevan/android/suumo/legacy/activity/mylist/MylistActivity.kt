package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickDispatcher
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MylistActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistMapParamDto
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapView
import jp.co.solnevan.android.suumo.legacy.ui.PictsView
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.KrPropertyDetailActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.activity.verticalphoto.VerticalPhotoActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyVisitParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
import jp.co.solnevan.android.suumo.ms.data.param.MsQuickVisitParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.MsPropertyDetailActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.RalvoVelInputActivity
import jp.co.solnevan.android.suumo.ms.screen.visit.quick.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.RentPropertyDetailActivity

/**
 * マイリスト: the rent properties and the buy projects that the user has kept, with sort, bulk
 * select, comparison, map and inquiry.
 */
class MylistActivity : BaseActivity() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * An entry of the mylist.
     */
    open class ItemVariable

    /**
     * A rent property of the mylist.
     */
    data class RentPropertyItemVariable(
        val contractFlg: String,
        var isChecked: Boolean,
        val typeName: String,
        val propertyCd: String,
        val propertyName: String,
        val propertyImageUrl: String?,
        val rentAndManagementExpense: SpannableStringBuilder,
        val deposit: SpannableStringBuilder,
        val keyMoney: SpannableStringBuilder,
        val roomLayoutAndOccupiedArea: String,
        val address: String,
        val access: String,
        val floor: String,
        val featurePicts: ArrayList<PictsView.PictX>,
        val presetText: String,
        val isDeleteHidden: Boolean,
    ) : ItemVariable()

    /**
     * A buy project of the mylist.
     */
    data class BuyProjectItemVariable(
        val contractFlg: String,
        var isChecked: Boolean,
        val typeName: String,
        val projectType: String,
        val isFrk: Boolean,
        val isObi: Boolean,
        val projectCd: String,
        val projectName: String,
        val projectImageUrl: String?,
        val price: SpannableStringBuilder,
        val address: String,
        val access: String,
        val salePeriod: String,
        val nyukyojiki: String,
        val occupiedArea: String,
        val roomLayout: String,
        val buildingAge: String,
        val landArea: String,
        val buttonType: Int,
        val isKenchikujoken: Boolean,
        val noAccess: Boolean,
        val koshinjoho: String?,
        val historyCount: Int,
        val isMs: Boolean,
        val isDeleteHidden: Boolean,
    ) : ItemVariable()

    /**
     * The header above the properties whose publication has ended.
     */
    class PublishHeaderItemVariable : ItemVariable() {
        var isDeleteHidden: Boolean = false
        var hasSpace: Boolean = false
    }

    /**
     * The counter footer below the list.
     */
    class CounterFooterItemVariable : ItemVariable()

    @Inject

    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: MylistViewModel
    lateinit var binding: MylistActivityBinding
    private val bindingComponent = SuumoBindingComponent()
    lateinit var adapter: MylistAdapter

    var bulkSelectHeaderView: View? = null
    var bulkSelectFooterView: View? = null
    /** The list (not the map) is shown: the footer's taps act through the view model. */
    var isSortLocked = true
    var isMapLoaded = false
    var isInitialState = true
    var isPendingRefresh = false
    var isMoving = false
    var isDragging = false
    var pendingCount = 0

    /** The fade of the map's notice frame; ClickDispatcher kind 13 starts it when the map opens. */
    var alertAnimation: Animation? = null

    /** Length of the map's fades, in ms. */
    val animationDuration = 750L

    /** Delay before the map's notice frame fades out, in ms. */
    val maxMapDistance = 5000

    /**
     * The sort bar's buttons by sort code.
     */
    val sortBarProperties: MutableMap<String, RadioButton> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (application as SuumoApplication).appComponent
        appComponent?.injectMylistActivity(this)
        binding = inflateTabBinding(R.layout.activityx_mylist, bindingComponent)
        viewModel = ViewModelProvider(this, viewModelFactory).get(MylistViewModel::class.java)
        viewModel.initialize(this, null)
        lifecycle.addObserver(viewModel)

        adapter = MylistAdapter(this, MylistAdapterActionListener(this), bindingComponent)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(MylistRecyclerScrollListener(this))
        // Each list delivery asks for the comparison tutorial, which shows once (3 or more active properties).
        viewModel.itemVariables.observe(this) { adapter.submitList(it); viewModel.showComparisonTutorialIfNeeded() }
        observeEvent(viewModel.comparisonTutorialEvent) { showComparisonTutorial() }
        observeTransitions()
        viewModel.bulkSelectMode.observe(this) { updateBulkSelectState(it) }

        // The sort bar's buttons, in layout order (binding slots 5 to 9), follow the order of the
        // registration-order options.
        val buttons = listOf(binding.radioButton4, binding.radioButton2, binding.radioButton1, binding.radioButton5, binding.radioButton3)
        PropertyListConditionConstants.registrationOrderOptions.entries.zip(buttons).forEach { (option, button) ->
            sortBarProperties[option.key] = button
            button.text = option.value.text
        }
        // The binding sets the sort bar's buttons, the reload button and the list/map toggle cards
        // on its first pass, so their listeners go through it (a listener set on the view directly
        // would be replaced).
        binding.setSortClickListener(MylistClickListener(this, 14))
        binding.setRefreshClickListener(MylistClickListener(this, 0))
        binding.setCarouselListener(ClickDispatcher(13, binding, this))
        setUpMapMode()

        // The footer's share and comparison buttons (MylistClickListener kinds 2 and 3); comparison
        // is enabled while a property is selected.
        binding.filterButtons.addButtonFromStringRes(R.string.label_mylist_mylist_share_button, OdanButtonsView.Type.WHITE_BUTTON, 0f, OdanButtonsView.Tag.shareTag, MylistClickListener(this, 2))
        binding.filterButtons.addButtonFromStringRes(R.string.label_mylist_mylist_comparison_button, OdanButtonsView.Type.WHITE_BUTTON, 0f, OdanButtonsView.Tag.comparisonTag, MylistClickListener(this, 3))
        viewModel.compareButtonEnabled.observe(this) {
            binding.filterButtons.setButtonEnabled(OdanButtonsView.Tag.comparisonTag, OdanButtonsView.Type.WHITE_BUTTON, it == true)
        }
        // The footer's inquiry button: kept rooms go to the rent inquiry (kind 5), kept buy
        // properties to theirs (kind 9). It shows while the kept properties are of one kind
        // (checkingState is a visibility) and is enabled while one is selected.
        binding.filterButtons.addButtonFromStringRes(R.string.label_activityx_mylist_rent_listitem_inquiry_button, OdanButtonsView.Type.ORANGE_BUTTON, 0f, OdanButtonsView.Tag.inquiryTag) {
            MylistClickListener(this, if (isRentKept()) 5 else 9).onClick(it)
        }
        viewModel.inquiryButtonEnabled.observe(this) {
            binding.filterButtons.setButtonEnabled(OdanButtonsView.Tag.inquiryTag, OdanButtonsView.Type.ORANGE_BUTTON, it == true)
        }
        viewModel.checkingState.observe(this) {
            binding.filterButtons.setButtonVisibility(OdanButtonsView.Tag.inquiryTag, it as Int)
            binding.filterButtons.setButtonText(OdanButtonsView.Tag.inquiryTag, getText(if (isRentKept()) R.string.label_activityx_mylist_rent_listitem_inquiry_button else R.string.label_activityx_mylist_buy_listitem_inquiry_button))
        }
        // Select-all (kind 10): the binding gives this listener to the list's and the map's
        // select-all, which show checked while every shown property (or the limit of 10) is selected.
        binding.setViewModel(MylistClickListener(this, 10))
        viewModel.selectAllChecked.observe(this) { updateBulkSelectState(it == true) }
        // The toolbar's title; the kept count stands beside it (updateTitleCount).
        binding.setTitle(getString(R.string.label_mylist_mylist_title))
        viewModel.countEvent.observe(this, EventObserver { updateTitleCount(it) })
    }

    /** The kept active properties are rooms only (bookmark kind 1). */
    private fun isRentKept() = MylistViewModel.bookmarkKind(viewModel.mylistPropertyRepository.getAllBookmarks()) == 1

    /**
     * The map mode. The list's map card (the binding's map click listener) and the map's list cards
     * (the carousel listener) go through ClickDispatcher 13, which flips the view model's filter,
     * sort and map-card flags; the binding follows them (the map with its carousel and list cards
     * while the sort flag is on, else the list and its map card), and so does isSortLocked, which
     * MylistClickListener reads. The kept properties with a point are the map's pins and the
     * carousel's cards, whose taps open their detail and whose checks select for share and comparison.
     */
    private fun setUpMapMode() {
        binding.setMapClickListener(ClickDispatcher(13, binding, this))
        // The footer's share and comparison act in both modes (their isSortLocked branches), so
        // it stays shown whatever the filter flag that the toggle reads.
        viewModel.filterFlag.observe(this) {
            binding.setIsFilterVisible(it)
            binding.executePendingBindings()
            binding.filterButtons.visibility = View.VISIBLE
        }
        viewModel.sortFlag.observe(this) { map ->
            binding.setIsSortVisible(map)
            binding.setIsChecked(map)
            binding.setIsSelectAll(!map)
            isSortLocked = !map
        }
        viewModel.mapVisible.observe(this) { binding.setIsMapVisible(it == true) }
        viewModel.filterFlag.value = false
        viewModel.sortFlag.value = false
        binding.setIsEnabled(false)
        binding.mapView.setUp(object : MylistMapView.ActionListener {
            override fun onMapLoaded() {
                isMapLoaded = true
            }

            // The map view's ready callback reports no camera move (nor its end) to the screen.
            override fun onCarouselPageChanged(position: Int) {}
            override fun onViewDismissed() {}

            override fun onMarkerItemsSelected(itemIds: List<String>) {
                if (itemIds.isNotEmpty()) binding.mapCarouselView.scrollToProperties(itemIds)
            }

            override fun isItemChecked(itemId: String) = binding.mapCarouselView.isPropertyChecked(itemId)
        })
        binding.mapCarouselView.setUp(MylistMapParamDto(ArrayList()), object : MylistMapCarouselView.ActionListener {
            override fun onPropertyCheckedChanged(propertyCd: String, isChecked: Boolean) {
                viewModel.toggleItemSelection(propertyCd, isChecked)
                viewModel.rebuildList(false)
            }

            // A card's property was removed (its confirmation's OK): the list drops it too.
            override fun onPropertyScrolled(propertyCd: String, isChecked: Boolean) {
                viewModel.toggleItemSelection(propertyCd, false)
                viewModel.rebuildList(false)
            }

            override fun onMylistCountChanged(count: Int) = updateTitleCount(count)
            override fun onCurrentPropertyChanged(propertyCd: String, isChecked: Boolean) {}
            override fun onPropertySelected(propertyCd: String) {}
            override fun onCarouselVisibilityChanged(isVisible: Boolean) {}
            override fun onPageChanging() {}
            override fun onCarouselHidden() {}
            override fun onBulkItemsUpdated(selectedItemCount: Int, selectedPropertyCds: ArrayList<*>, zoomFlg: Boolean, showLabelFlg: Boolean) {}
            override fun onNoMylistItems() {}
        })
        binding.mapCarouselView.viewModel.itemsData.observe(this) { binding.mapView.setMarkers(it.list, it.isZoomAdjustment) }
        // Each list delivery while the list shows feeds the carousel (whose cards the removals
        // above follow; on the map, the carousel keeps its own) and shows the map card once a kept
        // property has a point.
        viewModel.itemVariables.observe(this) {
            if (viewModel.sortFlag.value == true) return@observe
            val mapItems = viewModel.getMapItems()
            binding.mapCarouselView.setMylistItems(mapItems)
            viewModel.mapVisible.value = mapItems.any { it.latitude != null }
        }
    }

    /**
     * The rows' and buttons' transitions and removal confirmations.
     */
    private fun observeTransitions() {
        viewModel.rentDetailNavigation.observe(this, EventObserver { startTransition(RentPropertyDetailActivity::class.java, it) })
        viewModel.rentInquiryNavigation.observe(this, EventObserver { startTransition(RentInquiryInputActivity::class.java, it) })
        viewModel.buyDetailNavigation.observe(this, EventObserver { startTransition(MsPropertyDetailActivity::class.java, it) })
        viewModel.domainNavigation.observe(this, EventObserver { startTransition(BuyPropertyDetailActivity::class.java, it) })
        viewModel.otherNavigation.observe(this, EventObserver { startTransition(KrPropertyDetailActivity::class.java, it) })
        // The inquiry and visit transitions share navigationEvent; the parameter's type names the
        // screen. The MS inquiry and quick-visit screens get no beacon flow.
        observeEvent(viewModel.navigationEvent) { content ->
            val data = content as TransitionData<*>
            when (data.paramDto) {
                is RentInquiryInputParamDto -> startTransition(RentInquiryInputActivity::class.java, data)
                is RalvoVelInputParamDto -> startTransition(RalvoVelInputActivity::class.java, data, false)
                is BuyInquiryInputParamDto -> startTransition(BuyInquiryInputActivity::class.java, data)
                is BuyVisitParamDto -> startTransition(BuyVisitActivity::class.java, data)
                is MsQuickVisitParamDto -> startTransition(MsQuickVisitActivity::class.java, data, false)
            }
        }
        // The photo taps' detail fetches end in the photo screen (buy) or the rent gallery.
        observeEvent(viewModel.photoEvent) { startTransition(VerticalPhotoActivity::class.java, it as TransitionData<*>) }
        observeEvent(viewModel.galleryEvent) { startTransition(MylistRentGalleryActivity::class.java, it as TransitionData<*>) }
        observeEvent(viewModel.comparisonEvent) { startTransition(ComparisonActivity::class.java, it as TransitionData<*>) }
        observeEvent(viewModel.urlEvent) { startActivity(IntentUtil.createWebIntent(it as String)) }
        // The detail and inspection fetches show a progress dialog; backing out of it leaves.
        observeEvent(viewModel.loadingEvent) { isShow ->
            val manager = ProgressDialogFragmentX.Manager()
            if (isShow == true) {
                manager.cancelListener = { finish() }
                manager.show(this)
            } else {
                manager.dismiss(this)
            }
        }
        // An eleventh tick is refused (10 at most are selected): the limit dialog tells why.
        observeEvent(viewModel.selectionLimitEvent) {
            AlertDialogFragmentX.Manager("alert", "", getString(R.string.msg_common_property_inquiry_comparison_share_limit_dialog_body)).show(this)
        }
        observeEvent(viewModel.errorEvent) { message ->
            if (message is Int) SuumoViewUtil.showToast(this, 0, getString(message))
        }
        // OK removes the rent property the row recorded (lastPropertyCd).
        viewModel.contractConfirmNavigation.observe(this, EventObserver {
            confirmRemoval("RentDeleteConfirm") {
                val removed = viewModel.removeItem(null)
                if (isMapLoaded) binding.mapCarouselView.removeProperty(removed)
            }
        })
        // OK removes the buy project the row recorded (pendingProjectCd).
        viewModel.bookmarkConfirmNavigation.observe(this, EventObserver {
            confirmRemoval("BuyDeleteConfirm") {
                val projectCd = viewModel.pendingProjectCd ?: return@confirmRemoval
                MylistUtil.removeBaibaiBookmark(viewModel.mylistPropertyRepository.context, projectCd)
                viewModel.toggleItemSelection(projectCd, false)
                viewModel.rebuildList(false)
                if (isMapLoaded) binding.mapCarouselView.removeProperty(projectCd)
            }
        })
    }

    /**
     * The comparison tutorial: laid over the screen, it starts bulk select with the shown properties
     * selected from the top (10 at most); its taps go to MylistTutorialClickListener.
     */
    private fun showComparisonTutorial() {
        val isContainReOrKr = MylistViewModel.bookmarkKind(viewModel.mylistPropertyRepository.getAllBookmarks()).let { it == 1 || it == 2 }
        val view = layoutInflater.inflate(if (isContainReOrKr) R.layout.mylist_comparison_tutorial_bulk_enable else R.layout.mylist_comparison_tutorial_bulk_disable, null)
        bulkSelectHeaderView = view
        view.findViewById<FrameLayout>(R.id.mylist_footer_comparison_layout)?.setOnClickListener(MylistTutorialClickListener(this, view))
        if (SuumoDisplayUtil.isTablet(applicationContext)) {
            (view.findViewById<FrameLayout>(R.id.mylist_comparison_tutorial_image).layoutParams as ViewGroup.MarginLayoutParams).apply {
                if (isContainReOrKr) setMargins(resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_tutorial_start_margin), 0, 0, 0)
                else setMargins(0, 0, resources.getDimensionPixelSize(R.dimen.mylist_mylist_comparison_tutorial_end_margin), 0)
            }
        }
        view.findViewById<LinearLayout>(R.id.mylist_comparison_tutorial_parent)?.setOnClickListener(MylistTutorialClickListener(view, this))
        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        viewModel.preferenceConfig.markFlag("my_list_comparison_tutorial_status")
        updateBulkSelectState(true)
        val hadSelection = viewModel.selectedCodes.isNotEmpty()
        viewModel.selectedCodes.clear()
        for (variable in viewModel.itemVariables.value.orEmpty()) {
            val code = when (variable) {
                is RentPropertyItemVariable -> variable.propertyCd
                is BuyProjectItemVariable -> variable.projectCd
                else -> continue
            }
            if (!viewModel.selectedCodes.contains(code)) viewModel.selectedCodes.add(code)
            if (viewModel.selectedCodes.size >= 10) break
        }
        viewModel.updateSelectionState(hadSelection, false)
        viewModel.rebuildList(false)
        BkRepository.trackEventBeacon(viewModel.bkRepository, "CompareTutrialImp", BeaconData(viewModel.javaClass))
    }

    /**
     * Runs [action] once for each Event posted on one of the view model's loosely typed LiveData.
     */
    private fun observeEvent(liveData: MutableLiveData<Any>, action: (Any?) -> Unit) {
        liveData.observe(this) { value ->
            val event = value as? Event<*> ?: return@observe
            if (event.handled) return@observe
            event.handled = true
            action(event.content)
        }
    }

    private fun startTransition(screen: Class<*>, data: TransitionData<*>, withFlow: Boolean = true) {
        val intent = IntentUtil.createParcelableIntent(this, screen, data.paramDto)
        if (withFlow) BeaconFlowManager.putClearData(intent, data.flow)
        startActivity(intent)
    }

    private fun confirmRemoval(tag: String, remove: () -> Unit) {
        AlertDialogFragmentX.Manager(tag, "", getString(R.string.label_mylist_mylist_delete_property_dialog), true).apply {
            setPositiveButton("OK") { remove() }
            setNegativeButton("キャンセル") { }
        }.show(this)
    }

    /**
     * The server sends the kept properties in the order asked, so a new order fetches them again.
     */
    fun changeSortOrder(sortCode: String) {
        viewModel.sortCode = sortCode
        viewModel.load()
    }

    /**
     * Bulk select on: the list's check boxes select the shown properties together.
     */
    var isBulkSelect = false

    fun updateBulkSelectState(enable: Boolean) {
        isBulkSelect = enable
        binding.emptyLayout.isSelected = enable
        binding.leftFrame.isSelected = enable
        adapter.notifyDataSetChanged()
    }

    fun updateBulkSelectUnderline() {
        binding.bottomDivider.visibility = if (binding.recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
    }

    fun setHeaderVisible(visible: Boolean, animate: Boolean) {
        binding.sortLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Brings the map's overlay frame back once a camera move has ended (a move hides it).
     */
    fun showMapOverlay() {
        val animation = AlphaAnimation(0.0f, 1.0f).apply { duration = animationDuration }
        animation.setAnimationListener(HeaderShowAnimationListener(binding.leftFrame, this))
        binding.leftFrame.startAnimation(animation)
    }

    /**
     * Brings the footer back once a camera move has ended.
     */
    fun showFooter() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate)
        animation.setAnimationListener(FooterShowAnimationListener(binding.sortLayout))
        binding.sortLayout.startAnimation(animation)
    }

    fun updateTitleCount(count: Int) {
        binding.countText.text = count.toString()
    }

    /**
     * Hands the kept properties' codes to another app (share sheet).
     */
    fun shareBookmarks(bookmarks: List<BookmarkDto>?) {
        val text = bookmarks.orEmpty().joinToString("\n") { it.toString() }
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, null))
    }
}
