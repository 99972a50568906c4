package jp.co.solnevan.android.suumo.legacy.activity

import android.content.Context
import android.content.Intent

/**
 * 検証用: おうちの希望条件（マッチング条件）を駅から登録する。
 *
 * Started from the menu's inspection list (non-production builds only). It opens the same
 * condition registration flow as AddHomeConditionInspectionActivity, and closes.
 */
class AddHomeConditionByStationInspectionActivity : AddHomeConditionInspectionActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun newIntent(context: Context, title: String): Intent =
            Intent(context, AddHomeConditionByStationInspectionActivity::class.java).putExtra(EXTRA_TITLE, title)
    }
}
