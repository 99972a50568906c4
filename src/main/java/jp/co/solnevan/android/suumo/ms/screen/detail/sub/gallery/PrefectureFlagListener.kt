/*
 * Handles the flag tap coming from the photo pager. It toggles the navigation bar, flips the view
 * model's firstVisible flag and saves it under "prefecture_photo_flg", then redraws every pager
 * page so the pages see the new state.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery

import android.view.View
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.ui.adapter.WelneVikPagerAdapter

class PrefectureFlagListener(override val activity: WelneVikActivity,
                             override val paramDto: MsPhotoParamDto) : WelneVikPagerAdapter.ActionListener  {

    override fun onPrefectureFlagClicked() {
        // 非表示にされたかを判定させる
        val clicked = !activity.binding.navigationLayout.isShown
        activity.binding.navigationLayout.visibility = if (clicked) View.VISIBLE else View.GONE

        // 最初の一回のみの表示フラグを反転させる
        val viewModel = activity.viewModel
        viewModel.firstVisible = !viewModel.firstVisible
        viewModel.preferenceConfig.putBoolean("prefecture_photo_flg",viewModel.firstVisible)

        activity.adapter.notifyDataSetChanged()
    }

}
