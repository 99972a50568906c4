/*
 * Applies the outcome of a recommendation or suggestion load to the UI or view model it was built
 * for. `kind` selects the branch, and the five untyped constructor values are cast differently in
 * each branch. Kinds 0 to 2 take a `Result` for a recommendation cassette: they fill and show it
 * on a non-empty success, keep it visible while loading, and hide it otherwise. On the first such
 * success while the view's `ready` or `enabled` flag is set, they also send a
 * `TabHome_CassetteCreated` beacon and start impression tracking, clearing the flag so this
 * happens once. Any other kind takes a hit-count `Result` for a matching property suggestion,
 * keeps or removes that suggestion, and hands the original list result back to the view model.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendReportViewBinding
import jp.co.solnevan.android.suumo.databinding.MsPersonalizeRecommendViewBinding
import jp.co.solnevan.android.suumo.databinding.PersonalizeRecommendViewBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.adapter.PersonalizeRecommendViewAdapter
import jp.co.solnevan.android.suumo.legacy.util.ImpressionObserver
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.MsPersonalizeTopCassetteListener
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeRecommendReportViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.adapter.MsPersonalizeRecommendViewAdapter
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendReportView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActionLambda
import jp.co.solnevan.android.suumo.ms.util.MsImpressionObserver
import jp.co.solnevan.android.suumo.odan.data.api.matchingpropertylist.MatchingPropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.param.MatchingPropertySuggestParamDto
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.MatchingPropertyListViewModel

/**
 * Each constructor value must match the cast its kind performs. In kind 0, `binding` is the
 * `ImpressionObserver`, `adapter` is the view binding, and `observer` is the list adapter. Kinds 1
 * and 2 use `binding` as the binding, `adapter` as the adapter and `observer` as the impression
 * observer. The suggestion branch reads `binding` as the param DTO, `adapter` as the current list
 * response, and `observer` as a Boolean-returning function.
 */
class RecommendResultHandler(
    val owner: Any,
    val extra: Any,
    val binding: Any,
    val adapter: Any,
    val observer: Any,
    val kind: Int,
) : Function1<Any, Unit> {

    /**
     * Dispatches on `kind`. Every value other than 0, 1 or 2 goes to the suggestion branch.
     */
    override fun invoke(param: Any) {
        when (kind) {
            0 -> {
                val result = param as Result<*>
                // Only a success with a non-empty collection fills the cassette. A success with an
                // empty list drops to the final `else` and hides the view, as does any result that
                // is neither `Success` nor `Loading`. The data is cast to `Collection`, so a
                // success carrying a non-collection throws here.
                if (result is Result.Success && (result.data as Collection<*>).isNotEmpty()) {
                    val view = owner as PersonalizeRecommendView
                    // `ready` guards the one-time beacon and impression setup. It is cleared
                    // first, so later qualifying successes only refresh the title and list.
                    if (view.ready) {
                        view.ready = false

                        val viewModel = view.viewModel
                        // `extra` carries the beacon params for this kind. The unchecked cast does
                        // not verify the element type.
                        @Suppress("UNCHECKED_CAST")
                        val beaconData = view.buildBeaconData(extra as List<Param>)

                        val rentName = "RentRecommendCassette"
                        val nhName = "NHRecommendCassette"
                        val laName = "LARecommendCassette"
                        val uhName = "UHRecommendCassette"
                        val umName = "UMRecommendCassette"
                        val newName = "NewArrivalRecommendCassette"
                        val cassetteMap = mapOf(
                            PersonalizeRecommendView.CassetteType.RENT to rentName,
                            PersonalizeRecommendView.CassetteType.NH to nhName,
                            PersonalizeRecommendView.CassetteType.LA to laName,
                            PersonalizeRecommendView.CassetteType.UH to uhName,
                            PersonalizeRecommendView.CassetteType.UM to umName,
                            PersonalizeRecommendView.CassetteType.NEW to newName,
                        )
                        // `withDefault` makes `getValue` return the rent name for a cassette type
                        // absent from the map instead of throwing. All six listed types map to
                        // their own name.
                        val cassetteMapDefault = cassetteMap.withDefault { rentName }
                        val cassetteType = view.cassetteType
                        val cassetteName = cassetteMapDefault.getValue(cassetteType)
                        // The cassette name is added under `cassette_type` before `trackEvent`, so
                        // the sent event carries it.
                        com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", cassetteName, beaconData)
                        viewModel.bkRepository.trackEvent(
                            "TabHome_CassetteCreated",
                            beaconData,
                            BkRepository.Target.BEACON_KINESIS,
                        )

                        val impressionObserver = binding as ImpressionObserver
                        // Impression tracking is registered only inside the `ready` guard, so it
                        // is attached once per view rather than on every emission.
                        val impressionAction = PersonalizeRecommendAction(view, 0)
                        impressionObserver.trackImpression(view, impressionAction)
                    }

                    (adapter as PersonalizeRecommendViewBinding).run {
                        titleText.visibility = View.VISIBLE
                        val titleMap = mapOf(
                            PersonalizeRecommendView.CassetteType.RENT to
                                view.context.getString(R.string.label_ui_personalizerecommendview_title_rent),
                            PersonalizeRecommendView.CassetteType.NH to
                                view.context.getString(R.string.label_ui_personalizerecommendview_title_kr_new_house),
                            PersonalizeRecommendView.CassetteType.LA to
                                view.context.getString(R.string.label_ui_personalizerecommendview_title_kr_land),
                            PersonalizeRecommendView.CassetteType.UH to
                                view.context.getString(R.string.label_ui_personalizerecommendview_title_kr_used_house),
                            PersonalizeRecommendView.CassetteType.UM to
                                view.context.getString(R.string.label_ui_personalizerecommendview_title_kr_used_mansion),
                            PersonalizeRecommendView.CassetteType.NEW to
                                view.context.getString(R.string.label_ui_personalizerecommendview_title_new),
                        )
                        // An unknown cassette type yields an empty title rather than an exception,
                        // while the title view is still made visible.
                        val titleMapDefault = titleMap.withDefault { "" }
                        val cassetteType = view.cassetteType
                        val title = titleMapDefault.getValue(cassetteType)
                        titleText.text = title

                        // `container` is hidden once items arrive. The `Loading` branch never
                        // touches it.
                        container.visibility = View.GONE
                    }
                    // `observer` holds the list adapter in this kind. `submitList` runs on every
                    // qualifying success, not only the first.
                    @Suppress("UNCHECKED_CAST")
                    val data = result.data as List<PersonalizeRecommendView.RecommendItemVariable>
                    (observer as PersonalizeRecommendViewAdapter).submitList(data)

                    view.visibility = View.VISIBLE
                } else if (result is Result.Loading) {
                    // `Loading` only forces the view visible and leaves the binding and list as
                    // they were.
                    val view = owner as PersonalizeRecommendView
                    view.visibility = View.VISIBLE
                } else {
                    // A failure or an empty success hides the whole cassette.
                    val view = owner as PersonalizeRecommendView
                    view.visibility = View.GONE
                }
            }
            1 -> {
                val result = param as Result<*>
                if (result is Result.Success && (result.data as Collection<*>).isNotEmpty()) {
                    val view = owner as MsPersonalizeRecommendReportView
                    @Suppress("UNCHECKED_CAST")
                    val data = result.data as List<MsPersonalizeRecommendReportView.RecommendItemVariable>
                    // `enabled` plays the same once-only role as `ready` in kind 0, cleared before
                    // the beacon and impression setup run.
                    if (view.enabled) {
                        view.enabled = false

                        val viewModel = view.viewModel

                        // The cassette name here follows `viewModel.cassetteType`, while the
                        // titles below follow `view.cassetteType`. An unlisted type falls back to
                        // the MS name.
                        val msCassetteName = "MSRecommendCassette"
                        val searchCassetteName = "MSRecommendCassette02"
                        val cassetteName = mapOf(
                            MsPersonalizeRecommendReportView.CassetteType.MS to msCassetteName,
                            MsPersonalizeRecommendReportView.CassetteType.SEARCH to searchCassetteName,
                        ).withDefault {
                            msCassetteName
                        }.getValue(viewModel.cassetteType)

                        // Beacon data is built fresh from the view model's class, and
                        // `selectedItems` are added only when non-null.
                        val beaconData = BeaconData(viewModel.javaClass)
                        viewModel.selectedItems?.let { beaconData.addParams(it) }
                        com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", cassetteName, beaconData)
                        viewModel.bkRepository.trackEvent(
                            "TabHome_CassetteCreated",
                            beaconData,
                            BkRepository.Target.BEACON_KINESIS,
                        )

                        // Items with a null `projectCd` are skipped; for example, three items
                        // coded A, null and B report [A, B]. The list is copied into an
                        // `ArrayList` before it reaches the listener.
                        val projectCdList: List<String> = data.mapNotNull { it.projectCd }
                        val actionListener = extra as MsPersonalizeRecommendReportView.ActionListener
                        actionListener.onProjectsDropped(ArrayList(projectCdList))

                        val impressionObserver = observer as MsImpressionObserver
                        // Observation starts 100 ms later on the main looper. The posted block
                        // captures `view` and `viewModel` until it runs.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                // The callback handed to `observe` calls
                                // `viewModel.sendRecommendImpressionEvent`.
                                impressionObserver.observe(view) { viewModel.sendRecommendImpressionEvent() }
                            },
                            100L,
                        )
                    }
                    // Top and bottom titles come as a `Pair` per cassette type. An unknown type
                    // gives two empty strings, yet both text views are still made visible.
                    val title = mapOf(
                        MsPersonalizeRecommendReportView.CassetteType.MS to
                            Pair(
                                view.context.getString(R.string.label_ui_buy_mspersonalizerecommendview_top_title_ms),
                                view.context.getString(R.string.label_ui_buy_mspersonalizerecommendview_bottom_title_ms),
                            ),
                        MsPersonalizeRecommendReportView.CassetteType.SEARCH to
                            Pair(
                                view.context.getString(R.string.label_ui_buy_mspersonalizerecommendview_top_title_search),
                                view.context.getString(R.string.label_ui_buy_mspersonalizerecommendview_bottom_title_search),
                            ),
                    ).withDefault {
                        Pair("", "")
                    }.getValue(view.cassetteType)
                    (binding as MsPersonalizeRecommendReportViewBinding).run {
                        topTitleTextview.visibility = View.VISIBLE
                        topTitleTextview.text = title.first

                        bottomTitleTextview.visibility = View.VISIBLE
                        bottomTitleTextview.text = title.second

                        // The progress indicator is hidden only here, on a non-empty success. The
                        // `Loading` and failure branches leave it unchanged.
                        progress.visibility = View.GONE
                    }
                    (adapter as MsPersonalizeRecommendReportViewAdapter).submitList(data)

                    view.visibility = View.VISIBLE
                } else if (result is Result.Loading) {
                    val view = owner as MsPersonalizeRecommendReportView
                    view.visibility = View.VISIBLE
                } else {
                    val view = owner as MsPersonalizeRecommendReportView
                    val actionListener = extra as MsPersonalizeRecommendReportView.ActionListener
                    // On failure or an empty list, the listener receives `null` rather than an
                    // empty list, and then the view is hidden.
                    actionListener.onProjectsDropped(null)
                    view.visibility = View.GONE
                }
            }
            2 -> {
                val result = param as Result<*>
                // Unlike kinds 0 and 1, `view` and `listener` are cast before the result is
                // inspected, so a wrong `owner` or `extra` throws even for `Loading`.
                val view = owner as MsPersonalizeRecommendView
                val listener = extra as MsPersonalizeTopCassetteListener
                if (result is Result.Success && (result.data as Collection<*>).isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    val orderList = result.data as List<MsPersonalizeRecommendView.RecommendItemVariable>
                    if (view.enabled) {
                        view.enabled = false

                        val viewModel = view.viewModel

                        val newName = "NewArrivalRecommendCassette"
                        // With a single entry and a default equal to it, every cassette type
                        // resolves to the new-arrival name.
                        val cassetteName = mapOf(
                            MsPersonalizeRecommendView.CassetteType.NEW to newName,
                        ).withDefault {
                            newName
                        }.getValue(viewModel.cassetteType)

                        val beaconData = BeaconData(viewModel.javaClass)
                        // `beaconList` is added only when non-null. Otherwise the beacon carries
                        // just the view model class and the cassette type.
                        viewModel.beaconList?.let { beaconData.addParams(it) }
                        com.salesforce.marketingcloud.SharedHelpers.addBeaconParam("cassette_type", cassetteName, beaconData)
                        viewModel.bkRepository.trackEvent(
                            "TabHome_CassetteCreated",
                            beaconData,
                            BkRepository.Target.BEACON_KINESIS,
                        )

                        val projectCdList: List<String> = orderList.mapNotNull { it.projectCd }
                        // The same null-skipping copy as kind 1 is passed to the listener, taken
                        // from the ordered success list.
                        listener.onProjectsDropped(ArrayList(projectCdList))

                        val impressionObserver = observer as MsImpressionObserver
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                // The `observe` callback builds a `NewArrivalActionLambda` with
                                // selector 3, this view and the captured success result, then
                                // invokes it.
                                impressionObserver.observe(view) { NewArrivalActionLambda(3, view, result).invoke() }
                            },
                            100L,
                        )
                    }
                    (binding as MsPersonalizeRecommendViewBinding).run {
                        titleTextview.visibility = View.VISIBLE
                        // Only the `NEW` type has a title string. Any other type shows an empty
                        // title.
                        val title = mapOf(
                            MsPersonalizeRecommendView.CassetteType.NEW to
                                view.context.getString(R.string.label_ui_buy_mspersonalizerecommendview_title_new),
                        ).withDefault {
                            ""
                        }.getValue(view.cassetteType)
                        titleTextview.text = title

                        progress.visibility = View.GONE
                    }
                    (adapter as MsPersonalizeRecommendViewAdapter).submitList(orderList)

                    view.visibility = View.VISIBLE
                } else if (result is Result.Loading) {
                    view.visibility = View.VISIBLE
                } else {
                    // The listener hears `null` on failure or an empty list, before the cassette
                    // is hidden.
                    listener.onProjectsDropped(null)
                    view.visibility = View.GONE
                }
            }
            else -> {
                val result = param as Result<*>
                // `owner` is the view model, and `extra` is the original list result that every
                // path finally reapplies.
                val viewModel = owner as MatchingPropertyListViewModel
                @Suppress("UNCHECKED_CAST")
                val orgData = extra as Result.Success<MatchingPropertyListResponseDto>
                // Any non-success hit-count result, including `Loading`, skips the suggestion
                // checks and reapplies the original result unchanged.
                if (result !is Result.Success) {
                    viewModel.applyResult(orgData)
                } else {
                    val paramDto = binding as MatchingPropertySuggestParamDto
                    val type = paramDto.suggestSearch.suggestType
                    val listDto = adapter as MatchingPropertyListResponseDto

                    // The suggestion keeps its hit count only when the count passes the check of its type; otherwise it is dropped.
                    var isOneMore = false
                    // For `suggestType` 3, the count must exceed the current total by more than
                    // 10. With `totalhits` 40, a count of 51 is kept and 50 is not.
                    if (type == 3 && (result.data as Number).toInt() - listDto.totalhits > 10) {
                        paramDto.hitCount = (result.data as Number).toInt()
                        isOneMore = true
                    }

                    // For `suggestType` 1, the count must be at least `minHitCount` and no more
                    // than `totalhits` minus 10. With `totalhits` 40 and `minHitCount` 5, a count
                    // of 30 is kept, while 31 or 4 is removed. A type 3 count that failed its
                    // check also reaches this test and is removed.
                    if (!isOneMore) {
                        if (paramDto.suggestSearch.suggestType == 1 &&
                            viewModel.minHitCount <= (result.data as Number).toInt() &&
                            listDto.totalhits - (result.data as Number).toInt() >= 10
                        ) {
                            paramDto.hitCount = (result.data as Number).toInt()
                        } else {
                            // Removal depends on `suggestParams.remove` matching this `paramDto`.
                            // A removed suggestion keeps its old `hitCount`.
                            viewModel.suggestParams.remove(paramDto)
                        }
                    }

                    // `observer` is called once the suggestion is settled, whether it was kept or
                    // removed. `true` reapplies the original result through `applyResult`; `false`
                    // finishes with `applySuggestResult`.
                    @Suppress("UNCHECKED_CAST")
                    val retry = (observer as Function0<Boolean>).invoke()
                    if (retry) {
                        viewModel.applyResult(orgData)
                    } else {
                        viewModel.applySuggestResult(orgData)
                    }
                }
            }
        }
    }
}
