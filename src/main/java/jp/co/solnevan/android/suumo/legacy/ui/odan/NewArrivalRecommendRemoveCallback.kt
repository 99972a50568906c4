/*
 * Runs with a Boolean event after a mylist action on a recommended new-arrival item. A true event
 * passes the item's shubetsu to the activity's onRecommendMylistTap, together with bukkenCd only
 * when removeMylist or keepCode is set. A false event with removeMylist set records a RemoveMylist
 * beacon tagged with the property code. Every path then refreshes the view with items and list.
 */
package jp.co.solnevan.android.suumo.legacy.ui.odan

import jp.co.solnevan.android.suumo.legacy.activity.newarrival.NewArrivalActivity
import jp.co.solnevan.android.suumo.legacy.activity.newarrival.adapter.NewArrivalListAdapterRecommendListener
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param

class NewArrivalRecommendRemoveCallback(
    val listener: NewArrivalListAdapterRecommendListener,
    val item: PropertyListResponseDto.Item,
    val removeMylist: Boolean,
    val keepCode: Boolean,
    val view: NewArrivalRecommendView,
    val list: List<*>,
    val items: ArrayList<PropertyListResponseDto.Item>
) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // A null or non-Boolean event makes this cast throw.
        val mylist = event as Boolean
        val activity = listener.adapter.activity
        if (mylist) {
            val shubetsu = item.shubetsu
            val b = removeMylist || keepCode
            activity.onRecommendMylistTap(shubetsu, if (b) item.bukkenCd else null)
        } else if (removeMylist) {
            val bukkenCd = item.bukkenCd
            val beaconData = BeaconData(NewArrivalActivity::class.java)
            beaconData.params.add(Param("bc", bukkenCd))
            BeaconTracker.trackEvent(activity, "RemoveMylist", beaconData, 0)
        }
        view.updateItems(items, list)
    }
}
