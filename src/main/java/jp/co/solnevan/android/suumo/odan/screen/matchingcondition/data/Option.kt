/*
 * A code and label pair whose equals and hashCode use only code. Two Options with the same code
 * but different labels are therefore equal and collapse in sets and map keys, while toString and
 * copy still include the label.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

data class Option(
    val code: String,
    val label: String
) {
    // 同一性はコードのみで判定する
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other type, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as Option

        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }
}
