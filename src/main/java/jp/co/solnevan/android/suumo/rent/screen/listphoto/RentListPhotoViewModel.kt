/*
 * Holds the photo screen's LiveData streams and handles the footer inquiry action. initialize
 * copies flow data into the analytics helper. onHankyoTypeSelected sends a Hankyo event beacon,
 * builds the inquiry input parameters and posts them as a one-shot transition for the activity to
 * launch.
 */
package jp.co.solnevan.android.suumo.rent.screen.listphoto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoParamDto
import jp.co.solnevan.android.suumo.rent.screen.listphoto.data.RentListPhotoVariable

class RentListPhotoViewModel(
    application: Application,
    val analytics: RentListPhotoAnalytics,
    val mylistRepository: MylistRepository
) : BaseViewModel<RentListPhotoParamDto>(application) {
    val photoVariableLiveData = MutableLiveData<RentListPhotoVariable>()
    val pageLiveData = MutableLiveData<Any?>()
    val stateLiveData = MutableLiveData<Event<Any>>()
    val messageEvent = MutableLiveData<Event<Any>>()
    val transitionLiveData = MutableLiveData<Event<TransitionData<RentInquiryInputParamDto>>>()

    override fun initialize(activity: BaseActivity?, dto: RentListPhotoParamDto?) {
        super.initialize(activity, dto)
        // Done after super.initialize so that flowData is available. Beacons built before this
        // lack the prefecture params.
        this.analytics.kissParam = flowData.kissParam
        this.analytics.prefecture = flowData.prefectureCode

    }

    fun onHankyoTypeSelected(hankyoType: String) {
        val data = analytics.buildBeaconData()
        data.params.add(analytics.kissParam)
        data.params.add(Param("hankyo_type", hankyoType))
        BkRepository.trackEventBeacon(analytics.bkRepository, "Hankyo", data)

        val propertyCds = listOf(paramDto.propertyCd)
        // Only the TouNayose flow also sends the property as a juko-top property. Every other flow
        // sends an empty list.
        val jukoTopPropertyCds = if (paramDto.flow is RentListPhotoParamDto.Flow.TouNayose) {
            listOf(paramDto.propertyCd)
        } else emptyList()
        val dto = RentInquiryInputParamDto(
            propertyCds = propertyCds,
            jukoTopPropertyCds = jukoTopPropertyCds,
            hankyoType = hankyoType
        )
        // Wrapped in an Event so the activity's EventObserver handles the transition.
        transitionLiveData.setValue(Event(TransitionData(dto)))
    }
}
