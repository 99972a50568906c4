/*
 * Backs the property list map menu and exposes its results as LiveData, with most values wrapped
 * in Event. saveCondition sets loading, applies a sort default to a copy of the current request,
 * saves it for the target prefecture and turns the repository result code into an error message or
 * a success event. On every resume the lifecycle callback checks whether the current condition can
 * be saved and publishes the answer in conditionCheckResult.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap.ui.viewmodel

import android.app.Application
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.getString
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.MsPropertyListMapAnalytics

@OpenForTesting
open class MsPropertyListMapMenuViewModel(
    application: Application,
    private val myconditionRepository: MyconditionRepository,
    private val analytics: MsPropertyListMapAnalytics,
) : BaseViewModel<BuyListParamDto>(application), DefaultLifecycleObserver {

    val conditionCheckResult: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val loading: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val saveSuccess: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val errorMessage: MutableLiveData<Event<String>> = MutableLiveData()
    val sortEvent: MutableLiveData<Any> = MutableLiveData()
    val filterEvent: MutableLiveData<Any> = MutableLiveData()
    val listEvent: MutableLiveData<Any> = MutableLiveData()
    val closeEvent: MutableLiveData<Any> = MutableLiveData()

    /**
     * Example: a null or blank sort becomes "0", while a sort of "3" is kept as it is.
     */
    private fun normalizeRequest(requestDto: PropertyListRequestDto): PropertyListRequestDto {
        return ParamUtil.copyRequest(requestDto).apply {
            sort = if (sort.isNullOrBlank()) "0" else sort
        }
    }

    fun saveCondition() {
        // Set before the save starts; the observer clears it for every result, including a null
        // result or an unlisted code.
        loading.setValue(Event(true))
        val propertyListRequestDto = getParam().propertyListRequestDto
        val requestDto = normalizeRequest(propertyListRequestDto)
        myconditionRepository.save(getSetting().targetPrefecture, requestDto)
            .observeForever {
                loading.setValue(Event(false))
                // A null result or any code not listed here matches no branch, so only loading is
                // cleared; -100 also ends here with nothing else posted.
                when (it?.code) {
                    -201 -> {
                        // The limit-error text is formatted with 20 as its argument.
                        errorMessage.setValue(Event(getString(R.string.msg_common_property_mycondition_limit_error_dialog_body).format(20)))
                    }
                    -202 -> {
                        errorMessage.setValue(Event(getString(R.string.msg_common_property_mycondition_duplication_error_dialog_body)))
                    }
                    -100 -> {
                    }
                    -301 -> {
                        errorMessage.setValue(Event(getString(R.string.msg_common_notice_limit_error_dialog_body)))
                    }
                    -302 -> {
                        errorMessage.setValue(Event(getString(R.string.msg_common_notice_duplication_error_dialog_body)))
                    }
                    -303 -> {
                        errorMessage.setValue(Event(getString(R.string.msg_common_network_error_dialog_body)))
                    }
                    // Code 1 is the only case that posts saveSuccess.
                    1 -> {
                        saveSuccess.setValue(Event(true))
                    }
                }
            }
    }

    private fun checkConditionSaveable() {
        val propertyListRequestDto = getParam().propertyListRequestDto
        // A non-empty free-text query makes the condition unsaveable straight away, and the
        // repository is not asked; orEmpty lets a null query fall through to the check below.
        if (propertyListRequestDto.query.orEmpty().isNotEmpty()) {
            conditionCheckResult.setValue(Event(false))
            return
        }
        val requestDto = normalizeRequest(propertyListRequestDto)
        // Set on the normalized copy only, so isRegistered compares against a request carrying
        // this photo value.
        requestDto.photo = "2"
        // True means the condition is not registered yet and can be saved.
        conditionCheckResult.setValue(Event(!myconditionRepository.isRegistered(requestDto)))
    }

    /**
     * Runs on each resume, so the saveable state is refreshed after the user returns to the
     * screen.
     */
    override fun onResume(owner: LifecycleOwner) {
        checkConditionSaveable()
    }
}
