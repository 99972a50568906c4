/*
 * Runs one of many unrelated actions as a parameterless callback, chosen by an integer kind, and
 * casts target and payload to the types that kind expects. Kinds 0 to 10 each start a screen,
 * fetch data, notify a listener or send a tracking beacon through BkRepository, then return Unit.
 * Any other kind builds and returns an enum serial descriptor instead. No state is kept beyond the
 * three constructor values, so an instance performs the same action on every call. If a kind gets
 * a target or payload of another type, it fails at the first cast with a ClassCastException.
 */
package jp.co.solnevan.android.suumo.legacy.activity.newarrival

import android.content.Intent

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.legacy.activity.SearchTopPrefectureActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.mylist.MylistMapCarouselView
import jp.co.solnevan.android.suumo.legacy.util.DialogUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.repository.MsBalloonRepository
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizePickUpView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeRecommendView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.RecommendFilterFunction
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.MelmeNiaConditionActivity
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionAnalytics
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionViewModel
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionPageType
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.MatchingConditionStationAndCityFragment
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.ui.stationandcity.StationAndCityCallback
import jp.co.solnevan.android.suumo.rent.screen.commutetime.LanteRiaTimeActivity
import jp.co.solnevan.android.suumo.rent.screen.commutetime.data.LanteRiaTimeVariables
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant.RentPersonalizeTopPickupType
import jp.co.solnevan.android.suumo.rent.ui.RentJukoCassetteViewHolder

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Shared callback: [kind] selects the action that runs on [target] with [payload].
 */
public class NewArrivalActionLambda(public val kind: Int, public val target: Any?, public val payload: Any?) : Function0<Any?> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        // Every branch ends in a return, so the result is Unit for kinds 0 to 10 and a descriptor
        // for all others.
        when (kind) {
            0 -> {
                // Kind 0 expects a map entry whose key is the group type string; the entry's value
                // is never read.
                val entry = payload as Map.Entry<*, *>
                val groupTypeStr = entry.key as String
                val activity = target as NewArrivalActivity
                // The request asks for a count of "10" items of that single group type, limited to
                // one fixed city code.
                val reqDto = PropertyListRequestDto()
                reqDto.count = "10"
                reqDto.type.add(groupTypeStr)
                reqDto.city.add("13109")
                // The fetch is requested first, and only then is the progress dialog shown on the
                // activity's fragment manager.
                activity.fetchPropertyList(reqDto, NewArrivalActivityAddRecommend1(groupTypeStr, activity))
                DialogUtil.showProgressDialog(activity.supportFragmentManager, null, "progress")
                return Unit
            }
            1 -> {
                val projectCd = payload as String
                val view = target as MylistMapCarouselView
                // Passes the project code to the carousel's listener, with the boolean argument
                // always false.
                view.listener.onPropertyScrolled(projectCd, false)
                return Unit
            }
            2 -> {
                val item = payload as MsPersonalizePickUpView.PickUpItemVariable.Property
                val projectCd = item.projectCd
                val view = target as MsPersonalizePickUpView
                val viewModel = view.viewModel
                val builder = BeaconData(viewModel.javaClass)
                // The pick-up impression beacon carries the view model's action type and the
                // project code as "nc".
                builder.addParam(Param("action_type", viewModel.getActionType()))
                builder.addParam(Param("nc", projectCd))
                // When both the visit and inquiry flags are set, two parts_type params are added,
                // visit first, then inquiry.
                if (item.isShowVisit) {
                    builder.addParam(Param("parts_type", MsBalloonRepository.getQuickVisitBalloonKey(item.quickVisitBalloonId)))
                }
                if (item.isShowInquiry) {
                    builder.addParam(Param("parts_type", MsBalloonRepository.getInquiryBalloonKey(item.inquiryBalloonId)))
                }
                // Sent under the event name ImpRetention through the view model's own repository.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "ImpRetention", builder)
                return Unit
            }
            3 -> {
                // A null data list becomes empty, so the loop below adds no parts_type params for
                // it.
                val responseList = (payload as Result.Success<List<MsPersonalizeRecommendView.RecommendItemVariable>>).data.orEmpty()
                val view = target as MsPersonalizeRecommendView
                val viewModel = view.viewModel
                // Cassette types without an entry fall back to the default function
                val clickCassetteType = mapOf(MsPersonalizeRecommendView.CassetteType.NEW to "NewArrivalRecommendCassette")
                    .withDefault(RecommendFilterFunction(10))
                    .getValue(viewModel.cassetteType) as String
                val clickControlRecommend = viewModel.javaClass
                val builder = BeaconData(clickControlRecommend)
                // Adds one nc param per recommended property, in list order; repeated codes are
                // added again.
                val it = viewModel.recommendData.properties.iterator()
                while (it.hasNext()) {
                    builder.addParam(Param("nc", it.next().projectCd))
                }
                // Picture ids are added only for these two cassette type strings, so the value
                // mapped for NEW never adds them.
                if (clickCassetteType == "MSRecommendCassette" || clickCassetteType == "MSRecommendCassette02") {
                    val it2 = viewModel.recommendData.properties.iterator()
                    while (it2.hasNext()) {
                        builder.addParam(Param("pict_id", it2.next().pictId))
                    }
                }
                // The recid param is added only when the recommendation carries a rule id.
                if (viewModel.recommendData.ruleId != null) {
                    builder.addParam(Param("recid", viewModel.recommendData.ruleId))
                }
                builder.addParam(Param("cassette_type", clickCassetteType))
                val it3 = responseList.iterator()
                while (it3.hasNext()) {
                    val variable = it3.next()
                    // Button type 2 maps to the inquiry balloon key, 3 to the quick visit key and
                    // 1 to "detail"; null or any other value maps to null, so no parts_type param
                    // is added.
                    val detailBalloonId = variable.buttonType
                    val detailBalloonType = if (detailBalloonId != null && detailBalloonId == 2) {
                        MsBalloonRepository.getInquiryBalloonKey(variable.inquiryBalloonId)
                    } else {
                        if (detailBalloonId != null && detailBalloonId == 3) {
                            MsBalloonRepository.getQuickVisitBalloonKey(variable.quickVisitBalloonId)
                        } else {
                            if (detailBalloonId != null && detailBalloonId == 1) {
                                "detail"
                            } else {
                                null
                            }
                        }
                    }
                    if (detailBalloonType != null) {
                        SharedHelpers.addBeaconParam("parts_type", detailBalloonType, builder)
                    }
                }
                // A single RecommendImpression beacon covers all properties and all response
                // items.
                BkRepository.trackEventBeacon(viewModel.bkRepository, "RecommendImpression", builder)
                return Unit
            }
            4 -> {
                val searchHistory = payload as MsPersonalizeSearchHistoryView.SearchHistory
                val view = target as MsPersonalizeSearchHistoryView
                val viewModel = view.viewModel
                // Visibility only selects the event name; in both cases the beacon holds nothing
                // but the view model class.
                if (searchHistory.visible) {
                    val clickControlSearchHistory = viewModel.javaClass
                    val builder = BeaconData(clickControlSearchHistory)
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "TabHome_ImpPreConditionCassette", builder)
                } else {
                    val clickControlSearchHistory2 = viewModel.javaClass
                    val builder = BeaconData(clickControlSearchHistory2)
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "TabHome_ImpMyConditionCassette", builder)
                }
                return Unit
            }
            5 -> {
                val data = payload as MelmeNiaConditionVariables.PrefectureDialogVariable
                val activity = target as MelmeNiaConditionActivity
                // Kinds 5 and 8 do the same thing for different activities: they open prefecture
                // selection with the flow parameters stored under FlowTypeParamDto's canonical
                // class name as the extra key.
                val intent = Intent(activity, SearchTopPrefectureActivity::class.java)
                intent.putExtra(FlowTypeParamDto::class.java.canonicalName, data.paramDto)
                // Started for a result with request code 11, so the outcome comes back to this
                // activity's onActivityResult under that code.
                activity.startActivityForResult(intent, 11)
                return Unit
            }
            6 -> {
                val onBack = payload as StationAndCityCallback
                val fragment = target as MatchingConditionStationAndCityFragment
                // Kinds 6 and 7 are reset actions; both first cancel the City page for the
                // fragment's current prefecture index.
                fragment.viewModel.onCancelNo(MatchingConditionPageType.City(fragment.prefectureIndex))
                // At prefecture index 0 the back callback runs. Otherwise the Station tab is
                // selected and the page index jumps to stepCount, which is also posted wrapped in
                // an Event.
                if (fragment.prefectureIndex == 0) {
                    onBack.invoke()
                } else {
                    fragment.viewModel.setSelectTab(MatchingConditionViewModel.SelectedTab.Station, false)
                    val viewModel = fragment.viewModel
                    val it = viewModel.stepCount
                    viewModel.pageIndex = it
                    viewModel.pageIndexData.postValue(Event(it))
                }
                // The station adapter is set again after either branch, so the list is rebound
                // after the reset.
                fragment.binding.stationListView.setAdapter(fragment.stationAdapter)
                val analytics = fragment.viewModel.analytics
                val builder = MatchingConditionAnalytics.createBeaconData(MatchingConditionPageType.City(fragment.prefectureIndex))
                // The TapReset beacon uses the City page type even though this variant returns to
                // the Station tab.
                BkRepository.trackEventBeacon(analytics.repository, "TapReset", builder)
                return Unit
            }
            7 -> {
                val onBack = payload as StationAndCityCallback
                val fragment = target as MatchingConditionStationAndCityFragment
                // Same flow as kind 6, except that it selects the City tab and then scrolls the
                // city list back to the top.
                fragment.viewModel.onCancelNo(MatchingConditionPageType.City(fragment.prefectureIndex))
                if (fragment.prefectureIndex == 0) {
                    onBack.invoke()
                } else {
                    fragment.viewModel.setSelectTab(MatchingConditionViewModel.SelectedTab.City, false)
                    val viewModel = fragment.viewModel
                    val it = viewModel.stepCount
                    viewModel.pageIndex = it
                    viewModel.pageIndexData.postValue(Event(it))
                }
                // Runs on both branches, including after the back callback.
                fragment.binding.cityRecyclerView.scrollToPosition(0)
                val analytics = fragment.viewModel.analytics
                val builder = MatchingConditionAnalytics.createBeaconData(MatchingConditionPageType.City(fragment.prefectureIndex))
                BkRepository.trackEventBeacon(analytics.repository, "TapReset", builder)
                return Unit
            }
            8 -> {
                val data = payload as LanteRiaTimeVariables.PrefectureDialogVariable
                val activity = target as LanteRiaTimeActivity
                val intent = Intent(activity, SearchTopPrefectureActivity::class.java)
                intent.putExtra(FlowTypeParamDto::class.java.canonicalName, data.paramDto)
                activity.startActivityForResult(intent, 11)
                return Unit
            }
            9 -> {
                val value = payload as RentPersonalizeTopPickupType
                val viewModel = target as RentPersonalizeTopViewModel
                // Kind 9 opens the photo list of the matching pickup at position 0; if there is no
                // pickup for that type, nothing happens.
                val item = viewModel.getPickup(value)
                if (item != null) {
                    viewModel.openPhotoList(item.item, 0, false)
                }
                return Unit
            }
            10 -> {
                // Only the balloon visibility flag reaches the listener; the rest of the variable
                // is not read.
                val variable = payload as RentJukoCassetteViewHolder.JukoVariable
                (target as RentJukoCassetteViewHolder.ActionListener).onCheckedChanged(variable.isShowBalloon)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 10 lands here. Payload is the descriptor name and target
                // the enum's serializer; the enum descriptor gets one element per constant, in
                // order. The serializer's enum classes are internal to the library, so its
                // constants are read from its public descriptor.
                val source = (target as KSerializer<*>).descriptor
                val name = payload as String
                // Example: for name "Color" and a source with elements RED and BLUE, the result
                // has elements RED and BLUE, whose object descriptors are named "Color.RED" and
                // "Color.BLUE".
                val descriptor = buildSerialDescriptor(name, SerialKind.ENUM) {
                    var i = 0
                    val size = source.elementsCount
                    while (i < size) {
                        val elementName = source.getElementName(i)
                        element(elementName, buildSerialDescriptor("$name.$elementName", StructureKind.OBJECT))
                        i++
                    }
                }
                // Unlike the other kinds, this branch returns the built descriptor instead of
                // Unit.
                return descriptor
            }
        }
    }
}
