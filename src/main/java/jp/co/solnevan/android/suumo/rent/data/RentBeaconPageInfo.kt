/*
 * Parcelable pair of page id and title, built directly or from a BeaconData's pageId and pageName;
 * EMPTY holds blank strings.
 */
package jp.co.solnevan.android.suumo.rent.data

import android.os.Parcelable

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import kotlinx.parcelize.Parcelize

@Parcelize
data class RentBeaconPageInfo(
    val pageId: String,
    val title: String
) : Parcelable {

    constructor(beaconData: BeaconData) : this(
        pageId = beaconData.pageId,
        title = beaconData.pageName
    )

    companion object {
        val EMPTY = RentBeaconPageInfo("", "")

    }
}
