/*
 * Handles taps on the room layout screen for its fragment, and the kind given at construction
 * picks the action. Kind 0 opens a gallery of room layout photos starting at the fragment's
 * current index. Any other kind passes the current madori's first panorama URL to the fragment's
 * panorama listener.
 */
package app.roomlayout.fragment

import jp.co.solnevan.android.suumo.ms.data.app.MsPhotoDto
import jp.co.solnevan.android.suumo.ms.data.param.MsPhotoParamDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.roomlayout.ui.fragment.MsRoomLayoutFragment
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/** 0: opens the room layout photos, 1: opens the first panorama. */
class RoomLayoutClickListener(
    val owner: MsRoomLayoutFragment,
    val kind: Int,
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                val photoParam = MsPhotoParamDto()
                // Adds one photo for each entry in distinctMadoris, in list order; if msDetail or
                // the list is null, the gallery still opens with no photos.
                owner.msDetail?.distinctMadoris?.forEach { madori ->
                    photoParam.msPhotoDtos.add(MsPhotoDto(madori.madoriGazoUrl))
                }
                photoParam.position = owner.madoriIndex
                owner.startActivity(
                    MsDetailUtil.createGalleryIntent(
                        owner.requireActivity(), photoParam, owner.msDetail, owner.quickVisitInfo, owner.listingKey
                    )
                )
            }
            else -> {
                val panoramaUrl = owner.madori
                    ?.panoramaInfoList?.firstOrNull()
                    ?.panoramaUrl
                // Nothing happens when madori, its panorama list, the first entry or its URL is
                // missing.
                if (panoramaUrl != null) {
                    owner.panoramaClickListener?.onPanoramaClick(panoramaUrl)
                }
            }
        }
    }
}
