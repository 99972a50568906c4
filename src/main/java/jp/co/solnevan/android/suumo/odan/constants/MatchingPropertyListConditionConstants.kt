/*
 * Holds fixed tables that map request code strings to Japanese display labels for property search
 * conditions. Each table is a LinkedHashMap, so iteration follows insertion order. @JvmField
 * exposes them as static fields to Java callers.
 */
package jp.co.solnevan.android.suumo.odan.constants

class MatchingPropertyListConditionConstants {
  companion object {
    @JvmField
    val propertyTypes = LinkedHashMap<String, String>().apply {
      put("011", "中古マンション")
      put("020", "新築一戸建て")
      put("021", "中古一戸建て")
      put("030", "土地")
    }

    @JvmField
    val sortOrders = LinkedHashMap<String, String>().apply {
      put("25", "指定なし")
      put("1", "価格安い順")
      put("2", "価格高い順")
      put("11", "新着順")
      put("3", "面積広い順")
      put("4", "面積狭い順")
      put("15", "間取り多い順")
      put("14", "間取り少ない順")
      put("7", "最寄駅（バス停含む）近い順")
    }

    @JvmField
    val walkMinutes = LinkedHashMap<String, String>().apply {
      put("1", "1分以内")
      put("3", "3分以内")
      put("5", "5分以内")
      put("7", "7分以内")
      put("10", "10分以内")
      put("15", "15分以内")
      put("20", "20分以内")
      put("", "指定なし")
    }

    @JvmField
    val buildingAges = LinkedHashMap<String, String>().apply {
      put("3", "3年以内")
      put("5", "5年以内")
      put("10", "10年以内")
      put("15", "15年以内")
      put("20", "20年以内")
      put("25", "25年以内")
      put("30", "30年以内")
      put("", "指定なし")
    }

    @JvmField
    val priceRanges = LinkedHashMap<String, String>().apply {
      put("1", "下限なし")
      put("500", "500万円")
      put("1000", "1000万円")
      put("1500", "1500万円")
      put("2000", "2000万円")
      put("2500", "2500万円")
      put("3000", "3000万円")
      put("3500", "3500万円")
      put("4000", "4000万円")
      put("4500", "4500万円")
      put("5000", "5000万円")
      put("5500", "5500万円")
      put("6000", "6000万円")
      put("6500", "6500万円")
      put("7000", "7000万円")
      put("7500", "7500万円")
      put("8000", "8000万円")
      put("9000", "9000万円")
      put("10000", "1億円")
      put("11000", "1億1千万円")
      put("12000", "1億2千万円")
      put("9999999", "上限なし")
    }

    @JvmField
    val floorAreas = LinkedHashMap<String, String>().apply {
      put("0", "下限なし")
      put("20", "20㎡")
      put("25", "25㎡")
      put("30", "30㎡")
      put("40", "40㎡")
      put("50", "50㎡")
      put("60", "60㎡")
      put("70", "70㎡")
      put("80", "80㎡")
      put("90", "90㎡")
      put("100", "100㎡")
      put("9999999", "上限なし")
    }

    @JvmField
    val layouts = LinkedHashMap<String, String>().apply {
      put("1", "ワンルーム")
      put("2", "1K/DK/LDK")
      put("3", "2K/DK/LDK")
      put("4", "3K/DK/LDK")
      put("5", "4K/DK/LDK")
      put("6", "5K以上")
    }

    @JvmField
    val regions = LinkedHashMap<String, String>().apply {
      put("010", "北海道")
      put("020", "東北")
      put("030", "関東")
      put("040", "甲信越・北陸")
      put("050", "東海")
      put("060", "関西")
      put("070", "四国")
      put("080", "中国")
      put("090", "九州・沖縄")
    }
  }
}
