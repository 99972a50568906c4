package jp.co.solnevan.android.suumo.legacy.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.MatchingConditionActivity
import jp.co.solnevan.android.suumo.odan.screen.matchingcondition.data.MatchingConditionParamDto

/**
 * 検証用: おうちの希望条件（マッチング条件）を登録する。
 *
 * Started from the menu's inspection list (non-production builds only). It opens the condition
 * registration flow from its first answer, as the menu does for an unanswered condition, and
 * closes.
 */
open class AddHomeConditionInspectionActivity : BaseActivity() {

    companion object {
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun newIntent(context: Context, title: String): Intent =
            Intent(context, AddHomeConditionInspectionActivity::class.java).putExtra(EXTRA_TITLE, title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val paramDto = MatchingConditionParamDto(
            MatchingConditionParamDto.AnswerStatus.Unanswered,
            MatchingConditionParamDto.FromScreenName.Menu,
        )
        startActivity(IntentUtil.createParcelableIntent(this, MatchingConditionActivity::class.java, paramDto))
        finish()
    }
}
