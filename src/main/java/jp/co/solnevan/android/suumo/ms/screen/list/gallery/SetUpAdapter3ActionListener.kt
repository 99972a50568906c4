package jp.co.solnevan.android.suumo.ms.screen.list.gallery

import android.view.View
import jp.co.solnevan.android.suumo.ms.screen.list.gallery.ui.adapter.MsPropertyListGalleryAdapter

class SetUpAdapter3ActionListener(val activity: MsPropertyListGalleryActivity) : MsPropertyListGalleryAdapter.ActionListener {

    /**
     * Flags are set before notifyDataSetChanged so rebound items see firstLoad and the stored
     * preference.
     */
    override fun onActionConfirmed() {
        activity.run {
            binding.rightLayout.visibility = View.VISIBLE
            viewModel.firstLoad = true
            viewModel.preferenceConfig.putBoolean("prefecture_photo_flg", true)
            adapter.notifyDataSetChanged()
        }
    }
}
