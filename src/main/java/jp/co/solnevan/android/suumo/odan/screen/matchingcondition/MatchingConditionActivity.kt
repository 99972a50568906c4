/*
 * Runs a multi-step matching-condition form as a ViewPager2 of fragments, with swiping disabled so
 * the click handlers and view model events drive paging. onCreate must inject before it builds the
 * ViewModel from the injected factory. It then reads the required parameter DTO and wires data
 * binding, window insets, the toolbar and the pager. The pager's page list is shared mutable
 * state: the inner adapter serves fragments from it, the page-change callback rebuilds it from the
 * prefectures in the view model's DTO, and the diff callback compares the old list with the new
 * one. LiveData events from the view model and the back press are routed to separate handler
 * objects.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.inquiry.finish.ActivityTransitions
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.askingprice.MatchingConditionAskingPriceFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.plantolive.MatchingConditionPlanToLiveFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.MatchingConditionPrefecturesFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.propertytype.MatchingConditionPropertyTypeFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.MatchingConditionRegionFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment

class MatchingConditionActivity : BaseActivity() {
    /**
     * Assigned in onCreate; the pager callback and onOptionsItemSelected read it, so both rely on
     * onCreate having run first.
     */
    lateinit var viewModel: MatchingConditionViewModel
    lateinit var binding: MatchingConditionBinding
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Starts with six pages, including a single City(0). The first selection of any page other
     * than Prefecture replaces this list with one City page per selected prefecture.
     */
    val pagerAdapter: MatchingConditionPagerAdapter = MatchingConditionPagerAdapter(
        this,
        mutableListOf(
            MatchingConditionPageType.PropertyType,
            MatchingConditionPageType.Region,
            MatchingConditionPageType.Prefecture,
            MatchingConditionPageType.City(0),
            MatchingConditionPageType.AskingPrice,
            MatchingConditionPageType.PlanToLive
        )
    )
    lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // エントリポイント用Component取得
        val appComponent = (application as SuumoApplication).appComponent

        // Activityをインジェクション.
        appComponent?.injectMatchingConditionActivity(this)

        // intentで受け取るDTO
        val paramDto = intent.getParcelableExtra<MatchingConditionParamDto>(MatchingConditionParamDto::class.java.canonicalName)!!

        // ViewModelの初期化
        viewModel = ViewModelProvider(this, viewModelFactory).get(MatchingConditionViewModel::class.java)
        viewModel.setup(this, paramDto)

        // 遷移アニメーションのカスタム
        if (paramDto.fromScreenName == MatchingConditionParamDto.FromScreenName.Menu && Build.VERSION.SDK_INT >= 34) {
            ActivityTransitions.overrideMatchingConditionTransition(
                this,
                R.anim.common_activity_animation_pull_open_enter,
                R.anim.common_activity_animation_pull_open_exit
            )
            ActivityTransitions.overrideMatchingConditionCloseTransition(
                this,
                R.anim.common_activity_animation_pull_close_enter,
                R.anim.common_activity_animation_pull_close_exit,
            )
        }

        // DataBindingの初期化
        binding = DataBindingUtil.setContentView(this, R.layout.matchingcondition, bindingComponent)
        // 各ボタンのクリックリスナー設定
        binding.setCloseListener(MatchingConditionClickHandler(this, 0))
        binding.setSubmitListener(MatchingConditionClickHandler(this, 1))
        binding.setSideListener(MatchingConditionClickHandler(this, 2))
        binding.setApplyListener(MatchingConditionClickHandler(this, 3))
        // Disabled at creation, and nothing in this method enables it again.
        binding.s2OdanStatusPrev.isEnabled = false

        // layoutのルート
        val rootView = findViewById<View>(R.id.matching_condition_layout)

        // EdgeToEdge反映
        enableEdgeToEdge()
        // The double-bang throws if the inflated layout has no view with the
        // matching_condition_layout id.
        ViewCompat.setOnApplyWindowInsetsListener(rootView!!,
            MatchingConditionInsetsHandler(this)
        )
        // ステータスバーのテキスト色を反映
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        // ナビゲーションバーのテキスト色とコントラスト強制設定無効を反映
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = true
        window.isNavigationBarContrastEnforced = false

        // 不動産探しメニューから来たか否か(ヘッダーのレイアウト切り替え時に使う)
        val isFromPropertyHeader: Boolean = paramDto.fromScreenName in listOf(
            MatchingConditionParamDto.FromScreenName.UsedMansion,
            MatchingConditionParamDto.FromScreenName.NewHouse,
            MatchingConditionParamDto.FromScreenName.UsedHouse,
            MatchingConditionParamDto.FromScreenName.Land
        )

        val isFirstResponse = paramDto.answerStatus == MatchingConditionParamDto.AnswerStatus.FirstResponse

        // Toolbar設定
        setSupportActionBar(binding.matchingConditionToolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(
                when {
                    // The first-response check comes first, so it wins over the property-header
                    // case. For example, a FirstResponse opened from NewHouse gets the back-button
                    // icon, not the close icon.
                    isFirstResponse -> R.drawable.odan_lv1_img_backbutton // 初回回答の場合のナビゲーションアイコン
                    isFromPropertyHeader -> R.drawable.odan_icon_normal_24px_gray_close // 不動産探しメニューから来た場合のナビゲーションアイコン
                    else -> R.drawable.odan_icon_normal_24px_arrow_left_gray06 // その他の場合のナビゲーションアイコン
                }
            )
        }

        // ViewPager設定
        viewPager = binding.matchingConditionPager.apply {
            adapter = pagerAdapter
            isUserInputEnabled = false // 左右フリックでの遷移禁止
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Prefecture以外のページが選択された場合にAdapterのリストを更新する
                    // Prefectureで選択された都道府県が何件あろうが情報を一旦消して改めて追加し直す
                    if (pagerAdapter.pageTypes[position] != MatchingConditionPageType.Prefecture) {
                        // 選択された都道府県の件数
                        val prefecturesSize = viewModel.dto.prefectures.size
                        // With 3 selected prefectures the list becomes PropertyType, Region,
                        // Prefecture, City(0), City(1), City(2), AskingPrice, PlanToLive, which is
                        // 8 pages. With none it has 5 pages and no City page.
                        val updateList: MutableList<MatchingConditionPageType> = mutableListOf<MatchingConditionPageType>()
                            .apply {
                                this.add(MatchingConditionPageType.PropertyType)
                                this.add(MatchingConditionPageType.Region)
                                this.add(MatchingConditionPageType.Prefecture)
                                this.addAll((0 until prefecturesSize).map { MatchingConditionPageType.City(it) })
                                this.add(MatchingConditionPageType.AskingPrice)
                                this.add(MatchingConditionPageType.PlanToLive)
                            }

                        // 差分更新を計算
                        val diffResult = DiffUtil.calculateDiff(MatchingConditionDiffCallback(pagerAdapter, updateList))

                        // adapter.pageTypesを更新
                        pagerAdapter.pageTypes.apply {
                            // The diff above has to be computed before this clear, because the
                            // diff callback reads the old list straight from adapter.pageTypes.
                            clear()
                            addAll(updateList)
                        }

                        // 差分更新を適用
                        diffResult.dispatchUpdatesTo(pagerAdapter)
                    }
                    // Runs after any rebuild above, so it looks up the same position in the
                    // updated list.
                    viewModel.trackPageView(pagerAdapter.pageTypes[position])
                }
            })
        }

        // LiveData<Event>のObserve
        viewModel.pageIndexData.observe(this, EventObserver(MatchingConditionPageSetup(this, paramDto, isFromPropertyHeader)))
        // Each observer wraps the shared handler class in EventObserver, and the integer selects
        // the handler's role.
        viewModel.dtoData.observe(this, EventObserver(MatchingConditionEventHandler(this, 0)))
        viewModel.hasSelectionData.observe(this, EventObserver(MatchingConditionEventHandler(this, 2)))
        viewModel.answerStatusData.observe(this, EventObserver(MatchingConditionEventHandler(this, 4)))

        // backボタンが押された時のイベント
        onBackPressedDispatcher.addCallback(onBackPressed = MatchingConditionEventHandler(this, 1))
    }


    inner class MatchingConditionPagerAdapter(
        activity: FragmentActivity,
        var pageTypes: MutableList<MatchingConditionPageType>
    ) : FragmentStateAdapter(activity) {

        /** The pages as the screen's listeners read them. */
        val pages: List<MatchingConditionPageType> get() = pageTypes

        override fun getItemCount(): Int = pageTypes.size

        /**
         * The item id comes from the page type's hashCode, and containsItem must follow the same
         * rule. Otherwise FragmentStateAdapter treats a surviving page as removed and recreates
         * its fragment.
         */
        override fun getItemId(position: Int): Long {
            return pageTypes[position].hashCode().toLong()
        }

        override fun containsItem(itemId: Long): Boolean = pageTypes.any { it.hashCode().toLong() == itemId }

        override fun createFragment(position: Int): Fragment {
            // The when is an expression with no else branch, so adding a new page type will not
            // compile until a branch is added here.
            return when (val pageType = pageTypes[position]) {
                MatchingConditionPageType.PropertyType -> MatchingConditionPropertyTypeFragment()
                MatchingConditionPageType.Region -> MatchingConditionRegionFragment()
                MatchingConditionPageType.Prefecture -> MatchingConditionPrefecturesFragment()
                MatchingConditionPageType.AskingPrice -> MatchingConditionAskingPriceFragment()
                MatchingConditionPageType.PlanToLive -> MatchingConditionPlanToLiveFragment()
                is MatchingConditionPageType.City -> {
                    MatchingConditionStationAndCityFragment().apply {
                        // The prefecture index travels in the fragment's arguments, so a fragment
                        // that FragmentStateAdapter recreates still knows which prefecture it
                        // covers.
                        arguments = MatchingConditionStationAndCityFragment.Arguments(pageType.prefectureIndex).bundle
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected (item: MenuItem): Boolean {
        // NavigationIconClick
        if (item.itemId == android.R.id.home) {
            // Reports the current position and its page type to the view model. The item is not
            // consumed here; super's result is returned unchanged.
            viewModel.onPageChanged(viewPager.currentItem, pagerAdapter.pageTypes[viewPager.currentItem])
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Read by the Java listeners of this screen into an unused local; no other use. */
        const val INITIAL_PAGE = 0
        class DialogTag
    }
}
