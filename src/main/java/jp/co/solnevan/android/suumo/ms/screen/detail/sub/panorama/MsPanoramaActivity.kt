/*
 * Shows a panorama page in a SuumoWebView for the project described by the MsPanoramaParamDto in
 * the launching intent. onCreate reads that DTO, sets up the toolbar and the web view with a
 * whitelist from resources, checks the network, then loads the panorama URL with a site_type query
 * and sends a view beacon. A missing DTO finishes the screen at once, and no network shows an
 * alert whose buttons finish it; in both cases the page is not loaded and no beacon is sent.
 * onDestroy releases the web view.
 */
package jp.co.solnevan.android.suumo.ms.screen.detail.sub.panorama

import android.os.Bundle

import androidx.appcompat.widget.Toolbar

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraCompat
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import jp.co.solnevan.android.suumo.ms.data.param.MsPanoramaParamDto

import calvizo.core.util.ApplicationUtil

/**
 * パノラマ表示Activity
 *
 */
class MsPanoramaActivity : BaseActivity() {

    // ----------------------------------------------------
    // Fields
    // ----------------------------------------------------
    private lateinit var webView: SuumoWebView
    private lateinit var paramDto: MsPanoramaParamDto

    companion object {
        const val defaultCode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.buy_detail_mspanorama)

        // 0.intent情報の取得
        intent.getParcelableExtraCompat(MsPanoramaParamDto::class.java)?.also {
            paramDto = it
        } ?: run {
            finish()
            // Returning here keeps the lateinit paramDto from being read below; the rest of
            // onCreate, including the webView assignment, is skipped.
            return
        }

        // 1.ツールバーの設定
        val toolbar = findViewById<Toolbar>(R.id.buy_detail_mspanorama_toolbar)
        toolbar.setTitle(R.string.label_buy_detail_mspanorama_title)
        ToolbarHelper.setUpNavigation(toolbar, this)

        // 2.webViewの設定・読み出し
        webView = findViewById(R.id.buy_detail_mspanorama_suumowebview)
        webView.setup()
        // ホワイトリストの設定
        val whiteList = resources.getStringArray(R.array.white_list_for_buy_panorama)
        webView.setWhiteLists(whiteList)

        // 2.共通処理
        // 2.1.ネットワーク接続チェック
        if (!ApplicationUtil.isNetworkConnected(applicationContext)) {
            // ネットワーク未接続の場合、アラートダイアログを表示
            val message = getString(R.string.msg_common_network_error_dialog_body)
            val manager = AlertDialogFragmentX.Manager("alertBack", "", message)
            manager.cancelListener = { finish() }
            manager.setPositiveButton("OK") { finish() }
            manager.show(this)
            // Stopping here leaves the web view set up but with no page loaded, and no beacon is
            // sent.
            return
        }

        // 2.2.コンテンツ表示処理
        val appendedUrl = UrlUtil.appendQuery(paramDto.panoramaUrl, String.format("site_type=%d", if (paramDto.isPremiumSheet) 1 else 2))
        webView.loadPage(appendedUrl)

        // ============================================================
        // Beacon送信
        // ============================================================
        val beaconData = BeaconData(MsPanoramaActivity::class.java)
        // NC用param追加: プロジェクトコード
        val ncParam = NcParam(paramDto.projectCd)
        beaconData.params.add(ncParam)
        // マンション新築詳細（パノラマ画像画面） ログ用param追加
        val msParam = MsParam.PARAM_14.copyParams()
        msParam.setKid(this)
        msParam.setRnmFromActivity(this)
        beaconData.params.add(msParam)
        BeaconTracker.trackView(this, beaconData, 0)
        // ============================================================
    }

    override fun onDestroy() {
        super.onDestroy()
        // Needed because finishing on a missing DTO returns before webView is assigned, and
        // onDestroy still runs.
        if (::webView.isInitialized) webView.release()
    }

}
