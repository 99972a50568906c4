/*
 * Computes a view group's bounds in window coordinates from its window position plus width and
 * height.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import android.graphics.Rect
import android.view.ViewGroup

fun ViewGroup.getWindowRect(): Rect {
    val pos = IntArray(2).also { getLocationInWindow(it) }
    return Rect(pos[0], pos[1], pos[0] + width, pos[1] + height)
}
