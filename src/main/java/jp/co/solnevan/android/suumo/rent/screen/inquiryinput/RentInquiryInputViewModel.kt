/*
 * Drives the rent inquiry input screen and publishes its results through LiveData. On the first
 * initInquiry it loads the property list, either from a property passed in the params or from the
 * repository, toggling loading events and firing an empty event when there are no property cds.
 * The same call fills the analytics fields and sends the page-view beacon. requestTelSuggest
 * chooses between the tel dialog and a fallback event. submitInquiryForm turns the stored response
 * and form data into the confirm-screen param and posts a transition.
 */
package jp.co.solnevan.android.suumo.rent.screen.inquiryinput

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListInquiryInputResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.AppsFlyerRepository
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.IntentUtilWrapper
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.data.RentTelDialogParamDto
import jp.co.solnevan.android.suumo.rent.repository.RentPropertyRepository
import jp.co.solnevan.android.suumo.rent.screen.inquiryconfirm.data.RentInquiryConfirmParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.ui.view.RentInquiryPropertyContainerView
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.ui.inquiryform.RentInquiryFormView

@OpenForTesting
class RentInquiryInputViewModel(
    application: Application,
    private val propertyRepository: RentPropertyRepository,
    val presetRepository: InquiryPresetRepository,
    val retentionRepository: RentInquiryRetentionRepository,
    val appsFlyerRepository: AppsFlyerRepository,
    val analytics: RentInquiryInputAnalytics,
    private val intentUtilWrapper: IntentUtilWrapper
) : BaseViewModel<RentInquiryInputParamDto>(application) {

    /**
     * One-shot events: true when the property fetch starts, false once any resource arrives.
     */
    val loadingState = MutableLiveData<Event<Boolean>>()
    val propertyListState = MutableLiveData<Resource<RentPropertyListInquiryInputResponseDto>>()
    val emptyEvent = MutableLiveData<Event<Unit>>()
    val loadingFlag = MutableLiveData<Boolean>()
    val transitionEvent = MutableLiveData<TransitionData<RentInquiryConfirmParamDto>>()
    val formState = MutableLiveData<Any>()
    val telDialogEvent = MutableLiveData<Event<RentTelDialogParamDto>>()
    val itemVariableEvent = MutableLiveData<Event<RentInquiryPropertyContainerView.ItemVariable>>()
    val errorState = MutableLiveData<Any>()
    val telSuggestEvent = MutableLiveData<Event<Boolean>>()
    var inquiryInputResponse: RentPropertyListInquiryInputResponseDto? = null
    var isInputSkip = false
    /**
     * Read by requestTelSuggest; once true, the dialog is skipped and telSuggestEvent fires
     * instead.
     */
    var telSuggestShown = false
    var inputSkipped = false

    /**
     * Always throws, so setup must go through initInquiry, which calls the base initialize
     * directly.
     */
    override fun initialize(activity: BaseActivity?, parcelable: RentInquiryInputParamDto?) {
        throw NullPointerException()
    }

    fun initInquiry(activity: RentInquiryInputActivity, paramDto: RentInquiryInputParamDto?) {
        super.initialize(activity, paramDto)

        // 初期化の場合のみ実行する
        if (initCount == 1) {
            // A null paramDto keeps the one already held.
            paramDto?.let {
                this.paramDto = it
            }
            loadingFlag.value = true

            // 物件情報取得に必要なパラメータを用意する
            val requestDto = PropertyListRequestDto().apply {
                type.add("040")
                propertyCd.addAll(this@RentInquiryInputViewModel.paramDto.propertyCds)
                gik = "1"
            }

            // 物件cdを持っている時だけ、次の処理を行う
            if (!requestDto.propertyCd.isNullOrEmpty()) {
                // ローディング表示
                loadingState.value = Event(true)

                val liveData: LiveData<Resource<RentPropertyListInquiryInputResponseDto>> = this.paramDto.property
                    ?.let {
                        // 物件情報を取得済みの場合は、repositoryのリクエストを省略してそのまま利用する
                        // TODO: ViewModelから直接LiveDataの構築をしているのでRepositoryからLiveDataを生成してもらうような対応にする
                        MutableLiveData(Resource.ofData(it))
                    }
                    ?: run {
                        // 前画面でnullだった場合は、そのまま物件情報を取得しにいく
                        propertyRepository.getInquiryInputProperties(requestDto)
                    }
                // Each emitted resource clears the loading indicator and is republished unchanged
                // in propertyListState. A preloaded property emits exactly once.
                liveData.observeForever { resource ->
                    loadingState.value = Event(false)
                    propertyListState.value = resource
                }
            } else {
                // 物件cdが空の場合は、物件情報が無いという事で処理する
                emptyEvent.value = Event(Unit)
            }

            // Non-null only when the source is SMAPIC and at least one property cd exists; it is
            // then the first cd, e.g. cds [a, b] give a.
            val smapicId: String? =
                this.paramDto.propertyCds.firstOrNull()
                    // 遷移元がスマピックの場合のみのSmapicId
                    ?.takeIf { this.paramDto.prTypeFrom == RentListPrType.SMAPIC }

            // トラッキングに最低限必要な情報を登録
            val beaconFlowData = flowData
            // These must be set before any createBeaconData call, because the beacon built below
            // and the one in requestTelSuggest read them.
            analytics.pageName = beaconFlowData.searchType
            analytics.kissParam = beaconFlowData.kissParam
            analytics.smapicId = smapicId
            val inputSkip = isInputSkip
            val hankyoType = this.paramDto.hankyoType

            // The page-view beacon carries the kiss param and SmapicParam from createBeaconData.
            // It adds inputSkip as "true" or "false", and hankyo_type only when present, and is
            // sent to the Kinesis target.
            analytics.bkRepository.trackPv(
                analytics.createBeaconData(pv = true)
                    .also {
                        it.addParam(Param("inputSkip", inputSkip.toString()))
                        if (hankyoType != null) {
                            SharedHelpers.addBeaconParam("hankyo_type", hankyoType, it)
                        }
                    },
                BkRepository.Target.BEACON_KINESIS
            )
        }
    }

    /**
     * Shows the tel dialog, after logging a TelSuggest beacon, only when telSuggestInfo exists, it
     * has not been shown yet, and the device has telephony. If any check fails,
     * telSuggestEvent(true) is posted instead. This method does not set telSuggestShown itself.
     */
    fun requestTelSuggest() {
        paramDto.telSuggestInfo?.takeIf { !telSuggestShown }
            ?.takeIf { intentUtilWrapper.hasTelephonyFeature(getApplication<Application>()) }
            ?.also { analytics.bkRepository.trackEventBeacon("TelSuggest", analytics.createBeaconData()) }
            ?.run { telDialogEvent.value = Event(this) }
            ?: run { telSuggestEvent.value = Event(true) }
    }

    fun submitInquiryForm(inputSkip: Boolean, formData: RentInquiryFormView.FormData) {
        val inquiryInputResponse = inquiryInputResponse
        val propertyList: List<RentInquiryConfirmParamDto.Property> =
            when {
                inquiryInputResponse?.item != null -> {
                    inquiryInputResponse.item.map {
                        RentInquiryConfirmParamDto.Property(
                            it.bukkenCd,
                            it.kanigazo,
                            it.getsugaku,
                            it.kanrihi,
                            listOf(
                                it.todofuken,
                                it.shigunku,
                                it.choson
                            ).filter { s -> !s.isNullOrBlank() }.joinToString(""),
                            it.kaishaNm,
                            "orig",
                            it.kissCd,
                            null
                        )
                    }
                }
                else -> {
                    emptyList()
                }
            }

        // Combines the form input, the property list and values carried over from paramDto. The
        // last argument is the latest item variable, or null if none has been emitted.
        val param = RentInquiryConfirmParamDto(
            formData.contentCd,
            formData.name,
            formData.mail,
            formData.tel,
            formData.other,
            propertyList,
            paramDto.jukoTopPropertyCds,
            paramDto.prTypeFrom,
            paramDto.hankyoType,
            paramDto.buttonPreset,
            inputSkip,
            itemVariableEvent.value?.content
        )

        // postValue allows calling from any thread. The confirm screen gets a fresh BeaconFlowData
        // with its kiss param cleared.
        transitionEvent.postValue(TransitionData(param, BeaconFlowData().apply { kissParam = null }))
    }

}
