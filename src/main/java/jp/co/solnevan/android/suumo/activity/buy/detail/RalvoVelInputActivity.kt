/*
 * Runs the inquiry input screen for one or more listed properties. It fetches the property list,
 * the member profile when needed and a city list, and only once none of those requests is pending
 * does it build the screen, as either a step-by-step question fragment or the full form. Which one
 * it shows depends on which saved preset fields are missing. The full form checks name, kana,
 * mail, zip, prefecture/city and town as the user types, and it enables both inquiry buttons only
 * when all of them pass; phone is checked on its own. Answers from the question flow come in
 * through onInquiryConfirmed and onActivityResult, which switch the screen to the form.
 * moveToConfirm packs form values, survey answers, checked recommendations and beacon flow data
 * into a confirm parameter object, while finish shows a cancel popup whenever the question flow is
 * active.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import api.ApiRequest
import api.CitySearchApi
import api.MemberApi
import api.PropertyListApi

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconFlowHelper
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker

import beaconparam.IntentExtras

import cancelpopup.CancelPopupFragment

import clicklistener.AddressSearchClickListener
import clicklistener.DeleteClickListener
import clicklistener.InquiryButtonClickListener
import clicklistener.MailClickListener

import component.BindingComponent

import confirmlistener.ConfirmListenerFragment

import databinding.MsInquiryInputBinding
import databinding.PropertyListItemBinding
import databinding.RoomLayoutBinding

import datasource.PreferenceConfig

import dimension.DimensionUtil

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.CitySearchRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.MemberRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.MemberResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.RecommendRalvoVelResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.fragment.buy.MsInputQuestionOneAnswerFragment
import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.log.beacon.param.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.ui.ButtonsView
import jp.co.solnevan.android.suumo.ui.HeaderView
import jp.co.solnevan.android.suumo.ui.buy.RalvoVelRecommendView

import master.PrefectureMaster

import preset.PresetRepository

import retention.MsRetentionRepository

import suggest.MailSuggestHelper

import task.DelayedTask

import util.ArrayUtils
import util.ConnectionUtil
import util.DeviceUtil
import util.DialogHelper
import util.InquiryPresetUtil
import util.RequestCanceller
import util.ViewUtil

import validator.StringValidator

import viewlistener.BudgetLayoutClickListener
import viewlistener.BuildingAreaLayoutClickListener
import viewlistener.MailFocusChangeListener
import viewlistener.RoomLayoutClickListener
import viewlistener.ScrollViewTouchListener
import viewlistener.SoftInputVisibleListener
import viewlistener.UnderButtonClickListener

/**
 * Registers itself as listener for the header, both spinners, mail suggestions, the recommend
 * view, the question fragment, the cancel popup and a confirm fragment, so each of those calls
 * straight back into the methods below.
 */
class RalvoVelInputActivity : BaseActivity(), HeaderView.HeaderClickListener, AdapterView.OnItemSelectedListener,
    MailSuggestHelper.Listener, RalvoVelRecommendView.Listener, MsInputQuestionOneAnswerFragment.OnInquiryConfirmListener,
    CancelPopupFragment.Listener, ConfirmListenerFragment.ConfirmListener {
    /**
     * Holds the saved inquiry input. onCreate reads its has* checks to pick the first question,
     * and restoreInputPreset and saveInputPreset load and store the form through it.
     */
    lateinit var inquiryPresetRepository: PresetRepository
    /**
     * Receives the inquiry-input tracking event once setUpContentIfNeeded has filtered the
     * properties.
     */
    lateinit var appsFlyerRepository: AppsFlyerRepository

    lateinit var binding: MsInquiryInputBinding
    /**
     * Each ...Call field is non-null only while its request is pending, and every callback sets it
     * back to null before doing anything else. setUpContentIfNeeded waits until propertyListCall,
     * memberCall and citySearchCall are all null, and requestCitySearch uses citySearchCall to
     * drop a second city search.
     */
    var propertyListCall: ApiRequest<PropertyListResponseDto>? = null
    var memberCall: ApiRequest<MemberResponseDto>? = null
    var zipSearchCall: ApiRequest<ZipSearchResponseDto>? = null
    var citySearchCall: ApiRequest<CitySearchResponseDto>? = null
    /**
     * Kept by the property-list callback so that setUpContentIfNeeded can filter its items later,
     * after the member and city requests have also finished.
     */
    var propertyListResponse: PropertyListResponseDto? = null
    /**
     * Stored by onInquiryConfirmed and replayed into recommendsView by onActivityResult when the
     * question flow hands over to the full form.
     */
    var recommendResponse: RecommendRalvoVelResponseDto? = null
    var recommendProperties: List<RalvoVelRecommendView.SelectedProperty> = emptyList()

    lateinit var addressImageView: ImageView
    lateinit var nameImageView: ImageView
    lateinit var mailImageView: ImageView
    lateinit var zipImageView: ImageView
    lateinit var telImageView: ImageView

    lateinit var seiEditText: TextInputEditText
    lateinit var meiEditText: TextInputEditText
    lateinit var kanaSeiEditText: TextInputEditText
    lateinit var kanaMeiEditText: TextInputEditText
    lateinit var mailEditText: TextInputEditText
    lateinit var zipEditText: TextInputEditText
    lateinit var townEditText: TextInputEditText
    lateinit var telEditText: TextInputEditText

    // エラー表示TextView
    lateinit var seiMeiErrorTextView: TextView
    lateinit var kanaSeiMeiErrorTextView: TextView
    lateinit var mailErrorTextView: TextView
    lateinit var zipErrorTextView: TextView
    lateinit var prefectureCityErrorTextView: TextView
    lateinit var townErrorTextView: TextView
    lateinit var telErrorTextView: TextView

    // 郵便番号検索で都道府県を選択したときは、選択イベントを一度無視する
    var skipPrefectureCallback = false

    // 初回の選択イベントを無視するためのフラグ
    var isFirstPrefectureSelect = true
    /**
     * Cleared by the first city callback. That callback is ignored only when it reports the
     * placeholder item.
     */
    var isFirstCitySelect = true

    lateinit var prefectureSpinner: Spinner
    lateinit var citySpinner: Spinner

    /**
     * budgetSelect is the label shown on screen and budgetValue the matching key from
     * budgetLabels. updateBudgetView switches to the ok icon once the value is non-empty.
     */
    lateinit var budgetSelect: String
    lateinit var budgetValue: String

    /**
     * A mutable copy of roomLayoutOptions in the same order. updateRoomLayoutsView and
     * moveToConfirm map each entry by its position to one of the six cards and to a column number,
     * so the order and count must match those cards.
     */
    var roomLayoutSelects: MutableMap<String, Boolean> = roomLayoutOptions.toMutableMap()

    lateinit var buildingAreaSelect: String
    lateinit var buildingAreaValue: String

    /**
     * Filled from onInquiryConfirmed and applied to the check boxes in onActivityResult.
     * moveToConfirm reads the check boxes, not this field.
     */
    var priceMailChecked: Boolean = true

    var mailMagazineChecked: Boolean = true

    lateinit var recommendsView: RalvoVelRecommendView
    lateinit var buttonsView: ButtonsView
    lateinit var underButtonsView: ButtonsView
    lateinit var scrollView: AutoScrollSwitchScrollView
    lateinit var deleteTextView: TextView
    lateinit var paramDto: RalvoVelInputParamDto
    /**
     * Cancelling this progress dialog calls finish. While the question fragment is shown, that
     * call opens the cancel popup instead of closing the screen.
     */
    val progressManager = ProgressDialogFragmentX.Manager("progressBack", "", true)
        .setOnCancel { finish() }
    /**
     * Dismissed by the zip search callbacks. Its own tag keeps it apart from progressManager.
     */
    val silentProgressManager = ProgressDialogFragmentX.Manager("progress", "", false)
    /**
     * Lets setUpContentIfNeeded build the screen only once, even though every request callback
     * calls it.
     */
    var isInitialLoad = true
    /**
     * Properties from the response that pass the filter in setUpContentIfNeeded. They are listed
     * on screen, recorded as viewed and sent on to the confirm screen.
     */
    val selectedProperties = ArrayList<PropertyListResponseDto.Item>()
    /**
     * The question step to start from. onCreate derives it from the preset, and onActivityResult
     * sets it to ALL after the question flow ends.
     */
    var inputState: InputState = InputState.NAME

    val debugMenuItems = listOf("入力内容設定", "入力内容クリア", "検品メニューを消す")

    val bindingComponent = BindingComponent()

    /**
     * These lazy views read binding, so they must not be touched before setContentView assigns it
     * in onCreate.
     */
    val budgetLayout by lazy { binding.budgetLayout }
    val budgetTextView by lazy { binding.budgetTextView }
    val budgetImageView by lazy { binding.budgetAnyImageView }
    val oneRoomRoomlayout by lazy { binding.oneRoomRoomlayout }
    val oneRoomlayout by lazy { binding.oneRoomlayout }
    val twoRoomlayout by lazy { binding.twoRoomlayout }
    val threeRoomlayout by lazy { binding.threeRoomlayout }
    val fourRoomlayout by lazy { binding.fourRoomlayout }
    val fiveRoomlayout by lazy { binding.fiveRoomlayout }
    val roomLayoutImageView by lazy { binding.roomlayoutAnyImageView }
    val buildingAreaLayout by lazy { binding.buildingAreaLayout }
    val buildingAreaTextView by lazy { binding.buildingAreaTextView }
    val buildingAreaImageView by lazy { binding.buildingAreaAnyImageView }

    lateinit var mailSuggestHelper: MailSuggestHelper

    /**
     * True while the question fragment owns the input. saveInputPreset, restoreInputPreset,
     * onSaveInstanceState, onBackPressed and finish each branch on it to work through the fragment
     * instead of this form.
     */
    var questionFragmentShown = false

    /**
     * Set by either cancel-popup choice, so the next finish call closes the screen instead of
     * showing the popup again.
     */
    var inputFinishedByUser = false

    lateinit var gestureDetector: GestureDetectorCompat
    lateinit var broadcastReceiver: BroadcastReceiver

    /**
     * The check in onCreate picks NAME, RUBY, MAIL, ADDRESS, TELNUM or ALL and never SURVEY. ALL
     * means every checked preset group is present, and in that case the full form is shown
     * directly.
     */
    enum class InputState {
        NAME,
        RUBY,
        MAIL,
        ADDRESS,
        SURVEY,
        TELNUM,
        ALL
    }

    override fun onStringEvent(stingEvent: String?) {
    }

    /**
     * Wires every view before any request is sent, because the request callbacks and text watchers
     * use these lateinit fields. It then picks the starting step, starts the city and
     * property-list requests and registers the finish receiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msinquiryinput, bindingComponent)

        inquiryPresetRepository = PresetRepository(applicationContext)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        // paramDto supplies the project codes and the fromCd used throughout the screen.
        paramDto = androidx.appcompat.widget.i_2.k(this, RalvoVelInputParamDto::class.java) as RalvoVelInputParamDto

        binding.headerView.apply {
            setTitle(R.string.label_buy_detail_msinquiryinput_title)
            setBackIcon(this@RalvoVelInputActivity)
        }
        binding.rootLayout.setOnSoftInputVisible(SoftInputVisibleListener(this))

        scrollView = binding.scrollView.apply {
            setOnTouchListener(ScrollViewTouchListener(this@RalvoVelInputActivity))
        }
        gestureDetector = GestureDetectorCompat(this, GestureListener())

        nameImageView = binding.nameImageView
        seiEditText = binding.nameSeiEditText.apply {
            // Each watcher carries its field's view id, so validateForms redraws only that field
            // and merely checks the others.
            addTextChangedListener(FormTextWatcher(R.id.name_sei_editText))
        }
        meiEditText = binding.nameMeiEditText.apply {
            addTextChangedListener(FormTextWatcher(R.id.name_mei_editText))
        }
        seiMeiErrorTextView = binding.nameErrorTextView
        kanaSeiEditText = binding.kanaSeiEditText.apply {
            addTextChangedListener(FormTextWatcher(R.id.kana_sei_editText))
        }
        kanaMeiEditText = binding.kanaMeiEditText.apply {
            addTextChangedListener(FormTextWatcher(R.id.kana_mei_editText))
        }
        kanaSeiMeiErrorTextView = binding.kanaErrorTextView
        mailImageView = binding.mailImageView
        mailEditText = binding.mailEditText.apply {
            addTextChangedListener(FormTextWatcher(R.id.mail_editText))
            setOnClickListener(MailClickListener(this@RalvoVelInputActivity, 3))
            onFocusChangeListener = MailFocusChangeListener(this@RalvoVelInputActivity)
        }
        mailErrorTextView = binding.mailErrorTextView
        // The suggestion popup is offset by 25 dp from the mail field. A picked suggestion comes
        // back through onSuggestSelected.
        mailSuggestHelper = MailSuggestHelper(this, this).apply {
            popupOffset = DimensionUtil.dpToPx(this@RalvoVelInputActivity, 25)
        }
        zipImageView = binding.zipImageView
        zipEditText = binding.zipEditText.apply {
            addTextChangedListener(FormTextWatcher(R.id.zip_editText))
        }
        zipErrorTextView = binding.zipErrorTextView
        binding.addressSearchButtonsView.addButton(
            getString(R.string.label_buy_detail_msinquiryinput_address_search),
            4,
            1.2f,
            ButtonsView.BUTTON_ADDRESS_SEARCH,
            AddressSearchClickListener(this, 3)
        )
        addressImageView = binding.addressImageView

        // スピナーの設定
        val prefectureAdapter = ArrayAdapter<String>(this, android.R.layout.simple_spinner_item).apply {
            // Position 0 is the placeholder label, and the master's first entry is dropped, so
            // prefecture names start at position 1. validatePrefectureCity treats position 0 as no
            // choice, while restoreInputPreset and the zip callback locate positions by comparing
            // names.
            add(getString(R.string.label_buy_detail_msinquiryinput_prefecture_spinner_default))
            PrefectureMaster.PREFECTURES.drop(1).forEach {
                add(it.name)
            }
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        prefectureSpinner = binding.prefectureSpinner.apply {
            adapter = prefectureAdapter
            onItemSelectedListener = this@RalvoVelInputActivity
        }

        // The city spinner starts with only a placeholder City whose name is the default label.
        // CitySearchCallback fills in the real list after it, keeping this placeholder at position
        // 0 through resetCitySpinner.
        val city = CitySearchResponseDto.City().apply {
            shikugunNm = getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default)
        }
        val cityAdapter = ArrayAdapter<CitySearchResponseDto.City>(this, android.R.layout.simple_spinner_item).apply {
            add(city)
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        citySpinner = binding.citySpinner.apply {
            adapter = cityAdapter
            onItemSelectedListener = this@RalvoVelInputActivity
        }
        prefectureCityErrorTextView = binding.prefectureCityAddressErrorTextView
        townEditText = binding.townAddressEditText.apply {
            addTextChangedListener(FormTextWatcher(R.id.town_address_editText))
        }
        townErrorTextView = binding.townAddressErrorTextView

        // Both survey pickers start on the default label with an empty value, so their icons show
        // the optional state until the user picks something.
        budgetSelect = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
        budgetValue = ""
        updateBudgetView()
        budgetLayout.setOnClickListener(BudgetLayoutClickListener(this, 4))

        listOf(oneRoomRoomlayout, oneRoomlayout, twoRoomlayout, threeRoomlayout, fourRoomlayout, fiveRoomlayout).forEach { roomLayout ->
            roomLayout.cardView.setOnClickListener(RoomLayoutClickListener(roomLayout, this, 0))
        }
        // No room layout is selected at the start, so its icon starts as optional.
        roomLayoutImageView.setBackgroundResource(R.drawable.ic_common_edittext_any)

        buildingAreaSelect = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
        buildingAreaValue = ""
        updateBuildingAreaView()
        buildingAreaLayout.setOnClickListener(BuildingAreaLayoutClickListener(this, 2))

        telImageView = binding.telImageView
        telEditText = binding.telEditText.apply {
            addTextChangedListener(FormTextWatcher(R.id.tel_editText))
        }
        telErrorTextView = binding.telErrorTextView
        deleteTextView = binding.deleteTextView.apply {
            setOnClickListener(DeleteClickListener(this@RalvoVelInputActivity, 4))
        }
        buttonsView = binding.buttonsView.apply {
            addButton(R.string.label_buy_detail_msinquiryinput_button, 5, ButtonsView.BUTTON_INQUIRY,
                InquiryButtonClickListener(this@RalvoVelInputActivity, 5))
            // Both inquiry buttons start disabled. Results from validateForms enable or disable
            // them as fields change.
            setButtonEnabled(ButtonsView.BUTTON_INQUIRY, false)
        }
        recommendsView = binding.recommendView
        underButtonsView = binding.underButtonsView.apply {
            addButton(R.string.label_buy_detail_msinquiryinput_button, 5, ButtonsView.BUTTON_INQUIRY,
                UnderButtonClickListener(this@RalvoVelInputActivity, 3))
            setButtonEnabled(ButtonsView.BUTTON_INQUIRY, false)
        }

        // 保存済みの入力内容から、最初に質問する項目を決める
        inputState = inquiryPresetRepository.run {
            // The checks run in form order, so the first missing group wins. For example, a preset
            // with name and kana but no mail starts at MAIL even if the address is complete. A
            // missing phone still blocks ALL here, even though validateTel accepts an empty phone.
            when {
                !(hasSei() && hasMei()) -> InputState.NAME
                !(hasKanaSei() && hasKanaMei()) -> InputState.RUBY
                !hasMail() -> InputState.MAIL
                !(hasZip() && hasPrefecture() && hasTown()) -> InputState.ADDRESS
                !hasTel() -> InputState.TELNUM
                else -> InputState.ALL
            }
        }

        // questionFragmentShown is still false at this point, so a new instance fetches the city
        // list of the saved prefecture. It does so only when PrefectureMaster knows the saved
        // code, and it passes the saved city code on for preselection.
        if (!questionFragmentShown) {
            inquiryPresetRepository.load()
            inquiryPresetRepository.getInputInfo()?.let { inputInfo ->
                if (!inputInfo.prefectureCd.isNullOrBlank() && PrefectureMaster.findByCode(inputInfo.prefectureCd) != null) {
                    requestCitySearch(inputInfo.prefectureCd, inputInfo.cityCd ?: "")
                }
            }
        }

        // 掲載物件リスト取得
        if (propertyListCall == null) {
            // Without project codes there is nothing to ask about, so an alert closes the screen
            // and no property request is sent.
            if (paramDto.projectCds.isNullOrEmpty()) {
                AlertDialogFragmentX.Manager(
                    "alertBack",
                    "",
                    getString(R.string.msg_common_printing_end_property_dialog_body)
                )
                    .setOnCancel({ finish() })
                    .setPositiveButton(
                        "OK"
                    ) { finish() }.show(this)
            } else {
                // The progress dialog stays up until setUpContentIfNeeded dismisses it or the
                // property-list request fails.
                progressManager.show(this)
                // Every request field is a fixed value except the project codes, which are copied
                // from paramDto.
                val dto = PropertyListRequestDto().apply {
                    projectCd.addAll(paramDto.projectCds)
                    type.add("010")
                    page = "1"
                    photo = "2"
                    hasPriceUndecided = true
                    priceUndecided = true
                    gik = "1"
                }
                propertyListCall = PropertyListApi.request(this, PropertyListTaskCallback(), dto.toParam())
            }
        }

        // Either finish broadcast clears questionFragmentShown first, so the overridden finish
        // closes the screen without the cancel popup.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                questionFragmentShown = false
                finish()
            }
        }
        // The same receiver is registered for both finish actions, and onDestroy unregisters it
        // once.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(broadcastReceiver, IntentFilter(RalvoVelFinishActivity.ACTION_FINISH))
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(broadcastReceiver, IntentFilter(RalvoVelConfirmActivity.ACTION_FINISH))
    }

    /**
     * Runs only while isInitialLoad is set and no property-list, member or city request is
     * pending. Each callback calls it, so whichever finishes last builds the screen. It filters
     * the properties, then shows an alert or sets up the question fragment or form, tracks page
     * views and lists the property names.
     */
    fun setUpContentIfNeeded() {
        if (isInitialLoad && citySearchCall == null && propertyListCall == null && memberCall == null) {
            isInitialLoad = false
            progressManager.dismiss(this)
            var listEndProperty = false

            val projectCds = ArrayList<String>()
            val names = ArrayList<String>()
            val itemList = propertyListResponse?.item
            if (itemList != null) {
                if (itemList.isNotEmpty()) {
                    // An example of the filter: with projectCds [A, B] and items A (shiryoSanFlg
                    // "0"), B (kKubun "1") and C, nothing is kept, since C is not requested.
                    // Because A set listEndProperty, the collected-contact message is shown
                    // instead of the listing-ended one.
                    for (target in itemList) {
                        when {
                            "0" == target.shiryoSanFlg -> {
                                listEndProperty = true
                                continue
                            }
                            "1" == target.kKubun -> {
                                continue
                            }
                            !paramDto.projectCds.contains(target.projectCd) -> {
                                continue
                            }
                            else -> {
                                selectedProperties.add(target)
                                projectCds.add(target.projectCd)
                                names.add(target.bukkenNm)
                            }
                        }
                    }
                }
            }

            // An empty selection closes the screen through an alert. This happens when there is no
            // response, when the response has no items, or when every item is filtered out.
            if (selectedProperties.isEmpty()) {
                val body =
                    if (listEndProperty) getString(R.string.msg_common_buy_inquiry_collected_contact_error_message)
                    else getString(R.string.msg_common_printing_end_property_dialog_body)
                AlertDialogFragmentX.Manager("alertBack", "", body)
                    .setOnCancel({ finish() })
                    .setPositiveButton(
                        "OK"
                    ) { finish() }.show(this)
            } else {
                // A fragment already in the container, for example after recreation, is reused
                // rather than added again. For ALL it is removed, and the full form is filled from
                // the preset.
                val fragment = supportFragmentManager.findFragmentById(R.id.input_question_layout)
                when (inputState) {
                    InputState.ALL -> {
                        if (fragment != null) {
                            supportFragmentManager.beginTransaction()
                                .remove(fragment)
                                .commitAllowingStateLoss()
                        }
                        // Passing false skips a second city search here, since onCreate already
                        // asked for the saved prefecture's cities.
                        restoreInputPreset(false)
                        binding.inputQuestionLayout.visibility = View.GONE
                        binding.inputFormLayout.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.inputQuestionLayout.visibility = View.VISIBLE
                        binding.inputFormLayout.visibility = View.GONE
                        if (fragment == null) {
                            // The fragment receives the param object, the kept property names, the
                            // capped recommendation count and the starting step.
                            val recommendNum = getRecommendNum()
                            val questionFragment = MsInputQuestionOneAnswerFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(RalvoVelInputParamDto::class.java.canonicalName, paramDto)
                                    putStringArrayList("propretyNames", ArrayList(names))
                                    putInt("recommendNum", recommendNum)
                                    putSerializable("inputState", inputState)
                                }
                            }
                            supportFragmentManager.beginTransaction()
                                .add(R.id.input_question_layout, questionFragment)
                                .commit()
                        }
                        // Set even when the fragment was found rather than added, so saving, back
                        // handling and state saving all go through it.
                        questionFragmentShown = true
                    }
                }

                // Tracks the inquiry-input event with the kept project codes and the fixed type
                // "010".
                appsFlyerRepository.apply {
                    val propertyType = "010"
                    appsFlyerRepository.trackInquiryInput(propertyType, projectCds, null)
                    appsFlyerRepository.trackInquiryInputByTypes(listOf(propertyType), projectCds)
                }

                // Two page views are sent with the same NcParam, built from every requested
                // project code rather than only the kept ones. The first adds referrer and flow
                // data; the second adds a uid chosen by whether the device is a tablet.
                val ncParam = NcParam()
                paramDto.projectCds.forEach { projectCd ->
                    ncParam.add(NcParam.NcEntry(projectCd))
                }
                ncParam.joinedNc = false
                BeaconTracker.trackPageView(this, BeaconData(RalvoVelInputActivity::class.java).apply {
                    params.add(ncParam)
                    params.add(IntentExtras.create().apply {
                        setReferrer(this@RalvoVelInputActivity)
                        setFlowData(this@RalvoVelInputActivity)
                    })
                })
                ncParam.joinedNc = false
                BeaconTracker.trackPageView(this, BeaconData(RalvoVelInputActivity::class.java).apply {
                    params.add(ncParam)
                    params.add(Param("uid", if (DeviceUtil.isTablet(applicationContext)) "SP_00103" else "SP_00102"))
                })

                // Records the kept properties as viewed through the retention repository.
                MsRetentionRepository(PreferenceConfig(applicationContext)).addViewedProperties(selectedProperties)

                // Inflates one list item per kept property, showing its name, into the property
                // layout.
                binding.propertyLayout.run {
                    selectedProperties.forEach { property ->
                        val itemBinding = DataBindingUtil.inflate<PropertyListItemBinding>(
                            layoutInflater,
                            R.layout.buy_detail_ralvovel_property_listitem,
                            this,
                            false,
                            bindingComponent
                        )
                        ViewUtil.setText(itemBinding.nameTextView, property.bukkenNm)
                        addView(itemBinding.root)
                    }
                }

                // Recommendations are loaded here only for the full form. In the question flow the
                // fragment passes its recommendation response back through onInquiryConfirmed.
                if (inputState == InputState.ALL) {
                    recommendsView.loadPropertyList(paramDto.projectCds, RalvoVelRecommendView.RecommendType.INPUT, getRecommendNum(), this)
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    /**
     * Handles both spinners. A prefecture change clears the city list, fetches the cities of the
     * new prefecture and revalidates; a city change only revalidates. Both cases update the two
     * inquiry buttons with the same result.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (parent == null) {
            return
        }
        val viewId = parent.id
        if (viewId == R.id.prefecture_spinner) {
            // A spinner reports its initial selection once its adapter is set. That first
            // prefecture callback is dropped so it does not wipe the city list being restored.
            if (isFirstPrefectureSelect) {
                isFirstPrefectureSelect = false
                return
            }
            if (skipPrefectureCallback) {
                skipPrefectureCallback = false
                return
            }
            resetCitySpinner()
            // A city search starts only for a name that PrefectureMaster can find.
            PrefectureMaster.findByName(parent.selectedItem as String)?.let { prefecture ->
                requestCitySearch(prefecture.code, "")
            }
            val isValid = validateForms(viewId)
            buttonsView.setButtonEnabled(ButtonsView.BUTTON_INQUIRY, isValid)
            underButtonsView.setButtonEnabled(ButtonsView.BUTTON_INQUIRY, isValid)
        } else if (viewId == R.id.city_spinner) {
            // The first city callback is dropped only if it reports the placeholder, so a city
            // preselected by CitySearchCallback still triggers validation.
            if (isFirstCitySelect) {
                isFirstCitySelect = false
                if (getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default) == parent.getItemAtPosition(position).toString()) {
                    return
                }
            }
            val isValid = validateForms(viewId)
            buttonsView.setButtonEnabled(ButtonsView.BUTTON_INQUIRY, isValid)
            underButtonsView.setButtonEnabled(ButtonsView.BUTTON_INQUIRY, isValid)
        }
    }

    /**
     * Returns without sending anything while a city search is pending, so at most one runs at a
     * time. initialCityCd is handed to the callback so it can preselect that city.
     */
    fun requestCitySearch(pref: String, initialCityCd: String) {
        if (citySearchCall != null) {
            return
        }

        citySearchCall = CitySearchApi.request(this, CitySearchCallback(initialCityCd), CitySearchRequestDto().apply {
            tf = pref
        }.toParam())
    }

    /**
     * Loads the preset and shows the delete link if any saved field is non-empty. While the
     * question fragment is shown, only that fragment revalidates. Otherwise each non-blank saved
     * value is written into its field, and blank ones leave the field as it is. Passing
     * zipAndPrefecture as true also fetches the saved prefecture's cities, so the saved city can
     * be selected.
     */
    fun restoreInputPreset(zipAndPrefecture: Boolean) {
        inquiryPresetRepository.load()
        val inquiryPreset = inquiryPresetRepository.getInputInfo() ?: return
        if (!ArrayUtils.isAllEmpty(inquiryPreset.nameSei, inquiryPreset.nameMei, inquiryPreset.kanaSei, inquiryPreset.kanaMei, inquiryPreset.mail, inquiryPreset.tel, inquiryPreset.zip, inquiryPreset.prefectureCd, inquiryPreset.cityCd, inquiryPreset.town)) {
            deleteTextView.visibility = View.VISIBLE
        }

        if (questionFragmentShown) {
            getQuestionFragment().validateAllForms(false)
            return
        }
        if (!inquiryPreset.nameSei.isNullOrBlank()) {
            seiEditText.setText(inquiryPreset.nameSei)
        }
        if (!inquiryPreset.nameMei.isNullOrBlank()) {
            meiEditText.setText(inquiryPreset.nameMei)
        }
        if (!inquiryPreset.kanaSei.isNullOrBlank()) {
            kanaSeiEditText.setText(inquiryPreset.kanaSei)
        }
        if (!inquiryPreset.kanaMei.isNullOrBlank()) {
            kanaMeiEditText.setText(inquiryPreset.kanaMei)
        }
        if (!inquiryPreset.mail.isNullOrBlank()) {
            mailEditText.setText(inquiryPreset.mail)
        }
        if (!inquiryPreset.tel.isNullOrBlank()) {
            telEditText.setText(inquiryPreset.tel)
        }
        if (!inquiryPreset.zip.isNullOrBlank()) {
            zipEditText.setText(inquiryPreset.zip)
        }
        if (!inquiryPreset.prefectureCd.isNullOrBlank()) {
            // The spinner position is looked up by prefecture name, because the adapter holds
            // names rather than codes.
            PrefectureMaster.findByCode(inquiryPreset.prefectureCd)?.let { prefecture ->
                val adapter = prefectureSpinner.adapter as ArrayAdapter<*>
                for (i in 0 until adapter.count) {
                    if (prefecture.name == adapter.getItem(i)) {
                        // 選択イベントを発生させずに選択位置だけ戻す
                        prefectureSpinner.onItemSelectedListener = null
                        prefectureSpinner.setSelection(i, false)
                        prefectureSpinner.onItemSelectedListener = this
                        break
                    }
                }
                // Without this flag the prefecture is shown but the city list is not fetched
                // again.
                if (zipAndPrefecture) {
                    requestCitySearch(inquiryPreset.prefectureCd, inquiryPreset.cityCd ?: "")
                }
            }
        }
        if (!inquiryPreset.town.isNullOrBlank()) {
            townEditText.setText(inquiryPreset.town)
        }
    }

    /**
     * Writes the whole form into the stored preset, or lets the question fragment save its own
     * input instead. It starts from the loaded preset, or a new PresetData when there is none, and
     * overwrites every field, so clearing a field on screen clears it in the preset too.
     */
    fun saveInputPreset() {
        if (questionFragmentShown) {
            getQuestionFragment().saveInquiryPreset()
            return
        }
        val inquiryPreset = inquiryPresetRepository.getInputInfo() ?: InquiryPresetUtil.PresetData()
        inquiryPreset.apply {
            this.nameSei = seiEditText.text.toString()
            this.nameMei = meiEditText.text.toString()
            this.kanaSei = kanaSeiEditText.text.toString()
            this.kanaMei = kanaMeiEditText.text.toString()
            this.mail = mailEditText.text.toString()
            this.tel = telEditText.text.toString()
            this.zip = zipEditText.text.toString()
            // The prefecture is stored as the code found by its shown name, and the city as the
            // code of the selected City item.
            this.prefectureCd = PrefectureMaster.findByName(prefectureSpinner.selectedItem as String)?.code
            this.cityCd = (citySpinner.selectedItem as CitySearchResponseDto.City).shikugunCd
            this.town = townEditText.text.toString()
        }
        inquiryPresetRepository.save(inquiryPreset)
    }

    /**
     * Called when recommendations are ready. It shows the lower button row and lets the question
     * fragment show its confirm button. On the phone step it also shows the fragment's lower
     * confirm button, enabled only when all the fragment's forms pass, and then logs an
     * impression.
     */
    override fun onRecommendLoaded(responseDto: RecommendRalvoVelResponseDto?) {
        underButtonsView.visibility = View.VISIBLE

        if (questionFragmentShown) {
            val fragment = getQuestionFragment()
            fragment.showConfirmButton = true
            if (fragment.inputState == InputState.TELNUM) {
                fragment.underConfirmButton.visibility = View.VISIBLE
                fragment.underConfirmButton.isEnabled = fragment.isAllFormsValid()
            }
        }

        // The impression beacon lists every property of the first contents group, with its
        // contents type and base kind, under the response's recommend id.
        val ncParam2 = NcParam()
        val ms2 = RalvoVelRecommendParam().apply {
            recId = responseDto?.meta?.recommendId
        }
        responseDto?.contents?.get(0)?.run {
            this.bukkens.forEach { bukken ->
                ncParam2.add(NcParam.NcEntry(bukken.projectCd))
                ms2.add(RalvoVelRecommendParam.RalvoVelRecommendEntry(null, this.contentsType, bukken.basicSankakuKbn))
            }
        }
        BeaconTracker.trackEvent(this,
            "RecommendImpression",
            BeaconData(RalvoVelInputActivity::class.java).apply {
                params.add(ncParam2)
                params.add(ms2)
            }
        )
    }

    override fun onRecommendClosed() {
    }

    override fun onPropertyChecked(property: RalvoVelRecommendView.SelectedProperty) {
    }

    override fun onUrlSelected(bukkenNm: String, kaishaJoho: String) {
    }

    override fun onProjectSelected(projectCd: String) {
    }

    override fun onPropertyInquirySelected(projectCd: String, bukkenNm: String, kaishaJoho: String) {
    }

    /**
     * Saves the input before leaving. finish may still show the cancel popup while the question
     * flow is active.
     */
    override fun onCloseRequested() {
        saveInputPreset()

        BeaconTracker.trackEvent(this, "TapInquiryClose", BeaconData(RalvoVelInputActivity::class.java))

        finish()
    }

    override fun onRecommendDismissed() {
    }

    /**
     * Callers check questionFragmentShown first, because this cast throws if the container holds
     * no MsInputQuestionOneAnswerFragment.
     */
    fun getQuestionFragment(): MsInputQuestionOneAnswerFragment = supportFragmentManager.findFragmentById(
            R.id.input_question_layout) as MsInputQuestionOneAnswerFragment

    /**
     * Runs every validator with display on, so all error states show at once, and checks the phone
     * separately because an empty phone counts as valid. Any failure shows a single alert and
     * stops. Otherwise it logs hankyoType, saves the preset and starts the confirm screen with the
     * parameters built below.
     */
    fun moveToConfirm(hankyoType: String) {
        val isTelValid = validateTel()
        val isNameValid = validateName(false, false)
        val isMailValid = validateMail(false)
        val isZipValid = validateZip(false)
        val isPrefectureCityValid = validatePrefectureCity(false)
        val isTownValid = validateTown(false)
        val isFormValid = isNameValid && isMailValid && isZipValid && isPrefectureCityValid && isTownValid
        // The address icon combines prefecture/city and town, while the zip field keeps its own
        // icon.
        addressImageView.setBackgroundResource(
            if (isPrefectureCityValid && isTownValid) R.drawable.ic_common_edittext_ok
            else R.drawable.ic_common_edittext_required
        )
        if (!(isTelValid && isFormValid)) {
            AlertDialogFragmentX.Manager(
                "alert",
                "",
                getString(R.string.label_buy_detail_msinquiryinput_error)
            ).show(this)
            return
        }

        BeaconTracker.trackEvent(this, "FormInputToConfirm", BeaconData(RalvoVelInputActivity::class.java).apply {
            params.add(Param("hankyo_type", hankyoType))
        })
        saveInputPreset()

        val checkedProperties = recommendsView.checkedProperties
        val confirmParamDto = RalvoVelConfirmParamDto()
        confirmParamDto.nameSei = seiEditText.text.toString()
        confirmParamDto.nameMei = meiEditText.text.toString()
        confirmParamDto.kanaSei = kanaSeiEditText.text.toString()
        confirmParamDto.kanaMei = kanaMeiEditText.text.toString()
        confirmParamDto.mail = mailEditText.text.toString()
        confirmParamDto.zip = zipEditText.text.toString()
        confirmParamDto.prefectureName = prefectureSpinner.selectedItem as String
        PrefectureMaster.findByName(confirmParamDto.prefectureName)?.let { prefecture ->
            confirmParamDto.prefectureCode = prefecture.code
        }
        val city = citySpinner.selectedItem as CitySearchResponseDto.City
        confirmParamDto.cityName = city.shikugunNm
        confirmParamDto.cityCode = city.shikugunCd
        confirmParamDto.address = townEditText.text.toString()
        confirmParamDto.tel = telEditText.text.toString()
        confirmParamDto.fromCd = paramDto.fromCd

        // Listed properties marked isObi are left out, and the rest go first with recommendType
        // "orig". Every checked recommendation follows with its own recommend id and type, under
        // the fixed property type "010".
        selectedProperties.forEach { item ->
            if (!item.isObi) {
                confirmParamDto.properties.add(RalvoVelConfirmParamDto.Property().apply {
                    projectCd = item.projectCd
                    propertyType = item.shubetsu
                    propertyName = item.bukkenNm
                    recommendType = "orig"
                    baseKbn = item.basicSankakuKbn
                })
            }
        }
        checkedProperties.forEach { property ->
            confirmParamDto.properties.add(RalvoVelConfirmParamDto.Property().apply {
                projectCd = property.projectCd
                propertyType = "010"
                propertyName = property.bukkenNm
                recommendId = property.recommendId
                recommendType = property.recommendType
                baseKbn = property.baseKbn
            })
        }

        confirmParamDto.budgetSelect = budgetSelect
        confirmParamDto.budgetValue = budgetValue
        // Columns are numbered by map position starting at 1. With "2K/DK/LDK" and "5K以上" chosen,
        // the labels go to roomLayoutSelects and the columns become ms_kibo_madori3 and
        // ms_kibo_madori6.
        roomLayoutSelects.entries.forEachIndexed { index, entry ->
            if (entry.value) {
                confirmParamDto.roomLayoutSelects.add(entry.key)
                confirmParamDto.roomLayoutColumns.add("ms_kibo_madori" + (index + 1))
            }
        }
        confirmParamDto.buildingAreaSelect = buildingAreaSelect
        confirmParamDto.buildingAreaValue = buildingAreaValue

        // Both mail permissions are read from the check boxes as they stand now, and each is
        // logged as "1" or "0".
        confirmParamDto.isPriceMailChecked = binding.priceMailCheckBox.isChecked
        BeaconTracker.trackEvent(this, "PriceMailPermission", BeaconData(RalvoVelInputActivity::class.java).apply {
            params.add(Param("checked", (if (confirmParamDto.isPriceMailChecked) 1 else 0).toString()))
        })
        confirmParamDto.isMailMagazineChecked = binding.mailMagazineCheckBox.isChecked
        BeaconTracker.trackEvent(this, "MailMagazinePermission", BeaconData(RalvoVelInputActivity::class.java).apply {
            params.add(Param("checked", (if (confirmParamDto.isMailMagazineChecked) 1 else 0).toString()))
        })

        // The flow data lists the requested project codes followed by the checked recommendations,
        // and it is stored on this activity's own intent.
        val beaconFlowData = BeaconFlowData()
        val ncParam = NcParam()
        paramDto.projectCds.forEach { projectCd ->
            ncParam.add(NcParam.NcEntry(projectCd))
        }
        checkedProperties.forEach { property ->
            ncParam.add(NcParam.NcEntry(property.projectCd))
        }
        ncParam.joinedNc = false
        beaconFlowData.ncParam = ncParam
        BeaconFlowHelper.putFlowData(intent, beaconFlowData)

        startActivity(androidx.appcompat.widget.i_2.C(this, RalvoVelConfirmActivity::class.java, confirmParamDto))
    }

    /**
     * Shows the chosen label. The icon turns ok only once budgetValue is non-empty.
     */
    fun updateBudgetView() {
        budgetTextView.text = budgetSelect
        budgetImageView.setBackgroundResource(
            if (budgetValue.isEmpty()) R.drawable.ic_common_edittext_any
            else R.drawable.ic_common_edittext_ok
        )
    }

    fun updateBuildingAreaView() {
        buildingAreaTextView.text = buildingAreaSelect
        buildingAreaImageView.setBackgroundResource(
            if (buildingAreaValue.isEmpty()) R.drawable.ic_common_edittext_any
            else R.drawable.ic_common_edittext_ok
        )
    }

    /**
     * Entries map by position to the six cards in the order listed. Each card's check box and
     * background follow its entry, and the icon turns ok when any entry is true. A map with more
     * than six entries would run past the card list and throw.
     */
    fun updateRoomLayoutsView() {
        roomLayoutSelects.entries.forEachIndexed { index, entry ->
            val roomLayout: RoomLayoutBinding = listOf(
                oneRoomRoomlayout, oneRoomlayout, twoRoomlayout,
                threeRoomlayout, fourRoomlayout, fiveRoomlayout
            )[index]
            roomLayout.checkBox.isChecked = entry.value
            roomLayout.cardView.setCardBackgroundColor(
                ContextCompat.getColor(
                    applicationContext,
                    if (roomLayout.checkBox.isChecked) R.color.gl_green2 else R.color.gl_white
                )
            )
        }
        roomLayoutImageView.setBackgroundResource(
            if (roomLayoutSelects.none { it.value }) R.drawable.ic_common_edittext_any
            else R.drawable.ic_common_edittext_ok
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == 1) {
            recommendsView.setup(recommendResponse, recommendProperties, RalvoVelRecommendView.RecommendType.INPUT, getRecommendNum(), this)
            // Without a recommendation response there is nothing below the list, so the lower
            // buttons are hidden again.
            if (recommendResponse == null) {
                underButtonsView.visibility = View.GONE
            }
            updateBudgetView()
            updateRoomLayoutsView()
            updateBuildingAreaView()
            binding.priceMailCheckBox.isChecked = priceMailChecked
            binding.mailMagazineCheckBox.isChecked = mailMagazineChecked
            // These two assignments must come before restoreInputPreset; otherwise it would hand
            // the work back to the fragment instead of filling the form.
            inputState = InputState.ALL
            questionFragmentShown = false
            restoreInputPreset(true)
            binding.inputQuestionLayout.visibility = View.GONE
            binding.inputFormLayout.visibility = View.VISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (questionFragmentShown) {
            val fragment = getQuestionFragment()
            if (InputState.NAME != fragment.inputState) {
                fragment.backToPreviousQuestion()
                return
            }
        }
        handleBackPressed()
        saveInputPreset()
        BeaconTracker.trackEvent(this, "TapInquiryClose", BeaconData(RalvoVelInputActivity::class.java))
    }

    /**
     * Cancels the four requests and unregisters the receiver. The isInitialized check covers the
     * case where onCreate ended before the receiver was assigned.
     */
    override fun onDestroy() {
        super.onDestroy()
        RequestCanceller.cancel(propertyListCall, memberCall, zipSearchCall, citySearchCall)
        if (::broadcastReceiver.isInitialized) {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(broadcastReceiver)
        }
    }

    /**
     * Restores the survey answers written by onSaveInstanceState and redraws them. Room layouts
     * are rebuilt from parallel key and value arrays: a missing value reads as false, and a
     * missing key array leaves the map empty, so no card is redrawn.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        budgetSelect = savedInstanceState.getString("BUDGET_SELECT_KEY").toString()
        budgetValue = savedInstanceState.getString("BUDGET_VALUE_KEY").toString()
        updateBudgetView()
        val roomLayoutKeys = savedInstanceState.getStringArray("ROOMLAYOUT_KEYS_KEY")
        val roomLayoutValues = savedInstanceState.getBooleanArray("ROOMLAYOUT_VALUES_KEY")
        val restoredRoomLayouts = LinkedHashMap<String, Boolean>()
        roomLayoutKeys?.forEachIndexed { index, _ ->
            restoredRoomLayouts[roomLayoutKeys[index]] = roomLayoutValues?.get(index) ?: false
        }
        roomLayoutSelects = restoredRoomLayouts
        updateRoomLayoutsView()
        buildingAreaSelect = savedInstanceState.getString("BUILDING_AREA_SELECT_KEY").toString()
        buildingAreaValue = savedInstanceState.getString("BUILDING_AREA_VALUE_KEY").toString()
        updateBuildingAreaView()
    }

    /**
     * Saves only the survey answers; while the question fragment is shown they are read from its
     * formView instead of these fields. The room-layout arrays are written only when there is at
     * least one entry.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (questionFragmentShown) {
            val fragment = getQuestionFragment()
            val budgetVariable = fragment.formView.budgetVariable
            outState.putString("BUDGET_SELECT_KEY", budgetVariable?.select)
            outState.putString("BUDGET_VALUE_KEY", budgetVariable?.value)
            val roomLayouts = fragment.formView.roomLayoutsVariable?.selects
            if (!roomLayouts.isNullOrEmpty()) {
                outState.putStringArray("ROOMLAYOUT_KEYS_KEY", roomLayouts.keys.toTypedArray())
                outState.putBooleanArray("ROOMLAYOUT_VALUES_KEY", roomLayouts.values.toBooleanArray())
            }
            val buildingAreaVariable = fragment.formView.buildingAreaVariable
            outState.putString("BUILDING_AREA_SELECT_KEY", buildingAreaVariable?.select)
            outState.putString("BUILDING_AREA_VALUE_KEY", buildingAreaVariable?.value)
        } else {
            outState.putString("BUDGET_SELECT_KEY", budgetSelect)
            outState.putString("BUDGET_VALUE_KEY", budgetValue)
            if (roomLayoutSelects.isNotEmpty()) {
                outState.putStringArray("ROOMLAYOUT_KEYS_KEY", roomLayoutSelects.keys.toTypedArray())
                outState.putBooleanArray("ROOMLAYOUT_VALUES_KEY", roomLayoutSelects.values.toBooleanArray())
            }
            outState.putString("BUILDING_AREA_SELECT_KEY", buildingAreaSelect)
            outState.putString("BUILDING_AREA_VALUE_KEY", buildingAreaValue)
        }
    }

    /**
     * Valid only when both spinners are past their placeholder at position 0. Either one missing
     * gives the same message, and both spinners get the error background. With checkOnly set it
     * returns the result without touching any view.
     */
    fun validatePrefectureCity(checkOnly: Boolean): Boolean {
        val errorMessage = if (prefectureSpinner.selectedItemPosition != 0) {
            if (citySpinner.selectedItemPosition != 0) {
                null
            } else {
                getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
            }
        } else {
            getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
        }
        val isValid = errorMessage == null
        if (checkOnly) {
            return isValid
        }
        if (isValid) {
            prefectureCityErrorTextView.visibility = View.GONE
            prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner)
            citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner)
        } else {
            prefectureCityErrorTextView.text = errorMessage
            prefectureCityErrorTextView.visibility = View.VISIBLE
            prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner)
            citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner)
        }
        return isValid
    }

    /** 入力中の項目以外はチェックのみ行い、表示は更新しない */
    fun validateForms(viewId: Int): Boolean {
        // Example: typing in the zip field passes checkOnly false only to validateZip, so only the
        // zip redraws its error state. The result still needs every field to be valid before the
        // buttons are enabled. Phone is not part of this check.
        val isNameValid = validateName(
            viewId != R.id.name_sei_editText && viewId != R.id.name_mei_editText,
            viewId != R.id.kana_sei_editText && viewId != R.id.kana_mei_editText
        )
        val isMailValid = validateMail(viewId != R.id.mail_editText)
        val isZipValid = validateZip(viewId != R.id.zip_editText)
        val isPrefectureCityValid = validatePrefectureCity(!(viewId == R.id.prefecture_spinner || viewId == R.id.city_spinner))
        val isTownValid = validateTown(viewId != R.id.town_address_editText)
        // The address icon is redrawn only while a spinner or the town field is being edited.
        if (viewId == R.id.prefecture_spinner || viewId == R.id.city_spinner || viewId == R.id.town_address_editText) {
            addressImageView.setBackgroundResource(
                if (isPrefectureCityValid && isTownValid) R.drawable.ic_common_edittext_ok
                else R.drawable.ic_common_edittext_required
            )
        }
        return isNameValid && isMailValid && isZipValid && isPrefectureCityValid && isTownValid
    }

    fun validateMail(checkOnly: Boolean): Boolean {
        var errorMessage: String? = if (mailEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_mail_required)
        } else {
            null
        }
        if (errorMessage == null) {
            val regex = Regex("^[!#$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+$")
            if (!regex.matches(mailEditText.text.toString())) {
                errorMessage = getString(R.string.label_buy_detail_msinquiryinput_error_mail_taboo)
            }
        }
        val isValid = errorMessage == null
        if (checkOnly) {
            return isValid
        }
        if (isValid) {
            mailEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white)
            mailImageView.setBackgroundResource(R.drawable.ic_common_edittext_ok)
            mailErrorTextView.visibility = View.GONE
        } else {
            mailEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink)
            mailImageView.setBackgroundResource(R.drawable.ic_common_edittext_required)
            mailErrorTextView.text = errorMessage
            mailErrorTextView.visibility = View.VISIBLE
        }
        return isValid
    }

    /**
     * Checks surname and given name, then the two kana fields. Each field must be non-empty before
     * its content is checked. checkOnlyName and checkOnlyKana suppress redrawing of their own
     * group, and the name icon is redrawn unless both are set.
     */
    fun validateName(checkOnlyName: Boolean, checkOnlyKana: Boolean): Boolean {
        var seiError: String? = if (seiEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_name_required)
        } else {
            null
        }
        if (seiError == null && !StringValidator.isValidName(seiEditText.text.toString())) {
            seiError = getString(R.string.label_buy_detail_msinquiryinput_error_name_taboo)
        }
        if (!checkOnlyName) {
            seiEditText.setBackgroundResource(
                if (seiError == null) R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white
                else R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink
            )
        }
        var meiError: String? = if (meiEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_name_required)
        } else {
            null
        }
        if (meiError == null && !StringValidator.isValidName(meiEditText.text.toString())) {
            meiError = getString(R.string.label_buy_detail_msinquiryinput_error_name_taboo)
        }
        if (!checkOnlyName) {
            meiEditText.setBackgroundResource(
                if (meiError == null) R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white
                else R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink
            )
        }
        val isNameValid = seiError == null && meiError == null
        if (!checkOnlyName) {
            if (isNameValid) {
                seiMeiErrorTextView.visibility = View.GONE
            } else {
                // The shared error line shows the surname's error if there is one, otherwise the
                // given name's.
                seiMeiErrorTextView.text = if (seiError.isNullOrEmpty()) meiError else seiError
                seiMeiErrorTextView.visibility = View.VISIBLE
            }
        }

        var kanaSeiError: String? = if (kanaSeiEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_kana_required)
        } else {
            null
        }
        // Kana must be katakana only, in the range U+30A0 to U+30FF, which includes the long vowel
        // mark; hiragana and half-width katakana fail.
        if (kanaSeiError == null && !Regex("^[\\u30A0-\\u30FF]+$").matches(kanaSeiEditText.text.toString())) {
            kanaSeiError = getString(R.string.label_buy_detail_msinquiryinput_error_kana_taboo)
        }
        if (!checkOnlyKana) {
            kanaSeiEditText.setBackgroundResource(
                if (kanaSeiError == null) R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white
                else R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink
            )
        }
        var kanaMeiError: String? = if (kanaMeiEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_kana_required)
        } else {
            null
        }
        if (kanaMeiError == null && !Regex("^[\\u30A0-\\u30FF]+$").matches(kanaMeiEditText.text.toString())) {
            kanaMeiError = getString(R.string.label_buy_detail_msinquiryinput_error_kana_taboo)
        }
        if (!checkOnlyKana) {
            kanaMeiEditText.setBackgroundResource(
                if (kanaMeiError == null) R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white
                else R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink
            )
        }
        val isKanaValid = kanaSeiError == null && kanaMeiError == null
        if (!checkOnlyKana) {
            if (isKanaValid) {
                kanaSeiMeiErrorTextView.visibility = View.GONE
            } else {
                kanaSeiMeiErrorTextView.text = if (kanaSeiError.isNullOrEmpty()) kanaMeiError else kanaSeiError
                kanaSeiMeiErrorTextView.visibility = View.VISIBLE
            }
        }

        val isValid = isNameValid && isKanaValid
        // When both groups are check-only, nothing has been drawn, so the icon is left as it is.
        if (checkOnlyName && checkOnlyKana) {
            return isValid
        }
        nameImageView.setBackgroundResource(
            if (isValid) R.drawable.ic_common_edittext_ok
            else R.drawable.ic_common_edittext_required
        )
        return isValid
    }

    /** 電話番号は任意入力のため、空欄は有効とする */
    fun validateTel(): Boolean {
        if (telEditText.text.isNullOrEmpty()) {
            telEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white)
            telImageView.setBackgroundResource(R.drawable.ic_common_edittext_any)
            telErrorTextView.visibility = View.GONE
            return true
        }
        // Only 10 or 11 plain digits pass. "0312345678" passes, while "03-1234-5678" fails on the
        // hyphens.
        val errorMessage = if (!Regex("^[0-9]{10,11}$").matches(telEditText.text.toString())) {
            getString(R.string.label_buy_detail_msinquiryinput_error_tel_taboo)
        } else {
            null
        }
        val isValid = errorMessage == null
        if (isValid) {
            telEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white)
            telImageView.setBackgroundResource(R.drawable.ic_common_edittext_ok)
            telErrorTextView.visibility = View.GONE
        } else {
            telEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink)
            // An invalid phone keeps the optional icon rather than the required one.
            telImageView.setBackgroundResource(R.drawable.ic_common_edittext_any)
            telErrorTextView.text = errorMessage
            telErrorTextView.visibility = View.VISIBLE
        }
        return isValid
    }

    fun validateTown(checkOnly: Boolean): Boolean {
        // Town is only required to be non-empty; its content is not checked.
        val errorMessage = if (townEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_town_required)
        } else {
            null
        }
        val isValid = errorMessage == null
        if (checkOnly) {
            return isValid
        }
        if (isValid) {
            townEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white)
            townErrorTextView.visibility = View.GONE
        } else {
            townEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink)
            townErrorTextView.text = errorMessage
            townErrorTextView.visibility = View.VISIBLE
        }
        return isValid
    }

    fun validateZip(checkOnly: Boolean): Boolean {
        var errorMessage: String? = if (zipEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_zip_required)
        } else {
            null
        }
        // matches needs the whole text to fit, so only exactly seven digits pass. "1000001"
        // passes, while "100-0001" and "10000012" both fail.
        if (errorMessage == null && !Regex("^[0-9]{7}").matches(zipEditText.text.toString())) {
            errorMessage = getString(R.string.label_buy_detail_msinquiryinput_error_zip_taboo)
        }
        val isValid = errorMessage == null
        if (checkOnly) {
            return isValid
        }
        if (isValid) {
            zipEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white)
            zipImageView.setBackgroundResource(R.drawable.ic_common_edittext_ok)
            zipErrorTextView.visibility = View.GONE
        } else {
            zipEditText.setBackgroundResource(R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink)
            zipImageView.setBackgroundResource(R.drawable.ic_common_edittext_required)
            zipErrorTextView.text = errorMessage
            zipErrorTextView.visibility = View.VISIBLE
        }
        return isValid
    }

    inner class FormTextWatcher(private val viewId: Int) : TextWatcher {
        /**
         * Phone edits revalidate only the phone and leave the inquiry buttons alone, matching
         * validateForms, which leaves phone out.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (viewId == R.id.tel_editText) {
                validateTel()
            } else {
                val isValid = validateForms(viewId)
                buttonsView.setButtonEnabled(ButtonsView.BUTTON_INQUIRY, isValid)
                underButtonsView.setButtonEnabled(ButtonsView.BUTTON_INQUIRY, isValid)
            }
        }

        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    }

    /**
     * Handles zip lookups. On success it shows the service's error text, or it selects the
     * prefecture, fetches its cities with the returned city code and fills in the town. Cancel and
     * error both reset the prefecture to the placeholder.
     */
    inner class ZipSearchCallback : ApiRequest.ApiCallback<ZipSearchResponseDto> {
        override fun onCancelled() {
            zipSearchCall = null

            prefectureSpinner.setSelection(0)
        }

        override fun onError(responseCode: Int, messageResourceId: Int) {
            zipSearchCall = null

            silentProgressManager.dismiss(this@RalvoVelInputActivity)

            AlertDialogFragmentX.Manager(
                "alert",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            ).show(this@RalvoVelInputActivity)

            prefectureSpinner.setSelection(0)
        }

        override fun onSuccess(responseDto: ZipSearchResponseDto?) {
            zipSearchCall = null

            silentProgressManager.dismiss(this@RalvoVelInputActivity)

            val errorMessage = responseDto?.errMsg
            if (!errorMessage.isNullOrEmpty()) {
                zipErrorTextView.run {
                    visibility = View.VISIBLE
                    // <br> tags, in either case and with or without a slash, are removed before
                    // the text is shown.
                    text = errorMessage.replace("<[Bb][Rr]\\s*/?>".toRegex(), "")
                }
            } else {
                zipErrorTextView.visibility = View.GONE

                val todofuken = responseDto?.todofuken
                if (!todofuken.isNullOrEmpty()) {
                    val adapter = prefectureSpinner.adapter
                    for (i in 0 until adapter.count) {
                        if (todofuken == adapter.getItem(i)) {
                            // The flag is set only when a matching prefecture name is found and
                            // differs from the selection: an unchanged selection reports nothing.
                            skipPrefectureCallback = i != prefectureSpinner.selectedItemPosition
                            prefectureSpinner.setSelection(i)
                            break
                        }
                    }
                }

                responseDto?.let {
                    // The returned codes go to requestCitySearch, which drops the call if a city
                    // search is already pending.
                    requestCitySearch(it.todofukenCd, it.shigunkuCd)
                }

                val ooaza = responseDto?.ooaza
                if (!ooaza.isNullOrEmpty()) {
                    val chou = responseDto.chome

                    // The town is set to the ooaza followed by the chome when there is one.
                    // Without an ooaza the town field keeps what was typed.
                    val townNameBuilder = StringBuilder(ooaza)
                    if (!chou.isNullOrEmpty()) {
                        townNameBuilder.append(chou)
                    }
                    townEditText.setText(townNameBuilder.toString())
                }
            }
        }
    }

    inner class PropertyListTaskCallback : ApiRequest.ApiCallback<PropertyListResponseDto> {
        override fun onCancelled() {
            propertyListCall = null
        }

        override fun onError(responseCode: Int, messageResourceId: Int) {
            propertyListCall = null

            // The failure alert closes the screen, because without a property list there is
            // nothing to set up.
            progressManager.dismiss(this@RalvoVelInputActivity)

            AlertDialogFragmentX.Manager(
                "alertBack",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            )
                .setOnCancel({ finish() })
                .setPositiveButton(
                    "OK"
                ) { finish() }.show(this@RalvoVelInputActivity)
        }

        /**
         * A logged-in user with no stored user id sends setup through MemberCallback. Otherwise
         * setup is tried right away, and it still waits if a city search is pending.
         */
        override fun onSuccess(responseDto: PropertyListResponseDto?) {
            propertyListCall = null
            propertyListResponse = responseDto

            // ログイン中で会員情報が未取得なら、先に会員情報を取得する
            if (ConnectionUtil.isLoggedIn(applicationContext) && ConnectionUtil.getLoginInfo(applicationContext).userId.isNullOrBlank()) {
                // A member request already in flight will call setUpContentIfNeeded itself when it
                // returns.
                if (memberCall != null) {
                    return
                }
                val callback = MemberCallback()
                val dto = MemberRequestDto().apply {
                    this.accessToken = ConnectionUtil.getLoginInfo(applicationContext).accessToken
                }
                memberCall = MemberApi.request(this@RalvoVelInputActivity, callback, dto.toParam())
                return
            }
            setUpContentIfNeeded()
        }
    }

    /**
     * initialCityCd selects that city once the list arrives. Cancel and error reset the spinner to
     * the placeholder and still call setUpContentIfNeeded, so setup does not keep waiting on this
     * request.
     */
    inner class CitySearchCallback(private val initialCityCd: String) : ApiRequest.ApiCallback<CitySearchResponseDto> {
        override fun onCancelled() {
            citySearchCall = null
            citySpinner.setSelection(0)
            setUpContentIfNeeded()
        }

        override fun onError(responseCode: Int, messageResourceId: Int) {
            citySearchCall = null
            AlertDialogFragmentX.Manager(
                "alert",
                "",
                getString(R.string.msg_common_network_error_dialog_body)
            ).show(this@RalvoVelInputActivity)

            citySpinner.setSelection(0)
            setUpContentIfNeeded()
        }

        override fun onSuccess(responseDto: CitySearchResponseDto?) {
            citySearchCall = null
            // An empty or missing list keeps the current spinner content and does not call
            // setUpContentIfNeeded from here.
            if (responseDto?.cityList.isNullOrEmpty() == false) {
                val cityAdapter = resetCitySpinner()
                var selectionIndex = -1
                responseDto?.cityList?.forEachIndexed { i, city ->
                    if (city.shikugunNm.isNullOrEmpty() == false) {
                        cityAdapter.add(city)
                    }
                    if (initialCityCd == city.shikugunCd) {
                        selectionIndex = i
                    }
                }

                citySpinner.adapter = cityAdapter
                if (selectionIndex > -1) {
                    // 先頭の未選択項目の分だけずらす
                    citySpinner.setSelection(selectionIndex + 1)
                }

                setUpContentIfNeeded()
            }
        }
    }

    /**
     * An auth error logs the user out, and success stores the member's user id and nickname. Both
     * then let setup continue, while cancellation only clears the pending call.
     */
    inner class MemberCallback : ApiRequest.ApiCallback<MemberResponseDto> {
        override fun onCancelled() {
            memberCall = null
        }

        override fun onError(responseCode: Int, messageResourceId: Int) {
            memberCall = null
            if (ConnectionUtil.isAuthError(responseCode)) {
                ConnectionUtil.handleAuthError(applicationContext, responseCode)
                ConnectionUtil.logout(applicationContext)
            }
            setUpContentIfNeeded()
        }

        override fun onSuccess(responseDto: MemberResponseDto?) {
            memberCall = null
            responseDto?.let {
                ConnectionUtil.saveMember(applicationContext, it.cusUserId, it.cusNicname)
            }
            setUpContentIfNeeded()
        }
    }

    /**
     * Reuses the spinner's own adapter, leaves only the placeholder and selects it.
     * CitySearchCallback then appends the new cities to the adapter this returns.
     */
    fun resetCitySpinner(): ArrayAdapter<CitySearchResponseDto.City> = (citySpinner.adapter as ArrayAdapter<CitySearchResponseDto.City>).apply {
        clear()
        add(CitySearchResponseDto.City().apply {
            shikugunNm = getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default)
        })
        citySpinner.setSelection(0)
    }

    /**
     * Keeps the question flow's answers for onActivityResult and turns labels back into keys by
     * searching the label maps. For example, "2000万円～2500万円未満" gives budgetValue "2499". The
     * labels passed in must be ones listed in the maps, since first() throws when nothing matches.
     */
    override fun onInquiryConfirmed(
            recommendResponse: RecommendRalvoVelResponseDto?,
            recommendProperties: List<RalvoVelRecommendView.SelectedProperty>,
            priceMailChecked: Boolean,
            mailMagazineChecked: Boolean,
            budgetSelect: String,
            roomLayoutSelects: List<String>,
            buildingAreaSelect: String
        ) {
        this.recommendResponse = recommendResponse
        this.recommendProperties = recommendProperties

        this.priceMailChecked = priceMailChecked
        this.mailMagazineChecked = mailMagazineChecked

        this.budgetSelect = budgetSelect
        val budgetMap = budgetLabels
        this.budgetValue = budgetMap.filterValues { it == budgetSelect }.keys.first()

        // Room layouts are only switched on here, so entries that are already true stay true.
        roomLayoutSelects.forEach { selectedOption ->
            this.roomLayoutSelects[selectedOption] = true
        }

        this.buildingAreaSelect = buildingAreaSelect
        val buildingAreaMap = buildingAreaLabels
        this.buildingAreaValue = buildingAreaMap.filterValues { it == buildingAreaSelect }.keys.first()
    }

    /**
     * Marks the finish as the user's choice, so the finish call below closes the screen instead of
     * showing the popup again.
     */
    override fun onFinishSelected() {
        inputFinishedByUser = true
        trackCancelPopup("input_finish")
        finish()
    }

    /**
     * Keeps the screen open but still sets inputFinishedByUser, so a later finish closes without
     * another popup.
     */
    override fun onContinueSelected() {
        inputFinishedByUser = true
        trackCancelPopup("input_continue")
    }

    fun trackCancelPopup(buttonType: String) {
        BeaconTracker.trackEvent(this,
            "InquiryCancelPopup",
            BeaconData(RalvoVelInputActivity::class.java).apply {
                params.add(Param("button_type", buttonType))
            }
        )
    }

    /**
     * While the question flow is active and the user has not answered the popup, every finish call
     * shows the cancel popup and logs its impression instead of closing. That includes back,
     * close, the alerts and progress cancel.
     */
    override fun finish() {
        if (questionFragmentShown && !inputFinishedByUser) {
            DialogHelper.show(supportFragmentManager, CancelPopupFragment())
            BeaconTracker.trackEvent(this, "InquiryCancelPopupImp", BeaconData(RalvoVelInputActivity::class.java))
        } else {
            super.finish()
        }
    }

    /**
     * Reads the count from remote config. A value that is not an integer gives 10, and the result
     * is kept between 0 and 20, so "25" gives 20 and "-3" gives 0.
     */
    fun getRecommendNum(): Int {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        var recommendNum = firebaseRemoteConfig.getString("MS_AND_INQUIRY_INPUT_RECOMMEND_NUM").toIntOrNull() ?: 10
        if (recommendNum > 20) {
            recommendNum = 20
        } else if (recommendNum < 0) {
            recommendNum = 0
        }
        return recommendNum
    }

    override fun onSuggestSelected(suggest: String) {
        MailSuggestHelper.applySuggest(mailEditText, suggest)
    }

    /**
     * Single-select pickers report a key and a value. For example, "budgetSingleSelect" with
     * "2999" shows "2500万円～3000万円未満" and the ok icon. A value with no label shows the default
     * label but is still stored, and a null value is stored as an empty one.
     */
    override fun onSingleSelectChanged(key: String?, value: String?) {
        if (key == "budgetSingleSelect") {
            val value = value ?: ""
            val budgetLabel = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            this.budgetSelect = budgetLabels.getOrDefault(value, budgetLabel)
            this.budgetValue = value
            updateBudgetView()
        } else if (key == "buildingAreaSingleSelect") {
            val value = value ?: ""
            val buildingAreaLabel = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            this.buildingAreaSelect = buildingAreaLabels.getOrDefault(value, buildingAreaLabel)
            this.buildingAreaValue = value
            updateBuildingAreaView()
        }
    }

    /**
     * Every scroll posts DelayedTask with 1 to the main thread after 300 ms, before null events
     * are checked.
     */
    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float) : Boolean {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(DelayedTask(this@RalvoVelInputActivity, 1), 300L)
            if (e1 == null || e2 == null) {
                return false
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    companion object {
        /**
         * 購入資金初期表示選択肢.
         */
        val budgetLabels = mapOf(
            "" to "指定なし",
            "1499" to "1000万円～1500万円未満",
            "1999" to "1500万円～2000万円未満",
            "2499" to "2000万円～2500万円未満",
            "2999" to "2500万円～3000万円未満",
            "3499" to "3000万円～3500万円未満",
            "3999" to "3500万円～4000万円未満",
            "4499" to "4000万円～4500万円未満",
            "4999" to "4500万円～5000万円未満",
            "5499" to "5000万円～5500万円未満",
            "5999" to "5500万円～6000万円未満",
            "6499" to "6000万円～6500万円未満",
            "6999" to "6500万円～7000万円未満",
            "7499" to "7000万円～7500万円未満",
            "7999" to "7500万円～8000万円未満",
            "8999" to "8000万円～9000万円未満",
            "9999" to "9000万円～1億円未満",
            "11999" to "1億円～1億2000万円未満",
            "14999" to "1億2000万円～1億5000万円未満",
            "19999" to "1億5000万円～2億円未満",
            "20000" to "2億円以上",
            "99999" to "上限なし"
        )

        /**
         * Option order fixes both the card position and the column number used in moveToConfirm.
         * Every option starts unselected.
         */
        val roomLayoutOptions = mapOf(
            "ワンルーム" to false,
            "1K/DK/LDK" to false,
            "2K/DK/LDK" to false,
            "3K/DK/LDK" to false,
            "4K/DK/LDK" to false,
            "5K以上" to false
        )

        /**
         * Uses the same key-to-label scheme as budgetLabels. onSingleSelectChanged looks it up by
         * key, and onInquiryConfirmed looks it up by label.
         */
        val buildingAreaLabels = mapOf(
            "" to "指定なし",
            "39" to "39㎡以下",
            "40" to "40㎡以上",
            "50" to "50㎡以上",
            "60" to "60㎡以上",
            "70" to "70㎡以上",
            "80" to "80㎡以上",
            "90" to "90㎡以上",
            "100" to "100㎡以上"
        )
    }
}
