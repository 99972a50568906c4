package jp.co.solnevan.android.suumo.rent.data

/**
 * 条件共通のコード・表示名ペア。
 *
 * 同一性はcodeのみで判定する。
 *
 * @property code Option magic value/code
 * @property label UI表示用の名称
 */
data class Option(val code: String, val label: String){
    /**
     * Equality uses code only, so Options that differ just in label are equal.
     */
    override fun equals(other: Any?): Boolean {
        return (other === this) || (other != null && other.javaClass == Option::class.java &&
                (code == (other as Option).code))
    }

    /**
     * Must stay consistent with equals, so only code is hashed.
     */
    override fun hashCode(): Int {
        return code.hashCode()
    }
}
