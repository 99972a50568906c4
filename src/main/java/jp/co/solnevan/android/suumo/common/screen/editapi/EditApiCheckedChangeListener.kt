/*
 * Routes a radio group's selection change to one of several screens, chosen by the kind passed at
 * construction, with target cast to the type that kind expects. Kinds 0 and 1 forward the checked
 * button's label to a view model. Kind 2 notifies an optional listener. Any other kind switches
 * the image category shown by a property image fragment.
 */
package jp.co.solnevan.android.suumo.common.screen.editapi

import android.widget.RadioButton
import android.widget.RadioGroup
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.common.screen.editremoteconfig.EditRemoteConfigActivity
import jp.co.solnevan.android.suumo.legacy.ui.buy.BuyInquirySaleIntentionView
import jp.co.solnevan.android.suumo.ms.screen.detail.ui.fragment.MsPropertyDetailImageFragment

class EditApiCheckedChangeListener(
    val target: Any?,
    val kind: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                val placeholder = EditApiActivity.placeholderId
                // The cast throws if target is not of the type the kind expects, so callers must
                // pair kind and target correctly.
                val activity = target as EditApiActivity
                // The checked button's visible label is the country code the view model switches
                // to.
                activity.viewModel.selectCountry(
                    radioGroup.findViewById<RadioButton>(checkedId).text as String
                )
            }

            1 -> {
                val placeholder = EditRemoteConfigActivity.DEFAULT_INDEX
                val activity = target as EditRemoteConfigActivity
                activity.viewModel.filterItems(
                    radioGroup.findViewById<RadioButton>(checkedId).text as String
                )
            }

            2 -> {
                // A null target is allowed here; the call is then skipped.
                val actionListener = target as BuyInquirySaleIntentionView.ActionListener?
                actionListener?.onSaleIntentionChanged()
            }

            else -> {
                val categoryLabels = MsPropertyDetailImageFragment.imageCategoryNames
                val allRadioId = R.id.all_radioButton
                val fragment = target as MsPropertyDetailImageFragment

                // Each category button shows its image count and hands its images to the grid,
                // with a flag taken from one bit of CategoryFlag: all 1, building 2, interior 4,
                // environment 8, access 16, other 32. For example, CategoryFlag 5 gives true for
                // all and interior and false for building. A checked id matching no branch changes
                // nothing.
                when (checkedId) {
                    allRadioId -> {
                        // countView and gridView must be non-null when a selection arrives; the !!
                        // throws otherwise.
                        fragment.countView!!.text = fragment.allImages.size.toString()
                        fragment.gridView!!.setItems(
                            fragment.allImages,
                            fragment.CategoryFlag and 1 != 0
                        )
                    }

                    R.id.building_radioButton -> {
                        fragment.countView!!.text = fragment.buildingImages.size.toString()
                        fragment.gridView!!.setItems(
                            fragment.buildingImages,
                            fragment.CategoryFlag and 2 != 0
                        )
                    }

                    R.id.interior_radioButton -> {
                        fragment.countView!!.text = fragment.interiorImages.size.toString()
                        fragment.gridView!!.setItems(
                            fragment.interiorImages,
                            fragment.CategoryFlag and 4 != 0
                        )
                    }

                    R.id.environment_radioButton -> {
                        fragment.countView!!.text = fragment.surroundingImages.size.toString()
                        fragment.gridView!!.setItems(
                            fragment.surroundingImages,
                            fragment.CategoryFlag and 8 != 0
                        )
                    }

                    R.id.access_radioButton -> {
                        fragment.countView!!.text = fragment.locationImages.size.toString()
                        fragment.gridView!!.setItems(
                            fragment.locationImages,
                            fragment.CategoryFlag and 16 != 0
                        )
                    }

                    R.id.other_radioButton -> {
                        fragment.countView!!.text = fragment.otherImages.size.toString()
                        fragment.gridView!!.setItems(
                            fragment.otherImages,
                            fragment.CategoryFlag and 32 != 0
                        )
                    }
                }
            }
        }
    }
}
