/*
 * Clears the stored matching condition through a MatchingConditionUtil built on the application
 * context and two master DAOs. It then shows the title passed to newIntent as a short toast and
 * finishes without setting any layout.
 */
package jp.co.solnevan.android.suumo.legacy.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.EnsenEkiMasterDao
import jp.co.solnevan.android.suumo.legacy.ds.master.dynamic.dao.JushoMasterDao
import jp.co.solnevan.android.suumo.legacy.util.SuumoViewUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil

/**
 * 検証用: おうちの希望条件（マッチング条件）を削除する。
 *
 * Started from the menu's inspection list (non-production builds only). It clears the stored
 * condition, shows the item's title and closes.
 */
class DeleteHomeConditionInspectionActivity : BaseActivity() {

    companion object {
        /**
         * The key that newIntent writes and onCreate reads back for the toast text.
         */
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun newIntent(context: Context, title: String): Intent =
            Intent(context, DeleteHomeConditionInspectionActivity::class.java).putExtra(EXTRA_TITLE, title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MatchingConditionUtil(applicationContext, JushoMasterDao(applicationContext), EnsenEkiMasterDao(applicationContext))
            .clear()
        // A missing title extra gives an empty toast rather than a null argument.
        SuumoViewUtil.showToast(applicationContext, Toast.LENGTH_SHORT, intent.getStringExtra(EXTRA_TITLE) ?: "")
        finish()
    }
}
