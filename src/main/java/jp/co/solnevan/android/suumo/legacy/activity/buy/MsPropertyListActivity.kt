/*
 * Runs a property-list screen for purchase searches, driven by a BuyListParamDto taken from the
 * launch intent or restored from saved state. onCreate must set paramDto before injection,
 * ViewModel init and adapter construction, since each of them receives it. It then binds
 * MsPropertyListViewModel LiveData events to the UI: the list, loading state, dialogs, footer
 * animation, navigation and a pinned sort/filter menu. Results from the condition screens replace
 * the request in paramDto, keep both sort tabs in step and reload the list. onStart and onStop
 * pair a Firebase App Indexing view action around the visible lifetime.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.text.SpannableStringBuilder
import androidx.annotation.IntDef
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPropertyListActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.adapter.MsPropertyListAdapter
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelable
import jp.co.solnevan.android.suumo.legacy.getParcelableExtra
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.observeData
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.buy.MsPropertyListMenuView
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspropertylist.MsPropertyListMapTutorialView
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
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.MsPropertyListViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel

class MsPropertyListActivity : BaseActivity() {

    /**
     * Shared search parameters handed to the ViewModel, adapter and pinned menu. They are changed
     * in place by onActivityResult and applySort, and written to the saved state under the class's
     * canonical name.
     */
    lateinit var paramDto: BuyListParamDto

    /**
     * Built after binding exists; its menuView is read in onActivityResult to mirror sort-tab
     * changes and may be null there.
     */
    lateinit var adapter: MsPropertyListAdapter
    /**
     * The show animation sets the footer VISIBLE when it starts, so the slide-in can be seen while
     * it runs.
     */
    lateinit var footerShowAnim: Animation
    /**
     * The hide animation sets the footer GONE only when it ends, so the slide-out plays before the
     * view is removed from layout.
     */
    lateinit var footerHideAnim: Animation

    /**
     * Filled by component injection in onCreate; it must be set before ViewModelProvider and the
     * menu and adapter constructors use it.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    val bindingComponent = SuumoBindingComponent()
    lateinit var viewModel: MsPropertyListViewModel
    lateinit var binding: MsPropertyListActivityBinding
    /**
     * Set only by onStart and never cleared, so onStop ends the action using the values from the
     * latest onStart that set them.
     */
    var indexUrl: String? = null
    var indexName: String? = null
    /**
     * Applied as the recycler view's bottom padding by updatePaddingBottom; the other three
     * paddings are kept.
     */
    var bottomPadding: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ---------- 初期化 ----------
        paramDto = when (savedInstanceState) {
            // On a fresh launch the DTO comes from the intent; if the extra is absent, a default
            // DTO is used and the request check below decides whether the screen can continue.
            null -> {
                val intent = intent
                intent.getParcelableExtra(BuyListParamDto::class.java) ?: BuyListParamDto()
            }
            else -> {
                savedInstanceState.getParcelable(BuyListParamDto::class.java) ?: BuyListParamDto()
            }
        }
        // Without a request there is nothing to search. The activity opens HomeActivity with
        // TabTransition 1 and empty beacon flow data, then finishes and returns before viewModel
        // and binding are initialised.
        if (paramDto.propertyListRequestDto == null) {
            val homeIntent = Intent(applicationContext, HomeActivity::class.java)
            homeIntent.putExtra("TabTransition", 1)
            BeaconFlowManager.putFlowData(homeIntent, BeaconFlowData())
            startActivity(homeIntent)
            finish()
            return
        }
        // Set on every creation, including after restore, before the ViewModel receives the DTO.
        paramDto.propertyListRequestDto.gik = "1"
        // An existing map option name from the incoming flow is kept; one is derived from the
        // request type only when none is present.
        if (beaconFlowData.mapOptionName == null) {
            beaconFlowData.mapOptionName = BeaconUtil.getMapOptionName(paramDto.propertyListRequestDto.type)
        }

        (application as SuumoApplication).component?.inject(this)
        // ViewModelProvider returns the same instance across configuration changes, but init runs
        // on every onCreate with the current paramDto.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyListViewModel::class.java).apply {
            init(this@MsPropertyListActivity, paramDto)
        }
        // Lets the ViewModel follow this activity's lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // The pinned menu gets the same factory and DTO as the list, typed FIXEDMENU. Both
        // tutorial buttons only hide the overlay, and mapTutorialEvent shows it again later.
        binding = (setContentViewWithTabX(R.layout.buy_mspropertylist, bindingComponent) as MsPropertyListActivityBinding).apply {
            ToolbarHelper.setUpNavigation(toolbar, this@MsPropertyListActivity)
            fixedMenuView.init(viewModelFactory, paramDto, MsPropertyListMenuView.MenuType.FIXEDMENU)
            mapTutorialLayout.setUp(object : MsPropertyListMapTutorialView.Listener {
                override fun onClickClose() {
                    mapTutorialLayout.visibility = View.GONE
                }

                override fun onClickOk() {
                    mapTutorialLayout.visibility = View.GONE
                }
            })
        }
        // The lambda gives the adapter a way to trigger viewModel.reload(), for example from a
        // retry row.
        adapter = MsPropertyListAdapter(this, viewModelFactory, { viewModel.reload() }, bindingComponent, paramDto)
        binding.recyclerView.apply {
            // Clearing the item animator stops change animations when rows are resubmitted.
            itemAnimator = null
            adapter = this@MsPropertyListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Only the vertical delta goes to the ViewModel; positive dy means the list
                    // moved toward its end.
                    viewModel.onScrolled(dy)
                }
            })
        }
        binding.apply {
            // Click handlers are bound into the layout and only forward to the ViewModel.
            onFixedClickHandler = View.OnClickListener { this@MsPropertyListActivity.viewModel.onClickFixed() }
            onInquiryClickHandler = View.OnClickListener { this@MsPropertyListActivity.viewModel.onClickBulkInquiry() }
            onFavoriteClickHandler = View.OnClickListener { this@MsPropertyListActivity.viewModel.onClickBulkFavorite() }
        }
        footerShowAnim = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_show_translate).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.footerLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
        footerHideAnim = AnimationUtils.loadAnimation(this, R.anim.common_property_list_footer_hide_translate).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    binding.footerLayout.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }

        // ----- 通勤駅名があるのに駅が0件の場合
        val commuteName = viewModel.getParam().commuteStationNm
        // A commute station name with an empty station list means the search cannot return
        // results. The request is skipped, a back dialog and a loading status of -1 are queued,
        // and only the list, loading and dialog events are observed.
        var hasEmptyResult = false
        if (!commuteName.isNullOrBlank() && viewModel.getParam().propertyListRequestDto.station.size == 0) {
            hasEmptyResult = true
            // The value is set before any observer exists. LiveData delivers the latest value once
            // the activity becomes active, and the Event wrapper lets the dialog show a single
            // time.
            viewModel.hankyoState.setValue(
                Event(
                    AlertBackDialogVariable(
                        viewModel.getString(R.string.label_common_no_property_dialog_title),
                        viewModel.getString(R.string.msg_common_no_property_dialog_body)
                    )
                )
            )
            viewModel.loadingEvent.setValue(Event(-1))

            viewModel.itemsLiveData.observeData(this) { items ->
                adapter.submitList(items.first, items.second)
            }

            viewModel.loadingEvent.observe(this, EventObserver { status: Int -> binding.loadingStatus = status })
            // It is not cancelable, so its OK button is the only way out, and that button finishes
            // the activity.
            viewModel.hankyoState.observe(this, EventObserver { variable: AlertBackDialogVariable ->
                AlertDialog.Builder(this)
                    .setTitle(variable.title)
                    .setMessage(variable.message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            })
        }

        // Normal path: the first load shows a progress indicator, then every ViewModel and menu
        // event is wired to the UI.
        if (!hasEmptyResult) {
            viewModel.reload(showProgress = true)
            viewModel.itemsLiveData.observeData(this) { items ->
                adapter.submitList(items.first, items.second)
            }

            // Fired by applySort after a sort change so the list restarts from the top.
            viewModel.repeatEvent.observe(this, EventObserver { _: Boolean -> binding.recyclerView.scrollToPosition(0) })
            viewModel.loadingEvent.observe(this, EventObserver { status: Int -> binding.loadingStatus = status })

            viewModel.footerEvent.observe(this, EventObserver { isShow: Boolean ->
                binding.footerLayout.startAnimation(if (isShow) footerShowAnim else footerHideAnim)
            })
            // This visibility also tells onActivityResult which menu the sort change came from.
            viewModel.menuEvent.observe(this, EventObserver { isShow: Boolean ->
                binding.fixedMenuView.visibility = if (isShow) View.VISIBLE else View.GONE
            })
            viewModel.bulkInquiryEvent.observe(this, EventObserver { isEnabled: Boolean ->
                binding.isBulkInquiryEnabled = isEnabled
            })
            // A refresh from the pinned menu goes through checkMasterUpdate. It either posts
            // favoriteState, whose observer below shows the update dialog, or asks the menu
            // ViewModel to save the condition.
            val contentsMenuViewModel = binding.fixedMenuView.viewModel
            contentsMenuViewModel.refreshLiveData.observe(this, EventObserver { _: Unit ->
                checkMasterUpdate(this, contentsMenuViewModel)
            })

            viewModel.mapTutorialEvent.observe(this, EventObserver { _: Unit ->
                binding.mapTutorialLayout.visibility = View.VISIBLE
            })

            // ダイアログ
            viewModel.quickVisitInfo.observe(this, EventObserver { message: String ->
                AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
            })
            viewModel.sortCondition.observe(this, EventObserver { message: String ->
                AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
            })
            viewModel.mapStatus.observe(this, EventObserver { message: String ->
                AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
            })
            // The same finishing dialog as the empty-result path, here raised by the ViewModel
            // after loading.
            viewModel.hankyoState.observe(this, EventObserver { variable: AlertBackDialogVariable ->
                AlertDialog.Builder(this)
                    .setTitle(variable.title)
                    .setMessage(variable.message)
                    .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                    .setCancelable(false)
                    .show()
            })
            // Posted by checkMasterUpdate when master data is not current; the update dialog
            // appears instead of saving.
            viewModel.favoriteState.observe(this, EventObserver { _: Unit -> MasterUpdateUtil.showUpdateDialog(this) })
            viewModel.compareState.observe(this, EventObserver { message: String ->
                AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
            })

            // ----- 絞りこみメニュー系
            val menuViewModel = binding.fixedMenuView.viewModel
            // The pinned menu's own loading flag, bound apart from the list's loadingStatus.
            menuViewModel.loadingLiveData.observe(this, EventObserver { isLoading: Boolean -> binding.isLoading = isLoading })
            menuViewModel.saveSuccessLiveData.observe(this, EventObserver { _: Unit ->
                showAddSuccessNotice(this, menuViewModel)
            })
            menuViewModel.errorMessageLiveData.observe(this, EventObserver { message: String ->
                AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
            })
            // A sort string chosen in the pinned menu is applied directly through applySort,
            // without leaving the screen.
            menuViewModel.reloadLiveData.observe(this, EventObserver { sort: String ->
                applySort(this, menuViewModel, sort)
            })

            // ----- 画面遷移
            viewModel.visitReservation.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            viewModel.inquiryState.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            viewModel.searchHistoryState.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            viewModel.bookmarkState.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            viewModel.balloonState.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            viewModel.campaignState.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            viewModel.reportEvent.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            // Started for a result with BUY_RESEARCH_CONDITIONS, so onActivityResult can compare
            // the sort and sync both sort tabs.
            viewModel.sortEvent.observe(this, EventObserver { intent: Intent ->
                startActivityForResult(intent, ActivityRequestCode.BUY_RESEARCH_CONDITIONS)
            })
            viewModel.refreshEvent.observe(this, EventObserver { intent: Intent -> startActivity(intent) })
            // Toasts from the pinned menu use the application context and NONE_CODE.
            binding.fixedMenuView.viewModel.toastLiveData.observe(this, EventObserver { message: String ->
                SuumoViewUtil.showToast(applicationContext, NONE_CODE, message)
            })
            // Opens the conditions screen with request code BUY_CONDITIONS; its result is handled
            // in onActivityResult.
            binding.fixedMenuView.viewModel.transitionLiveData.observe(this, EventObserver { transitionData: TransitionData ->
                openBuyConditions(this, transitionData)
            })
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // paramDto is written before calling super, so it is in the bundle before the superclass
        // handles it.
        outState.putParcelable(BuyListParamDto::class.java.canonicalName, paramDto)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var init = false
        super.onActivityResult(requestCode, resultCode, data)

        // Runs for every result, including cancellation. Because the comparison is with false, a
        // null value stays null.
        if (binding.isShowFooter == false) binding.isShowFooter = true
        // Only a RESULT_OK from one of the two condition screens sets init, and only then does the
        // list reload below.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ActivityRequestCode.BUY_CONDITIONS,
                ActivityRequestCode.BUY_RESEARCH_CONDITIONS -> {
                    updatePaddingBottom()

                    // The sort is read before the request is replaced, so a sort change can be
                    // detected.
                    val priorSort = paramDto.propertyListRequestDto.sort
                    paramDto.apply {
                        propertyListRequestDto = data?.getParcelableExtra(PropertyListRequestDto::class.java)
                    }

                    val propertyListRequestDto = paramDto.propertyListRequestDto
                    val newSort = propertyListRequestDto.sort
                    val adapterMenuView = adapter.menuView

                    // Tabs are synced only for the research-conditions screen, only when the sort
                    // actually changed, and only when the adapter has built its menu row.
                    if (requestCode == ActivityRequestCode.BUY_RESEARCH_CONDITIONS &&
                        newSort != priorSort &&
                        adapterMenuView != null
                    ) {
                        val fixedMenuView = binding.fixedMenuView
                        // A visible pinned menu means the sort was started from it, so its tab
                        // scroll offset is the one both menus take.
                        val isSortEntry = fixedMenuView.visibility == View.VISIBLE
                        val sourceView = if (isSortEntry) {
                            fixedMenuView
                        } else {
                            adapterMenuView
                        }

                        // Exactly one menu gets true for its last flag. With the pinned menu
                        // visible, fixedMenuView gets true and the adapter menu gets false;
                        // otherwise the reverse.
                        val sorttabScrollX = sourceView.sortTabScrollX

                        fixedMenuView.selectSortOption(
                            sorttabScrollX,
                            newSort!!,
                            isSortEntry
                        )

                        adapterMenuView
                            .selectSortOption(
                                sorttabScrollX,
                                newSort,
                                !isSortEntry
                            )
                    }

                    // Marks that the request changed, so the list is cleared and fetched again
                    // after the when block.
                    init = true
                }
                else -> Unit
            }
        }
        if (init) {
            // Clearing the items first stops rows from the old request staying next to the new
            // ones.
            viewModel.reload(clearItems = true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Indexing happens only when master data is current, searchType is neither 9 nor 24, and
        // the search is not a bulk search.
        if (MasterUpdateUtil.isLatest(applicationContext)) {
            paramDto.apply {
                if (9 != searchType && 24 != searchType) {
                    if (!isBulkSearch) {
                        // The URL uses the beacon flow's map search content together with the
                        // current request, so it changes with the search conditions.
                        indexUrl = AppIndexingUtil.createUrl(beaconFlowData.mapSearchContent, propertyListRequestDto)
                        indexName = AppIndexingUtil.createTitle(this@MsPropertyListActivity, propertyListRequestDto)

                        val url = indexUrl
                        val name = indexName
                        // If either helper returns null, nothing is indexed and no view action is
                        // started.
                        if (url != null && name != null) {
                            val indexable = Indexable.Builder()
                                .setName(name)
                                .setUrl(url)
                                .build()
                            // The page is registered as an indexable before the matching view
                            // action starts.
                            FirebaseAppIndex.getInstance(this@MsPropertyListActivity).update(indexable)
                            val action = Actions.newView(name, url)
                            FirebaseUserActions.getInstance(this@MsPropertyListActivity).start(action)
                        }
                    }
                }
            }
        }
    }

    /**
     * Ends the view action started in onStart, built from the same name and URL, so each start has
     * a matching end.
     */
    override fun onStop() {
        super.onStop()
        val url = indexUrl
        val name = indexName
        if (url != null && name != null) {
            val action = Actions.newView(name, url)
            FirebaseUserActions.getInstance(this).end(action)
        }
    }

    fun updatePaddingBottom() {
        binding.recyclerView.run {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        }
    }

    /**
     * Limits request codes to the two values that onActivityResult handles: 2 and 10.
     */
    @IntDef(
        ActivityRequestCode.BUY_CONDITIONS,
        ActivityRequestCode.BUY_RESEARCH_CONDITIONS
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActivityRequestCode {
        companion object {
            const val BUY_CONDITIONS = 2
            const val BUY_RESEARCH_CONDITIONS = 10
        }
    }

    /**
     * Title and message for the non-cancelable dialog whose OK button finishes the activity.
     */
    data class AlertBackDialogVariable(val title: String, val message: String)
    /**
     * The item classes below are row models for the adapter; each non-abstract one carries the
     * state a single row binds to.
     */
    data class BulkInquiryItemVariable(val isInquiryGone: Boolean) : ItemVariable()
    data class BorderItemVariable(var itemCountText: String) : PairItemVariable()
    data class FooterItemVariable(val isProgress: Boolean) : ItemVariable()
    data class MenuItemVariable(val isShowSortTab: Boolean) : ItemVariable()
    data class ConditionItemVariable(val conditionText: String, val searchType: Int) : ItemVariable()
    data class RepeatItemVariable(val isShowRepeat: Boolean) : ItemVariable()
    /**
     * Groups BorderItemVariable and PropertyItemVariable under a common subtype of ItemVariable.
     */
    abstract class PairItemVariable : ItemVariable()
    abstract class ItemVariable
    /**
     * A property row's data. The flags in its body are computed once at construction from the
     * constructor values, so later changes to isAnimMylist do not affect them.
     */
    data class PropertyItemVariable(
        val position: Int,
        val projectCd: String,
        val isChecked: Boolean,
        val isMylisted: Boolean,
        var isAnimMylist: Boolean,
        val isMs: Boolean,
        val isFrk: Boolean,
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
        val reportCount: String?,
        val showReport: Boolean,
        val reportImageUrl: String?, val reportCapicion: String,
        val buttonType: Int,
        val inquiryBalloonId: Int?,
        val quickVisitBalloonId: Int?,
        val isLast: Boolean
    ) : PairItemVariable() {
        val isNotBrowsed: Boolean = !isBrowsed
        val isFrkFlag: Boolean = isFrk
        val isCompletionEmpty: Boolean = completion.isNullOrEmpty()
        /**
         * True only when both texts are null or empty; one non-empty text is enough to make it
         * false.
         */
        val isPictAndUpdateEmpty: Boolean = (pictText.isNullOrEmpty() && updateInfo.isNullOrEmpty())
        val isCampaignGiftEmpty = campaignGiftText.isNullOrEmpty()
        val isUpdateInfoEmpty = updateInfo.isNullOrEmpty()
        val isPictTextEmpty = pictText.isNullOrEmpty()
        val isButtonTypeZero: Boolean = buttonType == 0
        /**
         * Worked through buttonType: 0 shows both balloons, 1 only the quick-visit one, 2 only the
         * inquiry one, and 3 neither.
         */
        val hasInquiryBalloon: Boolean = buttonType != 1 && buttonType != 3
        val hasQuickVisitBalloon: Boolean = buttonType != 2 && buttonType != 3
        val isReportCountEmpty: Boolean = reportCount.isNullOrEmpty()
        val isReportHidden: Boolean = !showReport
        /**
         * Hidden unless the row is Ms and has a non-empty image URL; when isMs is false, a URL
         * does not make the image show.
         */
        val isImageHidden: Boolean = !(isMs && !propertyImageUrl.isNullOrEmpty())
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonType

    @Retention(AnnotationRetention.SOURCE)
    annotation class DialogTag

    companion object {
        /**
         * The code passed to every toast shown from this screen.
         */
        const val NONE_CODE = 0

        @JvmStatic
        fun applySort(activity: MsPropertyListActivity, menuViewModel: MsPropertyListMenuViewModel, sort: String) {
            activity.updatePaddingBottom()

            activity.paramDto.propertyListRequestDto.sort = sort

            menuViewModel.checkSaveAvailable()
            activity.viewModel.run {
                rebuildItemList(list = ArrayList())
                reload()
                repeatEvent.setValue(Event(true))
            }
        }

        @JvmStatic
        fun checkMasterUpdate(activity: MsPropertyListActivity, menuViewModel: MsPropertyListMenuViewModel) {
            // GooglePlayServicesが使用できないとき、ここから先へいかせない
            if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
                // マスタ更新が必要な場合は通知する
                if (!MasterUpdateUtil.isLatest(activity.applicationContext)) {
                    activity.viewModel.favoriteState.setValue(Event(Unit))
                } else {
                    menuViewModel.saveCondition()
                }
            }
        }

        @JvmStatic
        fun showAddSuccessNotice(activity: MsPropertyListActivity, menuViewModel: MsPropertyListMenuViewModel) {
            // 追加完了の通知
            when {
                MyconditionUtil.isPushEnabled(activity.applicationContext) -> SuumoViewUtil.showToast(
                    activity.applicationContext,
                    NONE_CODE,
                    activity.getString(R.string.label_common_notice_add_success_with_push)
                )
                else -> SuumoViewUtil.showToast(
                    activity.applicationContext,
                    NONE_CODE,
                    activity.getString(R.string.label_common_notice_add_success)
                )
            }

            menuViewModel.checkSaveAvailable()
        }

        @JvmStatic
        fun openBuyConditions(activity: MsPropertyListActivity, transitionData: TransitionData) {
            activity.startActivityForResult(
                IntentUtil.createParcelableIntent(
                    activity,
                    BuyConditionsActivity::class.java, transitionData.dataSource
                ).putExtra("fromList", true),
                MsPropertyListActivity.ActivityRequestCode.BUY_CONDITIONS
            )
        }
    }
}
