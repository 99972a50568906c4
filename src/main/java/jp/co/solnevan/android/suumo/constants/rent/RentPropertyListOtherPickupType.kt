package jp.co.solnevan.android.suumo.constants.rent

/**
 * 賃貸物件一覧の諸条件Boxとしてピックアップ表示する種別を表すクラス
 */
enum class RentPropertyListOtherPickupType(
    /** 種別を検索条件として表した際のkey名 */
    val showFlagName: String,
    /** 種別が適用される中のList名の値 */
    val listName: String) {

    /** キープ一覧 */
    RETENTION("rent_list_retention_show_flag", "hankyo_retention_list"),

    /** マイリスト一覧 */
    MYLIST("rent_list_mylist_show_flag", "hankyo_list_fav") ,

    /** 見た物件一覧 */
    HISTORY("rent_list_history_show_flag", "hankyo_list_history")
}
