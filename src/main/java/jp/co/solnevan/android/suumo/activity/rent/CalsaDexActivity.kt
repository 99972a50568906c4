/*
 * Shows a shop detail screen whose content comes from a view model built in onCreate with the
 * screen parameter read from the intent extras. onCreate binds the layout, installs click and
 * scroll listeners, and then observes the view model's LiveData sections, rebuilding the matching
 * views on each emission. Scroll-end and cancel events hide the floating property view and report
 * to the view model whenever the published-property list is on screen. startInquiry and
 * openShopMap copy fields from the screen parameter into a new parameter object, attach beacon
 * flow data and launch the next activity. The nested data classes carry per-section state from the
 * view model to these observers.
 */
package jp.co.solnevan.android.suumo.activity.rent

import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.SuumoApplication
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.activity.rent.detail.RentShopMapActivity
import jp.co.solnevan.android.suumo.dto.param.rent.RentDetailParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.CalsaDexParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentShopMapParamDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelSuggestDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.log.beacon.param.SmapicParam
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PictsView
import jp.co.solnevan.android.suumo.ui.rent.RentButtonView
import jp.co.solnevan.android.suumo.ui.rent.RentEventScrollView
import jp.co.solnevan.android.suumo.ui.rent.RentShopAppealPointView
import jp.co.solnevan.android.suumo.ui.rent.shopdetail.CalsaDexContentsLinkView
import jp.co.solnevan.android.suumo.ui.rent.shopdetail.CalsaDexPhotoSlideView
import jp.co.solnevan.android.suumo.ui.rent.shopdetail.CalsaDexPropertyView
import jp.co.solnevan.android.suumo.ui.rent.shopdetail.CalsaDexStaffCommentView
import jp.co.solnevan.android.suumo.viewmodel.rent.CalsaDexViewModel

import k7.BusStopSelectListener

import l9.PublishedPropertyAdapter
import l9.ShopThumbnailAdapter

import m9.PublishedPropertyItem

import n9.DialogHelper
import n9.ArrayUtils
import n9.ToastHelper
import n9.ImageLoader
import n9.GooglePlayServicesUtils
import n9.EventObserver

import p6.ActivityxCalsadexBinding

import w5.ShopInfoTelClickListener
import w5.InitialLayoutRunnable
import w5.HomePageClickListener
import w5.OtherTelClickableSpan
import w5.SummaryInquiryClickListener
import w5.InquiryClickListener
import w5.TopTelClickListener
import w5.TelButtonClickListener
import w5.NavigationClickListener
import w5.TopMapClickListener
import w5.ShopInfoMapClickListener
import w5.PublishedPropertyMoreClickListener

import w8.ItemSpacingDecoration

import p9.ViewModelFactory
import h6.BindingComponent
import d5.DialogUtils
import s7.BeaconFlowHelper
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import g0.ColorCompat
import vb.DimensionUtil

/**
 * Implements the telephone dialog callback, used in onTelCalled, and the confirm dialog callback,
 * whose onDialogClosed is left empty.
 */
class CalsaDexActivity :
    BaseActivity(),
    RentTelDialogFragment.CallListener,
    BusStopSelectListener.ConfirmDialogListener {

    companion object {
        private const val zeroIndex = 0

        /**
         * Returns true only when the section is VISIBLE and its top edge or its bottom edge falls
         * between the bottom of the toolbar and the top of the footer. The return expression
         * groups as (top in band) or (bottom in band), because && binds tighter than ||.
         */
        private fun isPublishedPropertyVisible(activity: CalsaDexActivity): Boolean {
            val binding = activity.binding
            val isVisible = binding.publishedPropertySection.visibility == View.VISIBLE

            if (!isVisible) return false

            // The frame is filled with the window's visible display area, and its top and bottom
            // bound the band that is trimmed below.
            val boundRect = Rect()
                .also { r -> binding.publishedPropertySection.getWindowVisibleDisplayFrame(r) }

            // ツールバー下からフッター上までの領域
            val displayTop = boundRect.top + activity.binding.toolbar.height + 1
            // Example: with frame top 0, toolbar 100, frame bottom 2000 and footer 150, the band
            // is 101 to 1850, so a section at y 1800 counts as visible through its top edge, and
            // one at y -200 with height 400 counts through its bottom edge at 200.
            val displayBottom = boundRect.bottom - activity.binding.footerLayout.height

            // 掲載物件一覧上端・下端を取得
            val location = IntArray(2)
                .also { location -> binding.publishedPropertySection.getLocationInWindow(location) }

            // 掲載物件一覧が画面内か
            return (displayTop <= location[1]) && (location[1] <= displayBottom) ||
                    (displayTop <= location[1] + binding.publishedPropertySection.height) &&
                    (location[1] + binding.publishedPropertySection.height <= displayBottom)
        }
    }

    /**
     * Created on first access, so viewModelFactory must already be assigned by then; onCreate
     * assigns it before the setup call at the first use.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CalsaDexViewModel::class.java)
    }

    /**
     * Assigned only when the application's dataManager is non-null; if it stays unassigned, the
     * first access to viewModel throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var binding: ActivityxCalsadexBinding

    var photoSlideView: CalsaDexPhotoSlideView? = null

    var pictsView: PictsView? = null

    var propertyView: CalsaDexPropertyView? = null

    var inquiryButton: RentButtonView? = null

    var telButton: RentButtonView? = null

    lateinit var shopThumbnailAdapter: ShopThumbnailAdapter

    lateinit var publishedPropertyAdapter: PublishedPropertyAdapter

    /**
     * Passed both to the layout inflation and to PublishedPropertyAdapter, so both share one
     * binding component instance.
     */
    var dataBindingComponent: BindingComponent = BindingComponent()

    /**
     * The order matters: the factory comes first, then view model setup with the parameter, then
     * the binding that receives the view model, and only then the listeners and observers that
     * read the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as SuumoApplication).dataManager?.let {
            viewModelFactory = it.viewModelFactory()
        }

        // Null when the intent has no extras; that null is passed straight to setup.
        val data = intent.extras?.let {
            DialogUtils.getParamDto(it, CalsaDexParamDto::class.java)
        }

        viewModel.setup(this, data)

        // Setting lifecycleOwner lets the layout's LiveData expressions update while the activity
        // is active; the view model is handed to the layout so it can read its fields.
        binding = DataBindingUtil.setContentView<ActivityxCalsadexBinding>(
            this@CalsaDexActivity,
            R.layout.activityx_calsadex,
            dataBindingComponent
        ).also {
            it.lifecycleOwner = this
            it.setViewModel(viewModel)
        }

        // Each field keeps a value already assigned and only falls back to the bound view when it
        // is still null, which it is on a first creation.
        photoSlideView = photoSlideView ?: binding.photoSlideView
        pictsView = pictsView ?: binding.pictsView
        propertyView = propertyView ?: binding.propertyView
        inquiryButton = inquiryButton ?: binding.inquiryButton
        telButton = telButton ?: binding.telButton

        binding.shopThumbnailRecyclerView.i(ItemSpacingDecoration(12, this, 0, true))

        binding.publishedPropertyRecyclerView.i(ItemSpacingDecoration(8, this, 0, false))

        binding.toolbar.apply {
            setNavigationOnClickListener(NavigationClickListener(this@CalsaDexActivity, 1))

            setTitle(R.string.label_activityx_calsadex_shop)
        }

        // Start shows the floating property view, while end and cancel both hide it and then run
        // the same visibility check for the published-property list.
        binding.scrollView.setOnScrollEventListener(object : RentEventScrollView.OnScrollEventListener {

            override fun onScrollEnd() {
                binding.propertyView.hide()

                if (isPublishedPropertyVisible(this@CalsaDexActivity)) viewModel.onPublishedPropertyVisible()
            }

            // The isShowing flag makes repeated start events a no-op until the view is hidden
            // again, so the show animation runs once per scroll.
            override fun onScrollStart() {
                binding.propertyView.also {
                    if (it.isShowing) return

                    it.isShowing = true
                    it.startAnimation(it.showAnimation)
                    it.setVisibility(View.VISIBLE)
                }
            }

            override fun onScrollCancel() {
                binding.propertyView.hide()

                if (isPublishedPropertyVisible(this@CalsaDexActivity)) viewModel.onPublishedPropertyVisible()
            }
        })

        binding.topMapButton.setOnClickListener(TopMapClickListener(this, 2))
        binding.shopInfoMapButton.setOnClickListener(ShopInfoMapClickListener(this, 1))

        binding.contentsLinkView.binding.setListener(
            object :
                CalsaDexContentsLinkView.ContentsLinkListener {

                // Each link scrolls so that its section's y position within its parent reaches the
                // top of the scroll view.
                override fun onShopInfoClick() {
                    binding.scrollView.smoothScrollTo(0, binding.shopInfoSection.y.toInt())
                }

                override fun onStaffCommentClick() {
                    binding.scrollView.smoothScrollTo(0, binding.staffCommentSection.y.toInt())
                }

                override fun onPublishedPropertyClick() {
                    binding.scrollView.smoothScrollTo(0, binding.publishedPropertySection.y.toInt())
                    // Reported right away instead of waiting for a scroll-end visibility check.
                    viewModel.onPublishedPropertyVisible()
                }

                override fun onAppealPointClick() {
                    binding.scrollView.smoothScrollTo(0, binding.appealPointSection.y.toInt())
                }
            }
        )

        binding.publishedPropertyMoreButton.setOnClickListener(PublishedPropertyMoreClickListener(this, 1))

        publishedPropertyAdapter = PublishedPropertyAdapter(
            this,
            dataBindingComponent,
            object : PublishedPropertyAdapter.Listener {
                // Sends a tap beacon made of the view model's beacon parameters plus the kiss and
                // bc codes, then opens the property detail with the loop count raised by one. For
                // example, a screen opened with detailLoopCount 2 starts the detail with 3.
                override fun onItemClick(propertyCd: String, kissCd: String) {
                    val beaconData = BeaconData(CalsaDexViewModel::class.java)
                    beaconData.addAll(BeaconParamFactory.create(viewModel.beaconState().params))
                    beaconData.add(Param("kiss", kissCd))
                    beaconData.add(Param("bc", propertyCd))
                    viewModel.bkRepository.send("keisaiBukkenTap", beaconData)

                    val paramDto = RentDetailParamDto(
                        propertyCd,
                        isFromShopDetail = false,
                        detailLoopCount = (viewModel.param() as CalsaDexParamDto).detailLoopCount + 1
                    )
                    // Flow data with no transition parameter and no smapic, unlike startInquiry,
                    // which sets a smapic.
                    val flowData = BeaconFlowData()
                    flowData.transitionParam = null
                    flowData.smapic = null

                    val intent = i_2.C(this@CalsaDexActivity, RentPropertyDetailActivity::class.java, paramDto)
                    BeaconFlowHelper.putFlowData(intent, flowData)
                    startActivity(intent)
                }
            }
        )

        binding.publishedPropertyRecyclerView.also {
            it.adapter = publishedPropertyAdapter

            // Horizontal movement logs a scroll beacon only once, guarded by a flag kept on the
            // view model. The load-more check runs on every scroll callback, including ones with
            // dx 0.
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dx != 0) {// スライドした場合
                        val model = viewModel
                        // Setting the flag before sending means later horizontal scrolls skip the
                        // beacon even while this send is still in progress.
                        if (!model.isPublishedPropertyScrolled) {
                            model.isPublishedPropertyScrolled = true
                            val beaconData = BeaconData(CalsaDexViewModel::class.java)
                            beaconData.addAll(BeaconParamFactory.create(model.beaconState().params))
                            beaconData.add(Param("kiss", (model.param() as CalsaDexParamDto).kissCd))
                            model.bkRepository.send("keisaiBukkenScroll", beaconData, BkRepository.Target.BEACON)
                        }
                    }

                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val lastItem = layoutManager.e1()
                    // True while the list can still move further to the right; it is passed along
                    // so the view model can tell that the end has been reached.
                    val canScroll = recyclerView.canScrollHorizontally(1)

                    // The request fires when the value from e1() is greater than the adapter's d()
                    // value minus 11. For example, with d() at 30 it fires once e1() reaches 20,
                    // and it fires again on each later callback.
                    if (lastItem > publishedPropertyAdapter.d() - 1 - 10) {
                        this@CalsaDexActivity.viewModel.loadMorePublishedProperty(canScroll)
                    }
                }
            })
        }

        binding.summaryInquiryButton.setOnClickListener(SummaryInquiryClickListener(this, 2))
        binding.catchDescOpenOrCloseButton.setOnClickListener(CatchDescClickListener(this, 1))

        // Builds the two-line inquiry button label, each line appended with its own text style.
        val spannableStringBuilder = SpannableStringBuilder().apply {
            ToastHelper.appendStyledText(
                application, this,
                getString(R.string.label_activityx_calsadex_inquiry_vacant_room_button_first_line),
                R.style.ui_rent_rentbuttonsview_text_first_line
            )

            ToastHelper.appendStyledText(
                application, this,
                getString(R.string.label_activityx_calsadex_inquiry_vacant_room_button_second_line),
                R.style.ui_rent_rentbuttonsview_text_second_line
            )
        }

        inquiryButton?.setText(spannableStringBuilder)

        inquiryButton?.setOnClickListener(InquiryClickListener(this, 1))

        // The clickable label must appear inside the note text; if indexOf returns -1, setSpan
        // gets a negative start and throws.
        val text = getString(R.string.label_activityx_calsadex_shop_other_tel_clickable_label)

        val noteText = getString(R.string.label_activityx_calsadex_shop_other_tel_note)
        val noteStyled = SpannableStringBuilder(noteText)
        val startIndex = noteText.indexOf(text)
        val textView = binding.otherTelNoteTextView

        noteStyled.setSpan(
            OtherTelClickableSpan(this),
            startIndex,
            startIndex + text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = noteStyled
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan, so
        // the other-tel link would not respond.
        textView.movementMethod = LinkMovementMethod.getInstance()

        DialogUtils.observe(
            viewModel.topSection,
            this
        ) {

            // Each emission replaces the photo list and rebuilds the thumbnail adapter from the
            // same photo URLs, so thumbnail selection state from earlier emissions is lost.
            photoSlideView?.setPhotos(it.shopPhotos, PhotoSlideClickListener(this))

            shopThumbnailAdapter = ShopThumbnailAdapter(
                this, it.shopPhotos.map { item -> ShopThumbnailAdapter.Item(item) }, ShopThumbnailClickListener(this)
            )

            binding.shopThumbnailRecyclerView.adapter = shopThumbnailAdapter

            // Resets the selection to the first photo after the new adapter exists, because the
            // selectedPhotoPosition observer writes into shopThumbnailAdapter.
            viewModel.selectPhoto(zeroIndex)

            // When featurePicts is null the pictsView keeps whatever it showed before; otherwise
            // it is cleared before the new entries are set.
            it.featurePicts?.let {
                pictsView?.clear()
                pictsView?.setPicts(it)
                // A single pict gets an empty label with commentMode 0; two or more keep the
                // PictsView defaults.
                if (it.size == 1) {// 1枚のみの場合
                    pictsView?.setLabel(
                        "",
                        PictsView.PictStyle().apply {
                            commentMode = 0
                        }
                    )
                }
            }

            val imageLoader = ImageLoader()

            imageLoader.load(binding.shopLogoImageView, it.shopLogoUrl)
        }

        // Relies on topSection having emitted first, since shopThumbnailAdapter is lateinit and is
        // only assigned in that observer.
        DialogUtils.observe(
            viewModel.selectedPhotoPosition,
            this
        ) {
            val p = it

            photoSlideView?.setCurrentItem(p)

            // Only items whose flag differs from the selected position are changed, leaving
            // exactly one thumbnail selected when the position is within range and none when it is
            // not.
            shopThumbnailAdapter.items.forEachIndexed { index, item ->

                if (p == index && !item.isSelected) {
                    item.isSelected = true
                }

                if (p != index && item.isSelected) {
                    item.isSelected = false
                }
            }

            shopThumbnailAdapter.g()
        }

        binding.rootLayout.post(
            InitialLayoutRunnable(
                this
            )
        )

        // Rebuilds the appeal point views from scratch on each emission; each view gets a listener
        // carrying its position in the list.
        DialogUtils.observe(
            viewModel.appealPointSection,
            this
        ) {

            binding.appealPointContainer.removeAllViews()

            it.items.forEachIndexed { index, point ->
                val rentShopAppealPointView = RentShopAppealPointView(this)

                rentShopAppealPointView.setAppealPoint(
                    point, AppealPointClickListener(this, index)
                )

                binding.appealPointContainer.addView(rentShopAppealPointView)
            }
        }

        // The whole current item list is handed to the adapter each time the section changes,
        // including after a page is loaded.
        DialogUtils.observe(
            viewModel.publishedPropertySection,
            this
        ) {
            publishedPropertyAdapter.s(it.items)
        }

        DialogUtils.observe(
            viewModel.shopInfoSection,
            this
        ) {

            // Removing the old views first keeps repeated emissions from adding duplicate homepage
            // links.
            binding.hpListContainer.removeAllViews()

            // Each link is a 14-size blue TextView with a 12 dp top margin, and its listener
            // receives the HomePageInfo holding the url.
            it.hpList.forEach { item ->
                binding.hpListContainer.addView(
                    TextView(this@CalsaDexActivity).also {
                        it.text = item.label
                        it.textSize = 14.0f
                        it.setTextColor(ColorCompat.getColor(this@CalsaDexActivity, R.color.color_blue_1))
                        it.layoutParams =
                            LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).also {
                                it.setMargins(0, DimensionUtil.dpToPx(this@CalsaDexActivity, 12), 0, 0)
                            }
                        it.setOnClickListener(HomePageClickListener(this, item))
                    }
                )
            }
        }

        DialogUtils.observe(
            viewModel.telDialogEvent,
            this
        ) {

            // getContentIfNotHandled hands out each event's content only once, so a re-delivered
            // event does not open the dialog a second time; request.tag becomes the fragment tag.
            it.getContentIfNotHandled()?.also { request ->
                DialogHelper.show(supportFragmentManager, RentTelDialogFragment.newInstance(request.telInfo), request.tag)
            }
        }

        DialogUtils.observe(
            viewModel.propertyInfo,
            this
        ) {
            propertyView?.setData(
                it.propertyThumbnailUrl,
                it.propertyRent,
                it.propertyExpense,
                it.propertyAddress
            )
        }

        // The click listeners for the top and shop-info tel buttons are reinstalled on each state
        // emission, along with the footer button's text, enabled state and listener.
        DialogUtils.observe(
            viewModel.telButtonState,
            this
        ) {
            binding.topTelButton.setOnClickListener(TopTelClickListener(this, 1))
            binding.shopInfoTelButton.setOnClickListener(ShopInfoTelClickListener(this, 1))

            // isFreeTel picks both label lines: the free-tel footer strings when true, and the
            // regular tel button strings when false.
            val firstLine = getString(
                if (it.isFreeTel)
                    R.string.label_activityx_calsadex_tel_free_button_footer_first_line
                else
                    R.string.label_activityx_calsadex_tel_button_first_line
            )

            val secondLine = getString(
                if (it.isFreeTel)
                    R.string.label_activityx_calsadex_tel_free_button_footer_second_line
                else
                    R.string.label_activityx_calsadex_tel_button_second_line
            )

            val spannableStringBuilder = SpannableStringBuilder().apply {
                ToastHelper.appendStyledText(
                    application, this,
                    firstLine,
                    R.style.ui_rent_rentbuttonsview_text_first_line
                )

                ToastHelper.appendStyledText(
                    application, this,
                    secondLine,
                    R.style.ui_rent_rentbuttonsview_text_second_line
                )
            }

            telButton?.setText(spannableStringBuilder)
            telButton?.isEnabled = it.isEnableTel

            telButton?.setOnClickListener(TelButtonClickListener(this, 2))
        }

        // Show and dismiss both use the tag progress, so a false value closes the dialog opened by
        // a true one.
        DialogUtils.observe(
            viewModel.isLoading,
            this
        ) {
            if (it) {
                DialogHelper.showProgress(supportFragmentManager, null, "progress", null, false)
            } else {
                DialogHelper.dismiss(supportFragmentManager, "progress")
            }
        }

        // Wrapped in EventObserver, so each network error event produces a single toast.
        viewModel.networkErrorEvent.observe(
            this,
            EventObserver {
                ToastHelper.showToast(this, this.getString(R.string.msg_common_network_error_dialog_body), 0)
            }
        )
    }

    /**
     * Maps the called dialog's tag to a log: otherTel sends its beacon directly, and the three tel
     * tags pass their own label to sendTelOkLog. A null or any other tag sends nothing.
     */
    override fun onTelCalled(tag: String?) {
        when (tag) {
            "otherTel" -> {
                viewModel.bkRepository.send("HeikiTelOK", viewModel.createBeaconData(), BkRepository.Target.BEACON)
            }
            "telSummary" -> {
                viewModel.sendTelOkLog("telOk_summary_store")
            }
            "telStore" -> {
                viewModel.sendTelOkLog("telOk_in_overview_store")
            }
            "telFooter" -> {
                viewModel.sendTelOkLog("telOk_btm_store")
            }
        }
    }

    override fun onDialogClosed(tag: String?) {

    }

    /**
     * Builds the inquiry input parameter for the current property, including the tel suggestion
     * data, and marks the smapic as an inquiry before launching the screen.
     */
    fun startInquiry(hankyoType: String) {
        val param = viewModel.param() as CalsaDexParamDto

        val paramDto = RentInquiryInputParamDto()
        paramDto.propertyCds.add(param.propertyCd)

        val telInfo = RentTelSuggestDialogFragment.TelInfo()
        telInfo.companyName = param.companyName
        telInfo.telNumber = param.telNumber
        telInfo.businessHours = param.businessHours
        telInfo.regularHoliday = param.regularHoliday
        // isFreeTel is true only when telKbn equals "2" or "3".
        telInfo.isFreeTel = ArrayUtils.equalsAny(param.telKbn, "2", "3")
        telInfo.callCrayonPublishRequestDto = param.callCrayonPublishRequestDto
        telInfo.propertyCd = param.propertyCd

        paramDto.telSuggestInfo = telInfo
        paramDto.prTypeFrom = param.prTypeFrom
        paramDto.hankyoType = hankyoType
        paramDto.propertyListDetailResponseDtoString = param.propertyListDetailResponseDtoString

        val smapic: SmapicParam = viewModel.beaconState().smapicFactory.create()
        smapic.isInquiry = true
        val flowData = BeaconFlowData().smapic(smapic)

        val intent = i_2.C(this, RentInquiryInputActivity::class.java, paramDto)
        BeaconFlowHelper.putFlowData(intent, flowData)
        startActivity(intent)
    }

    /**
     * Stops without navigating when the Google Play services check returns true, which is also the
     * case where it shows its error dialog.
     */
    fun openShopMap() {
        if (GooglePlayServicesUtils.showErrorDialogIfNeeded(this, "googlePlayServicesError")) return

        val param = viewModel.param() as CalsaDexParamDto

        val paramDto = RentShopMapParamDto()
        paramDto.propertyCd = param.propertyCd
        paramDto.kaishaName = param.companyName
        paramDto.kaishaJusho = param.companyAddress
        // Latitude and longitude are both null when companyResponseDto is null.
        paramDto.latitude = param.companyResponseDto?.lt
        paramDto.longitude = param.companyResponseDto?.gt
        paramDto.prTypeFrom = param.prTypeFrom

        val flowData = BeaconFlowData()
        flowData.flowCode = "06-HON-040-OTHX-0025"
        flowData.flowName = "店舗マップ(取り扱い店舗)"

        val intent = i_2.C(this, RentShopMapActivity::class.java, paramDto)
        BeaconFlowHelper.putFlowData(intent, flowData)
        startActivity(intent)
    }

    /**
     * State for the photo area, the logo and the feature picts; the nested Variable holds the text
     * and visibility flags.
     */
    data class TopSection(

        val shopLogoUrl: String?,

        val shopPhotos: List<String>,

        val featurePicts: List<PictsView.EntryType>?,
    ) {
        data class Variable(

            val shopName: String,

            val catchTitle: String?,

            val catchDesc: String?,

            val isFeaturePictsGone: Boolean,

            val shopAddress: String,

            val access: String,

            val businessHours: String,

            val regularHoliday: String,

            val isThumbnailGone: Boolean,

            val isMapButtonGone: Boolean,

            val isCatchDescOpenOrCloseButtonGone: Boolean,
        ) {
            /**
             * Both flags are computed once at construction; null, empty or whitespace-only text
             * counts as gone.
             */
            val isCatchTitleGone = catchTitle.isNullOrBlank()
            val isCatchDescGone = catchDesc.isNullOrBlank()
        }
    }

    data class ContentsLink(

        val isContentsLinkGone: Boolean,

        val availability: CalsaDexContentsLinkView.Availability,
    )

    /**
     * isEmpty is fixed at construction, which matches items because items is a val.
     */
    data class AppealPointSection(

        val items: List<RentShopAppealPointView.AppealPoint> = listOf(),
    ) {
        val isEmpty = items.isEmpty()
    }

    /**
     * Unlike the other sections, these fields are var, and isEmptyState is a function, so it reads
     * the current state and items each time it is called.
     */
    data class PublishedPropertySection(

        var state: PublishedPropertyState? = null,

        var items: List<PublishedPropertyItem> = listOf(),

        var currentPage: Int? = null,
    ) {
        /**
         * Returns true when state is null or when state is SUCCESS with no items, and false for
         * LoadingState and ErrorState. For example, a SUCCESS with 0 items gives true, and one
         * with 5 items gives false.
         */
        fun isEmptyState() = state?.let {
            it is PublishedPropertyState.SUCCESS && items.isEmpty()
        } ?: true

        /**
         * SUCCESS carries the response along with the page number it was loaded for.
         */
        sealed class PublishedPropertyState {

            data class SUCCESS(

                val response: PropertyListResponseDto,

                val loadedPage: Int,
            ) : PublishedPropertyState()

            object LoadingState : PublishedPropertyState()

            object ErrorState : PublishedPropertyState()
        }
    }

    /**
     * Holds at most two staff comments for display; any entries after the second are kept in items
     * but never exposed.
     */
    data class StaffCommentSection(

        val items: List<CalsaDexStaffCommentView.StaffInfo> = listOf(),
    ) {
        val isEmpty = items.isEmpty()

        /**
         * With one item, firstComment is set, secondComment is null and isSecondCommentMissing is
         * true; with an empty list, both are null.
         */
        val firstComment = items.firstOrNull()
        val secondComment = items.getOrNull(1)
        val isSecondCommentMissing = secondComment == null
    }

    /**
     * hpList drives the homepage link views built in onCreate, and Variable carries the text and
     * visibility flags for the shop info area.
     */
    data class ShopInfoSection(

        var hpList: List<HomePageInfo>,
    ) {
        data class HomePageInfo(

            val label: String,

            val url: String,
        )

        data class Variable(

            val shopName: String,

            val shopAddress: String,

            val access: String,

            val fax: String,

            val regularHoliday: String,

            val businessHours: String,

            val licenseNumber: String,

            val joinedFeatures: String?,

            val isMapButtonGone: Boolean,

            val isHpListGone: Boolean,

            val isOtherTelNoteLayoutGone: Boolean,

            val isNotifiedOwnPhoneNumber: Boolean,
        ) {
            /**
             * Computed once at construction; null, empty or whitespace-only joined features count
             * as gone.
             */
            val isJoinedFeaturesGone = joinedFeatures.isNullOrBlank()
        }
    }

    /**
     * Every field is nullable and passed to the floating property view unchanged.
     */
    data class PropertyInfo(

        val propertyThumbnailUrl: String?,

        val propertyRent: String?,

        val propertyExpense: String?,

        val propertyAddress: String?,
    )

    /**
     * isEnableTel sets the footer button's enabled state, and isFreeTel chooses its label strings.
     */
    data class TelButtonState(

        val isEnableTel: Boolean,

        val isFreeTel: Boolean,
    )
}
