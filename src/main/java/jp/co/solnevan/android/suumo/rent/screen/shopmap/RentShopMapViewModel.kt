/*
 * Holds the shop map's parameters and event streams, and sends a page-view beacon whenever setup
 * runs. The activity calls setup from onCreate, which initializes the base view model and stores
 * the parameters. It then copies page, prefecture and kiss data into the analytics object and
 * tracks the page view through its repository. The three LiveData fields carry one-shot events
 * that the activity observes.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopmap

import android.app.Application
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentListPrType
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.RentShopMapParamDto
import jp.co.solnevan.android.suumo.rent.screen.shopmap.data.ShopInfoVariable

class RentShopMapViewModel(application: Application, val analytics: RentShopMapAnalytics) : BaseViewModel<RentShopMapParamDto>(application) {

    // The shop's marker, the inquiry screen's param and the map app's url, in the order the
    // screen observes them.
    val loadingEvent = MutableLiveData<Event<ShopInfoVariable>>()
    val markersEvent = MutableLiveData<Event<RentInquiryInputParamDto>>()
    val messageEvent = MutableLiveData<Event<String>>()

    override fun initialize(activity: BaseActivity?, t: RentShopMapParamDto?) {
        throw NullPointerException()
    }

    /**
     * Called from every onCreate, so a recreated activity sends the beacon again even though
     * ViewModelProvider keeps this view model.
     */
    fun setup(activity: RentShopMapActivity, param: RentShopMapParamDto?) {
        super.initialize(activity = activity, paramDto = param)

        if (param != null) {
            super.paramDto = param
        }

        val pageInfo = paramDto.pageInfo
        val prefecture = flowData.prefectureCode
        val kiss = flowData.kissParam
        // A null prTypeFrom compares unequal to SMAPIC, so the smapic parameter is left out.
        val isSmapic = paramDto.prTypeFrom == RentListPrType.SMAPIC

        with(analytics) {
            this.pageInfo = pageInfo
            prefectureCd = prefecture
            kissParam = kiss
            this.isSmapic = isSmapic
            val beaconData = buildBeaconData()
            bkRepository.trackPv(beaconData, BkRepository.Target.BEACON_KINESIS)
        }
    }
}
