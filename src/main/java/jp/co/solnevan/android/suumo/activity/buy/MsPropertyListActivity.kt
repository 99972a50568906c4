/*
 * Shows a scrollable list of properties for a buy search and wires a list view model and a fixed
 * menu view model to the screen. onCreate restores or reads the search parameters, sends the user
 * home when there is no request, hands the same parameter object to the view model and then
 * subscribes to view-model events that drive list updates, dialogs, progress and navigation.
 * Companion helpers hold the handlers for sorting, saving a condition, progress, alerts and
 * opening the conditions screen. The conditions screen returns through onActivityResult under
 * request code 2, and onStart and onStop bracket a Firebase app-indexing view action.
 */
package jp.co.solnevan.android.suumo.activity.buy

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.appindexing.FirebaseAppIndex
import com.google.firebase.appindexing.FirebaseUserActions
import com.google.firebase.appindexing.Indexable
import com.google.firebase.appindexing.builders.Actions
import d5.getExtraDto
import d5.getSavedDto
import d5.getStringRes
import d5.observeNonNull
import d5.putExtraDto
import g5.ActionCallListener
import g5.ActivityClickListener
import g5.ActivityViewClickListener
import g5.FooterHideAnimationListener
import g5.FooterShowAnimationListener
import g5.PropertyListScrollListener
import h5.MsPropertyListAdapter
import h6.BindingComponent
import i5.ResponseCallback
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.ui.buy.MsPropertyListMenuView
import jp.co.solnevan.android.suumo.viewmodel.buy.MsPropertyListViewModel
import jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspropertylist.MsPropertyListMenuViewModel
import n9.ActivityUtils
import n9.AppIndexUrlHelper
import n9.Event
import n9.EventObserver
import n9.GooglePlayServicesHelper
import n9.MyconditionHelper
import n9.ToastHelper
import n9.ToolbarHelper
import p6.MsPropertyListBinding
import p9.ViewModelFactory
import s7.BeaconParamFactory
import s7.putFlowData
import w8.TransitionData

// 物件一覧画面
class MsPropertyListActivity : BaseActivity() {
    /**
     * Title and message for the dialog raised through alertBackEvent; only the message is passed
     * to showAlert by the observers here.
     */
    data class AlertBackDialogVariable(var title: String, var message: String)

    companion object {
        const val NO_FLAG = 0

        /**
         * Runs when the menu view model emits sortEvent. The padding is reset first and the sort
         * written into the shared paramDto before reloadList, so the reload uses the new order;
         * the cell list is emptied so stale rows do not show, and scrollToTopEvent makes the
         * observer in onCreate scroll to position 0.
         */
        @JvmStatic
        fun applySort(activity: MsPropertyListActivity, buyMsPropertyListMenuViewModel: MsPropertyListMenuViewModel, sort: String) {
            activity.applyListPadding()
            activity.paramDto.propertyListRequestDto.sort = sort
            // Lets the menu reflect the newly selected sort.
            buyMsPropertyListMenuViewModel.updateMenuState()
            val viewModel = activity.viewModel
            viewModel.run {
                // Clears the adapter's rows before the reload fills them again.
                rebuildCells(cellList = ArrayList())
                reloadList()
                scrollToTopEvent.value = Event(true)
            }
        }

        /**
         * Triggered by the menu's saveConditionEvent. It stops early if Google Play services are
         * unavailable, and when offline it only fires reloadEvent, whose observer refreshes the
         * menu count instead of saving.
         */
        @JvmStatic
        fun saveMycondition(activity: MsPropertyListActivity, buyMsPropertyListMenuViewModel: MsPropertyListMenuViewModel) {
            if (GooglePlayServicesHelper.showErrorIfUnavailable(activity, "googlePlayServicesError")) {
                return
            }
            if (!ActivityUtils.isNetworkAvailable(activity.applicationContext)) {
                activity.viewModel.reloadEvent.value = Event(Unit)
                return
            }
            // ローディング開始.
            buyMsPropertyListMenuViewModel.loadingEvent.value = Event(true)
            val repository = buyMsPropertyListMenuViewModel.myconditionRepository
            val dto = buyMsPropertyListMenuViewModel.paramDto as BuyListParamDto
            val propertyListRequestDto = dto.propertyListRequestDto
            // The saved request is the copy returned by copyWithDefaultSort, not the live DTO the
            // list is using.
            val listRequestDto = buyMsPropertyListMenuViewModel.copyWithDefaultSort(propertyListRequestDto)
            val targetPrefecture = buyMsPropertyListMenuViewModel.flowData.targetPrefecture
            // The result is delivered through ResponseCallback to the menu view model, which emits
            // the follow-up events such as addSuccessEvent or messageEvent observed in onCreate.
            repository.saveCondition(listRequestDto, targetPrefecture).subscribe(ResponseCallback(buyMsPropertyListMenuViewModel, 5))
        }

        /**
         * Shows a toast whose text depends on the login state, then refreshes the menu so it
         * reflects the newly added condition.
         */
        @JvmStatic
        fun showAddSuccess(activity: MsPropertyListActivity, buyMsPropertyListMenuViewModel: MsPropertyListMenuViewModel) {
            if (MyconditionHelper.isLoggedIn(activity.applicationContext)) {
                ToastHelper.show(activity.applicationContext, activity.getString(R.string.label_common_notice_add_success_with_push), 0)
            } else {
                ToastHelper.show(activity.applicationContext, activity.getString(R.string.label_common_notice_add_success), 0)
            }
            buyMsPropertyListMenuViewModel.updateMenuState()
        }

        /**
         * The request code 2 passed here is the one onActivityResult handles; the fromList extra
         * marks the conditions screen as opened from this list.
         */
        @JvmStatic
        fun openConditions(activity: MsPropertyListActivity, transit: TransitionData<PropertyListRequestDto>) {
            val intent = Intent(activity, BuyConditionsActivity::class.java)
            intent.putExtraDto(transit.data)
            intent.putExtra("fromList", true)
            activity.startActivityForResult(intent, 2)
        }

        /**
         * A new Manager with the same "progress" tag is built for both showing and dismissing, so
         * calls for true and false act on one dialog slot.
         */
        @JvmStatic
        fun showProgress(activity: MsPropertyListActivity, isProgress: Boolean) {
            val s = activity.getString(R.string.msg_common_property_mycondition_progress_dialog_body)
            val manager = ProgressDialogFragmentX.Manager("progress", s, false)
            if (isProgress) {
                manager.show(activity)
            } else {
                manager.dismiss(activity)
            }
        }

        @JvmStatic
        fun showAlert(activity: MsPropertyListActivity, message: String) {
            // Used for error, dialog and alert-back messages alike; the title is left empty and
            // only the message is shown.
            AlertDialogFragmentX.Manager("alert", "", message, 8).show(activity)
        }
    }

    /**
     * Shared with the view model and the menu view in onCreate; sorting and condition results
     * mutate this one instance.
     */
    lateinit var paramDto: BuyListParamDto
    lateinit var adapter: MsPropertyListAdapter
    lateinit var footerShowAnim: Animation
    lateinit var footerHideAnim: Animation
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: MsPropertyListViewModel
    lateinit var binding: MsPropertyListBinding
    /**
     * Set in onStart and read in onStop; nothing here clears them, so values from an earlier start
     * stay until overwritten.
     */
    var appIndexUrl: String? = null
    var appIndexTitle: String? = null
    /**
     * Starts at 0; applyListPadding writes this value as the list's bottom padding before each
     * reload.
     */
    var bottomPadding = 0
    /**
     * The same component is passed to the layout inflation and to the adapter.
     */
    var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * Keeps the left, top and right padding and replaces only the bottom padding.
     */
    fun applyListPadding() {
        val recyclerView = binding.recyclerView
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, bottomPadding)
    }

    // ********************************************************************************************************************
    //   Activity method
    // ********************************************************************************************************************
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK, such as the user backing out, leaves the list
        // untouched.
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK != resultCode) {
            return
        }
        when (requestCode) {
            // 条件設定結果の受け取り
            2 -> {
                applyListPadding()
                // Replaces the whole request with the one returned by the conditions screen before
                // forcing a reload.
                paramDto.propertyListRequestDto = data?.getExtraDto(PropertyListRequestDto::class.java)
                viewModel.reloadList(forceFlag = true)
            }
        }
    }

    /**
     * Observers are registered only after the view model and binding exist, because every handler
     * reaches into one or both of them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved state takes priority over the launching intent so a recreated screen keeps the
        // conditions in use; if neither yields a DTO, an empty one is created and then caught by
        // the null check below.
        paramDto = if (savedInstanceState != null) {
            savedInstanceState.getSavedDto(BuyListParamDto::class.java) ?: BuyListParamDto()
        } else {
            intent.getExtraDto(BuyListParamDto::class.java) ?: BuyListParamDto()
        }

        // 検索条件がnullの場合はホーム画面に戻る
        if (paramDto.propertyListRequestDto == null) {
            val intent = Intent(applicationContext, HomeActivity::class.java)
            // Routes the home screen to a tab through the TabTransition extra, with a fresh
            // flow-data object.
            intent.putExtra("TabTransition", 1)
            intent.putFlowData(BeaconFlowData())
            startActivity(intent)
            finish()
            return
        }

        // Forced on every creation, including recreation from saved state.
        paramDto.propertyListRequestDto.gik = "1"

        beaconFlowData.run {
            // FLWIDが未設定の場合はtypeを元にセット
            if (flowId == null) {
                // Only fills the flow id when none came in, deriving it from the request's type.
                flowId = BeaconParamFactory.createParam(paramDto.propertyListRequestDto.type)
            }
        }

        val dataManager = (application as SuumoApplication).dataManager
        if (dataManager != null) {
            // If dataManager is null, viewModelFactory is left uninitialized when read on the next
            // line.
            viewModelFactory = dataManager.viewModelFactory()
        }
        // ViewModelProvider returns the same view model across recreation, yet initialize is
        // called on each onCreate with the current paramDto.
        viewModel = ViewModelProvider(this, viewModelFactory).get(MsPropertyListViewModel::class.java)
        viewModel.initialize(this, paramDto)
        // Registers the view model as a lifecycle observer so it receives this activity's
        // lifecycle callbacks.
        lifecycle.addObserver(viewModel)

        // レイアウト初期化
        binding = setContentViewWithTabX(R.layout.buy_mspropertylist, dataBindingComponent) as MsPropertyListBinding
        binding.run {
            // ツールバー
            ToolbarHelper.setup(toolbar, this@MsPropertyListActivity)

            // メニュー(固定)
            buyMsMenuView.bind(viewModelFactory, paramDto, MsPropertyListMenuView.MenuType.FIXEDMENU)

            // Adapter初期化
            adapter = MsPropertyListAdapter(this@MsPropertyListActivity, viewModelFactory, { item ->
                viewModel.onItemClick(item)
            }, dataBindingComponent, paramDto)

            // リスト初期化
            recyclerView.itemAnimator = null
            // With the item animator set to null, submitList updates replace rows without change
            // animations.
            recyclerView.adapter = adapter
            // Scroll events go to a listener holding this activity.
            recyclerView.addOnScrollListener(PropertyListScrollListener(this@MsPropertyListActivity))

            // 各ボタンのListener
            setClickListener(ActivityClickListener(this@MsPropertyListActivity, 1))
            setViewClickListener(ActivityViewClickListener(this@MsPropertyListActivity, 1))
            setActionCallListener(ActionCallListener(this@MsPropertyListActivity, 2))

            // Anim
            footerShowAnim = AnimationUtils.loadAnimation(this@MsPropertyListActivity, R.anim.common_property_list_footer_show_translate)
            // Both footer animations report through listeners that hold this activity, which then
            // controls the footer's visibility.
            footerShowAnim.setAnimationListener(FooterShowAnimationListener(this@MsPropertyListActivity))
            footerHideAnim = AnimationUtils.loadAnimation(this@MsPropertyListActivity, R.anim.common_property_list_footer_hide_translate)
            footerHideAnim.setAnimationListener(FooterHideAnimationListener(this@MsPropertyListActivity))
        }

        //-----------------------------------------------------------------
        // 通勤駅が指定されていて、駅の絞り込み条件が無い場合はアラート表示
        //-----------------------------------------------------------------
        val listParamDto = viewModel.paramDto as BuyListParamDto
        // Example: a commute station name of "A" with an empty station list takes this branch; the
        // list is never loaded, a no-property alert is raised and the count is set to -1.
        if (!listParamDto.commuteStationNm.isNullOrBlank()
                && listParamDto.propertyListRequestDto.station.size == 0) {
            viewModel.run {
                // Setting values before observing still works because LiveData keeps the latest
                // value and delivers it when the observer becomes active.
                alertBackEvent.value = Event(AlertBackDialogVariable(
                        getStringRes(R.string.label_common_no_property_dialog_title),
                        getStringRes(R.string.msg_common_no_property_dialog_body)))
                // The -1 count is the signal, handled just below, that hides the list.
                countEvent.value = Event(-1)
            }
            // Only the list, count and alert events are observed in this branch; sort, menu and
            // navigation observers are not registered.
            viewModel.run {
                cellsLiveData.observeNonNull(this@MsPropertyListActivity) { result ->
                    adapter.submitList(result.cellList)
                }
                countEvent.observe(this@MsPropertyListActivity, EventObserver { count ->
                    if (count == -1) {
                        binding.recyclerView.visibility = View.GONE
                    }
                })
                alertBackEvent.observe(this@MsPropertyListActivity, EventObserver {
                    showAlert(this@MsPropertyListActivity, it.message)
                })
            }
            // Skips reloadList and all remaining observers for this screen.
            return
        }

        // Loading is started before the observers are added; cellsLiveData still delivers the
        // result because LiveData replays its latest value to new observers.
        viewModel.reloadList(true)
        viewModel.run {
            // リストの更新
            cellsLiveData.observeNonNull(this@MsPropertyListActivity) { result ->
                adapter.submitList(result.cellList)
            }

            // リスト先頭へスクロール
            scrollToTopEvent.observe(this@MsPropertyListActivity, EventObserver {
                binding.recyclerView.scrollToPosition(0)
            })

            // リスト件数の取得
            countEvent.observe(this@MsPropertyListActivity, EventObserver {
                // Each count event asks the menu view model to refresh its count display.
                binding.buyMsMenuView.viewModel.updateCount()
            })

            // リフレッシュ
            refreshEvent.observe(this@MsPropertyListActivity, EventObserver {
                // A refresh request reloads without the force flag, unlike the initial load and
                // the conditions result.
                viewModel.reloadList()
            })

            // When loading ends the menu count is refreshed; the start of loading needs no action
            // here.
            loadingEvent.observe(this@MsPropertyListActivity, EventObserver { isProgress ->
                if (!isProgress) {
                    binding.buyMsMenuView.viewModel.updateCount()
                }
            })
            progressEvent.observe(this@MsPropertyListActivity, EventObserver { isProgress ->
                showProgress(this@MsPropertyListActivity, isProgress)
            })
        }

        // 並び替え
        binding.buyMsMenuView.viewModel.run {
            // Passes the menu view model itself to applySort so it can update its menu state.
            sortEvent.observe(this@MsPropertyListActivity, EventObserver { sort ->
                applySort(this@MsPropertyListActivity, this, sort)
            })
        }

        // ダイアログ関連
        viewModel.run {
            errorEvent.observe(this@MsPropertyListActivity, EventObserver { message ->
                showAlert(this@MsPropertyListActivity, message)
            })
            dialogEvent.observe(this@MsPropertyListActivity, EventObserver { message ->
                showAlert(this@MsPropertyListActivity, message)
            })
            navigateEvent.observe(this@MsPropertyListActivity, EventObserver {
                // The emitted object shows itself against this activity.
                it.show(this@MsPropertyListActivity)
            })
            alertBackEvent.observe(this@MsPropertyListActivity, EventObserver {
                showAlert(this@MsPropertyListActivity, it.message)
            })
            // Fired by saveMycondition when offline, so the menu count is refreshed instead of
            // saving.
            reloadEvent.observe(this@MsPropertyListActivity, EventObserver {
                // 件数のリロード
                binding.buyMsMenuView.viewModel.updateCount()
            })
            // Lets the view model close this screen.
            finishEvent.observe(this@MsPropertyListActivity, EventObserver {
                finish()
            })
        }

        //メニューVMの監視
        binding.buyMsMenuView.viewModel.run {
            // Drives the progress dialog for the save started in saveMycondition.
            loadingEvent.observe(this@MsPropertyListActivity, EventObserver {
                showProgress(this@MsPropertyListActivity, it)
            })
            saveConditionEvent.observe(this@MsPropertyListActivity, EventObserver {
                // Starts the save using this menu view model's repository and parameters.
                saveMycondition(this@MsPropertyListActivity, this)
            })
            messageEvent.observe(this@MsPropertyListActivity, EventObserver {
                showAlert(this@MsPropertyListActivity, it)
            })
            // Shows the success toast and refreshes the menu after a save.
            addSuccessEvent.observe(this@MsPropertyListActivity, EventObserver {
                showAddSuccess(this@MsPropertyListActivity, this)
            })
        }

        // 画面遷移制御
        viewModel.run {
            // 検索条件画面へ
            searchEvent.observe(this@MsPropertyListActivity, EventObserver {
                // Opens the conditions screen for a result, which returns through
                // onActivityResult.
                openConditions(this@MsPropertyListActivity, it)
            })
            detailEvent.observe(this@MsPropertyListActivity, EventObserver {
                // These events each carry a ready-made Intent that is started as is.
                startActivity(it)
            })
            bookmarkDetailEvent.observe(this@MsPropertyListActivity, EventObserver {
                startActivity(it)
            })
            mylistDetailEvent.observe(this@MsPropertyListActivity, EventObserver {
                startActivity(it)
            })
            galleryEvent.observe(this@MsPropertyListActivity, EventObserver {
                startActivity(it)
            })
            inquiryEvent.observe(this@MsPropertyListActivity, EventObserver {
                startActivity(it)
            })
            buyInquiryEvent.observe(this@MsPropertyListActivity, EventObserver {
                startActivity(it)
            })
            visitEvent.observe(this@MsPropertyListActivity, EventObserver {
                startActivity(it)
            })
            transitionEvent.observe(this@MsPropertyListActivity, EventObserver {
                startActivity(it)
            })
        }

        //メニューからの遷移
        binding.buyMsMenuView.viewModel.navigationEvent.observe(this@MsPropertyListActivity, EventObserver {
            startActivity(it)
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            // Stores paramDto under the class's canonical name so onCreate can restore it on
            // recreation.
            putParcelable(BuyListParamDto::class.java.canonicalName, paramDto)
            super.onSaveInstanceState(this)
        }
    }

    override fun onStart() {
        super.onStart()

        // No indexing or view action is recorded while offline.
        if (!ActivityUtils.isNetworkAvailable(applicationContext)) {
            return
        }
        paramDto.let { buyListParamDto ->
            if (9 != buyListParamDto.searchType && 24 != buyListParamDto.searchType) {
                if (!buyListParamDto.isBulkSearch) {
                    val targetPrefecture = beaconFlowData.targetPrefecture
                    appIndexUrl = AppIndexUrlHelper.buildUrl(targetPrefecture, buyListParamDto.propertyListRequestDto)
                    val title = AppIndexUrlHelper.buildTitle(this, buyListParamDto.propertyListRequestDto)
                    appIndexTitle = title
                    val url = appIndexUrl
                    // The index entry and view action are recorded only when both a URL and a
                    // title could be built.
                    if (url != null && title != null) {
                        val indexable = Indexable.Builder()
                                .setName(title)
                                .setUrl(url)
                                .build()
                        FirebaseAppIndex.getInstance(this).update(indexable)
                        // Action
                        val viewAction = Actions.newView(title, url)
                        // Starts the view action that onStop ends with the same title and URL.
                        FirebaseUserActions.getInstance(this).start(viewAction)
                    }
                }
            }
        }
    }

    /**
     * Ends the view action begun in onStart, rebuilt from the stored title and URL.
     */
    override fun onStop() {
        super.onStop()

        val url = appIndexUrl
        val title = appIndexTitle
        if (url != null && title != null) {
            val viewAction = Actions.newView(title, url)
            FirebaseUserActions.getInstance(this).end(viewAction)
        }
    }

    // RecyclerView list item
    sealed class ListItemVariable
    /**
     * Groups the list rows that take part in border handling: property rows and the item-count
     * border row.
     */
    sealed class BorderVariable : ListItemVariable()

    /**
     * Menu row whose sort tab is shown by default.
     */
    data class MenuItemVariable(var isShowSortTab: Boolean = true) : ListItemVariable()
    /**
     * Footer row whose flag tells whether a progress indicator is shown.
     */
    data class FooterItemVariable(var isProgress: Boolean) : ListItemVariable()


    /**
     * Display values for one property row; the flags below are derived from the constructor
     * values.
     */
    data class PropertyItemVariable(
            var position: Int,
            var projectCd: String,
            var isChecked: Boolean,
            var isMylisted: Boolean,
            var isAnimMylist: Boolean,
            var isMs: Boolean,
            var isFrk: Boolean,
            var propertyName: String,
            var isBrowsed: Boolean,
            var propertyImageUrl: String?,
            var price: SpannableStringBuilder,
            var pictText: String?,
            var campaignGiftText: String?,
            var roomLayout: String,
            var occupancyDate: String,
            var completion: String?,
            var addressAndAccess: String,
            var updateInfo: String?,
            var reportCount: String?,
            var showReport: Boolean,
            var reportImageUrl: String?,
            var reportCapicion: String,
            var buttonType: Int,
            var inquiryBalloonId: Int?,
            var quickVisitBalloonId: Int?,
            var isLast: Boolean) : BorderVariable() {
        /**
         * These are set once in init from the constructor values; changing isBrowsed or buttonType
         * later does not update them, while copy() builds a new instance and recomputes them.
         */
        val isNotBrowsed: Boolean
        val frkFlag: Boolean
        val noCompletion: Boolean
        val noPictAndUpdate: Boolean
        val noCampaignGift: Boolean
        val noUpdateInfo: Boolean
        val noPictText: Boolean
        val buttonNone: Boolean
        val inquiryEnabled: Boolean
        val quickVisitEnabled: Boolean
        val noReportCaption: Boolean
        val notShowReport: Boolean
        val hasImageOrMs: Boolean

        init {
            this.isNotBrowsed = !isBrowsed
            this.frkFlag = isFrk
            this.noCompletion = completion.isNullOrEmpty()
            // True only when both texts are null or empty; for example, a pictText of "" and an
            // updateInfo of null give true.
            this.noPictAndUpdate = pictText.isNullOrEmpty() && updateInfo.isNullOrEmpty()
            this.noCampaignGift = campaignGiftText.isNullOrEmpty()
            this.noUpdateInfo = updateInfo.isNullOrEmpty()
            this.noPictText = pictText.isNullOrEmpty()
            // Worked values: buttonType 0 sets buttonNone and keeps both buttons enabled; 1
            // disables inquiry; 2 disables quick visit; 3 disables both.
            this.buttonNone = buttonType == 0
            this.inquiryEnabled = buttonType != 1 && buttonType != 3
            this.quickVisitEnabled = buttonType != 2 && buttonType != 3
            // Derived from reportCount, not from reportCapicion.
            this.noReportCaption = reportCount.isNullOrEmpty()
            this.notShowReport = !showReport
            this.hasImageOrMs = !isMs || propertyImageUrl.isNullOrEmpty()
        }
    }

    /**
     * Bulk-inquiry row, hidden by default.
     */
    data class BulkInquiryItemVariable(var isInquiryGone: Boolean = true) : ListItemVariable()

    /**
     * Border row carrying the item-count text.
     */
    data class BorderItemVariable(var itemCountText: String) : BorderVariable()

    /**
     * Repeat row, shown by default.
     */
    data class RepeatItemVariable(var isShowRepeat: Boolean = true) : ListItemVariable()
    /**
     * Row showing the condition text together with the search type it belongs to.
     */
    data class ConditionItemVariable(var conditionText: String, val searchType: Int) : ListItemVariable()

}
