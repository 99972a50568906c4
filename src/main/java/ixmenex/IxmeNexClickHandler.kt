/*
 * Click listener for IxmeNexActivity whose kind picks the action: 0 and the default branch send a
 * hankyo inquiry with the VACANCY or PHOTO key, 1 closes the screen, and 2 and 3 move the view
 * pager one page back or forward.
 */
package ixmenex

import android.view.View
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexActivity
import jp.co.solnevan.android.suumo.rent.screen.detailphoto.IxmeNexViewModel

/**
 * IxmeNexActivity の View クリック処理。
 *
 * [activity] : Activity 参照
 * [kind]     : 処理の種類
 */
class IxmeNexClickHandler(
    private val activity: IxmeNexActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val ixmeNexViewModel = activity.viewModel
                ixmeNexViewModel.sendHankyoInquiry("hankyo_photo_big_kushitsu", IxmeNexViewModel.ContentKeyAndOther.VACANCY)
            }
            1 -> {
                activity.finish()
            }
            2 -> {
                // The step is relative to the current page and animated; e.g. from page 3 it
                // requests page 2.
                val itemId = activity.binding.viewPager.getCurrentItem()
                val smoothScroll = true
                activity.binding.viewPager.setCurrentItem(itemId - 1, smoothScroll)
            }
            3 -> {
                val itemId = activity.binding.viewPager.getCurrentItem()
                val smoothScroll = true
                activity.binding.viewPager.setCurrentItem(itemId + 1, smoothScroll)
            }
            else -> {
                val ixmeNexViewModel = activity.viewModel
                ixmeNexViewModel.sendHankyoInquiry("hankyo_photo_big_photo", IxmeNexViewModel.ContentKeyAndOther.PHOTO)
            }
        }
    }
}
