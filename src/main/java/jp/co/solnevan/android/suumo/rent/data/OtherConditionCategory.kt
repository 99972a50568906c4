package jp.co.solnevan.android.suumo.rent.data

/**
 * その他条件に対するカテゴリーと、選択肢を分けるクラス
 *
 * @property name カテゴリーの名前
 * @property options その他条件の選択肢
 */
data class OtherConditionCategory(
    val name: String,
    val options: ArrayList<Option>
)
