package jp.co.solnevan.android.suumo.ms.screen.list

import jp.co.solnevan.android.suumo.databinding.MsPropertyListActivityBinding
import jp.co.solnevan.android.suumo.ms.screen.list.ui.view.MsPropertyListMapTutorialView

class MsPropertyListMapTutorialActionListener(
        private val binding: MsPropertyListActivityBinding,
) : MsPropertyListMapTutorialView.ActionListener {

    override fun onTutorialClosed() {
        // Closing the tutorial puts the screen back into its loading state.
        binding.isLoading = true
    }

}
