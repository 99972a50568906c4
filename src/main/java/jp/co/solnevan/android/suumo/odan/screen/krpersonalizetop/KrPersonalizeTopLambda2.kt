/*
 * Implements one Function1 whose kind picks one of five callbacks for the personalized top screen,
 * each casting viewModel and argument to what that branch needs. Kinds 0 and 1 move recommendation
 * input properties into a MutableLiveData: kind 1 unwraps an API Result into the use case, and
 * kind 0 starts a coroutine that loads content order, or posts null when there is no input. Kind 2
 * swaps a recommend cassette's property list and may send a "TabHome_CassetteCreated" beacon. Kind
 * 3 decides whether to show, apply or clear the search condition, and any other kind builds a
 * history row from one property item.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.salesforce.marketingcloud.SharedHelpers

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.constants.PropertyType
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.buy.BuyDateFormatUtil
import jp.co.solnevan.android.suumo.legacy.removeMeasureTags
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.normalizeParentheses
import jp.co.solnevan.android.suumo.legacy.shortenSquareMeters
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.odan.data.param.MatchingConditionParamDto
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.data.KrPersonalizeTopSearchHistory
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.ui.KrPersonalizeTopHistoryView

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.apache.commons.lang3.StringUtils

/**
 * Callback shared by several observers of the personalized top screen; [kind] selects which one runs.
 */
class KrPersonalizeTopLambda2(val kind: Int, val viewModel: Any?, val argument: Any?) : Function1<Any?, Any?> {

    /**
     * This constructor fixes kind to 3, so objects built this way always run the search-condition
     * branch, with the matching dto as argument.
     */
    constructor(argument: MatchingConditionParamDto?, viewModel: KrPersonalizeTopViewModel) : this(3, viewModel, argument)

    /**
     * The casts below are unchecked, so a caller that pairs a kind with the wrong objects gets a
     * ClassCastException here or later, when elements are read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val inputBukkens = value as KrPersonalizeTopApiCommonData.InputBukkens?
                val data = argument as MutableLiveData<Any?>
                // launch returns a non-null Job, so job is null only when inputBukkens is null,
                // and only that case clears data.
                val job: Job? = if (inputBukkens != null) {
                    val model = viewModel as KrPersonalizeTopViewModel
                    model.viewModelScope.launch {
                        model.loadRecommendContentsOrder(data, inputBukkens)
                    }
                } else {
                    null
                }
                if (job == null) {
                    data.setValue(null)
                }
                return Unit
            }
            1 -> {
                val result = value as Result<*>?
                val data = argument as MutableLiveData<KrPersonalizeTopApiCommonData.InputBukkens?>
                // Any non-Success result, null included, publishes null rather than leaving the
                // last input in place.
                if (result is Result.Success<*>) {
                    val inputBukkens = result.data as KrPersonalizeTopApiCommonData.InputBukkens
                    val useCase = viewModel as KrPersonalizeTopUseCase
                    // The input is stored on the use case first and then read back for the emit,
                    // so observers see the same object the use case holds.
                    useCase.inputBukkens = inputBukkens
                    data.setValue(useCase.inputBukkens)
                } else {
                    data.setValue(null)
                }
                return Unit
            }
            2 -> {
                val list = value as List<PropertyListResponseDto.Item>?
                val model = viewModel as KrPersonalizeTopViewModel
                val cassette = argument as KrPersonalizeTopApiCommonData.Cassette
                // The lookup is by cassette key. If the cassette is gone (index -1), nothing is
                // replaced and no beacon is sent, but the update event still fires below.
                val index = model.recommendItems.indexOfFirst { it.cassette.key == cassette.key }
                if (index >= 0) {
                    // list!! throws if a null list arrives for a cassette that is still present.
                    model.recommendItems[index] = KrPersonalizeTopViewModel.RecommendItem(cassette, list!!)
                    // The beacon needs at least two properties. For example, a one-item list
                    // updates recommendItems silently.
                    if (1 < list.size) {
                        // Image id of each property and whether it is the cassette's selected image
                        val images = list.map { item ->
                            cassette.cassetteBukkens.firstOrNull { it.nc == item.projectCd }?.let { bukken ->
                                if (KrPersonalizeTopViewModel.resolveCassetteImage(item, bukken).second) {
                                    // A true second flag from resolveCassetteImage reports the
                                    // cassette's own gazoId as the selected image. Otherwise the
                                    // id comes from kanigazoB and is flagged false. A property
                                    // with no matching nc in cassetteBukkens yields ("", false).
                                    bukken.gazoId to true
                                } else {
                                    KrPersonalizeTopViewModel.extractGazoId(item.kanigazoB) to false
                                }
                            } ?: ("" to false)
                        }
                        val label = KrPersonalizeTopActivity.CassetteTypeEnum.RECOMMEND_CASSETTE.label
                        val cassetteSe = cassette.cassetteSe
                        val tagParam = cassette.tagParam
                        val pageLoadId = model.pageLoadId
                        // These three lists stay index-aligned with list, so the nth nc, gazo_id
                        // and gazo_type in the beacon describe the same property.
                        val projectCodeList = list.map { it.projectCd }
                        val gazoIdList = images.map { it.first }
                        val isSelectedImageList = images.map { it.second }

                        val analytics = model.analytics
                        val data = BeaconData(KrPersonalizeTopAnalytics::class.java)
                        data.add(analytics.commonParam)
                        data.add(Param("cassette_type", label))
                        if (cassetteSe != null) {
                            SharedHelpers.addBeaconParam("cassette_se", cassetteSe, data)
                        }
                        // tag_param is left out when it is null, empty or exactly "_".
                        if (!tagParam.isNullOrEmpty() && tagParam != "_") {
                            SharedHelpers.addBeaconParam("tag_param", tagParam, data)
                        }
                        if (pageLoadId != null) {
                            SharedHelpers.addBeaconParam("page_load_id", pageLoadId, data)
                        }
                        for (projectCode in projectCodeList) {
                            SharedHelpers.addBeaconParam("nc", projectCode, data)
                        }
                        for (gazoId in gazoIdList) {
                            // An empty id from an unmatched property is sent as "none", so the
                            // gazo_id count still equals the nc count.
                            SharedHelpers.addBeaconParam("gazo_id", gazoId.ifEmpty { "none" }, data)
                        }
                        for (isSelectedImage in isSelectedImageList) {
                            data.add(Param("gazo_type", if (isSelectedImage) "s_gazo" else "kanigazo"))
                        }
                        BkRepository.sendBeacon(analytics.bkRepository, "TabHome_CassetteCreated", data)
                    }
                }
                // postValue queues the event for the main thread. It is posted whether or not the
                // cassette was found or a beacon was sent.
                model.recommendItemUpdatedEvent.postValue(Event(Unit))
                return Unit
            }
            3 -> {
                val result = value as Result<*>?
                val newMatchDto = argument as MatchingConditionParamDto?
                val isApiSuccess = result is Result.Success<*>
                val vm = viewModel as KrPersonalizeTopViewModel
                if (isApiSuccess) {
                    if (newMatchDto != null) {
                        val conditionDto = (result as Result.Success<*>).data as KrPersonalizeTopSearchHistory
                        if (conditionDto.enabled) {
                            // When the history is enabled, the date of the new matching dto is
                            // compared against webDate, which is worked out below from stored
                            // conditions.
                            val myPreferenceDate = newMatchDto.date
                            var webDate: Long? = null
                            // 만약 저장된 검색조건이 있으면 보임
                            val repository = vm.searchHistoryRepository
                            // The first saved condition with non-blank display text and no "040"
                            // or "010" se code sets webDate to 0 and stops the scan. For example,
                            // codes ["040"] is skipped, while empty codes counts as a match,
                            // because the flag stays false.
                            val myCondition = repository.myconditionStore.loadSearchHistory()
                            for (dto in myCondition) {
                                val parseDto = MyconditionUtil.parseMyconditionDto(repository.context, dto)
                                if (!StringUtils.isBlank(parseDto.displayText)) {
                                    val codes = MyconditionUtil.extractSeCodes(dto.conditionUrl)
                                    var isLandCondition = false
                                    if (codes.isNotEmpty()) {
                                        for (code in codes) {
                                            if (code == "040" || code == "010") {
                                                isLandCondition = true
                                                break
                                            }
                                        }
                                    }
                                    if (!isLandCondition) {
                                        webDate = 0L
                                        break
                                    }
                                }
                            }
                            // This fallback runs only when no saved condition qualified. It takes
                            // updateDate from the first BaibaiJokenHistoryDto whose searchCategory
                            // lacks "010", and otherwise leaves webDate null.
                            if (webDate == null) {
                                val dtoList = ConditionHistoryUtil
                                    .loadConditionHistories(
                                        16,
                                        repository.context
                                    )
                                for (dto in dtoList) {
                                    if (dto is BaibaiJokenHistoryDto) {
                                        val conditionDto = dto as BaibaiJokenHistoryDto
                                        if (!conditionDto.searchCategory.contains("010")) {
                                            webDate = conditionDto.updateDate
                                            break
                                        }
                                    }
                                }
                            }
                            // Elvis binds tighter than >=, so a null webDate compares as 0. For
                            // example, with webDate 0 any non-negative date passes, and the new
                            // condition is shown only when mode is "SHOW"; otherwise the history
                            // is applied.
                            if (myPreferenceDate >= webDate ?: 0 && vm.modeLiveData.value == "SHOW") {
                                vm.showSearchCondition(newMatchDto)
                            } else {
                                vm.applySearchHistory(conditionDto)
                            }
                        } else {
                            // A disabled history is applied as it is, without any date check.
                            vm.applySearchHistory(conditionDto)
                        }
                    } else {
                        // With no new matching dto, the returned history is applied directly.
                        val dto = (result as Result.Success<*>).data as KrPersonalizeTopSearchHistory
                        vm.applySearchHistory(dto)
                    }
                } else {
                    // After a failed call, the new condition is shown only in "SHOW" mode; every
                    // other case clears the condition with null.
                    if (newMatchDto != null) {
                        if (vm.modeLiveData.value == "SHOW") {
                            vm.showSearchCondition(newMatchDto)
                        } else {
                            vm.clearSearchCondition(null)
                        }
                    } else {
                        vm.clearSearchCondition(null)
                    }
                }
                return Unit
            }
            else -> {
                // This branch is the fallback for any kind other than 0 to 3. Here argument is the
                // list of project codes already in the mylist.
                val item = value as PropertyListResponseDto.Item
                val projectCd = item.projectCd
                val kanigazo = item.kanigazo
                val typeName = PropertyType.fromShubetsu(item.shubetsu).typeName
                val model = viewModel as KrPersonalizeTopViewModel
                val kakaku = model.formatKakaku(item.kakaku)
                val kakakuStyle = model.resolveKakakuStyle(item.kakaku)
                // How detail is built depends on shubetsu. "030" uses tochiMenseki alone; "011"
                // and "021" join madori with the building age from chikunen; all others join
                // madori with menseki. Each part has measure tags removed and passes through
                // orDash before joining.
                val detail = when (item.shubetsu) {
                    "030" -> item.tochiMenseki.removeMeasureTags().normalizeParentheses().orDash().shortenSquareMeters()
                    "011", "021" -> (item.madori.orDash() + "/"
                            + BuyDateFormatUtil.getBuildingAge(item.chikunen.removeMeasureTags().orDash()))
                        .normalizeParentheses().orDash()
                    else -> (item.madori.orDash() + "/" + item.menseki.removeMeasureTags().orDash())
                        .normalizeParentheses().orDash().shortenSquareMeters()
                }
                val subText = KrPersonalizeTopViewModel.createSubText(item)
                // The icon is on when argument contains the item's projectCd, compared with
                // contains on the untyped list.
                val mylistIcon = if ((argument as ArrayList<*>).contains(item.projectCd)) {
                    R.drawable.btn_ui_personalize_mylist_on
                } else {
                    R.drawable.btn_ui_personalize_mylist_off
                }
                // Only the exact string "1" sets the flag; any other value, null included, leaves
                // it false.
                val isShiryoSan = item.shiryoSanFlg == "1"
                return KrPersonalizeTopHistoryView.ItemVariable(
                    projectCd, kanigazo, typeName, kakaku, kakakuStyle, detail,
                    subText, mylistIcon, isShiryoSan
                )
            }
        }
    }
}
