/*
 * Mutable holder for the summary section of the rental property detail screen. It holds
 * preformatted display strings, with the management expense kept as styled text, plus two Gone
 * flags for the map button and the initial cost. Every field starts as null or false, and callers
 * fill them one by one. equals, hashCode and toString each walk all sixteen fields in the same
 * order, so a new field needs adding to all three.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertydetail.data

import android.text.SpannableStringBuilder

class SummarySectionVariable {
    // 賃料
    var rent: String? = null
    // 管理費等
    var managementExpense: SpannableStringBuilder? = null
    // 敷金/礼金
    var depositAndKeyMoney: String? = null
    // 間取り
    var roomLayout: String? = null
    // 面積
    var occupiedArea: String? = null
    // 階数
    var floor: String? = null
    // 築年数
    var buildingAge: String? = null
    // 部屋種別
    var type: String? = null
    // 所在地
    var address: String? = null
    // 地図表示ボタンGone指定
    var mapButtonGone: Boolean = false
    // 交通
    var access: String? = null
    // 初期コストGone指定
    var initialCostGone: Boolean = false
    /**
     * caption, comment and informationDay are plain nullable strings with no formatting rule here.
     * Like every other field, they take part in equality and hashing.
     */
    var caption: String? = null
    var comment: String? = null
    var informationDay: String? = null
    // 次回更新予定日
    var nextUpdateDay: String? = null

    companion object {
    }

    /**
     * Checks the fields in declaration order and returns false at the first mismatch. Two fresh
     * instances are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummarySectionVariable) return false

        if (rent != other.rent) return false
        // managementExpense is a mutable SpannableStringBuilder, so editing it in place changes
        // what this comparison and the hash see.
        if (managementExpense != other.managementExpense) return false
        if (depositAndKeyMoney != other.depositAndKeyMoney) return false
        if (roomLayout != other.roomLayout) return false
        if (occupiedArea != other.occupiedArea) return false
        if (floor != other.floor) return false
        if (buildingAge != other.buildingAge) return false
        if (type != other.type) return false
        if (address != other.address) return false
        if (mapButtonGone != other.mapButtonGone) return false
        if (access != other.access) return false
        if (initialCostGone != other.initialCostGone) return false
        if (caption != other.caption) return false
        if (comment != other.comment) return false
        if (informationDay != other.informationDay) return false
        if (nextUpdateDay != other.nextUpdateDay) return false

        return true
    }

    /**
     * With all defaults, the first nine terms leave result at 0. The first nonzero term is
     * mapButtonGone, where false's Boolean hash of 1237 makes result 1237. After that, each step
     * multiplies by 31 and may wrap on overflow.
     */
    override fun hashCode(): Int {
        var result = rent?.hashCode() ?: 0
        result = 31 * result + (managementExpense?.hashCode() ?: 0)
        result = 31 * result + (depositAndKeyMoney?.hashCode() ?: 0)
        result = 31 * result + (roomLayout?.hashCode() ?: 0)
        result = 31 * result + (occupiedArea?.hashCode() ?: 0)
        result = 31 * result + (floor?.hashCode() ?: 0)
        result = 31 * result + (buildingAge?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (address?.hashCode() ?: 0)
        result = 31 * result + mapButtonGone.hashCode()
        result = 31 * result + (access?.hashCode() ?: 0)
        result = 31 * result + initialCostGone.hashCode()
        result = 31 * result + (caption?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + (informationDay?.hashCode() ?: 0)
        result = 31 * result + (nextUpdateDay?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, including the styled management expense through its own toString.
     */
    override fun toString(): String {
        return "SummarySectionVariable(" +
                "rent=$rent, " +
                "managementExpense=$managementExpense, " +
                "depositAndKeyMoney=$depositAndKeyMoney, " +
                "roomLayout=$roomLayout, " +
                "occupiedArea=$occupiedArea, " +
                "floor=$floor, " +
                "buildingAge=$buildingAge, " +
                "type=$type, " +
                "address=$address, " +
                "mapButtonGone=$mapButtonGone, " +
                "access=$access, " +
                "initialCostGone=$initialCostGone, " +
                "caption=$caption, " +
                "comment=$comment, " +
                "informationDay=$informationDay, " +
                "nextUpdateDay=$nextUpdateDay)"
    }
}
