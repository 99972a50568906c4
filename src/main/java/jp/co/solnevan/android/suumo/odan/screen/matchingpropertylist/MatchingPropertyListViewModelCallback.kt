/*
 * Handles results for the matching property list, with behaviour chosen by a case number fixed at
 * construction. Cases 0 to 3 treat the target as MatchingPropertyListViewModel and return Unit,
 * while any other case treats it as a SuggestItemVariable and returns a Boolean. Case 0 turns a
 * converted condition into a list request, starts the fetch with a case-2 instance as observer,
 * and saves the condition. Cases 1 and 2 route list responses to append, show or error handling.
 * Case 3 takes a request returned by another screen and reloads from page 1.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.odan.data.api.matchingconditionconvert.MatchingConditionConvertResponseDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingPropertySuggestParamDto

/**
 * The target is typed Any because its class depends on the case: a view model for cases 0 to 3, or
 * a suggest item otherwise.
 */
class MatchingPropertyListViewModelCallback(private val target: Any, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any {
        return when (caseId) {
            0 -> {
                val result = o as Result<MatchingConditionConvertResponseDto>
                (target as MatchingPropertyListViewModel).apply {
                    when (result) {
                        is Result.Success -> {
                            // The remote-config string is passed into request building along with
                            // the converted data.
                            val requestParam = remoteConfig.getString("ODAN_MATCHING_LIST_REQUEST")
                            val request = matchingPropertyListUseCase.createRequest(result.data, requestParam)
                            // The request is stored on the view model; case 3 later replaces it.
                            lastRequest = request
                            val callback = MatchingPropertyListViewModelCallback(this, 2)
                            // The fetch result is handled by case 2, which shows results or an
                            // error. observeForever has no lifecycle owner, so this observer is
                            // not removed by any lifecycle.
                            matchingPropertyListUseCase.fetchMatchingPropertyList(request).observeForever(Observer { callback(it) })
                            // Saving runs after the fetch has started and uses the stored request;
                            // also is skipped if that request is null.
                            lastRequest?.also {
                                matchingPropertyListUseCase.saveMatchingCondition(it)
                            }
                        }
                        is Result.Error -> {
                            if (result.code == 2) {
                                stateLiveData.postValue(MatchingPropertyListViewModel.State.CONVERTERROR)
                            } else {
                                stateLiveData.postValue(MatchingPropertyListViewModel.State.CONVERTERROR)
                            }
                        }
                        else -> {
                            stateLiveData.postValue(MatchingPropertyListViewModel.State.CONVERTERROR)
                        }
                    }

                    // These updates run after every result, whether it succeeded or failed. orDash
                    // is applied to each half of summaryPair, and setValue must run on the main
                    // thread.
                    titleLiveData.setValue(summaryPair.first.orDash() to summaryPair.second.orDash())
                    conditionLiveData.setValue(conditionSummary)
                }
                Unit
            }
            1 -> {
                val result = o as Result<MatchingPropertyListResponseDto>
                (target as MatchingPropertyListViewModel).apply {
                    when (result) {
                        is Result.Success -> {
                            // The searchId from each successful response is kept on the view
                            // model.
                            searchId = result.data.searchId
                            // For example, lasthit 21 appends to the current results, while 20 or
                            // less replaces them.
                            if (result.data.lasthit > 20) {
                                appendSearchResult(result)
                            } else {
                                showSearchResult(result)
                            }
                        }
                        else -> {
                            // Error and any other non-success Result both go to showError.
                            showError(result)
                        }
                    }
                }
                Unit
            }
            2 -> {
                val result = o as Result<MatchingPropertyListResponseDto>
                (target as MatchingPropertyListViewModel).apply {
                    when (result) {
                        is Result.Success -> {
                            // Unlike case 1, this case always replaces the results and never
                            // appends.
                            showSearchResult(result)
                        }
                        else -> {
                            showError(result)
                        }
                    }
                }
                Unit
            }
            3 -> {
                val result = o as ActivityResult?
                result?.let {
                    // Only RESULT_OK with a non-null data intent triggers a reload; any other
                    // outcome leaves the current request unchanged.
                    if (result.resultCode == Activity.RESULT_OK) {
                        val intent = result.data
                        intent?.let {
                            // If the extra is absent, lastRequest becomes null, the page reset is
                            // skipped by the safe call, and the reload still runs.
                            val resultRequest = intent.getParcelableExtraCompat(MatchingPropertyListRequestDto::class.java)
                            (target as MatchingPropertyListViewModel).apply {
                                lastRequest = resultRequest
                                (lastRequest)?.page = "1"
                                // The reload event is emitted before reloadList(true) is called.
                                reloadEvent.setValue(Event(Unit))
                                reloadList(true)
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                val listParam = o as MatchingPropertySuggestParamDto
                // Pair equality compares both components, so the result is true only when
                // uniqueCheckParam equals a Pair of this item's id and name.
                listParam.uniqueCheckParam == (target as MatchingPropertyListActivity.SuggestItemVariable).run { Pair(this.id, this.name) }
            }
        }
    }
}
