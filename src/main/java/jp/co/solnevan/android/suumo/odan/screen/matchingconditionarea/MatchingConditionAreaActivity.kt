/*
 * Hosts an area picker in a ViewPager2 whose pages are region, prefecture, and one station/city
 * page per entry in the view model's prefecture list. onCreate injects a factory and creates and
 * sets up the view model before it inflates the layout. It then wires click listeners, LiveData
 * observers and the back callback to helper objects that receive the activity or binding. Swiping
 * is off, so pages move only when code changes the current item. When a City page is selected, the
 * page list is rebuilt from the prefecture count and diffed into the adapter, and page types
 * double as stable item ids through their hash codes.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingconditionarea

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MatchingConditionAreaBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.feedback.MultiCallbackListener
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.prefectures.MatchingConditionPrefecturesFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.region.MatchingConditionRegionFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment

class MatchingConditionAreaActivity : BaseActivity() {

    companion object {
        /**
         * Page index passed to the view model at setup; 0 is the Region page in the initial list.
         */
        const val initialPosition = 0
    }

    /**
     * Assigned from the local binding near the end of onCreate, and onOptionsItemSelected reads
     * it, so it holds nothing before that point.
     */
    lateinit var binding: MatchingConditionAreaBinding
    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory
    lateinit var viewModel: MatchingConditionAreaViewModel
    private val bindingComponent = SuumoBindingComponent()
    /**
     * Starts with a single City(0) placeholder so the pager has a third page to move to, and
     * onPageSelected later replaces it with one City per prefecture. pageTypeList is lateinit, so
     * it must be set here before the pager asks for a count.
     */
    val pagerAdapter = PagerAdapter(this).also {
        it.pageTypeList = mutableListOf(
            MatchingConditionPageType.Region,
            MatchingConditionPageType.Prefecture,
            MatchingConditionPageType.City(0)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = this.application
        (application as SuumoApplication).appComponent?.injectMatchingConditionAreaActivity(this)

        // ViewModelの生成
        viewModel = ViewModelProvider(this, viewModelFactory)[MatchingConditionAreaViewModel::class.java]
        viewModel.setup(this, MatchingConditionParamDto(MatchingConditionParamDto.AnswerStatus.Edit, MatchingConditionParamDto.FromScreenName.SelnoLio, position = initialPosition))

        // 画面の生成
        val binding: MatchingConditionAreaBinding = DataBindingUtil.setContentView(this, R.layout.matchingconditionarea, bindingComponent)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.odan_icon_normal_24px_gray_close)
        }

        // アダプター
        val viewPager = binding.viewPager
        viewPager.apply {
            adapter = pagerAdapter
            // Swipes are disabled, so the page changes only when code sets the current item.
            isUserInputEnabled = false

            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Only selecting a City page rebuilds the list; selecting Region or Prefecture
                    // just tracks the view.
                    if (pagerAdapter.pageTypeList[position] is MatchingConditionPageType.City) {
                        // This callback reads pagerAdapter.pageTypeList as the old list, so the
                        // diff must be computed before that list is cleared and refilled.
                        val diffCallback = object : DiffUtil.Callback() {
                            val newList = listOf<MatchingConditionPageType>(
                                MatchingConditionPageType.Region,
                                MatchingConditionPageType.Prefecture
                            ) + (0 until viewModel.dto.prefectures.size).map {
                                MatchingConditionPageType.City(it)
                            }
                            // Both checks use equality of page types, so equal types count as
                            // unchanged and only insertions or removals reach the adapter.
                            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                return pagerAdapter.pageTypeList[oldItemPosition] == newList[newItemPosition]
                            }

                            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                                return pagerAdapter.pageTypeList[oldItemPosition] == newList[newItemPosition]
                            }

                            override fun getNewListSize() = newList.size

                            override fun getOldListSize() = pagerAdapter.pageTypeList.size
                        }
                        val diffResult = DiffUtil.calculateDiff(diffCallback)
                        pagerAdapter.pageTypeList.apply {
                            clear()
                            addAll(diffCallback.newList)
                        }
                        // Sends the insert and remove notifications after the adapter's list
                        // already holds the new pages, so the count it reports matches them.
                        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(pagerAdapter))
                    }
                    // Runs on every page change, after any rebuild, so the position indexes the
                    // updated list; Region and Prefecture keep positions 0 and 1 through a
                    // rebuild.
                    viewModel.trackPageView(pagerAdapter.pageTypeList[position])
                }
            })
        }

        // Each listener gets the activity, the binding and a distinct integer code.
        binding.setAllRegionListener(MatchingConditionAreaClickListener(this, binding, 0))
        binding.setAllStationListener(MatchingConditionAreaClickListener(this, binding, 1))
        binding.setContinueListener(MatchingConditionAreaClickListener(this, binding, 2))

        viewModel.pageIndexData.observe(this, EventObserver(MatchingConditionAreaPageListener(binding, this)))
        this.binding = binding

        // LiveDataの監視を登録
        viewModel.dtoData.observe(this, EventObserver(MatchingConditionAreaEventHandler(this,0)))
        viewModel.hasSelectionData.observe(this, EventObserver(MatchingConditionAreaEventHandler(this,2)))
        viewModel.answerStatusData.observe(this, EventObserver(MatchingConditionAreaEventHandler(this,3)))

        ////////////////////////////////////
        // Edge to Edge
        ////////////////////////////////////
        enableEdgeToEdge()
        // Content is drawn behind the system bars, so the root layout receives the window insets
        // through this listener.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(R.id.matching_condition_area_layout)!!,
            MultiCallbackListener(15)
        )

        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        // Light bar appearance makes the status and navigation bar icons dark.
        windowInsetsController.isAppearanceLightStatusBars = true
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        // Turns off the contrast scrim the system may draw behind the navigation bar.
        window.setNavigationBarContrastEnforced(false)

        ////////////////////////////////////
        // 戻るキーを割り込む
        ////////////////////////////////////
        // 戻るボタン
        onBackPressedDispatcher.addCallback(onBackPressed = MatchingConditionAreaEventHandler(this, 1))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // When the toolbar's close icon is tapped, reports the current position and its page
            // type to the view model before the default handling runs.
            viewModel.onPageChanged(binding.viewPager.currentItem, pagerAdapter.pageTypeList[binding.viewPager.currentItem])
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Serves one fragment per entry in pageTypeList; the list is mutated in place by
     * onPageSelected.
     */
    inner class PagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        lateinit var pageTypeList: MutableList<MatchingConditionPageType>

        /** The pages as the screen's listeners read them. */
        val pages: List<MatchingConditionPageType> get() = pageTypeList

        override fun getItemCount() = pageTypeList.size

        /**
         * Stable ids come from page-type hash codes, so fragment state follows a page type even
         * when the list is rebuilt and positions shift.
         */
        override fun getItemId(position: Int): Long {
            return pageTypeList[position].hashCode().toLong()
        }

        /**
         * Must agree with getItemId, because FragmentStateAdapter uses it to decide which kept
         * fragments to drop after the list changes.
         */
        override fun containsItem(itemId: Long): Boolean {
            return pageTypeList.any {
                it.hashCode().toLong() == itemId
            }
        }

        override fun createFragment(position: Int): Fragment {
            // City pages get their prefecture index through the fragment's arguments bundle, and
            // any other page type yields an empty Fragment.
            return when (val pageType = pageTypeList[position]) {
                MatchingConditionPageType.Region -> {
                    MatchingConditionRegionFragment()
                }
                MatchingConditionPageType.Prefecture -> {
                    MatchingConditionPrefecturesFragment()
                }
                is MatchingConditionPageType.City -> {
                    MatchingConditionStationAndCityFragment().apply {
                        setArguments(MatchingConditionStationAndCityFragment.Arguments(pageType.prefectureIndex).bundle)
                    }
                }
                else -> {
                    Fragment()
                }
            }
        }
    }
}
