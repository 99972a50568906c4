/*
 * Dispatches one screen action chosen by the number given at construction, as a function object
 * that takes a single untyped payload. Each branch casts the payload to the type it expects: a
 * conditions transition, a list transition, a city result, or an item index. A payload of the
 * wrong type for the action fails at the cast with a ClassCastException. The branches either start
 * another activity, hand a result back and close, or rewrite the view model's city list.
 */
package jp.co.solnevan.android.suumo.rent.screen.city

import android.app.Activity
import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.rent.screen.conditions.RentConditionsActivity
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListActivity
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

class RentCityActionHandler(private val activity: RentCityActivity, private val action: Int)
 : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            // Open the search conditions
            0 -> {
                data as TransitionData<RentConditionsParamDto>
                IntentUtil.createParcelableIntent(activity, RentConditionsActivity::class.java, data.paramDto).also {
                    // The result of the conditions screen comes back to this activity's
                    // onActivityResult under request code 2.
                    activity.startActivityForResult(it, 2)
                }
            }

            // Open the property list
            1 -> {
                data as TransitionData<RentListParamDto>
                IntentUtil.createParcelableIntent(activity, RentPropertyListActivity::class.java, data.paramDto)
                    .let {
                        activity.startActivity(it)
                    }
            }

            // Return the selected cities to the caller
            2 -> {
                data as ConditionResultDto
                Intent().apply {
                    // The extra key is the DTO's canonical class name, so the receiving screen
                    // must read it with that same key.
                    putExtra(ConditionResultDto::class.java.canonicalName, data)
                }.let {
                    activity.setResult(Activity.RESULT_OK, it)
                }
                // setResult runs before finish so that the result is attached when the activity
                // closes.
                activity.finish()
            }

            // Toggle the checked state of the item at the given index
            else -> {
                // Any action other than 0, 1 or 2 lands here, and the payload is the position of
                // the tapped item.
                val index = data as Int
                activity.viewModel.let { viewModel ->
                    val newList = viewModel.cityItems.value?.toMutableList()
                    // getOrNull skips an index outside the list, and a null list also leaves
                    // everything unchanged.
                    newList?.getOrNull(index)?.let {
                        val new = it.copy()
                        newList[index] = new.copy(isChecked = !new.isChecked)
                        // The list is replaced rather than edited in place, and setCityItems also
                        // recomputes anyChecked; for example, toggling index 1 of [false, true]
                        // gives [false, false], so anyChecked becomes false.
                        viewModel.setCityItems(newList)
                    }
                }
            }
        }
    }
}
