package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data

/**
 * @param title 保存した検索条件一覧の表示タイトル
 * @param searchIcon 検索アイコンの種類
 * @param searchCondition 検索条件
 * @param otherCondition 検索条件以外
 * @param newArrivalCount 新着件数
 * @param newArrivalTextIsGone 新着件数の表示非表示、新着があるかないか
 */
data class RentPersonalizeSearchConditionVariable(
    val title: String,
    val searchIcon: Int,
    val searchCondition: String?,
    val otherCondition: String,
    val newArrivalCount: String,
    val newArrivalTextIsGone: Boolean
) {
    /**
     * The empty companion lets extension functions be declared on it.
     */
    companion object {}
}
