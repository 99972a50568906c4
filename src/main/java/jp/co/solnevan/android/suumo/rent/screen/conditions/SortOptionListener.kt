package jp.co.solnevan.android.suumo.rent.screen.conditions

import jp.co.solnevan.android.suumo.common.ui.dialog.singlechoice.SingleChoiceDialogFragmentX

class SortOptionListener(
    private val activity: RentConditionsActivity
) : SingleChoiceDialogFragmentX.DialogListener {
    override fun onItemSelected(position: Int) {
        activity.viewModel.paramDto.sort = activity.viewModel.sortOptionsLiveData.value[position].code
        // Reassigning the same mutated object is what makes dtoLiveData notify its observers.
        activity.viewModel.dtoLiveData.value = activity.viewModel.paramDto
    }
}
