/*
 * Applies a sort choice from the single-choice dialog to the screen's request DTO.
 */
package jp.co.solnevan.android.suumo.rent.screen.conditions

import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX

class SortOptionListener(
    private val activity: RentConditionsActivity
) : SingleChoiceDialogFragmentX.DialogListener {
    override fun onItemSelected(position: Int) {
        val viewModel = activity.viewModel
        // A missing option list or an out-of-range position leaves the DTO unchanged. Otherwise
        // the DTO is set again so its observers rerun.
        val option = viewModel.sortOptionsLiveData.value?.getOrNull(position) ?: return
        viewModel.currentRequestDto().sort = option.code
        viewModel.dtoLiveData.value = viewModel.currentRequestDto()
    }
}
