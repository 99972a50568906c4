/*
 * Backs the rent recommendation modal for one property given by param().propertyCd. init sets the
 * loading state, then fetches that property through PropertyListFetcher and subscribes a
 * ViewStateListener built with this view model. The MutableLiveData fields are the modal's
 * observable state and one-shot Event signals; of these, the code here writes only isLoading,
 * loading, checked and beaconEvent. onCheckChanged toggles checked and sends a RecCheckOn or
 * RecCheckOff beacon built from buildBeaconData. createKissParam pairs the property code with the
 * kissCd of selectedKiss.
 */
package jp.co.solnevan.android.suumo.viewmodel.rent

import android.app.Application
import androidx.lifecycle.MutableLiveData
import c8.ViewStateListener
import jp.co.solnevan.android.suumo.activity.BaseActivity
import jp.co.solnevan.android.suumo.activity.rent.RentPropertyRecommendModalActivity
import jp.co.solnevan.android.suumo.dto.param.rent.RentPhotoParamDto
import jp.co.solnevan.android.suumo.dto.param.rent.RentRecommendModalParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.fragment.rent.dialog.RentTelDialogFragment
import jp.co.solnevan.android.suumo.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.rent.RentPropertySurroundingSection
import k9.KissInfo
import k9.KissState
import k9.ContactState
import k9.TelState
import n8.BrowsedRepository
import n9.Event
import p8.HistoryRepository
import p9.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import s7.BeaconParamFactory
import s8.MylistRepository
import t8.PropertyListFetcher
import t8.RentIpTelRepository
import w8.TransitionData

class RentPropertyRecommendViewModel(
    application: Application,
    private val bkRepository: BkRepository,
    private val rentPropertyRepository: PropertyListFetcher,
    private val rentIpTelRepository: RentIpTelRepository,
    private val mylistRepository: MylistRepository,
    private val historyRepository: HistoryRepository,
    private val browsedRepository: BrowsedRepository,
) : BaseViewModel<RentRecommendModalParamDto>(application) {

    val modalState = MutableLiveData<RentPropertyRecommendModalActivity.TopSectionVariable>()
    val modalEvent = MutableLiveData<RentPropertyRecommendModalActivity.SummarySectionVariable>()
    val modalAction = MutableLiveData<RentPropertyRecommendModalActivity.ShopSummarySectionVariable>()
    val kissState = MutableLiveData<KissState>()
    val kissInfo = MutableLiveData<KissInfo>()
    val surroundingSection = MutableLiveData<RentPropertySurroundingSection>()
    val telState = MutableLiveData<TelState>()
    val contactState = MutableLiveData<ContactState>()
    val actionState = MutableLiveData<RentPropertyRecommendModalActivity.LinkSectionVariable>()
    val photos = MutableLiveData<Event<TransitionData<RentPhotoParamDto>>>()
    val loading = MutableLiveData<Event<Boolean>>()
    val openDialog = MutableLiveData<Event<Unit>>()
    val closeDialog = MutableLiveData<Event<Unit>>()
    val telInfo = MutableLiveData<Event<RentTelDialogFragment.TelInfo>>()
    val telInfoAlt = MutableLiveData<Event<RentTelDialogFragment.TelInfo>>()
    val isLoading = MutableLiveData<Boolean>()
    val checked = MutableLiveData<Boolean>()
    val beaconEvent = MutableLiveData<Event<Unit>>()
    var recFrom: String? = null

    /**
     * While this is null, or its detail is null, createKissParam sends a null kissCd.
     */
    var selectedKiss: PropertyListFetcher.DetailState? = null

    /**
     * Each call makes a new BeaconData seeded with screen().logParams, so params that callers add
     * for one event do not carry over to the next.
     */
    fun buildBeaconData(): BeaconData {
        return BeaconData(RentPropertyRecommendViewModel::class.java).also { beaconData ->
            beaconData.params.addAll(BeaconParamFactory.createItems(screen().logParams))
        }
    }

    fun createKissParam(): KissParam = KissParam(param().propertyCd, selectedKiss?.detail?.kissCd)

    override fun init(activity: BaseActivity, dto: RentRecommendModalParamDto) {
        // Runs before param() is read further down in init.
        super.init(activity, dto)

        // ViewStateの初期化
        isLoading.value = true
        loading.value = Event(true)

        // The request targets only this property code and asks for page "1"; the results go to the
        // ViewStateListener created with this view model and 3.
        rentPropertyRepository.fetchList(PropertyListRequestDto().also {
            it.type.add("040")
            it.propertyCd = arrayListOf(param().propertyCd)
            it.photo = "2"
            it.gik = "1"
            it.page = "1"
        }).subscribe(ViewStateListener(this, 3))
    }

    fun onCheckChanged(position: CheckPosition) {
        // A null checked value counts as already checked, so the first call with no value sets
        // false and sends RecCheckOff.
        val isChecked = checked.value?.not() ?: false
        checked.value = isChecked
        // Only switching on also fires beaconEvent; switching off just sends its beacon.
        if (isChecked) {
            bkRepository.trackEvent("RecCheckOn",
                                    buildBeaconData().also { beaconData ->
                                        beaconData.params.add(Param("rec_from", param().from.recFrom))
                                        // FOOTER has a null label, so its beacon carries no
                                        // position_type param.
                                        position.label?.let { beaconData.params.add(Param("position_type", it)) }
                                    },
                                    BkRepository.Target.BEACON)
            beaconEvent.value = Event(Unit)
        } else {
            bkRepository.trackEvent("RecCheckOff",
                                    buildBeaconData().also { beaconData ->
                                        beaconData.params.add(Param("rec_from", param().from.recFrom))
                                        position.label?.let { beaconData.params.add(Param("position_type", it)) }
                                    },
                                    BkRepository.Target.BEACON)
        }
    }

    /**
     * The label is the position_type value sent in the check beacons; SHOP is sent as "store".
     */
    enum class CheckPosition(val label: String?) {
        SUMMARY("summary"),
        SHOP("store"),
        FOOTER(null),
    }

}
