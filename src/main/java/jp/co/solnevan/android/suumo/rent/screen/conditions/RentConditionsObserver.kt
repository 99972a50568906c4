/*
 * Reacts to three kinds of LiveData emissions on the rent-conditions screen, chosen by mode. A
 * changed request DTO becomes the display labels, selected indexes and ranges held by
 * RentConditionsViewModel. A save result becomes progress, completion or error events. A
 * SaveConditionVariable sets the enabled state of the binding's content layout. target must be the
 * view model for modes 0 and 1 and the binding otherwise, or the casts throw; mode 0 may also
 * start a fresh count request.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.databinding.RentRentconditionsBinding
import jp.co.solnevan.android.suumo.legacy.getViewModelFormattedString
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.data.findOption
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.SaveConditionVariable
import kotlinx.coroutines.cancelChildren

class RentConditionsObserver(
    private val target: Any,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (mode) {
            0 -> {
                dtoLiveData(arg as PropertyListRequestDto, target as RentConditionsViewModel)
            }
            1 -> {
                saveLiveData(arg as Resource<String?>, target as RentConditionsViewModel)
            }
            else -> {
                saveConditionVariableLiveData(
                    arg as SaveConditionVariable,
                    target as RentRentconditionsBinding
                )
            }
        }
    }

    private fun dtoLiveData(dto: PropertyListRequestDto, model: RentConditionsViewModel) {
        // The first station entry is split on ':' into two keys for the repository lookup. An
        // empty list or a failed lookup falls back to the fixed placeholder label, and more than
        // one station appends a suffix to the name.
        model.stationNameDisplay.value = dto.station.firstOrNull()?.split(":")?.let { param ->
            model.ensenEkiRepository.findByEnsenAndEki(param.getOrNull(0), param.getOrNull(1))
        }?.ekiNm?.let { "$it${if (dto.station.size > 1) "　他" else ""}" } ?: "指定なし"
        // The first city code is split after two characters, so "13101" looks up "13" and "101".
        // The label follows the same fallback and suffix rule as stations.
        model.cityNameDisplay.value = dto.city.firstOrNull()?.let { code ->
            code.take(2) to code.drop(2)
        }?.let { (prefCode, code) ->
            model.jushoRepository.findByKukuri1AndKukuri3Cd(prefCode, code)
        }?.shikugunKukuri3Nm?.let { "$it${if (dto.city.size > 1) "　他" else ""}" } ?: "指定なし"
        // The selection follows optionList order rather than DTO order, so the label names the
        // first matching option in the list.
        val selectedOthers = model.optionList.map { it.code }.filter { code -> dto.others.contains(code) }
        model.othersNameLive.value =
            selectedOthers.firstOrNull()
                ?.let { model.optionList.findOption(it) }?.label?.let { label ->
                    "$label${if (selectedOthers.size > 1) "　他" else ""}"
                } ?: "指定なし"
        val sortCodes = dto.sort?.let { code -> listOf(code) } ?: emptyList()
        model.sortNameLive.value =
            sortCodes.firstOrNull()
                ?.let { model.sortOptionsLiveData.value?.findOption(it) }?.label?.let { label ->
                    "$label${if (sortCodes.size > 1) "　他" else ""}"
                } ?: "指定なし"
        // The rent and area ranges are rebuilt by rentRangedSelectionOf from the codes stored in
        // the DTO, matched against their option lists.
        model.rentSelectionLive.setValue(model.rentRangedSelectionOf(model.options.rentOptions, dto.rent))
        // These are indexes into allOptions. Normal options are matched against rentConditions and
        // Other options against others, and a null list counts as not selected.
        model.rentConditionIndexes.setValue(
            model.options.allOptions.mapIndexed { index, rentConditionOption -> index to rentConditionOption }.filter { (_, option) ->
                when (option) {
                    is RentConditionsViewModel.Options.RentConditionOption.Normal -> dto.rentConditions
                    is RentConditionsViewModel.Options.RentConditionOption.Other -> dto.others
                }?.contains(option.option.code) ?: false
            }.map { (index, _) -> index })
        model.othersIndexLive.setValue(
            model.options.layoutOptions.mapIndexed { index, layoutOption -> index to layoutOption }.filter { (_, option) ->
                dto.others.contains(option.code)
            }.map { (index, _) -> index })
        model.rentRoomLayoutIndexes.setValue(
            model.indexListOf(model.options.rentRoomLayoutOptions, dto.rentRoomLayout))
        model.buildingTypeIndexes.setValue(
            model.indexListOf(model.options.buildingTypeOptions, dto.buildingType))
        model.structureIndexes.setValue(
            model.indexListOf(model.options.structureOptions, dto.structure))
        model.walkTimeIndex.value = model.indexOf(model.options.walkTimeOptions, dto.walkTime)
        model.rentAreaSelection.setValue(
            model.rentRangedSelectionOf(model.options.rentAreaOptions, dto.rentArea))
        model.buildingAgeIndex.value =
            model.indexOf(model.options.buildingAgeOptions, dto.buildingAge)
        model.orientationIndexes.setValue(
            model.indexListOf(model.options.orientationOptions, dto.orientation))
        model.refreshConditions()
        // A count is requested only when none is loaded. Children of the view model's coroutine
        // Job are cancelled first, so an earlier count request cannot finish after this one.
        if (!model.isCountLoaded()) {
            model.resetCount()
            model.setCountLoading(true)
            model.loadingLive.value = true
            model.coroutineContext.cancelChildren()
            model.getCount(dto)
        }
    }

    private fun saveLiveData(res: Resource<String?>, model: RentConditionsViewModel) {
        // Progress is hidden for every result before the status is checked.
        model.progressEvent.value = Event(false)
        when (res.status) {
            Resource.Status.SUCCESS -> {
                model.completeEvent.value = Event(Unit)
                model.refreshConditions()
            }
            -303 -> {
                model.errorMessageEvent.value = Event(model.getViewModelString(R.string.msg_common_network_error_dialog_body))
            }
            -301 -> {
                model.errorMessageEvent.value = Event(
                    model.getViewModelString(R.string.msg_common_notice_limit_error_dialog_body))
            }
            -302 -> {
                model.errorMessageEvent.value = Event(
                    model.getViewModelString(R.string.msg_common_notice_duplication_error_dialog_body))
            }
            -201 -> {
                model.errorMessageEvent.value = Event(
                    model.getViewModelFormattedString(R.string.msg_common_property_mycondition_limit_error_dialog_body, 20)
                )
            }
            -202 -> {
                model.errorMessageEvent.value = Event(
                    model.getViewModelString(R.string.msg_common_property_mycondition_duplication_error_dialog_body)
                )
            }
        }
    }

    private fun saveConditionVariableLiveData(variable: SaveConditionVariable, binding: RentRentconditionsBinding) {
        // The whole content layout is disabled while variable.isEnabled is false.
        binding.contentLayout.isEnabled = variable.isEnabled
    }
}
