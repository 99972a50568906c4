/*
 * Lets the user choose the area for matching property conditions: a region, then prefectures, then
 * cities, across a ViewPager2 whose pages the activity replaces or resizes. The incoming request
 * DTO seeds the view model's selectedArea. View-model events then drive the pager (next, back,
 * rebuild), the toolbar title, and the footer buttons' labels and colours. The pager starts with
 * city pages only; when the single-choice dialog confirms a region, or the user goes back from the
 * first city page, the adapter is replaced with one that puts the prefecture page first, and
 * updateList keeps one city page per selected prefecture.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.area

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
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
import jp.co.solnevan.android.suumo.databinding.MatchingPropertyConditionsAreaActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanButtonsView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.odan.data.MatchingConditionArea
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.data.MatchingPropertyConditionsAreaPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.city.MatchingPropertyConditionsCityFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertyconditions.ui.prefectures.MatchingPropertyConditionsPrefecturesFragment

/**
 * Receives the region dialog's confirm and cancel callbacks through DialogListener.
 */
class MatchingPropertyConditionsAreaActivity : BaseActivity(), SingleChoiceDialogFragment.DialogListener {

    private val bindingComponent = SuumoBindingComponent()

    lateinit var binding: MatchingPropertyConditionsAreaActivityBinding

    lateinit var viewModel: MatchingPropertyConditionsAreaViewModel

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Starts city-only (its pageTypes is just City(0)), so index 0 is a city page until
     * showPrefectureStep swaps in a prefecture-first adapter; code must read this field each time
     * rather than keep its own reference.
     */
    var pagerAdapter = MatchingPropertyConditionsAreaPagerAdapter(this, true)
    /**
     * Set to the binding's pager in onCreate; onBackPressed and showPrefectureStep both use it, so
     * neither may run before that assignment.
     */
    lateinit var viewPager: ViewPager2


    companion object {
        /**
         * The pager position at which a back press closes the screen instead of stepping back a
         * page.
         */
        private const val DEFAULT_INDEX = 0

        class DialogTag
    }

    data class AreaItemVariable(
        val code: String,
        val name: String,
        var isChecked: Boolean,
    )

    override fun onChoiceConfirmed(
        tag: String,
        value: String?,
    ) {
        /**
         * Only the "areaSetting" tag is handled; any other tag does nothing.
         */
        when (tag) {
            "areaSetting" -> {
                // A null value skips the region update and its tracking, but the prefecture list
                // is still cleared and the pages are still rebuilt.
                value?.run {
                    // The confirmed value is the region code. Two codes take their name from
                    // string resources; any other is looked up in the address master, giving an
                    // empty string when no row matches, and the name is posted through
                    // cityStepEvent.
                    viewModel.selectedArea.areaCode = this

                    // 地方名
                    when (this) {
                        "040" -> viewModel.getViewModelString(R.string.label_matching_property_conditions_area_hokuriku_koshinetsu_text)
                        "090" -> viewModel.getViewModelString(R.string.label_matching_property_conditions_area_kyushu_okinawa_text)
                        else -> viewModel.useCase.jushoMasterDao.findTodofukenByAreaCd(this).firstOrNull()?.areaNm.orEmpty()
                    }.run { viewModel.cityStepEvent.postValue(Event(this)) }

                    // this@run is the region code here, because inside apply this is the analytics
                    // object.
                    viewModel.analytics.apply {
                        trackJushoMatchingAreaSelectRegion(this@run)
                    }
                }

                // Prefectures chosen under the previous region are dropped before the rebuild.
                viewModel.selectedArea.prefectureList = mutableListOf()
                // The pages are built again, so the prefecture page lists the chosen region's
                // prefectures (it reads them from the master when it resumes).
                showPrefectureStep()
            }
        }
    }

    /**
     * Called for any cancelled dialog, since the tag is not checked; it only records the close.
     */
    override fun onCancelled2(tag: String) {
        viewModel.analytics.apply {
            trackJushoMatchingAreaClose()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectMatchingPropertyConditionsAreaActivity(this)

        // viewModelFactory was injected on the line above; it must be set before ViewModelProvider
        // runs.
        val conditions = intent.getParcelableExtraCompat(MatchingPropertyListRequestDto::class.java)

        viewModel = ViewModelProvider(this, viewModelFactory)[MatchingPropertyConditionsAreaViewModel::class.java].apply {
            // Without a request DTO, return leaves onCreate itself (apply is inline), so no
            // binding, pager or observers are set up.
            if (conditions == null) {
                finish()
                return
            }
            this.conditions = conditions
            // first() needs at least one prefecture code in the request. If the master gives an
            // area code for it, a new selectedArea is built; if it returns null, selectedArea
            // keeps the view model's own value.
            conditions.prefectures
                .first()
                .let(useCase.jushoMasterDao::getAreaCdByShikugunCd)
                ?.let { areaCd ->
                    selectedArea = MatchingConditionArea(
                        areaCd,
                        conditions.prefectures.map { prefectureCd ->
                            // 都道府県コードは市区郡コードの先頭2桁
                            val cities = conditions.cities.filter { prefectureCd == it.take(2) }
                            // Each prefecture keeps the last three characters of its own cities'
                            // codes; e.g. for prefecture "13", city "13101" is stored as "101",
                            // while "14100" is left for prefecture "14".
                            MatchingConditionArea.MatchingConditionPrefecture(
                                prefectureCd,
                                useCase.jushoMasterDao.findByKukuri1Cd(prefectureCd).shikugunKukuri1DispSeq,
                                cities.map { it.takeLast(3) }.toMutableList(),
                            )
                        }.toMutableList(),
                    )
                }
            this.router = MatchingPropertyConditionsAreaRouter(this@MatchingPropertyConditionsAreaActivity)

            // Runs after conditions, selectedArea and router are all set.
            scheduleHitCountUpdate()
        }

        binding = DataBindingUtil.setContentView<MatchingPropertyConditionsAreaActivityBinding>(
            this@MatchingPropertyConditionsAreaActivity,
            R.layout.matching_property_conditions_area_activity,
            bindingComponent,
        ).apply {
            // Closing through the view model returns RESULT_OK to the caller.
            viewModel.closeData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver {
                    setResult(Activity.RESULT_OK)
                    finish()
                },
            )

            toolbar.run {
                setNavigationOnClickListener {
                    viewModel.onBackPressed()
                }
                inflateMenu(R.menu.menu_matching_property_conditions_area)
                setOnMenuItemClickListener(AreaMenuItemClickListener(this@MatchingPropertyConditionsAreaActivity))
                // The area item starts hidden because the first adapter has no prefecture page;
                // onPageSelected shows it when the prefecture page is selected.
                menu.findItem(R.id.area).setVisible(false)
            }

            toolbarTitleView.text = getString(R.string.label_matching_property_conditions_area_prefecture_title)

            viewModel.cityStepData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver { value ->
                    toolbarTitleView.text = value
                },
            )

            pagerView.run {
                adapter = pagerAdapter
                // Swiping is off, so pages change only through setCurrentItem from the next and
                // back events, or by replacing the adapter.
                isUserInputEnabled = false
                registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            // On the prefecture page the single-button footer (cityButtonsView)
                            // shows; on city pages the back-and-next footer
                            // (prefectureButtonsView) shows. Selecting a city page first resizes
                            // the list to the selected prefecture count; an unchanged count gives
                            // an empty diff.
                            if (MatchingPropertyConditionsAreaPageType.Prefecture == pagerAdapter.pageTypes[position]) {
                                // 都道府県ページ
                                toolbarTitleView.text = getString(R.string.label_matching_property_conditions_area_prefecture_title)
                                toolbar.menu.findItem(R.id.area).setVisible(true)
                                prefectureButtonsView.visibility = View.GONE
                                cityButtonsView.visibility = View.VISIBLE
                            } else {
                                // 市区郡ページ
                                pagerAdapter.updateList(viewModel.selectedArea.prefectureList.size)

                                toolbarTitleView.text = getString(R.string.label_matching_property_conditions_area_city_title)
                                toolbar.menu.findItem(R.id.area).setVisible(false)
                                prefectureButtonsView.visibility = View.VISIBLE
                                cityButtonsView.visibility = View.GONE

                                val footerTitle: Pair<String, Float>
                                // Position 0 is a city page only in the city-only adapter, so its
                                // back button gets the prefecture footer label at size 14F; other
                                // city pages get the generic back label at 15F.
                                if (0 == position) {
                                    footerTitle = getString(R.string.label_matching_property_conditions_area_footer_prefecture) to 14F
                                } else {
                                    footerTitle = getString(R.string.label_common_back_button) to 15F
                                }
                                prefectureButtonsView.setButtonText(OdanButtonsView.Tag.backTag, footerTitle.first, footerTitle.second)
                            }
                        }
                    },
                )

                // Stored so onBackPressed can read the position and showPrefectureStep can swap
                // the adapter.
                viewPager = this
            }

            viewModel.nextData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver {
                    // Moves one page from the current one with a smooth scroll; backData below
                    // does the same in the other direction.
                    binding.pagerView.setCurrentItem(binding.pagerView.currentItem + 1, true)
                },
            )
            viewModel.backData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver {
                    binding.pagerView.setCurrentItem(binding.pagerView.currentItem - 1, true)
                },
            )
            // Back from the first city page: the prefecture page comes back in front.
            viewModel.prefectureStepData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver { showPrefectureStep() },
            )

            // This footer, shown on the prefecture page, holds one next button with weight 1.0;
            // the 4 is passed through as is.
            cityButtonsView.addButtonFromStringRes(
                R.string.label_matching_property_conditions_area_footer_next,
                4,
                1.0F,
                OdanButtonsView.Tag.searchTag,
            ) {
                viewModel.onNextPressed()
            }

            // The selected prefectures changed: one city page per prefecture. A row's tick arrives
            // while the pager lays out its page, so the pages change after that layout.
            viewModel.cityListData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver { pagerView.post { pagerAdapter.updateList(viewModel.selectedArea.prefectureList.size) } },
            )

            // The city pages' footer splits its width 0.27 to 0.73 between back and next;
            // onPageSelected relabels the back button for each page.
            prefectureButtonsView.addButtonFromStringRes(
                R.string.label_matching_property_conditions_area_footer_prefecture,
                OdanButtonsView.Type.WHITE_BUTTON,
                0.27F,
                OdanButtonsView.Tag.backTag,
            ) {
                viewModel.onBackPressed()
            }

            prefectureButtonsView.addButtonFromStringRes(
                R.string.label_matching_property_conditions_area_footer_next,
                4,
                0.73F,
                OdanButtonsView.Tag.searchTag,
            ) {
                viewModel.onNextPressed()
            }

            // Each hit-count update recolours both search buttons: the section2 background while
            // any prefecture is selected, grey when none is.
            viewModel.hitCountData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver {
                    if (viewModel.selectedArea.prefectureList.isNotEmpty()) {
                        prefectureButtonsView.findViewWithTag<FrameLayout>(OdanButtonsView.Tag.searchTag).run {
                            setBackgroundResource(R.drawable.btn_common_std_section2_normal)
                        }

                        cityButtonsView.findViewWithTag<FrameLayout>(OdanButtonsView.Tag.searchTag).run {
                            setBackgroundResource(R.drawable.btn_common_std_section2_normal)
                        }
                    } else {
                        prefectureButtonsView.findViewWithTag<FrameLayout>(OdanButtonsView.Tag.searchTag).run {
                            setBackgroundResource(R.drawable.btn_common_gray_normal)
                        }

                        cityButtonsView.findViewWithTag<FrameLayout>(OdanButtonsView.Tag.searchTag).run {
                            setBackgroundResource(R.drawable.btn_common_gray_normal)
                        }
                    }
                },
            )

            // The footer's search label (next step, or the hit count on the last one).
            viewModel.footerTextData.observeLiveData(this@MatchingPropertyConditionsAreaActivity) { text ->
                prefectureButtonsView.setButtonText(OdanButtonsView.Tag.searchTag, text)
                cityButtonsView.setButtonText(OdanButtonsView.Tag.searchTag, text)
            }

            // Posted, so the footer task runs on a later turn of the main thread, after this setup
            // has finished.
            prefectureButtonsView.post(MatchingPropertyConditionsAreaFooterTask(this@MatchingPropertyConditionsAreaActivity))

            // A 16th city was tapped: the limit dialog.
            viewModel.cityLimitEvent.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver(AreaActivityCallback(this@MatchingPropertyConditionsAreaActivity, 3)),
            )

            // Each true shows the progress dialog and each false dismisses it, through a new
            // Manager each time.
            viewModel.loadingData.observe(
                this@MatchingPropertyConditionsAreaActivity,
                EventObserver { isLoading ->
                    if (isLoading) {
                        // ローディング表示
                        ProgressDialogFragmentX.Manager().show(this@MatchingPropertyConditionsAreaActivity)
                    } else {
                        // ローディング非表示
                        ProgressDialogFragmentX.Manager().dismiss(this@MatchingPropertyConditionsAreaActivity)
                    }
                },
            )
        }
    }

    override fun onBackPressed() {
        // In the city-only adapter index 0 is the first city page, so back there closes the
        // screen; after a rebuild index 0 is the prefecture page.
        if (DEFAULT_INDEX == viewPager.currentItem) {
            // 画面を閉じる
            super.onBackPressed()
        } else {
            viewModel.onBackPressed()
        }
    }

    /**
     * Builds the pages again with the prefecture page first, and shows it.
     */
    fun showPrefectureStep() {
        // The new adapter starts as [Prefecture, City(0)] until updateList resizes it, and the old
        // adapter's pages and fragments are dropped with it.
        pagerAdapter = MatchingPropertyConditionsAreaPagerAdapter(this, false)
        viewPager.adapter = pagerAdapter
    }

    class MatchingPropertyConditionsAreaPagerAdapter(
        activity: FragmentActivity,
        val cityOnly: Boolean,
    ) : FragmentStateAdapter(activity) {
        /**
         * The filter drops every type but City when cityOnly is true, giving [City(0)]; when false
         * the list stays [Prefecture, City(0)].
         */
        val pageTypes = mutableListOf<MatchingPropertyConditionsAreaPageType>(
            MatchingPropertyConditionsAreaPageType.Prefecture,
            MatchingPropertyConditionsAreaPageType.City(0),
        )
            .filter { !(cityOnly && it !is MatchingPropertyConditionsAreaPageType.City) }
            .toMutableList()

        override fun getItemCount(): Int = pageTypes.size

        /**
         * Ids come from each page type's hashCode, and containsItem checks against the same
         * values, so FragmentStateAdapter can tell which fragments survive when updateList changes
         * the list.
         */
        override fun getItemId(position: Int): Long = pageTypes[position].hashCode().toLong()

        override fun containsItem(itemId: Long): Boolean = when (pageTypes.isEmpty()) {
            true -> false
            else -> pageTypes.any { it.hashCode().toLong() == itemId }
        }

        override fun createFragment(position: Int): Fragment = pageTypes[position].run {
            when (this) {
                MatchingPropertyConditionsAreaPageType.Prefecture -> MatchingPropertyConditionsPrefecturesFragment()
                is MatchingPropertyConditionsAreaPageType.City -> MatchingPropertyConditionsCityFragment().apply {
                    // This tells the city fragment which selected prefecture its page shows: the
                    // page type's index (the fragment's own prefectureIndex is still 0 here).
                    arguments = bundleOf("prefectureIndex" to this@run.prefectureIndex)
                }
            }
        }

        // 選択中の都道府県数に合わせて市区郡ページを作り直す
        fun updateList(size: Int) {
            // Example: cityOnly false and size 2 give [Prefecture, City(0), City(1)]; cityOnly
            // true and size 0 give an empty list.
            val newTypes = listOf<MatchingPropertyConditionsAreaPageType>(
                MatchingPropertyConditionsAreaPageType.Prefecture,
            ).filter { !cityOnly } + List(size) { MatchingPropertyConditionsAreaPageType.City(it) }

            // The diff is calculated while pageTypes still holds the old list, because the
            // callback reads it; clearing it first would make the old size zero. calculateDiff
            // runs synchronously here.
            val diff = DiffUtil.calculateDiff(
                object : DiffUtil.Callback() {
                    override fun getNewListSize(): Int = newTypes.size

                    override fun getOldListSize(): Int = pageTypes.size

                    // Page types are matched by equals, both for identity and for content.
                    override fun areItemsTheSame(oi: Int, ni: Int): Boolean = pageTypes[oi] == newTypes[ni]

                    override fun areContentsTheSame(oi: Int, ni: Int): Boolean = pageTypes[oi] == newTypes[ni]
                },
            )

            pageTypes.apply {
                clear()
                addAll(newTypes)
            }

            // Sends only the inserts and removals to this adapter, so pages that stay keep their
            // fragments.
            diff.dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }
}
