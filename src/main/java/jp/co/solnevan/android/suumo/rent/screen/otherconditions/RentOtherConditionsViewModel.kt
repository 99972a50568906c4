/*
 * Holds the screen's state: the request DTO whose others list is edited, the selected option
 * indexes for each category, display flags, option names, and the hit-count text as LiveData, plus
 * the finish and action events. It is also a coroutine scope on the main dispatcher. The callback
 * launches count fetches in that scope, and onCleared cancels it. setUp must run first, and
 * requestDto must be assigned before postSelectedIndexes.
 */
package jp.co.solnevan.android.suumo.rent.screen.otherconditions

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

import jp.co.solnevan.android.suumo.rent.data.RentConditionsOptions
import jp.co.solnevan.android.suumo.rent.screen.conditions.repository.RentConditionsCountRepository
import jp.co.solnevan.android.suumo.rent.screen.otherconditions.data.RentOtherConditionsParamDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

class RentOtherConditionsViewModel(
    application: Application,
    val countRepository: RentConditionsCountRepository,
    val analytics: RentOtherConditionsAnalytics
) : BaseViewModel<RentOtherConditionsParamDto>(application), CoroutineScope {
    /**
     * This is a getter, so job is only read when the context is used, after construction. A
     * SupervisorJob keeps one failed fetch from cancelling the scope.
     */
    override val coroutineContext get() = Dispatchers.Main + job
    private val job = SupervisorJob()

    data class Displays(
        val hitsGone: Boolean
    )
    /**
     * The outer list follows the order of categories; each inner list holds indexes into that
     * category's options.
     */
    val selectedOptions = MutableLiveData<List<List<Int>>>()
    val displays = MutableLiveData<Displays>()
    val optionNames = MutableLiveData<List<Pair<String, List<String>>>>()
    val hitsCountText = MutableLiveData<String>()

    val finishEvent = MutableLiveData<Event<ConditionResultDto>>()
    val actionEvent = MutableLiveData<Event<Unit>>()

    val categories = RentConditionsOptions.otherConditionCategories
    var requestDto = PropertyListRequestDto()

    override fun onCleared() {
        // Cancelling the context cancels job, which stops any pending count fetch.
        coroutineContext.cancel()
    }

    public override fun initialize(activity: BaseActivity?, parcelable: RentOtherConditionsParamDto?) {
        throw NullPointerException()
    }

    /**
     * The base initialize is called through super here, not through this class's override.
     */
    fun setUp(activity: RentOtherConditionsActivity, paramDto: RentOtherConditionsParamDto?) {
        super.initialize(activity, paramDto)
        analytics.sourceName = flowData.sourceId

        analytics.searchType = flowData.searchType
    }

    fun postSelectedIndexes() {
        // For example, if a category's option codes are [x,y,z] and others contains z and x, that
        // category yields [0,2].
        selectedOptions.value = categories.map { (_, options) ->
            options.mapIndexed { index, option -> index to option }
                .filter { (_, option) -> requestDto.others.contains(option.code) }
                .map { (index) -> index }
        }
    }

    fun updateOthers(others: List<String>) {
        val allOthers = categories.flatMap { (_, options) -> options.map { option -> option.code } }
        // Codes that belong to no category on this screen are kept after the new ones. For
        // example, with category codes {a,b,c}, others [b,k] and input [a], the result is [a,k].
        requestDto.others = others + (requestDto.others ?: listOf()).filterNot(allOthers::contains)
    }
}
