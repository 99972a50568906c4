/*
 * Shows a rent inquiry confirmation screen built from the RentInquiryConfirmParamDto in the
 * launching intent. It lists the properties being asked about, loads recommended rooms and a karte
 * panel, and sends analytics beacons as sections scroll into view. The inquiry and mail-magazine
 * callbacks each decrement pendingRequests and call startFinish. The finish screen opens only from
 * a call that sees pendingRequests at zero or below with inquirySucceeded set. recommendSection is
 * shared state: taps, detail-screen results and the finish payload all read or change it, and
 * setupContent must be called after each change so the container redraws.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmActivityBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryConfirmListItemBinding
import jp.co.solnevan.android.suumo.databinding.RentInquiryExtendedPropertyListitemBinding
import jp.co.solnevan.android.suumo.legacy.IndexedObserver
import jp.co.solnevan.android.suumo.legacy.SuumoApplication
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.constants.ConditionConstants
import jp.co.solnevan.android.suumo.legacy.di.component.AppComponent
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiHistoryDao
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.app.rent.RentRecommendCheckDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.InquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MailMagazineRegistrationResponseDto
import jp.co.solnevan.android.suumo.legacy.formatExpense
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragment
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.RentInquiryRecommendParam
import jp.co.solnevan.android.suumo.legacy.observeEvent
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.ui.InspectionView
import jp.co.solnevan.android.suumo.legacy.util.APIKeyGenerateUtil
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.rent.api.karte.KarteApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.rent.broadcast.RentInquiryFinishBroadcast
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.repository.RentKarteRepository
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.ui.dialog.RentKarteDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryconfirm.ui.view.RentKarteView
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish.RentInquiryFinishActivity
import jp.co.solnevan.android.suumo.rent.screen.rentinquiryfinish.data.RentInquiryFinishParamDto
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.RentRecommendDetailActivity
import jp.co.solnevan.android.suumo.rent.screen.rentrecommenddetail.data.RentRecommendDetailParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentInquiryRecommendsContainerView
import jp.co.solnevan.android.suumo.rent.ui.RentInquiryRecommendsView
import jp.co.solnevan.android.suumo.R
import org.apache.commons.lang3.StringUtils

/**
 * Implements the progress and alert dialog listener interfaces so dialogs shown through DialogUtil
 * can report back to this activity.
 */
class RentInquiryConfirmActivity : BaseActivity(),
    ProgressDialogFragment.DialogListener,
    AlertDialogFragment.DialogListener {

    /**
     * Request code for the recommended-room detail screen; onActivityResult matches on it to read
     * back that room's checked state.
     */
    object ActivityRequestCode {
       const val recommendDetail = 11
    }

    companion object {

        const val defaultResultCode = Activity.RESULT_CANCELED

        /**
         * Called from the network callbacks after each request ends. The progress dialog is
         * dismissed once pendingRequests reaches zero or below, even after a failure, but
         * navigation also needs inquirySucceeded. Example: if the inquiry succeeds while
         * pendingRequests is still 1, nothing happens yet; when the mail callback brings it to 0,
         * this call dismisses the dialog and starts the finish screen.
         */
        @JvmStatic
        fun startFinish(activity: RentInquiryConfirmActivity) {
            if (activity.pendingRequests <= 0) {
                DialogUtil.dismissDialog(activity.supportFragmentManager, "progress")
            }
            if (activity.inquirySucceeded && activity.pendingRequests <= 0) {
                // 賃貸問合せ完了画面へ遷移
                val paramDto: RentInquiryFinishParamDto = RentInquiryFinishParamDto().also { dto ->
                    dto.inquiryType = activity.paramDto.inquiryType
                    dto.name = activity.paramDto.name
                    dto.mailAddress = activity.paramDto.mailAddress
                    dto.tel = activity.paramDto.tel
                    dto.message = activity.paramDto.message
                    // Form properties are copied first and keep their own recommend codes and
                    // types.
                    activity.paramDto.properties.forEach { property ->
                        dto.properties.add(
                            RentInquiryFinishParamDto.Property(
                                property.propertyCd,
                                property.kissCd,
                                property.recommendCd,
                                property.recommendType
                            )
                        )
                    }
                    // Rooms from allRecommends() are appended after the form properties; a pickup
                    // room is tagged with the recommend type "confirmpickup" in place of its own.
                    activity.recommendSection?.allRecommends()?.forEach { recommendRoom ->
                        dto.properties.add(
                            RentInquiryFinishParamDto.Property(
                                recommendRoom.propertyCd,
                                recommendRoom.kissCd,
                                recommendRoom.recommendCd,
                                if (recommendRoom.isPickup) "confirmpickup" else recommendRoom.recommendType
                            )
                        )
                    }
                    dto.fromScreen = activity.paramDto.fromScreen
                    dto.hankyoType = activity.paramDto.hankyoType
                    dto.buttonPreset = activity.paramDto.buttonPreset
                    // Takes the property codes of whichever pickup slots are set; listOfNotNull
                    // drops empty slots, so the list holds zero to three codes.
                    activity.recommendSection?.let { section ->
                        dto.pickupPropertyCds = listOfNotNull(
                            section.retentionPickup,
                            section.myListPickup,
                            section.threeVisitPickup
                        ).map { entry -> entry.propertyCd }
                    }
                }
                val intent = IntentUtil.createParcelableIntent(
                    activity,
                    RentInquiryFinishActivity::class.java, paramDto
                )
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Recommended rooms and pickups, each with a checked flag. While it is null, the finish
     * payload and the saved room list carry only the form properties. Listeners that use
     * recommendSection!! expect it to be set before their events arrive.
     */
    var recommendSection: RentInquiryRecommendsContainerView.RecommendSectionVariable? = null

    /**
     * Count of outstanding network requests. Each callback method decrements it, and startFinish
     * acts only at zero or below.
     */
    var pendingRequests = 0

    /**
     * Set only by a successful inquiry response; a failure response leaves it false, so no later
     * startFinish call can navigate.
     */
    var inquirySucceeded = false

    /**
     * Assigned first in onCreate; reading it before setContentView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RentInquiryConfirmActivityBinding

    /**
     * Passed to setContentView and to every row inflate, so all layouts resolve binding adapters
     * through the same component.
     */
    val bindingComponent: SuumoBindingComponent = SuumoBindingComponent()

    lateinit var appsFlyerRepository: AppsFlyerRepository
    /**
     * Read from the launching intent in onCreate; the !! there throws if the extra is missing.
     */
    lateinit var paramDto: RentInquiryConfirmParamDto
    lateinit var recommendsContainer: RentInquiryRecommendsContainerView
    lateinit var karteRepository: RentKarteRepository
    lateinit var searchHistoryRepository: SearchHistoryRepository
    lateinit var historyRepository: HistoryRepository
    /**
     * inquiryHistoryRepository, recommendRepository and analytics are not assigned in this class,
     * so they rely on appComponent.inject(this), which runs before their first use in onCreate.
     */
    lateinit var inquiryHistoryRepository: InquiryHistoryRepository
    lateinit var recommendRepository: RentInquiryRecommendRepository
    lateinit var analytics: RentInquiryConfirmAnalytics
    /**
     * Kept so onDestroy can cancel a request still in flight; each callback clears its handle when
     * its request ends.
     */
    var inquiryTask: ApiTask? = null
    var mailMagazineTask: ApiTask? = null

    /**
     * Latest karte data. onCloseClick reads its response to build the detail dialog and returns
     * early while the response is null.
     */
    val karteLiveData = MutableLiveData<RentKarteView.KarteVariable>()

    /**
     * One send flag shared by both karte panels. It starts true, and onSendClick flips it and
     * pushes the new value to the top and bottom views so the two stay in sync.
     */
    var sendKarteChecked: Boolean = true

    /**
     * Recommend section types already reported as in view, so each impression beacon goes out at
     * most once per activity instance.
     */
    val shownRecommendTypes = HashSet<RentInquiryRecommendsContainerView.RecommendType>()
    /**
     * updateInviewState sends "InviewToComp" only when recommendsReady and recommendsVisible are
     * true and inviewCompSent is false, then sets inviewCompSent. recommendsReady turns true 300
     * ms after onContentReady, or at once when fromScreen is set.
     */
    var recommendsReady = false
    var recommendsVisible = false
    var inviewCompSent = false

    /**
     * Order matters: the binding is created and injection runs before anything reads binding or
     * the injected repositories, and paramDto is read before any view is filled from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.rent_inquiryconfirm,
            bindingComponent
        )
        // The !! throws if the application's appComponent has not been built.
        val appComponent: AppComponent = (application as SuumoApplication).appComponent!!
        appComponent.inject(this)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)
        paramDto = intent.getParcelableExtra(RentInquiryConfirmParamDto::class.java.canonicalName)!!

        // True when the history for type "040" is empty. It picks the note variant, sets the
        // noInquiryHistory binding flag and is logged inverted as existsInquiryHistory.
        val beforeRentEstimate = inquiryHistoryRepository.findByType("040").isEmpty()
        binding.setNoInquiryHistory(beforeRentEstimate)

        binding.toolbar.apply {
            setTitle(R.string.label_rentinquiry_title)
            setNavigationIcon(R.drawable.selector_ui_pullheaderview_close_button)
            setNavigationOnClickListener(ConfirmClickListener(this@RentInquiryConfirmActivity, 1))
        }

        // The note is plain note2 text, then note3 (or its floating variant when there is no
        // history) coloured orange and bold across its whole length, then plain note4. Appending
        // the SpannableString to the builder keeps its spans on the middle part only.
        val message = getString(
            if (beforeRentEstimate) R.string.label_rentinquiryconfirm_note3_for_floating
            else R.string.label_rentinquiryconfirm_note3
        )
        val ssb = SpannableString(message)
        ssb.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(applicationContext, R.color.gl_orange4)),
            0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ssb.setSpan(
            StyleSpan(Typeface.BOLD),
            0, message.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val spanned = SpannableStringBuilder()
        spanned.append(getString(R.string.label_rentinquiryconfirm_note2))
        spanned.append(ssb)
        spanned.append(getString(R.string.label_rentinquiryconfirm_note4))
        binding.noteText.text = spanned

        binding.editButton.setOnClickListener(ConfirmClickListener(this, 3))

        binding.inquiryTypeText.text = ConditionConstants.Inquiry.typeLabels[paramDto.inquiryType]
        binding.nameText.text = paramDto.name
        binding.mailAddressText.text = paramDto.mailAddress
        SuumoViewUtil.setTextOrHide(binding.telText, paramDto.tel)
        SuumoViewUtil.setTextOrHide(binding.messageText, paramDto.message)
        binding.propertyContainer.run {
            // An extended property replaces the normal list: one extended row is inflated, and
            // paramDto.properties is not rendered here.
            if (paramDto.extendedProperty != null) {
                // 拡張物件の場合
                val rentInquiryExtendedPropertyListitemBinding: RentInquiryExtendedPropertyListitemBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(this@RentInquiryConfirmActivity),
                        R.layout.rent_inquiry_extended_property_listitem,
                        this,
                        false,
                        bindingComponent
                    )
                rentInquiryExtendedPropertyListitemBinding.setExtendedProperty(paramDto.extendedProperty)
                this.addView(rentInquiryExtendedPropertyListitemBinding.root)
            } else {
                // One row per property. attachToParent is false, so each root is added explicitly.
                // isLast is true only for the final index; with 3 properties, only i == 2.
                for (i in 0 until paramDto.properties.size) {
                    val rentInquiryPropertyListItemBinding: RentInquiryConfirmListItemBinding =
                        DataBindingUtil.inflate(
                            LayoutInflater.from(this@RentInquiryConfirmActivity),
                            R.layout.rent_inquiry_property_listitem,
                            this,
                            false,
                            bindingComponent
                        )
                    val property = paramDto.properties[i]
                    rentInquiryPropertyListItemBinding.setProperty(property)
                    // The management expense text is formatted here through formatExpense and the
                    // string resource, not by the layout's binding.
                    rentInquiryPropertyListItemBinding.managementExpenseText.text = getString(
                        R.string.label_common_rent_management_expense,
                        formatExpense(property.managementExpense)
                    )
                    rentInquiryPropertyListItemBinding.setIsLast(i == paramDto.properties.size - 1)
                    this.addView(rentInquiryPropertyListItemBinding.root)
                }
            }
        }

        binding.nextButton.setOnClickListener(ConfirmClickListener(this, 4))

        // Header and footer action bars share one listener instance per action, so both copies of
        // each button behave the same way.
        val checksListener = ConfirmClickListener(this, 5)
        binding.headerActions.checkButton.setOnClickListener(checksListener)
        binding.footerActions.checkButton.setOnClickListener(checksListener)

        val karteTapListener = ConfirmClickListener(this, 6)
        binding.headerActions.karteButton.setOnClickListener(karteTapListener)
        binding.footerActions.karteButton.setOnClickListener(karteTapListener)

        val karteItemsTap = ConfirmClickListener(this, 7)
        binding.headerActions.karteItemButton.run {
            setOnClickListener(karteItemsTap)
        }
        binding.footerActions.karteItemButton.run {
            setOnClickListener(karteItemsTap)
        }

        binding.karteViewTop.setSendKarteChecked(sendKarteChecked)
        binding.karteViewBottom.setSendKarteChecked(sendKarteChecked)
        karteLiveData.observe(this, KarteObserver(this, 2))

        val karteListener = object : RentKarteView.ActionListener {
            override fun onSendClick() {
                sendKarteChecked = !sendKarteChecked
                binding.karteViewTop.setSendKarteChecked(sendKarteChecked)
                binding.karteViewBottom.setSendKarteChecked(sendKarteChecked)
            }

            // Builds the dialog's rows as (view type, text) pairs using the numbering below, then
            // hands them over as two parallel arrays. Nothing opens until karte data has arrived.
            override fun onCloseClick() {
                val karte = karteLiveData.value?.response ?: return
                val dialog = RentKarteDialogFragment()

                // view types: 1 = head, 2 = company head, 3 = item head, 4 = content, 5 = blank
                val layouts: MutableList<Pair<Int, String>> = arrayListOf()
                // The condition section appears only when jokenList is non-null. An empty list
                // gives the head plus a single no-karte content row. Two entries give: item head,
                // content, blank, item head, content. A content row is skipped for an entry whose
                // joken is null.
                karte.jokenList?.let { list ->
                    layouts.add(1 to getString(R.string.label_ui_rentkarteview_karte_condition_head))
                    when {
                        ArrayUtil.isNullOrEmpty(list) -> layouts.add(4 to getString(R.string.label_ui_rentkarteview_karte_nokarte))
                        else -> {
                            val category = getString(R.string.label_ui_rentkarteview_karte_condition_history)
                            list.forEachIndexed { index, joken ->
                                if (index > 0) layouts.add(5 to "")
                                // The item head is formatted with the category and a 1-based
                                // number, so index 0 appears as 1.
                                layouts.add(3 to getString(R.string.label_ui_rentkarteview_karte_item_head, category, index + 1))
                                joken.joken?.let {
                                    layouts.add(4 to it)
                                }
                            }
                        }
                    }
                }
                // Property section: for each company, a company head, then its property rows in
                // the same item/content/blank pattern, or one no-karte row when that company's
                // list is null or empty. A blank row always closes each company.
                karte.kaishaBukkenList?.let { list ->
                    layouts.add(
                        1 to getString(
                            R.string.label_ui_rentkarteview_karte_property_head
                        )
                    )
                    list.forEach { entry ->
                        layouts.add(
                            2 to getString(
                                R.string.label_ui_rentkarteview_karte_company_head,
                                entry.bukkenKaisha
                            )
                        )
                        val bukkenList = entry.bukkenList
                        when {
                            bukkenList == null || bukkenList.isEmpty() -> layouts.add(
                                4 to getString(
                                    R.string.label_ui_rentkarteview_karte_nokarte
                                )
                            )
                            else -> {
                                val category = getString(R.string.label_ui_rentkarteview_karte_property_history)
                                bukkenList.forEachIndexed { index, bukken ->
                                    if (index > 0) layouts.add(5 to "")
                                    layouts.add(3 to getString(R.string.label_ui_rentkarteview_karte_item_head, category, index + 1))
                                    bukken.bukken?.let {
                                        layouts.add(4 to it)
                                    }
                                }
                            }
                        }
                        layouts.add(5 to "")
                    }
                }
                // unzip keeps positions aligned, so view_types[i] always describes contents[i],
                // and both arrays have the same length.
                val (views, texts) = layouts.unzip()
                dialog.arguments = Bundle().apply {
                    putIntArray("view_types", views.toIntArray())
                    putStringArray("contents", texts.toTypedArray())
                }
                DialogUtil.showDialog(
                    supportFragmentManager,
                    dialog
                )
            }
        }

        binding.karteViewTop.setListener(karteListener)
        binding.karteViewBottom.setListener(karteListener)

        binding.setShowKarte(true)
        binding.setShowRecommend(true)

        binding.infoButton.setOnClickListener(ConfirmClickListener(this, 2))

        // Bottom bar visibility is recomputed on every scroll change, and once through post after
        // the first layout pass, when child sizes are known.
        binding.scrollView.run {
            setOnScrollChangedListener {
                updateBottomBar()
            }
            post { updateBottomBar() }
        }

        binding.setClickListener(ConfirmClickListener(this, 0))

        if (!UrlCheckUtil.isProductUrlConfigValid(this)) {
            binding.inspectionLayout.visibility = View.VISIBLE
            val inspectionView = findViewById<InspectionView>(R.id.inspection_view)
            inspectionView.setItems(
                listOf(
                    getString(R.string.label_rentinquiryconfirm_inspection_add_inquiry_history),
                    getString(R.string.label_rentinquiryconfirm_inspection_delete_inquiry_history)
                )
            )
            inspectionView.onTapItem.observe(this, KarteObserver(this, 1))
        }

        // Finish broadcast
        RentInquiryFinishBroadcast.receiver.observeEvent(
            this,
            FinishObserver(this)
        )

        // updateInviewState checks isInitialized on recommendsContainer, so a call made before
        // this assignment only skips checkVisibility.
        recommendsContainer = binding.recommendsContainer
        recommendsContainer.setActionListener(object : RentInquiryRecommendsContainerView.ActionListener {
            // Sends a "RecommendModalClick" beacon with the room's kiss, recommend and custom
            // beacon params, adding click_button=true when the room is now checked. It then opens
            // the detail screen with the room's checked state; the answer comes back in
            // onActivityResult.
            override fun onItemToggled(
                variable: RentInquiryRecommendsView.RecommendVariable,
                nowChecked: Boolean
            ) {
                val data = analytics.createBeaconData()
                val recommendParam = RentInquiryRecommendParam()
                recommendParam.recommendType = variable.recommendType
                recommendParam.add(RentInquiryRecommendParam.Entry(variable.recommendCd, null))
                val roomPid = variable.propertyCd
                val kissParam = KissParam(roomPid, variable.kissCd)
                data.params.add(kissParam)
                data.params.add(recommendParam)
                data.addParam(Param(variable.beaconKey, variable.beaconValue))
                if (nowChecked) {
                    SharedHelpers.addBeaconParam("click_button", "true", data)
                }
                BkRepository.sendEvent(analytics.bkRepository, "RecommendModalClick", data)
                // Uses the room's own flag from the section, or false when the room is not found;
                // recommendSection must be non-null here.
                val checked = recommendSection!!.find(roomPid)?.checked ?: false
                startActivityForResult(
                    IntentUtil.createParcelableIntent(
                        applicationContext,
                        RentRecommendDetailActivity::class.java,
                        RentRecommendDetailParamDto(
                            roomPid,
                            checked,
                            RentRecommendDetailParamDto.From.CONFIRM
                        )
                    ), ActivityRequestCode.recommendDetail
                )
            }

            // Flips the matching room's checked flag and redraws; an unknown roomPid changes
            // nothing but still re-renders.
            override fun onPropertyClicked(roomPid: String) {
                recommendSection!!.apply {
                    find(roomPid)?.let { state ->
                        state.checked = !state.checked
                    }
                }
                recommendsContainer.setupContent(recommendSection)
            }

            // The type is recorded before the when, so a pickup type whose slot is null is marked
            // as shown and never reported later. Each pickup beacon carries that pickup's property
            // and kiss codes. Types not listed fall into the empty branch.
            override fun onSectionVisible(type: RentInquiryRecommendsContainerView.RecommendType) {
                if (shownRecommendTypes.contains(type)) return
                shownRecommendTypes.add(type)

                when (type) {
                    RentInquiryRecommendsContainerView.RecommendType.RECOMMEND -> {
                        val data = analytics.createBeaconData()
                        BkRepository.sendEvent(analytics.bkRepository, "RecInview", data)
                    }
                    RentInquiryRecommendsContainerView.RecommendType.PICKUP_RETENTION -> {
                        recommendSection!!.retentionPickup?.let { pickup ->
                            val data = analytics.createBeaconData()
                            data.params.add(KissParam(pickup.propertyCd, pickup.kissCd))
                            BkRepository.sendEvent(analytics.bkRepository, "ImpFormRetentionCassette", data)
                        }
                    }
                    RentInquiryRecommendsContainerView.RecommendType.PICKUP_MYLIST -> {
                        recommendSection!!.myListPickup?.let { pickup ->
                            val data = analytics.createBeaconData()
                            data.params.add(KissParam(pickup.propertyCd, pickup.kissCd))
                            BkRepository.sendEvent(analytics.bkRepository, "ImpFormFavCassette", data)
                        }
                    }
                    RentInquiryRecommendsContainerView.RecommendType.PICKUP_THREEVISIT -> {
                        recommendSection!!.threeVisitPickup?.let { pickup ->
                            val data = analytics.createBeaconData()
                            data.params.add(KissParam(pickup.propertyCd, pickup.kissCd))
                            BkRepository.sendEvent(analytics.bkRepository, "ImpFormThreeCassette", data)
                        }
                    }
                    else -> {}
                }
            }

            // Readiness is set 300 ms later on the main looper and then the in-view check runs;
            // the Runnable holds a reference to the activity until it fires.
            override fun onContentReady() {
                Handler(Looper.getMainLooper())
                    .postDelayed(
                        Runnable {
                            recommendsReady = true
                            updateInviewState()
                        },
                        300
                    )
            }
        })

        // Recommendations are fetched only when fromScreen is null, for the form's property codes.
        // Otherwise nothing is fetched and recommendsReady is set at once, so the in-view beacon
        // does not wait on content.
        if (paramDto.fromScreen == null) {
            val recommendRequestPids = paramDto.properties.map { it.propertyCd }
            recommendRepository.fetchRecommends(
                recommendRequestPids,
                RentRecommendInquiryRequestDto.ScreenType.CONFIRM,
                emptyList()
            ).observe(this, KarteObserver(this, 0))
        } else {
            recommendsReady = true
        }

        // init repositories
        karteRepository = RentKarteRepository(KarteApi(this))
        searchHistoryRepository = SearchHistoryRepository(this, ChintaiJokenHistoryDao(this))
        historyRepository = HistoryRepository(
            this, ChintaiHistoryDao(this), PropertyListApi(this)
        )

        // The progress dialog shown during the karte load uses the tag "progressBack", which
        // differs from the "progress" tag dismissed elsewhere in this class.
        DialogUtil.showProgressDialog(supportFragmentManager, null, "progressBack")
        // karte target property pids
        val targetPids = paramDto.properties
            .filter { StringUtils.isBlank(it.recommendType) }
            .map { it.propertyCd }
        // The karte is requested only for form properties with a blank recommend type, together
        // with the search and property history lists read from the two history repositories.
        RentKarteRepository.KarteResource(
            karteRepository.karteApi,
            targetPids,
            searchHistoryRepository.getRentSearchHistoryList(1),
            historyRepository.getRentPropertyHistoryList(1)
        ).result
            .observe(this, IndexedObserver(3, this, targetPids))

        // logging
        analytics.screenName = beaconFlowData.screenName
        // Screen-view beacon: kiss entries for every form property, whether inquiry history
        // exists, the flow's smapic param when present, and hankyo_type and button_preset only
        // when they are non-null. It is sent to the BEACON_KINESIS target.
        val kissParam = KissParam()
        kissParam.addAll(paramDto.properties.map { KissParam.Entry(it.propertyCd, it.kissCd) })
        val data = analytics.createBeaconData()
        data.addParam(kissParam)
        data.addParam(Param("existsInquiryHistory", (!beforeRentEstimate).toString()))
        beaconFlowData.smapicParam?.let { data.addParam(it) }
        paramDto.hankyoType?.let { SharedHelpers.addBeaconParam("hankyo_type", it, data) }
        paramDto.buttonPreset?.let { SharedHelpers.addBeaconParam("button_preset", it, data) }
        analytics.bkRepository.send(data, BkRepository.Target.BEACON_KINESIS)
    }

    /**
     * On RESULT_OK, the room's inquiry state from the detail screen is written back to the
     * matching room and the section is redrawn; other result codes leave it unchanged. The !!
     * calls throw if RESULT_OK arrives without data or without the extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ActivityRequestCode.recommendDetail -> {
                if (resultCode == RESULT_OK) {
                    val paramDto =
                        data!!.getParcelableExtra<RentRecommendCheckDto>(RentRecommendCheckDto::class.java.canonicalName)!!
                    recommendSection!!.find(paramDto.propertyCd)?.checked = paramDto.inquiryChecked
                    recommendsContainer.setupContent(recommendSection)
                }
            }
        }
    }

    /**
     * Result code 100 is set before super.onBackPressed so it is in place when the activity
     * finishes; the back beacon is sent afterwards.
     */
    override fun onBackPressed() {
        if (paramDto.needsResult) {
            setResult(100)
        }
        super.onBackPressed()
        val data = analytics.createBeaconData()
        BkRepository.sendEvent(analytics.bkRepository, "FormConfirmBack", data)
    }

    /**
     * Cancels inquiry and mail requests still in flight and drops both handles, then detaches this
     * activity's observers from the finish broadcast.
     */
    override fun onDestroy() {
        super.onDestroy()
        TaskUtil.cancel(inquiryTask, mailMagazineTask)
        inquiryTask = null
        mailMagazineTask = null
        RentInquiryFinishBroadcast.run {
            receiver.removeObservers(this@RentInquiryConfirmActivity)
        }
    }

    /**
     * Both dialog callbacks are empty, so dismissing or cancelling a dialog leaves the screen
     * state as it was.
     */
    override fun onDialogDismiss(tag: String) {
    }

    override fun onDialogCancel(tag: String) {
    }

    /**
     * The thanks area counts as visible when binding.isFloating is true, or when the complete
     * layout is VISIBLE and its top edge lies within the window's visible frame. Example: a top at
     * y=900 with frame 0..1600 counts; a top at 1700 does not. to_comp_type is rec01 when a
     * recommend section exists and rec00 otherwise.
     */
    fun updateInviewState() {
        if (::recommendsContainer.isInitialized) {
            recommendsContainer.checkVisibility()
        }
        if (!inviewCompSent && recommendsVisible && recommendsReady) {
            val thanksContainerVisible = binding.isFloating || binding.completeLayout.root.run {
                if (visibility != View.VISIBLE) return@run false

                val point = IntArray(2)
                getLocationInWindow(point)
                val top = point[1]
                val rect = Rect().also { getWindowVisibleDisplayFrame(it) }

                // Only the top edge is tested, with both ends inclusive, so a layout whose top is
                // on screen counts even if most of it is below.
                return@run top in rect.top..rect.bottom

            }
            if (thanksContainerVisible) {
                val hasRecommends = recommendSection != null
                val data = analytics.createBeaconData()
                data.params.add(Param("to_comp_type", if (hasRecommends) "rec01" else "rec00"))
                BkRepository.sendEvent(analytics.bkRepository, "InviewToComp", data)
                inviewCompSent = true
            }
        }
        updateBottomBar()
    }

    /**
     * Hides the bottom bar once the content's bottom is at or above the viewport's bottom.
     * Example: content bottom 2000, height 1200, scrollY 800 gives 2000 <= 2000, so GONE; at
     * scrollY 700 the bar shows. getChildAt(0) requires the scroll view to have a child.
     */
    fun updateBottomBar() {
        val content = binding.scrollView.getChildAt(0)
        val v2 = content.bottom
        val v1 = binding.scrollView.height + binding.scrollView.scrollY
        binding.bottomBar.visibility = if (v2 <= v1) View.GONE else View.VISIBLE
    }

    /**
     * A response whose error is "exist" is accepted silently. Any other error value, null
     * included, is logged to Crashlytics, and startFinish runs either way.
     */
    inner class MailMagazineRegistrationCallback : ApiTask.Callback<MailMagazineRegistrationResponseDto> {
        override fun onSuccess(obj: MailMagazineRegistrationResponseDto?) {
            val entity = obj
            mailMagazineTask = null
            pendingRequests--
            if (entity != null) {
                val error = entity.error
                if ("exist" != error) {
                    FirebaseCrashlytics.getInstance().run {
                        log(
                            "SUUMOお役立ちメール（賃貸）の登録に失敗しました。" +
                                    " : エラータイプ = ${entity.error} / エラー詳細 = ${entity.errorDescription}"
                        )
                        recordException(Exception())
                    }
                }
            }
            startFinish(this@RentInquiryConfirmActivity)
        }

        /**
         * Cancellation only clears the handle and decrements the counter; it does not call
         * startFinish.
         */
        override fun onCancel() {
            mailMagazineTask = null
            pendingRequests--
        }

        /**
         * Errors still reach startFinish, so a failed mail registration does not stop the finish
         * screen once the inquiry has succeeded and no requests remain.
         */
        override fun onError(errorCode: Int, httpStatusCode: Int) {
            mailMagazineTask = null
            pendingRequests--
            if (errorCode != -1) {
                FirebaseCrashlytics.getInstance().run {
                    log(
                        "SUUMOお役立ちメール（賃貸）の登録に失敗しました。" +
                                " : errorCode: $errorCode / httpStatusCode: $httpStatusCode"
                    )
                    recordException(Exception())
                }
            }
            startFinish(this@RentInquiryConfirmActivity)
        }
    }

    /**
     * requestNo may be null; it is turned into the key passed to both appsFlyerRepository events
     * on success.
     */
    inner class InquiryTaskCallback : ApiTask.Callback<InquiryResponseDto> {
        var requestNo: String? = null
        /**
         * The decrement comes before the result check, so a failure response still counts the
         * request as finished. A null obj makes the cast throw. Result code "9" is handled as a
         * full failure: the dialog is dismissed, an alert is shown and the result is logged.
         */
        override fun onSuccess(obj: InquiryResponseDto?) {
            pendingRequests--
            val entity = obj as InquiryResponseDto
            if ("9" == entity.result.resultCd) {
                // 失敗
                inquiryTask = null
                DialogUtil.dismissDialog(
                    supportFragmentManager,
                    "progress"
                )
                DialogUtil.showAlertDialog(
                    supportFragmentManager,
                    null,
                    "alert",
                    "",
                    getString(R.string.msg_common_inquiry_error_body)
                )
                FirebaseCrashlytics.getInstance().run {
                    log("result_cd=${entity.result.resultCd}, result_naiyo=${entity.result.resultNaiyo}")
                    recordException(Exception("資料請求API：レスポンスエラー/全件登録失敗"))
                }
            } else {
                // 成功
                inquirySucceeded = true
                // Room ids are the form properties followed by all recommended rooms. The same
                // list is saved for retention, sent in both events and added to inquiry history
                // one id at a time before startFinish.
                val roomPids = paramDto.properties.map { it.propertyCd }.toMutableList().apply {
                    recommendSection?.let { section ->
                        section.allRecommends().forEach { variable ->
                            add(variable.propertyCd)
                        }
                    }
                }
                val repository = RentInquiryRetentionRepository(PreferenceConfig(applicationContext))
                repository.save(roomPids)

                // AppsFlyerにイベント送信
                appsFlyerRepository.sendInquiryEvent(
                    "040",
                    roomPids,
                    APIKeyGenerateUtil.generateKey(requestNo),
                    null
                )
                appsFlyerRepository.sendInquiryCompleteEvent(
                    APIKeyGenerateUtil.generateKey(requestNo),
                    listOf("040"),
                    roomPids
                )
                roomPids.forEach { pid ->
                    InquiryHistoryUtil.addHistory(this@RentInquiryConfirmActivity, "040", pid)
                }
                startFinish(this@RentInquiryConfirmActivity)
            }
        }

        /**
         * Like the mail callback, cancellation does not call startFinish.
         */
        override fun onCancel() {
            inquiryTask = null
            pendingRequests--
        }

        /**
         * A network failure dismisses the progress dialog and shows the network error alert.
         * Crashlytics records it unless errorCode is -1. startFinish is not called, so the user
         * stays on this screen.
         */
        override fun onError(errorCode: Int, httpStatusCode: Int) {
            inquiryTask = null
            pendingRequests--
            DialogUtil.dismissDialog(
                supportFragmentManager,
                "progress"
            )
            DialogUtil.showAlertDialog(
                supportFragmentManager,
                null,
                "alert",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            )
            if (errorCode != -1) {
                FirebaseCrashlytics.getInstance().run {
                    log("資料請求（賃貸）に失敗しました。 : errorCode: $errorCode / httpStatusCode: $httpStatusCode")
                    recordException(Exception())
                }
            }
        }
    }

}
