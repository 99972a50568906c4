/*
 * Handles a mylist button tap by adding the property to the mylist with the source key
 * "basicInfo", but only when MylistUtil allows the action for this activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.buy.krpropertydetail.KrPropertyDetailMylistButtonView
import jp.co.solnevan.android.suumo.legacy.util.MylistUtil

/**
 * 追加ボタンアクションリスナ
 */
internal class AppendMylistButtonsViewActionListener(
    private val activity: KrPropertyDetailActivity,
) : KrPropertyDetailMylistButtonView.ActionListener {

    override fun onMylistButtonClick() {
        if (MylistUtil.isActionAllowed(activity)) {
            activity.addToMylist("basicInfo")
        }
    }
}
