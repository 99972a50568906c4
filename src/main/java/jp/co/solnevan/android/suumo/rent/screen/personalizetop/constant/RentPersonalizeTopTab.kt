package jp.co.solnevan.android.suumo.rent.screen.personalizetop.constant

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconConstants

/**
 * 賃貸パーソナライズトップ 物件カセットのタブ
 */
enum class RentPersonalizeTopTab(
    val hankyoTypeCarousel: String,
    val hankyoTypeCarouselPhoto: String,
    val mylistTypeCarousel: String,
    val cassetteType: BeaconConstants.ParamVar.RentPersonalizeCassetteType
) {
    /** 閲覧履歴 */
    HISTORY(
        "hankyo_rent_personalize_top__history_cassette_carousel",
        "hankyo_rent_personalize_top__history_cassette_carousel_photo",
        "mypage_history_carousel",
        BeaconConstants.ParamVar.RentPersonalizeCassetteType.history
    ),

    /** マイリスト */
    MYLIST(
        "hankyo_rent_personalize_top__mylist_cassette_carousel",
        "hankyo_rent_personalize_top__mylist_cassette_carousel_photo",
        "mypage_mylist_carousel",
        BeaconConstants.ParamVar.RentPersonalizeCassetteType.mylist
    ),

    /** おすすめ */
    RECOMMEND(
        "hankyo_rent_personalize_top__recommend_cassette_carousel",
        "hankyo_rent_personalize_top__recommend_cassette_carousel_photo",
        "mypage_rent_recommend_carousel",
        BeaconConstants.ParamVar.RentPersonalizeCassetteType.recommend
    ),

    /** 新着おすすめ */
    NEW_RECOMMEND(
        "hankyo_rent_personalize_top__new_cassette_carousel",
        "hankyo_rent_personalize_top__new_cassette_carousel_photo",
        "mypage_new_arrival_recommend_carousel",
        BeaconConstants.ParamVar.RentPersonalizeCassetteType.newType
    )
}
