/*
 * Observer that opens the gallery activity for the list, passing the emitted extras in a
 * parcelable intent and attaching no beacon flow data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class OpenGalleryObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        // ギャラリーの表示要求
        activity.startActivity(IntentUtil.createParcelableIntent(activity, MsPropertyListGalleryActivity::class.java, transitionData.extras))
    }
}
