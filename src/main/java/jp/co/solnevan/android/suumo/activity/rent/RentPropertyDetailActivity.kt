/*
 * Shows the detail screen for one rental property. onCreate binds the layout, stores its sub-views
 * in nullable fields, builds a RentPropertyDetailViewModel and then subscribes to its LiveData
 * streams; each stream fills one part of the layout and wires that part's click listeners. User
 * actions go from listeners and dialog callbacks into the view model, which logs them and answers
 * with transition or event values that this activity turns into started activities, dialogs,
 * toasts or notices. The inquiry form's validity feeds back through getFormStatus and
 * updateInquiryButtons. onStart re-reads the mylist state, and finish sends a PageBack beacon with
 * the current InviewType label.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import beacon.BeaconFlowHelper

import bindingcomponent.BindingComponent

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryConfirmActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentMovieActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentPanoramaActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentPhotoActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentPropertyMapActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentShopMapActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentShopMistakeReportActivity
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.RentRecommendDetailResponseDto
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentInquirySuggestDialogFragment
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.rent.RentButtonView
import jp.co.solnevan.android.suumo.ui.rent.RentInfoTable
import jp.co.solnevan.android.suumo.ui.rent.RentInquiryBalloonButtonView
import jp.co.solnevan.android.suumo.ui.rent.RentInquiryFormView
import jp.co.solnevan.android.suumo.ui.rent.RentPhotoSlideView
import jp.co.solnevan.android.suumo.ui.rent.RentPropertyDetailFeaturePictsView
import jp.co.solnevan.android.suumo.ui.rent.RentShopAppealPointView
import jp.co.solnevan.android.suumo.ui.rent.RentSurroundingsView
import jp.co.solnevan.android.suumo.ui.rent.propertydetail.RentPropertyDetailInquiryButtonsView
import jp.co.solnevan.android.suumo.ui.rent.propertydetail.RentPropertyDetailRecommendView
import jp.co.solnevan.android.suumo.ui.rent.propertydetail.RentPropertyDetailVerticalInquiryButtonsView
import jp.co.solnevan.android.suumo.viewmodel.rent.RentPropertyDetailViewModel

import databinding.ActivityRentPropertyDetailBinding

import dimension.DimensionUtil

import ext.observeNotNull

import factory.ViewModelFactory

import gesture.CompatGestureDetector

import helper.DialogHelper
import helper.EventObserver
import helper.MapCameraHelper
import helper.ToastHelper
import helper.ToolbarHelper

import listener.DetailMenuItemClickListener
import listener.GestureTouchListener
import listener.InquiryBalloonClickListener
import listener.InquiryButtonClickListener
import listener.InquiryFormButtonClickListener
import listener.InquiryFormLinkClickListener
import listener.LinkClickListener
import listener.MapButtonClickListener
import listener.MovieLinkClickListener
import listener.MsRoomLayoutPageFragment
import listener.PanoramaLinkClickListener
import listener.RentCityBackClickListener
import listener.ShopDetailClickListener
import listener.ShopListClickListener
import listener.SummaryMoreClickListener
import listener.TelButtonClickListener
import listener.VisitButtonClickListener
import listener.VisitReserveClickListener

import navigation.ScreenLauncher

import widget.TimedAlert

/**
 * Besides drawing the screen, the activity is the callback target for the tel dialog
 * (onTelCalled), the inquiry suggest dialog (onSuggestSelected) and dialog dismissal (onDismiss).
 * The class is open and its view fields are public vars, so the Elvis assignments in onCreate keep
 * any value already placed in them.
 */
open class RentPropertyDetailActivity : BaseActivity(), RentTelDialogFragment.CallListener, RentInquirySuggestDialogFragment.SuggestListener, DialogInterface.OnDismissListener {
    companion object {
        const val NO_REQUEST_CODE = 0
    }

    /**
     * Sections of the page. Each one has the label that finish sends as the inview_type beacon
     * parameter and a way to find that section's anchor view in the binding. Shop has no anchor
     * and returns null, so callers of getView must handle null.
     */
    enum class InviewType(val label: String) {
        Summary("summary") {
            override fun getView(binding: ActivityRentPropertyDetailBinding): View {
                return binding.sectionSummary.anchor
            }
        },
        Basic("basic") {
            override fun getView(binding: ActivityRentPropertyDetailBinding): View {
                return binding.sectionBasicInfo.anchor
            }
        },
        Feature("room") {
            override fun getView(binding: ActivityRentPropertyDetailBinding): View {
                return binding.sectionFeature.anchor
            }
        },
        Surrounding("around") {
            override fun getView(binding: ActivityRentPropertyDetailBinding): View {
                return binding.sectionSurroundings.surroundingAnchor
            }
        },
        Description("overview") {
            override fun getView(binding: ActivityRentPropertyDetailBinding): View {
                return binding.sectionDescription.anchor
            }
        },
        Shop("store") {
            override fun getView(binding: ActivityRentPropertyDetailBinding): View? {
                return null
            }
        };

        abstract fun getView(binding: ActivityRentPropertyDetailBinding): View?
    }

    /**
     * Both are lateinit: setContentView sets binding and ViewModelProvider sets viewModel, both in
     * onCreate. finish, onStart, onDismiss and the other callbacks read them and so expect
     * onCreate to have run.
     */
    lateinit var binding: ActivityRentPropertyDetailBinding
    lateinit var viewModel: RentPropertyDetailViewModel

    /**
     * Assigned in onCreate only when the application's dataManager is non-null. It is then used
     * for the view model and for the inquiry form setup.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Nullable handles to views inside the binding. onCreate fills each one that is still null,
     * and the code after that reaches these views through the fields with safe calls.
     */
    var photoSlideView: RentPhotoSlideView? = null

    var topInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var topVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null

    var summaryInfoTable: RentInfoTable? = null

    var summaryInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var summaryVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null

    var featurePictsView: RentPropertyDetailFeaturePictsView? = null
    var basicInfoTable: RentInfoTable? = null
    var basicInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var basicVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null

    var surroundingsView: RentSurroundingsView? = null

    var featureInquiryButtons: RentPropertyDetailInquiryButtonsView? = null

    var featureVerticalInquiryButtons: RentPropertyDetailVerticalInquiryButtonsView? = null
    var surroundingInfoTable: RentInfoTable? = null
    var inquiryFormView: RentInquiryFormView? = null
    var rentButtonView: RentButtonView? = null
    var descriptionTable: RentInfoTable? = null

    var recommendView: RentPropertyDetailRecommendView? = null

    /**
     * Passed to DataBindingUtil.setContentView as the DataBindingComponent, so the generated
     * binding uses this component's adapters.
     */
    var dataBindingComponent = BindingComponent()

    /**
     * Starts at Summary, so finish reports the label summary unless this field is changed before
     * the page closes.
     */
    var inviewType: InviewType = InviewType.Summary

    var viewLocationHelper = ViewLocationHelper()

    /**
     * The lint check is suppressed because the scroll view gets a raw touch listener that feeds
     * the gesture detector.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory comes from the application's dataManager and must be in place before the
        // ViewModelProvider call further down.
        val suumoApplication = application as SuumoApplication
        val dataManager = suumoApplication.dataManager
        if (dataManager != null) {
            viewModelFactory = dataManager.viewModelFactory()
        }

        // The `as` cast throws if the result is null or of another type, so this screen needs a
        // RentDetailParamDto to start.
        val params = i_2.k(this, RentDetailParamDto::class.java) as RentDetailParamDto

        // Inflates the layout and keeps the generated binding; every view reference below depends
        // on this call having run first.
        binding = DataBindingUtil.setContentView(this, R.layout.activityx_rentpropertydetail, dataBindingComponent)

        // Each ?: keeps a view already stored in the field and falls back to the bound view only
        // when the field is null. On a fresh instance, every field therefore points at a view of
        // this layout.
        photoSlideView = photoSlideView ?: binding.photoSlideView
        topInquiryButtons = topInquiryButtons ?: binding.topInquiryButtons
        topVerticalInquiryButtons = topVerticalInquiryButtons ?: binding.topVerticalInquiryButtons
        summaryInquiryButtons =
                summaryInquiryButtons ?: binding.sectionSummary.inquiryButtons
        summaryVerticalInquiryButtons =
                summaryVerticalInquiryButtons ?: binding.sectionSummary.verticalInquiryButtons
        summaryInfoTable = summaryInfoTable ?: binding.sectionSummary.infoTable
        featurePictsView = featurePictsView ?: binding.sectionBasicInfo.photoView
        basicInfoTable = basicInfoTable ?: binding.sectionBasicInfo.infoTable
        basicInquiryButtons = basicInquiryButtons ?: binding.sectionBasicInfo.inquiryButtons
        basicVerticalInquiryButtons = basicVerticalInquiryButtons ?: binding.sectionBasicInfo.verticalInquiryButtons
        surroundingsView = surroundingsView ?: binding.sectionFeature.surroundingsView
        featureInquiryButtons = featureInquiryButtons ?: binding.sectionFeature.inquiryButtons
        featureVerticalInquiryButtons = featureVerticalInquiryButtons ?: binding.sectionFeature.verticalInquiryButtons
        surroundingInfoTable = surroundingInfoTable ?: binding.sectionSurroundings.infoTable
        inquiryFormView = inquiryFormView ?: binding.sectionInquiryForm
        rentButtonView = rentButtonView ?: binding.rentButton
        descriptionTable = descriptionTable ?: binding.sectionDescription.infoTable
        recommendView = recommendView ?: binding.recommendView

        // The sticky buttons are wired once here, not inside a section observer. The second
        // listener argument is 1 for the sticky, top, summary, movie and panorama wiring and 0 for
        // the later sections and the footer.
        binding.stickyInquiryButton.setOnClickListener(InquiryButtonClickListener(this, 1))

        binding.stickyTelButton.setOnClickListener(TelButtonClickListener(this, 1))

        viewModel = ViewModelProvider(this, viewModelFactory).get(RentPropertyDetailViewModel::class.java)

        // Stored before init so the value is already in the view model when init runs.
        // getFormStatus returns 0 unless both the form's mail address and its input validate.
        viewModel.formStatus = getFormStatus()
        viewModel.init(this, params)

        val toolbar = binding.toolbar
        // The menu is inflated here so the mylist and share items exist when the showMenuState and
        // mylistToggle observers look them up by id.
        ToolbarHelper.setUp(binding.toolbar, this)
        toolbar.inflateMenu(R.menu.menu_common_detail)
        toolbar.setTitle(R.string.label_activityx_rentpropertydetail_title)
        toolbar.setOnMenuItemClickListener(DetailMenuItemClickListener(this))
        // A true value hides both the mylist and the share item; false shows them.
        viewModel.showMenuState.observeNotNull(this) { hidden ->
            binding.toolbar.menu.findItem(R.id.menu_common_detail_mylist).isVisible = !hidden
            binding.toolbar.menu.findItem(R.id.menu_common_detail_share).isVisible = !hidden
        }

        // Scrolling the page counts as leaving the mail field. The form view model gets
        // onMailFocusChanged(true), and the soft keyboard is hidden for whichever view has focus.
        val scrollView = binding.scrollView
        val gestureDetector = CompatGestureDetector(this,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                    inquiryFormView?.viewModel?.onMailFocusChanged(true)

                    currentFocus?.let {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                    // A missing start or end event returns false without calling the default
                    // handler; otherwise the default handler's result is returned.
                    return if (e1 == null || e2 == null) {
                        false
                    } else super.onScroll(e1, e2, distanceX, distanceY)
                }
            })

        // Scroll position changes go to DetailScrollChangedListener, while raw touches go through
        // GestureTouchListener into the detector above.
        scrollView.setOnScrollChangedListener(DetailScrollChangedListener(this))
        scrollView.setOnTouchListener(GestureTouchListener(gestureDetector))

        // Callback for the horizontal inquiry button rows. A null or blank tel stops the click
        // here, so nothing is logged and no transition starts. Otherwise the tag and tel give an
        // action key; that key is logged with the current form status and then used for the
        // transition.
        val inquiryListener = object : RentPropertyDetailInquiryButtonsView.InquiryListener {
            override fun onInquiry(tag: String, tel: String?) {
                if (tel.isNullOrBlank()) {
                    return
                }

                val tagName = viewModel.getActionKey(tag, tel)
                viewModel.logInquiry(tagName, getFormStatus())
                viewModel.transitInquiry(tagName, tel)
            }
        }

        // On every emission the binding variable is set again, the balloon and top/bottom form
        // buttons are wired again, and the photo slider is filled only when photoData is present.
        viewModel.topSection.observeNotNull(this) { section ->
            binding.setTopVariable(section.variable)
            section.photoData?.let { photoData ->
                photoSlideView?.let {
                    // The slider gets a new action listener each time, and its items carry flags
                    // for showing actions and for the mylist state.
                    it.actionListener = PhotoSlideActionListener(this)
                    it.setItems(photoData.photos, photoData.isShowAction, photoData.isMyListed)
                }
            }
            binding.inquiryBalloonButton.setOnClickListener(InquiryBalloonClickListener(this, 1))
            binding.bottomInquiryFormButton.root.setOnClickListener(InquiryFormButtonClickListener(this, 1))
            binding.topInquiryFormButton.root.setOnClickListener(InquiryFormLinkClickListener(this, 1))
        }

        viewModel.summarySection.observeNotNull(this) { section ->
            binding.setSummarySection(section)
            binding.mapButton.setOnClickListener(MapButtonClickListener(this, 1))
            binding.initialCostButton.setOnClickListener(VisitButtonClickListener(this, 1))
        }

        // The more button is hidden when moreButtonGone is true. Its listener receives the button
        // itself as well as the activity.
        viewModel.summaryInfoSection.observeNotNull(this) { section ->
            summaryInfoTable?.setItems(section.items, SummaryInfoTableListener(this))
            val button = binding.sectionSummary.moreButton
            button.visibility = if (section.moreButtonGone) View.GONE else View.VISIBLE
            button.setOnClickListener(SummaryMoreClickListener(button, this))
        }

        viewModel.movieSection.observeNotNull(this) { section ->
            binding.setMovieSection(section)
            binding.movieButton.setOnClickListener(MovieLinkClickListener(this, 1))
        }

        viewModel.panoramaSection.observeNotNull(this) { section ->
            binding.setPanoramaSection(section)
            binding.panoramaButton.setOnClickListener(PanoramaLinkClickListener(this, 1))
        }
        // The feature pictures view and the basic info table both take their data from this one
        // section.
        viewModel.basicInfoSection.observeNotNull(this) { section ->
            binding.setBasicInfoSection(section)

            featurePictsView?.setPicts(section.picts)

            basicInfoTable?.setItems(section.tableItems, BasicInfoTableListener(this))
        }

        viewModel.surroundingSection.observeNotNull(this) { section ->
            binding.setSurroundingSection(section)
            surroundingsView?.setItems(section.items)
            binding.sectionFeature.showAllButton.setOnClickListener(InquiryBalloonClickListener(this, 0))
        }
        // This table gets no listener, unlike the summary, basic and description tables.
        viewModel.surroundingInfoSection.observeNotNull(this) { section ->
            surroundingInfoTable?.setItems(section.items, null)
        }

        // The form is set up in onCreate after the section observers are registered. Its first
        // mail state hides the domain suggestion, enables input and shows no error.
        inquiryFormView?.setUp(viewModelFactory, true)
        inquiryFormView?.updateMailState(
            RentInquiryFormView.MailDomainState().apply {
                isSuggestVisible = false
                isInputEnabled = true
                isErrorShown = false
            }
        )
        rentButtonView?.setOnClickListener(ShopListClickListener(this, 1))
        // Each change in required-input validity saves the form input, enables or disables
        // rentButtonView to match, refreshes the balloon and titles through updateInquiryButtons,
        // and records in the view model whether the form is complete. If requiredInputValidLive is
        // null, nothing is observed.
        inquiryFormView?.requiredInputValidLive?.let {
            it.observeNotNull(this) { isEnable ->
                inquiryFormView?.viewModel?.saveInput()
                rentButtonView?.isEnabled = isEnable

                updateInquiryButtons()

                viewModel.isInquiryInputComplete = inquiryFormView?.viewModel?.isInputComplete() ?: false
            }
        }
        viewModel.shopAppealSection.observeNotNull(this) { section ->
            binding.setShopAppealVariable(section.variable)
            // Old appeal views are removed first, so a repeated emission replaces the list instead
            // of appending to it. One RentShopAppealPointView is added per item, and none when
            // items is empty.
            binding.shopAppealContainer.removeAllViews()
            section.variable.items.forEach { item ->
                val view = RentShopAppealPointView(this).apply {
                    bind(item, null)
                }
                binding.shopAppealContainer.addView(view)
            }
        }

        viewModel.descriptionSection.observeNotNull(this) { section ->
            binding.sectionDescription.setDescriptionSection(section)
            descriptionTable?.setItems(section.items, DescriptionInfoTableListener(this))
            binding.sectionDescription.moreButton.setOnClickListener(InquiryFormButtonClickListener(this, 0))
            binding.sectionDescription.inquiryFormButton.root.setOnClickListener(InquiryFormLinkClickListener(this, 0))
            binding.sectionDescription.mapButton.setOnClickListener(MapButtonClickListener(this, 0))
        }

        // The visit section and the visit-reserve button are wired together each time this section
        // emits.
        viewModel.visitButtonSection.observeNotNull(this) { section ->
            binding.setVisitButtonSection(section)
            binding.visitButton.setOnClickListener(VisitButtonClickListener(this, 0))
            binding.visitReserveButton.setOnClickListener(VisitReserveClickListener(this, 0))
        }

        viewModel.linkSection.observeNotNull(this) { section ->
            binding.setLinkSection(section)

            binding.reportLink.setOnClickListener(MovieLinkClickListener(this, 0))
            binding.propertyLink.setOnClickListener(PanoramaLinkClickListener(this, 0))
            binding.shopLink.setOnClickListener(LinkClickListener(this, 0))
        }

        viewModel.recommendSection.observeNotNull(this) { section ->
            binding.setRecommendSection(section)

            recommendView?.setItems(section.recommendList, RecommendItemListener(this))
        }

        // Builds the footer texts from string resources. The vacant-room text applies the
        // first-line, second-line and first-line styles to its three parts in that order, and the
        // tel text applies first-line then second-line.
        viewModel.footerSection.observeNotNull(this) { section ->
            binding.setFooterSection(section)
            val textView = binding.footerVacantRoomText
            val appeal = SpannableStringBuilder()
            ToastHelper.appendStyled(
                this,
                appeal,
                getString(R.string.label_common_inquiry_new_vacant_room_button_first_line),
                R.style.ui_rent_rentbuttonsview_text_first_line
            )
            ToastHelper.appendStyled(
                this,
                appeal,
                getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_first),
                R.style.ui_rent_rentbuttonsview_text_second_line
            )
            ToastHelper.appendStyled(
                this,
                appeal,
                getString(R.string.label_common_inquiry_new_vacant_room_button_second_line_second),
                R.style.ui_rent_rentbuttonsview_text_first_line
            )
            textView.text = appeal
            val telTextView = binding.footerTelText
            val telText = SpannableStringBuilder()
            ToastHelper.appendStyled(
                this,
                telText,
                getString(R.string.label_common_tel_button_first_line),
                R.style.ui_rent_rentbuttonsview_text_first_line
            )
            ToastHelper.appendStyled(
                this,
                telText,
                getString(R.string.label_common_tel_button_second_line),
                R.style.ui_rent_rentbuttonsview_text_second_line
            )
            telTextView.text = telText
            // The normal and the wide footer inquiry buttons get the same kind of listener, so
            // either one behaves the same.
            listOf(
                binding.footerSectionInquiryButton,
                binding.footerSectionInquiryButtonWide
            ).forEach {
                it.setOnClickListener(InquiryButtonClickListener(this, 0))
            }
            binding.footerSectionTelButton.setOnClickListener(TelButtonClickListener(this, 0))
        }
        // The same summary value is bound into the header and into the summary, basic info and
        // feature sections.
        viewModel.propertySummary.observeNotNull(this) { variable ->
            listOf(
                binding.propertySummary,
                binding.sectionSummary.propertySummary,
                binding.sectionBasicInfo.propertySummary,
                binding.sectionFeature.propertySummary
            ).forEach {
                it.bind(variable)
            }
        }
        // Each non-null entry binds one horizontal button row with inquiryListener; a null entry
        // leaves its row as it was.
        viewModel.advanceInquirySections.observeNotNull(this) { sections ->
            sections.summary?.let {
                topInquiryButtons?.bind(it, inquiryListener)
            }
            sections.basicInfo?.let {
                summaryInquiryButtons?.bind(it, inquiryListener)
            }
            sections.feature?.let {
                basicInquiryButtons?.bind(it, inquiryListener)
            }
            sections.surroundings?.let {
                featureInquiryButtons?.bind(it, inquiryListener)
            }
        }

        // Callback for the vertical button rows. Unlike inquiryListener, onInquiry logs and
        // transitions without checking for a blank value.
        val onInquiryClickListener = object : RentPropertyDetailVerticalInquiryButtonsView.InquiryListener {
            override fun onInquiry(tag: String, contentKey: String) {
                val tagName = viewModel.getActionKey(tag, contentKey)
                viewModel.logInquiryButton(tagName)
                viewModel.transitInquiry(tagName, contentKey)
            }

            override fun onTelClicked(tag: String) {
                // Only three tags are handled; any other tag returns from onTelClicked before
                // logging. Each beacon key is a source string that onTelCalled recognizes. For
                // example, tagFeatureUnderInquiry gives log key tel_room and beacon key
                // telFeature, and onTelCalled turns telFeature into telOk_room.
                val (logKey, beaconKey) = when (tag) {
                    "tagBasicUnderInquiry" -> "tel_basic" to "telBasicInfo"
                    "tagSurroundingUnderInquiry" -> "tel_around" to "telSurroundings"
                    "tagFeatureUnderInquiry" -> "tel_room" to "telFeature"
                    else -> return
                }

                viewModel.logTel(logKey)
                viewModel.showTelDialog(beaconKey)
            }
        }

        // Same per-entry binding as advanceInquirySections, but for the vertical rows and with
        // onInquiryClickListener.
        viewModel.inquiryButtonsSections.observeNotNull(this) {
            it.summary?.let {
                topVerticalInquiryButtons?.bind(it, onInquiryClickListener)
            }
            it.basicInfo?.let {
                summaryVerticalInquiryButtons?.bind(it, onInquiryClickListener)
            }
            it.feature?.let {
                basicVerticalInquiryButtons?.bind(it, onInquiryClickListener)
            }
            it.surroundings?.let {
                featureVerticalInquiryButtons?.bind(it, onInquiryClickListener)
            }
        }

        viewModel.shopButtonSections.observeNotNull(this) { section ->
            binding.setShopButtonVariable(section.variable)
            binding.shopSelectButton.setOnClickListener(MsRoomLayoutPageFragment(this, 0))
            binding.shopDetailButton.setOnClickListener(ShopDetailClickListener(this, 0))
            binding.shopListButton.setOnClickListener(ShopListClickListener(this, 0))
        }

        // The loading, toast, launch, dialog, notice, end-of-publication, network-error and finish
        // events go through EventObserver. The section states and the browser, share and dial
        // values use observeNotNull.
        viewModel.loadingEvent.observe(this, EventObserver { enabled ->
            binding.loadingView.visibility = if (enabled) View.VISIBLE else View.GONE
        })

        viewModel.mylistButton.observeNotNull(this) { button ->
            binding.setMylistButtonVariable(button)
            binding.mylistButtonContainer.setOnClickListener(RentCityBackClickListener(this, 0))
        }

        // Applies one mylist state to the slider heart, the toolbar icon and the bottom image,
        // then passes it back through updateMyListButton. The scale animation plays only when the
        // property is in the list and withAnimation is true. The toggle built in onStart leaves
        // withAnimation false, so a restart does not animate.
        viewModel.mylistToggle.observeNotNull(this) { toggle ->
            val isMyList = toggle.isMylist
            photoSlideView?.setMyListHeartContentsStatus(isMyList)

            binding.toolbar.menu.findItem(R.id.menu_common_detail_mylist).setIcon(if (isMyList) R.drawable.btn_common_mylist_selected else R.drawable.ic_common_menu_mylist_normal)
            if (isMyList && toggle.withAnimation) {
                findViewById<View>(R.id.menu_common_detail_mylist).startAnimation(AnimationUtils.loadAnimation(this, R.anim.common_list_mylist_scale))
            }
            binding.mylistImage.setImageResource(if (isMyList) R.drawable.rent_lv_1_icon_on_off_24_px_favorite_active else R.drawable.rent_lv_1_icon_on_off_24_px_favorite_inactive_blue)

            viewModel.updateMyListButton(isMyList)
        }

        // mylistAdded goes straight into the binding; onStart also sets it to true when the
        // repository holds the property.
        viewModel.mylistAdded.observeNotNull(this) { isMylistAdded ->
            binding.setMylistAdded(isMylistAdded)
        }

        viewModel.toastEvent.observe(this, EventObserver { message ->
            ToastHelper.showToast(this, message, Toast.LENGTH_SHORT)
        })

        viewModel.launchEvent.observe(this, EventObserver {
            ScreenLauncher.launch(this)
        })

        // The dialog is shown under the tag carried with the tel info. This activity implements
        // RentTelDialogFragment.CallListener, and its onTelCalled handles the call result.
        viewModel.telDialogEvent.observe(this, EventObserver { telInfoX ->
            DialogHelper.showDialog(
                supportFragmentManager,
                RentTelDialogFragment.newInstance(telInfoX.info),
                telInfoX.tag
            )
        })

        // Logs ViewConversionAppeal, then shows the suggest dialog with the info parcel stored
        // under the fragment's canonical class name. The tag rent_inquiry_suggest is the one
        // onPause dismisses; onDismiss logs the closing.
        viewModel.inquirySuggestEvent.observe(this, EventObserver { info ->
            viewModel.bkRepository.send("ViewConversionAppeal", viewModel.getBaseBeaconData())
            val fragment = RentInquirySuggestDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(RentInquirySuggestDialogFragment::class.java.canonicalName, info)
            fragment.arguments = bundle
            DialogHelper.showDialogFragment(supportFragmentManager, fragment, "rent_inquiry_suggest", null)
        })

        viewModel.inquiryVisible.observeNotNull(this) { visible ->
            binding.setInquiryVisible(visible)
        }

        viewModel.stickyFooterVisible.observeNotNull(this) { visible ->
            binding.setStickyFooterVisible(visible)
        }

        // Focus is cleared before the input screen opens. Request code 12 is used for the input
        // screen and 13 for the confirm screen.
        viewModel.inquiryInputTransition.observeNotNull(this) { data ->
            currentFocus?.clearFocus()

            val intent = i_2.C(this, RentInquiryInputActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivityForResult(intent, 12)
        }

        viewModel.inquiryConfirmTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentInquiryConfirmActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivityForResult(intent, 13)
        }

        viewModel.visitTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentVisitActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivity(intent)
        }

        // Opening another property detail starts a new instance of this same activity class with
        // that property's params.
        viewModel.propertyDetailTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentPropertyDetailActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivity(intent)
        }

        viewModel.photoTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentPhotoActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivity(intent)
        }

        // Both map screens open only when MapCameraHelper reports no play-services error;
        // otherwise the transition does nothing.
        viewModel.propertyMapTransition.observeNotNull(this) { data ->
            if (!MapCameraHelper.hasPlayServicesError(this, "googlePlayServicesError")) {
                val intent = i_2.C(this, RentPropertyMapActivity::class.java, data.param)
                BeaconFlowHelper.putFlow(intent, data.beaconFlow)
                startActivity(intent)
            }
        }

        viewModel.shopMapTransition.observeNotNull(this) { data ->
            if (!MapCameraHelper.hasPlayServicesError(this, "googlePlayServicesError")) {
                val intent = i_2.C(this, RentShopMapActivity::class.java, data.param)
                BeaconFlowHelper.putFlow(intent, data.beaconFlow)
                startActivity(intent)
            }
        }

        viewModel.shopListTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentShopListActivity::class.java, data.param)
            startActivity(intent)
        }

        viewModel.shopDetailTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, CalsaDexActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivity(intent)
        }

        viewModel.movieTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentMovieActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivity(intent)
        }

        viewModel.panoramaTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentPanoramaActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivity(intent)
        }

        viewModel.mistakeReportTransition.observeNotNull(this) { data ->
            val intent = i_2.C(this, RentShopMistakeReportActivity::class.java, data.param)
            BeaconFlowHelper.putFlow(intent, data.beaconFlow)
            startActivity(intent)
        }

        viewModel.browserEvent.observeNotNull(this) { url ->
            startActivity(i_2.x(url))
        }

        viewModel.shareEvent.observeNotNull(this) { edit ->
            startActivity(i_2.A(edit.first, edit.second))
        }

        viewModel.dialEvent.observeNotNull(this) { tel ->
            startActivity(i_2.z(tel))
        }

        // Shows the notice with its message, then gives the view and a 500 ms fade from opaque to
        // transparent to TimedAlert, passing 5000 to show.
        viewModel.noticeEvent.observe(this, EventObserver { message ->
            binding.setNoticeMessage(message)
            binding.noticeView.visibility = View.VISIBLE

            val alphaAnimation = AlphaAnimation(1f, 0f)
            alphaAnimation.duration = 500
            val timedAlert = TimedAlert(binding.noticeView, alphaAnimation)
            timedAlert.show(5000)
        })

        // Both the OK button and dismissal call finish, so however the dialog closes, the screen
        // closes too, and finish sends its PageBack beacon if details were loaded.
        viewModel.endOfPublicationEvent.observe(this, EventObserver {
            AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                getString(R.string.msg_common_printing_end_property_dialog_body),
                8
            ).apply {
                dismissListener = {
                    finish()
                }
                setPositiveButton("OK") {
                    finish()
                }
                show(
                    this@RentPropertyDetailActivity)
            }
        })

        // Same closing behaviour as the end-of-publication dialog, with the network error message.
        viewModel.networkErrorEvent.observe(this, EventObserver {
            AlertDialogFragmentX.Manager(
                "alertBack", "",
                getString(R.string.msg_common_network_error_dialog_body),
                8
            ).apply {
                dismissListener = {
                    finish()
                }
                setPositiveButton("OK") {
                    finish()
                }
                show(this@RentPropertyDetailActivity)
            }
        })

        // finishEvent goes through the overridden finish, so the PageBack beacon and the result
        // rules in finish apply.
        viewModel.finishEvent.observe(this, EventObserver { finish() })

    }

    /**
     * Every dismissal reported to this listener is logged as CloseConversionAppeal, the
     * counterpart of the ViewConversionAppeal sent when the suggest dialog opens.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.bkRepository.send("CloseConversionAppeal", viewModel.getBaseBeaconData())
    }

    /**
     * Turns the dial source into a completion log. Five sources go through logTelOk; otherTel
     * sends HeikiTelOK to the beacon target with mylistEvent set; a null or unknown source logs
     * nothing.
     */
    override fun onTelCalled(source: String?) {
        source?.let {
            when (it) {
                "telStore" -> {
                    viewModel.logTelOk("telOk_store")
                }
                "otherTel" -> {
                    viewModel.bkRepository.send(
                        "HeikiTelOK",
                        viewModel.getBaseBeaconData(mylistEvent = true),
                        BkRepository.Target.BEACON
                    )
                }
                "telSurroundings" -> {
                    viewModel.logTelOk("telOk_around")
                }
                "tel" -> {
                    viewModel.logTelOk("telOk_btm")
                }
                "telFeature" -> {
                    viewModel.logTelOk("telOk_room")
                }
                "telBasicInfo" -> {
                    viewModel.logTelOk("telOk_basic")
                }
            }
        }
    }

    /**
     * Dismisses the suggest dialog by its tag when the activity pauses, so it does not stay open
     * after the pause.
     */
    override fun onPause() {
        super.onPause()
        DialogHelper.dismissDialog(supportFragmentManager, "rent_inquiry_suggest")
    }

    /**
     * Runs only once propertyDetail is loaded, and reads the mylist repository again. If no toggle
     * exists yet or it disagrees with the repository, mylistToggle gets a new value without
     * animation and the mylist button is updated. A found entry also sets mylistAdded to true; a
     * missing one leaves mylistAdded unchanged.
     */
    override fun onStart() {
        super.onStart()
        if (viewModel.propertyDetail != null) {
            val mylist = viewModel.mylistRepository.find(1, viewModel.paramDto().propertyCd)
            val currentMylist = mylist != null
            val mylistToggle = viewModel.mylistToggle.value
            if (mylistToggle == null || currentMylist != mylistToggle.isMylist) {
                viewModel.mylistToggle.l(
                    MylistToggleVariable(
                        isMylist = currentMylist
                    )
                )
                viewModel.updateMyListButton(currentMylist)
            }
            if (currentMylist) {
                viewModel.mylistAdded.l(true)
            }
        }

        // Afterwards the form reloads its preset fields, and the inquiry buttons are refreshed
        // from the new form status.
        inquiryFormView?.viewModel?.loadPresetFields()

        updateInquiryButtons()
    }

    /**
     * Reports the flag as NotShowInquiryPopUp when disabled is true and as ShowInquiryPopUp
     * otherwise, both to the beacon target.
     */
    override fun onDisableFlagChanged(disabled: Boolean) {
        val pageTracker = BkRepository.Target.BEACON
        val params = viewModel.getBaseBeaconData()
        if (disabled) {
            viewModel.bkRepository.send("NotShowInquiryPopUp", params, pageTracker)
        } else {
            viewModel.bkRepository.send("ShowInquiryPopUp", params, pageTracker)
        }
    }

    /**
     * 入力済みの必須項目数を返す。メールアドレスや入力内容が有効でなければ0
     */
    fun getFormStatus(): Int {
        // The count is returned only when the mail address and the input both validate. A missing
        // form view, a missing form view model, a rejected mail address or invalid input gives 0.
        // For example, validRequireCount 2 with valid mail and input returns 2, but the same count
        // with rejected mail returns 0.
        val formView = inquiryFormView
        if (formView != null) {
            val validCount = formView.validRequireCount
            val formViewModel = inquiryFormView?.viewModel
            val isMailValid = formViewModel != null &&
                    formViewModel.mailValidator.validate(formViewModel.inputData.value?.mailAddress ?: "") == null
            if (isMailValid) {
                val isInputValid = inquiryFormView?.viewModel?.isInputValid() ?: false
                if (isInputValid) {
                    return validCount
                }
            }
        }
        return 0
    }

    /**
     * If propertyDetail is loaded, a PageBack beacon with inview_type set to the current
     * InviewType label is sent before closing. RESULT_OK is set only when the view model asks for
     * a result and the params have infeedEnabled; otherwise no result is set here.
     */
    override fun finish() {
        val inviewTypeLabel = inviewType.label
        if (viewModel.propertyDetail != null) {
            val data = viewModel.getBaseBeaconData()
            data.params.add(Param("inview_type", inviewTypeLabel))
            viewModel.bkRepository.send("PageBack", data, BkRepository.Target.BEACON)
        }

        if (viewModel.shouldReturnResult && viewModel.paramDto().infeedEnabled) {
            setResult(Activity.RESULT_OK)
        }
        super.finish()
    }

    /**
     * 問い合わせボタンと見出しの表示を入力状態に合わせて更新する
     */
    fun updateInquiryButtons() {
        // Chooses the balloon texts from the form status. 1 gives the remain1 subtitle with the
        // 1minutes appeal, and 2 gives no subtitle and the noinput appeal. Any other value, 0
        // included, gives the remain2 subtitle with the 1minutes appeal. The chosen appeal string
        // is then written into all five inquiry titles.
        val formStatus = getFormStatus()
        val viewData = when (formStatus) {
            1 -> RentInquiryBalloonButtonView.InquiryBalloonButtonVariable(
                subTitle = R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain1,
                appeal = R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes
            )
            2 -> RentInquiryBalloonButtonView.InquiryBalloonButtonVariable(
                subTitle = null,
                appeal = R.string.label_uix_rentinquiryballoonbuttonview_balloon_noinput
            )
            else -> RentInquiryBalloonButtonView.InquiryBalloonButtonVariable(
                subTitle = R.string.label_uix_rentinquiryballoonbuttonview_subtitle_remain2,
                appeal = R.string.label_uix_rentinquiryballoonbuttonview_balloon_1minutes
            )
        }
        binding.inquiryBalloonButton.updateText(viewData)

        listOf(
            binding.topInquiryTitle,
            binding.sectionSummary.inquiryTitle,
            binding.sectionBasicInfo.inquiryTitle,
            binding.sectionFeature.inquiryTitle,
            binding.bottomInquiryTitle
        ).forEach {
            it.binding.setAppealText(it.context.getString(viewData.appeal))
        }
    }

    /**
     * getLocationY returns the view's Y position in the window minus an 80 dp offset. With the
     * view at window Y 400 and dpToPx returning 160 for 80 dp, the result is 240. Views near the
     * top of the window give a negative result.
     */
    class ViewLocationHelper {
        fun getLocationY(v: View): Int {
            val locations = IntArray(2)
            v.getLocationInWindow(locations)
            return locations[1] - DimensionUtil.dpToPx(v.context, 80)
        }
    }

    /**
     * A null item is ignored. Otherwise the item is logged as an inquiry button action and used as
     * the transition key, with no tel or content key.
     */
    override fun onSuggestSelected(item: String?) {
        if (item != null) {
            viewModel.logInquiryButton(item)
            viewModel.transitInquiry(item, null)
        }
    }

    /**
     * Payload for the top section: variable goes to the binding, and photoData, when present,
     * fills the photo slider.
     */
    data class TopSection constructor(
        var variable: Variable,
        var photoData: RentPhotoSlideView.PhotoData?
    ) {
        data class Variable constructor(
            var propertyName: String? = null
        )
    }

    /**
     * Values bound through setSummarySection. mapButtonGone defaults to true and initialCostGone
     * to false.
     */
    data class SummarySectionVariable constructor(
        var rent: String? = null,
        var managementExpense: SpannableStringBuilder? = null,
        var depositAndKeyMoney: String? = null,
        var roomLayout: String? = null,
        var occupiedArea: String? = null,
        var floor: String? = null,
        var buildingAge: String? = null,
        var type: String? = null,
        var address: String? = null,
        var mapButtonGone: Boolean = true,
        var access: String? = null,
        var initialCostGone: Boolean = false,
        var caption: String? = null,
        var comment: String? = null,
        var informationDay: String? = null,
        var nextUpdateDay: String? = null
    )

    /**
     * withAnimation matters only when isMylist is true, because the mylistToggle observer checks
     * both together.
     */
    data class MylistToggleVariable constructor(
        var isMylist: Boolean = false,
        var withAnimation: Boolean = false
    )

    data class MylistButtonVariable constructor(
        var text: String? = null,
        var textSize: Int? = null,
        var textColor: Int? = null,
        var resourceId: Int? = null
    )

    data class MovieSectionVariable constructor(
        var movieGone: Boolean = true,
        var movieThumbnailUrl: String = ""
    )

    data class PanoramaSectionVariable constructor(
        var panoramaThumbnailUrl: String? = null,
        var panoramaGone: Boolean = true
    )

    /**
     * The Context constructor derives both fields from the response list. Null or empty gives
     * recommendGone true and an empty list; three entries give recommendGone false and three
     * ItemVariable values built with the context.
     */
    data class RecommendSection constructor(
        var recommendGone: Boolean = true,
        var recommendList: List<RentPropertyDetailRecommendView.ItemVariable> = emptyList()
    ) {
        constructor(context: Context, list: List<RentRecommendDetailResponseDto.Content.Bukken>?) : this(
            list == null || list.isEmpty(),
            list?.map { RentPropertyDetailRecommendView.ItemVariable(context, it) } ?: emptyList()
        )
    }

    /**
     * Each AppealPoint in variable.items becomes one RentShopAppealPointView in
     * shopAppealContainer, and the container is cleared before every rebuild.
     */
    data class ShopAppealSection constructor(
        var variable: Variable = Variable()
    ) {
        data class Variable constructor(
            var items: List<RentShopAppealPointView.AppealPoint> = emptyList(),
            var sectionGone: Boolean = true
        )
    }

    data class ShopButtonSections constructor(
        var variable: Variable = Variable()
    ) {
        data class Variable constructor(
            var shopSelectButtonGone: Boolean = true,
            var shopSelectText: SpannableStringBuilder? = null,
            var shopDetailName: String? = null,
            var shopDetailGone: Boolean = true
        )
    }

    data class VisitButtonSectionVariable constructor(
        var visitButtonSectionGone: Boolean = true
    )

    data class LinkSectionVariable constructor(
        var borderAbovePropertyGone: Boolean = false,
        var propertyCode: String? = null,
        var shopCode: String? = null
    )

    /**
     * There are no defaults, so every footer state must supply all three tel flags.
     */
    data class FooterSectionVariable constructor(
        val isTelEnabled: Boolean,
        val isFreeTel: Boolean,
        val isTelGone: Boolean
    )

    /**
     * A null member leaves the matching horizontal button row unbound; InquiryButtonsSections
     * below does the same for the vertical rows.
     */
    data class AdvanceInquirySections constructor(
        var summary: RentPropertyDetailInquiryButtonsView.ViewData? = null,
        var basicInfo: RentPropertyDetailInquiryButtonsView.ViewData? = null,
        var feature: RentPropertyDetailInquiryButtonsView.ViewData? = null,
        var surroundings: RentPropertyDetailInquiryButtonsView.ViewData? = null
    )

    data class InquiryButtonsSections constructor(
        var summary: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
        var basicInfo: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
        var feature: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null,
        var surroundings: RentPropertyDetailVerticalInquiryButtonsView.ViewData? = null
    )
}
