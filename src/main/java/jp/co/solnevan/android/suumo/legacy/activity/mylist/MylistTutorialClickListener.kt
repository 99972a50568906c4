/*
 * A click listener that closes the comparison tutorial overlay; the public constructor that is
 * used sets the mode, with (activity, view) giving mode 0 and (view, activity) giving mode 1. Both
 * modes detach the overlay from its parent and clear bulkSelectHeaderView, so the activity no
 * longer treats the tutorial as showing. Mode 0 finishes add mode and flags a pending refresh, and
 * mode 1 sends a close beacon and starts add mode.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.view.View
import android.view.ViewGroup
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * マイリスチュートリアルのクリックリスナ
 */
class MylistTutorialClickListener private constructor(val mode: Int, val view: View, val activity: MylistActivity) : View.OnClickListener {

    constructor(view: View, activity: MylistActivity) : this(1, view, activity)

    constructor(activity: MylistActivity, view: View) : this(0, view, activity)

    override fun onClick(p0: View?) {
        when(mode){
            0 -> {
                activity.viewModel.finishAddMode()
                // チュートリアルを閉じる
                (view.parent as ViewGroup).removeView(view)
                activity.bulkSelectHeaderView = null
                // This makes the next kind-18 list update skip starting bulk select once.
                activity.isPendingRefresh = true
            }
            else -> {
                // チュートリアルを閉じる
                (view.parent as ViewGroup).removeView(view)
                activity.bulkSelectHeaderView = null
                // ビーコン送出
                val model = activity.viewModel
                BkRepository.trackEventBeacon(model.bkRepository, "CompareTutrialClose", BeaconData(model.javaClass))
                // Add mode starts only after the overlay is gone and bulkSelectHeaderView is null.
                activity.viewModel.startAddMode()
            }
        }
    }

}
