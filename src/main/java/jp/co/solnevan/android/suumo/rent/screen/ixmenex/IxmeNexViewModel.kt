/*
 * Backs the screen that shows one rental property. initialize sends a display beacon, checks
 * whether the property code is already in the mylist, and turns the passed property record into a
 * PropertyVariable posted to data. sendHankyoInquiry then sends a Hankyo event beacon and
 * publishes the inquiry parameters, together with the flow data, through inputState for the next
 * screen. Both methods read the parameter passed to initialize and the flow data it stores in
 * analytics, so initialize comes first.
 */
package jp.co.solnevan.android.suumo.rent.screen.ixmenex

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.rent.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orEmptyText
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.ixmenex.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.screen.ixmenex.ui.view.IxmeNexPropertyView
import jp.co.solnevan.android.suumo.rent.screen.rentpropertylist.constants.RentListPrType

class IxmeNexViewModel(
    application: Application,
    val analytics: IxmeNexAnalytics,
    val mylistRepository: MylistRepository
) : BaseViewModel<IxmeNexParamDto>(application) {

    // 物件
    val data = MutableLiveData<IxmeNexPropertyView.PropertyVariable>()

    val isFavorite = MutableLiveData<Boolean>()

    val errorDialog = MutableLiveData<Any>()

    val screenEvent = MutableLiveData<Any>()

    // 空室確認・写真をもっと見たい結果 送信後の遷移
    val inputState = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()

    val notificationMessage = MutableLiveData<Any>()

    var hasMylist = false

    /**
     * Calling this override throws. initialize reaches the base setup through super instead and
     * takes an IxmeNexActivity.
     */
    override fun setup(activity: BaseActivity, parameter: IxmeNexParamDto) {
        throw NullPointerException()
    }

    fun initialize(activity: IxmeNexActivity, parameter: IxmeNexParamDto) {
        // The base setup runs before anything here reads getParameter, getFlowData or getContext.
        super.setup(activity, parameter)
        val flowData = getFlowData()
        val prTypeFrom = getParameter().prTypeFrom

        // 表示ビーコンを送信
        analytics.beaconFlowData = flowData
        // This is true only when the screen was reached with PR type SMAPIC. A null prTypeFrom
        // gives false.
        analytics.isSmapic = prTypeFrom == RentListPrType.SMAPIC
        val flowBeaconData = analytics.buildBeaconData()
        // The kiss parameter comes from the flow data stored just above. If that flow data is
        // null, a null entry is added to the params.
        flowBeaconData.params.add(analytics.beaconFlowData?.kissParam)
        analytics.repository.send(flowBeaconData, BkRepository.Target.BEACON_KINESIS)

        // プロパティ
        getParameter().propertyCd?.let {
            // hasMylist becomes true when the lookup with list kind 1 finds the item. With a null
            // propertyCd it keeps its default of false.
            hasMylist = mylistRepository.findItem(1, it) != null
        }
        getParameter().property?.let {
            val context = getContext()
            // 物件情報を用意
            val imageUrl = if (it.kanigazoB.isNullOrBlank()) {
                it.madorigazoB
            } else {
                it.kanigazoB
            }
            val name = orEmptyText(it.chintaiBukkenNm)
            val rent = orEmptyText(it.getsugaku)
            val managementFee = context.getString(
                R.string.label_common_rent_management_expense,
                orEmptyText(it.kanrihi)
            )
            val deposit = orEmptyText(it.shikikin)
            val key = orEmptyText(it.reikin)
            // This builds, for example, "1K | 25.5㎡ | 3階" from the values 1K, 25.5平米 and 3階. Empty
            // fields still keep their separators.
            val description = listOf(
                orEmptyText(it.madori),
                orEmptyText(it.menseki).replace("平米", "㎡"),
                orEmptyText(it.kaisoDisp)
            ).joinToString(
                separator = " | "
            )

            // プロパティの画面を更新
            data.postValue(
                IxmeNexPropertyView.PropertyVariable(
                    imageUrl = imageUrl,
                    propertyName = name,
                    rent = rent,
                    managementExpense = managementFee,
                    deposit = deposit,
                    keyMoney = key,
                    roomLayoutAndOccupiedAreaAndFloor = description
                )
            )
        }
    }

    /**
     * hankyoType is sent twice: once as the hankyo_type beacon param and once on the inquiry
     * parameters. The enum supplies the content key and the optional free text.
     */
    fun sendHankyoInquiry(hankyoType: String, contentKeyAndOther: ContentKeyAndOther) {
        val beaconData = this.analytics.buildBeaconData()
        beaconData.params.add(this.analytics.beaconFlowData?.kissParam)
        beaconData.params.add(Param("hankyo_type", hankyoType))
        BkRepository.sendEvent(this.analytics.repository, "Hankyo", beaconData)

        val paramDto = RentInquiryInputParamDto()
        paramDto.propertyCds.add(getParameter().propertyCd)
        val jukoTopPropertyCd = getParameter().jukoTopPropertyCd
        // A null or blank top property code adds no entry, so the list stays empty rather than
        // holding a blank.
        if (!jukoTopPropertyCd.isNullOrBlank()) {
            paramDto.jukoTopPropertyCds.add(jukoTopPropertyCd)
        }
        paramDto.prTypeFrom = getParameter().prTypeFrom
        paramDto.hankyoType = hankyoType
        paramDto.contentKey = contentKeyAndOther.contentKey
        paramDto.otherRequest = contentKeyAndOther.other

        // setValue must be called on the main thread, unlike the postValue call in initialize.
        inputState.setValue(
            Event(
                TransitionData(
                    paramDto,
                    getFlowData()
                )
            )
        )
    }

    // 写真をもっと見たい、空室かどうかを確認
    enum class ContentKeyAndOther(
        val contentKey: String,
        val other: String?
    ) {
        /**
         * PHOTO sends content key 02 with a fixed request text. VACANCY sends 01 with no other
         * request.
         */
        PHOTO("02", "写真をもっと見たい"),
        VACANCY("01", null)
    }
}
