/*
 * Hosts the rent property detail screen. onCreate inflates the data-bound layout, gets
 * RentPropertyDetailViewModel, sets up two inquiry forms, starts loading from the intent's
 * RentDetailParamDto, and attaches handler objects to many view model LiveData streams. Scrolling
 * runs onScrollSectionsChanged, which sets view model flags so impression beacons and an appeal
 * toast fire once, and moves currentSection forward. finish reports that section in the PageBack
 * beacon, and submitInquiry logs it when building the inquiry DTO. onResume re-reads mylist state
 * and refreshes the inquiry titles from the form's required count.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail

import app.rentdetail.RentDetailBundleHandler
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeLiveData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeUiCallback
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistButtonVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.MylistToggleVariable
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailInviewedSection
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailTogglableSection
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentPropertyDetailVariables
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.dialog.RentInquirySuggestDialogFragment.Companion.setResultListener
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryButtonsView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailInquiryTitleView
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.ui.view.RentPropertyDetailVerticalInquiryButtonsView
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView
import calvizo.core.util.DisplayUtil

open class RentPropertyDetailActivity : BaseActivity() {
    companion object {
        const val REQUEST_CODE_UNUSED = 0

        /**
         * Runs on every scroll change with the section list built in onCreate. Each pass rewrites
         * the favorite flag. The beacon and toast steps are each guarded by a view model flag that
         * this method sets, so once a flag is set those steps are skipped.
         */
        fun onScrollSectionsChanged(activity: RentPropertyDetailActivity,
                                    sections: List<Triple<RentDetailInviewedSection, View, View?>>) {
            val binding = activity.binding
            val scrollView = binding.scrollView
            // favoriteLiveData is assigned on every call, even when unchanged. It is true while
            // either inquiry form lies within the band that isInquiryFormInView accepts.
            val isFavorite = isInquiryFormInView(activity, scrollView, binding.formSectionInquiryFormView) ||
                    isInquiryFormInView(activity, scrollView, binding.summarySectionInquiryFormView)
            activity.viewModel.favoriteLiveData.value = isFavorite

            // The shop appeal container counts as visible when shopAppealSectionLayout is VISIBLE
            // and the container's window y is less than the scroll view height. Inside apply, it
            // still refers to the container.
            val hankyoVisible = binding.shopAppealSectionItemContainer.let {
                binding.shopAppealSectionLayout.visibility == View.VISIBLE &&
                        IntArray(2).apply { it.getLocationInWindow(this) }[1] < scrollView.height
            }

            // isFirstLoad works as a sent marker here: the first visible pass sets it and sends
            // tenpoAppealImp, and later passes skip the send.
            if (hankyoVisible && !activity.viewModel.isFirstLoad) {
                activity.viewModel.isFirstLoad = true
                val analytics = activity.viewModel.analytics
                BkRepository.trackEventBeacon(
                    analytics.bkRepository,
                    "tenpoAppealImp",
                    RentPropertyDetailAnalytics.buildBeacon(analytics, 3)
                )
            }

            val recommendVisible = binding.recommendView.let {
                it.visibility == View.VISIBLE &&
                        IntArray(2).apply { it.getLocationInWindow(this) }[1] < scrollView.height
            }

            // Seeing the recommend view while both property and recommendDetail are loaded clears
            // isFirstView, which finish checks before setting RESULT_OK. isLoaded limits the
            // impression to one send, using only the bukkenCds of the first contents entry. If
            // contents or that entry's bukkens is null, isLoaded is still set and nothing is sent.
            if (recommendVisible) activity.viewModel.let { viewModel ->
                val recommendDetail = viewModel.recommendDetail
                if (viewModel.property != null && recommendDetail != null) {
                    viewModel.isFirstView = false
                    if (!viewModel.isLoaded) {
                        viewModel.isLoaded = true
                        recommendDetail.contents?.firstOrNull()?.bukkens?.let { bukkens ->
                            val bukkenCds = bukkens.map { it.bukkenCd }
                            val recommendId = recommendDetail.meta.recommendId
                            viewModel.analytics.sendRentDetailRecommendImp(bukkenCds, recommendId)
                        }
                    }
                }
            }

            // getLocalVisibleRect returns false once the top border view is wholly off screen. The
            // count appeal toast is then posted if jukoHankyoCount is above zero and
            // isMylistPending is not yet set, and the flag is set so the toast shows once.
            if (!binding.topSectionBorderView.getLocalVisibleRect(Rect())) {
                val viewModel = activity.viewModel
                val appealCount = viewModel.jukoHankyoCount
                if (appealCount > 0 && !viewModel.isMylistPending) {
                    viewModel.isMylistPending = true
                    viewModel.toastLiveData.value = RentPropertyDetailVariables.InquiryCountAppealVariable(
                        appealCount,
                        viewModel.getApplication()
                    )
                }
            }

            // While scrollY is 0, no section is recorded, so nothing counts as viewed at the very
            // top.
            if (scrollView.scrollY != 0) {
                // the lowest section whose header is on screen (and whose body is shown) counts as viewed
                sections.findLast {
                    (it.third == null || it.third?.visibility == View.VISIBLE) &&
                            it.second.getLocalVisibleRect(Rect())
                }?.let {
                    val viewModel = activity.viewModel
                    // currentSection only moves to a higher enum ordinal. If FEATURE is recorded
                    // and the user scrolls back to SUMMARY, FEATURE stays, so finish reports the
                    // highest-ordinal section reached.
                    if (it.first.ordinal > viewModel.currentSection.ordinal) {
                        viewModel.currentSection = it.first
                    }
                }
            }
        }

        /**
         * Returns false when the form is detached or not shown. Otherwise it subtracts
         * DisplayUtil.dpToPx(80, ...) from the form's window y and accepts any result strictly
         * between minus the form height and the scroll view height. Example: with an offset of
         * 160, height 600 and scroll height 1800, a window y of 100 gives -60, which is inside, so
         * true. A window y of 2000 gives 1840, so false.
         */
        fun isInquiryFormInView(
            activity: RentPropertyDetailActivity,
            scrollView: AutoScrollSwitchScrollView,
            inquiryForm: RentInquiryFormView
        ) =
            inquiryForm.run {
                if (parent != null && isShown) {
                    IntArray(2).apply {
                        inquiryForm.getLocationInWindow(this)
                    }[1].let {
                        val yOffset = DisplayUtil.dpToPx(80, inquiryForm.context)
                        -inquiryForm.height < it - yOffset && it - yOffset < scrollView.height
                    }
                } else false
            }
    }

    /**
     * Read in onCreate to build the view model and both form views. onCreate calls the app
     * component's inject method before the first read; reading it while still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: SuumoViewModelFactory
    /**
     * Assigned in onCreate. The listener classes and companion functions reach it through the
     * activity, so they must not run before onCreate has assigned it.
     */
    lateinit var viewModel: RentPropertyDetailViewModel

    val bindingComponent = SuumoBindingComponent()

    // 物件詳細
    lateinit var binding: RentPropertyDetailActivityBinding

    val viewUtil = ViewUtil()

    /**
     * Yields validRequireCount only when the form view model exists, validateTel returns null for
     * the tel text, and validateOther returns null for the other text. A missing view model or a
     * non-null validator result yields 0. Missing tel or other text is checked as an empty string.
     */
    val inquiryRequireCount: Int
        get() = binding.formSectionInquiryFormView.run {
            val requireCount = validRequireCount
            val formViewModel = formViewModel ?: return 0
            val tel = (formViewModel.telVariableLiveData.value as? RentInquiryFormView.TelVariable)?.text ?: ""
            if (formViewModel.validator.validateTel(tel) != null) return 0
            val otherFormViewModel = this@RentPropertyDetailActivity.binding.formSectionInquiryFormView.formViewModel ?: return 0
            val other = (otherFormViewModel.otherVariableLiveData.value as? RentInquiryFormView.OtherVariable)?.text ?: ""
            if (otherFormViewModel.validator.validateOther(other) == null) {
                requireCount
            } else {
                0
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as SuumoApplication).appComponent?.injectRentPropertyDetailActivity(this)

        val intent = intent
        // The extra is keyed by RentDetailParamDto's canonical class name. It is null when absent
        // and is passed as is to load.
        val paramDto = intent.getParcelableExtra<RentDetailParamDto>(RentDetailParamDto::class.java.canonicalName)

        // binding must be assigned here, before the click listeners, form setup and
        // inquiryRequireCount below read it.
        binding = DataBindingUtil.setContentView<RentPropertyDetailActivityBinding>(
            this, R.layout.activityx_rentpropertydetail, bindingComponent
        )
        binding.topSpaceView.setOnClickListener(RentPropertyDetailClickListener(this, 0))
        binding.mylistAppealMylistButton.setOnClickListener(RentPropertyDetailClickListener(this, 1))

        viewModel = ViewModelProvider(this, viewModelFactory).get(RentPropertyDetailViewModel::class.java)

        binding.formSectionInquiryFormView.apply {
            initView(this@RentPropertyDetailActivity, viewModelFactory)
            binding.setVisibility(
                RentInquiryFormView.VisibilityVariable().apply {
                    firstVisible = false
                    secondVisible = true
                    thirdVisible = false
                }
            )
        }

        binding.summarySectionInquiryFormView.apply {
            initView(
                this@RentPropertyDetailActivity,
                viewModelFactory,
                true,
                RentInquiryFormView.DisplayMode.DETAIL_SUMMARY
            )
            binding.setVisibility(
                RentInquiryFormView.VisibilityVariable().apply {
                    firstVisible = true
                    secondVisible = true
                    thirdVisible = true
                }
            )
        }

        // Computed only after both forms' initView calls, because the getter reads the form's view
        // model. If that view model is still null, the value is 0.
        viewModel.inquiryCountLeft = inquiryRequireCount

        viewModel.load(this, paramDto)

        binding.toolbar.apply {
            ToolbarHelper.setUpNavigation(
                this@apply,
                this@RentPropertyDetailActivity
            )
            this.inflateMenu(R.menu.menu_common_detail)
            this.setTitle(R.string.label_activityx_rentpropertydetail_title)
            this.setOnMenuItemClickListener(PropertyDetailActionListener(this@RentPropertyDetailActivity))
        }

        viewModel.sectionOpenLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 8))

        // Each entry holds the section, its header view and an optional body view. With a null
        // body, only the header's visibility counts. onScrollSectionsChanged takes the last
        // matching entry in this list, so list order decides which section wins when several
        // headers are on screen.
        val detailSummarySection = listOf<Triple<RentDetailInviewedSection, View, View?>>(
                Triple(RentDetailInviewedSection.SUMMARY, binding.summarySectionLayout, null),
                Triple(RentDetailInviewedSection.FEATURE, binding.featureHeader.root, binding.featureView.root),
                Triple(RentDetailInviewedSection.BASIC, binding.basicInfoHeader.root, binding.basicInfoView.root),
                Triple(RentDetailInviewedSection.SURROUNDING, binding.surroundingsHeader.root, binding.surroundingsView.root),
                Triple(RentDetailInviewedSection.DESCRIPTION, binding.descriptionHeader.root, binding.descriptionView.root),
                Triple(RentDetailInviewedSection.SHOP, binding.shopInfoHeader.root, null)
        )

        binding.scrollView.apply {
            // On each scroll gesture, both forms re-run mail validity with true, and the soft
            // keyboard is hidden for whichever view has focus. The base onScroll is called only
            // when both events are non-null; otherwise false is returned.
            val detector = object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                    binding.formSectionInquiryFormView.formViewModel?.updateMailValidity(true)
                    binding.summarySectionInquiryFormView.formViewModel?.updateMailValidity(true)

                    this@RentPropertyDetailActivity.currentFocus?.let {
                        val manager = this@RentPropertyDetailActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        manager.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    return if (e1 != null && e2 != null) {
                        super.onScroll(e1, e2, distanceX, distanceY)
                    } else {
                        false
                    }
                }
            }

            val gestureDetector = GestureDetectorCompat(this@RentPropertyDetailActivity, detector)
            // Every scroll position change re-runs the section check with detailSummarySection.
            setOnScrollChangedListener { _, _, _, _ ->
                onScrollSectionsChanged(
                    this@RentPropertyDetailActivity,
                    detailSummarySection
                )
            }
            setOnTouchListener(GestureTouchListener(gestureDetector))
        }

        // Feature inquiry taps are logged only when a non-blank content key comes with the tag.
        // Null or blank keys are dropped.
        val advanceInquiryActionListener = object : RentPropertyDetailInquiryButtonsView.ActionListener {
            override fun onAction(tag: String, contentKey: String?) {
                if (!contentKey.isNullOrBlank()) {
                    this@RentPropertyDetailActivity.viewModel.logInquiryFeature(tag, contentKey)
                }
            }

        }

        viewModel.propertyLiveData.observeLiveData(this, PropertyDetailObserver(this, 9))
        viewModel.detailLiveData.observeLiveData(this, PropertyDetailObserver(this, 10))
        viewModel.summaryLiveData.observeLiveData(this, PropertyDetailObserver(this, 11))
        viewModel.hankyoLiveData.observeLiveData(this, PropertyDetailObserver(this, 12))
        viewModel.featureLiveData.observeLiveData(this, PropertyDetailObserver(this, 13))
        viewModel.surroundingLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 5))
        viewModel.basicLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 16))
        viewModel.loadingLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 26))

        binding.formSectionConfirmButtonView.setOnClickListener(RentPropertyDetailClickListener(this, 2))
        binding.summarySectionConfirmButtonView.setOnClickListener(RentPropertyDetailClickListener(this, 3))

        binding.formSectionInquiryFormView.requiredInputValidLive.observeLiveData(this, PropertyDetailObserver(this, 14))
        viewModel.errorLiveData.observeLiveData(this, PropertyDetailObserver(this, 15))
        viewModel.visitLiveData.observeLiveData(this, PropertyDetailObserver(this, 16))
        viewModel.mylistLiveData.observeLiveData(this, PropertyDetailObserver(this, 17))
        viewModel.mapLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 0))
        viewModel.shopLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 1))
        viewModel.balloonLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 2))
        viewModel.shopListLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 3))
        viewModel.movieLiveData.observeLiveData(
            this,
            InquiryButtonsSectionsObserver(28, this, advanceInquiryActionListener)
        )

        // The vertical buttons split into two paths: inquiry taps are logged with tag and content
        // key, and tel taps go to onTelClicked.
        val inquiryButtonsSectionActionListener = object : RentPropertyDetailVerticalInquiryButtonsView.ActionListener {
            override fun onInquiry(tag: String, contentKey: String) {
                this@RentPropertyDetailActivity.viewModel.logInquiryFeature(tag, contentKey)
            }

            override fun onTel(tag: String) {
                this@RentPropertyDetailActivity.viewModel.onTelClicked(tag)
            }
        }

        viewModel.inquiryLiveData.observeLiveData(
            this,
            InquiryButtonsSectionsObserver(29, this, inquiryButtonsSectionActionListener)
        )
        viewModel.mylistToastLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 4))

        // Each entry pairs a list of body views with its header binding and section id; the
        // description entry also lists linkSectionDividerView. Header roots get a
        // ClickDispatchListener for their section. The same list, together with
        // detailSummarySection, goes to the PersonalizeUiCallback that receives every photoEvent
        // value.
        val toggleSections = listOf(
            Triple(
                listOf(binding.featureView.root),
                binding.featureHeader,
                RentDetailTogglableSection.FEATURE
            ),
            Triple(
                listOf(binding.basicInfoView.root),
                binding.basicInfoHeader,
                RentDetailTogglableSection.BASIC
            ),
            Triple(
                listOf(binding.surroundingsView.root),
                binding.surroundingsHeader,
                RentDetailTogglableSection.SURROUNDING
            ),
            Triple(
                listOf(binding.descriptionView.root, binding.linkSectionDividerView),
                binding.descriptionHeader,
                RentDetailTogglableSection.DESCRIPTION
            )
        )
        toggleSections.forEach { sectionTriple ->
            sectionTriple.second.root.setOnClickListener(
                ClickDispatchListener(16, this, sectionTriple.third)
            )
        }

        val toggleCallback = PersonalizeUiCallback(
                10,
                toggleSections,
                this@RentPropertyDetailActivity,
                detailSummarySection
            )
        viewModel.photoEvent.observeLiveData(this) { toggleCallback(it) }
        viewModel.snackbarLiveData.observe(this, EventObserver(PropertyDetailSectionHandler(this, 6)))
        viewModel.mylistButtonLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 7))
        viewModel.mylistToggleLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 9))
        viewModel.mylistRegisteredLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 10))
        viewModel.mylistStateLiveData.observe(this, EventObserver(PropertyDetailSectionHandler(this, 11)))
        viewModel.mylistRemovedLiveData.observe(this, EventObserver(PropertyDetailSectionHandler(this, 12)))
        viewModel.inquiryCountLiveData.observe(this, EventObserver(PropertyDetailSectionHandler(this, 13)))
        viewModel.balloonTextLiaveData.observeLiveData(this, PropertyDetailSectionHandler(this, 14))
        viewModel.telDialogEvent.observe(this, EventObserver(PropertyDetailSectionHandler(this, 15)))
        viewModel.dialogLiveData.observe(this, EventObserver(PropertyDetailSectionHandler(this, 17)))

        val inquirySuggestDialogListener =
            object : RentInquirySuggestDialogFragment.DialogListener {

            }
        // Results from RentInquirySuggestDialogFragment are routed by key, with INQUIRY,
        // CHECK_DISABLE and DISMISS each getting their own RentDetailBundleHandler.
        setResultListener(RentInquirySuggestDialogFragment.ResultKey.INQUIRY, RentDetailBundleHandler(this, 0))
        setResultListener(RentInquirySuggestDialogFragment.ResultKey.CHECK_DISABLE, RentDetailBundleHandler(this, 1))
        setResultListener(RentInquirySuggestDialogFragment.ResultKey.DISMISS, RentDetailBundleHandler(this, 2))

        viewModel.loadedLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 18))
        viewModel.favoriteLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 19))
        viewModel.inquiryNavLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 20))
        viewModel.inquiryInputLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 21))
        viewModel.visitNavLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 22))
        viewModel.navigationLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 23))
        viewModel.sectionStateLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 24))
        viewModel.mapNavLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 25))
        viewModel.reviewLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 27))
        viewModel.shopListNavLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 28))
        viewModel.shopNavLiveData.observeLiveData(this, PropertyDetailSectionHandler(this, 29))
        viewModel.movieNavLiveData.observeLiveData(this, PropertyDetailObserver(this, 0))
        viewModel.shareNavLiveData.observeLiveData(this, PropertyDetailObserver(this, 1))
        viewModel.browseLiveData.observeLiveData(this, PropertyDetailObserver(this, 2))
        viewModel.historyLiveData.observeLiveData(this, PropertyDetailObserver(this, 3))
        viewModel.scrollLiveData.observeLiveData(this, PropertyDetailObserver(this, 4))
        viewModel.toastLiveData.observeLiveData(this, PropertyDetailObserver(this, 5))
        viewModel.shareLiveData.observe(this, EventObserver(PropertyDetailObserver(this, 6)))
        viewModel.errorDialogLiveData.observe(this, EventObserver(PropertyDetailObserver(this, 7)))
        viewModel.refreshLiveData.observe(this, EventObserver(PropertyDetailObserver(this, 8)))

        RentTelDialogFragment.setDialogListener(this, PropertyDetailActionListener(this))
    }


    /**
     * The dialog tagged rent_inquiry_suggest is dismissed on every pause, so it never stays open
     * across a pause.
     */
    override fun onPause() {
        super.onPause()
        DialogUtil.dismissDialog(supportFragmentManager, "rent_inquiry_suggest")
    }

    /**
     * Mylist state is re-read from mylistRepository on every resume once the property has loaded,
     * so the toggle matches the stored bookmark.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.property != null) {
            val bukkenCd = viewModel.paramDto.propertyCd
            val isMylist = viewModel.mylistRepository.findBookmark(1, bukkenCd) != null
            val toggleVariable = viewModel.mylistToggleLiveData.value
            // The toggle and button are only reposted when no toggle value exists or its flag
            // differs. Example: the toggle holds isMylist false and findBookmark now returns a
            // bookmark, so the toggle becomes MylistToggleVariable(true, false) and the button is
            // rebuilt from the basic data.
            if (toggleVariable == null || isMylist != toggleVariable.isMylist) {
                viewModel.mylistToggleLiveData.value = MylistToggleVariable(isMylist, false)
                viewModel.property?.let {
                    viewModel.mylistButtonLiveData.value =
                        MylistButtonVariable.create(viewModel.getApplication(), isMylist, it.basic)
                }
            }
            // Only true is posted to mylistRegisteredLiveData here; when no bookmark is found, the
            // last value is left as it was.
            if (isMylist) {
                viewModel.mylistRegisteredLiveData.value = true
            }
        }
        // After the form reset, the balloon and title views are recomputed from
        // inquiryRequireCount.
        binding.formSectionInquiryFormView.formViewModel?.resetForm()
        updateInquiryTitles()
    }

    override fun finish() {
        // The PageBack beacon is sent only when a property has loaded. It carries currentSection's
        // logParam as inview_type, which is the highest-ordinal section reached while scrolling.
        if (viewModel.property != null) {
            val sectionParam = viewModel.currentSection.logParam
            val analytics = viewModel.analytics
            val beaconData = RentPropertyDetailAnalytics.buildBeacon(analytics, 3)
            beaconData.params.add(Param("inview_type", sectionParam))
            BkRepository.trackEventBeacon(
                analytics.bkRepository,
                "PageBack",
                beaconData
            )
        }
        // onScrollSectionsChanged clears isFirstView when the recommend view shows with data. A
        // user who reached it therefore returns without RESULT_OK, and so does one whose paramDto
        // has infeedEnabled false.
        if (viewModel.isFirstView && viewModel.paramDto.infeedEnabled) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    /**
     * With mailOptional true, the other-request field is cleared before validation. The return
     * inside the inline run exits submitInquiry itself, so an invalid form or a missing form view
     * model shows the error alert and stops.
     */
    fun submitInquiry(mailOptional: Boolean) {
        run {
            if (mailOptional) {
                binding.formSectionInquiryFormView.setOtherRequest(null)
            }
            val isAllValid = binding.formSectionInquiryFormView.formViewModel?.isAllValid() ?: false
            if (!isAllValid) {
                val alertDialog = AlertDialogFragmentX.Manager("alert",
                        "", getString(R.string.label_rentinquiry_form_error))
                alertDialog.show(this)
                return
            }
        }
        // The property code is retained before the null-property return below, and only when
        // property, basic and bukkenCd are all non-null.
        viewModel.property?.also {
            it.basic?.also {
                it.bukkenCd?.also {
                    viewModel.inquiryRetentionRepository.addRetainedPropertyCd(it)
                }
            }
        }
        val guest = binding.formSectionInquiryFormView
        val formData = guest.getFormData()
        val viewModel = viewModel
        val detail = viewModel.property ?: return
        // The summary-form path logs as hankyo_in_summary_form and the main form as hankyo_form;
        // the same value goes into the confirmation DTO.
        val valueRoot = if (mailOptional) "hankyo_in_summary_form" else "hankyo_form"
        val inviewedSection = viewModel.currentSection.logParam
        viewModel.analytics.sendHankyoLog(valueRoot, inviewedSection, null)
        val originProperty = detail.basic
        val todofuken = listOf(
                originProperty.todofuken,
                originProperty.shigunku,
                originProperty.choson
        ).filter { !it.isNullOrBlank() }.joinToString("")
        // Only the current property is sent, tagged "orig".
        val properties = listOf(
            RentInquiryConfirmParamDto.Property(
                originProperty.bukkenCd,
                originProperty.kanigazo,
                originProperty.getsugaku,
                originProperty.kanrihi,
                todofuken,
                originProperty.kaishaNm,
                "orig",
                originProperty.kissCd,
                null
            )
        )

        // Holds the current property code only when paramDto.isJukoTop is true; otherwise it is
        // empty.
        val jukoHankyoProperties = if (viewModel.paramDto.isJukoTop) listOf(originProperty.bukkenCd) else emptyList()

        val prType = viewModel.paramDto.prTypeFrom
        val name = formData.name
        val mailAddress = formData.mail
        val user = formData.contentCd
        val personPhone = formData.tel
        val request = formData.other
        val paramDto = RentInquiryConfirmParamDto(
            user,
            name,
            mailAddress,
            personPhone,
            request,
            properties,
            jukoHankyoProperties,
            prType,
            valueRoot,
            null,
            false,
            null
        )
        // Flow data is built from the loaded detail and posted with the DTO to
        // inquiryInputLiveData, whose handler was attached in onCreate.
        val transitionData = viewModel.transitionCreator.createFlowData(detail)
        viewModel.inquiryInputLiveData.value = TransitionData(paramDto, transitionData)

    }

    /**
     * The count is read once, so the balloon and all five title views use the same value. Each
     * title view gets the appeal text of an InquiryTitleVariable built from that count.
     */
    fun updateInquiryTitles() {
        val inquiryRequireCount = inquiryRequireCount
        viewModel.updateInquiryBalloon(inquiryRequireCount)
        listOf(
            binding.summarySectionInquiryTitleView,
            binding.featureView.inquiryTitleView,
            binding.basicInfoView.basicSectionInquiryTitleView,
            binding.surroundingsView.surroundingsSectionInquiryTitleView,
            binding.formSectionInquiryTitleView
        ).forEach {
            it.binding.apply {
                setTitle(
                    RentPropertyDetailInquiryTitleView.InquiryTitleVariable(
                        inquiryRequireCount,
                        it.context
                    ).appeal
                )
            }
        }
    }

    class ButtonTag

    class InquiryContentKey

    class RequestCode

    class RowTag

    @OpenForTesting
    class ViewUtil
}
