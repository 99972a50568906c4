/*
 * Hosts the rent property list screen. It injects its view-model factory and restores the list
 * parameter from the launching intent or from saved state, then inflates the binding and starts
 * the view model loading. After that it wires up the toolbar, the RecyclerView and the menu views.
 * Adapter callbacks and the scroll listener turn user actions into view-model updates, LiveData
 * posts and analytics, while the observer block routes each view-model stream to a
 * RentPropertyListEventHandler or RentPropertyListDispatcher, each built with its own integer
 * selector. Results from the conditions, list and inquiry screens come back through
 * onActivityResult, and onResume rewrites the items so their browsed and mylisted flags match
 * repository data.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist

import android.app.Application
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyListActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getParcelableCompat
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.GeoUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.legacy.util.MasterUpdateUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.RentListMenuView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter.RentPropertyListAdapter
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder
import jp.co.solnevan.android.suumo.rent.ui.RentSortPopupWindow
import jp.co.solnevan.android.suumo.rent.util.RentJukoUtil
import calvizo.core.util.DisplayUtil

class RentPropertyListActivity : BaseActivity() {

    /**
     * Filled by injectRentPropertyListActivity in onCreate, and must be set before the
     * ViewModelProvider lookup that uses it.
     */
    @Inject lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Obtained from ViewModelProvider with this activity as owner, so the same instance survives
     * configuration changes. Reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: RentPropertyListViewModel

    lateinit var binding: RentPropertyListActivityBinding
    /**
     * Kept as a field as well as set on the RecyclerView because the scroll listener and the sort
     * callback read itemCount, sortButton and highlightContainer from it.
     */
    lateinit var adapter: RentPropertyListAdapter
    /**
     * Pairs the first-visible-position threshold with the fixed menu view. It is assigned after
     * the RecyclerView block in onCreate and read only inside onScrolled.
     */
    private lateinit var detector: ListMenuViewDetector

    // cardViewの表示状態
    private var isFixedMenuVisible = false

    /**
     * Request codes matched in onActivityResult. The when branches compare only the integer, so
     * the values must stay distinct.
     */
    object ActivityRequestCode {
        const val REQUEST_CODE_RENT_LIST = 10
        const val REQUEST_CODE_CONDITIONS = 2
        const val REQUEST_CODE_INQUIRY = 11
    }

    /**
     * The conditions and list results each replace the view model's request with the returned
     * PropertyListRequestDto. The list result also resends screen analytics on any OK result, even
     * when no condition was returned. The inquiry result builds the inline recommendation block
     * for the property last opened through onDetailClick, but only when the infeed preference is
     * on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RentPropertyListActivity.ActivityRequestCode.REQUEST_CODE_CONDITIONS -> {
                // 絞り込み・保存　画面から戻った場合
                if (resultCode == RESULT_OK) {
                    // A null intent or a missing extra leaves the current request untouched.
                    val condition = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
                    if (condition != null) {
                        viewModel.updateRequest(condition)
                    }
                }
            }
            RentPropertyListActivity.ActivityRequestCode.REQUEST_CODE_RENT_LIST -> {
                if (resultCode == RESULT_OK) {
                    val condition = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
                    if (condition != null) {
                        viewModel.updateRequest(condition)
                    }
                    viewModel.sendScreenAnalytics()
                }
            }
            RentPropertyListActivity.ActivityRequestCode.REQUEST_CODE_INQUIRY -> {
                // The infeed preference is read with a false default, so when it was never set the
                // inquiry result is ignored.
                if (resultCode == RESULT_OK && viewModel.preferenceConfig.getBoolean("rent_infeed_rent_list_show_flag", false)) {
                    // 一覧項目の更新
                    val infeed = viewModel.infeed ?: return
                    val infeedItems = infeed.items
                    if (infeedItems.isNullOrEmpty() || infeed.shown) return

                    // 親となる物件の取得
                    val parentJukoCd = infeed.propertyCd
                    val parentJuko = viewModel.findJukoInfo(parentJukoCd) ?: return
                    // Marked shown before tracking and posting, so a second OK result for the same
                    // infeed stops at the shown check instead of sending another impression. A
                    // null ruleId is sent as an empty string.
                    infeed.shown = true

                    val parentKissCd = parentJuko.kissCd
                    val recid = infeed.ruleId ?: ""

                    // ビーコンデータ送信
                    viewModel.analytics.trackInfeedImp(infeedItems, parentJukoCd, parentKissCd, recid)

                    // If the parent's photo area is visible, a copy with isGone = true is posted
                    // to recommendedData. postValue delivers it on a later main-thread pass.
                    val jukoVariable = viewModel.findJukoVariable(parentJukoCd)
                    val photoVariable = jukoVariable?.photo
                    if (photoVariable != null && !photoVariable.isGone) {
                        viewModel.recommendedData.postValue(photoVariable.copy(isGone = true))
                    }

                    val variables = viewModel.infeedVariable
                    // Assigned with value, so observers receive the new infeed at once.
                    // animationFlg is true here.
                    variables.value = RentJukoCassetteViewHolder.InfeedVariable(
                        propertyCd = parentJukoCd,
                        kissCd = parentKissCd,
                        animationFlg = true,
                        infeedItemList = infeedItems.mapTo(ArrayList()) {
                            RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable(
                                propertyCd = it.bukkenCd,
                                propertyName = it.bukkenNm.orDash(),
                                propertyImageUrl = it.kanigazoBCdn,
                                propertyFeature = it.pictNm(),
                                rentAndManagementExpense = it.run {
                                    // Rent is appended in bold monospace, followed by the
                                    // management expense formatted into
                                    // label_common_rent_management_expense with its own text
                                    // appearance.
                                    SpannableStringBuilder().apply {
                                        SuumoViewUtil.appendBoldMonospace(this, kakaku.orDash())
                                        SuumoViewUtil.appendTextAppearance(viewModel.getApplication<Application>(),
                                            this,
                                            String.format(viewModel.getApplication<Application>().getString(R.string.label_common_rent_management_expense), kanrihi.orDash()),
                                            R.style.rent_rentpropertylistinfeedview_management_expense_textview)
                                    }
                                },
                                deposit = RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable.createDisplayText(R.string.label_common_rent_deposit_free, viewModel.getApplication<Application>(), it.shikikin.orDash()),
                                keyMoney = RentJukoCassetteViewHolder.InfeedVariable.InfeedItemVariable.createDisplayText(R.string.label_common_rent_keymoney_free, viewModel.getApplication<Application>(), it.reikin.orDash()),
                                roomLayoutAndOccupiedArea = "${it.madori.orDash()} / ${it.menseki.orDash().replace("平米", "㎡")}",
                                address = listOf(it.todofuken, it.shigunku, it.choson).filter { it.isNullOrBlank().not() }.joinToString("").orDash(),
                                isEnabled = it.pictNm().isNullOrBlank()
                            )
                        }
                    )
                }
            }
        }
    }

    object DialogTag

    companion object {
        /**
         * Root id passed to trackJukoClick when a toggled property's images have no URLs.
         */
        const val DEFAULT_ROOT_ID = 0
    }

    /**
     * One instance is passed to both inflateTabBinding and the adapter.
     */
    private val bindingComponent = SuumoBindingComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.injectRentPropertyListActivity(this)

        // param
        val param = if (savedInstanceState == null) {
            // A fresh start reads the parameter from the intent, keyed by the class's canonical
            // name. On recreation, the copy written in onSaveInstanceState is read instead, so the
            // latest parameter wins over the original intent.
            intent.getParcelableExtra<RentListParamDto>(RentListParamDto::class.java.canonicalName)
        } else {
            savedInstanceState.getParcelableCompat(RentListParamDto::class.java)
        }

        // view
        binding = inflateTabBinding(R.layout.activityx_rentpropertylist, bindingComponent = bindingComponent)

        // viewModel
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentPropertyListViewModel::class.java)
        // The possibly null param is given to the view model before load starts. load runs on
        // every onCreate, including recreation with a retained view model.
        viewModel.initWithParam(this, param)
        viewModel.load()

        // toolbar
        binding.toolbar.setTitle(getString(R.string.label_activityx_rentpropertylist_title))
        ToolbarHelper.setUpNavigation(binding.toolbar, this)

        binding.recyclerView.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val actionListener = object : RentPropertyListAdapter.ActionListener {
                override fun showSortPopup() {
                    val handler = RentPropertyListEventHandler(this@RentPropertyListActivity, 17)
                    // Returns silently if the adapter has not exposed a sort button yet. The
                    // handler above uses selector 17 and is invoked with the chosen sort code.
                    val anchor = this@RentPropertyListActivity.adapter.sortButton ?: return
                    val requestDto = viewModel.requestDto
                    val listType = (viewModel.paramDto as RentListParamDto).listType
                    // When the request's latitude and longitude strings are not a valid coordinate
                    // and the list type is not 23, sortOrderFilter1 is offered. Otherwise the
                    // recommended option set is offered. Either set is passed through
                    // getCheckedValues before reaching the popup.
                    val hasInvalidLocation = !GeoUtil.isValidCoordinateString(requestDto.latitude.toString(), requestDto.longitude.toString())
                    val options = if (hasInvalidLocation && listType != 23) {
                            PropertyListConditionConstants.sortOrderFilter1
                        } else {
                            PropertyListConditionConstants.sortOrderRecommendedOptions
                        }.let { ConditionUtil.getCheckedValues(it) }
                    // A null sort in the request preselects "0".
                    val selectedValue = viewModel.requestDto.sort ?: "0"
                    RentSortPopupWindow(
                        this@RentPropertyListActivity,
                        options,
                        selectedValue,
                        object : RentSortPopupWindow.Listener {
                            override fun onSortSelected(sortCode: String) {
                                handler(sortCode)
                            }
                        }
                    ).showAtAnchor(anchor)
                }

                // The balloon flag picks the analytics parameter name, and an SMAPIC list PR type
                // is reported as newHankyo. Tracking is sent before the inquiry transition is
                // posted.
                override fun onPropertyClick(propertyCd: String, kissCd: String, listPrType: RentListPrType?, isBalloon: Boolean) {
                    val paramType = if (isBalloon) {
                        "hankyo_list_balloon"
                    } else {
                        "hankyo_list_cassette"
                    }
                    val newHankyo = listPrType == RentListPrType.SMAPIC
                    viewModel.analytics.trackHankyo(propertyCd, kissCd, paramType, newHankyo)
                    viewModel.postInquiryTransition(propertyCd, kissCd, paramType, listPrType)
                }

                override fun onDetailClick(propertyCd: String) {
                    // With the infeed flag on, tapping a property other than the pending infeed's
                    // starts a recommendation load and records it as the new pending infeed. The
                    // inquiry branch of onActivityResult later reads that infeed. The detail
                    // transition is posted whether or not the flag is on.
                    if (viewModel.preferenceConfig.getBoolean("rent_infeed_rent_list_show_flag", false)) {
                        if (propertyCd != viewModel.infeed?.propertyCd) {
                            val infeed = RentPropertyListViewModel.Infeed(propertyCd)
                            viewModel.infeed = infeed
                            viewModel.recommendRepository.loadRecommendList(propertyCd)
                                .observeForever { RentPropertyListDispatcher(1, infeed, viewModel)(it) }
                        }
                    }
                    val transition = RentPropertyListViewModel.createDetailTransition(propertyCd, null, true)
                    viewModel.nextPageRequest.postValue(Event(transition))
                }

                // When a cassette expands, bottomSpace is treated as a window y coordinate. The
                // list scrolls by bottomSpace plus the expected carousel height minus the
                // RecyclerView's bottom in window coordinates. For example, 1500 + 400 − 1700
                // scrolls 200px, and a delta of zero or less means the cassette already fits.
                override fun onCassetteToggle(bottomSpace: Int, jukoCd: String, expand: Boolean) {
                    if (expand) {
                        // 展開したカセットが画面内に収まるようにスクロールする
                        val itemHeight = this@RentPropertyListActivity.resources.getDimensionPixelSize(R.dimen.rent_rentjukosview_carousel_expect_height)
                        val recyclerViewLocation = IntArray(2)
                        binding.recyclerView.getLocationInWindow(recyclerViewLocation)
                        val recyclerViewBottom = recyclerViewLocation[1] + binding.recyclerView.height
                        val delta = bottomSpace + itemHeight - recyclerViewBottom
                        if (delta > 0) {
                            binding.recyclerView.smoothScrollBy(0, delta)
                        }
                    }
                    // An unknown property code stops here, after any scroll has already started.
                    val variable = viewModel.findJukoVariable(jukoCd) ?: return
                    val photoVariable = variable.photo
                    // If the photo area is hidden, so this toggle would open it, and the infeed
                    // belongs to this same property, the infeed is closed first.
                    if (photoVariable.isGone) {
                        val infeedVariable = viewModel.infeedVariable.value
                        if (infeedVariable?.propertyCd == jukoCd) {
                            viewModel.closeInfeed(false)
                        }
                    }
                    when {
                        // Branch order matters. A code already in observers has a detail request
                        // in progress or done, so this branch only flips isGone.
                        viewModel.observers.contains(jukoCd) -> {
                            viewModel.recommendedData.postValue(photoVariable.copy(isGone = !photoVariable.isGone))
                        }
                        // A hidden area with no gazoList posts a placeholder, records the code so
                        // a second tap lands in the first branch, and fetches the property detail
                        // for the dispatcher.
                        photoVariable.isGone && photoVariable.gazoList == null -> {
                            viewModel.recommendedData.postValue(RentJukoCassetteViewHolder.PhotoVariable(propertyCd = jukoCd))
                            viewModel.observers.add(jukoCd)
                            viewModel.rentPropertyRepository.getPropertyDetail(jukoCd)
                                .observeForever { RentPropertyListDispatcher(2, viewModel, jukoCd)(it) }
                        }
                        // A hidden area whose images all lack URLs is tracked as a click and stays
                        // hidden.
                        photoVariable.isGone && photoVariable.gazoList?.let { RentJukoUtil.hasNoImageUrls(it) } == true -> {
                            viewModel.trackJukoClick(DEFAULT_ROOT_ID, jukoCd)
                        }
                        else -> {
                            // Otherwise visibility flips, and isMylistGone takes the property's
                            // isMylisted value.
                            viewModel.recommendedData.postValue(photoVariable.copy(isGone = !photoVariable.isGone, isMylistGone = variable.isMylisted))
                        }
                    }
                }
            }
            // The listener is built first because the adapter constructor takes it. Inside run,
            // the unqualified adapter on the next line is the RecyclerView's own property.
            this@RentPropertyListActivity.adapter = RentPropertyListAdapter(this@RentPropertyListActivity, actionListener, bindingComponent)
            adapter = this@RentPropertyListActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // RecyclerView also calls this with dx and dy of 0 after layout changes, so the
                // checks below must tolerate repeated calls without movement.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    // 最下部に到達したら次ページを読み込む
                    val lastVisibleItemPosition = this@RentPropertyListActivity.adapter.itemCount - 1
                    // Paging starts when the last adapter position is visible, unless the state is
                    // LOADING or a SUCCESS marked isLast. With 20 items, position 19 coming into
                    // view closes the infeed and loads the next page.
                    if (layoutManager.findLastVisibleItemPosition() == lastVisibleItemPosition) {
                        val currentState = viewModel.state.value
                        if (
                            !(currentState is RentPropertyListViewModel.State.SUCCESS && currentState.isLast) &&
                            currentState !is RentPropertyListViewModel.State.LOADING
                        ) {
                            viewModel.closeInfeed(false)
                            viewModel.loadItems(false)
                        }
                    }

                    // Despite the name, the list holds the adapter view types of the visible rows,
                    // not their positions. The trackers and the card check below match view type
                    // numbers.
                    val visibleItemPositions = getVisibleItemPositions(recyclerView)
                    trackOsutenBeacon(visibleItemPositions)
                    trackOtherPickupImpressions(visibleItemPositions)

                    // cardViewの表示・非表示制御
                    val isVelocityAligned = recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
                    // showFixedMenu is true while a row of view type 6 or 7 is on screen and the
                    // list is not at its bottom.
                    val targetViewTypes = listOf(6, 7)
                    val hasTargetPickupItems = visibleItemPositions.any { it in targetViewTypes }
                    // At the bottom means the last visible row is the last adapter item and less
                    // than 5dp of it is clipped. For example, a 300px row with 290px visible on a
                    // 3x display clips about 3.3dp, which counts as the bottom. A missing view, or
                    // getLocalVisibleRect returning false, counts as not at the bottom.
                    val isAtBottom = layoutManager.run {
                        val lastVisiblePosition = findLastVisibleItemPosition()
                        val lastItemCompletelyVisible = lastVisiblePosition == this@RentPropertyListActivity.adapter.itemCount - 1
                        if (lastItemCompletelyVisible) {
                            val lastView = findViewByPosition(lastVisiblePosition)
                            if (lastView != null) {
                                val visibleRect = Rect()
                                val isPartiallyVisible = lastView.getLocalVisibleRect(visibleRect)
                                val cutOffHeight = lastView.height - visibleRect.height()
                                isPartiallyVisible && DisplayUtil.pxToDp(cutOffHeight, this@RentPropertyListActivity) < 5 // ほぼすべて表示されている場合はtrue
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    }
                    val showFixedMenu = hasTargetPickupItems && !isAtBottom

                    // カード表示状態に変化があった場合のみ
                    if (isFixedMenuVisible != showFixedMenu) {
                        // Remembering the last state means the card moves only on transitions, not
                        // on every scroll event.
                        isFixedMenuVisible = showFixedMenu
                        val currentLayoutParams = binding.cardView.layoutParams as? ViewGroup.MarginLayoutParams
                        val marginBottom = (currentLayoutParams?.bottomMargin ?: 0).toFloat()
                        // When showFixedMenu is true the card is shifted down by its height plus
                        // its bottom margin, e.g. 120 + 16 = 136px. When it is false, translationY
                        // returns to 0.
                        val targetY = if (showFixedMenu) marginBottom + binding.cardView.height else 0f

                        // A non-idle scroll state animates the move over 250ms. An idle call, such
                        // as one after layout, applies the move at once.
                        if (isVelocityAligned) { // スクロール中はアニメーションあり
                            binding.cardView.animate()
                                .setDuration(250)
                                .translationY(targetY)
                        } else { // 停止中は即時反映
                            binding.cardView.translationY = targetY
                        }
                    }

                    // 条件の再設定ボタン表示制御
                    detector.run {
                        // The menu view becomes visible on a zero or downward scroll once the
                        // first visible position reaches the threshold (2 with the no1 banner,
                        // otherwise 1). It becomes gone whenever the first visible position is
                        // below the threshold. An upward scroll at or past the threshold leaves
                        // its visibility unchanged.
                        val view = mListMenuView
                        val currentPos = layoutManager.findFirstVisibleItemPosition()
                        if (dy >= 0 && currentPos >= position) { // 下スクロールのみ表示、一番上は非表示
                            view.visibility = View.VISIBLE
                        } else if (currentPos <= position - 1) {
                            view.visibility = View.GONE
                        }
                    }

                    // コーチマーク表示制御
                    val container = this@RentPropertyListActivity.adapter.highlightContainer
                    // The coach-mark logic runs only while the highlight container exists and is
                    // still GONE. Once shown, every call returns here.
                    if (container == null || container.visibility != View.GONE) return
                    // The mark is skipped when walkTime and buildingAge are null or empty and
                    // every entry of the room-layout and area lists is null or empty. An empty
                    // list satisfies all, so it counts as unspecified.
                    val walkTime = viewModel.requestDto.walkTime
                    val buildingAge = viewModel.requestDto.buildingAge
                    val rentRoomLayout = viewModel.requestDto.rentRoomLayout
                    val rentArea = viewModel.requestDto.rentArea

                    // 絞り込み条件が未指定の場合は表示しない
                    if (walkTime.isNullOrEmpty() &&
                        buildingAge.isNullOrEmpty() &&
                        rentRoomLayout.all { it.isNullOrEmpty() } &&
                        rentArea.all { it.isNullOrEmpty() }
                    ) {
                        return
                    }

                    // コーチマークが一度も表示されていない場合のみ表示
                    if (viewModel.preferenceConfig.getBoolean("rent_list_emphasize_coach_mark_show_flag", true)) {
                        // The flag defaults to true and is set false right after showing, so the
                        // mark appears only while the flag is still true. It shows when the
                        // container's window y is above 0 and at most half the screen height, e.g.
                        // y from 1 to 1000 on a 2000px screen.
                        val location = IntArray(2)
                        this@RentPropertyListActivity.adapter.highlightContainer?.getLocationInWindow(location)
                        // 高い条件エリア画面が画面の半分以上に達したら表示
                        if (location[1] > 0 && location[1] <= DisplayUtil.getScreenHeight(applicationContext) / 2) {
                            this@RentPropertyListActivity.adapter.highlightContainer?.let { container ->
                                container.visibility = View.VISIBLE
                                container.animate().alpha(1f).setDuration(250)
                                // After a 250ms fade-in starts, a LayoutFadeRunnable with selector
                                // 0 is posted to run on the container 3000ms later.
                                container.postDelayed(LayoutFadeRunnable(0, container), 3000)
                            }

                            viewModel.preferenceConfig.putBoolean("rent_list_emphasize_coach_mark_show_flag", false)
                        }
                    }
                }
            })
        }

        // The threshold is 2 when no1BannerEnabled is true and 1 otherwise. The view is found by
        // id, not through the binding.
        detector = ListMenuViewDetector(
            if (viewModel.no1BannerEnabled) 2
            else 1,
            findViewById(R.id.fixedRentListMenuView)
        )

        // Both views use one click listener class, told apart by the integer passed in.
        binding.countView.setOnClickListener(RentPropertyListClickListener(this, 0))
        binding.cardView.setOnClickListener(RentPropertyListClickListener(this, 1))
        binding.menuView.setActionListener(object : RentListMenuView.ActionListener {
            override fun onSaveClick() {
                reloadRentList()
            }

            override fun onSearchClick() {
                openConditions()
            }
        })

        // The items stream goes to a dispatcher together with the RecyclerView. Every other stream
        // gets a RentPropertyListEventHandler, and the selectors here cover 0 to 16, with 17 used
        // by the sort popup.
        viewModel.items.observeLiveData(this) { RentPropertyListDispatcher(0, this, binding.recyclerView)(it) }
        viewModel.scrollToTop.observeLiveData(this, RentPropertyListEventHandler(this, 2))
        viewModel.toast.observeLiveData(this, RentPropertyListEventHandler(this, 3))
        viewModel.sortDialog.observe(this, EventObserver(RentPropertyListEventHandler(this, 4)))
        viewModel.inquiryEvent.observeLiveData(this, RentPropertyListEventHandler(this, 5))
        viewModel.selectedPropertyAction.observeLiveData(this, RentPropertyListEventHandler(this, 6))
        viewModel.photoTransition.observe(this, EventObserver(RentPropertyListEventHandler(this, 7)))
        viewModel.detailTransition.observe(this, EventObserver(RentPropertyListEventHandler(this, 8)))
        viewModel.retryRequest.observe(this, EventObserver(RentPropertyListEventHandler(this, 9)))
        viewModel.nextPageRequest.observe(this, EventObserver(RentPropertyListEventHandler(this, 10)))
        viewModel.menuEvent.observe(this, EventObserver(RentPropertyListEventHandler(this, 11)))
        viewModel.filter.observe(this, EventObserver(RentPropertyListEventHandler(this, 12)))
        viewModel.countSort.observe(this, EventObserver(RentPropertyListEventHandler(this, 13)))
        viewModel.footer.observe(this, EventObserver(RentPropertyListEventHandler(this, 14)))
        viewModel.refreshRequest.observe(this, EventObserver(RentPropertyListEventHandler(this, 15)))
        viewModel.mylistAddedEvent.observe(this, EventObserver(RentPropertyListEventHandler(this, 16)))
        viewModel.mylistError.observe(this, EventObserver(RentPropertyListEventHandler(this, 0)))
        viewModel.popularHistory.observe(this, EventObserver(RentPropertyListEventHandler(this, 1)))
    }

    /**
     * Runs on each return to the screen. The item list is rewritten twice: first every property's
     * browsed flag is recomputed from getBrowseds2("010"), then, after the save-button menu item
     * is rebuilt, the mylisted flag is recomputed from getBookmarkedCds. Items of other kinds are
     * kept as they are.
     */
    override fun onResume() {
        super.onResume()

        // 画面復帰時にインフィードをリセットする
        if (!viewModel.preferenceConfig.getBoolean("rent_infeed_rent_list_show_flag", false)) {
            viewModel.closeInfeed(false)
        }

        viewModel.refreshFavorites()

        // Refresh the browsed state of the listed items.
        val browsedBukkenCds = viewModel.browsedRepository.getBrowseds2("010")
        val updatedItemsAfterResume = viewModel.items.value?.map { item ->
            if (item is RentPropertyListVariables.PropertyItemVariable) {
                item.copy(jukos = item.jukos.map { jukoVariable ->
                    jukoVariable.copy(isBrowsed = browsedBukkenCds.contains(jukoVariable.propertyCd))
                })
            } else {
                item
            }
        }
        // Set synchronously, so rebuildItems and the second pass below see the updated list. A
        // null items value stays null.
        viewModel.items.value = updatedItemsAfterResume

        // 条件保存ボタンの表示条件を更新
        val conditionSaveButton = viewModel.buildConditionSaveButton()
        // The same save-button value goes to the toast stream and into the rebuilt menu item.
        viewModel.toast.value = conditionSaveButton
        viewModel.rebuildItems(menuItem = RentPropertyListVariables.MenuItemVariable(conditionSaveButton))

        // お気に入り状態を更新
        val mylistedCds = viewModel.getBookmarkedCds()
        // Items are read again after rebuildItems, so the mylisted pass works on the rebuilt list.
        val updatedMylistItems = viewModel.items.value?.map { item ->
            if (item is RentPropertyListVariables.PropertyItemVariable) {
                item.copy(jukos = item.jukos.map { juko ->
                    juko.copy(isMylisted = juko.propertyCd in mylistedCds)
                })
            } else {
                item
            }
        }
        viewModel.items.value = updatedMylistItems
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stores a copy of the current list parameter under the canonical-name key that onCreate
        // reads when savedInstanceState is non-null.
        outState.putParcelable(RentListParamDto::class.java.canonicalName, viewModel.copyRentListParam())
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Pickup data reloads on every start while rent_list_other_pickup_show_flag is true (its
        // default is false).
        if (viewModel.otherPickupVisibilityRepository.preferenceConfig.getBoolean("rent_list_other_pickup_show_flag", false)) {
            viewModel.loadOtherPickup()
        }
    }

    /**
     * After showing an error, returns if Play Services is unavailable. When
     * isForcedMasterUpdateRequired is false, only a refresh event is posted. Otherwise analytics
     * are tracked, a filter event is raised, and the request is saved with the default sort
     * applied for the flow's prefecture code; PropertyListActionHandler with selector 3 handles
     * the result.
     */
    internal fun reloadRentList() {
        if (MapUtil.showPlayServicesErrorIfUnavailable(this, "googlePlayServicesError")) return
        if (!MasterUpdateUtil.isForcedMasterUpdateRequired(applicationContext)) {
            viewModel.refreshRequest.value = Event(Unit)
            return
        }
        viewModel.analytics.trackSaveConditionOnHeader()
        val requestDto = viewModel.requestDto
        viewModel.analytics.trackSaveFilter(requestDto)
        viewModel.filter.value = Event(true)
        val saveRequest = viewModel.applyDefaultSort(viewModel.requestDto)
        viewModel.myconditionRepository.addCondition(viewModel.flowData.prefectureCode, saveRequest)
            .observeForever(Observer { PropertyListActionHandler(viewModel, 3)(it) })
    }

    internal fun openConditions() {
        // The current request and list type go to the conditions screen. Its OK result is applied
        // through the REQUEST_CODE_CONDITIONS branch of onActivityResult.
        val conditionsParam = RentConditionsParamDto(viewModel.requestDto, (viewModel.paramDto as RentListParamDto).listType, false)
        TransitionData(conditionsParam)
        startActivityForResult(
            IntentUtil.createParcelableIntent(this, RentConditionsActivity::class.java, conditionsParam),
            ActivityRequestCode.REQUEST_CODE_CONDITIONS
        )
    }

    fun trackOsutenBeacon(visibleItemPositions: List<Int>) {
        // Requires view type 7 on screen, hasMore still false, and a response item whose
        // responseKbn is "2". hasMore is then set true, so later scrolls return at the second
        // check and the tracking is sent once.
        if (7 !in visibleItemPositions) return
        if (viewModel.hasMore) return
        val osuten = viewModel.responseItems?.firstOrNull { it.responseKbn == "2" } ?: return
        viewModel.hasMore = true
        viewModel.analytics.trackOsuten(osuten)
    }

    fun trackOtherPickupImpressions(visibleItemPositions: List<Int>) {
        // Each pickup type maps to view types 8 to 11. A type is tracked the first time its view
        // type appears and is then kept in pickupItems, so it is not reported again while it stays
        // there. The when has no else, so any new enum entry needs a mapping here to compile.
        for (type in RentPropertyListOtherPickupType.entries) {
            val listItemPosition = when (type) {
                RentPropertyListOtherPickupType.RETENTION -> 8
                RentPropertyListOtherPickupType.MYLIST -> 9
                RentPropertyListOtherPickupType.THREE_VISIT -> 10
                RentPropertyListOtherPickupType.POPULAR_HISTORY -> 11
            }
            if (listItemPosition !in visibleItemPositions) continue
            if (type in viewModel.pickupItems) continue
            viewModel.pickupItems.add(type)
            viewModel.analytics.trackOtherPickupImpression(type)
        }
    }

    // アダプターのビューアイテムタイプを取得する補助メソッド
    fun getVisibleItemPositions(recyclerView: RecyclerView): List<Int> {
        // Returns one view type per row from the first to the last visible position, e.g. rows 3
        // to 5 give three entries. If either bound is negative, as with NO_POSITION (-1) on an
        // empty list, the result is empty. A position whose lookup throws is skipped.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()

        val positions = listOf(first, last)
        if (positions.any { it < 0 }) return emptyList()
        return (first..last).mapNotNull { position ->
            try {
                adapter.getItemViewType(position)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * A plain holder pairing the threshold position with the menu view toggled in onScrolled.
     */
    class ListMenuViewDetector(val position: Int, val mListMenuView: View)

}
