/*
 * Runs a multi-step inquiry form: it loads the target properties, then shows either a question
 * fragment that walks through the fields or the full form with name, kana, mail, address and
 * telephone inputs, validates input as the user types, and passes everything to
 * RalvoVelConfirmActivity through toConfirm. On create it starts a property list request, which
 * may be followed by a member request, and a city search for a saved prefecture. Those callbacks
 * clear their task fields and call finishLoadingIfReady, which builds the screen only once none of
 * the three requests is in flight. Saved input from InquiryPresetUtil decides the starting
 * InputState and refills the fields, and saveInput writes it back when the screen closes or before
 * confirming. Survey and recommendation choices arrive through onConfirmInput, and a RESULT_OK for
 * ActivityRequestCode.INPUT_QUESTION then switches to the full form with those values.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputEditText
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RalvoVelInputActivityBinding
import jp.co.solnevan.android.suumo.databinding.RalvoVelPropertyListItemBinding
import jp.co.solnevan.android.suumo.databinding.UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.binding.SuumoBindingComponent
import jp.co.solnevan.android.suumo.legacy.config.PreferenceConfig
import jp.co.solnevan.android.suumo.legacy.config.RemoteConfig
import jp.co.solnevan.android.suumo.legacy.constants.Prefectures
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.CitySearchRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.MemberRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.CitySearchResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MemberResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.ZipSearchResponseDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.ProgressDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.SingleChoiceDialogFragment
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.observeOnce
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.ui.AutoScrollSwitchScrollView
import jp.co.solnevan.android.suumo.legacy.ui.ButtonsView
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView
import jp.co.solnevan.android.suumo.legacy.ui.MailDomainSuggestPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.FormUtil
import jp.co.solnevan.android.suumo.legacy.util.InquiryPresetUtil
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.RidUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoStringUtil
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.legacy.util.TaskUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.legacy.ws.OtherApi
import jp.co.solnevan.android.suumo.legacy.ws.RentBuyApi
import jp.co.solnevan.android.suumo.legacy.ws.parser.CitySearchParser
import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelConfirmErrorBroadcast
import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelFinishBroadcast
import jp.co.solnevan.android.suumo.ms.data.api.inquiryrecommend.RalvoVelRecommendResponseDto
import jp.co.solnevan.android.suumo.ms.data.log.RalvoVelRecommendParam
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelConfirmParamDto
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.view.ClickDispatchListener
import jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm.RalvoVelConfirmActivity
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.MsInputQuestionOneAnswerFragment
import jp.co.solnevan.android.suumo.ms.screen.inquiry.input.ui.fragment.dialog.RalvoVelInputCancelPopupDialogFragment
import jp.co.solnevan.android.suumo.ms.screen.inquiry.ui.view.RalvoVelRecommendView
import calvizo.core.util.DisplayUtil

/**
 * Implements several listener interfaces itself, so the spinners, the mail domain suggest popup,
 * the recommend view, the question fragment and the cancel and single-choice dialogs all report
 * back to this instance rather than to separate listener objects.
 */
class RalvoVelInputActivity : BaseActivity(),
    HeaderView.OnNavigationIconClickListener,
    AdapterView.OnItemSelectedListener,
    MailDomainSuggestPopupWindow.OnSuggestClickListener,
    RalvoVelRecommendView.ActionListener,
    MsInputQuestionOneAnswerFragment.ActionListener,
    RalvoVelInputCancelPopupDialogFragment.DialogListener,
    SingleChoiceDialogFragment.DialogListener {

    /**
     * Holds the shared drawables and the three option tables. BUDGET_MAP and BUILDING_AREA_MAP
     * pair a stored key with its display label. onChoiceConfirmed looks up a key to get its label,
     * and onConfirmInput searches by label to get the key back, so every label must stay unique
     * and the empty key stays paired with its 指定なし label. The six ROOM_LAYOUT_MAP entries, in
     * order, line up with the six checkbox bindings and with the numbered columns built in
     * toConfirm, so adding or reordering entries shifts both.
     */
    companion object {
        /** 入力欄の背景(エラー) */
        @JvmField
        val BACKGROUND_ERROR = R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_pink

        /** 入力欄の背景(通常) */
        @JvmField
        val BACKGROUND_NORMAL = R.drawable.shape_buy_detail_msinquiryinput_edittext_backcolor_white

        /** 必須アイコン */
        @JvmField
        val ICON_REQUIRED = R.drawable.ic_common_edittext_required

        /** 任意アイコン */
        @JvmField
        val ICON_ANY = R.drawable.ic_common_edittext_any

        /** 入力済みアイコン */
        @JvmField
        val ICON_OK = R.drawable.ic_common_edittext_ok

        /** 予算(円)のマップ */
        @JvmField
        val BUDGET_MAP: Map<String, String> = mapOf(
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

        /** 間取り */
        @JvmField
        val ROOM_LAYOUT_MAP: Map<String, Boolean> = mapOf(
            "ワンルーム" to false,
            "1K/DK/LDK" to false,
            "2K/DK/LDK" to false,
            "3K/DK/LDK" to false,
            "4K/DK/LDK" to false,
            "5K以上" to false
        )

        /** 建物面積（専有面積(㎡)）のマップ */
        @JvmField
        val BUILDING_AREA_MAP: Map<String, String> = mapOf(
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

        /**
         * Builds the screen once the first load is over. The task callbacks call this, but it acts
         * only while isFirstLoad is true and no city, property list or member request is in
         * flight. A zip search in progress does not hold it back. It filters the loaded properties
         * into inquiryProperties, picks the question fragment or the full form, logs views, saves
         * retention items and lists the property names.
         */
        @JvmStatic
        fun finishLoadingIfReady(activity: RalvoVelInputActivity) {
            if (activity.isFirstLoad &&
                activity.citySearchTask == null &&
                activity.propertyListTask == null &&
                activity.memberTask == null) {
                // Cleared first, so even the early return for an empty list below leaves the
                // screen marked as loaded, and later callbacks skip all of this.
                activity.isFirstLoad = false

                activity.progressBackManager.dismiss(activity)

                // projectCds and bukkenNmList collect only the kept properties; they feed the
                // add-to-cart logging and the question fragment's arguments.
                val projectCds = ArrayList<String>()
                val bukkenNmList = ArrayList<String>() // 問い合わせ対象の物件名リスト

                // hasObi records whether any property was dropped for its shiryoSanFlg; it only
                // chooses which message appears when nothing is left.
                var hasObi = false
                val propertyListResponseDto = activity.propertyListResponse
                // A null response, a null item list or an empty list all skip the loop and end in
                // the empty-list dialog below.
                if (propertyListResponseDto?.item != null && propertyListResponseDto.item.isNotEmpty()) {
                    // The filters run in this order, so a property with shiryoSanFlg "0" sets
                    // hasObi even when it would also fail the later checks.
                    for (item in propertyListResponseDto.item) {
                        // 問い合わせ対象外の物件は除外する
                        if ("0" == item.shiryoSanFlg) {
                            hasObi = true
                            continue
                        }
                        // Properties with kKubun "1" are dropped without touching hasObi.
                        if ("1" == item.kKubun) {
                            continue
                        }
                        // Only properties the caller asked for in paramDto.projectCds are kept, so
                        // extra items in the response are ignored. Example: asked for A and B, the
                        // response holds A, B and C, and B has shiryoSanFlg "0". inquiryProperties
                        // ends as [A] and hasObi is true.
                        if (!activity.paramDto.projectCds.contains(item.projectCd)) {
                            continue
                        }
                        activity.inquiryProperties.add(item)
                        projectCds += item.projectCd
                        bukkenNmList += item.bukkenNm
                    }
                }
                // With no property left the form cannot go on. A dialog explains why, using the
                // collected-contact message when a property was dropped for shiryoSanFlg and the
                // end-of-listing message otherwise, and the method returns before any view or
                // logging work.
                if (activity.inquiryProperties.isEmpty()) {
                    val message = activity.getString(
                        if (hasObi)
                            R.string.msg_common_buy_inquiry_collected_contact_error_message
                        else R.string.msg_common_printing_end_property_dialog_body
                    )
                    // The cancel and OK handlers are both ActionClickListener instances, each
                    // given its own code; what they do is decided in that class.
                    AlertDialogFragmentX.Manager("alertBack", "", message).apply {
                        cancelListener = ActionClickListener(activity, 6)
                        setPositiveButton("OK", ActionClickListener(activity, 7))
                    }.show(activity)
                    return
                }

                // アンケート設問
                val fragment =
                    activity.supportFragmentManager.findFragmentById(R.id.input_question_layout)

                // Any state short of ALL means some saved field is missing or invalid, so the
                // step-by-step question fragment is shown instead of the full form.
                if (activity.inputState != InputState.ALL) {
                    activity.binding.inputQuestionLayout.visibility = View.VISIBLE
                    activity.binding.inputAllLayout.visibility = View.GONE
                    // The fragment may already exist after the activity is recreated, because the
                    // fragment manager restores it; adding only when absent avoids a second copy
                    // in the same container.
                    if (fragment == null) {
                        activity.supportFragmentManager.beginTransaction().apply {
                            val questionFragment = MsInputQuestionOneAnswerFragment()
                            // The fragment receives the caller's parameters, the names of the kept
                            // properties, the clamped recommendation count and the starting state,
                            // so it opens at the first step that needs input.
                            questionFragment.arguments = MsInputQuestionOneAnswerFragment.Arguments(
                                activity.paramDto,
                                bukkenNmList,
                                activity.getRecommendNum(),
                                activity.inputState
                            ).bundle
                            add(R.id.input_question_layout, questionFragment)
                            commit()
                        }
                    }
                    // From here on, saveInput, onSaveInstanceState, onBackPressed and finish route
                    // through the fragment and the cancel popup.
                    activity.isQuestionShown = true
                } else {
                    // With every saved field already valid, the full form is used, and a leftover
                    // fragment from an earlier state is removed.
                    if (fragment != null) {
                        activity.supportFragmentManager.beginTransaction().apply {
                            remove(fragment)
                            commit()
                        }
                    }
                    // isCheck is false, so the fields and prefecture are refilled but no further
                    // city search starts; onCreate already requested one for a saved prefecture.
                    activity.restoreInput(false)
                    activity.binding.inputQuestionLayout.visibility = View.GONE
                    activity.binding.inputAllLayout.visibility = View.VISIBLE
                }

                // Logged with the kept project codes only, not every code in paramDto.
                activity.appsFlyerRepository.logAddToCart("010", projectCds, null)
                activity.appsFlyerRepository.logAddToCartForTypes(listOf("010"), projectCds)

                // The view beacons, by contrast, list every requested project code from paramDto,
                // joined by commas, including the ones filtered out above.
                val param = NcParam()
                for (projectCd in activity.paramDto.projectCds) {
                    param.add(NcParam.Entry(projectCd))
                }
                param.commaJoined = true
                // The first view beacon pairs the project codes with an MsParam filled from this
                // activity.
                BeaconTracker.trackView(activity, BeaconData(RalvoVelInputActivity::class.java).also {
                    it.params.add(param)
                    it.params.add(MsParam().apply {
                        setKid(activity)
                        setRnmFromActivity(activity)
                    })
                }, 0)

                param.commaJoined = true
                // The uid value depends only on whether SuumoDisplayUtil reports the device as a
                // tablet.
                val uid =
                    if (SuumoDisplayUtil.isTablet(activity.applicationContext)) "SP_00103" else "SP_00102"
                val uidParam = Param("uid", uid)
                // The same NcParam object is added to this second beacon together with the uid.
                BeaconTracker.trackView(activity, BeaconData(RalvoVelInputActivity::class.java).also {
                    it.params.add(param)
                    it.params.add(uidParam)
                }, 0)

                // Only the filtered inquiryProperties are stored, not the whole response.
                MsRetentionRepository(PreferenceConfig(activity.applicationContext)).saveRetentionItems(activity.inquiryProperties)

                val propertyLayout: ViewGroup = activity.binding.propertyLayout
                // One row per kept property is inflated. Passing propertyLayout with attachToRoot
                // false gives the row layout params for that parent, and addView then attaches it
                // once.
                for (item in activity.inquiryProperties) {
                    val itemBinding = DataBindingUtil.inflate<RalvoVelPropertyListItemBinding>(
                        activity.layoutInflater,
                        R.layout.buy_detail_ralvovel_property_listitem,
                        propertyLayout,
                        false,
                        activity.bindingComponent
                    )
                    SuumoViewUtil.setTextOrHide(itemBinding.propertyNameView, item.bukkenNm)
                    propertyLayout.addView(itemBinding.root)
                }

                // In the full form the recommend view is asked for recommendations at once, with
                // this activity as its listener.
                if (activity.inputState == InputState.ALL) {
                    activity.recommendsView.requestPropertyList(
                        activity.paramDto.projectCds,
                        RalvoVelRecommendView.RecommendType.INPUT,
                        activity.getRecommendNum(),
                        activity
                    )
                }
            }
        }
    }

    // region members

    lateinit var binding: RalvoVelInputActivityBinding
    /**
     * Reads the validity of saved input in onCreate to pick the starting InputState.
     */
    lateinit var inquiryPresetRepository: InquiryPresetRepository
    lateinit var appsFlyerRepository: AppsFlyerRepository

    /**
     * Each task field is non-null while its request is in flight, and its callback sets it back to
     * null. finishLoadingIfReady waits for the property list, member and city fields to clear, and
     * requestCitySearch and the property list start check them so that no second request of the
     * same kind begins.
     */
    var propertyListTask: ApiTask<*>? = null
    var memberTask: ApiTask<*>? = null
    var zipSearchTask: ApiTask<ZipSearchResponseDto>? = null
    var citySearchTask: ApiTask<CitySearchResponseDto>? = null

    /**
     * Kept from the property list success callback so that finishLoadingIfReady can filter it.
     */
    var propertyListResponse: PropertyListResponseDto? = null

    /**
     * These view fields are copied from the binding in onCreate. The validation methods read and
     * restyle them, so none may be used before onCreate assigns them.
     */
    lateinit var scrollView: AutoScrollSwitchScrollView
    lateinit var nameImageView: ImageView
    lateinit var seiEditText: TextInputEditText
    lateinit var meiEditText: TextInputEditText
    lateinit var seiMeiErrorTextView: TextView
    lateinit var kanaSeiEditText: TextInputEditText
    lateinit var kanaMeiEditText: TextInputEditText
    lateinit var kanaSeiMeiErrorTextView: TextView
    lateinit var mailImageView: ImageView
    lateinit var mailEditText: TextInputEditText
    lateinit var mailErrorTextView: TextView
    lateinit var zipImageView: ImageView
    lateinit var zipEditText: TextInputEditText
    lateinit var zipErrorTextView: TextView
    lateinit var addressImageView: ImageView
    lateinit var prefectureSpinner: Spinner
    lateinit var citySpinner: Spinner
    lateinit var prefectureCityErrorTextView: TextView
    lateinit var townEditText: TextInputEditText
    lateinit var townErrorTextView: TextView
    lateinit var telImageView: ImageView
    lateinit var telEditText: TextInputEditText
    lateinit var telErrorTextView: TextView

    lateinit var deleteTextView: TextView
    lateinit var buttonsView: ButtonsView
    lateinit var recommendsView: RalvoVelRecommendView
    lateinit var underButtonsView: ButtonsView

    lateinit var suggestPopup: MailDomainSuggestPopupWindow

    lateinit var gestureDetector: GestureDetectorCompat

    /**
     * Blocking progress shown while the property list loads. finishLoadingIfReady or the property
     * list error callback dismisses it, and its cancel listener carries its own code.
     */
    val progressBackManager = ProgressDialogFragmentX.Manager("progressBack", "", true).apply {
        cancelListener = ActionClickListener(this@RalvoVelInputActivity, 12)
    }
    /**
     * Progress dialog that the zip search callbacks dismiss.
     */
    val progressManager = ProgressDialogFragmentX.Manager("progress", "", false)

    /**
     * Each of these is looked up on first use. onCreate first touches them after setContentView,
     * through updateBudgetView, updateBuildingAreaView and the click setup, so findViewById can
     * find the views.
     */
    val budgetLayoutLazy = lazy { findViewById<LinearLayout>(R.id.budgetPullDownLayout) }
    val budgetTextViewLazy = lazy { findViewById<TextView>(R.id.budgetPullDownTextView) }
    val budgetImageViewLazy = lazy { findViewById<ImageView>(R.id.budgetPullDownImageView) }
    /**
     * The six checkbox bindings are always used in this fixed order for the room layout entries;
     * their binding property names are taken as they stand.
     */
    val oneRoomCheckboxLazy = lazy { binding.budgetCheckboxItem }
    val oneKCheckboxLazy = lazy { binding.roomCheckboxItem }
    val twoKCheckboxLazy = lazy { binding.extraCheckboxItem }
    val threeKCheckboxLazy = lazy { binding.inspectionCheckboxItem }
    val fourKCheckboxLazy = lazy { binding.mailMagazineCheckboxItem }
    val fiveKCheckboxLazy = lazy { binding.telCheckboxItem }
    val roomLayoutImageViewLazy = lazy { findViewById<ImageView>(R.id.roomLayoutImageView) }
    val buildingAreaLayoutLazy = lazy { findViewById<LinearLayout>(R.id.buildingSpacePullDownLayout) }
    val buildingAreaTextViewLazy = lazy { findViewById<TextView>(R.id.buildingSpacePullDownTextView) }
    val buildingAreaImageViewLazy = lazy { findViewById<ImageView>(R.id.buildingSpacePullDownImageView) }

    /**
     * Filled once by finishLoadingIfReady with the properties that passed its filters; toConfirm
     * sends them as the original properties.
     */
    val inquiryProperties = ArrayList<PropertyListResponseDto.Item>()
    /**
     * Read in onCreate from the intent extra keyed by the class's canonical name.
     */
    lateinit var paramDto: RalvoVelInputParamDto

    /**
     * Set by onConfirmInput and handed to recommendsView.setup when the question result comes
     * back.
     */
    var recommendProperties = listOf<RalvoVelRecommendView.Property>()
    var recommendResponse: RalvoVelRecommendResponseDto? = null

    // 設問フラグメントからの受取パラメータ
    var priceMailChecked = true
    /**
     * Values the question flow hands over through onConfirmInput. onActivityResult copies the two
     * check flags into the checkboxes, and toConfirm reads the budget, layout and area fields.
     */
    var mailMagazineChecked = true
    /**
     * budgetSelect holds the label that is shown and budgetValue holds the BUDGET_MAP key. An
     * empty budgetValue means nothing is chosen and shows ICON_ANY.
     */
    lateinit var budgetSelect: String // 予算
    lateinit var budgetValue: String // 予算入力値
    /**
     * A mutable copy, so checking layouts never changes the shared ROOM_LAYOUT_MAP.
     */
    var roomLayouts: MutableMap<String, Boolean> = RalvoVelInputActivity.ROOM_LAYOUT_MAP.toMutableMap() // 間取り
    /**
     * The same label and key split as the budget, using BUILDING_AREA_MAP.
     */
    lateinit var buildingAreaSelect: String // 建物面積
    lateinit var buildingAreaValue: String // 建物面積入力値

    /**
     * These flags let onItemSelected ignore selection events that the user did not make: each
     * spinner's first report, and a prefecture set by a zip lookup.
     */
    var isFirstCitySelection = true // spinnerの変更イベント
    var isPrefectureSetByZip = false
    var isFirstPrefectureSelection = true

    /**
     * Starting step of the form. onCreate derives it from the saved input, and onActivityResult
     * sets it to ALL.
     */
    var inputState = InputState.NAME
    /**
     * True while the question fragment is the active input; questionFragment() is called only
     * under this flag.
     */
    var isQuestionShown = false
    /**
     * Set when the cancel popup gets either answer. After that, finish() closes the screen without
     * asking again.
     */
    var isCancelPopupAnswered = false
    /**
     * Guards finishLoadingIfReady so that the screen is built once.
     */
    var isFirstLoad = true

    val debugMenuLabels = listOf(
        "入力内容設定",
        "入力内容クリア",
        "検品メニューを消す"
    )

    /**
     * Passed to the DataBindingUtil calls here, so the bound layouts share one binding component.
     */
    val bindingComponent = SuumoBindingComponent()

    /**
     * The cast fails when the container holds no MsInputQuestionOneAnswerFragment, so callers must
     * know the fragment is present; in this activity it is called only while isQuestionShown is
     * true.
     */
    fun questionFragment(): MsInputQuestionOneAnswerFragment {
        return supportFragmentManager.findFragmentById(R.id.input_question_layout)
            as MsInputQuestionOneAnswerFragment
    }

    // endregion

    // region lifecycle


    override fun onCreate(savedInstanceState: Bundle?) {
        // Wires each view to its listener, chooses the starting InputState from saved input and
        // starts the first requests. The screen stays behind the progress dialog until
        // finishLoadingIfReady runs.
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.buy_detail_msinquiryinput, bindingComponent)
        inquiryPresetRepository = InquiryPresetRepository(applicationContext)
        appsFlyerRepository = AppsFlyerRepository(applicationContext)

        // intent
        paramDto = intent.getParcelableExtra(
            RalvoVelInputParamDto::class.java.canonicalName
        )

        // header
        binding.headerView.apply {
            setTitle(R.string.label_buy_detail_msinquiryinput_title)
            setBackIcon(this@RalvoVelInputActivity)
        }

        // soft keyboard
        binding.rootLayout.setOnSoftInputVisible(AutoScrollSoftInputListener(this))

        // scroll
        scrollView = binding.scrollView.apply {
            // Touches on the scroll view reach gestureDetector through GestureTouchListener, and
            // GestureDetectorListener reacts to the scrolls.
            setOnTouchListener(GestureTouchListener(this@RalvoVelInputActivity))
        }

        val listener = GestureDetectorListener()
        gestureDetector = GestureDetectorCompat(this, listener)

        // 氏名
        nameImageView = binding.nameImageView

        seiEditText = binding.nameSeiEditText.apply {
            // Each text watcher carries the id of its field, so validateAll updates the display of
            // that field alone.
            addTextChangedListener(InputFieldTextWatcher(R.id.name_sei_editText))
        }
        meiEditText = binding.nameMeiEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.name_mei_editText))
        }
        seiMeiErrorTextView = binding.nameErrorTextView

        // フリガナ
        kanaSeiEditText = binding.kanaSeiEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.kana_sei_editText))
        }
        kanaMeiEditText = binding.kanaMeiEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.kana_mei_editText))
        }
        kanaSeiMeiErrorTextView = binding.kanaErrorTextView

        // メールアドレス
        mailImageView = binding.mailImageView

        mailEditText = binding.mailEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.mail_editText))
            // suggest
            setOnClickListener(RalvoVelInputClickListener(this@RalvoVelInputActivity, 2))
            setOnFocusChangeListener(MailDomainFocusListener(this@RalvoVelInputActivity))
        }
        mailErrorTextView = binding.mailErrorTextView

        // mail domain suggest part
        suggestPopup = MailDomainSuggestPopupWindow(this, this).apply {
            yOffset = DisplayUtil.dpToPx(25, this@RalvoVelInputActivity)
        }

        // 郵便番号
        zipImageView = binding.zipImageView

        zipEditText = binding.zipEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.zip_editText))
        }
        zipErrorTextView = binding.zipErrorTextView

        // 住所検索ボタン
        binding.addressSearchButtonsView.apply {
            addButton(
                getString(R.string.label_buy_detail_msinquiryinput_address_search),
                4,
                1.2f,
                ButtonsView.Tag.searchTag,
                RalvoVelInputClickListener(this@RalvoVelInputActivity, 0))
        }

        addressImageView = binding.addressImageView

        prefectureSpinner = binding.prefectureSpinner.apply {
            val arrayAdapter =
                ArrayAdapter<CharSequence>(this@RalvoVelInputActivity, android.R.layout.simple_spinner_item)
                    .also { aa -> // 都道府県spinner
                        aa.add(getString(R.string.label_buy_detail_msinquiryinput_prefecture_spinner_default))
                        // The first Prefectures entry is replaced by the placeholder. For i of 1
                        // and up, adapter position i holds prefectures[i], and position 0 means no
                        // prefecture.
                        Prefectures.prefectures.drop(1).forEach {
                            aa.add((it as Prefectures.Prefecture).name)
                        }
                        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    }
            adapter = arrayAdapter
            // The spinner reports its initial selection to this listener once it is laid out;
            // isFirstPrefectureSelection absorbs that report.
            onItemSelectedListener = this@RalvoVelInputActivity
        }

        // The city spinner starts with only its default entry; CitySearchTaskCallback fills it
        // once a prefecture is known.
        citySpinner = binding.citySpinner.apply {
            val arrayAdapter =
                ArrayAdapter<CitySearchResponseDto.City>(
                    this@RalvoVelInputActivity,
                    android.R.layout.simple_spinner_item
                )
                .also { aa -> // 市区町村spinner
                    aa.add(
                        CitySearchResponseDto.City().apply {
                            shikugunNm = getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default)
                        }
                    )
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                }
            adapter = arrayAdapter
            onItemSelectedListener = this@RalvoVelInputActivity
        }

        prefectureCityErrorTextView = binding.prefectureCityAddressErrorTextView

        townEditText = binding.townAddressEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.town_address_editText))
        }

        townErrorTextView = binding.townAddressErrorTextView

        // 予算
        budgetSelect = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
        budgetValue = ""

        // Shows the default label with ICON_ANY, because budgetValue is still empty.
        updateBudgetView()

        (budgetLayoutLazy.value).setOnClickListener(RalvoVelInputClickListener(this, 3))

        // 間取り
        listOf(
            oneRoomCheckboxLazy.value,
            oneKCheckboxLazy.value,
            twoKCheckboxLazy.value,
            threeKCheckboxLazy.value,
            fourKCheckboxLazy.value,
            fiveKCheckboxLazy.value).forEach { itemBinding ->
            itemBinding.cardView.setOnClickListener(
                ClickDispatchListener(5, itemBinding, this)
            ) }

        // No layout is checked yet, so the room layout icon starts as ICON_ANY.
        roomLayoutImageViewLazy.value.setBackgroundResource(ICON_ANY)

        // 建物面積
        buildingAreaSelect = getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
        buildingAreaValue = ""

        updateBuildingAreaView()

        buildingAreaLayoutLazy.value.setOnClickListener(RalvoVelInputClickListener(this, 4))

        // 電話番号
        telImageView = binding.telImageView

        telEditText = binding.telEditText.apply {
            addTextChangedListener(InputFieldTextWatcher(R.id.tel_editText))
        }

        telErrorTextView = binding.telErrorTextView

        deleteTextView = binding.deleteTextView.apply {
            setOnClickListener(RalvoVelInputClickListener(this@RalvoVelInputActivity, 5))
        }

        // ボタンエリア
        binding.buttonsView.apply {
            // 問い合わせ
            addButtonFromResourceNoWeight(
                R.string.label_buy_detail_msinquiryinput_button,
                5,
                ButtonsView.Tag.inquiryTag,
                RalvoVelInputClickListener(this@RalvoVelInputActivity, 6))
            // Both inquiry buttons start disabled. The text watchers and spinner events enable
            // them once validateAll passes.
            setButtonEnabled(ButtonsView.Tag.inquiryTag, false)
            buttonsView = this
        }

        recommendsView = binding.recommendView

        // ボタンエリア
        binding.underButtonsView.apply {
            // 問い合わせ
            addButtonFromResourceNoWeight(
                R.string.label_buy_detail_msinquiryinput_button,
                5,
                ButtonsView.Tag.inquiryTag,
                RalvoVelInputClickListener(this@RalvoVelInputActivity, 1))
            setButtonEnabled(ButtonsView.Tag.inquiryTag, false)
            underButtonsView = this
        }

        // 保存済みの入力内容から開始位置を決める
        val repository = inquiryPresetRepository
        // Walks the saved fields in form order and stops at the first that fails. Valid names and
        // kana with an invalid mail give MAIL. Everything valid except a blank telephone gives
        // TELNUM, and everything present gives ALL. A blank msAddress gives ADDRESS even when the
        // zip and address checks pass. SURVEY is never chosen here.
        inputState = if (repository.isNameSeiValid() && repository.isNameMeiValid()) {
            if (repository.isNameKanaSeiValid() && repository.isNameKanaMeiValid()) {
                if (!repository.isMailValid()) {
                    InputState.MAIL
                } else if (repository.isZipValid() && repository.isAddressValid()) {
                    if ((repository.getInputInfo()?.msAddress ?: "").isBlank()) {
                        InputState.ADDRESS
                    } else if (repository.getInputInfo()?.tel.isNullOrBlank()) {
                        InputState.TELNUM
                    } else {
                        InputState.ALL
                    }
                } else {
                    InputState.ADDRESS
                }
            } else {
                InputState.RUBY
            }
        } else {
            InputState.NAME
        }

        // Expired temporary input is cleared before loading. A saved prefecture code that
        // Prefectures knows starts a city search that preselects the saved city, and that request
        // also holds back finishLoadingIfReady.
        if (!isQuestionShown) {
            // 住所
            InquiryPresetUtil.clearExpiredTempInfo(applicationContext)
            val inputInfo =
                InquiryPresetUtil.loadInputInfo(applicationContext)
            if (inputInfo != null) {
                val prefCode = inputInfo.prefectureCd
                if (!prefCode.isNullOrBlank() && Prefectures.findByCode(inputInfo.prefectureCd) != null) {
                    val cityCode = inputInfo.cityCd ?: ""
                    requestCitySearch(inputInfo.prefectureCd, cityCode)
                }
            }
        }

        // Starts the property list only if none is already running.
        if (propertyListTask == null) {
            val projectCds: List<String>? = paramDto.projectCds
            // Without project codes no request starts, and an alert with its own cancel and OK
            // codes appears instead.
            if (!projectCds.isNullOrEmpty()) {
                progressBackManager.show(this)
                val propertyListTaskCallback = PropertyListTaskCallback()
                val requestDto = PropertyListRequestDto().apply {
                    this.projectCd.addAll(paramDto.projectCds)
                    this.type.add("010")
                    this.page = "1"
                    this.photo = "2"
                    this.hasPriceUndecided = true
                    this.priceUndecided = true
                    this.gik = "1"
                }
                propertyListTask = RentBuyApi.PropertyList.createPropertyListTask(
                    this, propertyListTaskCallback, requestDto.toParam()
                )
            } else {
                val msg = getString(R.string.msg_common_printing_end_property_dialog_body)
                AlertDialogFragmentX.Manager("alertBack", "", msg).apply {
                    cancelListener = ActionClickListener(this@RalvoVelInputActivity, 8)
                    setPositiveButton("OK", ActionClickListener(this@RalvoVelInputActivity, 9))
                }.show(this)
            }
        }

        // Both broadcasts hold a seed value; observeOnce drops it, so only a later post closes the
        // screen: the finished inquiry, or a failed send on the confirm screen.
        RalvoVelFinishBroadcast.finishEvent.observeOnce(this) { RalvoVelInputFinishCallback(this).invoke(it) }
        RalvoVelConfirmErrorBroadcast.confirmErrorEvent.observeOnce(this) { finish() }

    }

    override fun onDestroy() {
        super.onDestroy()

        // Cancels any request still pending and detaches both broadcast observers registered in
        // onCreate.
        TaskUtil.cancel(propertyListTask, memberTask, zipSearchTask, citySearchTask)

        RalvoVelFinishBroadcast.finishEvent.removeObservers(this)
        RalvoVelConfirmErrorBroadcast.confirmErrorEvent.removeObservers(this)
    }

    override fun onBackPressed() {
        // Inside the question flow, a back press first steps the fragment back one question; only
        // at the NAME step does it try to leave the screen.
        if (isQuestionShown) {
            val fragment = questionFragment()
            if (fragment.inputState != InputState.NAME) {
                fragment.goBack()
                return
            }
        }
        // finish() shows the cancel popup first while the question flow is unanswered.
        finish()
        // Input is saved even when finish() has only shown the cancel popup, so the entries
        // survive either answer.
        saveInput()

        BeaconTracker.trackEvent(this, "TapInquiryClose", BeaconData(RalvoVelInputActivity::class.java), 0)
    }


    /**
     * Restores the survey choices written by onSaveInstanceState. The room layout map is rebuilt
     * from two parallel arrays, where the key and value at the same index form one entry. A
     * missing value counts as false, and missing arrays leave the map empty, which
     * updateRoomLayoutViews then shows as nothing checked.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        savedInstanceState.apply {
            budgetSelect = getString("BUDGET_SELECT_KEY").toString()
            budgetValue = getString("BUDGET_VALUE_KEY").toString()

            updateBudgetView()
            val stringArray = getStringArray("ROOMLAYOUT_KEYS_KEY")
            val booleanArray = getBooleanArray("ROOMLAYOUT_VALUES_KEY")

            roomLayouts = mutableMapOf<String, Boolean>().apply {
                stringArray?.forEachIndexed { index, key ->
                    this[key] = booleanArray?.get(index) ?: false
                }
            }

            updateRoomLayoutViews()
            buildingAreaSelect = getString("BUILDING_AREA_SELECT_KEY").toString()
            buildingAreaValue = getString("BUILDING_AREA_VALUE_KEY").toString()

            updateBuildingAreaView()
        }
    }

    /**
     * Saves the budget, room layout and building area choices under fixed keys. While the question
     * fragment is active, its form values are read instead of the activity's own fields, so the
     * same keys serve both modes. The room layout arrays are written only for a non-empty map.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        if (isQuestionShown) {
            val formView = questionFragment().surveyFormView
            outState.apply {
                val budgetVariable = formView.budgetVariable
                putString("BUDGET_SELECT_KEY", budgetVariable?.minBudget)
                putString("BUDGET_VALUE_KEY", budgetVariable?.maxBudget)

                formView.roomLayoutsVariable?.roomLayouts?.also { e ->
                    if (e.isNotEmpty()) {
                        // Keys and values come from the same map in its iteration order, so index
                        // i of both arrays describes one entry.
                        val keysArray = e.keys.toTypedArray()
                        val valuesArray = e.values.toBooleanArray()
                        putStringArray("ROOMLAYOUT_KEYS_KEY", keysArray)
                        putBooleanArray("ROOMLAYOUT_VALUES_KEY", valuesArray)
                    }
                }

                val buildingAreaVariable = formView.buildingAreaVariable
                putString("BUILDING_AREA_SELECT_KEY", buildingAreaVariable?.minArea)
                putString("BUILDING_AREA_VALUE_KEY", buildingAreaVariable?.maxArea)
            }
        } else {
            outState.apply {
                putString("BUDGET_SELECT_KEY", budgetSelect)
                putString("BUDGET_VALUE_KEY", budgetValue)

                if (roomLayouts.isNotEmpty()) {
                    val keysArray = roomLayouts.keys.toTypedArray()
                    val valuesArray = roomLayouts.values.toBooleanArray()
                    putStringArray("ROOMLAYOUT_KEYS_KEY", keysArray)
                    putBooleanArray("ROOMLAYOUT_VALUES_KEY", valuesArray)
                }
                putString("BUILDING_AREA_SELECT_KEY", buildingAreaSelect)
                putString("BUILDING_AREA_VALUE_KEY", buildingAreaValue)
            }
        }
    }
    // endregion

    // region listener


    override fun onCancelInput() {
        // The popup's leave answer. The flag is set before finish(), so the override closes the
        // screen instead of showing the popup again.
        isCancelPopupAnswered = true

        BeaconTracker.trackEvent(this, "InquiryCancelPopup",
            BeaconData(RalvoVelInputActivity::class.java).apply {
                val param = Param("button_type", "input_finish")
                params.add(param)
            }, 0)

        finish()
    }


    /**
     * The popup's stay answer. The screen stays open, and because the flag is now set, a later
     * finish() closes it without asking again.
     */
    override fun onKeepInputting() {
        isCancelPopupAnswered = true

        BeaconTracker.trackEvent(this, "InquiryCancelPopup",
            BeaconData(RalvoVelInputActivity::class.java).apply {
                val param = Param("button_type", "input_continue")
                params.add(param)
            }, 0)
    }


    fun onCancelPopupDismiss() {}

    override fun onCancelled2(tag: String?) {}

    fun onInputTextChanged(text: String) {}

    override fun onBukkenClick(property: RalvoVelRecommendView.Property) {}


    override fun onBukkenDetailClick(bukkenNm: String, kaishaJoho: String) {}

    override fun onBukkenChecked(projectCd: String, bukkenNm: String, kaishaJoho: String) {}

    override fun onBukkenUnchecked(projectCd: String) {}

    /**
     * Stores what the question flow collected so that onActivityResult can apply it to the full
     * form. Budget and area arrive as display labels and are mapped back to their keys by
     * searching the map values. For example, the label 3000万円～3500万円未満 gives budgetValue 3499.
     * first() throws when no label matches, so both strings must be labels from the maps. Layout
     * names are only set to true here, and entries already true stay true.
     */
    override fun onConfirmInput(
        response: RalvoVelRecommendResponseDto?,
        checkedProperties: List<RalvoVelRecommendView.Property>,
        isPriceMailChecked: Boolean,
        isMailMagazineChecked: Boolean,
        minBudget: String,
        layouts: List<String>,
        areas: String
    ) {
        val recommendResponse = response
        val properties = checkedProperties
        val priceMailChecked = isPriceMailChecked
        val mailMagazineChecked = isMailMagazineChecked
        val budgetSelect = minBudget
        val roomLayoutSelects = layouts
        val buildingAreaSelect = areas
        this.recommendResponse = recommendResponse
        recommendProperties = properties
        this.priceMailChecked = priceMailChecked
        this.mailMagazineChecked = mailMagazineChecked
        this.budgetSelect = budgetSelect
        budgetValue = RalvoVelInputActivity.BUDGET_MAP.filterValues { it == budgetSelect }.keys.first()
        roomLayoutSelects.forEach { layout ->
            roomLayouts[layout] = true
        }
        this.buildingAreaSelect = buildingAreaSelect
        buildingAreaValue = RalvoVelInputActivity.BUILDING_AREA_MAP.filterValues { it == buildingAreaSelect }.keys.first()
    }

    override fun onRecommendLoaded(dto: RalvoVelRecommendResponseDto?) {
        // Once recommendations arrive, the lower inquiry button row is shown. In the question flow
        // the fragment is told they have loaded, and on the telephone step its next button
        // appears, enabled only when its input is valid.
        underButtonsView.visibility = View.VISIBLE
        if (isQuestionShown) {
            val fragment = questionFragment()
            fragment.isRecommendLoaded = true
            if (fragment.inputState == InputState.TELNUM) {
                fragment.nextButton.visibility = View.VISIBLE
                fragment.nextButton.isEnabled = fragment.isInputValid()
            }
        }
        // The impression beacon lists the project codes of the first content's properties, with
        // one matching custom entry each. When dto or its contents is null, the beacon is still
        // sent, with no entries.
        NcParam().also { param ->
            RalvoVelRecommendParam().also { customParam ->
                customParam.recId = dto?.meta?.recommendId
                dto?.contents?.get(0)?.also { content ->
                    content.bukkens.forEach { dtoItem ->
                        param.add(NcParam.Entry(dtoItem.projectCd))
                        customParam.add(
                            RalvoVelRecommendParam.Entry(
                                null,
                                content.contentsType,
                                dtoItem.basicSankakuKbn
                            )
                        )
                    }
                }
                BeaconTracker.trackEvent(this, "RecommendImpression", BeaconData(RalvoVelInputActivity::class.java).also {
                    it.params.add(param)
                    it.params.add(customParam)
                }, 0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for ActivityRequestCode.INPUT_QUESTION switches the screen to the full
        // form; other results are ignored. The recommend view is rebuilt from the stored response
        // and checked properties, and a null response hides the lower button row.
        if (RESULT_OK == resultCode && ActivityRequestCode.INPUT_QUESTION == requestCode) {
            recommendsView.setup(
                recommendResponse,
                recommendProperties,
                RalvoVelRecommendView.RecommendType.INPUT,
                getRecommendNum(),
                this
            )
            if (recommendResponse == null) {
                underButtonsView.visibility = View.GONE
            }
            updateBudgetView()
            updateRoomLayoutViews()
            updateBuildingAreaView()

            binding.priceMailCheckBox.isChecked = priceMailChecked
            binding.mailMagazineCheckBox.isChecked = mailMagazineChecked
            // isQuestionShown is cleared before restoreInput, because restoreInput returns early
            // while the question flow is active and would leave the fields empty. isCheck true
            // also starts the city search for the saved prefecture.
            inputState = InputState.ALL
            isQuestionShown = false

            restoreInput(true)

            binding.inputQuestionLayout.visibility = View.GONE
            binding.inputAllLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The header back icon saves and then calls finish(), which may still show the cancel popup
     * instead of closing.
     */
    override fun onNavigationIconClick() {
        saveInput()
        BeaconTracker.trackEvent(this, "TapInquiryClose", BeaconData(RalvoVelInputActivity::class.java), 0)
        finish()
    }

    /**
     * A prefecture change resets the city list and looks up the cities of the new prefecture. Both
     * spinners then recheck all fields, with only the address display updated, and set both
     * inquiry buttons from the result.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        when (parent?.id) {
            R.id.prefecture_spinner -> {
                // The first event is the spinner reporting its initial position, not a user
                // choice.
                if (isFirstPrefectureSelection) {
                    isFirstPrefectureSelection = false
                    return
                }
                // Consumes the one event caused by the zip lookup, so the city list is not reset
                // and no second search without a city code starts.
                if (isPrefectureSetByZip) {
                    isPrefectureSetByZip = false
                    return
                }
                // The city list is emptied to its default entry before the search, so a city of
                // the old prefecture cannot stay selected.
                resetCityAdapter()
                // The default entry is a String too, so the cast holds; a search starts only when
                // findByName returns a prefecture.
                val prefName = parent?.selectedItem as String
                Prefectures.findByName(prefName)?.also { pref ->
                    requestCitySearch(pref.code, "")
                }

                val isValid = validateAll(R.id.prefecture_spinner)
                buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, isValid)
                underButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, isValid)
            }
            R.id.city_spinner -> {
                // The first city event is ignored only when it lands on the default entry. A first
                // event on a real city, such as one preselected by a city search, still validates.
                if (isFirstCitySelection) {
                    isFirstCitySelection = false
                    if (getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default) ==
                        parent?.getItemAtPosition(position).toString()) {
                        return
                    }
                }
                val isValid = validateAll(R.id.city_spinner)
                buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, isValid)
                underButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, isValid)
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}


    override fun onSuggestClick(suggest: String) {
        MailDomainSuggestPopupWindow.replaceMailDomain(mailEditText, suggest)
    }

    /**
     * Every close path goes through this override. While the question flow is active and the
     * cancel popup has not been answered, it only shows the popup and logs its impression; the
     * activity stays open until onCancelInput calls finish again.
     */
    override fun finish() {
        if (isQuestionShown && !isCancelPopupAnswered) {
            RalvoVelInputCancelPopupDialogFragment().also {
                DialogUtil.showDialog(supportFragmentManager, it)
            }
            BeaconTracker.trackEvent(this, "InquiryCancelPopupImp",
                BeaconData(RalvoVelInputActivity::class.java), 0)
        } else {
            super.finish()
        }
    }

    /**
     * Handles the two single-choice dialogs by tag. The chosen key becomes the value and its map
     * label becomes the shown text. A null choice becomes the empty key, whose label is 指定なし and
     * whose icon is ICON_ANY. A key missing from the map shows the default survey label but keeps
     * the key as the value. Any other tag is ignored.
     */
    override fun onChoiceConfirmed(tag: String?, selectValue: String?) {
        if (tag == "budgetSingleSelect") {
            val value: String = selectValue ?: ""

            budgetSelect =
                RalvoVelInputActivity.BUDGET_MAP[value] ?: getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            budgetValue = value
            updateBudgetView()
        } else if (tag == "buildingAreaSingleSelect") {
            val value = selectValue ?: ""
            buildingAreaSelect =
                RalvoVelInputActivity.BUILDING_AREA_MAP[value] ?: getString(R.string.label_ui_buy_mspropertydetail_msinputquestiononeanswerformview_survey_defalut_text)
            buildingAreaValue = value
            updateBuildingAreaView()
        }
    }

    // endregion

    // region methods

    /** 都道府県コードで市区郡情報の取得 */
    fun requestCitySearch(tf: String, selectCityCd: String) {
        // Starts the city lookup for prefecture code tf and keeps selectCityCd for the callback to
        // preselect. Only one search runs at a time: a call made while citySearchTask is set is
        // dropped along with its city code. So a zip result that arrives during the restore search
        // from onCreate keeps the restore search's city choice.
        if (citySearchTask != null) {
            return
        }
        val dto = CitySearchRequestDto()
        dto.tf = tf
        val objectParms = dto.toParam()
        val task = ApiTask(
            "get",
            resources.getString(R.string.city_search_url),
            objectParms,
            CitySearchParser()
        )
        // Keeping the task in citySearchTask is what makes finishLoadingIfReady wait for this
        // search.
        citySearchTask = task.apply {
            enqueue(CitySearchTaskCallback(selectCityCd))
        }
    }

    /**
     * Empties the city adapter back to just its default entry, selects that entry and returns the
     * same adapter for the caller to append cities to. The cast relies on onCreate having
     * installed an ArrayAdapter of CitySearchResponseDto.City.
     */
    fun resetCityAdapter(): ArrayAdapter<CitySearchResponseDto.City> {
        val arrayAdapter = citySpinner.adapter as ArrayAdapter<CitySearchResponseDto.City>
        arrayAdapter.clear() // Clear後は初期表示の設定

        val city = CitySearchResponseDto.City()
        city.shikugunNm = getString(R.string.label_buy_detail_msinquiryinput_city_spinner_default)
        arrayAdapter.add(city)
        citySpinner.setSelection(0)

        return arrayAdapter
    }

    /** 入力内容の保存 */
    fun saveInput() {
        // In the question flow the fragment saves its own fields. Otherwise the stored InputInfo
        // is loaded first, so fields not set here survive, and then each form field overwrites its
        // entry; empty text fields are written as empty strings.
        if (isQuestionShown) {
            questionFragment().saveInputInfo()
        } else {
            val repository = inquiryPresetRepository
            var info = InquiryPresetUtil.loadInputInfo(applicationContext)
            if (info == null) {
                info = InquiryPresetUtil.InputInfo()
            }
            info.nameSei = seiEditText.text.toString()
            info.nameMei = meiEditText.text.toString()
            info.nameKanaSei = kanaSeiEditText.text.toString()
            info.nameKanaMei = kanaMeiEditText.text.toString()
            info.mail = mailEditText.text.toString()
            info.tel = telEditText.text.toString()
            info.zip = zipEditText.text.toString()
            // The cast holds for every prefecture entry, the default one included; the name is
            // turned back into a code with findByName.
            val prefName = prefectureSpinner.selectedItem as String
            info.prefectureCd = Prefectures.findByName(prefName)?.code
            val selectedItem = citySpinner.selectedItem as CitySearchResponseDto.City
            info.cityCd = selectedItem.shikugunCd
            info.msAddress = townEditText.text.toString()
            val repository2 = inquiryPresetRepository
            InquiryPresetUtil.saveInputInfo(applicationContext, info)
        }
    }

    /** 入力情報の復元 */
    fun restoreInput(isCheck: Boolean) {
        // Refills the form from the saved InputInfo. The delete link appears when any saved field
        // holds text. Fields are set only for non-blank saved values, so a blank entry leaves
        // whatever the field already shows. isCheck asks for a city search with the saved city
        // code once the saved prefecture is selected.
        val repository = inquiryPresetRepository
        InquiryPresetUtil.clearExpiredTempInfo(applicationContext)
        val info = InquiryPresetUtil.loadInputInfo(applicationContext)
        if (info != null) {
            if (listOf(
                    info.nameSei,
                    info.nameMei,
                    info.nameKanaSei,
                    info.nameKanaMei,
                    info.mail,
                    info.tel,
                    info.zip,
                    info.prefectureCd,
                    info.cityCd,
                    info.msAddress).any { !it.isNullOrEmpty() }) {
                deleteTextView.visibility = View.VISIBLE
            }

            if (isQuestionShown) {
                // アンケートpage
                // The fragment's forms read the saved input themselves when they are bound.
                return
            }
            // Each setText fires that field's InputFieldTextWatcher, so validation and the button
            // states follow the restored text.
            if (!info.nameSei.isNullOrBlank()) {
                seiEditText.setText(info.nameSei)
            }
            if (!info.nameMei.isNullOrBlank()) {
                meiEditText.setText(info.nameMei)
            }
            if (!info.nameKanaSei.isNullOrBlank()) {
                kanaSeiEditText.setText(info.nameKanaSei)
            }
            if (!info.nameKanaMei.isNullOrBlank()) {
                kanaMeiEditText.setText(info.nameKanaMei)
            }
            if (!info.mail.isNullOrBlank()) {
                mailEditText.setText(info.mail)
            }
            if (!info.tel.isNullOrBlank()) {
                telEditText.setText(info.tel)
            }
            if (!info.zip.isNullOrBlank()) {
                zipEditText.setText(info.zip)
            }
            if (!info.prefectureCd.isNullOrBlank()) {
                Prefectures.findByCode(
                    info.prefectureCd)?.also {
                    // The prefecture is found by name in the adapter and selected with the
                    // listener detached, so onItemSelected neither resets the city list nor starts
                    // its own search for this restore.
                    val arrayAdapter = prefectureSpinner.adapter as ArrayAdapter<*>
                    val min = 0
                    val max = arrayAdapter.count
                    for (i in min until max) {
                        if (it.name == arrayAdapter.getItem(i)) {
                            // spinner
                            prefectureSpinner.onItemSelectedListener = null
                            prefectureSpinner.setSelection(i, false)
                            prefectureSpinner.onItemSelectedListener = this
                            break
                        }
                    }
                    if (isCheck) {
                        requestCitySearch(info.prefectureCd, info.cityCd ?: "")
                    }
                }
            }
            if (!info.msAddress.isNullOrBlank()) {
                townEditText.setText(
                        info.msAddress)
            }
        }
    }

    /**
     * Reads the recommendation count from remote config and clamps it to 0..20, using 10 when the
     * value does not parse as an Int. For example, "25" gives 20, "-3" gives 0, "7" gives 7 and
     * "abc" gives 10. The local named min holds the clamped result.
     */
    fun getRecommendNum(): Int {
        val VALUE_MS_AND_INQUIRY_INPUT_RECOMMEND_NUM = "MS_AND_INQUIRY_INPUT_RECOMMEND_NUM"
        val min: Int
        val max: Int
        RemoteConfig(this)
        val configuredMax: Int? = RemoteConfig.getRemoteString(VALUE_MS_AND_INQUIRY_INPUT_RECOMMEND_NUM).toIntOrNull()

        max = configuredMax ?: 10
        min = if (max > 20) {
            20
        } else {
            if (max < 0) {
                0
            } else {
                max
            }
        }
        return min
    }

    /** 確認画面へ遷移 */
    fun toConfirm(hankyoType: String) {
        // Validates every field with its display on, so all errors show at once. Only when
        // everything is valid does it save the input and open the confirm screen; otherwise a
        // general error alert appears. The optional telephone check is run apart from the required
        // fields, and hankyoType is only logged.
        val isTelValid = validateTel()
        val isNameValid = validateName(false, false)
        val isMailValid = validateMail(false)
        val isZipValid = validateZip(false)
        val isPrefectureCityValid = validatePrefectureCity(false)
        val isTownValid = validateTown(false)
        val isValid = isNameValid && isMailValid && isZipValid && isPrefectureCityValid && isTownValid
        // The address icon reflects the prefecture, city and town checks together, since none of
        // those checks sets it alone.
        addressImageView.setBackgroundResource(if (isPrefectureCityValid && isTownValid) ICON_OK else ICON_REQUIRED)
        if (isTelValid && isValid) {
            BeaconTracker.trackEvent(this, "FormInputToConfirm",
                BeaconData(RalvoVelInputActivity::class.java).apply {
                    params.add(Param("hankyo_type", hankyoType))
                }, 0)
            saveInput()
            val checkedProperties = recommendsView.getCheckedProperties()
            val confirmParamDto = RalvoVelConfirmParamDto()
            confirmParamDto.nameSei = seiEditText.text.toString()
            confirmParamDto.nameMei = meiEditText.text.toString()
            confirmParamDto.kanaSei = kanaSeiEditText.text.toString()
            confirmParamDto.kanaMei = kanaMeiEditText.text.toString()
            confirmParamDto.mail = mailEditText.text.toString()
            confirmParamDto.zip = zipEditText.text.toString()
            val prefectureName = prefectureSpinner.selectedItem as String
            confirmParamDto.prefectureName = prefectureName
            Prefectures.findByName(prefectureName)?.also { pref ->
                confirmParamDto.prefectureCode = pref.code
            }
            val city = citySpinner.selectedItem as CitySearchResponseDto.City
            confirmParamDto.cityName = city.shikugunNm
            confirmParamDto.cityCode = city.shikugunCd
            confirmParamDto.address = townEditText.text.toString()
            confirmParamDto.tel = telEditText.text.toString()
            confirmParamDto.fromCd = paramDto.fromCd
            // Original properties are sent unless isObi() holds, each tagged with recommendType
            // orig. Each checked recommendation follows with its own recommend id and type.
            for (item in inquiryProperties) {
                if (!item.isObi()) {
                    confirmParamDto.properties.add(RalvoVelConfirmParamDto.Property().apply {
                        projectCd = item.projectCd
                        propertyType = item.shubetsu
                        propertyName = item.bukkenNm
                        recommendType = "orig"
                        baseKbn = item.basicSankakuKbn
                    })
                }
            }
            for (property in checkedProperties) {
                confirmParamDto.properties.add(RalvoVelConfirmParamDto.Property().apply {
                    projectCd = property.projectCd
                    propertyType = "010"
                    propertyName = property.propertyName
                    recommendId = property.recommendId
                    recommendType = property.recommendType
                    baseKbn = property.baseKbn
                })
            }
            confirmParamDto.budgetSelect = budgetSelect
            confirmParamDto.budgetValue = budgetValue
            // Column names follow the map's iteration order, counted from 1. With the default
            // order, a checked 2K/DK/LDK is at index 2 and gives ms_kibo_madori3; after a restore,
            // the order is that of the saved keys.
            roomLayouts.entries.forEachIndexed { index, entry ->
                if (entry.value) {
                    confirmParamDto.roomLayoutSelects.add(entry.key)
                    confirmParamDto.roomLayoutColumns.add("ms_kibo_madori" + (index + 1))
                }
            }
            confirmParamDto.buildingAreaSelect = buildingAreaSelect
            confirmParamDto.buildingAreaValue = buildingAreaValue

            // The check flags are read from the checkboxes, not from priceMailChecked or
            // mailMagazineChecked, so a change the user makes on the full form wins. Each flag is
            // also logged as 1 or 0.
            confirmParamDto.isPriceMailChecked = binding.priceMailCheckBox.isChecked
            val priceMailChecked = (if (confirmParamDto.isPriceMailChecked) 1 else 0).toString()
            BeaconTracker.trackEvent(this, "PriceMailPermission",
                BeaconData(RalvoVelInputActivity::class.java).apply {
                    params.add(Param("checked", priceMailChecked))
                }, 0)

            confirmParamDto.isMailMagazineChecked = binding.mailMagazineCheckBox.isChecked
            val mailMagazineChecked = (if (confirmParamDto.isMailMagazineChecked) 1 else 0).toString()
            BeaconTracker.trackEvent(this, "MailMagazinePermission",
                BeaconData(RalvoVelInputActivity::class.java).apply {
                    params.add(Param("checked", mailMagazineChecked))
                }, 0)

            val intent = IntentUtil.createParcelableIntent(this, RalvoVelConfirmActivity::class.java, confirmParamDto)
            val flowData = BeaconFlowData()
            val ncParam = NcParam()
            // The flow beacon lists every requested project code, filtered or not, plus the
            // checked recommendations.
            for (projectCd in paramDto.projectCds) {
                ncParam.add(NcParam.Entry(projectCd))
            }
            for (property in checkedProperties) {
                ncParam.add(NcParam.Entry(property.projectCd))
            }
            ncParam.commaJoined = true
            flowData.ncParam = ncParam
            BeaconFlowManager.putFlowData(intent, flowData)
            startActivity(intent)
            return
        }
        val message = getString(R.string.label_buy_detail_msinquiryinput_error)
        AlertDialogFragmentX.Manager("alert", "", message).show(this)
    }

    /**
     * Shows budgetSelect and sets the icon to ICON_OK once a non-empty key is chosen; the empty
     * key counts as unchosen.
     */
    fun updateBudgetView() {
        (budgetTextViewLazy.value).text = budgetSelect
        val imageView = budgetImageViewLazy.value
        imageView.setBackgroundResource(
            if (budgetValue.isEmpty()) {
                ICON_ANY
            } else {
                ICON_OK
            }
        )
    }

    /**
     * Same rule as updateBudgetView, for the building area: an empty buildingAreaValue shows
     * ICON_ANY.
     */
    fun updateBuildingAreaView() {
        (buildingAreaTextViewLazy.value).text = buildingAreaSelect
        val imageView = buildingAreaImageViewLazy.value
        imageView.setBackgroundResource(
            if (buildingAreaValue.isEmpty()) {
                ICON_ANY
            } else {
                ICON_OK
            }
        )
    }

    /**
     * Applies roomLayouts to the six checkboxes by position: the n-th map entry drives the n-th
     * binding, so the map must hold at most six entries or the list lookup fails. Checked boxes
     * get the green card color and others white. The section icon is ICON_OK when any entry is
     * true.
     */
    fun updateRoomLayoutViews() {
        var index = 0
        roomLayouts.forEach { (_, value) ->
            val checkboxItemBinding: UiBuyMspropertydetailMsinquiryinputCheckboxItemBinding =

                listOf(
                    oneRoomCheckboxLazy.value,
                    oneKCheckboxLazy.value,
                    twoKCheckboxLazy.value,
                    threeKCheckboxLazy.value,
                    fourKCheckboxLazy.value,
                    fiveKCheckboxLazy.value
                ).get(index)

            checkboxItemBinding.checkBox.apply {
                isChecked = value
            }
            val backgroundColor = if (checkboxItemBinding.checkBox.isChecked) {
                ContextCompat.getColor(applicationContext, R.color.gl_green2)
            } else {
                ContextCompat.getColor(applicationContext, R.color.gl_white)
            }
            checkboxItemBinding.cardView.setCardBackgroundColor(backgroundColor)
            index++
        }
        val imageView = roomLayoutImageViewLazy.value
        if (roomLayouts.isNotEmpty()) {
            imageView.setBackgroundResource(
                if (roomLayouts.values.any { it == true }) {
                    ICON_OK
                } else {
                    ICON_ANY
                }
            )
        } else {
            imageView.setBackgroundResource(ICON_ANY)
        }
    }

    /** メールアドレスの入力チェック。isSilent の場合は表示を更新しない */
    fun validateMail(isSilent: Boolean): Boolean {
        var error: String? = if (mailEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_mail_required)
        } else {
            null
        }
        if (error == null) {
            val regex = Regex("^[!#\$%&'*+\\-./=?^_`{|}~\\[\\]0-9a-zA-Z]+@([a-z0-9\\-_]+\\.)+[a-z0-9\\-_]+\$")
            if (!regex.matches(mailEditText.text.toString())) {
                error = getString(R.string.label_buy_detail_msinquiryinput_error_mail_taboo)
            }
        }
        val isValid = error == null
        if (isSilent) {
            return isValid
        }
        if (isValid) {
            mailEditText.setBackgroundResource(BACKGROUND_NORMAL)
            mailImageView.setBackgroundResource(ICON_OK)
            mailErrorTextView.visibility = View.GONE
            return isValid
        }
        mailEditText.setBackgroundResource(BACKGROUND_ERROR)
        mailImageView.setBackgroundResource(ICON_REQUIRED)
        mailErrorTextView.text = error
        mailErrorTextView.visibility = View.VISIBLE
        return isValid
    }

    /** 氏名・フリガナの入力チェック。silent の側は表示を更新しない */
    fun validateName(isNameSilent: Boolean, isKanaSilent: Boolean): Boolean {
        // Checks the name pair and the kana pair separately. Each flag silences only its own
        // pair's display, and the shared name icon is updated unless both are silent. A name part
        // fails when blank or when FormUtil rejects it. A kana part fails when empty or when any
        // character lies outside U+30A0 to U+30FF, so half-width katakana or a space fails. The
        // error text shows the family-name error first.
        var seiError: String? = if (seiEditText.text.isNullOrBlank()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_name_required)
        } else {
            null
        }
        if (seiError == null) {
            if (!FormUtil.isValidInputText(seiEditText.text.toString())) {
                seiError = getString(R.string.label_buy_detail_msinquiryinput_error_name_taboo)
            }
        }
        if (!isNameSilent) {
            seiEditText.setBackgroundResource(if (seiError == null) BACKGROUND_NORMAL else BACKGROUND_ERROR)
        }
        var meiError: String? = if (meiEditText.text.isNullOrBlank()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_name_required)
        } else {
            null
        }
        if (meiError == null) {
            if (!FormUtil.isValidInputText(meiEditText.text.toString())) {
                meiError = getString(R.string.label_buy_detail_msinquiryinput_error_name_taboo)
            }
        }
        if (!isNameSilent) {
            meiEditText.setBackgroundResource(if (meiError == null) BACKGROUND_NORMAL else BACKGROUND_ERROR)
        }
        val isNameValid = seiError == null && meiError == null
        if (!isNameSilent) {
            if (isNameValid) {
                seiMeiErrorTextView.visibility = View.GONE
            } else {
                seiMeiErrorTextView.text = if (seiError.isNullOrEmpty()) meiError else seiError
                seiMeiErrorTextView.visibility = View.VISIBLE
            }
        }
        var kanaSeiError: String? = if (kanaSeiEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_kana_required)
        } else {
            null
        }
        if (kanaSeiError == null) {
            val regex = Regex("^[\\u30A0-\\u30FF]+$")
            if (!regex.matches(kanaSeiEditText.text.toString())) {
                kanaSeiError = getString(R.string.label_buy_detail_msinquiryinput_error_kana_taboo)
            }
        }
        if (!isKanaSilent) {
            kanaSeiEditText.setBackgroundResource(if (kanaSeiError == null) BACKGROUND_NORMAL else BACKGROUND_ERROR)
        }
        var kanaMeiError: String? = if (kanaMeiEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_kana_required)
        } else {
            null
        }
        if (kanaMeiError == null) {
            val regex = Regex("^[\\u30A0-\\u30FF]+$")
            if (!regex.matches(kanaMeiEditText.text.toString())) {
                kanaMeiError = getString(R.string.label_buy_detail_msinquiryinput_error_kana_taboo)
            }
        }
        if (!isKanaSilent) {
            kanaMeiEditText.setBackgroundResource(if (kanaMeiError == null) BACKGROUND_NORMAL else BACKGROUND_ERROR)
        }
        val isKanaValid = kanaSeiError == null && kanaMeiError == null
        if (!isKanaSilent) {
            if (isKanaValid) {
                kanaSeiMeiErrorTextView.visibility = View.GONE
            } else {
                kanaSeiMeiErrorTextView.text = if (kanaSeiError.isNullOrEmpty()) kanaMeiError else kanaSeiError
                kanaSeiMeiErrorTextView.visibility = View.VISIBLE
            }
        }
        val isValid = isNameValid && isKanaValid
        if (isNameSilent && isKanaSilent) {
            return isValid
        }
        nameImageView.setBackgroundResource(if (isValid) ICON_OK else ICON_REQUIRED)
        return isValid
    }

    /** 電話番号の入力チェック（任意項目） */
    fun validateTel(): Boolean {
        // Telephone is optional: an empty field passes with ICON_ANY and no error. Any text must
        // be 10 or 11 digits only, so 0123456789 passes and 012-345-6789 fails. A failure shows
        // ICON_ANY, not ICON_REQUIRED. There is no silent mode, so every call updates the display.
        if (!telEditText.text.isNullOrEmpty()) {
            val regex = Regex("^[0-9]{10,11}$")
            val error: String? = if (!regex.matches(telEditText.text.toString())) {
                getString(R.string.label_buy_detail_msinquiryinput_error_tel_taboo)
            } else {
                null
            }
            var isValid = true
            if (error != null) {
                isValid = false
            }
            if (isValid) {
                telEditText.setBackgroundResource(BACKGROUND_NORMAL)
                telImageView.setBackgroundResource(ICON_OK)
                telErrorTextView.visibility = View.GONE
                return isValid
            }
            telEditText.setBackgroundResource(BACKGROUND_ERROR)
            telImageView.setBackgroundResource(ICON_ANY)
            telErrorTextView.text = error
            telErrorTextView.visibility = View.VISIBLE
            return isValid
        }
        telEditText.setBackgroundResource(BACKGROUND_NORMAL)
        telImageView.setBackgroundResource(ICON_ANY)
        telErrorTextView.visibility = View.GONE
        return true
    }

    /** 町名番地の入力チェック。isSilent の場合は表示を更新しない */
    fun validateTown(isSilent: Boolean): Boolean {
        // The town field only needs to be non-empty. It has no icon of its own; the caller sets
        // the combined address icon.
        val error: String? = if (townEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_town_required)
        } else {
            null
        }
        val isValid = error == null
        if (isSilent) {
            return isValid
        }
        if (isValid) {
            townEditText.setBackgroundResource(BACKGROUND_NORMAL)
            townErrorTextView.visibility = View.GONE
            return isValid
        }
        townEditText.setBackgroundResource(BACKGROUND_ERROR)
        townErrorTextView.text = error
        townErrorTextView.visibility = View.VISIBLE
        return isValid
    }

    /** 郵便番号の入力チェック。isSilent の場合は表示を更新しない */
    fun validateZip(isSilent: Boolean): Boolean {
        // Requires exactly seven digits. Regex.matches tests the whole text, so 1234567 passes
        // while 123-4567 and 12345678 fail.
        var error: String? = if (zipEditText.text.isNullOrEmpty()) {
            getString(R.string.label_buy_detail_msinquiryinput_error_zip_required)
        } else {
            null
        }
        if (error == null) {
            val regex = Regex("^[0-9]{7}")
            if (!regex.matches(zipEditText.text.toString())) {
                error = getString(R.string.label_buy_detail_msinquiryinput_error_zip_taboo)
            }
        }
        val isValid = error == null
        if (isSilent) {
            return isValid
        }
        if (isValid) {
            zipEditText.setBackgroundResource(BACKGROUND_NORMAL)
            zipImageView.setBackgroundResource(ICON_OK)
            zipErrorTextView.visibility = View.GONE
            return isValid
        }
        zipEditText.setBackgroundResource(BACKGROUND_ERROR)
        zipImageView.setBackgroundResource(ICON_REQUIRED)
        zipErrorTextView.text = error
        zipErrorTextView.visibility = View.VISIBLE
        return isValid
    }

    /** 都道府県・市区郡の選択チェック。isSilent の場合は表示を更新しない */
    fun validatePrefectureCity(isSilent: Boolean): Boolean {
        // Both spinners must be off position 0, their default entry. One error text and one error
        // background style cover both spinners together.
        val error: String? = if (prefectureSpinner.selectedItemPosition != 0) {
            if (citySpinner.selectedItemPosition != 0) {
                null
            } else {
                getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
            }
        } else {
            getString(R.string.label_buy_detail_msinquiryinput_error_prefecture_city_required)
        }
        val isValid = error == null
        if (isSilent) {
            return isValid
        }
        if (isValid) {
            prefectureCityErrorTextView.visibility = View.GONE
            prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner)
            citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_spinner)
            return isValid
        }
        prefectureCityErrorTextView.text = error
        prefectureCityErrorTextView.visibility = View.VISIBLE
        prefectureSpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner)
        citySpinner.setBackgroundResource(R.drawable.shape_buy_detail_buyinquiryinput_address_error_spinner)
        return isValid
    }

    /** 全項目の入力チェック。表示は変更された項目だけ更新する */
    fun validateAll(viewId: Int): Boolean {
        // Runs every required check. Only the field named by viewId updates its display and the
        // rest stay silent, so typing in one field does not mark untouched fields. The telephone
        // is not part of this result, so the inquiry buttons never wait on it. The address icon is
        // refreshed only for the prefecture, city and town ids.
        val isNameValid = validateName(
            viewId != R.id.name_sei_editText && viewId != R.id.name_mei_editText,
            viewId != R.id.kana_sei_editText && viewId != R.id.kana_mei_editText
        )
        val isMailValid = validateMail(viewId != R.id.mail_editText)
        val isZipValid = validateZip(viewId != R.id.zip_editText)
        val isPrefectureCityValid = validatePrefectureCity(
            !(viewId == R.id.prefecture_spinner || viewId == R.id.city_spinner)
        )
        val isTownValid = validateTown(viewId != R.id.town_address_editText)
        if (viewId == R.id.prefecture_spinner ||
            viewId == R.id.city_spinner ||
            viewId == R.id.town_address_editText) {
            addressImageView.setBackgroundResource(if (isPrefectureCityValid && isTownValid) ICON_OK else ICON_REQUIRED)
        }
        return isNameValid && isMailValid && isZipValid && isPrefectureCityValid && isTownValid
    }

    // endregion

    // region inner class
    inner class CitySearchTaskCallback(val initialCityCd: String) : ApiTask.Callback<CitySearchResponseDto> {

        /**
         * Callbacks for one city search, where initialCityCd is the city code to preselect. Every
         * outcome clears citySearchTask and calls finishLoadingIfReady, so the first load can
         * finish even when the search fails. Cancel and error leave the city list as it was and
         * select its first entry.
         */
        override fun onCancelled() {
            citySearchTask = null
            citySpinner.setSelection(0)
            finishLoadingIfReady(this@RalvoVelInputActivity)
        }

        override fun onError(errorCode: Int, httpCode: Int) {
            citySearchTask = null
            val message = getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alert", "", message).show(this@RalvoVelInputActivity)
            citySpinner.setSelection(0)
            finishLoadingIfReady(this@RalvoVelInputActivity)
        }

        override fun onSuccess(dto: CitySearchResponseDto?) {
            citySearchTask = null
            // A missing or empty list leaves the spinner untouched. Otherwise the adapter is reset
            // and refilled, skipping cities without a name. Example: with the default entry plus
            // cities A and B, where B matches, the count is 3 after B is added, so selection is 1
            // and position 2 is selected.
            if (!dto?.cityList.isNullOrEmpty()) {
                val arrayAdapter = resetCityAdapter()
                var selection = -1
                dto?.cityList?.forEach { city ->
                    if (!city.shikugunNm.isNullOrEmpty()) {
                        arrayAdapter.add(city)
                        // The index counts the cities added, without the placeholder. The +1
                        // below skips the placeholder.
                        if (initialCityCd == city.shikugunCd) {
                            selection = arrayAdapter.count - 2
                        }
                    }
                }
                citySpinner.adapter = arrayAdapter
                if (selection > -1) {
                    // 先頭は初期表示の項目
                    citySpinner.setSelection(selection + 1)
                }
            }
            finishLoadingIfReady(this@RalvoVelInputActivity)
        }
    }

    /**
     * Each scroll event posts a HIDE_GUIDE action to the main thread 300 ms later, so one long
     * scroll queues many such actions. The gesture is passed on only when both events are present;
     * otherwise it returns false.
     */
    inner class GestureDetectorListener : GestureDetector.SimpleOnGestureListener() {

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            Handler(Looper.getMainLooper()).postDelayed(RalvoVelInputDelayedAction(this@RalvoVelInputActivity, RalvoVelInputDelayedActionType.HIDE_GUIDE), 300L)
            if (e1 != null && e2 != null) {
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
            return false
        }
    }

    /**
     * Validates on every change. The telephone field checks only itself, since validateAll leaves
     * it out. Any other field runs validateAll with its own id and sets both inquiry buttons from
     * the result, so a setText during restore updates them too.
     */
    inner class InputFieldTextWatcher(val viewId: Int) : TextWatcher {

        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (viewId == R.id.tel_editText) {
                validateTel()
                return
            }
            val isValid = validateAll(viewId)
            buttonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, isValid)
            underButtonsView.setButtonEnabled(ButtonsView.Tag.inquiryTag, isValid)
        }
    }

    /**
     * Form steps in the order the question flow asks them. onCreate picks the first step whose
     * saved data is missing or invalid. Any value other than ALL shows the question fragment, and
     * ALL shows the full form.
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

    /**
     * Handles the member info request that a property list success starts when no member id is
     * stored. Error and success both call finishLoadingIfReady; an auth error code also logs the
     * user out, and success stores the user id and nickname. Cancel only clears the task field.
     */
    inner class MemberTaskCallback : ApiTask.Callback<MemberResponseDto> {

        override fun onCancelled() {
            memberTask = null
        }

        override fun onError(errorCode: Int, httpCode: Int) {
            memberTask = null
            if (RidUtil.isAuthErrorCode(errorCode)) {
                RidUtil.saveLoginError(errorCode, applicationContext)
                RidUtil.logout(applicationContext)
            }
            finishLoadingIfReady(this@RalvoVelInputActivity)
        }

        override fun onSuccess(dto: MemberResponseDto?) {
            memberTask = null
            if (dto != null) {
                RidUtil.saveMemberInfo(applicationContext, dto.cusUserId, dto.cusNicname)
            }
            finishLoadingIfReady(this@RalvoVelInputActivity)
        }
    }

    /**
     * On error the progress dialog is hidden and a network alert with its own codes appears, but
     * finishLoadingIfReady is not called, so the form is not built. Cancel only clears the field.
     */
    inner class PropertyListTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

        override fun onCancelled() {
            propertyListTask = null
        }

        override fun onError(errorCode: Int, httpCode: Int) {
            propertyListTask = null
            progressBackManager.dismiss(this@RalvoVelInputActivity)
            val message = getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alertBack", "", message).apply {
                cancelListener = ActionClickListener(this@RalvoVelInputActivity, 18)
                setPositiveButton("OK", ActionClickListener(this@RalvoVelInputActivity, 19))
            }.show(this@RalvoVelInputActivity)
        }

        override fun onSuccess(dto: PropertyListResponseDto?) {
            propertyListTask = null
            propertyListResponse = dto
            // A logged-in user without a stored member id gets the member request first, and its
            // callback finishes the load. If that request is already running, returning here is
            // enough, because its callback will call finishLoadingIfReady.
            if (RidUtil.isLoggedIn(applicationContext)) {
                val userId = RidUtil.getLoginInfo(applicationContext).memberId
                if (userId.isNullOrBlank()) {
                    // 会員情報を取得してから表示する
                    if (memberTask != null) {
                        return
                    }
                    val callback = MemberTaskCallback()
                    val requestDto = MemberRequestDto()
                    requestDto.accessToken = RidUtil.getLoginInfo(applicationContext).accessToken
                    memberTask = OtherApi.Member.createMemberTask(this@RalvoVelInputActivity, callback, requestDto.toParam())
                    return
                }
            }
            finishLoadingIfReady(this@RalvoVelInputActivity)
        }
    }

    /**
     * Applies a zip lookup. A server error message goes into the zip error text with br tags
     * removed, and nothing else changes. Otherwise the matching prefecture is selected, a city
     * search starts with the returned prefecture and city codes, and the town field gets ooaza
     * followed by chome when present. Cancel and error return the prefecture spinner to its
     * default entry.
     */
    inner class ZipSearchTaskCallback : ApiTask.Callback<ZipSearchResponseDto> {

        override fun onCancelled() {
            zipSearchTask = null
            prefectureSpinner.setSelection(0)
        }

        override fun onError(errorCode: Int, httpCode: Int) {
            zipSearchTask = null
            progressManager.dismiss(this@RalvoVelInputActivity)
            val message = getString(R.string.msg_common_network_error_dialog_body)
            AlertDialogFragmentX.Manager("alert", "", message).show(this@RalvoVelInputActivity)
            prefectureSpinner.setSelection(0)
        }

        override fun onSuccess(dto: ZipSearchResponseDto?) {
            zipSearchTask = null
            progressManager.dismiss(this@RalvoVelInputActivity)
            val errMsg = dto?.errMsg
            if (!errMsg.isNullOrEmpty()) {
                zipErrorTextView.visibility = View.VISIBLE
                zipErrorTextView.text = Regex("<[Bb][Rr]\\s*/?>").replace(errMsg, "")
                return
            }
            zipErrorTextView.visibility = View.GONE
            val todofuken = dto?.todofuken
            if (!todofuken.isNullOrEmpty()) {
                val arrayAdapter = prefectureSpinner.adapter
                val count = arrayAdapter.count
                for (i in 0 until count) {
                    if (todofuken == arrayAdapter.getItem(i)) {
                        // Set before setSelection so onItemSelected skips the city reset. The city
                        // search below carries the zip's city code. An unchanged selection reports
                        // nothing, so the flag is then left clear.
                        isPrefectureSetByZip = i != prefectureSpinner.selectedItemPosition
                        prefectureSpinner.setSelection(i)
                        break
                    }
                }
            }
            if (dto != null) {
                // The returned codes go to requestCitySearch, which drops this call while another
                // city search is running.
                requestCitySearch(dto.todofukenCd, dto.shigunkuCd)
            }
            val ooaza = dto?.ooaza
            if (!ooaza.isNullOrEmpty()) {
                val chome = dto?.chome
                val builder = StringBuilder(ooaza)
                if (!chome.isNullOrEmpty()) {
                    builder.append(chome)
                }
                townEditText.setText(builder.toString())
            }
        }
    }

    /**
     * The request code onActivityResult checks before switching to the full form.
     */
    object ActivityRequestCode {
        const val INPUT_QUESTION = 1
    }

    object DialogTag

    object ShareData {

    }
    // endregion

}
