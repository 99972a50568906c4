/*
 * Sets the map tutorial flag from the observed Boolean. When the flag is false, the tutorial view
 * first gets a delayed hide with a delay argument of 10000L.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListMapTutorialObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        val b = it as Boolean
        if(!b) {
            activity.binding.mapTutorialView.setDelayHide(activity.paramDto, activity.flowData, 10000L)
        }
        activity.binding.setMapTutorialFlag(b)
    }
}
