/*
 * Writes one selection from a condition control into one property of the request DTO held in a
 * MediatorLiveData, then republishes that DTO. The mode picks the shape of the selection: an
 * index, a min/max pair or a list of indexes. Each is mapped through options to option codes.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import androidx.lifecycle.MediatorLiveData
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.rent.data.Option
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.RangedSelection
import kotlin.reflect.KMutableProperty1

class DtoFieldWriter(
    private val dtoLiveData: MediatorLiveData<PropertyListRequestDto>,
    private val property: KMutableProperty1<PropertyListRequestDto, *>,
    private val options: ArrayList<Option>,
    private val mode: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        // Mode 0 expects a nullable index, mode 1 a RangedSelection and any other mode a list. An
        // argument of the wrong type fails the cast with ClassCastException.
        when (mode) {
            0 -> singleField(arg as Int?)
            1 -> rangedSelectionField(arg as RangedSelection)
            else -> multipleField(arg as List<Int>)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun singleField(index: Int?) {
        dtoLiveData.value?.also { dto ->
            (property as KMutableProperty1<PropertyListRequestDto, Any?>).set(
                dto,
                index?.let {
                    options[it].code
                }.orEmpty()
            )
        }
        // The DTO was changed in place, so setting the same object again makes LiveData send it to
        // observers again.
        dtoLiveData.value = dtoLiveData.value
    }

    @Suppress("UNCHECKED_CAST")
    private fun rangedSelectionField(ranged: RangedSelection) {
        dtoLiveData.value?.also { dto ->
            (property as KMutableProperty1<PropertyListRequestDto, Any?>).set(
                dto,
                listOf(
                    ranged.min?.let {
                        options[it].code
                    }.orEmpty(),
                    ranged.max?.let {
                        options[it].code
                    }.orEmpty()
                )
            )
        }
        dtoLiveData.value = dtoLiveData.value
    }

    @Suppress("UNCHECKED_CAST")
    private fun multipleField(checks: List<Int>) {
        dtoLiveData.value?.also { dto ->
            (property as KMutableProperty1<PropertyListRequestDto, Any?>).set(dto, checks.map { options[it].code })
        }
        dtoLiveData.value = dtoLiveData.value
    }

}
