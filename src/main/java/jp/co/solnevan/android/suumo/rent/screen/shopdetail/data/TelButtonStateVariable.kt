/*
 * Derives the phone button's enabled and free-dial flags from a number and its kind code.
 */
package jp.co.solnevan.android.suumo.rent.screen.shopdetail.data

/**
 * お問い合わせボタン状態変数
 *
 * 有効・無効、フリーダイヤル / ダイヤルイン を表す。
 */
data class TelButtonStateVariable(
    val isEnableTel: Boolean,
    val isFreeTel: Boolean,
) {
    companion object {
        /**
         * A non-blank number with telKbn "2" gives enabled and free, while a null or blank number
         * gives false for both whatever telKbn is.
         */
        fun create(telNumber: String?, telKbn: String?): TelButtonStateVariable {
            // telKbn が "2" のときフリーダイヤル扱い
            val isFreeTel = !telNumber.isNullOrBlank() &&
                telKbn == "2"
            return TelButtonStateVariable(
                isEnableTel = !telNumber.isNullOrBlank(),
                isFreeTel = isFreeTel,
            )
        }
    }
}
