/*
 * Builds the asking-price choices as a list of Option from a fixed map of price codes to labels.
 * MAPPED_VALUES is a LinkedHashMap wrapped read-only, so iteration keeps insertion order and the
 * options come out in ascending price. Each Option takes the map key as its code and the Value's
 * text as its label.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data

import java.util.Collections
import java.util.LinkedHashMap

import jp.co.solnevan.android.suumo.legacy.util.Value

/**
 * 物件価格の選択肢
 */
object OdanConditionsOptions {
    /**
     * Computed once, when the object is first accessed; for example, the first entry yields
     * Option("5000000", "500万円").
     */
    val options = MAPPED_VALUES.map { (code, value) ->
        Option(code, value.text)
    }
}

/**
 * Keys are yen amounts written as digit strings that match the label beside them. They rise in
 * steps of 5000000 up to 80000000, then in steps of 10000000 up to 120000000, giving 20 entries in
 * all.
 */
private val MAPPED_VALUES: Map<String, Value> = Collections.unmodifiableMap(
    LinkedHashMap<String, Value>().apply {
        // 500万円～
        put("5000000", Value("500万円"))
        // 1000万円～
        put("10000000", Value("1000万円"))
        // 1500万円～
        put("15000000", Value("1500万円"))
        // 2000万円～
        put("20000000", Value("2000万円"))
        // 2500万円～
        put("25000000", Value("2500万円"))
        // 3000万円～
        put("30000000", Value("3000万円"))
        // 3500万円～
        put("35000000", Value("3500万円"))
        // 4000万円～
        put("40000000", Value("4000万円"))
        // 4500万円～
        put("45000000", Value("4500万円"))
        // 5000万円～
        put("50000000", Value("5000万円"))
        // 5500万円～
        put("55000000", Value("5500万円"))
        // 6000万円～
        put("60000000", Value("6000万円"))
        // 6500万円～
        put("65000000", Value("6500万円"))
        // 7000万円～
        put("70000000", Value("7000万円"))
        // 7500万円～
        put("75000000", Value("7500万円"))
        // 8000万円～
        put("80000000", Value("8000万円"))
        // 9000万円～
        put("90000000", Value("9000万円"))
        // 1億円～
        put("100000000", Value("1億円"))
        // 1億1000万円～
        put("110000000", Value("1億1千万円"))
        // 1億2000万円～
        put("120000000", Value("1億2千万円"))
    }
)
