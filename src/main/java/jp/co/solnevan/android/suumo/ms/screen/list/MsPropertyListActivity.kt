/*
 * Shows a paged property list for a buy search, together with a fixed sort/menu bar, a map
 * tutorial cover, an inquiry button and footer animations. onCreate takes a BuyListParamDto from
 * the intent or saved state, sends the user home when it holds no request, and hands that paramDto
 * to the view model, the fixed menu and the adapter. It then registers LiveData observers, each of
 * which passes its value to MsPropertyListActivityCallback or MsPropertyListMenuCallback with an
 * integer code that selects the handler. The sort and condition-result paths change
 * paramDto.propertyListRequestDto in place, clear the list and reload. onStart and onStop open and
 * close a Firebase view action built from indexUrl and indexTitle.
 */
package jp.co.solnevan.android.suumo.ms.screen.list

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListActivityBinding
import jp.co.solnevan.android.suumo.databinding.MsPropertyListMapTutorialViewBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.BuyConditionsActivity
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.AppIndexingUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.list.ui.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.ContentsBindingClickListener
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMapTutorialView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMenuView
import jp.co.solnevan.android.suumo.ms.screen.list.ui.viewmodel.MsPropertyListMenuViewModel

/**
 * Property list screen.
 */
class MsPropertyListActivity : BaseActivity() {

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    /**
     * Filled by injectMsPropertyListActivity in onCreate, which runs before the ViewModelProvider,
     * fixedMenuView.initialize and the adapter read this factory.
     */
    @Inject
    internal lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Assigned only on the onCreate path where a request DTO is present, because the home redirect
     * returns before the layout is inflated.
     */
    lateinit var binding: MsPropertyListActivityBinding
    /**
     * Starts at 0. updateRecyclerPadding copies this value onto the recycler's bottom padding and
     * leaves the other three sides as they are.
     */
    var bottomPadding: Int = 0
    /**
     * One instance serves both the activity layout and the adapter, while the tutorial view
     * inflates with a separate new SuumoBindingComponent.
     */
    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()
    /**
     * applySort and onActivityResult change its request DTO in place, and onSaveInstanceState
     * writes it under the class's canonical name.
     */
    lateinit var paramDto: BuyListParamDto // Parameter dto
    lateinit var viewModel: MsPropertyListViewModel // View model
    lateinit var adapter: MsPropertyListAdapter // List adapter
    lateinit var footerShowAnim: Animation // Footer show animation
    lateinit var footerHideAnim: Animation // Footer hide animation
    /**
     * Reset to -1 after each applied sort and after each accepted conditions result.
     */
    var sortTabPosition: Int = -1 // Select sort tab index
    /**
     * Cleared to false at the same points as sortTabPosition.
     */
    var isRequestPending: Boolean = false // Is request pending ?
    /**
     * Written in onStart and read in onStop, so the view action that onStop ends uses the same URL
     * and title that onStart began.
     */
    var indexUrl: String? = null // App indexing url
    var indexTitle: String? = null // App indexing title

    /**
     * Called at Lifecycle.Event.ON_CREATE.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class must run before beaconFlowData and the binding helpers it supplies are
        // used below.
        super.onCreate(savedInstanceState)

        // Read parameters from the intent or the saved instance state
        paramDto = if (savedInstanceState == null) {
            // With no saved state, the intent extra is used. A missing extra falls back to a fresh
            // BuyListParamDto, so paramDto is never null, though its request DTO can be.
            intent.getParcelableExtraCompat(BuyListParamDto::class.java) ?: BuyListParamDto()
        } else {
            // On re-creation the saved copy takes priority over the intent, so in-place sort and
            // condition changes survive.
            savedInstanceState.getParcelableCompat(BuyListParamDto::class.java)
                    ?: BuyListParamDto()
        }

        // Turn to home screen, if empty
        if (paramDto.propertyListRequestDto == null) {
            // With no request to search, the screen cannot build a list, so it opens HomeActivity
            // instead.
            val intent = Intent(applicationContext, HomeActivity::class.java)
            // HomeActivity receives the "TabTransition" extra with the value 1.
            intent.putExtra("TabTransition", 1)
            // Attaches fresh, empty BeaconFlowData to the outgoing intent through putClearData.
            BeaconFlowManager.putClearData(intent, BeaconFlowData())
            startActivity(intent)
            // finish followed by return ends onCreate before DI, binding or observers are set up,
            // so none of the later fields are initialised on this path.
            finish()
            return
        }

        // Runs on every creation, including restore from saved state, so the request always
        // carries gik = "1" before the first load.
        paramDto.propertyListRequestDto.gik = "1"

        // Set the screen id from the property type if not set yet
        val screenId = beaconFlowData.screenId
        // An existing screen id is kept. Only a missing one is derived by passing the request's
        // type to BeaconUtil.normalizeCategoryCodes.
        if (screenId == null) {
            beaconFlowData.screenId =
                    BeaconUtil.normalizeCategoryCodes(paramDto.propertyListRequestDto.type)
        }

        // DI
        (application as SuumoApplication).appComponent?.injectMsPropertyListActivity(this)
        // The view model comes from the injected factory, so the injection call just above must
        // run first.
        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(MsPropertyListViewModel::class.java)
        // attachActivity receives paramDto before the view model joins the lifecycle, so lifecycle
        // callbacks find the parameters already in place.
        viewModel.attachActivity(this, paramDto)
        lifecycle.addObserver(viewModel)

        // DataBinding
        binding = inflateTabBinding(R.layout.buy_mspropertylist, bindingComponent)
                as MsPropertyListActivityBinding
        // Sets up the toolbar's navigation through ToolbarHelper.
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        // The fixed menu gets the same factory and paramDto as the list, with the FIXEDMENU type.
        binding.fixedMenuView.initialize(viewModelFactory, paramDto, MsPropertyListMenuView.MenuType.FIXEDMENU)
        // Initialize cover of tutorial tab
        val tutorialListener = MsPropertyListMapTutorialActionListener(this)
        // The tutorial layout is inflated into this view with attachToParent set to true. Its
        // primary and secondary buttons both reach the same listener, with indexes 0 and 1.
        binding.mapTutorialView.apply {
            this.listener = tutorialListener
            val tutorialBinding = DataBindingUtil.inflate<MsPropertyListMapTutorialViewBinding>(
                    LayoutInflater.from(context),
                    R.layout.ui_buy_mspropertylist_maptutorialview,
                    this, true,
                    SuumoBindingComponent()
            )
            tutorialBinding.setPrimaryListener(ContentsBindingClickListener(tutorialListener, 0))
            tutorialBinding.setSecondaryListener(ContentsBindingClickListener(tutorialListener, 1))
            this.binding = tutorialBinding
        }
        // The adapter receives its own action listener plus the shared binding component and
        // paramDto, so list rows and menus read the same request.
        adapter = MsPropertyListAdapter(this, viewModelFactory, MsPropertyListAdapterActionListener(this),
                bindingComponent, paramDto)
        // With no item animator, items the view model rebuilds or replaces appear without change
        // animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        // ScrollListener receives the activity itself.
        binding.recyclerView.addOnScrollListener(ScrollListener(this))
        binding.setClickListener(InquiryClickListener(this))
        // Each footer animation has its own listener that receives the activity when the animation
        // starts or ends.
        footerShowAnim = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate)
        footerShowAnim.setAnimationListener(FooterShowAnimationListener(this))
        footerHideAnim = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_hide_translate)
        footerHideAnim.setAnimationListener(FooterHideAnimationListener(this))

        // Commute station set but no station condition -> show the no property dialog
        val commuteStationNm = (viewModel.paramDto as BuyListParamDto).commuteStationNm
        // Example: a commute station name "X" with an empty station list takes this path. A blank
        // or null name, or any station in the list, goes to the normal load below.
        if (!commuteStationNm.isNullOrBlank()
                && (viewModel.paramDto as BuyListParamDto).propertyListRequestDto.station.isEmpty()) {
            val dialogVariable = AlertBackDialogVariable(viewModel.getViewModelString(R.string.label_common_no_property_dialog_title),
                    viewModel.getViewModelString(R.string.msg_common_no_property_dialog_body))
            // Set before any observer exists. LiveData hands the latest value to an observer once
            // it becomes active, so the dialog still appears after onStart.
            viewModel.dialogEvent.value = Event(dialogVariable)
            // The scroll target is RecyclerView.NO_POSITION rather than a list index.
            viewModel.scrollEvent.value = Event(RecyclerView.NO_POSITION)
            // Only the items, scroll and dialog observers are registered here. They use codes 18,
            // 19 and 21, whereas the normal path uses 0, 20 and 1 for the same three streams.
            viewModel.itemsLiveData.observeLiveData(this, MsPropertyListActivityCallback(this, 18))
            viewModel.scrollEvent.observe(this, EventObserver(
                    MsPropertyListActivityCallback(this, 19)
            ))
            viewModel.dialogEvent.observe(this, EventObserver(
                    MsPropertyListActivityCallback(this, 21)
            ))
            // Returning here skips reload and every other observer, so no property request starts
            // on this path.
            return
        }

        // Property list
        viewModel.reload(isFirst = true)
        // Across both paths, the activity-callback codes cover 0 through 26 with each value used
        // once. The menu-callback codes are 0, 1 and 2.
        viewModel.itemsLiveData.observeLiveData(this, MsPropertyListActivityCallback(this,0))
        // applySort posts true to conditionEvent after it triggers a reload. That value reaches
        // this observer with code 9.
        viewModel.conditionEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,9)
        ))
        // The normal path handles scrolling with code 20, while the no-station path uses 19.
        viewModel.scrollEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,20)
        ))
        // Refresh events use code 22. The blocks below wire navigation, the map tutorial, toasts,
        // errors, screen navigation, dialogs, reloads and busy state, in that order.
        viewModel.refreshEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,22)
        ))
        // Fixedmenuview
        binding.fixedMenuView.viewModel.let { menuViewModel ->
            menuViewModel.navigationResult.observe(this, EventObserver(
                    MsPropertyListMenuCallback(this, menuViewModel, 2)
            ))
        }
        // Maptutorialview
        viewModel.mapTutorialEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,23)
        ))
        // Toast
        viewModel.toastEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,24)
        ))
        // Error
        viewModel.errorEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,25)
        ))
        // Navigation
        viewModel.navigateEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,26)
        ))
        // Dialog
        viewModel.dialogEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,1)
        ))
        // Reload
        viewModel.reloadEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,2)
        ))
        // Busy
        viewModel.busyEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,3)
        ))
        // This second group of fixed-menu observers sends loading and bookmark results to the
        // activity callback. Share and dialog results go to the menu callback together with the
        // menu view model.
        binding.fixedMenuView.viewModel.let { menuViewModel ->
            menuViewModel.loadingState.observe(this, EventObserver(
                    MsPropertyListActivityCallback(this,4)
            ))
            // Share results are handled with menu code 0.
            menuViewModel.shareResult.observe(this, EventObserver(
                    MsPropertyListMenuCallback(this, menuViewModel, 0)
            ))
            // Bookmark results from the menu go to the activity callback with code 5, not to the
            // menu callback.
            menuViewModel.bookmarkResult.observe(this, EventObserver(
                    MsPropertyListActivityCallback(this,5)
            ))
            // Dialog results are handled with menu code 1.
            menuViewModel.dialogResult.observe(this, EventObserver(
                    MsPropertyListMenuCallback(this, menuViewModel, 1)
            ))
        }
        // Load completion is handled with code 6, and item selection on the next registration with
        // code 8.
        viewModel.loadedEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,6)
        ))
        viewModel.selectedEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,8)
        ))
        // Bookmark, inquiry, map, filter, sort, layout and footer events take codes 10 through 16,
        // in that order.
        viewModel.bookmarkEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,10)
        ))
        viewModel.inquiryEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,11)
        ))
        viewModel.mapEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,12)
        ))
        viewModel.filterEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,13)
        ))
        viewModel.sortEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,14)
        ))
        viewModel.layoutEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,15)
        ))
        viewModel.footerEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,16)
        ))
        // Errors and transitions from the fixed menu are handled by the activity callback with
        // codes 17 and 7.
        binding.fixedMenuView.viewModel.errorResult.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,17)
        ))
        binding.fixedMenuView.viewModel.transitionEvent.observe(this, EventObserver(
                MsPropertyListActivityCallback(this,7)
        ))
    }

    /**
     * Requests properties after checking Play Services and master data
     * @param viewModel menu view model
     */
    fun checkMasterUpdate(viewModel: MsPropertyListMenuViewModel) {
        // If Play Services is unavailable, MapUtil shows the error and the method stops without
        // asking for any data.
        if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) {
            return
        }
        // When no forced master update is needed, a Unit reloadEvent is posted on the activity's
        // own view model, which reaches the code 2 observer. The this@ qualifier is required
        // because the parameter shadows the field.
        if (!MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext)) {
            this@MsPropertyListActivity.viewModel.reloadEvent.value = Event(Unit)
            return
        }
        // Reached only when a forced master update is required. The menu view model then requests
        // the properties itself.
        viewModel.requestProperties()
    }

    /**
     * Shows add success notice
     * @param viewModel menu view model
     */
    fun showAddSuccessNotice(viewModel: MsPropertyListMenuViewModel) {
        // The toast text depends on whether notices are enabled: one variant mentions push and the
        // other does not.
        if (MyconditionUtil.isNoticeEnabled(applicationContext)) {
            SuumoViewUtil.showToast(applicationContext, Toast.LENGTH_SHORT,
                    getString(R.string.label_common_notice_add_success_with_push))
        } else {
            SuumoViewUtil.showToast(applicationContext, Toast.LENGTH_SHORT,
                    getString(R.string.label_common_notice_add_success))
        }
        // Runs after the toast in both branches.
        viewModel.checkConditions()
    }


    /**
     * Opens BuyConditionsActivity
     *
     * @param message transition data holding the parameters
     */
    fun openBuyConditions(message: TransitionData<*>) {
        // The outgoing intent carries the transition's paramDto and the "fromList" flag. Request
        // code 2 is one of the two codes that onActivityResult accepts for a reload.
        val intent = IntentUtil.createParcelableIntent(this, BuyConditionsActivity::class.java, message.paramDto)
        intent.putExtra("fromList", true)
        startActivityForResult(intent, 2)
    }

    /**
     * Applies sort value and reloads
     * @param sugguestion Value of sort
     */
    fun applySort(viewModel: MsPropertyListMenuViewModel, sugguestion: String) {
        // The order matters. Padding is fixed first, the sort is written into the request shared
        // with the menu and list, and the menu rechecks conditions before the list is cleared and
        // reloaded.
        updateRecyclerPadding()
        paramDto.propertyListRequestDto.sort = sugguestion
        viewModel.checkConditions()
        // Replacing every section with null or an empty list removes the old rows before the
        // reload fills the list again.
        this@MsPropertyListActivity.viewModel.rebuildItemList(zeroItem = null, pairItems = ArrayList(), inquiredPropertyItem = null, footerItem = null, pairRecommendItems = ArrayList())
        this@MsPropertyListActivity.viewModel.reload()
        // Posting true here runs the code 9 handler for the new condition.
        this@MsPropertyListActivity.viewModel.conditionEvent.value = Event(true)
        isRequestPending = false
        sortTabPosition = -1
    }

    /**
     * Updates recycler bottom padding
     */
    fun updateRecyclerPadding() {
        // Only the bottom padding changes, while the left, top and right values are read back from
        // the view unchanged.
        binding.recyclerView.setPadding(binding.recyclerView.paddingLeft, binding.recyclerView.paddingTop,
                binding.recyclerView.paddingRight, bottomPadding)
    }

    /**
     * Called at Activity.startActivityForResult()
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The loading flag is set before the result code is checked, so it is also set for
        // cancelled or unrelated results. It becomes true only when it currently reads false.
        super.onActivityResult(requestCode, resultCode, data)
        // Set progress
        if (binding.isLoading == false) {
            binding.isLoading = true
        }
        // RESULT_OK from the conditions screens -> reload
        if (Activity.RESULT_OK == resultCode && (2 == requestCode || 10 == requestCode)) {
            updateRecyclerPadding()
            // The sort is captured before the request DTO is replaced, so the code below can tell
            // whether the returned conditions changed it.
            val beforeSort = paramDto.propertyListRequestDto.sort
            // Assign result intent
            paramDto.propertyListRequestDto = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
            val afterSort = paramDto.propertyListRequestDto.sort
            // Runs only when the adapter currently has a menu view.
            adapter.menuView?.also {
                // For request 10 with a new sort, the tab scroll position comes from whichever
                // menu is visible. If the fixed menu is visible, it gets true and the list menu
                // gets false, and the reverse otherwise.
                if (10 == requestCode && afterSort != beforeSort) {
                    val fixedVisible = binding.fixedMenuView.visibility == View.VISIBLE
                    val position = if (fixedVisible) binding.fixedMenuView.getSortTabScrollX() else it.getSortTabScrollX()
                    binding.fixedMenuView.selectSort(position, afterSort!!, fixedVisible)
                    it.selectSort(position, afterSort, !fixedVisible)
                }
            }
            // Reload
            viewModel.reload(cancelJobs = true)
            isRequestPending = false
            sortTabPosition = -1
        }
    }

    /**
     * Called at Activity.onSaveInstanceState()
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The key is the class's canonical name, and it is written before the base class saves its
        // own state.
        outState.putParcelable(BuyListParamDto::class.java.canonicalName, paramDto)
        super.onSaveInstanceState(outState)
    }

    /**
     * App indexing
     */
    override fun onStart() {
        super.onStart()
        // Indexing happens only when a forced master update is required. Otherwise indexUrl and
        // indexTitle keep any earlier values.
        if (MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext)) {
            // These search types and bulk searches are not indexed
            when (paramDto.searchType) {
                // Search types 9 and 24 are excluded from indexing.
                9, 24 -> return
            }
            // Bulk searches are not indexed either.
            if (paramDto.isBulkSearch) {
                return
            }
            // The deep link is built from the beacon source id together with the current request
            // DTO.
            val sourceId = beaconFlowData.sourceId
            // App indexing url as deeplink.
            indexUrl =
                    AppIndexingUtil.buildListAppIndexingUrl(sourceId, paramDto.propertyListRequestDto)
            // App indexing title
            indexTitle = AppIndexingUtil.buildConditionTitle(this, paramDto.propertyListRequestDto)
            // Update indexable data
            val url = indexUrl
            val title = indexTitle
            // The index is updated and the view action started only when both the URL and the
            // title were built.
            if (url != null && title != null) {
                val appIndex = Indexable.Builder()
                        .setName(title)
                        .setUrl(url)
                        .build()
                FirebaseAppIndex.getInstance(this@MsPropertyListActivity).update(appIndex)
                // Update activity status
                val action = Actions.newView(title, url)
                // The view action started here is ended in onStop with the same title and URL.
                FirebaseUserActions.getInstance(this@MsPropertyListActivity).start(action)
            }
        }
    }

    /**
     * App indexing
     */
    override fun onStop() {
        super.onStop()
        val url = indexUrl
        // onStop ends an action only when both fields are non-null. Neither field is cleared
        // there, so a later onStop can end an action from an earlier onStart.
        url?.let {
            indexTitle?.let { title ->
                // Update activity status
                val action = Actions.newView(title, url)
                FirebaseUserActions.getInstance(this@MsPropertyListActivity).end(action)
            }
        }
    }

    /**
     * Request codes for started activities.
     */
    class ActivityRequestCode

    /** Data binding variable for alert back dialog */
    data class AlertBackDialogVariable(val title: String, val message: String)

    /** Data binding variable for sort tab header on each sort tab position */
    data class ConditionItemVariable(val conditionText: String, val searchType: Int) : ItemVariable()

    /** Data binding variable for property list */
    data class PropertyItemVariable(
            val position: Int,
            val projectCd: String,
            val isChecked: Boolean,
            val isMylisted: Boolean,
            var isAnimMylist: Boolean,
            val isMs: Boolean,
            val propertyName: String,
            val isBrowsed: Boolean,
            val propertyImageUrl: String?,
            val price: SpannableStringBuilder,
            val pictText: String?,
            val campaignGiftText: String?,
            val roomLayout: String,
            val occupancyDate: String,
            val completion: String?,
            val addressAndAccess: String,
            val updateInfo: String?,
            val roomLayoutItems: List<PropertyItemVariable.RoomLayoutItem>,
            val reportCount: String,
            val showReport: Boolean,
            val reportImageUrl: String?,
            val reportCapicion: String,
            val corporateAdvertisingFlag: Boolean,
            val buttonType: Int,
            val inquiryBalloonId: Int?,
            val quickVisitBalloonId: Int?,
            val isLast: Boolean) : PairItemVariable() {
        /**
         * These flags are derived once at construction. Changing isAnimMylist afterwards does not
         * affect them.
         */
        val isNotBrowsed: Boolean = isBrowsed.not()
        val isCompletionEmpty: Boolean = completion.isNullOrEmpty()
        val isPictAndUpdateEmpty: Boolean = pictText.isNullOrEmpty() && updateInfo.isNullOrEmpty()
        val isCampaignGiftEmpty: Boolean = campaignGiftText.isNullOrEmpty()
        val isUpdateInfoEmpty: Boolean = updateInfo.isNullOrEmpty()
        val isPictEmpty: Boolean = pictText.isNullOrEmpty()
        /**
         * Example: buttonType 3 makes both "Not" flags false. Type 1 gives Not1Or3 false and
         * Not2Or3 true, and type 0 makes all three conditions hold.
         */
        val isButtonTypeZero: Boolean = buttonType == 0
        val isButtonTypeNot1Or3: Boolean = buttonType != 1 && buttonType != 3
        val isButtonTypeNot2Or3: Boolean = buttonType != 2 && buttonType != 3
        val isNotShowReport: Boolean = showReport.not()
        val isNotCorporateAdvertising: Boolean = corporateAdvertisingFlag.not()
        /**
         * The image is hidden for any item that is not Ms, and also for an Ms item whose image URL
         * is null or empty.
         */
        val isImageHidden: Boolean = !isMs || propertyImageUrl.isNullOrEmpty()

        /**
         * Holds one room layout row inside a property item, with emptiness flags derived from its
         * nullable texts.
         */
        data class RoomLayoutItem(
                val url: String?,
                val roomLayout: String?,
                val buildingArea: String?,
                val price: SpannableStringBuilder,
                val isInquiry: Boolean) {
            val isRoomLayoutEmpty: Boolean = roomLayout.isNullOrEmpty()
            val isBuildingAreaEmpty: Boolean = buildingArea.isNullOrEmpty()
        }
    }

    /** Data binding variable for inquired property header */
    data class InquiredPropertyItemVariable(var isLoad: Boolean = true, val isBottom: Boolean) : ItemVariable()

    /** Data binding variable for repeat condition and all sort button */
    data class RepeatItemVariable(val isShowRepeat: Boolean) : ItemVariable()

    /** Data binding variable for divider */
    data class BorderItemVariable(var itemCountText: String) : PairItemVariable()

    /** Data binding variable for progress footer */
    data class FooterItemVariable(val isProgress: Boolean) : ItemVariable()

    /** Data binding variable for sort tab header data */
    data class MenuItemVariable(val isShowSortTab: Boolean, val isMapEnable: Boolean) : ItemVariable()

    /** Data binding variable for not matching condition */
    data class ZeroItemVariable(
            val type: Int,
            val icon: Drawable,
            val button: String,
            val title: String,
            val text: String) : ItemVariable()

    /** Data binding variable for recommended property */
    data class RecommendItemVariable(
            val position: Int,
            val projectCd: String,
            val isChecked: Boolean,
            val isMylisted: Boolean,
            var isAnimMylist: Boolean,
            val propertyName: String,
            val isBrowsed: Boolean,
            val propertyImageUrl: String?,
            val price: SpannableStringBuilder,
            val pictText: String?,
            val roomLayout: String,
            val occupancyDate: String,
            val completion: String?,
            val addressAndAccess: String,
            val updateInfo: String?,
            val buttonType: Int,
            val inquiryBalloonId: Int?,
            val quickVisitBalloonId: Int?,
            val picts: ArrayList<String>?,
            val isLast: Boolean) : PairRecommendItemVariable() {
        val isNotBrowsed: Boolean = isBrowsed.not()
        val isCompletionTextEmpty: Boolean = completion.isNullOrEmpty()
        val isPictAndUpdateEmpty: Boolean = pictText.isNullOrEmpty() && updateInfo.isNullOrEmpty()
        val isUpdateInfoEmpty: Boolean = updateInfo.isNullOrEmpty()
        val isPictEmpty: Boolean = pictText.isNullOrEmpty()
        val isButtonTypeZero: Boolean = buttonType == 0
        val isButtonTypeNot1Or3: Boolean = buttonType != 1 && buttonType != 3
        val isButtonTypeNot2Or3: Boolean = buttonType != 2 && buttonType != 3
        /**
         * Example: null, an empty list or ["", ""] gives true, while ["a", ""] gives false.
         */
        val isPictsEmpty: Boolean = picts.isNullOrEmpty() || picts.all { it.isEmpty() }
    }

    class DialogTag

    class ButtonType

    class ZeroType

    /** Base of list item variables */
    abstract class ItemVariable

    /** Base of property list item variables */
    abstract class PairItemVariable : ItemVariable()

    /** Base of recommended property item variables */
    abstract class PairRecommendItemVariable : ItemVariable()

    /** Data binding variable property list loading indicator */
    data object RecommendLoadingItemVariable : ItemVariable()

    /** Data binding variable header for recommended properties */
    data object RecommendHeaderItemVariable : PairRecommendItemVariable()

    /** Data binding variable bulk inquiry button */
    data object BulkInquiryItemVariable : ItemVariable()

}
