/*
 * Handles clicks for WelneVikPagerAdapter, with the constructor's id choosing the action. Every
 * branch reaches the view model through adapter.listener.activity. Id 0 selects a photo, id 1
 * forwards the prefecture flag click, and id 2 toggles a bookmark. Id 3 starts a visit, and any
 * other id starts an inquiry. Branches 2 and above do nothing when nc is null.
 */
package app.gallery

import android.annotation.SuppressLint
import android.view.View
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.gallery.ui.adapter.WelneVikPagerAdapter

/**
 * WelneVikPagerAdapter に定義されたクリックリスナー
 */
class GalleryActionListener(
    private val adapter: WelneVikPagerAdapter,
    private val id: Int
) : View.OnClickListener {

    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        when (id) {
            0 -> {
                // The clicked view's tag must hold an Int index; any other tag type throws.
                val position = v.getTag() as Int

                val listener = adapter.listener
                val viewModel = listener.activity.viewModel
                val paramDto = viewModel.paramDto as MsPhotoParamDto

                // An out-of-range index is ignored, so with 3 photos a position of 3 selects
                // nothing.
                if (paramDto.msPhotoDtos.size > position)
                    viewModel.selectedPhoto.setValue(paramDto.msPhotoDtos.get(position))
                Unit
            }
            1 -> adapter.listener.onPrefectureFlagClicked()
            2 -> {
                val listener = adapter.listener
                val nc = listener.paramDto.nc
                if (nc != null) {
                    val activity = listener.activity
                    val viewModel = activity.viewModel
                    val repository = viewModel.buyMylistRepository
                    // 同じ projectCd のお気に入りがちょうど 1 件ある場合のみ解除する
                    if (repository.getBaibaiMylists().singleOrNull { (it as BaibaiBookmarkDto).projectCd == nc } != null) {
                        repository.removeMylist(nc)
                    } else {
                        // A result of 0 sends an AddMylist event beacon carrying the view model's
                        // page id, page name and params. A result of 2 posts addMylistErrorEvent.
                        // Any other result only refreshes.
                        when (MylistUtil.addBaibaiDetailBookmark(repository.context, viewModel.responseDto)) {
                            0 -> {
                                val beaconData = BeaconData(viewModel.javaClass)
                                beaconData.pageId = viewModel.beaconInfo.pageId
                                beaconData.pageName = viewModel.beaconInfo.pageName
                                beaconData.addParams(viewModel.beaconInfo.params)
                                BkRepository.trackEventBeacon(viewModel.bkRepository, "AddMylist", beaconData)
                            }
                            2 -> viewModel.addMylistErrorEvent.setValue(Event(Unit))
                        }
                    }
                    // Runs after both the remove path and the add path, so the bookmark state is
                    // redrawn either way.
                    activity.adapter.notifyDataSetChanged()
                }
                Unit
            }
            3 -> {
                val listener = adapter.listener
                val nc = listener.paramDto.nc
                if (nc != null) {
                    val viewModel = listener.activity.viewModel
                    val photoParamDto = viewModel.paramDto as MsPhotoParamDto
                    // The tap is logged before startVisit. The label depends on canQuickVisit in
                    // the photo param DTO.
                    viewModel.logKengakuTap(if (photoParamDto.canQuickVisit) "soku_photo_last" else "kengaku_photo_last")
                    viewModel.startVisit(nc)
                }
                Unit
            }
            else -> {
                val listener = adapter.listener
                val nc = listener.paramDto.nc
                if (nc != null) {
                    val viewModel = listener.activity.viewModel
                    // The tap is logged under a fixed label before the inquiry starts.
                    viewModel.logHankyoTap("hankyo_photo_last")
                    viewModel.startInquiry(nc)
                }
                Unit
            }
        }
    }

}
