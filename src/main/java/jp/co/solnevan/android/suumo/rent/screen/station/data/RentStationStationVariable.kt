/*
 * Holds one station's code, prefecture code and label together with its mutable selection state,
 * note text and on-screen visibility. The adapter reads these to draw each row, and the line-level
 * check reads isChecked and isVisible. Equality and hash cover every property, the mutable ones
 * too, so both change when a station is selected, hidden or given a new note.
 */
package jp.co.solnevan.android.suumo.rent.screen.station.data

class RentStationStationVariable(
    val code: String,
    val prefectureCd: String,
    val label: String,
    var isChecked: Boolean,
    var note: String,
    // 画面上に表示されているかどうか
    var isVisible: Boolean
) {

    companion object;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentStationStationVariable) return false

        if (code != other.code) return false
        if (prefectureCd != other.prefectureCd) return false
        if (label != other.label) return false
        if (isChecked != other.isChecked) return false
        if (note != other.note) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    /**
     * Combines the hashes with a multiplier of 31 in declaration order, and must list the same
     * properties as equals so equal stations hash alike.
     */
    override fun hashCode(): Int {
        var result = code.hashCode()
        result = 31 * result + prefectureCd.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + isChecked.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + isVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "RentStationStationVariable(code=" + code + ", prefectureCd=" + prefectureCd + ", label=" + label +
                ", isChecked=" + isChecked + ", note=" + note + ", isVisible=" + isVisible + ")"
    }
}
