/*
 * Forwards an activity result according to kind. Kind 0 casts the context to
 * KrPersonalizeTopRouter and passes it the result. Every other kind casts it to
 * KrPersonalizeTopAction and invokes it, dropping the result.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class KrPersonalizeTopResultCallback(
    private val context: Any,
    private val kind: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                (context as KrPersonalizeTopRouter).callback.invoke(result)
                return
            }
            1 -> {
                (context as KrPersonalizeTopAction).invoke()
                return
            }
            else -> {
                (context as KrPersonalizeTopAction).invoke()
                return
            }
        }
    }

}
