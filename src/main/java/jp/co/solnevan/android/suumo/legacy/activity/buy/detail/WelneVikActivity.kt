/*
 * Runs a full-screen photo pager for a property, opened with an MsPhotoParamDto taken from saved
 * state or the launching intent. The flags in that DTO decide which inquiry and visit controls
 * appear. The view model loads the gallery, and each list of items it emits builds a new pager
 * adapter. Page changes then update the arrows, the counter and the bottom navigation. View model
 * events open the inquiry or visit screens, show the mylist-limit dialog, or return a chosen photo
 * as the result. The adapter exists only after the first gallery emission, so anything that reads
 * it relies on that having happened.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import javax.inject.Inject
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.WelneVikActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.adapter.WelneVikPagerAdapter
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.app.buy.MsPhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.MsBalloonRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.buy.detail.WelneVikViewModel
import jp.co.solnevan.android.suumo.legacy.getParcelableByClass
import jp.co.solnevan.android.suumo.legacy.observeValue

/**
 * Also acts as the pager's page-change listener, but only page selection does any work.
 */
class WelneVikActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Replaced on every gallery emission and read by the page and navigation helpers.
     */
    private lateinit var adapter: WelneVikPagerAdapter

    @Inject
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Assigned after the click handlers are bound, which is fine because those lambdas read it
     * only when clicked.
     */
    lateinit var viewModel: WelneVikViewModel

    private lateinit var binding: WelneVikActivityBinding
    private val bindingComponent = SuumoBindingComponent()

    /**
     * Counts photo pages only and is the total in the page counter; with 5 photos plus an action
     * page there are 6 pages but the text reads "n / 5".
     */
    private var photoCount = 0
    private var hasActionItem = false

    /**
     * True when any of the quick visit, visit or inquiry flags is set; when false the bottom
     * navigation stays hidden on every page.
     */
    private var canVisitOrInquire = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).appComponent?.inject(this)

        // Saved state wins over the intent, so a recreated activity resumes from the view model's
        // copy stored in onSaveInstanceState.
        val paramDto: MsPhotoParamDto = (savedInstanceState?.getParcelableByClass(MsPhotoParamDto::class.java)
            ?: IntentUtil.getParamDto(intent, MsPhotoParamDto::class.java))

        canVisitOrInquire = paramDto.canQuickVisit || paramDto.canVisit || paramDto.canInquiry

        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activityx_buy_detail_welnevik,
            bindingComponent
        )

        // Only CHANGING transitions animate, so size changes inside transitionContainer animate
        // while views appearing or disappearing switch instantly.
        val mLayoutTransition = LayoutTransition()
        mLayoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        mLayoutTransition.disableTransitionType(LayoutTransition.APPEARING)
        mLayoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING)
        binding.transitionContainer.layoutTransition = mLayoutTransition

        if (paramDto.canInquiry) {
            binding.inquiryLayout.visibility = View.VISIBLE
        } else {
            binding.inquiryLayout.visibility = View.GONE
        }
        // Falls back to the default inquiry balloon drawable when the repository returns null.
        val balloonResourceId =
            MsBalloonRepository(InquiryPresetRepository(applicationContext)).getInquiryBalloon(
                true
            )
                ?: R.drawable.ic_buy_ms_inquiry_twomin_balloon
        binding.inquiryBalloon.setImageResource(balloonResourceId)

        if (paramDto.canVisit || paramDto.canQuickVisit) {
            binding.visitLayout.visibility = View.VISIBLE
        } else {
            binding.visitLayout.visibility = View.GONE
        }

        if (paramDto.canQuickVisit) {
            // The quick-visit balloon drawable is the one passed in the parameters, not a
            // looked-up one.
            binding.quickVisitBalloon.setImageResource(paramDto.balloonResourceId)
            binding.quickVisitBalloon.visibility = View.VISIBLE
        } else {
            binding.quickVisitBalloon.visibility = View.GONE
        }

        binding.setOnCloseClick { finish() }

        // Moves one page back or forward; the arrow is hidden at the matching end by
        // updatePageIndicator.
        binding.setOnPrevClick { binding.viewPager.currentItem = binding.viewPager.currentItem - 1 }
        binding.setOnNextClick { binding.viewPager.currentItem = binding.viewPager.currentItem + 1 }

        binding.setOnInquiryClick { viewModel.startInquiry(paramDto.nc) }

        binding.setOnVisitClick { viewModel.startVisit(paramDto.nc) }

        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(WelneVikViewModel::class.java)

        // Starts the load whose results arrive through summaryLiveData and galleryItemsLiveData
        // below.
        viewModel.loadGallery(this, paramDto)

        viewModel.summaryLiveData.observeValue(this) {
            binding.setSummary(it)
        }

        // Recomputes both counts from the new list before the adapter and indicators that use them
        // are rebuilt.
        viewModel.galleryItemsLiveData.observeValue(this) { items ->
            photoCount = items.count { it is PhotoItemVariable }
            hasActionItem = items.any { it is ActionItemVariable }

            adapter = WelneVikPagerAdapter(
                this,
                items,
                object : WelneVikPagerAdapter.ActionListener {
                    override fun onPhotoSelected(position: Int) {
                        // Guards against pager positions that have no matching photo DTO; setting
                        // photoLiveData makes the observer below return that photo and finish.
                        if (viewModel.paramDto.msPhotoDtos.size > position) {
                            viewModel.photoLiveData.setValue(
                                viewModel.paramDto.msPhotoDtos[position]
                            )
                        }
                    }

                    override fun onInquiryClick() {
                        viewModel.sendHankyoLog("hankyo_photo_last")
                        viewModel.startInquiry(paramDto.nc)
                    }

                    // Toggles the bookmark: removes it when exactly one stored bookmark matches
                    // the project code, otherwise tries to add it.
                    override fun onMylistClick() {
                        val projectCd = paramDto.nc
                        val mylistRepository = viewModel.buyMylistRepository
                        // 登録済みなら解除、未登録なら登録する
                        val bookmark = mylistRepository.getBookmarks().singleOrNull {
                            (it as BaibaiBookmarkDto).projectCd == projectCd
                        }
                        if (bookmark != null) {
                            mylistRepository.removeBookmark(projectCd)
                        } else {
                            // Result 0 sends an AddMylist beacon built from the view model's page
                            // info, 1 does nothing, and 2 raises the limit event that opens the
                            // dialog observed below.
                            when (mylistRepository.addBookmark(viewModel.responseDto)) {
                                0 -> {
                                    val beaconData = BeaconData(viewModel.javaClass)
                                    beaconData.pageName = viewModel.pageInfo.pageName
                                    beaconData.pageCategory = viewModel.pageInfo.pageCategory
                                    beaconData.putParams(viewModel.pageInfo.params)
                                    viewModel.bkRepository.sendBeacon("AddMylist", beaconData)
                                }
                                1 -> {}
                                2 -> viewModel.mylistLimitEventLiveData.setValue(Event(Unit))
                            }
                        }
                        // Redraws the pages so the action page reflects the new mylist state.
                        adapter.notifyDataSetChanged()
                    }

                    override fun onBackClick() {
                        finish()
                    }

                    override fun onPrefecturePhotoClick() {
                        // Flips the layout's visibility and inverts isFirstLoad, then stores the
                        // new value under "prefecture_photo_flg" so it is kept.
                        binding.prefecturePhotoLayout.visibility =
                            if (binding.prefecturePhotoLayout.isShown) View.GONE else View.VISIBLE
                        viewModel.isFirstLoad = !viewModel.isFirstLoad
                        viewModel.preferenceRepository.putBoolean(
                            "prefecture_photo_flg",
                            viewModel.isFirstLoad
                        )
                        adapter.notifyDataSetChanged()
                    }

                    override fun onVisitClick() {
                        // Logs "soku_photo_last" when quick visit is allowed, otherwise
                        // "kengaku_photo_last".
                        viewModel.sendKengakuLog(
                            (if (viewModel.paramDto.canQuickVisit) "soku" else "kengaku") + "_photo_last"
                        )
                        viewModel.startVisit(paramDto.nc)
                    }

                }
            )

            binding.viewPager.addOnPageChangeListener(this)
            binding.viewPager.adapter = adapter
            // The start position is applied only after the adapter is attached, so it can land on
            // a real page.
            binding.viewPager.currentItem = paramDto.position

            // Called directly so the controls match the start page even when no page-selected
            // callback fires, for example at position 0.
            updatePageIndicator()
            updateNavVisibility()
        }

        // Updates the fixed inquiry balloon and every action page's balloon to the same drawable,
        // then redraws the pages; this needs the adapter to be set already.
        viewModel.balloonEventLiveData.observe(this, EventObserver { resId ->
            binding.inquiryBalloon.setImageResource(resId)
            adapter
                .itemVariables
                .filterIsInstance<ActionItemVariable>()
                .forEach { variable: ActionItemVariable ->
                    variable.inquiryBalloonResourceId = resId
                }
            adapter.notifyDataSetChanged()
        })

        // Shown through the dialog manager under the tag "alert".
        viewModel.mylistLimitEventLiveData.observe(this, EventObserver {
            val title = getString(R.string.label_common_mylist_limit_dialog_title)
            val body = getString(R.string.label_common_mylist_limit_dialog_body)
            AlertDialogFragmentX.Manager("alert", title, body).show(this)
        })

        viewModel.inquiryTransitionLiveData.observe(this, EventObserver { transitionData ->
            startActivity(
                IntentUtil.createParcelableIntent(this, RalvoVelInputActivity::class.java, transitionData.paramDto)
            )
        })

        // Visit navigation also carries beacon flow data; both visit paths mark the origin with
        // "403".
        viewModel.visitTransitionLiveData.observe(this, EventObserver { transitionData ->
            val intent = IntentUtil.createParcelableIntent(this, BuyVisitActivity::class.java, transitionData.paramDto)
            BeaconFlowManager.putFlowData(intent, transitionData.beaconFlow)
            intent.putExtra(MsParam.TRANSITION_FROM, "403")
            startActivity(intent)
        })

        viewModel.quickVisitTransitionLiveData.observe(this, EventObserver { transitionData ->
            val intent = IntentUtil.createParcelableIntent(this, MsQuickVisitActivity::class.java, transitionData.paramDto)
            intent.putExtra(MsParam.TRANSITION_FROM, "403")
            startActivity(intent)
        })

        // Returns the selected photo under its class's canonical name with RESULT_OK and closes,
        // so the caller receives the choice in its activity result.
        viewModel.photoLiveData.observeValue(this) {
            val intent = Intent().putExtra(MsPhotoDto::class.java.canonicalName, it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Lets the view model react to this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Keeps the arrows, counter and bottom navigation in step with the visible page.
     */
    override fun onPageSelected(position: Int) {
        updatePageIndicator()
        updateNavVisibility()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
    }

    /**
     * Compares against every item, including a trailing action page, so with an action item the
     * last photo is not the last page.
     */
    private fun isLastPage() =
        binding.viewPager.currentItem == adapter.itemVariables.lastIndex


    /**
     * Hides the bottom navigation on the action page, which offers inquiry and visit through the
     * adapter's listener. It is shown on every other page when any action is allowed, and
     * visibility changes only when the state differs.
     */
    private fun updateNavVisibility() {
        if (!canVisitOrInquire) {
            // 下部ナビゲーション非表示
            binding.bottomNavigation.visibility = View.GONE
        } else {
            if (isLastPage() && hasActionItem) {
                // 下部ナビゲーション非表示
                if (binding.bottomNavigation.visibility == View.VISIBLE) {
                    binding.bottomNavigation.visibility = View.GONE
                }
                return
            }
            // 下部ナビゲーション表示
            if (binding.bottomNavigation.visibility == View.GONE) {
                binding.bottomNavigation.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows all three controls first, then hides by case, and the first matching case wins. With
     * one item, both arrows are hidden but the counter stays. On the first page, "back" is hidden.
     * On the last page, "next" and the counter are hidden. With 4 photos plus an action page,
     * index 3 reads "4 / 4" and index 4 shows no counter.
     */
    private fun updatePageIndicator() {
        binding.run {
            prevButton.visibility = View.VISIBLE
            nextButton.visibility = View.VISIBLE
            pageText.visibility = View.VISIBLE
        }

        if (adapter.itemVariables.size == 1) {
            binding.prevButton.visibility = View.GONE
            binding.nextButton.visibility = View.GONE
        } else if (binding.viewPager.currentItem == 0) {
            binding.prevButton.visibility = View.GONE
        } else if (isLastPage()) {
            binding.nextButton.visibility = View.GONE
            binding.pageText.visibility = View.GONE
        }

        binding.pageText.text = getString(
            R.string.label_buy_detail_welnevik_page_textview,
            (binding.viewPager.currentItem + 1).toString(),
            photoCount.toString()
        )
    }


    /**
     * Stores the view model's current parameters under the same key that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(
            MsPhotoParamDto::class.java.canonicalName,
            viewModel.paramDto
        )
    }

    /**
     * Base type for the entries the pager adapter shows.
     */
    abstract class ItemVariable

    /**
     * One photo page; these are the entries counted into photoCount.
     */
    data class PhotoItemVariable(
        val imageUrl: String?,
        val category: String?,
        val categoryCd: String?,
        val caption: String?,
        val planCd: String?
    ) : ItemVariable()

    /**
     * The action page entry, whose fields are mutable so the balloon event can change
     * inquiryBalloonResourceId in place.
     */
    data class ActionItemVariable(
        var projectCd: String? = null,
        var canInquiry: Boolean = false,
        var canVisit: Boolean = false,
        var canQuickVisit: Boolean = false,
        var quickVisitBalloonResourceId: Int? = null,
        var inquiryBalloonResourceId: Int? = null
    ) : ItemVariable()

    /**
     * Header data passed to the binding through setSummary when summaryLiveData emits.
     */
    data class SummaryVariable(
        var imageUrl: String? = null,
        var projectName: String? = null,
        var price: SpannableStringBuilder? = null,
        var subText: String? = null
    )

}
