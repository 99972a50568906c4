package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.content.Context

/** An A/B parameter pair: the name of the split and the group that was drawn for it. */
typealias ConhcRandomResult = Pair<String, String>

/**
 * Draws the A/B group that the detail screen's recommend request carries (its first letter is sent
 * as the request's log parameter).
 */
object ConhcRandomUtil {

    private const val NAME = "CONHC"

    private val GROUPS = listOf("A", "B")

    /** A new random draw, made once per detail screen by its view model. */
    @Suppress("UNUSED_PARAMETER")
    fun next(context: Context): ConhcRandomResult = ConhcRandomResult(NAME, GROUPS.random())
}
