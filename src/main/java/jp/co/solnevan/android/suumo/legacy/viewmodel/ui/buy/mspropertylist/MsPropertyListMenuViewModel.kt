/*
 * Exposes the property-list menu's state to the UI through LiveData events. It covers saving the
 * current search condition, deciding whether saving may be enabled, and moving to the map view.
 * saveCondition and checkSaveAvailable both pass the request from param through withDefaultSort
 * before handing it to MyconditionRepository. The save result is observed, and its status becomes
 * loading, success or error-message events. checkSaveAvailable runs on each onResume, so the view
 * model must be registered as a lifecycle observer for the enabled state to be refreshed.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspropertylist

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

// Passes null where a non-null parameter type is declared
@Suppress("UNCHECKED_CAST")
private fun <T> nullArg(): T = null as T

@OpenForTesting
open class MsPropertyListMenuViewModel(
    application: Application,
    private val myconditionRepository: MyconditionRepository,
    private val bkRepository: BkRepository
) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver {

    /**
     * Nested subclasses whose constructors pass null for the application and both repositories
     * through nullArg; they declare no members of their own.
     */
    class FactoryKey {
        open class LISTMENU protected constructor() : MsPropertyListMenuViewModel(nullArg(), nullArg(), nullArg())
        open class FIXEDMENU protected constructor() : MsPropertyListMenuViewModel(nullArg(), nullArg(), nullArg())
    }

    /**
     * UI-facing outputs; each value posted here is wrapped in Event and set with setValue, which
     * LiveData requires to be called on the main thread.
     */
    val listLiveData = MutableLiveData<Event<*>>()
    val queryCheckLiveData = MutableLiveData<Event<*>>()
    val loadingLiveData = MutableLiveData<Event<*>>()
    val saveSuccessLiveData = MutableLiveData<Event<*>>()
    val errorMessageLiveData = MutableLiveData<Event<*>>()
    val dialogLiveData = MutableLiveData<Event<*>>()
    val toastLiveData = MutableLiveData<Event<*>>()
    val transitionLiveData = MutableLiveData<Event<*>>()
    val refreshLiveData = MutableLiveData<Event<*>>()
    val reloadLiveData = MutableLiveData<Event<*>>()

    /**
     * Works on the object returned by ParamUtil.copy rather than on requestDto itself; a null or
     * blank sort becomes "0", so sort " " gives "0" while sort "3" stays "3".
     */
    private fun withDefaultSort(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        return ParamUtil.copy(requestDto).apply {
            sort = when {
                sort.isNullOrBlank() -> "0"
                else -> sort
            }
        }
    }

    fun saveCondition() {
        // Loading is switched on before the asynchronous save and switched off first thing in the
        // observer, so every status, even an unmatched or null one, clears it.
        loadingLiveData.setValue(Event(true))
        val requestDto =
            withDefaultSort(param.propertyListRequestDto)
        // The save is keyed by the target prefecture from commonParam together with the normalized
        // request.
        myconditionRepository
            .save(
                commonParam.targetPrefecture,
                requestDto
            )
            .observeForever {
                loadingLiveData.setValue(Event(false))
                // A null result or an unlisted status posts nothing besides the loading change;
                // -100 is matched but also posts nothing.
                when (it?.status) {
                    -201 -> {
                        // The limit message is a format string, and the literal 20 fills its
                        // placeholder.
                        errorMessageLiveData.setValue(
                            Event(
                                String.format(
                                    getString(R.string.msg_common_property_mycondition_limit_error_dialog_body),
                                    20
                                )
                            )
                        )
                    }
                    -202 -> {
                        errorMessageLiveData.setValue(Event(getString(R.string.msg_common_property_mycondition_duplication_error_dialog_body)))
                    }
                    -100 -> {
                    }
                    -301 -> {
                        errorMessageLiveData.setValue(Event(getString(R.string.msg_common_notice_limit_error_dialog_body)))
                    }
                    -302 -> {
                        errorMessageLiveData.setValue(Event(getString(R.string.msg_common_notice_duplication_error_dialog_body)))
                    }
                    -303 -> {
                        errorMessageLiveData.setValue(Event(getString(R.string.msg_common_network_error_dialog_body)))
                    }
                    // Only status 1 posts a success event.
                    1 -> {
                        saveSuccessLiveData.setValue(Event(true))
                    }
                }
            }
    }

    fun navigateToMapView(beaconData: BeaconData) {
        // The beacon goes out before the transition is posted, carrying the page id domain from
        // commonParam.
        bkRepository
            .sendBeacon("MapView", beaconData.setPageIdDomain(commonParam.pageIdDomain))

        transitionLiveData.setValue(Event(TransitionData(param)))
    }

    /**
     * Posts whether saving may be enabled: false while a non-empty query is present, otherwise
     * true only when the normalized request is not already saved.
     */
    private fun checkSaveAvailable() {
        val searchParamDto = param.propertyListRequestDto

        //クエリ入力時は保存ボタンを活性化させない
        if (searchParamDto.query?.isNotEmpty() == true) {
            queryCheckLiveData.setValue(Event(false))
        } else {
            val requestDto =
                withDefaultSort(searchParamDto)
                    .apply {
                        // photo is forced to "2" on the copy before the lookup, so isSaved
                        // compares against that value rather than the one held in param.
                        photo = "2"
                    }

            val enable = !myconditionRepository.isSaved(requestDto)

            queryCheckLiveData.setValue(Event(enable))
        }
    }

    /**
     * Re-evaluated every time the owner resumes, so the enabled state follows the repository each
     * time the screen returns.
     */
    override fun onResume(owner: LifecycleOwner) {
        checkSaveAvailable()
    }
}
