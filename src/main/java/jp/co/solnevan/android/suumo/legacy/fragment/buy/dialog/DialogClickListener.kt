package jp.co.solnevan.android.suumo.legacy.fragment.buy.dialog

import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.Event

// type 0 is the binding's click listener, any other type toggles the check box
internal class DialogClickListener(
    private val fragment: KrRecommendPropertyDetailDialogFragment,
    private val type: Int
) : View.OnClickListener {

    /**
     * The clicked view is ignored. Each click flips the check box from whatever state it currently
     * shows.
     */
    override fun onClick(v: View?) {
        when (type) {
            0 -> fragment.viewModel.photoEvent.setValue(Event(Unit))
            else -> fragment.binding.checkBox.isChecked = !fragment.binding.checkBox.isChecked
        }
    }
}
