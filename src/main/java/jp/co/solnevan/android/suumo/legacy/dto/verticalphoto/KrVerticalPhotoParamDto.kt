/*
 * Bundles a photo list, the index of the photo to show first, inquiry and visit availability,
 * reservation flags and optional property identifiers into one Parcelable value that can be passed
 * in an Intent or Bundle.
 */
package jp.co.solnevan.android.suumo.legacy.dto.verticalphoto

import android.os.Parcelable
import jp.co.solnevan.android.suumo.legacy.dto.app.PhotoDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.KrPhotoParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.KrDetailResponseDto
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the parcel, so nested types such as the photo and
 * detail DTOs must be parcelable themselves; JvmOverloads gives Java callers overloads that omit
 * defaulted parameters.
 */
@Parcelize
data class KrVerticalPhotoParamDto @JvmOverloads constructor(
    var buttonType: Int,
    var type: String,
    var projectCd: String,
    var photos: List<PhotoDto>,
    var showPhotoIndex: Int,
    var canInquiry: Boolean,
    var canVisit: Boolean,
    var property: KrPhotoParamDto.Property? = null,
    var detailResponseDto: KrDetailResponseDto? = null,
    var areaCd: String? = null,
    var bukkenCd: String? = null,
    var krSnetId: String? = null,
    var keisaiAreaCd: String? = null,
    var isReservation: Boolean,
    var isReservationImmediate: Boolean,
    // マイリストに登録されているかどうか
    var isMyListAdded: Boolean = false
) : Parcelable
