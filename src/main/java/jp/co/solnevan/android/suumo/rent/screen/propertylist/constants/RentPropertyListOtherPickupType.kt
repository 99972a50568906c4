package jp.co.solnevan.android.suumo.rent.screen.propertylist.constants

/**
 * 賃貸 物件一覧画面 その他ピックアップの種別
 */
enum class RentPropertyListOtherPickupType constructor(val hankyoType: String) {
    /** 賃貸 最近見た物件ピックアップ */
    RETENTION("hankyo_retention_list"),

    /** マイリストに登録した物件のピックアップ */
    MYLIST("hankyo_list_fav"),

    /**
     * Each constant's hankyoType string is fixed, so renaming the constant leaves it unchanged.
     */
    THREE_VISIT("hankyo_list_three"),

    /** 賃貸 人気閲覧ピックアップ */
    POPULAR_HISTORY("hankyo_list_popularbrowse")
}
