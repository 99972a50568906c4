/*
 * Shows a property's panorama page in a web view limited to a whitelist, using a parameter DTO
 * read from the launching intent. onCreate runs in a fixed order: layout, parameter, toolbar, web
 * view setup, network check, page load, then a view beacon. A missing parameter finishes the
 * activity before any view is touched. Having no network stops the sequence at a dialog, so
 * neither the load nor the beacon happens. onDestroy releases the web view only if onCreate got
 * far enough to assign it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.detail.MsPanoramaParamDto
import jp.co.solnevan.android.suumo.legacy.fragment.dialog.AlertDialogFragmentX
import jp.co.solnevan.android.suumo.legacy.getParcelableExtraOrNull
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconTracker
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.NcParam
import jp.co.solnevan.android.suumo.legacy.ui.SuumoWebView
import jp.co.solnevan.android.suumo.legacy.util.ToolbarHelper
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil
import calvizo.core.util.ApplicationUtil

/**
 * 物件詳細のパノラマをWebViewで表示するActivity.
 */
class MsPanoramaActivity : BaseActivity() {
    /**
     * パラメータDTO
     */
    lateinit var paramDto: MsPanoramaParamDto

    /**
     * WebView
     */
    private lateinit var webView: SuumoWebView

    /**
     * 生成.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.buy_detail_mspanorama)

        // 引数取得
        paramDto = intent.getParcelableExtraOrNull(MsPanoramaParamDto::class.java) ?: run {
            // Without the DTO there is no URL or project code to use, so the activity closes, and
            // the early return leaves webView unassigned.
            finish()
            return
        }

        // Toolbarの設定
        findViewById<Toolbar>(R.id.buy_detail_mspanorama_toolbar).let {
            it.setTitle(R.string.label_buy_detail_mspanorama_title)
            ToolbarHelper.setUpNavigation(it, this)
        }

        // WebViewのセットアップ
        webView = findViewById(R.id.buy_detail_mspanorama_suumowebview)
        // The view is set up and given its whitelist before any page is loaded below.
        webView.setup()
        webView.setWhiteLists(resources.getStringArray(R.array.white_list_for_buy_panorama))

        // オフラインチェック
        if (!ApplicationUtil.isNetworkAvailable(applicationContext)) {
            val message = getString(R.string.msg_common_network_error_dialog_body)
            val manager = AlertDialogFragmentX.Manager("alertBack", "", message)
            // Dismissing the dialog and tapping OK both finish the activity, so the user never
            // stays on an empty panorama screen.
            manager.listener = {
                finish()
            }
            manager.setPositiveButton("OK") {
                finish()
            }
            manager.show(this)
            // Returning here skips the page load and the beacon, so no view is logged while
            // offline.
            return
        }

        // WebViewへURLを設定
        val paramUrl = paramDto.panoramaUrl
        // A premium sheet gives 1 and anything else gives 2, so isPremiumSheet = true appends
        // site_type=1 to panoramaUrl through UrlUtil.appendQuery.
        val siteType = if (paramDto.isPremiumSheet) { 1 } else { 2 }
        webView.loadPage(UrlUtil.appendQuery(paramUrl, String.format("site_type=%d", siteType)))

        // ログ送信
        val data = BeaconData(MsPanoramaActivity::class.java)
        // The beacon carries the project code as an NcParam plus an MsParam filled from this
        // activity and its page info.
        data.params.add(NcParam(paramDto.projectCd))
        val msParam = MsParam.create()
        msParam.setActivity(this)
        msParam.setPageInfo(this)
        data.params.add(msParam)
        BeaconTracker.trackView(this, data, 0)
    }

    /**
     * 破棄.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because onCreate can return before webView is assigned, and reading
        // an unassigned lateinit would throw.
        if (::webView.isInitialized) {
            webView.release()
        }
    }
}
