package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

/**
 * Detail-screen sections whose display can be toggled.
 */
enum class RentDetailTogglableSection {
    /** 住宅設備 */
    FEATURE,

    /** 基本情報 */
    BASIC,

    /** 周辺情報 */
    SURROUNDING,

    /** 物件 PR */
    DESCRIPTION,
}
