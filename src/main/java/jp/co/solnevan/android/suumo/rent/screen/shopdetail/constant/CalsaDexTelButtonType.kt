package jp.co.solnevan.android.suumo.rent.screen.shopdetail.constant

/**
 * お問い合わせボタンタイプ enum。
 *
 * @property hankyoType hankyo タイプ
 * @property dialogTag dialog tag
 */
enum class CalsaDexTelButtonType(
    val hankyoType: String,
    val dialogTag: String,
) {
    /** 上部セクションのボタン */
    TOP_SECTION(
        hankyoType = "tel_summary_store",
        dialogTag = "telSummary",
    ),

    /** 店舗情報セクションのボタン */
    SHOP_SECTION(
        hankyoType = "tel_in_overview_store",
        dialogTag = "telStore",
    ),

    /** 固定フッターのボタン */
    FOOTER(
        hankyoType = "tel_btm_store",
        dialogTag = "telFooter",
    ),
}
