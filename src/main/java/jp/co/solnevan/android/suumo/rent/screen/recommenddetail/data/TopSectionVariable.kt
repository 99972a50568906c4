/*
 * Holds the property name and photo slider data for the top section, built from the required list
 * response plus an optional detail result.
 */
package jp.co.solnevan.android.suumo.rent.screen.recommenddetail.data

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListDetailResponseDto
import jp.co.solnevan.android.suumo.legacy.orDash
import jp.co.solnevan.android.suumo.legacy.util.DetailViewUtil
import jp.co.solnevan.android.suumo.rent.ui.RentPhotoSlideView

/**
 * TopSection に表示する値
 */
data class TopSectionVariable(
    val propertyName: String,
    val photoData: RentPhotoSlideView.PhotoData
) {

    /**
     * The name goes through orDash, the photo URLs come only from the detail result via
     * DetailViewUtil, and the movie thumbnail, action and my-list flags are fixed off.
     */
    constructor(
        basic: PropertyListDetailResponseDto,
        result: PropertyDetailResponseDto.Result?
    ) : this(
        propertyName = basic.chintaiBukkenNm.orDash(),
        photoData = RentPhotoSlideView.PhotoData(
            photos = DetailViewUtil.buildPhotoList(result).map { it.url },
            movieThumbnailURL = null,
            isShowAction = false,
            isMyListed = false,
        )
    )
}
