/*
 * Builds the personalized rent top screen and connects its view model to the views. onCreate
 * injects the factory, gets the view model, inflates the layout, and adds the search condition and
 * pickup cassettes to contentLayout. It then creates four property list views, each with its own
 * action listener that calls back into viewModel. LiveData streams feed binders, list updaters and
 * navigators, and each pickupItemsState value runs the tab setup; onResume reloads data only once
 * that value exists. updateTabEnabled and StaticPagerAdapter.disabledPages together disable the
 * tabs whose lists are empty, and hide the tab bar when all of them are.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPersonalizeTopBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.NewArrivalActionView
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.ui.dialog.InquiryConfirmClickListener
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopTab
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePickupView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizePropertyListView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeSearchConditionView
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.ui.view.RentPersonalizeTabItemView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto
import javax.inject.Inject
import calvizo.core.util.DisplayUtil

class RentPersonalizeTopActivity : BaseActivity() {

    /**
     * Filled in by the app component in onCreate. It must be injected before ViewModelProvider
     * reads it, or the lateinit access throws.
     */
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Set in onCreate and read by every listener and LiveData callback, so none of them may run
     * before onCreate.
     */
    lateinit var viewModel: RentPersonalizeTopViewModel

    /**
     * Inflated in onCreate; updateTabEnabled, updateCoordinatorScroll and the page and tab
     * listeners all reach their views through it.
     */
    lateinit var binding: RentPersonalizeTopBinding

    /**
     * Taken from the toolbar menu after inflateMenu. onResume calls updateBadge on it, so the menu
     * has to be inflated first, and the hard cast throws if the action view is of another type.
     */
    lateinit var newArrivalActionView: NewArrivalActionView

    /**
     * Cancelling the dialog finishes the activity; onDestroy dismisses the dialog before calling
     * super.onDestroy.
     */
    val progressDialogManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        cancelListener = { finish() }
    }

    /**
     * 一覧がいずれかのカセットに属している状態で、カセット表示の有無が切り替わった際の処理
     * 以下の点を担う
     * 1. タブ切り替え
     * 2. 無効化したカセットに属する一覧を持つタブのタブ項目の無効化・有効化
     * 3. タブ・ヘッダ領域の表示・非表示
     *
     * @param list 1カセットに属する一覧
     * @param view  1カセットに属する一覧を持つView
     */
    fun updateTabEnabled(list: List<*>, view: View) {
        // Does nothing until pagerAdapter is assigned, so calls that arrive before the pager is
        // set up are dropped, not queued.
        val adapter = pagerAdapter ?: return
        val enabled = list.isNotEmpty()
        val contents = adapter.contents
        // Matches by identity. target is -1 when the view is not one of the pages, and the check
        // below then returns.
        val target = contents.indexOfFirst { view === it }
        val disabledPages = adapter.disabledPages
        // Acts only on a change. For example, enabled=false with page 2 already in disabledPages
        // gives true != false, so it returns; enabled=false with page 2 absent gives false !=
        // false, so page 2 gets disabled. This guard also keeps duplicates out of disabledPages.
        if (disabledPages.contains(target) != enabled || target < 0) {
            return
        } else {
            // The first child of TabLayout is its strip of tab views, indexed like the pages, so
            // the tab's own view is disabled as well as its custom item view.
            val tabs = binding.tabLayout.getChildAt(0) as? LinearLayout
            tabs?.let { it.getChildAt(target).isEnabled = enabled }
            val tabView = binding.tabLayout.getTabAt(target)?.customView as? RentPersonalizeTabItemView
            tabView?.setEnabled(enabled)
            if (enabled) {
                disabledPages.remove(target)
            } else {
                disabledPages.add(target)
            }
            // If the selected tab has just been disabled, the first enabled index is selected
            // instead, and through RentPersonalizeTopTabListener this moves the pager too. If
            // every page is disabled, no tab gets selected.
            if (disabledPages.contains(binding.tabLayout.selectedTabPosition)) {
                contents
                        .indices
                        .firstOrNull { !disabledPages.contains(it) }
                        ?.let { index -> binding.tabLayout.getTabAt(index)?.select() }
            }
            // Relies on disabledPages having no duplicates: with four pages, {0,1,2,3} has size 4
            // and hides the tab bar. Scroll flags of 0 keep contentLayout from scrolling away in
            // the AppBarLayout; otherwise it scrolls and exits until collapsed.
            val allDisabled = disabledPages.size == contents.size
            binding.tabLayout.isVisible = !allDisabled
            (binding.contentLayout.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags = if (allDisabled) {
                0
            } else {
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            }
        }
    }

    /**
     * Null until the pager is set up; updateTabEnabled returns early while it is null.
     */
    var pagerAdapter: StaticPagerAdapter? = null

    /**
     * Limits page-view tracking to once per intent: onResume sets this flag and onNewIntent clears
     * it.
     */
    var trackedOnResume = false

    /**
     * Set when the detail screen returns a property code to reopen; the next onResume consumes it
     * and skips its work once.
     */
    var showDetailAfterClose: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityRequestCode.REQUEST_CODE_NARROWING) {
                val paramDto = data?.getParcelableExtraCompat(PropertyListRequestDto::class.java)
                val init = viewModel
                val history = init.searchHistory
                // Needs both the saved search history and the returned request. The history's
                // searchType is combined with the new request to open the results; if either is
                // null, nothing happens.
                if (history != null && paramDto != null) {
                    val param = RentListParamDto(history.searchType, paramDto)
                    init.openSearchResults(param)
                }
            }

            if (requestCode == ActivityRequestCode.REQUEST_CODE_PROPERTY_DETAIL) {
                val showDetailAfterClosePropertyCd = data?.getStringExtra("SHOW_DETAIL_AFTER_CLOSE_PROPERTY_CD")
                // Only a returned property code triggers this branch. The flag is set before the
                // detail opens, so the onResume that runs right after this result skips tracking
                // and reloading.
                showDetailAfterClosePropertyCd?.let { propertyCd ->
                    showDetailAfterClose = true
                    val init = viewModel
                    init.openPropertyDetail(propertyCd = propertyCd)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectRentPersonalizeTopActivity(this)
        // The view model is built by the injected factory, so the injection on the line above must
        // run first.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RentPersonalizeTopViewModel::class.java)
        viewModel.initialize(this, null)
        // overrideActivityTransition exists from API 34 on; passing 0 for both animations turns
        // off the open and close transitions on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, 0, 0)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        }

        // インフレート
        binding = inflateTabBinding<RentPersonalizeTopBinding>(layoutResId = R.layout.rent_personalize_top, bindingComponent = SuumoBindingComponent())

        binding.toolbar.setTitle(R.string.label_mypage_title)
        binding.toolbar.inflateMenu(R.menu.menu_common_top)
        newArrivalActionView = binding.toolbar.menu.findItem(R.id.menu_common_top_quickmenu).actionView as NewArrivalActionView

        // タブ選択時にViewPagerのページを切り替える
        binding.tabLayout.apply {
            // タブ間に区切り線を表示
            (getChildAt(0) as? LinearLayout)?.apply {
                // A 1dp square in the separator color is drawn only between adjacent tabs, not at
                // either end.
                setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
                dividerDrawable = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, R.color.rentpersonalizetop_tab_separator))
                    val size = DisplayUtil.dpToPx(1, context)
                    setSize(size, size)
                }
            }

            val borderSize = this@RentPersonalizeTopActivity.resources.getDimensionPixelSize(R.dimen.rent_rentpersonalizetop_tab_indicator_height)
            // タブ部分の上辺のみに線を表示するために背景を変更
            background = LayerDrawable(arrayOf<Drawable>(GradientDrawable().apply {
                setStroke(
                        borderSize,
                        ContextCompat.getColor(this@RentPersonalizeTopActivity, R.color.rentpersonalizetop_tab_separator)
                )
            })).apply {
                // Negative insets of borderSize on the left, right and bottom push those stroke
                // edges outside the bounds, so only the top edge of the stroke stays visible.
                setLayerInset(0, -borderSize, 0, -borderSize, -borderSize)
            }
            // Selecting a tab moves the pager to the tab's index.
            addOnTabSelectedListener(RentPersonalizeTopTabListener(this@RentPersonalizeTopActivity))
        }

        // 検索条件カセット
        binding.setButtonClickListener(InquiryConfirmClickListener(this, 4))
        val conditionView = RentPersonalizeSearchConditionView(
                context = this,
                listener = SearchHistoryActionListener(this)
        )
        // The condition cassette is added to contentLayout before the pickup cassette.
        binding.contentLayout.addView(conditionView)

        // ピックアップカセット
        val pickupView = RentPersonalizePickupView(
                context = this,
                listener = PickupActionListener(this)
        )
        binding.contentLayout.addView(pickupView)

        // 閲覧履歴カセット・お気に入りカセット
        val historyView = RentPersonalizePropertyListView(
                title = getString(R.string.label_rent_rentpersonalizetop_history_title),
                context = this,
                listener = HistoryActionListener(this)
        )
        // The four list cassettes share one view class and differ only in title and listener; each
        // listener works on its own cassette's items and tab.
        val mylistView = RentPersonalizePropertyListView(
                title = getString(R.string.label_rent_rentpersonalizetop_mylist_title),
                context = this,
                listener = MylistActionListener(this)
        )

        // おすすめ物件カセット
        val recommendView = RentPersonalizePropertyListView(
                title = getString(R.string.label_rent_rentpersonalizetop_recommend_title),
                context = this,
                listener = RecommendActionListener(this)
        )

        // 新着おすすめ物件カセット
        val newRecommendView = RentPersonalizePropertyListView(
                title = getString(R.string.label_rent_rentpersonalizetop_new_recommend_title),
                context = this,
                listener = NewRecommendActionListener(this)
        )


        val pickupBinder = RentPersonalizeTopPickupBinder(conditionView, this, pickupView)
        // The binder is called directly as a function on each mylistSourceLiveData value, tied to
        // this activity's lifecycle.
        viewModel.mylistSourceLiveData.observe(this) { pickupBinder(it) }


        // 各カセットの表示内容を購読
        viewModel.cassettesLiveData.observeLiveData(this, RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 4))
        viewModel.pickupsLiveData.observeLiveData(this, RentPersonalizeTopPickupBinder(pickupView, this, conditionView))
        viewModel.mylistCassetteLiveData.observeLiveData(this, RentPersonalizeTopListUpdater(mylistView, this, 0))
        viewModel.historyCassetteLiveData.observeLiveData(this, RentPersonalizeTopListUpdater(historyView, this, 1))
        viewModel.recommendCassetteLiveData.observeLiveData(this, RentPersonalizeTopListUpdater(recommendView, this, 2))
        viewModel.newRecommendCassetteLiveData.observeLiveData(this, RentPersonalizeTopListUpdater(newRecommendView, this, 3))
        viewModel.loadingLiveData.observeLiveData(this, RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 5))

        // Built once with all the cassette views and the tab layout, then run on each
        // pickupItemsState value.
        val tabsSetup =
            PersonalizeTabsSetup(
                historyListView = historyView,
                mylistView = mylistView,
                recommendListView = recommendView,
                newRecommendListView = newRecommendView,
                activity = this,
                pickupView = pickupView,
                searchConditionView = conditionView,
                tabLayout = binding.tabLayout
            )
        // observeForever ignores the lifecycle, so tabsSetup runs for every value, even while the
        // activity is stopped.
        viewModel.pickupItemsState.observeForever {
            tabsSetup(it)
        }

        // 各種イベントの購読
        viewModel.propertyDetailEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 6)))
        viewModel.inquiryInputEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 7)))
        viewModel.recommendDetailEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 8)))
        viewModel.photoListEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 9)))
        viewModel.mylistDetailEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 10)))
        viewModel.historyDetailEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 11)))
        viewModel.searchResultEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 0)))
        viewModel.detailLiveData.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 1)))
        viewModel.mylistToastEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 2)))
        viewModel.campaignUrlEvent.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 3)))
        viewModel.conditionsTransition.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 12)))
        viewModel.transitionLiveData.observe(this, EventObserver(RentPersonalizeTopNavigator(this@RentPersonalizeTopActivity, 13)))

    }


    /**
     * The dialog is dismissed while the activity is still valid. After super.onDestroy,
     * viewModelStore.clear() calls clear on each stored view model and empties the store.
     */
    override fun onDestroy() {
        progressDialogManager.dismiss(this)
        super.onDestroy()
        viewModelStore.clear()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent allows one more page-view track on the next onResume.
        trackedOnResume = false
    }

    override fun onResume() {
        super.onResume()
        // After onActivityResult has reopened the detail, this skips everything once, including
        // the page-view track and the reload.
        if (showDetailAfterClose) {
            showDetailAfterClose = false
            return
        }

        // Page views are tracked only on the first resume for each intent; later resumes just
        // refresh.
        if (!trackedOnResume) { viewModel.analytics.trackPv() }
        trackedOnResume = true

        newArrivalActionView.updateBadge()
        val init = viewModel
        // Before pickupItemsState has a value, the data loads are skipped. Once it has one, every
        // resume reloads history and properties, with the loading flag posted between the two
        // calls; postValue delivers asynchronously on the main thread.
        if (init.pickupItemsState.value == null) { return }
        init.loadHistory()
        init.loadingLiveData.postValue(true)
        init.loadProperties()
    }

    class ActivityRequestCode {
        companion object {
            /**
             * These codes tell the two results apart in onActivityResult.
             */
            const val REQUEST_CODE_NARROWING = 100
            const val REQUEST_CODE_PROPERTY_DETAIL = 101
        }
    }

    /**
     * Holds a fixed list of page views. instantiateItem adds the stored view and returns it as the
     * key, so isViewFromObject can compare by identity, and destroyItem only detaches the view,
     * which stays in contents for reuse. disabledPages holds the indices disabled by
     * updateTabEnabled.
     */
    class StaticPagerAdapter(
            val contents: ArrayList<ViewGroup>
            ) : PagerAdapter() {

        override fun getCount(): Int = contents.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(contents[position])
            return contents[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        // 無効化されたページの位置
        val disabledPages = ArrayList<Int>()
    }

    companion object {

        @JvmField
        val tabs = listOf<RentPersonalizeTopTab>(RentPersonalizeTopTab.HISTORY, RentPersonalizeTopTab.MYLIST, RentPersonalizeTopTab.NEW_RECOMMEND, RentPersonalizeTopTab.RECOMMEND)

        // 検索条件カセットとピックアップカセットが両方非表示かをバインディングに反映する
        @JvmStatic
        fun updateCoordinatorScroll(
            pickupView: RentPersonalizePickupView,
            activity: RentPersonalizeTopActivity,
            conditionView: RentPersonalizeSearchConditionView
        ) {
            // Only GONE counts as hidden: if either view is INVISIBLE or VISIBLE, showSpace stays
            // false.
            activity.binding.setShowSpace(conditionView.visibility == View.GONE &&
                    pickupView.visibility == View.GONE)
        }
    }

}
