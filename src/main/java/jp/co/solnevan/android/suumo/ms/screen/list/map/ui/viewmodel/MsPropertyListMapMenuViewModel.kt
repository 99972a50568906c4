package jp.co.solnevan.android.suumo.ms.screen.list.map.ui.viewmodel

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import app.callbacks.ResultDispatcher

import com.google.android.gms.maps.model.LatLng

import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.list.map.MsPropertyListMapAnalytics

@OpenForTesting
class MsPropertyListMapMenuViewModel(
    application: Application,
    private val myconditionRepository: MyconditionRepository,
    @JvmField val analytics: MsPropertyListMapAnalytics
) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver {
    val conditionAvailable: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loadingState: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /** The condition was saved (ResultDispatcher kind 22); the activity shows the notice. */
    val propertyCount: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val mapCenter: MutableLiveData<Event<Any?>> = MutableLiveData()
    val selectedMarker: MutableLiveData<Event<Pair<String, LatLng>?>> = MutableLiveData()
    val errorEvent: MutableLiveData<Event<Any?>> = MutableLiveData()
    val menuVisible: MutableLiveData<Boolean> = MutableLiveData()
    val refreshEvent: MutableLiveData<Event<PropertyListRequestDto?>> = MutableLiveData()

    // Posted by MsPropertyListMapMenuClickListener; the activity observes them.
    /** Condition button: open the conditions screen with the current condition. */
    val conditionTransition: MutableLiveData<Event<TransitionData<BuyListParamDto>>> = MutableLiveData()

    /** Save-condition button: store the current condition. */
    val addConditionEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /** List button: back to the list with the current condition. */
    val listTransition: MutableLiveData<Event<TransitionData<BuyListParamDto>>> = MutableLiveData()

    /** Whether the map has properties to list (ListMapActivityFunction1 kind 10). */
    val eventLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /** The condition the screen was opened with, changed in place by sorting. */
    fun currentCondition(): BuyListParamDto = paramDto

    /**
     * Recomputed on every resume, so the state follows any change to the request or to the saved
     * conditions while the screen was hidden.
     */
    override fun onResume(owner: LifecycleOwner) {
        updateConditionState()
    }

    fun withDefaultSort(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        val copiedDto: PropertyListRequestDto = ParamUtil.copyPropertyListRequestDto(requestDto)
        // A null or blank sort becomes "0". A non-blank sort is kept unchanged.
        copiedDto.sort = if (!copiedDto.sort.isNullOrBlank()) copiedDto.sort else "0"
        return copiedDto
    }

    fun fetchPropertyCount() {
        loadingState.setValue(Event(true))
        val requestDto: PropertyListRequestDto = withDefaultSort(paramDto.propertyListRequestDto)
        // Loading turns off on the first emission from the repository, whatever the result; the
        // outcome goes to ResultDispatcher kind 22 (error messages, or the saved state), as the
        // list menu does with kind 23.
        myconditionRepository.addCondition(flowData.prefectureCode, requestDto)
            .observeForever {
                ResultDispatcher(this, 22).invoke(it)
            }
    }

    fun updateConditionState() {
        val requestDto = paramDto.propertyListRequestDto
        // A request with a non-empty query is always reported as unavailable, and the duplicate
        // check is skipped.
        if (!requestDto.query.isNullOrEmpty()) {
            conditionAvailable.setValue(Event(false))
            return
        }
        val requestDtoWithDefaultSort: PropertyListRequestDto = withDefaultSort(requestDto!!)
        // The duplicate check compares the form with photo "2" and the default sort, not the raw
        // request.
        requestDtoWithDefaultSort.photo = "2"
        // The condition is available only when the repository finds no duplicate.
        val result: Boolean = !myconditionRepository.isDuplicate(requestDtoWithDefaultSort)
        conditionAvailable.setValue(Event(result))
    }
}
