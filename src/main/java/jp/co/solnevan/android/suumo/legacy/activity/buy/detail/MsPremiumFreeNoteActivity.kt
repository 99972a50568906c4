/*
 * Displays one note text passed in through the intent, under a header whose back icon closes the
 * screen, and sends one view beacon when created. All work happens in onCreate. The layout is set
 * first so the header and body views can be found, then the note text is copied from the DTO into
 * the body, and the beacon is sent last.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import android.widget.TextView
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPremiumFreeNoteParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.ui.HeaderView

/**
 * プレミアム物件が通常物件かのノートを表示するAcivity.
 */
class MsPremiumFreeNoteActivity : BaseActivity() {

    /**
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.buy_detail_mspremiumfreenote)

        // Intentからパラメータの取得
        val paramDto = intent.getParcelableExtra<MsPremiumFreeNoteParamDto>(
                MsPremiumFreeNoteParamDto::class.java.canonicalName)

        // Headerの設定
        findViewById<HeaderView>(R.id.buy_detail_mspremiumfreenote_headerview).let {
            it.setTitle(R.string.label_buy_detail_mspremiumfreenote_title)
            it.setTextSize(18.0f)
            // The back icon only finishes this activity; no result is set for the caller here.
            it.setBackIcon { finish() }
        }

        // Bodyの設定
        findViewById<TextView>(R.id.buy_detail_mspremiumfreenote_body_textview).text = paramDto.tabNotePremium

        // ログ送信
        BeaconData(MsPremiumFreeNoteActivity::class.java).let {
            // Unlike the panorama screen, only page info is set on the MsParam, and no activity or
            // project code is added.
            it.params.add(MsParam.Factory.create().apply { setPageInfo(this@MsPremiumFreeNoteActivity) })
            BeaconTracker.trackView(this, it, 0)
        }
    }

    companion object {

        const val DEFAULT_FLAGS = 0
    }
}
