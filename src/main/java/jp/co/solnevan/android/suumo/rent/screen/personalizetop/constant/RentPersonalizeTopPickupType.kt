package jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconConstants

/**
 * 賃貸パーソナライズトップ 上部ピックアップの種別
 * (順序は retention, threeVisit, mylist の順で使われる)
 */
enum class RentPersonalizeTopPickupType(
    /** 表示フラグのプリファレンスキー */
    val visibilityKey: String,
    val hankyoType: String,
    val hankyoTypeCarousel: String,
    val hankyoTypeCarouselPhoto: String,
    val mylistType: String,
    val mylistTypeCarousel: String,
    val closeEventType: String,
    val impressionEventType: String,
    val cassetteType: BeaconConstants.ParamVar.RentPersonalizeCassetteType
) {
    /** 最近見た物件 */
    RETENTION(
        "rent_personalize_top_retention_show_flag",
        "hankyo_rent_personalize_top__retention_pickup",
        "hankyo_rent_personalize_top__retention_pickup_carousel",
        "hankyo_rent_personalize_top__retention_pickup_carousel_photo",
        "mypage_retention_pickup",
        "mypage_retention_pickup_carousel",
        "RetentionClose",
        "RetentionImpression",
        BeaconConstants.ParamVar.RentPersonalizeCassetteType.retention
    ),

    /** 3回以上見た物件 */
    THREE_VISIT(
        "rent_personalize_top_three_visit_show_flag",
        "hankyo_rent_personalize_top__three_visit_pickup",
        "hankyo_rent_personalize_top__three_visit_pickup_carousel",
        "hankyo_rent_personalize_top__three_visit_pickup_carousel_photo",
        "mypage_three_visit_pickup",
        "mypage_three_visit_pickup_carousel",
        "ThreeVisitClose",
        "ThreeVisitImpression",
        BeaconConstants.ParamVar.RentPersonalizeCassetteType.three
    ),

    /** マイリストに登録した物件 */
    MYLIST(
        "rent_personalize_top_mylist_show_flag",
        "hankyo_rent_personalize_top__mylist_pickup",
        "hankyo_rent_personalize_top__mylist_pickup_carousel",
        "hankyo_rent_personalize_top__mylist_pickup_carousel_photo",
        "mypage_mylist_pickup",
        "mypage_mylist_pickup_carousel",
        "MylistClose",
        "MylistPickupImpression",
        BeaconConstants.ParamVar.RentPersonalizeCassetteType.fav
    )
}
