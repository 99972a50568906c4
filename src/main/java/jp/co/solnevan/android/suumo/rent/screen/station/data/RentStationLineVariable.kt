/*
 * Groups the stations of one railway line with the company and line names taken from one master
 * record and the display-order values taken from a second, and answers whether every visible
 * station on the line is selected. Names fall back to an empty string when their master is null,
 * while the order values stay null. Equality and hashing cover all five properties, including the
 * station list, so they follow each station's selection and visibility.
 */
package jp.co.solnevan.android.suumo.rent.screen.station.data

import jp.co.solnevan.android.suumo.legacy.dto.ds.master.dynamic.EnsenEkiMasterDto

class RentStationLineVariable(
    ensenEkiMaster: EnsenEkiMasterDto?,
    ensenEkiDispMaster: EnsenEkiMasterDto?,
    stationVariables: ArrayList<RentStationStationVariable>
) {
    val companyName: String = ensenEkiMaster?.tetsudoKaishaNm ?: ""
    val companyDispSeq: String? = ensenEkiDispMaster?.tetsudoKaishaDispSeq
    val lineName: String = ensenEkiMaster?.ensenNm ?: ""
    val lineDispSeq: String? = ensenEkiDispMaster?.ensenDispSeq

    val stations: ArrayList<RentStationStationVariable> = stationVariables

    // 画面上に表示されている駅(isVisible == true)がすべて選択されていれば true
    // 選択されていない表示中の駅があれば false
    fun areVisibleStationsChecked(): Boolean {
        // An empty list counts as fully selected; otherwise a hidden station never blocks the
        // result, so three stations with one visible and unchecked give false, while three hidden
        // unchecked stations give true.
        if (stations.isNotEmpty()) {
            return stations.all { it.isChecked && it.isVisible || !it.isVisible }
        }
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RentStationLineVariable) return false

        if (companyName != other.companyName) return false
        if (companyDispSeq != other.companyDispSeq) return false
        if (lineName != other.lineName) return false
        if (lineDispSeq != other.lineDispSeq) return false
        if (stations != other.stations) return false

        return true
    }

    override fun hashCode(): Int {
        var result = companyName.hashCode()
        result = 31 * result + (companyDispSeq?.hashCode() ?: 0)
        result = 31 * result + lineName.hashCode()
        result = 31 * result + (lineDispSeq?.hashCode() ?: 0)
        result = 31 * result + stations.hashCode()
        return result
    }

    override fun toString(): String {
        return "RentStationLineVariable(companyName=" + companyName + ", companyDispSeq=" + companyDispSeq +
                ", lineName=" + lineName + ", lineDispSeq=" + lineDispSeq + ", stations=" + stations + ")"
    }
}
