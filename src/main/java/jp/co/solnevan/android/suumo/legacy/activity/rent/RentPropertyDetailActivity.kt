/*
 * Shows the detail screen for one rental property and forwards the user's actions on it to a
 * RentPropertyDetailViewModel. onCreate injects the factory, inflates the data-binding layout,
 * caches the section views, obtains the view model and starts it with the parcelable parameter
 * from the intent. From then on, LiveData observers push view-model state into binding variables
 * and section views, show toasts, and start activities from one-shot events. Scroll position
 * advances inviewType, which is reported in the PageBack beacon from finish(). Changes to the
 * inquiry form recompute balloonVariableIndex, which sets the appeal wording on every inquiry
 * title.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentPropertyDetailActivityBinding
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observe
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentButtonView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInfoTable
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryBalloonButtonView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryFormView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPhotoSlideView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentPropertyDetailFeaturePictsView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentSurroundingsView
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailInquiryButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.legacy.ui.rent.propertydetail.RentPropertyDetailVerticalInquiryButtonsView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.EventObserver
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.viewmodel.SuumoViewModelFactory
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.RentPropertyDetailViewModel

/**
 * Implements the telephone and inquiry-suggest dialog callbacks and a dismiss listener, so those
 * dialogs report their results and closing back to this activity.
 */
open class RentPropertyDetailActivity : BaseActivity(),
        RentTelDialogFragment.DialogListener,
        RentInquirySuggestDialogFragment.DialogListener,
        DialogInterface.OnDismissListener {

    class RequestCode

    class DialogTag

    class ButtonTag

    class RowTag

    class InquiryContentKey

    @OpenForTesting
    class ViewUtil

    /**
     * Passed to DataBindingUtil.setContentView in onCreate, so the layout's binding adapters
     * resolve through this component.
     */
    val bindingComponent = SuumoBindingComponent()

    val viewUtil = ViewUtil()

    /**
     * Filled by appComponent?.inject(this) in onCreate. If appComponent is null, it stays
     * uninitialized and the ViewModelProvider call fails when it reads it.
     */
    lateinit var viewModelFactory: SuumoViewModelFactory

    /**
     * Assigned in onCreate after the layout is set. finish(), onStart and the dialog callbacks all
     * read it, so they depend on onCreate having got that far.
     */
    lateinit var viewModel: RentPropertyDetailViewModel

    lateinit var binding: RentPropertyDetailActivityBinding

    /**
     * The nullable view fields below are filled in onCreate with `?:`. A value already set before
     * onCreate runs is kept, and only null fields take the view from the binding.
     */
    var photoSlideView: RentPhotoSlideView? = null

    var topInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var topVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null

    var summaryInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var summaryVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null

    var summaryInfoTable: RentInfoTable? = null

    var featurePictsView: RentPropertyDetailFeaturePictsView? = null

    var basicInfoTable: RentInfoTable? = null

    var featureInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var featureVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null

    var basicInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var basicVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null

    var surroundingsView: RentSurroundingsView? = null

    var surroundingsInfoTable: RentInfoTable? = null

    var rentButtonView: RentButtonView? = null

    var inquiryFormView: RentInquiryFormView? = null

    var descriptionInfoTable: RentInfoTable? = null

    var recommendView: RentPropertyDetailRecommendView? = null

    // nextView はスクロール位置の判定に使う、次のセクションの View を返す
    enum class InviewType(val logParam: String) {
        Summary("summary") {
            override fun nextView(binding: RentPropertyDetailActivityBinding): View? =
                    binding.basicInfoSection.sectionTop
        },
        Basic("basic") {
            override fun nextView(binding: RentPropertyDetailActivityBinding): View? =
                    binding.featureSection.sectionTop
        },
        Feature("room") {
            override fun nextView(binding: RentPropertyDetailActivityBinding): View? =
                    binding.surroundingsSection.sectionTop
        },
        Surrounding("around") {
            override fun nextView(binding: RentPropertyDetailActivityBinding): View? =
                    binding.descriptionSection.sectionTop
        },
        Description("overview") {
            override fun nextView(binding: RentPropertyDetailActivityBinding): View? =
                    binding.shopSection.sectionTop
        },
        /**
         * nextView returns null here, so the scroll listener stops at Shop and never indexes past
         * the last entry.
         */
        Shop("store") {
            override fun nextView(binding: RentPropertyDetailActivityBinding): View? =
                    null
        };

        abstract fun nextView(binding: RentPropertyDetailActivityBinding): View?
    }

    /**
     * Starts at Summary and only moves forward, so it holds the furthest section reached, not the
     * one shown at the moment. finish() reports it as inview_type.
     */
    var inviewType: RentPropertyDetailActivity.InviewType =
            RentPropertyDetailActivity.InviewType.Summary

    // 電話番号が有効かつ入力内容が有効なときのみ、入力済み必須項目数を返す
    val balloonVariableIndex: Int
        get() {
            // Returns 0 when there is no form view, and again at the next checks when the form has
            // no view model.
            val form = inquiryFormView ?: return 0
            val validRequireCount = form.validRequireCount
            val formViewModel = inquiryFormView?.formViewModel ?: return 0
            val telVariable = formViewModel.telLive.value as RentInquiryFormView.TelVariable?
            val phone = telVariable?.tel ?: ""
            if (formViewModel.telValidator.validate(phone) == null) {
                val currentFormViewModel = inquiryFormView?.formViewModel
                if (currentFormViewModel != null && currentFormViewModel.isInputValid()) {
                    return validRequireCount
                }
            }
            return 0
        }

    /**
     * Maps the tag of the dialog that opened the call to the label sent with the telOk log. Null
     * and unrecognised tags send nothing.
     */
    override fun onTelOkTagSelected(tag: String?) {
        if (tag == null) {
            return
        }

        when (tag) {
            "tel" -> viewModel.sendTelOkLog("telOk_btm")
            "telFeature" -> viewModel.sendTelOkLog("telOk_room")
            "telSurroundings" -> viewModel.sendTelOkLog("telOk_around")
            "telStore" -> viewModel.sendTelOkLog("telOk_store")
            "telBasicInfo" -> viewModel.sendTelOkLog("telOk_basic")
        }
    }

    /**
     * Every way of closing the screen goes through here, including the back button set in
     * onCreate.
     */
    override fun finish() {
        val logParam = inviewType.logParam
        // The PageBack beacon is sent only once a property has been loaded, and it carries the
        // furthest section reached.
        if (viewModel.property != null) {
            val data = viewModel.createBeaconData().addParam(Param("inview_type", logParam))
            viewModel.bkRepository.send("PageBack", data)
        }

        // Returns RESULT_OK only when the screen was opened from the mylist and the parameter
        // enables infeed. Otherwise the result is left as it is. requireParam() is cast to
        // RentDetailParamDto.
        if (viewModel.isLinkFromMylist && (viewModel.requireParam() as RentDetailParamDto).infeedEnabled) {
            setResult(Activity.RESULT_OK)
        }

        super.finish()
    }

    /**
     * Runs for any dialog that has this activity as its dismiss listener, and sends
     * CloseConversionAppeal without checking which dialog closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        val data = viewModel.createBeaconData()
        viewModel.bkRepository.send("CloseConversionAppeal", data)
    }

    /**
     * Bound as a whole through binding.setSummarySectionVariable. The *Gone flags control the
     * visibility of the matching parts of the summary.
     */
    data class SummarySectionVariable(
            var rent: String? = null,
            var managementExpense: SpannableStringBuilder? = null,
            var depositAndKeyMoney: String? = null,
            var roomLayout: String? = null,
            var occupiedArea: String? = null,
            var floor: String? = null,
            var buildingAge: String? = null,
            var type: String? = null,
            var address: String? = null,
            var mapButtonGone: Boolean = false,
            var access: String? = null,
            var initialCostGone: Boolean = false,
            var caption: String? = null,
            var comment: String? = null,
            var informationDay: String? = null,
            var nextUpdateDay: String? = null
    )

    data class LinkSectionVariable(
            var borderAbovePropertyGone: Boolean = false,
            var propertyCode: String? = null,
            var shopCode: String? = null
    )

    data class TopSection(
            var variable: Variable,
            var photoData: RentPhotoSlideView.PhotoData? = null
    ) {
        data class Variable(
                var propertyName: String? = null
        )
    }

    /**
     * Bound through binding.setFooterSectionVariable to drive the footer telephone button.
     */
    data class FooterSectionVariable(
            val isTelEnabled: Boolean,
            val isFreeTel: Boolean,
            val isTelGone: Boolean
    )

    /**
     * Only recommendList is passed to recommendView. Visibility comes from the separate
     * recommendVisible LiveData.
     */
    data class RecommendSection(
            val recommendGone: Boolean,
            val recommendList: List<RentPropertyDetailRecommendView.PropertyListitemVariable>
    )

    data class MylistButtonVariable(
            var text: String? = null,
            var textSize: Int? = null,
            var textColor: Int? = null,
            var resourceId: Int? = null
    )

    /**
     * withAnimation lets the binding tell a user toggle from a silent state sync. onStart always
     * passes false.
     */
    data class MylistToggleVariable(
            val isMylist: Boolean,
            val withAnimation: Boolean
    )

    data class VisitButtonSectionVariable(
            var visitButtonSectionGone: Boolean = false
    )

    data class MovieSectionVariable(
            var movieGone: Boolean = false,
            var movieThumbnailUrl: String
    )

    data class PanoramaSectionVariable(
            var panoramaThumbnailUrl: String? = null,
            var panoramaGone: Boolean = false
    )

    data class ShopAppealSection(
            var variable: Variable
    ) {
        data class Variable(
                var items: List<*>,
                var sectionGone: Boolean = false
        )
    }

    data class ShopButtonSections(
            var variable: Variable
    ) {
        data class Variable(
                var shopSelectButtonGone: Boolean = false,
                var shopSelectText: SpannableStringBuilder? = null,
                var shopDetailName: String? = null,
                var shopDetailGone: Boolean = false
        )
    }

    /**
     * The four slots are mapped in onCreate as follows: summary to summaryVertical, basicInfo to
     * featureVertical, feature to basicVertical and surroundings to topVertical.
     */
    data class InquiryButtonsSections(
            var summary: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
            var basicInfo: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
            var feature: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
            var surroundings: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null
    )

    /**
     * Mapped in onCreate in the same order as InquiryButtonsSections, but onto the horizontal
     * inquiry-button views.
     */
    data class AdvanceInquirySections(
            var summary: RentPropertyDetailInquiryButtonsView.ViewData? = null,
            var basicInfo: RentPropertyDetailInquiryButtonsView.ViewData? = null,
            var feature: RentPropertyDetailInquiryButtonsView.ViewData? = null,
            var surroundings: RentPropertyDetailInquiryButtonsView.ViewData? = null
    )

    /**
     * Asks DialogUtil to dismiss the fragment tagged rent_inquiry_suggest whenever the screen
     * pauses.
     */
    override fun onPause() {
        super.onPause()
        DialogUtil.dismiss(
                supportFragmentManager,
                "rent_inquiry_suggest"
        )
    }

    /**
     * Rechecks mylist membership on every start, because it may have changed while another screen
     * was in front.
     */
    override fun onStart() {
        super.onStart()

        val model = viewModel
        if (model.property != null) {
            val propertyCd = (model.requireParam() as RentDetailParamDto).propertyCd
            // The mylist lookup returns non-null when the property is in the mylist, and that is
            // treated as membership.
            val isMylist = model.mylistRepository.findMylist(1, propertyCd) != null
            val mylistToggle = model.mylistToggle
            val variable = mylistToggle.value as MylistToggleVariable?
            if (variable == null || isMylist != variable.isMylist) {
                mylistToggle.m(MylistToggleVariable(isMylist, false))
                val property = model.property
                if (property != null) {
                    model.mylistButtonVariable.m(model.mylistButtonVariableMapper.map(isMylist, property.detail))
                }
            }
            // Only ever sets isMylistAdded to true here. A removal is not reflected by this
            // method.
            if (isMylist) {
                model.isMylistAdded.m(true)
            }
        }
        // Reloads the form and refreshes the inquiry wording, since the form's contents may have
        // changed while the screen was stopped.
        inquiryFormView?.formViewModel?.reload()

        updateInquiryButtons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication)
                .appComponent
                ?.inject(this)

        val dto = intent.getParcelableExtra<RentDetailParamDto>(RentDetailParamDto::class.java.canonicalName)

        this.binding = DataBindingUtil.setContentView<RentPropertyDetailActivityBinding>(
                this,
                R.layout.activityx_rentpropertydetail,
                bindingComponent
        )

        // The section views are taken from the binding, so these assignments must follow
        // setContentView.
        photoSlideView = photoSlideView ?: binding.photoSlideView
        topInquiryButtons = topInquiryButtons ?: binding.topInquiryButtons
        topVerticalInquiryButtons = topVerticalInquiryButtons ?: binding.topVerticalInquiryButtons
        summaryInquiryButtons = summaryInquiryButtons ?: binding.basicInfoSection.inquiryButtons
        summaryVerticalInquiryButtons = summaryVerticalInquiryButtons ?: binding.basicInfoSection.verticalInquiryButtons
        summaryInfoTable = summaryInfoTable ?: binding.basicInfoSection.infoTable
        featurePictsView = featurePictsView ?: binding.featureSection.featurePictsView
        basicInfoTable = basicInfoTable ?: binding.featureSection.infoTable
        featureInquiryButtons = featureInquiryButtons ?: binding.featureSection.inquiryButtons
        featureVerticalInquiryButtons = featureVerticalInquiryButtons ?: binding.featureSection.verticalInquiryButtons
        surroundingsView = surroundingsView ?: binding.surroundingsSection.surroundingsView
        basicInquiryButtons = basicInquiryButtons ?: binding.surroundingsSection.inquiryButtons
        basicVerticalInquiryButtons = basicVerticalInquiryButtons ?: binding.surroundingsSection.verticalInquiryButtons
        surroundingsInfoTable = surroundingsInfoTable ?: binding.descriptionSection.infoTable
        inquiryFormView = inquiryFormView ?: binding.inquiryForm
        rentButtonView = rentButtonView ?: binding.rentButton
        descriptionInfoTable = descriptionInfoTable ?: binding.shopSection.infoTable
        recommendView = recommendView ?: binding.recommendView

        // These click lambdas read viewModel only when clicked, so registering them before
        // viewModel is assigned is allowed.
        binding.backButton.setOnClickListener { finish() }
        binding.jumpButton.setOnClickListener { viewModel.onJumpClick() }

        viewModel = ViewModelProvider(this, viewModelFactory).get(RentPropertyDetailViewModel::class.java)
        // Computed before viewModel.setUp and before the form's own setUp further down. The
        // requiredInputValidLive observer recomputes the value whenever the form's validity
        // changes.
        viewModel.inquiryBalloonIndex = balloonVariableIndex
        viewModel.setUp(
                this@RentPropertyDetailActivity,
                dto
        )

        // ツールバーの設定
        val toolbar = binding.toolbar
        ToolbarHelper.setUpNavigation(binding.toolbar, this)
        toolbar.inflateMenu(R.menu.menu_common_detail)
        toolbar.setTitle(R.string.label_activityx_rentpropertydetail_title)

        // ツールバーのメニュー押下時のリッスン
        toolbar.setOnMenuItemClickListener {
            // Returning true marks every menu click as handled by the view model.
            viewModel.onMenuItemClick(it.itemId)
            true
        }

        observe(viewModel.toolbarTitle, this) {
            toolbar.title = it
        }

        binding.scrollView.run {
            // The detector is used only for onDown, which turns off the scroll view's auto-scroll
            // as soon as the user touches it.
            val detector = GestureDetectorCompat(
                    this@RentPropertyDetailActivity,
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onDown(e: MotionEvent): Boolean {
                            binding.scrollView.setAutoScrollEnabled(false)
                            return super.onDown(e)
                        }
                    }
            )
            // 次のセクションまでスクロールしたら表示中のセクションを進める
            setOnScrollChangedListener {
                // Moves at most one section per scroll callback. Example: with Basic at top 800
                // and Feature at 1100, a jump straight to scrollY 1200 gives Basic on this
                // callback and Feature only on the next scroll change.
                val nextView = inviewType.nextView(binding)
                if (nextView != null && scrollY >= nextView.top) {
                    inviewType = InviewType.entries[inviewType.ordinal + 1]
                }
            }
            // With default SimpleOnGestureListener callbacks, onTouchEvent normally returns false,
            // so the touch is not consumed and the scroll view still scrolls.
            setOnTouchListener { _, event -> detector.onTouchEvent(event) }
        }

        val advanceInquiryActionListener = object : RentPropertyDetailInquiryButtonsView.ActionListener {
            override fun onClick(tag: String) {
                viewModel.onAdvanceInquiryClick(tag)
            }
        }

        observe(viewModel.mylistAddSuccess, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.mylistRemoveSuccess, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.mylistAddFailure, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.mylistRemoveFailure, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.anonymousRemoveSuccess, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.anonymousRemoveFailure, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.anonymousAddSuccess, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.anonymousAddFailure, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // Form setup uses the same factory as the activity's view model and must run before
        // formViewModel or requiredInputValidLive are read below.
        inquiryFormView?.setUp(viewModelFactory, true)
        inquiryFormView?.run {
            // Hides the guaranty label and the visit contact text, shows the recommend contact
            // text, and binds this choice to the activity layout.
            val viewVariable = RentInquiryFormView.VisibilityVariable().apply {
                this.guarantyLabelVisible = false
                this.recommendContactTextVisible = true
                this.visitContactTextVisible = false
            }
            binding.setVisibilityVariable(viewVariable)
        }

        rentButtonView?.setOnClickListener {
            viewModel.onInquiryOpenPopupClick()
        }

        // Inside run, `this` is the form's LiveData and the activity is given explicitly as the
        // lifecycle owner.
        inquiryFormView?.requiredInputValidLive?.run {
            observe(this, this@RentPropertyDetailActivity) {
                // Keeps the view model's balloon index and the visible wording in step with the
                // form each time its required-input validity changes.
                viewModel.inquiryBalloonIndex = balloonVariableIndex
                updateInquiryButtons()
            }
        }

        // Reloads the form after either kind of inquiry succeeds, so it reflects the state after
        // submission.
        observe(viewModel.inquirySuccess, this) {
            inquiryFormView?.formViewModel?.reload()
        }
        observe(viewModel.suggestInquirySuccess, this) {
            inquiryFormView?.formViewModel?.reload()
        }
        observe(viewModel.suggestInquiryError, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.inquiryError, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        observe(viewModel.inquiryConnectionError, this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        // Scrolls the form into view, using the form's top offset inside the scroll content.
        observe(viewModel.inquiryClick, this) {
            binding.scrollView.smoothScrollTo(0, binding.inquiryForm.top)
        }
        observe(viewModel.telInquiryClick, this) {
            RentTelDialogFragment.show(supportFragmentManager, it)
        }
        observe(viewModel.advanceInquirySections, this) {
            // Passes each slot's data to one view, in the order given in AdvanceInquirySections. A
            // null slot is handed to setViewData as it is.
            summaryInquiryButtons?.setViewData(it.summary, advanceInquiryActionListener)
            featureInquiryButtons?.setViewData(it.basicInfo, advanceInquiryActionListener)
            basicInquiryButtons?.setViewData(it.feature, advanceInquiryActionListener)
            topInquiryButtons?.setViewData(it.surroundings, advanceInquiryActionListener)
        }
        val inquiryButtonsSectionActionListener = object : RentPropertyDetailVerticalInquiryButtonsView.ActionListener {
            override fun onClick(tag: String) {
                viewModel.onInquiryButtonsSectionClick(tag)
            }
        }
        observe(viewModel.inquiryButtonsSections, this) {
            summaryVerticalInquiryButtons?.setViewData(it.summary, inquiryButtonsSectionActionListener)
            featureVerticalInquiryButtons?.setViewData(it.basicInfo, inquiryButtonsSectionActionListener)
            basicVerticalInquiryButtons?.setViewData(it.feature, inquiryButtonsSectionActionListener)
            topVerticalInquiryButtons?.setViewData(it.surroundings, inquiryButtonsSectionActionListener)
        }
        observe(viewModel.inquiryContent, this) {
            binding.setInquiryContent(it)
        }
        // The view model emits only the event name, and the beacon data is built here at send
        // time.
        viewModel.logEvent.observe(this, EventObserver {
            viewModel.bkRepository.send(it, viewModel.createBeaconData())
        })

        observe(viewModel.mylistButtonVariable, this) {
            binding.setMylistButtonVariable(it)
        }
        observe(viewModel.mylistToggle, this) {
            binding.setMylistToggleVariable(it)
        }
        observe(viewModel.isMylistAdded, this) {
            binding.setIsMylistAdded(it)
        }

        // Every navigation event from the view model is started as an activity as it arrives.
        viewModel.mapEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.movieEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.areaEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.panoramaEvent.observe(this, EventObserver { startActivity(it) })
        observe(viewModel.recommendVisible, this) {
            recommendView?.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A change in the form's focus can alter what the buttons should say, so the wording is
        // recomputed.
        observe(viewModel.inquiryFormFocus, this) {
            updateInquiryButtons()
        }
        observe(viewModel.guarantyVisible, this) {
            binding.setGuarantyVisible(it)
        }

        // The title variable goes to the binding and the photos go to the slide view, both from
        // one emission.
        observe(viewModel.topSection, this) {
            binding.setTopSectionVariable(it.variable)
            photoSlideView?.setPhotoData(it.photoData)
        }
        observe(viewModel.footerSectionVariable, this) {
            binding.setFooterSectionVariable(it)
        }
        observe(viewModel.linkSectionVariable, this) {
            binding.setLinkSectionVariable(it)
        }
        observe(viewModel.recommendSection, this) {
            recommendView?.setRecommendList(it.recommendList)
        }
        observe(viewModel.visitButtonSectionVariable, this) {
            binding.setVisitButtonSectionVariable(it)
        }
        observe(viewModel.summarySectionVariable, this) {
            binding.setSummarySectionVariable(it)
        }
        // The info-table fields are mapped by the names given in onCreate: summaryInfoTable is
        // basicInfoSection's table, basicInfoTable is featureSection's, surroundingsInfoTable is
        // descriptionSection's and descriptionInfoTable is shopSection's.
        observe(viewModel.summaryInfoRows, this) {
            summaryInfoTable?.setRows(it)
        }
        observe(viewModel.basicInfoRows, this) {
            basicInfoTable?.setRows(it)
        }
        observe(viewModel.featurePicts, this) {
            featurePictsView?.setPicts(it)
        }
        observe(viewModel.surroundings, this) {
            surroundingsView?.setSurroundings(it)
        }
        observe(viewModel.surroundingsInfoRows, this) {
            surroundingsInfoTable?.setRows(it)
        }
        observe(viewModel.descriptionInfoRows, this) {
            descriptionInfoTable?.setRows(it)
        }
        observe(viewModel.movieSectionVariable, this) {
            binding.setMovieSectionVariable(it)
        }
        observe(viewModel.panoramaSectionVariable, this) {
            binding.setPanoramaSectionVariable(it)
        }
        viewModel.shopDetailEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.inquiryEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.shopSelectEvent.observe(this, EventObserver { startActivity(it) })
        viewModel.shopInquiryEvent.observe(this, EventObserver { startActivity(it) })
    }

    /**
     * Reads balloonVariableIndex once and applies the matching InquiryBalloonButtonVariable to the
     * top balloon button and to all five inquiry title views, so every place shows the same
     * appeal.
     */
    fun updateInquiryButtons() {
        val bindingVariableIndex = balloonVariableIndex

        // お問い合わせバルーン（トップ）の表記を切り替え
        binding.inquiryBalloonButton.apply {
            val variable = RentInquiryBalloonButtonView.InquiryBalloonButtonVariable.fromIndex(bindingVariableIndex)
            val subtitleView = findViewById<TextView>(R.id.inquiry_button_subtitle)
            val subtitle = variable.subtitle
            // A variable with no subtitle hides the subtitle view completely instead of leaving it
            // empty.
            if (subtitle != null) {
                subtitleView.setText(subtitle)
                subtitleView.visibility = View.VISIBLE
            } else {
                subtitleView.visibility = View.GONE
            }
            findViewById<TextView>(R.id.inquiry_button_appeal_textview).setText(variable.appeal)
        }

        // 以下、お問い合わせ／詳しく見るセクションのボタンの表記を切り替え
        listOf(
                binding.topInquiryTitle,
                binding.basicInfoSection.inquiryTitle,
                binding.featureSection.inquiryTitle,
                binding.surroundingsSection.inquiryTitle,
                binding.inquirySectionTitle
        ).forEach {
            // fromIndex is called again for each title, but with the same index, so every title
            // receives the same appeal string.
            it.binding.setAppealText(it.context.getString(RentInquiryBalloonButtonView.InquiryBalloonButtonVariable.fromIndex(bindingVariableIndex).appeal))
        }
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }

    /**
     * Called by the inquiry-suggest dialog when the user changes its "do not show again" checkbox,
     * and logs NotShowInquiryPopUp or ShowInquiryPopUp to match.
     */
    override fun onDisableCheckedChanged(isChecked: Boolean) {
        if (isChecked) {
            // 以後表示しない
            val data = viewModel.createBeaconData()
            viewModel.bkRepository.send("NotShowInquiryPopUp", data)
        } else {
            // 以後表示する
            val data = viewModel.createBeaconData()
            viewModel.bkRepository.send("ShowInquiryPopUp", data)
        }
    }

    /**
     * A null message sends nothing. Otherwise the click is logged first and the inquiry request is
     * sent after it, both with a null second argument.
     */
    override fun onInquiry(message: String?) {
        message?.let {
            viewModel.onInquiryClick(it, null)
            viewModel.requestInquiry(it, null)
        }
    }

}
