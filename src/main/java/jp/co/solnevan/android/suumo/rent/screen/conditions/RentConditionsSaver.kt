/*
 * Writes checkbox index selections back into the request DTO and republishes it. Mode 0 handles
 * the combined rent-condition list, sending Normal options to rentConditions and Other options to
 * others. Any other mode stores layout options in others.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import androidx.lifecycle.MediatorLiveData
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.rent.data.containsOption

class RentConditionsSaver(
    private val dtoLiveData: MediatorLiveData<PropertyListRequestDto>,
    private val viewModel: RentConditionsViewModel,
    private val mode: Int
) : (List<Int>) -> Unit {
    override fun invoke(p1: List<Int>) {
        when (mode) {
            0 -> {
                val (rent, other) = p1.map { viewModel.options.allOptions[it] }.partition { it is RentConditionsViewModel.Options.RentConditionOption.Normal }
                dtoLiveData.value?.rentConditions = rent.map { it.option.code }
                // Every code owned by an Other option is removed before the new ones are appended,
                // so codes of unrelated options in others survive. For example, others [a, x],
                // with x an Other code and y newly checked, becomes [a, y].
                dtoLiveData.value?.others = dtoLiveData.value?.others.orEmpty().filterNot { code ->
                    viewModel.options.allOptions.mapNotNull { (it as? RentConditionsViewModel.Options.RentConditionOption.Other)?.option }.any { it.code == code }
                } + other.map { it.option.code }
                dtoLiveData.value = dtoLiveData.value
            }
            else -> {
                dtoLiveData.value?.others =
                    dtoLiveData.value?.others.orEmpty().filterNot { code -> viewModel.options.layoutOptions.containsOption(code) } + p1.map { viewModel.options.layoutOptions[it].code }
                dtoLiveData.value = dtoLiveData.value
            }
        }
    }
}
