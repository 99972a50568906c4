/*
 * Drives a photo screen's property card and its inquiry flow. loadPropertyDetail runs the base
 * initialize, sends a page-view beacon, records whether the property is bookmarked, and turns the
 * parameter's property into display strings for propertyLiveData. sendHankyoInquiry reuses the
 * analytics and paramDto state set up there to send an event beacon and emit the inquiry screen's
 * parameters through transitionLiveData, so it depends on loadPropertyDetail having run first.
 */
package jp.co.solnevan.android.suumo.rent.screen.detailphoto

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.data.IxmeNexParamDto
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.ui.view.IxmeNexPropertyView
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType

class IxmeNexViewModel(
    application: Application,
    val analytics: IxmeNexAnalytics,
    val mylistRepository: MylistRepository
) : BaseViewModel<IxmeNexParamDto>(application) {
    /**
     * Calling initialize through this class always throws; setup goes through loadPropertyDetail,
     * which calls the base implementation directly.
     */
    public override fun initialize(activity: BaseActivity?, parcelable: IxmeNexParamDto?) = throw NullPointerException()

    val propertyLiveData = MutableLiveData<IxmeNexPropertyView.PropertyVariable>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val errorLiveData = MutableLiveData<Event<String>>()
    val photoListLiveData = MutableLiveData<Event<Unit>>()
    val transitionLiveData = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()
    val messageLiveData = MutableLiveData<Event<TransitionData<*>>>()

    fun loadPropertyDetail(activity: IxmeNexActivity, dto: IxmeNexParamDto) {
        // Runs before paramDto and flowData are read below.
        super.initialize(activity, dto)

        val flowData = flowData
        val pageInfo = paramDto.pageInfo
        val smapic = paramDto.prTypeFrom == RentListPrType.SMAPIC

        // The analytics fields set here are read again by sendHankyoInquiry.
        analytics.flowData = flowData
        analytics.pageInfo = pageInfo
        analytics.smapicEnabled = smapic
        val data = analytics.createBeaconData()
        data.params.add(analytics.flowData?.kissParam)
        analytics.bkRepository.trackPv(data, BkRepository.Target.BEACON_KINESIS)

        // True only when findBookmark returns a non-null result for this property code.
        isInMylist = mylistRepository.findBookmark(1, paramDto.propertyCd) != null

        paramDto.property?.let {
            // A null or blank kanigazoB falls back to madorigazoB: for "" the ifBlank call yields
            // null and the elvis picks madorigazoB.
            val url = it.kanigazoB?.ifBlank { null } ?: it.madorigazoB
            val propertyName = it.chintaiBukkenNm.orDash()
            val rent = it.getsugaku.orDash()
            val rentManagementExpense = getApplication<Application>().getString(R.string.label_common_rent_management_expense_with_space, it.kanrihi.orDash())
            val sekikin = it.shikikin.orDash()
            val reikin = it.reikin.orDash()
            // Each part goes through orDash, then they are joined with " | ". For example, "1K",
            // "25.5平米" and "3階" become "1K | 25.5㎡ | 3階".
            val madoriAndMensekiAndKaisoDisp = listOf(
                it.madori.orDash(),
                it.menseki.orDash().replace("平米", "㎡"),
                it.kaisoDisp.orDash()
            ).joinToString(" | ")

            val variable = IxmeNexPropertyView.PropertyVariable(
                imageUrl = url,
                propertyName = propertyName,
                rent = rent,
                managementExpense = rentManagementExpense,
                deposit = sekikin,
                keyMoney = reikin,
                roomLayoutAndOccupiedAreaAndFloor = madoriAndMensekiAndKaisoDisp
            )

            // postValue can be called from any thread and delivers the value later on the main
            // thread. If property is null, nothing is posted.
            propertyLiveData.postValue(variable)
        }
    }

    fun sendHankyoInquiry(hankyoType: String, contentKeyAndOther: ContentKeyAndOther) {
        val data = analytics.createBeaconData()
        data.params.apply {
            add(analytics.flowData?.kissParam)
            add(Param("hankyo_type", hankyoType))
        }
        analytics.bkRepository.trackEventBeacon("Hankyo", data)
        // Inside this constructor call, paramDto still refers to the view model's property,
        // because the local only comes into scope after its declaration. A null jukoTopPropertyCd
        // gives an empty list.
        val paramDto = RentInquiryInputParamDto(
            propertyCds = listOf(paramDto.propertyCd),
            jukoTopPropertyCds = listOfNotNull(paramDto.jukoTopPropertyCd),
            prTypeFrom = paramDto.prTypeFrom,
            contentKey = contentKeyAndOther.contentKey,
            otherRequest = contentKeyAndOther.other,
            hankyoType = hankyoType
        )
        // From here on, paramDto is the local inquiry DTO.
        val transitionData = TransitionData(paramDto, flowData)
        // setValue must run on the main thread. The Event wrapper carries a one-off navigation.
        transitionLiveData.setValue(Event(transitionData))
    }

    /**
     * Stays false until loadPropertyDetail sets it.
     */
    var isInMylist = false

    /**
     * The inquiry type selected by the screen. PHOTO adds its own request text, and VACANCY leaves
     * other null.
     */
    enum class ContentKeyAndOther(val contentKey: String, val other: String? = null) {
        PHOTO("02", "写真をもっと見たい"),
        VACANCY("01"),
    }
}
