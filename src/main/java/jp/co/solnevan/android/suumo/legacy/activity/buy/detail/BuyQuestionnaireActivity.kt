package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity

/**
 * 品質アンケート画面
 *
 * Opened from the new-condominium map list (its questionnaire event, with a
 * BuyQuestionnaireParamDto); the tree holds no questionnaire content, so the screen is its title
 * bar with the way back.
 */
class BuyQuestionnaireActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTabContentLayout(R.layout.buy_detail_questionnaire)

        // ツールバー設定
        val toolbar = findViewById<Toolbar>(R.id.buy_detail_questionnaire_toolbar)
        toolbar.setTitle(R.string.label_buy_detail_questionnaire_title)
        toolbar.setNavigationIcon(R.drawable.ic_common_up)
        toolbar.setNavigationOnClickListener { finish() }
    }
}
