/*
 * Holds one property shown on a rent inquiry card as an immutable Parcelable value. Only bukkenCd,
 * source and kissCd are non-null; every other field may be null. The nested RecommendSource enum
 * gives each source a string value and a pickup flag.
 */
package jp.co.solnevan.android.suumo.rent.data.rentinquirycards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RentInquiryCardProperty(
    val bukkenCd: String,
    val chintaiBukkenNm: String?,
    val kanigazoBCdn: String?,
    val kakaku: String?,
    val kanrihi: String?,
    val shikikin: String?,
    val reikin: String?,
    val kotsu: String?,
    val madori: String?,
    val menseki: String?,
    val kaisoDisp: String?,
    val todofuken: String?,
    val shigunku: String?,
    val choson: String?,
    val kaishaNm: String?,
    val chikugonensuDisp: String?,
    val source: RecommendSource,
    val kissCd: String,
    val ruleId: String?,
    val beaconName: String?,
    val beaconValue: String?
): Parcelable {
    // おすすめソースタイプ定義
    enum class RecommendSource(val value: String) {
        /**
         * おすすめ(api)
         */
        API("rec") {
            override fun isPickup(): Boolean = false
        },

        /**
         * おすすめ(お気に入り)
         */
        MYLIST("mylist") {
            override fun isPickup(): Boolean = false
        },

        /**
         * ピックアップ(リテンション)
         */
        PICKUP_RETENTION("retention") {
            // Only the two pickup entries return true; API and MYLIST return false.
            override fun isPickup(): Boolean = true
        },

        /**
         * ピックアップ(三回アクセス)
         */
        PICKUP_THREEVISIT("three") {
            override fun isPickup(): Boolean = true
        };

        /**
         * ピックアップ区分
         */
        abstract fun isPickup(): Boolean
    }
    companion object
}
