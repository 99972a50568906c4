/*
 * Routes the gallery pager adapter's callbacks back into the activity. A selected action logs an
 * event and opens an inquiry for the property, with the log key and content type chosen by whether
 * the action came from the photo side or the vacancy side. The other callback toggles the
 * navigation overlay.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.mylist.adapter.MylistRentGalleryPagerAdapter
import jp.co.solnevan.android.suumo.legacy.dto.param.mylist.MylistRentGalleryParamDto
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistRentGalleryViewModel

class MylistRentGalleryActionListener(
    override val activity: MylistRentGalleryActivity,
    override val mylistRentGalleryParamDto: MylistRentGalleryParamDto
) : MylistRentGalleryPagerAdapter.ActionListener {

    /**
     * The same key string is both logged and passed to openInquiry, so the two always match. For
     * example, isPhoto = true sends "hankyo_gallery_photo_last" and uses PHOTO, while false sends
     * "hankyo_gallery_vacant_last" and uses VACANCY.
     */
    override fun onActionSelected(isPhoto: Boolean) {
        val viewModel = activity.viewModel
        val propertyCd = mylistRentGalleryParamDto.propetyCd
        when (isPhoto) {
            true -> {
                viewModel.sendHankyoLog("hankyo_gallery_photo_last")
                viewModel.openInquiry(propertyCd, "hankyo_gallery_photo_last", MylistRentGalleryViewModel.ContentKeyAndOther.PHOTO)
            }
            false -> {
                viewModel.sendHankyoLog("hankyo_gallery_vacant_last")
                viewModel.openInquiry(propertyCd, "hankyo_gallery_vacant_last", MylistRentGalleryViewModel.ContentKeyAndOther.VACANCY)
            }
        }
    }

    override fun toggleOverlay() {
        // isShown is false when any ancestor is hidden, so in that case this call makes the layout
        // VISIBLE rather than hiding it.
        activity.binding.navigationLayout.apply { visibility = if (isShown) View.GONE else View.VISIBLE }
    }

}
