/*
 * Loads the properties for the rent inquiry input screen and turns the loaded list plus the
 * filled-in form into a confirm-screen parameter, posted through transitionData.
 * loadInquiryProperties must run first: it sets param, then fetches or reuses a response and
 * stores it in inquiryInputResponse. submitInquiry later reads that stored response. The screen
 * reacts to the LiveData fields (loading, finish, tel suggestion, skip, transition). Beacon events
 * are sent through bkRepository, and createBeaconData uses flag bits to choose which extra fields
 * to add.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.rent

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.activity.rent.detail.RentInquiryInputActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryFormView
import jp.co.solnevan.android.suumo.legacy.ui.rent.RentInquiryPropertyContainerView
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtilWrapper
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.viewmodel.rent.ui.RentInquiryFormViewModel
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

/**
 * 賃貸お問合せ入力画面
 */
@OpenForTesting
open class RentInquiryInputViewModel(
    application: Application,
    private val rentPropertyRepository: RentPropertyRepository,
    private val presetRepository: InquiryPresetRepository,
    private val retentionRepository: RentInquiryRetentionRepository,
    validator: RentInquiryFormViewModel.Validator,
    creator: RentInquiryFormViewModel.VariableCreator,
    private val bkRepository: BkRepository,
    val appsFlyerRepository: AppsFlyerRepository,
    private val intentUtilWrapper: IntentUtilWrapper
) : BaseViewModel<RentInquiryInputParamDto>(application) {

    /**
     * Stays null until the observer in loadInquiryProperties receives a response. While it or its
     * item list is null, submitInquiry sends an empty property list.
     */
    private var inquiryInputResponse: RentPropertyListInquiryInputResponseDto? = null

    val showLoadingEvent = MutableLiveData<Event<Boolean>>()
    val dialogEvent = MutableLiveData<Event<Any?>>()
    val finishEvent = MutableLiveData<Event<Unit>>()
    val isLoading = MutableLiveData<Boolean>()

    val transitionData = MutableLiveData<TransitionData<RentInquiryConfirmParamDto, BeaconFlowData>>()
    val messageEvent = MutableLiveData<Event<Any>>()
    val telSuggestEvent = MutableLiveData<Event<Any>>()
    /**
     * submitInquiry peeks at the current event and casts it to ItemVariable. With no value the
     * layoutVariable is null, but a non-null value of another type makes the cast throw.
     */
    val variableEvent = MutableLiveData<Event<Any>>()
    val errorEvent = MutableLiveData<Event<Any>>()

    override fun restoreState(activity: BaseActivity, parcelable: Parcelable?) {
        throw NullPointerException()
    }

    fun logCloseTelSuggest() {
        // Flag 3 sets bit 1, which adds the buddy property code, and bit 2, which leaves out the
        // service label. The page name is always set.
        val beaconData = createBeaconData(this, 3)
        bkRepository.sendEvent("CloseTelSuggest", beaconData)
    }

    val telSuggestSkipEvent = MutableLiveData<Event<Boolean>>()
    private var telSuggestShown = false

    var isSubmitting = false

    /**
     * Becomes true when the first response reaches the observer.
     */
    private var isFormReady: Boolean = false

    fun loadInquiryProperties(activity: RentInquiryInputActivity, paramDto: RentInquiryInputParamDto?) {
        // The base restoreState runs on every call. The work below runs only when initCount is 1,
        // so any other count returns before loading.
        super.restoreState(activity, paramDto)

        if (initCount != 1) return

        (paramDto)?.also {
            // A null paramDto keeps the existing param, and every requireParam call below depends
            // on one already being set.
            this.param = it
        }

        isLoading.setValue(true)

        // リクエストパラメータを生成
        val request = PropertyListRequestDto().also { request ->
            // 1. リクエスト種別
            request.type.add("040")
            // 2. 取得対象物件コード
            request.propertyCd.addAll((requireParam() as RentInquiryInputParamDto).propertyCds)
            request.gik = "1"
        }

        // With no property codes, the screen is asked to finish and nothing is requested.
        if (request.propertyCd.isNullOrEmpty()) {
            finishEvent.setValue(Event(Unit))
            return
        }
        showLoadingEvent.setValue(Event(true))

        val data = (requireParam() as RentInquiryInputParamDto).property
        // A preloaded property is wrapped in a success Resource inside a new MutableLiveData. Both
        // branches then give a LiveData observed the same way, and observeForever delivers the
        // preloaded value at once.
        when (data) {
            null -> rentPropertyRepository.getInquiryInputProperties(request)
            else -> data
                .let { Resource.success(it) }
                .let { MutableLiveData<Resource<RentPropertyListInquiryInputResponseDto>>(it) }
        }
            .observeForever { response ->
                isLoading.setValue(false)
                // observeForever is not tied to a lifecycle, so each later emission overwrites the
                // stored response.
                inquiryInputResponse = response.data
                isFormReady = true
            }
    }

    /**
     * The tel suggestion shows only when telSuggestInfo is non-null, it has not been shown yet and
     * telephony is available. In that case a TelSuggest beacon (flag 3) is sent and the info is
     * posted. also returns the non-null info, so the elvis branch runs only when the chain yields
     * null, and then telSuggestSkipEvent fires.
     */
    fun onTelSuggestRequested() {
        (requireParam() as RentInquiryInputParamDto).telSuggestInfo
            // お問い合わせ入力画面-提案するお電話番号をお知らせ表示判定
            ?.takeIf { telSuggestShown.not() && intentUtilWrapper.isTelephonyAvailable(getApp()) }
            ?.also {
                bkRepository.sendEvent("TelSuggest",
                    createBeaconData(
                        this,
                        3))
                telSuggestEvent.setValue(Event((requireParam() as RentInquiryInputParamDto).telSuggestInfo))
            }
            ?: telSuggestSkipEvent.setValue(Event(true))
    }

    fun submitInquiry(isConfirmed: Boolean, formData: RentInquiryFormView.FormData) {
        val response = inquiryInputResponse

        val properties = when {
            // A missing response or a null item list gives an empty property list, and the
            // transition is still posted.
            response == null || response.item == null -> emptyList<RentInquiryConfirmParamDto.Property>()
            else -> with(response.item) {
                map { item ->
                    val bukkenCd = item.bukkenCd
                    val kanigazo = item.kanigazo
                    val getsugaku = item.getsugaku
                    val kanrihi = item.kanrihi
                    // Blank parts are dropped before joining with no separator. For example,
                    // "Tokyo", null and "Shinjuku" become "TokyoShinjuku".
                    val address =
                        arrayOf(
                            item.todofuken,
                            item.shigunku,
                            item.choson) //都道府県・市区郡・町村を取得
                            .filterNot {
                                it.isNullOrBlank()
                            } //都道府県・市区郡・町村の空白を除去
                            .joinToString("") //都道府県・市区郡・町村を一文字列に変換
                    val kaishaNm = item.kaishaNm
                    val kissCd = item.getKissCd()
                    // Arguments are positional, so their order must match the Property
                    // constructor. "orig" and the final null are the same for every property.
                    RentInquiryConfirmParamDto.Property(
                        bukkenCd,
                        kanigazo,
                        getsugaku,
                        kanrihi,
                        address,
                        kaishaNm,
                        "orig",
                        kissCd,
                        null)
                }
            }
        }

        // Form fields are copied as they are. The confirm flag becomes isPropertyRecognized, and
        // the remaining routing fields come from the screen param.
        val param = RentInquiryConfirmParamDto(
            headCd = formData.contentCd,
            name = formData.name,
            mail = formData.mail,
            tel = formData.tel,
            others = formData.other,
            properties = properties,
            jukoTopPropertyCds = (requireParam() as RentInquiryInputParamDto).jukoTopPropertyCds,
            prTypeFrom = (requireParam() as RentInquiryInputParamDto).prTypeFrom,
            hankyoType = (requireParam() as RentInquiryInputParamDto).hankyoType,
            buttonPreset = (requireParam() as RentInquiryInputParamDto).buttonPreset,
            isPropertyRecognized = isConfirmed,
            layoutVariable = variableEvent.getValue()?.peek() as RentInquiryPropertyContainerView.ItemVariable?)
        // postValue lets this run off the main thread. If several posts happen before the main
        // thread runs, only the last one is delivered.
        transitionData.postValue(TransitionData(param, BeaconFlowData().kissCd(null)))
    }

    companion object {

        /**
         * Examples: flag 3 adds the buddy property code and never the service label. Flag 0 adds
         * no buddy code, but adds the service label when prTypeFrom is SMAPIC.
         */
        internal fun createBeaconData(
            model: RentInquiryInputViewModel,
            flag: Int): BeaconData {

            // bit 1 が立っていれば相手物件コードを付与し、bit 2 が立っていればサービスラベルを付与しない
            val includesBuddyPropertyCode = (flag and 1) != 0
            val includesPropertyServiceLabel = (flag and 2) == 0

            // The page name is always set from beaconInfo().screen, before any optional fields.
            return BeaconData(model.javaClass).also { data ->
                data.setPageName(BeaconUtil.toPageName(model.beaconInfo().screen))

                if (includesBuddyPropertyCode) {
                    data.add(model.beaconInfo().buddyPropertyCode)
                }

                // MAPIC検索物件
                if (includesPropertyServiceLabel
                    && (model.requireParam() as RentInquiryInputParamDto).prTypeFrom == RentListPrType.SMAPIC) {
                    // Reached only when bit 2 of flag is clear and the param's prTypeFrom equals
                    // RentListPrType.SMAPIC.
                    data.add(model.beaconInfo().propertyServiceLabel)
                }
            }
        }
    }
}
