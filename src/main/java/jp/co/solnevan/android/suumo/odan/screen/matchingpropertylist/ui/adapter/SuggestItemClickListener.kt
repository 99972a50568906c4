/*
 * Handles clicks on a search suggestion row in the matching property list, with the behavior
 * chosen by actionType. A cell tap finds the matching suggestion in viewModel.suggestParams and
 * logs "SearchSuggestTap". It then replaces requestDto with a request built from the suggestion's
 * query and reloads through fetchList(false). Any other action dismisses the suggestion: it is
 * recorded in MatchingPropertySuggestRemoveData, removed from both itemList and suggestParams, and
 * "TapSearchSuggestClose" is logged. Both paths identify a suggestion by its suggestType plus the
 * first key of its suggestParams map, so that pair must be the same in the row variable and in the
 * view model.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.ui.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.odan.data.MatchingPropertySuggestRemoveData
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListRequestDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListActivity.SuggestItemVariable
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.toSuggestParamList

/**
 * One instance per row and action, keyed by the row's suggestType and suggestParamsKey.
 */
class SuggestItemClickListener(
    val adapter: MatchingPropertyListAdapter,
    val itemVariable: SuggestItemVariable,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            TYPE_TAP_CELL -> {
                with(adapter) {
                    with(listener.activity.viewModel) {
                        // keys.first() throws if a suggestion's params map is empty. When no
                        // suggestion matches, nothing is logged or fetched.
                        suggestParams.firstOrNull {
                            it.suggestSearch.suggestType == itemVariable.suggestType &&
                                    it.suggestSearch.suggestParams.keys.first() == itemVariable.suggestParamsKey
                        }?.let { matchingPropertyListSuggestDto ->
                            val position = itemVariable.suggestPosition
                            val data = BeaconData(MatchingPropertyListAnalytics::class.java)
                            data.addParam(Param("search_id", searchId))
                            // priority and position_num are sent one-based; for example, priority
                            // 0 is logged as "1" and row position 4 as "5".
                            data.addParam(Param("priority", (matchingPropertyListSuggestDto.priority + 1).toString()))
                            data.addParam(Param("suggest_totalhit", matchingPropertyListSuggestDto.hitCount.toString()))
                            data.addParam(
                                Param(
                                    "position",
                                    when (position) {
                                        1 -> "top"
                                        2 -> "middle"
                                        else -> "bottom"
                                    }
                                )
                            )
                            data.addParam(Param("position_num", (itemVariable.position + 1).toString()))
                            // The suggestion's own params are appended after the fixed ones.
                            data.addParams(matchingPropertyListSuggestDto.toSuggestParamList())
                            BkRepository.trackEventBeacon(analytics.bkRepository, "SearchSuggestTap", data)

                            // Rebuild the search request from the tapped suggestion's query
                            val query = matchingPropertyListSuggestDto.suggestSearch.suggestSearchQuery
                            // Without stored user data, the request is sent with an empty user
                            // UUID.
                            val beaconUserUuid =
                                BeaconManagerX.getUserData(router.activity)?.beaconUserUuid ?: ""
                            // bf is used directly, with no null fallback; an empty value is sent
                            // as bus "0", and any other value is sent unchanged.
                            val bf = query.bf
                            // Always restarts at page "1" with sort "2" and GSK 00/01, whatever
                            // the current list uses. Null list fields become empty lists and null
                            // scalars become "".
                            requestDto = MatchingPropertyListRequestDto(
                                beaconUserUuid,
                                page = "1",
                                sort = "2",
                                gsk = listOf("00", "01"),
                                types = query.se,
                                prefectures = query.tf ?: emptyList(),
                                cities = query.sc ?: emptyList(),
                                walkTime = query.et?.toString() ?: "",
                                bus = if (bf.isEmpty()) "0" else bf,
                                menMin = query.menMin?.toString() ?: "",
                                menMax = query.menMax?.toString() ?: "",
                                buildingAge = query.cn?.toString() ?: "",
                                priceLow = query.kaMin?.toString() ?: "",
                                priceHigh = query.kaMax?.toString() ?: "",
                                roomLayout = query.m ?: emptyList(),
                            )
                            // Condition items are cleared before fetchList(false) reloads the list.
                            conditionItems.value = arrayListOf()
                            fetchList(false)
                        }
                    }
                }
            }

            else -> {
                with(adapter) {
                    with(listener.activity.viewModel) {
                        // The dismissed type and key pair is added to the shared
                        // MatchingPropertySuggestRemoveData before the local lists change.
                        MatchingPropertySuggestRemoveData.add(itemVariable.suggestType to itemVariable.suggestParamsKey)
                        // itemList gets a new filtered list, so observers are notified; every
                        // suggestion row with the same type and key is dropped, not only this row.
                        // A null itemList is left unchanged.
                        itemList.value?.let { items ->
                            itemList.value = items.filterNot {
                                it is SuggestItemVariable && it.suggestType == itemVariable.suggestType &&
                                        it.suggestParamsKey == itemVariable.suggestParamsKey
                            }
                        }
                        // suggestParams is pruned by the same matching rule as the tap lookup, so
                        // a later tap cannot find the dismissed suggestion.
                        suggestParams.removeAll {
                            it.suggestSearch.suggestType == itemVariable.suggestType &&
                                    it.suggestSearch.suggestParams.keys.first() == itemVariable.suggestParamsKey
                        }
                        // The close beacon carries no params beyond its analytics class.
                        BkRepository.trackEventBeacon(
                            analytics.bkRepository,
                            "TapSearchSuggestClose",
                            BeaconData(MatchingPropertyListAnalytics::class.java)
                        )
                    }
                }
            }
        }

    }

    /**
     * Any actionType other than TYPE_TAP_CELL dismisses the suggestion.
     */
    companion object {
        const val TYPE_TAP_CELL = 0
    }
}
