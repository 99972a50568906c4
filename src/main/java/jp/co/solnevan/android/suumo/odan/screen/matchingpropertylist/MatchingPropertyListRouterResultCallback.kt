/*
 * Forwards each ActivityResult it receives to the router's resultHandler, so the router can handle
 * activity results.
 */
package jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class MatchingPropertyListRouterResultCallback(private val router: MatchingPropertyListRouter) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) = router.resultHandler(result)
}
