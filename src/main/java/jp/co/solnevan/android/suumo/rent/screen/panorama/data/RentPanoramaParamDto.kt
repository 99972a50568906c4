/*
 * Holds the panorama URL and beacon page id, parcelled through Parcelize.
 */
package jp.co.solnevan.android.suumo.rent.screen.panorama.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class RentPanoramaParamDto(
    val panoramaUrl: String,
    val pageId: String
) : Parcelable
