/*
 * Shows properties that match a search request, with suggestion rows, a sort dialog, condition
 * buttons and a menu for saving the conditions. onCreate restores the request and source screen
 * name from the intent or saved state. It then injects the factory, builds and initializes the
 * ViewModel, and wires the RecyclerView. A scroll listener sends one impression beacon per
 * suggestion and per property cassette, and asks the ViewModel for the next page at the bottom.
 * ViewModel LiveData and events feed MatchingPropertyListActivityCallback instances, each created
 * with its own integer code, while user actions call back into the ViewModel and its analytics.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyListActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalType
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.conditionmodal.MatchingPropertyListConditionModalView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListConditionsView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.MatchingPropertyListMenuView
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter.MatchingPropertyListAdapter

/**
 * Receives sort dialog results through SingleChoiceDialogFragment.DialogListener and filters them
 * by choiceKey.
 */
class MatchingPropertyListActivity : BaseActivity(), SingleChoiceDialogFragment.DialogListener {
    /**
     * Assigned in onCreate, so reading it earlier throws; listeners and callbacks read it at the
     * moment they run.
     */
    lateinit var viewModel: MatchingPropertyListViewModel
    /**
     * Passed to the ViewModel's initialize and written to the saved state; sort changes are made
     * on viewModel.requestDto.
     */
    private var requestDto: MatchingPropertyListRequestDto? = null
    /**
     * Stays empty when neither the intent nor the saved state carries KEY_FROM_SCREEN_NAME.
     */
    private var screenName = ""

    /**
     * Filled by injectMatchingPropertyListActivity in onCreate, which runs before
     * ViewModelProvider needs it.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Created in onCreate; the scroll listener reads its itemCount to detect the last row.
     */
    lateinit var adapter: MatchingPropertyListAdapter
    lateinit var binding: MatchingPropertyListActivityBinding

    /**
     * rootViewを保持する変数
     */
    private var rootView: View? = null

    /**
     * 並び順選択ダイアログ識別用キー
     */
    val choiceKey = "sort"

    /**
     * BindingComponent
     */
    private val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    /**
     * 条件モーダル
     */
    /**
     * The notification shown while the list loads; set the first time it is shown.
     */
    lateinit var matchingNotificationView: View

    /**
     * Built on first access, with a listener that hands this activity to the modal.
     */
    val conditionModalView by lazy {
        MatchingPropertyListConditionModalView(this, MatchingPropertyListConditionModalListener(this))
    }

    /**
     * Ignores other dialog keys and null values. If the chosen sort equals the current one it
     * stops, with "0" standing in for an unset sort; for example, no sort and value "0" fetches
     * nothing. Otherwise it resets to page 1, clears the list, refetches, saves the condition and
     * logs the new sort.
     */
    override fun onChoiceConfirmed(key: String?, value: String?) {
        if (choiceKey != key || value == null) {
            return
        }
        // Runs before the same-sort check, so the bottom padding is removed even when nothing is
        // refetched.
        resetListPadding()

        val viewModel = viewModel
        var sortedType = viewModel.requestDto?.sort ?: "0"
        if (sortedType == value) {
            return
        }

        // 新しい並び順で条件を更新する
        viewModel.requestDto?.sort = value

        // ページを先頭に戻し、一覧をクリアする
        viewModel.requestDto?.page = "1"
        // The rows are emptied and the clear event is sent before fetching, so old rows never show
        // under the new order.
        viewModel.updateItems(ArrayList())
        viewModel.clearListEvent.setValue(Event(Unit))

        // 条件を反映した新しい一覧を取得する
        viewModel.fetchList(false)
        // Saved only when a request exists; the beacon below is sent either way.
        viewModel.requestDto?.let {
            viewModel.useCase.saveMatchingCondition(it)
        }

        viewModel.analytics.trackEventBeaconChangeSort(value)
    }

    /**
     * Only a cancelled sort dialog is logged; other keys are ignored.
     */
    override fun onCancelled2(key: String?) {
        if (choiceKey != key) {
            return
        }

        val viewModel = viewModel
        viewModel.analytics.trackEventBeaconTapSortClose()
    }

    /**
     * Keeps the left, top and right padding and sets only the bottom to zero.
     */
    private fun resetListPadding() {
        // リスト下部のパディングをなくす
        val rv = binding.recyclerView
        rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, 0)
    }

    /**
     * The steps run in order: restore state, inject, get the ViewModel, bind, wire the list, then
     * start fetching and observe. The ViewModel must exist before any listener or observer can
     * fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.matching_property_list)

        // 異常終了からの復帰
        if (savedInstanceState == null) {
            // 検索条件の取得
            requestDto = intent.getParcelableExtraCompat(MatchingPropertyListRequestDto::class.java)
            // Without the extra, screenName keeps its empty default.
            intent.getStringExtra(KEY_FROM_SCREEN_NAME)?.let {
                screenName = it
            }
        } else {
            // Restores the request written by onSaveInstanceState under this class's canonical
            // name.
            requestDto =
                savedInstanceState.getParcelableCompat(MatchingPropertyListRequestDto::class.java)
            savedInstanceState.getString(KEY_FROM_SCREEN_NAME)?.let {
                screenName = it
            }
        }
        // A category (page type) that is already set is kept. It is only derived from the request
        // types when it is missing.
        if (beaconFlowData.pageType == null) {
            // With no request, null types are handed to normalizeCategoryCodes.
            beaconFlowData.propertyType(BeaconUtil.normalizeCategoryCodes(requestDto?.types))
        }

        // DI
        (application as SuumoApplication).appComponent?.injectMatchingPropertyListActivity(this)

        // 対象のViewModelを取得
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            MatchingPropertyListViewModel::class.java
        )

        // ViewModelの初期化
        viewModel.initScreenName(screenName)
        // The ViewModel gets the restored request, possibly null, before the first fetchList.
        viewModel.initialize(this, requestDto)
        // Registered as a lifecycle observer so the ViewModel gets this activity's lifecycle
        // callbacks.
        lifecycle.addObserver(viewModel)

        // DataBinding
        binding = inflateTabBinding<MatchingPropertyListActivityBinding>(
            R.layout.matching_property_list,
            bindingComponent
        )

        // ToolBar
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        // リストを初期化
        adapter = MatchingPropertyListAdapter(
            this,
            viewModelFactory,
            object : MatchingPropertyListAdapter.ActionListener {
                // The adapter's listener only exposes this activity.
                override val activity = this@MatchingPropertyListActivity
            },
            bindingComponent
        )

        // Moves animate over 300 ms. Additions and changes are reported finished at once and
        // return false, so no pending animation is queued for them and new or updated rows appear
        // immediately.
        val animator = object : DefaultItemAnimator() {
            override fun getMoveDuration(): Long {
                return 300
            }

            override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
                dispatchAnimationFinished(holder)
                return false
            }

            override fun animateChange(
                oldHolder: RecyclerView.ViewHolder,
                newHolder: RecyclerView.ViewHolder,
                fromX: Int,
                fromY: Int,
                toX: Int,
                toY: Int
            ): Boolean {
                dispatchAnimationFinished(oldHolder)
                dispatchAnimationFinished(newHolder)
                return false
            }
        }

        // Without change animations, an updated item keeps its ViewHolder instead of getting a
        // cross-fading copy.
        animator.supportsChangeAnimations = false
        binding.recyclerView.apply {
            itemAnimator = animator
            adapter = this@MatchingPropertyListActivity.adapter
            // impression送信と下スクロール時の追加読み込み処理
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Runs on every scroll event. It takes the fully visible positions, sends each
                // impression once, then checks whether the next page should load.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Assumes a LinearLayoutManager; any other layout manager makes this cast
                    // throw.
                    val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // Both positions are NO_POSITION (-1) when no row is laid out. The range is
                    // then just -1, whose view lookup returns null, so the filter drops it.
                    val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
                    val firstPosition =
                        linearLayoutManager.findFirstVisibleItemPosition()

                    // 表示個所のサジェスト/プロパティを取得する
                    val displayedIndexes = IntRange(firstPosition, lastPosition).filter {
                        val view = linearLayoutManager.findViewByPosition(it)
                        if (view == null) {
                            return@filter false
                        }

                        // 部分的に表示されている場合は除外する
                        val top = recyclerView.paddingTop
                        val bottom = recyclerView.height - recyclerView.paddingBottom
                        // A row counts only when it lies wholly inside the padded area; partly
                        // clipped rows are skipped until fully shown.
                        return@filter view.top >= top && view.bottom <= bottom
                    }

                    displayedIndexes.forEach {
                        val viewModel1 = viewModel

                        // サジェストのimpression記録処理
                        val targetItem = viewModel1.itemList.value?.getOrNull(it)
                        // Suggestion impressions are de-duplicated by the row's position field,
                        // not by its adapter index.
                        if (targetItem is SuggestItemVariable) {
                            val sentImpression =
                                viewModel1.sentSuggestImpressions.contains(targetItem.position)
                            if (!sentImpression) {
                                // A response matches on suggest type and the first key of its
                                // params map; keys.first() throws if that map is empty.
                                val recommendedResponseDto =
                                    viewModel1.suggestParams.find { response ->
                                        response.suggestSearch.suggestType == targetItem.suggestType && response.suggestSearch.suggestParams.keys.first() == targetItem.suggestParamsKey
                                    }
                                if (recommendedResponseDto != null) {
                                    viewModel1.analytics.trackEventBeaconSearchSuggestImpression(
                                        dto = recommendedResponseDto,
                                        searchId = viewModel1.searchId,
                                        suggestPosition = targetItem.suggestPosition,
                                        position = targetItem.position
                                    )

                                    // Marked as sent only after a beacon goes out, so a row with
                                    // no matching response is tried again on later scrolls.
                                    viewModel1.sentSuggestImpressions.add(targetItem.position)
                                }
                            }
                        }

                        // 物件カセットのimpression送信
                        val items = viewModel1.itemList.value ?: return@forEach

                        // 表示位置までに含まれる物件カセットの数をカセット位置として送る
                        val cassettePosition =
                            items.take(it + 1).count { element -> element is PropertyItemVariable }
                        // Checked before the type test: a non-property row yields the same count
                        // as the property before it, which has usually been sent already.
                        if (viewModel1.sentPropertyImpressions.contains(cassettePosition)) {
                            return@forEach
                        }
                        val cassetteItem = viewModel1.itemList.value?.getOrNull(it)
                        if (!(cassetteItem is PropertyItemVariable)) {
                            return@forEach
                        }
                        // Recorded before the lookup, so the beacon is sent once even when no
                        // response matches and cassetteInfo is null.
                        viewModel1.sentPropertyImpressions.add(cassettePosition)

                        val cassetteInfo = viewModel1.responseItems.find { response -> response.projectCd == cassetteItem.projectCd }

                        viewModel1.analytics.trackEventBeaconPlcm2serpsImpression(
                            injectionPropertyIndex = cassettePosition,
                            cassetteInfo = cassetteInfo
                        )
                    }

                    // 自動で次のデータを取得する用の処理
                    if (lastPosition != this@MatchingPropertyListActivity.adapter.itemCount - 1) {
                        return
                    }
                    val viewModel = viewModel
                    // Needs SUCCESS that is not the last page. Setting LOADMORE first makes later
                    // scroll events during the load fail this check, so loadMore is not called
                    // twice.
                    if (viewModel.state.value is MatchingPropertyListViewModel.State.SUCCESS
                        && !(viewModel.state.value as MatchingPropertyListViewModel.State.SUCCESS).isLastPage
                    ) {
                        viewModel.state.setValue(MatchingPropertyListViewModel.State.LOADMORE)
                        viewModel.loadMore()
                    }
                }
            })
        }

        // The second argument selects the action: 0 for the menu click, 1 for the conditions
        // click.
        binding.setOnMenuClickListener(MatchingPropertyListClickListener(this, 0))
        binding.setOnConditionsClickListener(MatchingPropertyListClickListener(this, 1))

        // 一覧の取得
        viewModel.fetchList(false)

        // Each observer gets a distinct callback code telling the callback which stream it
        // handles. A value set by the fetch above is still delivered, because LiveData passes its
        // latest value to an observer when it becomes active.
        viewModel.itemList.observeLiveData(this, MatchingPropertyListActivityCallback(this, 14))
        viewModel.transitionEvent.observe(this,
            EventObserver(
                MatchingPropertyListActivityCallback(this, 15)
            )
        )
        viewModel.messageEvent.observe(this,
            EventObserver(
                MatchingPropertyListActivityCallback(this, 16)
            )
        )
        viewModel.errorEvent.observe(this,
            EventObserver(
                MatchingPropertyListActivityCallback(this, 0)
            )
        )
        viewModel.clearListEvent.observe(this,
            EventObserver(
                MatchingPropertyListActivityCallback(this, 1)
            )
        )
        // Code 2 receives the total hit count.
        viewModel.totalCount.observeLiveData(this, MatchingPropertyListActivityCallback(this, 2))

        binding.conditionsView.apply {
            // The conditions bar is forced visible whatever the layout sets.
            visibility = View.VISIBLE
        }
        viewModel.conditionItems.observeLiveData(this,
            MatchingPropertyListActivityCallback(this, 11)
        )
        viewModel.conditionText.observeLiveData(this,
            MatchingPropertyListActivityCallback(this, 12)
        )
        binding.conditionsView.actionListener = object : MatchingPropertyListConditionsView.ActionListener {
            // The condition buttons' impressions: this screen sends no beacon for them.
            override fun onConditionButtonVisible(tag: Int) {
            }

            // Logs the opening under the Condition log name, then opens the condition modal.
            override fun onConditionsClick() {
                val viewModel = viewModel
                viewModel.analytics.trackEventBeaconSearchConditionTapConditionPartsOpen(MatchingPropertyListConditionModalType.Condition.logName)

                viewModel.showConditionModal()
            }

            // The button index is mapped to a modal type by ordinal. A modal request is posted
            // only when a request exists, but the beacon is sent either way. postValue delivers
            // the pair later on the main thread to the code 13 observer.
            override fun onConditionButtonClick(index: Int) {
                val viewModel = viewModel
                val type: MatchingPropertyListConditionModalType =
                    MatchingPropertyListConditionModalType.fromOrdinal(index)

                // 詳細条件を開く
                viewModel.requestDto?.let {
                    viewModel.conditionModal.postValue(Pair(it, type))
                }
                viewModel.analytics.trackEventBeaconSearchConditionTapConditionPartsOpen(
                    type.logName
                )

            }

            // Logs under the Area log name and goes to area selection instead of a modal.
            override fun onScrollLeft() {
                val viewModel = viewModel
                viewModel.analytics.trackEventBeaconSearchConditionTapConditionPartsOpen(MatchingPropertyListConditionModalType.Area.logName)

                // エリア選択画面へ遷移
                viewModel.goToMatchingPropertyConditionsAreaActivity()
            }
        }
        // Code 13 receives each posted pair of request and modal type.
        viewModel.conditionModal.observeLiveData(this,
            MatchingPropertyListActivityCallback(
                this,
                13
            )
        )

        // Codes 3 to 9 each handle one event stream, except code 4, which serves two.
        viewModel.floatingSortEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 3)))
        viewModel.startKnrEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 4)))
        // The mylist limit reached by a cassette's mylist tap shows the same limit dialog.
        viewModel.closeEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 4)))
        viewModel.startKnrUpdateEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 5)))
        viewModel.startDetailEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 7)))
        viewModel.startSearchEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 8)))
        // Code 10 receives the loading flag.
        viewModel.isLoading.observeLiveData(this, MatchingPropertyListActivityCallback(this, 10))

        // ダイアログ用
        viewModel.masterUpdateErrorEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 6)))
        // Code 9 shows the save-complete modal raised by onConfirmClick.
        viewModel.saveConditionCompleteEvent.observe(this,
            EventObserver(MatchingPropertyListActivityCallback(this, 9)))

        // メニューボタン
        binding.menuView.apply {
            // Both menu actions log a beacon before acting.
            actionListener = object : MatchingPropertyListMenuView.ActionListener {
                // Despite its name, this logs the condition-button beacon and opens the condition
                // modal.
                override fun onCloseClick() {
                    // 条件ボタン
                    val viewModel = viewModel
                    viewModel.analytics.trackEventBeaconConditionButton()
                    viewModel.showConditionModal()
                }

                // Stops when Play Services are unavailable. A false result from
                // isForcedMasterUpdateRequired also stops the save, raising masterUpdateErrorEvent
                // for the code 6 dialog. Otherwise the current request is saved and the
                // save-complete modal is shown. The add-condition beacon is sent even when no
                // request exists.
                override fun onConfirmClick() {
                    val disabledGoogleMapService = MapUtil.showPlayServicesErrorIfUnavailable(this@MatchingPropertyListActivity, "googlePlayServicesError")
                    if (disabledGoogleMapService) return

                    val isValidSearchIndexDb = MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext)
                    if (!isValidSearchIndexDb) {
                        val viewModel = viewModel
                        viewModel.masterUpdateErrorEvent.setValue(Event(Unit))
                        return
                    }

                    // 条件保存ボタン
                    val viewModel = viewModel
                    val requestDto = viewModel.requestDto
                    if (requestDto != null) {
                        // 選択した条件を保存する
                        viewModel.useCase.saveMatchingCondition(requestDto)

                        // 条件保存完了モーダルを表示
                        viewModel.saveConditionCompleteEvent.setValue(Event(Unit))
                    }
                    viewModel.analytics.trackEventBeaconAddCondition()
                }
            }
        }

    }

    /**
     * Base type of every list row; being sealed, it limits rows to the variants declared here.
     */
    sealed class ItemVariable

    /**
     * Groups suggestion, property and border rows; sort and footer rows derive from ItemVariable
     * directly.
     */
    sealed class PairItemVariable : ItemVariable()

    /**
     * The scroll listener matches a response by suggestType and suggestParamsKey, and uses
     * position as the key for sending an impression once.
     */
    data class SuggestItemVariable(
        /** サジェスト種別  */
        var suggestType: Int = 0,
        /** サジェスト条件のキー  */
        var suggestParamsKey: String,
        var prefixText: String,
        var conditionText: String,
        var suggestDisplayType: Int = 0,
        /** ヒット件数  */
        var hitCount: Int = 0,
        /** 1:上部 2:中部 それ以外:下部  */
        var suggestPosition: Int = 0,
        /** この項目の表示順  */
        var position: Int = 0,
    ) : PairItemVariable()

    /**
     * The scroll listener uses projectCd to look up the cassette's response. The flags below are
     * computed once from the constructor values; copy() computes them again.
     */
    data class PropertyItemVariable(
        val position: Int,
        /** 案件コード  */
        val projectCd: String,
        /** 物件種別  */
        val type: String,
        /** 種別名  */
        val typeName: String,
        val isMyListed: Boolean,
        /** タグのリソースID  */
        val tagResourceId: Int?,
        val isFrk: Boolean,
        /** プロパティネーム  */
        val propertyName: String,
        /** プロパティ画像URL  */
        val propertyImageUrl: String?,
        /** 価格  */
        val price: SpannableStringBuilder,
        /** 間取り・築年数  */
        val roomLayoutAndBuildingAge: String,
        /** 建物面積  */
        val buildingArea: String,
        /** 土地面積  */
        val landArea: String,
        /** 住所・交通  */
        val addressAndAccess: String,
        val isUpdate: Boolean,
        val isConditionalLand: Boolean,
        val featurePicts: ArrayList<Any>,
        /** 最後の項目かどうか  */
        val isLast: Boolean,
    ) : PairItemVariable() {
        /** タグがない場合はTrue  */
        val isTagHidden: Boolean = tagResourceId == null

        /** FRKでない、またはタグがない場合はTrue  */
        val isFrkHidden: Boolean = !isFrk || isTagHidden

        /** 土地はTrue  */
        val isLand: Boolean = PropertyType.fromValue(type) == PropertyType.Land

        /** 中古一戸建て・新築一戸建てはTrue  */
        val isHouse: Boolean =
            PropertyType.fromValue(type) == PropertyType.UsedHouse || PropertyType.fromValue(type) == PropertyType.NewHouse

        /** 土地・中古マンションはTrue  */
        val isLandOrUsedMansion: Boolean =
            PropertyType.fromValue(type) == PropertyType.Land || PropertyType.fromValue(type) == PropertyType.UsedMansion

        /**
         * Unlike isFrkHidden, this ignores the tag. For isFrk true and a null tagResourceId, both
         * this and isFrkHidden are true.
         */
        val isFrkVisible = isFrk

        val isUpdateHidden = !isUpdate

        val isConditionalLandHidden = !isConditionalLand
    }

    data class BorderItemVariable(
        // 件数表示
        var itemCountText: String
    ) : PairItemVariable()

    data class SortItemVariable(
        // 並び順表示
        var sort: String
    ) : ItemVariable()

    /**
     * Defaults to showing the progress bar.
     */
    data class FooterItemVariable(
        // ProgressBar表示フラグ
        val isProgress: Boolean = true
    ) : ItemVariable()

    /**
     * Holds a title and message; it is not a list row.
     */
    data class AlertBackDialogVariable(
        val title: String,
        val message: String
    )

    /**
     * Stores the activity's request under its class's canonical name and the screen name, both
     * read back in onCreate, before calling super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 異常終了用バンドルの保存
        outState.putParcelable(
            MatchingPropertyListRequestDto::class.java.canonicalName,
            requestDto
        )
        outState.putString(KEY_FROM_SCREEN_NAME, screenName)
        super.onSaveInstanceState(outState)
    }

    /**
     * The key is shared by the intent extra and the saved state.
     */
    companion object {
        /** 遷移元画面名のキー  */
        private const val KEY_FROM_SCREEN_NAME = "key_from_screen_name"
    }
}
