/*
 * Zero-argument function whose invoke finishes the RalvoVelInputActivity it was built with.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class PropertyListErrorFinish1(private val activity: RalvoVelInputActivity) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        activity.finish()
    }
}
