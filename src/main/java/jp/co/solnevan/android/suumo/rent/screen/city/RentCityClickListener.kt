/*
 * Turns clicks into view model changes, with the action number fixed at construction. Clearing
 * rewrites the city items directly, and the close action finishes the activity. The other actions
 * post one-shot Events on the view model's LiveData, and their payload types match what
 * RentCityActionHandler's branches cast to.
 */
package jp.co.solnevan.android.suumo.rent.screen.city

import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.app.ConditionResultDto
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto

class RentCityClickListener(private val activity: RentCityActivity, private val action: Int)
 : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // Clear the selection
            0 -> {
                activity.viewModel.apply {
                    // If cityItems has no value, the elvis return exits onClick and nothing is
                    // set.
                    setCityItems(cityItems.value?.map {
                        it.copy(isChecked = false)
                    } ?: return)
                }
            }

            // Close the screen
            1 -> {
                activity.finish()
            }

            // Show the property list
            2 -> {
                activity.viewModel.apply {
                    // buildListParam also overwrites the shared request's city list with the
                    // current selection.
                    listEvent.value = Event(TransitionData(buildListParam()))
                }
            }

            // Open the search conditions
            3 -> {
                activity.viewModel.apply {
                    buildListParam().let {
                        // Reuses the request and list type from the freshly built list param, so
                        // the conditions screen sees the current selection; the third argument is
                        // passed as true.
                        conditionsEvent.value = Event(
                            TransitionData(
                                RentConditionsParamDto(
                                    it.propertyListRequestDto,
                                    it.listType,
                                    true
                                )
                            )
                        )
                    }
                }
            }

            else -> {
                // Any action outside 0 to 3 posts the selected codes as a result, and the list is
                // empty when nothing is checked.
                activity.viewModel.apply {
                    resultEvent.value = Event(ConditionResultDto().apply {
                        values = getSelectedCodes()
                    })
                }
            }
        }
    }
}
